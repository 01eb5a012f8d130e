/*
 * Gives every screen the same setup sequence and shared behaviour. onCreate reads the colours,
 * calls the screen's initVar, looks up the trophy and tutorial overlays, then runs setupLayout,
 * the back button and setupListeners, so each override can rely on what the earlier steps set. PRO
 * state comes from Google Play: startInAppBillingLibrary connects a BillingClient, and both a
 * successful setup and a finished purchase lead to checkProPurchaseData. That check saves the
 * purchase and sets BaseApplication.PRO_VERSION, the app-wide flag that setupAds and
 * setupInterstitialAd read. Tile presses, colour fades and the admin tap counter keep their state
 * in instance fields, one tile and one tap sequence at a time.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.base

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.SystemClock
import android.transition.Fade
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.cyrodor.animation.APEAnimationsUtil
import com.cyrodor.animation.APETransitionUtil
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharsHandler
import com.cyrodor.chineseandroidlibrary.inapppurchase.InAppPurchaseUtil
import com.cyrodor.chineseandroidlibrary.mvp.presenter.base.ChineseBasePresenter
import com.cyrodor.chineseandroidlibrary.mvp.view.proversion.ProVersionActivity
import com.cyrodor.chineseandroidlibrary.picturecards.PictureCard
import com.cyrodor.chineseandroidlibrary.tutorial.Tutorial
import com.cyrodor.chineseandroidlibrary.utils.AdUtil
import com.cyrodor.chineseandroidlibrary.utils.AudioUtil
import com.cyrodor.chineseandroidlibrary.utils.ChineseIconUtil
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences
import com.cyrodor.files.APEBitmapUtil
import com.cyrodor.mvp.view.APEMvpActivityView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

import Util.PaletteUtil

/**
 * Base Activity of the screens: title bar, tutorial and trophy overlays, ads, the PRO purchase
 * through Google Play billing, the hidden admin-mode gesture and the helpers the screens share
 * (colours, tile press animation, list/loading/retry states).
 *
 * Screens set their presenter, tag, pro mode and content view, then call super.onCreate, which
 * runs initVar, setupLayout and setupListeners on the inflated layout. Screens load their lists and
 * data (initList, initData) and show their tutorial after super.onCreate returns.
 */
open class ChineseBaseView : APEMvpActivityView(), ChineseBaseViewInterface {

    //region Attributes

    /**
     * The screen's presenter; screens replace this default one before super.onCreate.
     */
    @JvmField
    protected var presenter: ChineseBasePresenter = ChineseBasePresenter(this)

    // Colours of the app, read in onCreate before setupLayout
    @JvmField
    protected var colorApp: Int = 0
    @JvmField
    protected var colorGrisIconos: Int = 0
    @JvmField
    protected var colorGrisPanel: Int = 0
    @JvmField
    protected var colorGrisOscuro: Int = 0
    @JvmField
    protected var colorBlanco: Int = 0
    @JvmField
    protected var colorRed: Int = 0
    @JvmField
    protected var colorGreen: Int = 0
    /**
     * Uses the same rojo_wrong resource as colorRed, so starred items and wrong answers share one
     * colour.
     */
    @JvmField
    protected var colorStarred: Int = 0
    /**
     * Background of the board tiles at rest.
     */
    @JvmField
    protected var colorBackground: Int = 0
    /**
     * Start colour of the next two-colour colorTransition(view, colorTo).
     */
    @JvmField
    protected var lastColor: Int = 0

    /**
     * Result colour of each answer button in the last round; games fill it in initVar.
     */
    @JvmField
    protected var lastColors: ArrayList<Int>? = null

    // Settings the game and card screens read in their initVar
    @JvmField
    protected var gestorAudio: AudioUtil? = null
    @JvmField
    protected var chineseCharsHandler: ChineseCharsHandler? = null
    @JvmField
    protected var isHanziColorEnabled: Boolean = false
    /**
     * Whether the games show traditional hanzi; also reachable as isTraditionalHanziEnabled.
     */
    @JvmField
    protected var traditionalHanziEnabled: Boolean = false
    /**
     * 1 tone marks, 2 tone numbers, 3 no tones (ChineseSharedPreferences.getPinyinMode).
     */
    @JvmField
    protected var pinyinMode: Int = 1

