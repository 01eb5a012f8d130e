/*
 * Shows one lesson as a web page inside the app. onCreate installs a LessonDetailPresenter, has it
 * load the lesson, then setupLesson sets the title and header image, tracks the view, saves the
 * lesson counter and loads the lesson URL. The WebViewClient sends every link the page tries to
 * follow to an outside app instead of loading it in place. The loadFailed flag is shared by
 * onReceivedError, onPageFinished and the retry button, so a failed page stays hidden behind the
 * retry button until a reload succeeds.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.lessons

import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.mvp.model.gamification.TrophyUtil
import com.cyrodor.chineseandroidlibrary.mvp.model.lesson.Lesson
import com.cyrodor.chineseandroidlibrary.mvp.presenter.lessons.LessonDetailPresenter
import com.cyrodor.chineseandroidlibrary.mvp.util.TrackEvents
import com.cyrodor.chineseandroidlibrary.mvp.view.base.ChineseBaseView
import com.cyrodor.chineseandroidlibrary.utils.ChineseAnimations
import com.cyrodor.chineseandroidlibrary.utils.ChineseShareUtil

class LessonDetailView : ChineseBaseView(), LessonDetailViewInterface {
    private var webView: WebView? = null
    /**
     * Set only by main-frame load errors and cleared before every load, both in loadWebviewUrl and
     * in the retry handler.
     */
    private var loadFailed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter must be set before anything reads it, and every later use casts it to
        // LessonDetailPresenter.
        setPresenter(LessonDetailPresenter(this))
        tag = LessonDetailView::class.java.simpleName
        setContentView(R.layout.activity_lessons_detail)
        super.onCreate(savedInstanceState)
        (presenter as LessonDetailPresenter).loadLesson()
        // Reads the lesson that loadLesson just prepared; it may be null, which is why every
        // access below uses safe calls.
        setupLesson((presenter as LessonDetailPresenter).lesson)
    }

    override fun onResume() {
        super.onResume()
        // Dictionary builds skip the share-trophy check.
        if (!BaseApplication.DICTIONARY_APP) {
            TrophyUtil.instance.checkTrofeoShare(this@LessonDetailView, trophyLayout)
        }
    }

    override fun setupLayout() {
        super.setupLayout()
        btnShare = findViewById(R.id.btnShare)
        webView = findViewById(R.id.webView)
        progressBar = findViewById(R.id.progressBar)
        hideProgressShowShare(btnShare)
        setupAchievementLayout()
        setupTutorialLayout()
        setupRetryButton()
        setupAds()
        setupWebView()
    }

    override fun setupListeners() {
        super.setupListeners()
        // Swallow long clicks so the lesson text can't be selected
        webView?.setOnLongClickListener { true }
        btnShare?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                ChineseAnimations.getInstance().animarBoton(this@LessonDetailView, v)
                ChineseShareUtil.getInstance().shareGeneric(this@LessonDetailView, webView, ((presenter as LessonDetailPresenter).lesson?.title) + " " + ChineseShareUtil.getInstance().hashtags + " " + getString(R.string.urlAppAcortada))
            }
        })
        // Retry hides the page and clears the flag before reloading the same lesson URL, so that
        // only a clean onPageFinished shows the page again.
        btnRetry?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                hideRetry()
                showLoading()
                webView?.visibility = View.GONE
                loadFailed = false
                webView?.loadUrl((presenter as LessonDetailPresenter).lesson?.url)
            }
        })
    }

    override fun setupWebView() {
        webView?.setLongClickable(false)
        webView?.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)
    }

    override fun setupLesson(lesson: Lesson?) {
        setupTitle(lesson?.title, null)
        loadHeaderCircleImage(lesson?.pictureUrl, null, lblTitle)
        TrackEvents.instance.trackLessons(this@LessonDetailView, lesson?.id.toString())
        (presenter as LessonDetailPresenter).saveLessonCounter()
        loadWebviewUrl(lesson?.url)
    }

    override fun loadWebviewUrl(url: String?) {
        // A new client is installed on each call, replacing any earlier one.
        webView?.webViewClient = object : WebViewClient() {
            // Any link navigation opens in an outside activity, and returning true keeps the
            // WebView from loading it; if no app can handle the link, the exception is only
            // printed. Direct loadUrl calls do not pass through here.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
                
                return true
            }

            // The request-based variant used on API 24 and later, with the same hand-off
            // behaviour.
            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, request.url))
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
                
                return true
            }

            // This also fires after a failed load, so it keeps the retry state set in
            // onReceivedError.
            override fun onPageFinished(view: WebView, url: String) {
                logError(url)
                if (!loadFailed) {
                    hideRetry()
                    hideLoading()
                    webView?.visibility = View.VISIBLE
                }
                // The interstitial ad is set up after every finished load, whether it succeeded or
                // failed.
                setupInterstitialAd()
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                // Only main-frame errors set the flag. A failing sub-resource still shows the
                // toast and retry button and hides the page, but if onPageFinished runs afterward
                // with the flag still false, it hides retry and shows the page again.
                if (request.isForMainFrame) loadFailed = true
                Toast.makeText(applicationContext, getString(R.string.networkError), Toast.LENGTH_SHORT).show()
                showRetry()
                hideLoading()
                webView?.visibility = View.GONE
                TrackEvents.instance.trackError(applicationContext, "ERROR_LESSON_WEBVIEW_LOAD")
            }
        }
        // Cleared before loading so that an earlier failure does not keep this load hidden.
        loadFailed = false
        webView?.loadUrl(url)
    }
}
