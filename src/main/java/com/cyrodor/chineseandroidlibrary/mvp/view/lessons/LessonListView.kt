package com.cyrodor.chineseandroidlibrary.mvp.view.lessons

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cyrodor.adapters.recyclerview.APERecyclerViewSpacesItemDecoration
import com.cyrodor.animation.APETransitionUtil
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.mvp.adapter.LessonListAdapter
import com.cyrodor.chineseandroidlibrary.mvp.callback.LessonListCallback
import com.cyrodor.chineseandroidlibrary.mvp.model.gamification.TrophyUtil
import com.cyrodor.chineseandroidlibrary.mvp.model.lesson.Lesson
import com.cyrodor.chineseandroidlibrary.mvp.presenter.lessons.LessonListPresenter
import com.cyrodor.chineseandroidlibrary.mvp.view.base.ChineseBaseView
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences
import com.github.lzyzsd.circleprogress.DonutProgress

/**
 * Lesson View
 */
class LessonListView : ChineseBaseView(), LessonListViewInterface, LessonListCallback {

    private var adapter: LessonListAdapter? = null
    private var position: Int = -1
    private var lblDownloadLessons : TextView? = null
    private var bgnDownloadLessons : View? = null
    private var progressDownload : DonutProgress? = null
    private var webView: WebView? = null

    /**************************************************************************
     *
     * INIT METHODS
     * --------------
     * Initialization methods and common setup methods.
     *
     * - initList()              :: Re-Inits to the initial status of the activity
     *
     **************************************************************************/

    override fun onCreate(savedInstanceState: Bundle?) {
        // Pro mode from the stored purchase
        this.isProMode = ChineseSharedPreferences.isProVersionPurchase(this)

        // Set the presenter
        this.presenter = LessonListPresenter(this)

        // Set the RootView
        setContentView(R.layout.activity_lesson_list)

        //Call superclass
        super.onCreate(savedInstanceState)

        // Tag of the View. To identify views and debug
        this.tag = LessonListView::class.java.simpleName

        // Init list
        initList()

        this.showTutorial(this.presenter.tutorialKey)
    }

    override fun onResume() {
        super.onResume()

        // Update the list items
        updateReadedLesson()

        // Check if can get some Trophy
        TrophyUtil.instance.checkTrofeoLessonsNovice(this, trophyLayout)
        TrophyUtil.instance.checkTrofeoLessons(this, trophyLayout)
    }

    /**
     * Setup Layout
     */
    override fun setupLayout() {
        super.setupLayout()

        // Setup Title
        this.setupTitle(getString(R.string.lessons), R.drawable.ico_lessons_white)

        this.setupTutorialLayout()

        // Setup Achievement Layout
        this.setupAchievementLayout()

        // Setup RetryButton
        this.setupRetryButton()

        // Declare the recyclerview
        this.recyclerView = findViewById(R.id.recyclerView)

        // Setup Progress Bar
        this.setProgressBar(findViewById(R.id.progressBar))

        // WebView
        this.webView = findViewById(R.id.webView)

        // ------------------------- Download Lessons --------------------- //
        // Background
        this.bgnDownloadLessons = findViewById(R.id.bgnDownloadLessons)

        // Download Message
        this.lblDownloadLessons = findViewById(R.id.lblDownloadLessons)

        this.progressDownload = findViewById(R.id.progressDownload)

        // Setup Progress Bar
        this.setProgressBar(findViewById((R.id.progressBar)))

        // CompletedView Layout
        val progressCompleted = findViewById<com.github.lzyzsd.circleprogress.DonutProgress>(R.id.progressCompletado)
        // The completed-progress donut from the shared layout is never shown on this screen.
        progressCompleted.visibility = View.GONE

        this.lblDownloadLessons?.typeface = BaseApplication.Fonts.PRODUCT_SANS_REGULAR
        (this.progressDownload as DonutProgress).setFinishedStrokeColor(this.colorApp)
    }

    /**
     * Declare listeners
     */
    override fun setupListeners() {
        this.btnRetry?.setOnClickListener { this.initList() }

        // Consumes clicks on the download overlay
        this.bgnDownloadLessons?.setOnClickListener {
        } }

    /**
     * Setup the layout if is Pro mode showed
     */
    override fun setupProLayout() {
        super.setupProLayout()

        // Restarting this activity without a transition rebuilds the screen with the pro state
        // read again in onCreate.
        val intent = Intent(this, LessonListView::class.java)
        startActivity(intent)
        finish()

        APETransitionUtil.noTransition(this)
    }

    /**************************************************************************
     *
     * PRESENTER CALLBACKS METHODS ----------------------------------------------
     * Methods used by the Presenter to interact with the view
     * --------------
     *
     **************************************************************************/

    /**
     * IMPLEMENTATION:  LessonListViewInterface
     * Insert the lessons list
     * @param array lessons to add to the list
     */
    override fun setupLessonList(array: ArrayList<Lesson>?) {
        // On a reload the existing adapter keeps its original list and is only told to redraw. The
        // array passed in is used only when the adapter is first built.
        if (this.adapter != null) {
            this.adapter!!.notifyDataSetChanged()
        } else {
            this.recyclerManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            this.recyclerView?.layoutManager = this.recyclerManager
            this.recyclerView?.addItemDecoration(APERecyclerViewSpacesItemDecoration(0, 1, this.resources.getDimensionPixelSize(R.dimen.size_8dp), this.resources.getDimensionPixelSize(R.dimen.size_8dp)))
            this.recyclerView?.itemAnimator = DefaultItemAnimator()
            this.recyclerView?.setHasFixedSize(true)
            this.adapter = LessonListAdapter(this, array)
            this.recyclerView?.adapter = this.adapter
        }

        // Hide loading
        this.hideRetry()
        this.hideLoading()

        // Show lesson list
        this.showList()
    }