    // Views shared by the screens
    @JvmField
    protected var lblTitle: TextView? = null
    @JvmField
    protected var btnShare: ImageView? = null
    @JvmField
    protected var btnRetry: View? = null
    @JvmField
    protected var progressBar: View? = null
    @JvmField
    protected var recyclerView: RecyclerView? = null
    @JvmField
    protected var recyclerManager: RecyclerView.LayoutManager? = null
    @JvmField
    protected var pointsAnimation: LottieAnimationView? = null
    /**
     * The trophy overlay (R.id.trofeoBg) that the trophy checks draw in.
     */
    @JvmField
    protected var trophyLayout: RelativeLayout? = null
    /**
     * The tutorial overlay (R.id.tutorialBg) that Tutorial draws in.
     */
    @JvmField
    protected var tutorialLayout: RelativeLayout? = null

    /**
     * PRO state of this screen; setProMode also sets BaseApplication.PRO_VERSION.
     */
    @JvmField
    protected var proMode: Boolean = false

    // Tile press animation
    /**
     * Pixels a pressed tile's image rises; 0 leaves it in place.
     */
    @JvmField
    protected var btnMovementY: Int = 0
    /**
     * The tile label currently shown as pressed, or null when there is none; restoreButtonBaldosa
     * clears it only when it is handed this same view.
     */
    @JvmField
    protected var lastAnimatedTextView: TextView? = null
    /**
     * The raised tile image, tracked apart from the label so that either one can be null.
     */
    @JvmField
    protected var lastAnimatedImageView: ImageView? = null
    /**
     * The label's colour before the press, put back on restore.
     */
    private var lastAnimatedTextColor: Int = 0
    /**
     * The image's translationY before the press. The restore animates back to this value rather
     * than to zero, so a tile already offset in its layout returns to its own place.
     */
    private var lastAnimatedTranslationY: Float = 0f
    /**
     * Whether a pressed tile's image also rises by btnMovementY.
     */
    @JvmField
    protected var animteVerticalMovement: Boolean = true

    /**
     * Kept so that onResume, onPause and onDestroy can forward the lifecycle to the banner; it
     * stays null on layouts without R.id.adViewBanner, and every use is a safe call.
     */
    private var adView: AdView? = null
    /**
     * There is at most one client at a time: startInAppBillingLibrary ends the previous one before
     * building a new one, and onDestroy ends and clears it.
     */
    private var billingClient: BillingClient? = null

    /**
     * Key of the tutorial shown by showTutorial, saved as viewed by setTutorialAsViewed.
     */
    private var shownTutorialKey: String? = null

    // Hidden admin-mode gesture: taps on the title counted while they come quickly
    private var adminModeTaps = 0
    /**
     * Time of the previous tap in SystemClock.elapsedRealtime milliseconds, which keep rising and
     * do not jump when the wall clock is changed; the starting 0 makes the first tap start a new
     * count.
     */
    private var lastAdminModeTapTime = 0L

    //endregion

