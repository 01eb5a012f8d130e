package com.cyrodor.chineseandroidlibrary.mvp.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle

import com.cyrodor.chineseandroidlibrary.mvp.model.base.ChineseBaseModel
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Single shared tracker reached through instance; every public method funnels into trackEvent with
 * a fixed screen and key.
 */
class TrackEvents : ChineseBaseModel(){
    companion object {
        /**
         * The holder object plus lazy creates the one instance on first access, with thread-safe
         * initialisation by default.
         */
        val instance: TrackEvents by lazy { Holder.INSTANCE }
    }
    private object Holder { val INSTANCE = TrackEvents() }

    //--------------- TRACK EVENTS ---------------//
    @SuppressLint("MissingPermission")
    private fun trackEvent(context : Context, screenName: String, eventName: String, eventVerbose: String){
        // Analytics failures are caught and only printed, so a tracking call never crashes the
        // calling screen.
        try {
            // The first argument becomes the Firebase event name, so events group by area ("app",
            // "content", "games"); the bundle carries one parameter whose key is eventName and
            // value eventVerbose.
            FirebaseAnalytics.getInstance(context).logEvent(screenName, Bundle().apply {
                putString(eventName, eventVerbose)
            })
        }catch(e :Exception){
            e.printStackTrace()
        }
    }

    //--------------- BUTTONS TRACK EVENTS ---------------//
    /**
     * Track button.
     * This function send global track event for buttons
     * @param button Name of the button whose usage is tracked
     */
    fun trackButton(context : Context, button: String) {
        // Goes under the same "app"/"button" pair as playAudio, share, helpGame and refreshGame,
        // so a caller-given name equal to one of those cannot be told apart from it.
        trackEvent(context, "app", "button", button)
    }

    /**
     * Track starred.
     * This function send info about the favorite button. You must use this function when the user mark as favorite a word or sentence.
     */
    fun trackStarred(context: Context) {
        // Shares "content"/"words" with trackCopyToClipboard; only the value tells them apart.
        trackEvent(context, "content", "words", "favorite")
    }

    /**
     * Track copy to clipboard.
     * This function send info about the copy to clipboard button. You must use this function when the user copy something to clipboard.
     */
    fun trackCopyToClipboard(context: Context) {
        trackEvent(context, "content", "words", "copyToClipboard")
    }

    /**
     * Track playAudio.
     * This function send info about the playAudio button. You must use this function when the user play audio.
     */
    fun trackPlayAudio(context: Context) {
        trackEvent(context, "app", "button", "playAudio")
    }
    /**
     * Track share.
     */
    fun trackShare(context: Context) {
        // Unlike the overload taking shareType, this one logs under "app"/"button" rather than
        // "content"/"share".
        trackEvent(context, "app", "button", "share")
    }

    /**
     * Track help button.
     */
    fun trackHelpButton(context: Context) {
        trackEvent(context, "app", "button", "helpGame")
    }
    /**
     * Track refresh game.
     * This function send info when the user refresh the game or try again
     */
    fun trackRefreshButton(context: Context) {
        trackEvent(context, "app", "button", "refreshGame")
    }

    //--------------- GAMES TRACK EVENTS ---------------//
    /**
     * Track trophy.
     */
    fun trackTrophy(context: Context, keyTrofeo: String) {
        trackEvent(context, "games", "gamification", keyTrofeo)
    }
    /**
     * Track game response.
     */
    fun trackGameResponse(context: Context, gameResponse: String) {
        trackEvent(context, "games", "response", gameResponse)
    }

    //--------------- APP TRACK EVENTS ---------------//
    /**
     * Track dialog.
     */
    fun trackDialog(context: Context, dialogInfo: String) {
        trackEvent(context, "app", "popup", dialogInfo)
    }

    /**
     * Track app settings.
     */
    fun trackSettings(context: Context, settingsInfo: String) {
        trackEvent(context, "app", "settings", settingsInfo)
    }

    //--------------- CONTENT TRACK EVENTS ---------------//
    /**
     * Track voiceRecognition.
     */
    fun trackVoiceRecognition(context: Context, vrInfo: String) {
        trackEvent(context, "content", "voiceRecognition", vrInfo)
    }
    /**
     * Track lessons.
     */
    fun trackLessons(context: Context, lessonId: String) {
        trackEvent(context, "content", "lessons", lessonId)
    }

    /**
     * Track share.
     */
    fun trackShare(context: Context, shareType: String) {
        trackEvent(context, "content", "share", shareType)
    }

    //--------------- SNACKBAR TRACK EVENTS ---------------//
    /**
     * Track snackBar.
     */
    fun trackSnackBar(context: Context, snackBarId: String) {
        trackEvent(context, "app", "snackbar", snackBarId)
    }

    //--------------- TRAZOS TRACK EVENTS ---------------//
    /**
     * Track trazos.
     */
    fun trackTrazosStrokes(context: Context, caracter: String) {
        trackEvent(context, "games", "strokes", caracter)
    }
    //--------------- ERROR TRACK EVENTS ---------------//
    /**
     * Track error.
     */

    fun trackError(context: Context?, error: String?) {
        // Nothing is logged when either argument is null; the nested let calls let both smart-cast
        // to non-null for trackEvent.
        context?.let {
            error?.let {
                trackEvent(context, "app", "errors", error)
            }
        }
    }

}