    /**
     * IMPLEMENTATION:  ChineseBaseViewInterface
     * Re-Inits to the initial status of the activity
     */
    override fun initList() {
        super.initList()

        // Reset variables
        this.adapter = null

        // Hide retry button
        this.hideRetry()

        // Hide List
        this.hideList()

        // Show loading to start getting the lessons list
        this.showLoading()

        // Request the lessons list
        (this.presenter as LessonListPresenter).getLessonList(BaseApplication.APP_ID)
    }

    /**
     * IMPLEMENTATION:  ChineseBaseViewInterface
     * Pop up main error
     */
    override fun showError() {
        super.showError()

        // Show a toast with the app error message
        Toast.makeText(this, this.resources.getString(R.string.networkError), Toast.LENGTH_SHORT).show()

        // Show retry button to load again the lessons
        this.showRetry()

        // Hide loading controls
        this.hideLoading()

        // Also hide the list in case was visible
        this.hideList()
    }

    /**************************************************************************
     *
     * INTERFACE CALLBACKS METHODS ----------------------------------------------
     * Methods used by the interfaces to interact with view
     * --------------
     *
     * - onLessonClick( position, lesson ) :: Opens a lesson detail view
     *
     **************************************************************************/

    /**
     * IMPLEMENTATION:  LessonListCallback
     * Opens a lesson detail view
     * @param position of the item to open the view
     * @param lesson info to pass to the detail lesson view
     */
    override fun onLessonClick(position: Int, lesson: Lesson?) {
        // Instant Purchase Ad
        if (!BaseApplication.PRO_VERSION && lesson?.proLesson!!) {
            this.openProScreen()
        } else {
            this.openLessonDetail(position, lesson)
        }
    }

    /**
     * Open the lesson detail
     */
    override fun openLessonDetail(position: Int, lesson: Lesson?) {
        if (lesson != null) {
            // The clicked row is stored so onResume can redraw it once the lesson has been marked
            // as read.
            this.position = position

            // Set as read
            (this.presenter as LessonListPresenter).setLessonAsRead(lesson.id)

            // Open the new view
            val intent = Intent()
            intent.setClass(this, LessonDetailView::class.java)
            intent.putExtra("object", lesson)

            startActivity(intent)
            APETransitionUtil.slidLeft(this)
        }
    }

    /**************************************************************************
     *
     * AUX CALLBACK METHODS -----------------------------------------------------
     * Auxliar methods
     * --------------
     *
     * - updateReadedLesson()    :: Refresh the adapter when come from a lesson
     *
     **************************************************************************/

    /**
     * IMPLEMENTATION:  LessonListViewInterface
     * Refresh the adapter when come from a lesson
     */
    override fun updateReadedLesson() {
        // position is -1 unless a lesson was opened from this list, so only that row is redrawn on
        // return. The reset stops a later resume from refreshing it again.
        if (this.adapter != null) {
            if (this.position >= 0) {
                if (this.adapter != null) {
                    this.adapter!!.notifyItemChanged(this.position)
                }
            }
            this.position = -1
        }
    }

    override fun hideDownloadingLessons() {
        // Hide main loading
        this.hideLoading()

        // Hide download loading view
        this.lblDownloadLessons?.visibility = View.GONE
        this.bgnDownloadLessons?.visibility = View.GONE
        this.progressDownload?.visibility = View.GONE
    }

    /**
     * The overlay label, background and donut are always shown and hidden together with the main
     * loading indicator.
     */
    override fun showDownloadingLessons() {
        // Show main loading
        this.showLoading()

        // Show download loading view
        this.lblDownloadLessons?.visibility = View.VISIBLE
        this.bgnDownloadLessons?.visibility = View.VISIBLE
        this.progressDownload?.visibility = View.VISIBLE
    }

    /**
     * Update the progress for each cache file
     */
    override fun updateCacheProgress(count: Int, totalCount: Int) {
        // count is zero-based, so the item being cached counts as done: with count 2 of totalCount
        // 5, (2 + 1) * 100 / 5 = 60. Integer division truncates, and a totalCount of 0 throws
        // ArithmeticException.
        val progress = (count + 1) * 100 / totalCount
        this.progressDownload?.progress = progress
        this.lblDownloadLessons?.text= getString(R.string.downloadingLesson)
    }

    /**
     * Load cache from the lesson received
     */
    override fun loadCacheWebViewLesson(id: Int?, url: String?) {
        // A new client replaces the previous one on every call, so the callbacks always report the
        // id passed to the latest call. Either callback advances the presenter to the next lesson,
        // so a failed page does not stall the queue.
        this.webView?.webViewClient = object : WebViewClient() {
            private var advanced = false

            // Only a page that finishes loading marks its lesson as downloaded, and id must be
            // non-null here or the !! throws.
            override fun onPageFinished(view: WebView, url: String) {
                if (advanced) return
                advanced = true
                log(tag, "-> Finished loading URL: $url")
                (presenter as LessonListPresenter).saveLessonsDownloadedKey(id!!)

                (presenter as LessonListPresenter).downloadNextOrExit()
            }

            // A main page error moves on without saving the downloaded key. It can fire for any
            // failed resource, and onPageFinished may still fire afterwards.
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                log(tag, "-> Finished loading URL ERROR ---")
                if (!request.isForMainFrame || advanced) return
                advanced = true

                (presenter as LessonListPresenter).downloadNextOrExit()
            }
        }

        this.webView?.loadUrl(url)
    }
}