    //region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs first, so the content view the screen set is in place for the findViewById calls of
        // the steps below.
        super.onCreate(savedInstanceState)
        // Colours are read before initVar as well, so initVar overrides can already use them.
        initColors()
        initVar()
        // Overlays are looked up before setupLayout, so a screen's setupLayout finds trophyLayout
        // and tutorialLayout already set, or null when its layout has neither.
        setupAchievementLayout()
        setupTutorialLayout()
        setupLayout()
        // The back arrow is wired after setupLayout and before setupListeners, so a screen that
        // sets its own click on R.id.btnBack in setupListeners replaces this one.
        setupBackButton()
        setupListeners()
    }

    override fun onResume() {
        super.onResume()
        // The banner resumes only after the Activity itself has resumed.
        adView?.resume()
    }

    override fun onPause() {
        // The banner is paused before super.onPause, the reverse of the order in onResume.
        adView?.pause()
        super.onPause()
    }

    override fun onDestroy() {
        // The banner is destroyed and billing disconnected before the Activity's own teardown.
        adView?.destroy()
        billingClient?.endConnection()
        // Cleared so later billing calls find no client: checkProPurchaseData, printSkuDetails and
        // consumePurchasePro then do nothing, and startPurchase shows its message.
        billingClient = null
        super.onDestroy()
    }

    /**
     * Closes the screen with the slide used for going back.
     */
    override fun close() {
        super.close()
        // The slide to the right is applied after super.close, the reverse of the slide to the
        // left in openActivity.
        APETransitionUtil.slidRight(this)
    }

    private fun initColors() {
        colorApp = ContextCompat.getColor(this, R.color.color_app)
        colorGrisIconos = ContextCompat.getColor(this, R.color.gris_iconos)
        colorGrisPanel = ContextCompat.getColor(this, R.color.gris_panel)
        colorGrisOscuro = ContextCompat.getColor(this, R.color.gris_oscuro)
        colorBlanco = ContextCompat.getColor(this, R.color.white)
        colorRed = ContextCompat.getColor(this, R.color.rojo_wrong)
        colorGreen = ContextCompat.getColor(this, R.color.verde_ok)
        colorStarred = ContextCompat.getColor(this, R.color.rojo_wrong)
        // Resting tiles and the start of colour fades both begin as panel grey, so the first
        // colorTransition(view, colorTo) fades from gris_panel.
        colorBackground = colorGrisPanel
        lastColor = colorGrisPanel
    }

    //endregion

    //region Template methods

    /**
     * Reads the values setupLayout needs; runs before it. Nothing to read here.
     */
    override fun initVar() {
    }

    //endregion

    //region Accessors in Java form, as some screens call them

    fun getPresenter(): ChineseBasePresenter = presenter

    /**
     * The presenter's tutorial key in property form, as most screens read it.
     */
    protected val ChineseBasePresenter.tutorialKey: String?
        get() = getTutorialKey()

    /**
     * The presenter is read at the moment of each use, such as a title long press, so a presenter
     * set after onCreate is the one those later calls reach.
     */
    fun setPresenter(presenter: ChineseBasePresenter) {
        this.presenter = presenter
    }

    fun getColorGreen(): Int = colorGreen

    fun getColorRed(): Int = colorRed

    fun getLastAnimatedTextView(): TextView? = lastAnimatedTextView

    fun getLastAnimatedImageView(): ImageView? = lastAnimatedImageView

    fun setBtnShare(btnShare: ImageView?) {
        this.btnShare = btnShare
    }

    fun setBtnMovementY(btnMovementY: Int) {
        this.btnMovementY = btnMovementY
    }

    fun setRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
    }

    fun setProgressBar(progressBar: View?) {
        this.progressBar = progressBar
    }

    fun setAnimteVerticalMovement(animteVerticalMovement: Boolean) {
        this.animteVerticalMovement = animteVerticalMovement
    }

    /**
     * Without this JvmName the getter would compile to isTraditionalHanziEnabled(), the same JVM
     * signature as the function below, and the class would not compile.
     */
    protected var isTraditionalHanziEnabled: Boolean
        @JvmName("getIsTraditionalHanziEnabled")
        get() = traditionalHanziEnabled
        @JvmName("setIsTraditionalHanziEnabled")
        set(value) {
            traditionalHanziEnabled = value
        }

    /**
     * Reads the same field as the property above, for callers that want a plain function call.
     */
    fun isTraditionalHanziEnabled(): Boolean = traditionalHanziEnabled

    fun isHanziColorEnabled(): Boolean = isHanziColorEnabled

    //endregion

    //region Title, back button and overlays

    /**
     * Shows the title in the title bar (R.id.tituloSeccion), with the icon at its start when
     * imageResource is given. A long press on it shares the screen's admin JSON in admin mode.
     */
    override fun setupTitle(title: String?, imageResource: Int?) {
        // as? gives null when the layout has no R.id.tituloSeccion or that view is not a TextView;
        // lblTitle is then null, and the title, icon and long press are all skipped.
        lblTitle = findViewById<View>(R.id.tituloSeccion) as? TextView
        lblTitle?.let { titleView ->
            titleView.text = title
            // The shared font is applied only when it was loaded; otherwise the title keeps the
            // typeface of its layout.
            BaseApplication.Fonts.PRODUCT_SANS_REGULAR?.let { titleView.typeface = it }
            if (imageResource != null) {
                loadHeaderImage(imageResource, titleView)
            }
            // Returning true consumes the long press, so no click follows it; whether anything is
            // shared is decided by the presenter.
            titleView.setOnLongClickListener {
                presenter.onAdminTitleLongClick()
                true
            }
        }
    }

    /**
     * The back arrow of the title bar (R.id.btnBack), where the layout has one, goes back.
     */
    override fun setupBackButton() {
        // Layouts without the arrow return null here, and the safe call skips it.
        findViewById<View>(R.id.btnBack)?.setOnClickListener { onBackPressed() }
    }

    override fun setupAchievementLayout() {
        trophyLayout = findViewById(R.id.trofeoBg)
    }

    override fun setupTutorialLayout() {
        tutorialLayout = findViewById(R.id.tutorialBg)
    }

    /**
     * Runs the steps of the tutorial of tutorialKey (Tutorial.java) on the first visit; the
     * tutorial saves itself as viewed when its last step closes, so later visits skip it.
     */
    override fun showTutorial(tutorialKey: String?) {
        // With a null key nothing is stored, so setTutorialAsViewed still saves the key of any
        // tutorial shown earlier.
        if (tutorialKey == null) {
            return
        }
        // The key is kept before the layout checks, so setTutorialAsViewed can save it even when
        // no overlay exists and no steps were shown.
        shownTutorialKey = tutorialKey
        if (tutorialLayout == null) {
            // Looks the overlay up again when onCreate found none, in case the current content
            // view has it now.
            setupTutorialLayout()
        }
        val layout = tutorialLayout ?: return
        // A true checkTutoriaStatus means the key was saved as viewed, so the tutorial is skipped.
        if (!ChineseSharedPreferences.getInstance().checkTutoriaStatus(this, tutorialKey)) {
            Tutorial.showTutorial(this, layout, tutorialKey)
        }
    }

    override fun setTutorialAsViewed() {
        // Nothing is saved until showTutorial has been given a non-null key.
        shownTutorialKey?.let { ChineseSharedPreferences.getInstance().saveTutorialViewed(this, it) }
    }

    /**
     * Puts the icon at the start of the header title, as tall as one line of its text.
     */
    override fun loadHeaderImage(resource: Int, headerTitle: TextView) {
        try {
            // A null drawable is skipped, and the title stays without an icon.
            ContextCompat.getDrawable(this, resource)?.let { setHeaderDrawable(headerTitle, it) }
        } catch (e: Resources.NotFoundException) {
            // A missing resource only logs its id; the title keeps no icon and the screen goes on.
            logError("Header image not found: $resource")
        }
    }

    /**
     * Puts a round picture at the start of the header title: the resource when given, otherwise
     * the picture at url, downloaded off the main thread.
     */
    override fun loadHeaderCircleImage(url: String?, resource: Int?, headerTitle: TextView?) {
        if (headerTitle == null) {
            return
        }
        // A resource takes precedence: the url is then never downloaded, and the icon is not made
        // round.
        if (resource != null) {
            loadHeaderImage(resource, headerTitle)
            return
        }
        if (url.isNullOrEmpty()) {
            return
        }
        // The download runs on a plain background thread so the main thread is not blocked.
        // Nothing cancels it, so it runs to the end even if the screen closes.
        Thread {
            val bitmap = try {
                APEBitmapUtil.getBitmapFromURL(url)
            } catch (e: Exception) {
                // Any failure of the download counts as no picture, and the title stays as it is.
                null
            }
            if (bitmap != null) {
                // Views may only be changed on the main thread, hence the switch back to it.
                runOnUiThread {
                    // A screen that is already finishing by the time the picture arrives is left
                    // untouched.
                    if (!isFinishing) {
                        val drawable = RoundedBitmapDrawableFactory.create(resources, bitmap)
                        drawable.isCircular = true
                        setHeaderDrawable(headerTitle, drawable)
                    }
                }
            }
        }.start()
    }

    override fun setHeaderTitleImageMargin(headerTitle: TextView?) {
        // Puts 8dp between the icon and the text, taken from R.dimen.size_8dp and converted to
        // whole pixels.
        headerTitle?.compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.size_8dp)
    }

    private fun setHeaderDrawable(headerTitle: TextView, drawable: Drawable) {
        // Example: a title whose line height is 48 px gets a 48 by 48 px icon, whatever the
        // drawable's own size.
        val size = headerTitle.lineHeight
        drawable.setBounds(0, 0, size, size)
        // setCompoundDrawables uses the bounds set above, unlike the intrinsic-bounds variant, and
        // it clears the other three sides.
        headerTitle.setCompoundDrawables(drawable, null, null, null)
        setHeaderTitleImageMargin(headerTitle)
    }

    //endregion

    //region List, loading and retry states

    override fun showList() {
        recyclerView?.visibility = View.VISIBLE
    }

    override fun hideList() {
        recyclerView?.visibility = View.GONE
    }

    override fun showLoading() {
        progressBar?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        progressBar?.visibility = View.GONE
    }

    /**
     * Looks up the retry button (R.id.btnRetry), hidden until showRetry; screens set its click.
     */
    override fun setupRetryButton() {
        btnRetry = findViewById(R.id.btnRetry)
        // Hidden right away, so the button appears only after showRetry.
        hideRetry()
    }

    override fun showRetry() {
        btnRetry?.visibility = View.VISIBLE
    }

    override fun hideRetry() {
        btnRetry?.visibility = View.GONE
    }

    /**
     * Screens that load from the network show their own message.
     */
    override fun showError() {
    }

    override fun logError(error: String) {
        Log.e(tag, error)
    }

    /**
     * Loading is over: the progress bar goes and the share button shows.
     */
    override fun hideProgressShowShare(btnShare: ImageView?) {
        // Uses the progressBar field but the btnShare argument, not the btnShare field; a null
        // argument only hides the progress bar.
        progressBar?.visibility = View.GONE
        btnShare?.visibility = View.VISIBLE
    }

    //endregion

    //region Animations and colours

    /**
     * Fades the screen's content in as it is laid out.
     */
    override fun initLayoutAnimation() {
        // Returns when the Activity has no content frame or its first child is not a ViewGroup.
        val content = findViewById<ViewGroup>(android.R.id.content) ?: return
        // The first child of android.R.id.content is the root of the screen's own layout.
        val root = content.getChildAt(0) as? ViewGroup ?: return
        root.layoutAnimation = LayoutAnimationController(AnimationUtils.loadAnimation(this, R.anim.anim_view_fade_in))
        // The animation starts at the root's next layout pass and fades its children in one after
        // another with R.anim.anim_view_fade_in.
        root.scheduleLayoutAnimation()
    }

    /**
     * Flashes the title bar green.
     */
    override fun showAnimationSuccess() {
        flashTitleBar(colorGreen)
    }

    /**
     * Flashes the title bar red.
     */
    override fun showAnimationWrong() {
        flashTitleBar(colorRed)
    }

    private fun flashTitleBar(color: Int) {
        val titleBar = findViewById<View>(R.id.relativeTituloSeccion) ?: return
        // The bar's current colour is read only from a plain ColorDrawable background. Any other
        // background, or none, falls back to colorApp, and the fade back then ends on colorApp.
        val barColor = (titleBar.background as? ColorDrawable)?.color ?: colorApp
        colorTransition(titleBar, color, barColor)
        // Example: a green flash on a colorApp bar fades colorApp to green over 300 ms, then,
        // posted 300 ms later, fades green back to colorApp, about 600 ms in all.
        titleBar.postDelayed({ colorTransition(titleBar, barColor, color) }, COLOR_TRANSITION_TIME)
    }

    /**
     * Fades the view's background from lastColor to colorTo.
     */
    fun colorTransition(view: View?, colorTo: Int) {
        // lastColor is only read here, never updated, so every call starts from the same colour
        // until a screen assigns lastColor itself.
        colorTransition(view, colorTo, lastColor)
    }

    /**
     * Fades the view's background from colorFrom to colorTo.
     */
    fun colorTransition(view: View?, colorTo: Int, colorFrom: Int) {
        // A null view does nothing, so callers can pass findViewById results directly.
        if (view == null) {
            return
        }
        // ArgbEvaluator blends alpha, red, green and blue separately between the two colours.
        val animator = ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo)
        animator.duration = COLOR_TRANSITION_TIME
        // Each frame sets a plain colour background, replacing whatever drawable the view had.
        animator.addUpdateListener { view.setBackgroundColor(it.animatedValue as Int) }
        animator.start()
    }

    override fun setAlphaCompat(view: View?, alpha: Float) {
        view?.alpha = alpha
    }

    /**
     * The JvmName is needed because this extension compiles to setAlphaCompat(View, float), the
     * same JVM signature as the override above, which it calls.
     */
    @JvmName("setViewAlphaCompat")
    protected fun View?.setAlphaCompat(alpha: Float) {
        setAlphaCompat(this, alpha)
    }

    /**
     * With animate, the window fades its content in and out; without, it changes at once.
     */
    fun setupWindowAnimations(animate: Boolean) {
        if (animate) {
            window.enterTransition = Fade()
            window.exitTransition = Fade()
        } else {
            // Null removes any enter and exit transitions set on the window earlier.
            window.enterTransition = null
            window.exitTransition = null
        }
    }

    /**
     * Shows a menu tile as pressed: its label takes the app colour and its image rises by
     * btnMovementY. The tile stays pressed until restoreButtonBaldosa, when the screen comes back.
     */
    fun animateButtonBaldosa(textView: TextView?, imageView: ImageView?) {
        // The tile pressed before is put back first, so at most one tile shows as pressed.
        restoreButtonBaldosa(lastAnimatedTextView, lastAnimatedImageView)
        lastAnimatedTextView = textView
        lastAnimatedImageView = imageView
        textView?.let {
            // The label's colour is saved before it changes, so restoreButtonBaldosa can put it
            // back.
            lastAnimatedTextColor = it.currentTextColor
            it.setTextColor(colorApp)
        }
        if (animteVerticalMovement && imageView != null) {
            // Example: an image at translationY 0 with btnMovementY 20 moves to -20, which is 20
            // px up, in 150 ms; negative y points up on screen.
            lastAnimatedTranslationY = imageView.translationY
            APEAnimationsUtil.translateY(imageView, lastAnimatedTranslationY, lastAnimatedTranslationY - btnMovementY,
                    TILE_ANIMATION_TIME, 0, false, DECELERATE_INTERPOLATOR)
        }
    }

    /**
     * Puts back the tile pressed by animateButtonBaldosa; any other tile is left as it is.
     */
    fun restoreButtonBaldosa(textView: TextView?, imageView: ImageView?) {
        // === compares identity, so a different view with the same content is not restored.
        if (textView != null && textView === lastAnimatedTextView) {
            textView.setTextColor(lastAnimatedTextColor)
            lastAnimatedTextView = null
        }
        if (imageView != null && imageView === lastAnimatedImageView) {
            if (animteVerticalMovement) {
                // Animates from wherever the image is now, even in the middle of its rise, back to
                // the saved offset.
                APEAnimationsUtil.translateY(imageView, imageView.translationY, lastAnimatedTranslationY,
                        TILE_ANIMATION_TIME, 0, false, DECELERATE_INTERPOLATOR)
            }
            // Cleared even without the movement, so the next press does not try to restore this
            // image again.
            lastAnimatedImageView = null
        }
    }

    //endregion

    //region Picture cards

    /**
     * Shows the picture of the card, or the big app icon when its drawable does not exist.
     */
    fun setPictureCardImage(imageView: ImageView?, pictureCard: PictureCard?) {
        if (imageView == null || pictureCard == null) {
            return
        }
        // getDrawable throws Resources.NotFoundException for an id with no drawable, and the big
        // app icon is used instead.
        val drawable = try {
            ContextCompat.getDrawable(this, pictureCard.imageResource)
        } catch (e: Resources.NotFoundException) {
            ContextCompat.getDrawable(this, ChineseIconUtil.getAppIconBig())
        }
        imageView.setImageDrawable(drawable)
    }

    /**
     * Gives the card's view the dominant colour of its picture (the app colour when there is
     * none) and keeps it as the card's background colour.
     */
    fun setupUIColor(imageView: ImageView?, pictureCard: PictureCard?) {
        if (imageView == null) {
            return
        }
        // getDominantColor falls back to colorApp when the palette has no dominant swatch; with a
        // null pictureCard only the view is coloured.
        PaletteUtil.getColorPaletteAsync(imageView) { palette ->
            val color = palette.getDominantColor(colorApp)
            pictureCard?.backgroundColor = color
            imageView.setBackgroundColor(color)
        }
    }

    //endregion

    //region Navigation and admin

    /**
     * Opens the screen with the slide used for going forward.
     */
    override fun openActivity(activity: Class<*>) {
        startActivity(Intent(this, activity))
        // The slide to the left is applied right after the start, the reverse of the slide in
        // close.
        APETransitionUtil.slidLeft(this)
    }

    override fun generateAndCopyJsonData() {
        presenter.generateAndCopyJsonData()
    }

    /**
     * Hidden gesture: ADMIN_MODE_TAPS quick taps on the view switch admin mode on.
     */
    fun setUnlockAdminModeListener(view: View?) {
        view?.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            // The count grows only while each tap comes within 1000 ms of the one before; a slower
            // tap starts again at 1. Example: taps at 0, 600, 1300 and 2500 ms count 1, 2, 3, then
            // 1.
            adminModeTaps = if (now - lastAdminModeTapTime <= ADMIN_MODE_TAP_INTERVAL) adminModeTaps + 1 else 1
            lastAdminModeTapTime = now
            if (adminModeTaps >= ADMIN_MODE_TAPS) {
                // Reset, so the next tap starts a new count; this class only ever sets admin mode
                // to true.
                adminModeTaps = 0
                ChineseSharedPreferences.getInstance().setAdminMode(this, true)
                log(tag, "-> Admin mode on")
            }
        }
    }

    //endregion

    //region Ads

    /**
     * Loads the banner (R.id.adViewBanner) where the layout has one; PRO hides it.
     */
    override fun setupAds() {
        val banner = findViewById<AdView>(R.id.adViewBanner) ?: return
        // Kept even for PRO, so the lifecycle calls still reach the hidden banner.
        adView = banner
        // With PRO the banner is hidden and no ad is requested.
        if (BaseApplication.PRO_VERSION) {
            banner.visibility = View.GONE
            return
        }
        // The banner keeps the visibility its layout gives it until an ad arrives, and a failed
        // load hides it.
        banner.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                banner.visibility = View.VISIBLE
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                banner.visibility = View.GONE
            }
        })
        banner.loadAd(AdRequest.Builder().build())
    }

    /**
     * Called at each round: AdUtil shows an interstitial only now and then. Never for PRO.
     */
    override fun setupInterstitialAd() {
        // PRO is read at each call, so a purchase during the session stops interstitials at once.
        if (!BaseApplication.PRO_VERSION) {
            AdUtil.showInterstitialAdmob(this, BaseApplication.googleAdMobInterstitalId)
        }
    }

    //endregion

    //region PRO version

    /**
     * PRO state of this screen; assigning it does not touch BaseApplication.PRO_VERSION.
     */
    protected var isProMode: Boolean
        get() = proMode
        /**
         * Without this JvmName the setter would compile to setProMode(boolean) and clash with the
         * function below, which also sets BaseApplication.PRO_VERSION.
         */
        @JvmName("setIsProMode")
        set(value) {
            proMode = value
        }

    /**
     * Sets the PRO state of this screen and of the app (BaseApplication.PRO_VERSION).
     */
    fun setProMode(proMode: Boolean) {
        this.proMode = proMode
        // An app-wide flag read by setupAds and setupInterstitialAd of every screen;
        // setProMode(false) turns PRO off for all of them until it is set again.
        BaseApplication.PRO_VERSION = proMode
    }

    /**
     * Shows the screen as PRO once a purchase was found: the banner goes.
     */
    override fun setupProLayout() {
        (adView ?: findViewById<View>(R.id.adViewBanner))?.visibility = View.GONE
    }

    /**
     * Opens the PRO screen; KEY_GAME names this screen, which reopens after a purchase when it
     * is a game.
     */
    override fun openProScreen() {
        val intent = Intent(this, ProVersionActivity::class.java)
        // Example: for a screen class named HomeView the extra is "HomeView".
        intent.putExtra(BaseApplication.KEY_GAME, javaClass.simpleName)
        startActivity(intent)
        // Slides up, unlike the sideways slides of openActivity and close.
        APETransitionUtil.slidUp(this)
    }

    /**
     * Connects to Google Play billing and then checks the PRO purchase. The Play Billing client
     * verifies purchases with the store itself, so the license key and merchant id of the older
     * billing library are not used.
     */
    fun startInAppBillingLibrary(licenseKey: String?, merchantId: String?) {
        // An earlier client is disconnected first, so repeated calls leave only one connection
        // open.
        billingClient?.endConnection()
        val client = BillingClient.newBuilder(this)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build()
        billingClient = client
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Only an OK setup goes on to the purchase check; any other code is logged and PRO
                // stays as it was.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    checkProPurchaseData()
                } else {
                    log(tag, "-> Billing setup failed: ${billingResult.responseCode}")
                }
            }

            override fun onBillingServiceDisconnected() {
                // The client stays but is no longer ready: the next checkProPurchase builds a new
                // one, while startPurchase shows its not-available message.
                log(tag, "-> Billing service disconnected")
            }
        })
    }

    /**
     * Asks Google Play whether PRO was bought, connecting first when needed.
     */
    override fun checkProPurchase() {
        val client = billingClient
        if (client != null && client.isReady) {
            // A ready client is reused; otherwise connecting ends in onBillingSetupFinished, which
            // runs the same check.
            checkProPurchaseData()
        } else {
            startInAppBillingLibrary(InAppPurchaseUtil.getLicenseKey(), InAppPurchaseUtil.MERCHANT_ID)
        }
    }

    /**
     * When Google Play reports the "pro" product purchased: saves the purchase, turns PRO on and
     * shows this screen as PRO at every check that finds it (HomeView's setupProLayout adds its
     * PRO mark only once). Nothing happens while billing is not connected or nothing was bought.
     */
    override fun checkProPurchaseData() {
        // Returns silently when there is no client or it is still connecting; a successful
        // connection runs this check itself.
        val client = billingClient ?: return
        if (!client.isReady) {
            return
        }
        // queryPurchases answers at once, without a callback, and asks only for one-time products.
        val purchasesResult = client.queryPurchases(BillingClient.SkuType.INAPP)
        if (purchasesResult.responseCode != BillingClient.BillingResponseCode.OK) {
            return
        }
        // A purchase counts only in the PURCHASED state, so a pending one leaves PRO off. A null
        // list makes the expression null, and null == true is false.
        val proPurchased = purchasesResult.purchasesList?.any {
            it.sku == InAppPurchaseUtil.SKU_PRO && it.purchaseState == Purchase.PurchaseState.PURCHASED
        } == true
        if (proPurchased) {
            // The purchase is saved, the flag set and then the banner hidden. PRO once set is
            // never turned off here, even when a later check finds no purchase.
            ChineseSharedPreferences.saveProVersionPurchase(this)
            setProMode(true)
            setupProLayout()
        }
    }

    /**
     * Logs the store details of the product.
     */
    fun printSkuDetails(sku: String, isSubscription: Boolean) {
        val client = billingClient
        if (client == null || !client.isReady) {
            return
        }
        // The details arrive in a callback; nothing is returned or kept, and each sku is only
        // logged with its price.
        client.querySkuDetailsAsync(skuDetailsParams(sku, isSubscription)) { billingResult, skuDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                skuDetailsList.forEach { log(tag, "-> ${it.sku}: ${it.price}") }
            } else {
                log(tag, "-> No details of $sku: ${billingResult.responseCode}")
            }
        }
    }

    /**
     * Opens Google Play's purchase of the product; when that cannot be done, notAvailableMessage
     * is shown. The outcome of the purchase comes to purchasesUpdatedListener.
     */
    fun startPurchase(sku: String, notAvailableMessage: String) {
        val client = billingClient
        if (client == null || !client.isReady) {
            // No reconnection is tried here; the message shows at once.
            onGooglePlayNotAvailable(notAvailableMessage)
            return
        }
        client.querySkuDetailsAsync(skuDetailsParams(sku, false)) { billingResult, skuDetailsList ->
            val skuDetails = skuDetailsList?.firstOrNull { it.sku == sku }
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || skuDetails == null) {
                onGooglePlayNotAvailable(notAvailableMessage)
                return@querySkuDetailsAsync
            }
            // Runs inside the details callback, and the purchase screen opens over this Activity.
            val flowResult = client.launchBillingFlow(this, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build())
            when (flowResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> log(tag, "-> Purchase of $sku started")
                // ITEM_ALREADY_OWNED means PRO was bought before; the check then turns PRO on
                // without a new purchase.
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> checkProPurchaseData()
                else -> onGooglePlayNotAvailable(notAvailableMessage)
            }
        }
    }

    fun onGooglePlayNotAvailable(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Consumes the PRO purchase in Google Play, so it can be bought again (tests of the purchase).
     * The PRO state saved on this device stays.
     */
    override fun consumePurchasePro() {
        val client = billingClient
        if (client == null || !client.isReady) {
            return
        }
        // Every PRO purchase found is consumed, each one asynchronously, and the results are only
        // logged.
        client.queryPurchases(BillingClient.SkuType.INAPP).purchasesList
                ?.filter { it.sku == InAppPurchaseUtil.SKU_PRO }
                ?.forEach { purchase ->
                    val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                    client.consumeAsync(params) { billingResult, _ ->
                        log(tag, "-> Consume PRO purchase: ${billingResult.responseCode}")
                    }
                }
    }

    /**
     * The end of a purchase flow: a purchase, or one made before, is checked and saved.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, _ ->
        when (billingResult.responseCode) {
            // The purchases passed in are ignored; checkProPurchaseData asks Google Play again and
            // decides from that answer.
            BillingClient.BillingResponseCode.OK,
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> checkProPurchaseData()
            // A cancelled purchase leaves everything as it was.
            BillingClient.BillingResponseCode.USER_CANCELED -> log(tag, "-> Purchase canceled")
            else -> log(tag, "-> Purchase failed: ${billingResult.responseCode}")
        }
    }

    /**
     * Builds a query for one product, where isSubscription picks SUBS over INAPP; startPurchase
     * always passes false.
     */
    private fun skuDetailsParams(sku: String, isSubscription: Boolean): SkuDetailsParams =
            SkuDetailsParams.newBuilder()
                    .setSkusList(listOf(sku))
                    .setType(if (isSubscription) BillingClient.SkuType.SUBS else BillingClient.SkuType.INAPP)
                    .build()

    //endregion

    companion object {
        // Length of each colour fade, and the delay before a title flash fades back, in ms.
        private const val COLOR_TRANSITION_TIME = 300L
        // Duration of a tile's rise and of its return, in ms.
        private const val TILE_ANIMATION_TIME = 150
        // APEAnimationsUtil's interpolator code for decelerate
        private const val DECELERATE_INTERPOLATOR = 7
        // Seven taps in a row are needed, each one within ADMIN_MODE_TAP_INTERVAL ms of the tap
        // before it.
        private const val ADMIN_MODE_TAPS = 7
        private const val ADMIN_MODE_TAP_INTERVAL = 1000L
    }
}
