/*
 * Shows a grid of picture cards for Chinese characters, each locked or unlocked, with a progress
 * donut and a footer counting the unlocked cards. Creation starts a dictionary search with
 * caracterToShow; onPostDataLoaded builds arrayPictureCards on a worker thread, then fills
 * whichever grid miniCards selects and updates the progress on the UI thread. The normal and mini
 * grids share the same arrayPictureCards list, and the share button switches between them. Tapping
 * a locked card opens an overlay with two games that can unlock it. On each resume, unlock flags
 * stored in shared preferences are applied to the list and then deleted.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.picturecard

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.cyrodor.adapters.recyclerview.APERecyclerViewSpacesItemDecoration
import com.cyrodor.animation.APEAnimationsUtil
import com.cyrodor.animation.APETransitionUtil
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.callbacks.OnDictionaryListener
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter
import com.cyrodor.chineseandroidlibrary.gamification.GamificationUtil
import com.cyrodor.chineseandroidlibrary.mvp.presenter.picturecard.PictureCardsPresenter
import com.cyrodor.chineseandroidlibrary.mvp.view.base.ChineseBaseView
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.BoardGameView
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.MultiOptionGameView
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.MultiOptionPinyinGameView
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.SimVsTraGameView
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.StrokeCountGameView
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.StrokeGameView
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.ToneGameView
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.WritePinyinGameView
import com.cyrodor.chineseandroidlibrary.mvp.view.progress.ProgressView
import com.cyrodor.chineseandroidlibrary.picturecards.PictureCard
import com.cyrodor.chineseandroidlibrary.picturecards.PictureCardCallback
import com.cyrodor.chineseandroidlibrary.picturecards.PictureCardUtil
import com.cyrodor.chineseandroidlibrary.picturecards.PictureCardsAdapter
import com.cyrodor.chineseandroidlibrary.search.SearchAsync
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences
import com.cyrodor.views.APETypeFace
import com.github.lzyzsd.circleprogress.DonutProgress

class PictureCardsView : ChineseBaseView(), OnDictionaryListener, PictureCardCallback {
    private var recyclerViewMiniCards: RecyclerView? = null

    private var donutProgress: DonutProgress? = null
    private var pictureCardLockBg: LinearLayout? = null
    private var bgGame1: LinearLayout? = null
    private var bgGame2: LinearLayout? = null
    private var imgGame1: ImageView? = null
    private var imgGame2: ImageView? = null
    private var lblGame1: TextView? = null
    private var lblGame2: TextView? = null
    private var lblDetailGame1: TextView? = null
    private var lblDetailGame2: TextView? = null

    /**
     * An empty value means the full collection is shown, and only then are unlock flags and
     * progress handled; a non-empty value from the intent becomes the search term, and null turns
     * both off.
     */
    private var caracterToShow: String? = ""
    /**
     * Set from the mere presence of the intent key, whatever its value, and passed on to
     * PictureCardUtil.getPictureCards.
     */
    internal var unlockAllCards = false
    /**
     * Records which grid is on screen, so switchListMode, onPostDataLoaded and
     * onConfigurationChanged can pick the right one; the intent may preselect the mini grid.
     */
    internal var miniCards: Boolean = false

    private var adapter: PictureCardsAdapter? = null
    private var adapterMiniCards: PictureCardsAdapter? = null

    private var gridLayoutManager: StaggeredGridLayoutManager? = null
    private var gridLayoutManagerMini: StaggeredGridLayoutManager? = null

    /**
     * Both adapters are built on this list, so changing a card's isUnlocked here affects both
     * grids, and each adapter still has to be notified separately.
     */
    internal var arrayPictureCards: ArrayList<PictureCard>? = null

    /**
     * The default of 8 is replaced in setupLayout by the pixel size of R.dimen.size_4dp, before
     * any grid decoration is created.
     */
    private var verticalSpacing = 8

    override fun onCreate(savedInstanceState: Bundle?) {
        setProMode(ChineseSharedPreferences.isProVersionPurchase(this))
        // Clearing the flag at creation means onResume only applies unlocks recorded while this
        // screen exists, for example by games started from the locked-card overlay.
        ChineseSharedPreferences.getInstance().deleteFlagUnlockedPictureCard(this)
        setPresenter(PictureCardsPresenter(this))
        tag = PictureCardsView::class.java.simpleName
        setContentView(R.layout.activity_picturecards)
        super.onCreate(savedInstanceState)
        showTutorial(presenter.tutorialKey)
        initPictureCardList()
    }

    override fun initVar() {
        super.initVar()
        val extras = intent.extras
        if (extras != null) {
            // Only the key's presence is checked, so even a false value unlocks all cards.
            if (extras.containsKey("KEY_UNLOCK_ALL_CARDS")) {
                unlockAllCards = true
            }
            if (extras.containsKey("KEY_PICTURECARDS_MODE")) {
                miniCards = extras.getBoolean("KEY_PICTURECARDS_MODE")
            }
            if (extras.containsKey("KEY_PICTURECARDS_DATA")) {
                // If the extra exists but holds no string, caracterToShow becomes null, and the
                // unlock and progress updates then do nothing.
                caracterToShow = intent.extras?.getString("KEY_PICTURECARDS_DATA")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        GamificationUtil.getInstance().checkTrofeoShare(this, trophyLayout)
        updateUnlockedPictureCards()
    }

    /**
     * The stored flag is a comma-separated list of 1-based card positions. For "3,7", the cards at
     * indexes 2 and 6 are marked unlocked, and both adapters redraw those items.
     */
    private fun updateUnlockedPictureCards() {
        if (ChineseSharedPreferences.getInstance().isFlagUnlockedPictureCard(this)) {
            if (caracterToShow != null && caracterToShow!!.isEmpty()) {
                try {
                    // Lista de posiciones (base 1) separadas por comas
                    var arrayFlags = ChineseSharedPreferences.getInstance().loadFlagUnlockedPictureCard(this)
                    var idCard: Int
                    // Each pass takes the text before the first comma and keeps the rest. With no
                    // comma left, the whole remainder is parsed and the loop ends.
                    while (arrayFlags != null && arrayFlags.isNotEmpty()) {
                        if (arrayFlags.contains(",")) {
                            idCard = Integer.valueOf(arrayFlags.substring(0, arrayFlags.indexOf(",")))
                            arrayFlags = arrayFlags.substring(arrayFlags.indexOf(",") + 1)
                        } else {
                            idCard = Integer.valueOf(arrayFlags)
                            arrayFlags = ""
                        }
                        if (idCard >= 0) {
                            // Positions past the end of the list are skipped, so a flag left over
                            // from a longer list cannot index out of range.
                            if (arrayPictureCards!!.size > idCard - 1) {
                                arrayPictureCards!![idCard - 1].isUnlocked = true
                                if (adapter != null) {
                                    adapter!!.notifyItemChanged(idCard - 1)
                                }
                                if (adapterMiniCards != null) {
                                    adapterMiniCards!!.notifyItemChanged(idCard - 1)
                                }
                            }
                        }
                    }
                    // Recounts unlocked cards so the donut and footer match the new flags.
                    updateProgreso()
                } catch (e: Exception) {
                    // A non-numeric entry or a list that has not been loaded yet ends up here, and
                    // the flag is still deleted just below.
                    e.printStackTrace()
                }

                ChineseSharedPreferences.getInstance().deleteFlagUnlockedPictureCard(this)
            }
        }
    }

    override fun setupLayout() {
        super.setupLayout()

        verticalSpacing = resources.getDimensionPixelSize(R.dimen.size_4dp)

        recyclerView = findViewById(R.id.recyclerView)
        recyclerViewMiniCards = findViewById(R.id.recyclerViewMiniCards)
        donutProgress = findViewById(R.id.progressCompletado)
        btnShare = findViewById(R.id.btnShare)
        pictureCardLockBg = findViewById(R.id.pictureCardLockBg)

        bgGame1 = findViewById(R.id.bgGame1)
        bgGame2 = findViewById(R.id.bgGame2)
        imgGame1 = findViewById(R.id.imgGame1)
        imgGame2 = findViewById(R.id.imgGame2)
        lblGame1 = findViewById(R.id.lblGame1)
        lblGame2 = findViewById(R.id.lblGame2)
        lblDetailGame1 = findViewById(R.id.lblDetailGame1)
        lblDetailGame2 = findViewById(R.id.lblDetailGame2)

        // The share button is used here as the toggle between normal and mini grids, so it gets
        // the grid icon.
        btnShare?.setImageResource(R.drawable.ico_grid_picturecards)

        APETypeFace.setTypeface(arrayOf(lblGame1, lblGame2), BaseApplication.Fonts.PRODUCT_SANS_REGULAR)

        setupTitle(getString(R.string.picture_cards), R.drawable.ico_flashcards)
        setupTutorialLayout()
        setupAchievementLayout()
    }

    override fun setupListeners() {
        super.setupListeners()

        // Tapping the dark background of the overlay closes it through onBackPressed, which hides
        // the overlay first.
        pictureCardLockBg?.setOnClickListener {
            this.onBackPressed()
        }

        btnShare?.setOnClickListener { switchListMode() }

        // The progress donut also opens the overall progress screen.
        donutProgress?.setOnClickListener {
            startActivity(Intent(this, ProgressView::class.java))
            APETransitionUtil.slidLeft(this)
        }
    }

    private fun initPictureCardList() {
        // Searches with caracterToShow; onPostDataLoaded, the OnDictionaryListener callback that
        // receives the matched characters, builds the cards.
        SearchAsync(this, caracterToShow, null, true).execute()
    }

    /**
     * Only runs for the full collection. The percentage uses integer division: 7 unlocked out of
     * 40 gives 700 / 40 = 17.
     */
    internal fun updateProgreso() {

        if (caracterToShow == null || caracterToShow!!.isNotEmpty()) return

        val lblFooter = findViewById<TextView>(R.id.lblFooterUnlockedPicturecards)

        val sizeTotal = arrayPictureCards!!.size
        var count = 0
        for (pictureCard in arrayPictureCards!!) {
            if (pictureCard.isUnlocked) {
                count++
            }
        }

        // count > 0 implies sizeTotal > 0, so this guard also keeps an empty list from dividing by
        // zero.
        if (count > 0)
            donutProgress?.progress = count * 100 / sizeTotal
        else
            donutProgress?.progress = 0

        donutProgress?.visibility = View.VISIBLE

        setTypeface(lblFooter, BaseApplication.Fonts.PRODUCT_SANS_REGULAR)
        lblFooter.text = String.format("%d / %d %s", count, sizeTotal, getString(R.string.picture_cards))
        lblFooter.visibility = View.VISIBLE

        // Apps with APP_ID 2 or 10 use a different stroke colour for the finished part of the
        // donut.
        if (BaseApplication.APP_ID == 2 || BaseApplication.APP_ID == 10) {
            donutProgress?.finishedStrokeColor = ContextCompat.getColor(this, R.color.azul_twittero)
        }
    }

    /**
     * Each card is tied to two games, index 0 and 1, from PictureCardUtil. A game already
     * completed shows green and is not clickable; otherwise it shows red, pulses and opens that
     * game for the card's simplified character.
     */
    override fun showLockedLayout(pictureCard: PictureCard) {
        pictureCardLockBg?.visibility = View.VISIBLE

        imgGame1?.setImageResource(PictureCardUtil.getInstance().getGameIconResource(pictureCard.chineseCharacter.id,0))
        imgGame2?.setImageResource(PictureCardUtil.getInstance().getGameIconResource(pictureCard.chineseCharacter.id,1))

        lblGame1?.text = PictureCardUtil.getInstance().getGameName(this,pictureCard.chineseCharacter.id, 0)
        lblGame2?.text = PictureCardUtil.getInstance().getGameName(this,pictureCard.chineseCharacter.id, 1)

        if (PictureCardUtil.getInstance().isUnlocked(this,pictureCard.chineseCharacter.id, 0)) {
            lblDetailGame1?.text = getString(R.string.completed)
            bgGame1?.setBackgroundColor(getColorGreen())
            // These views are reused for every card, so the listener from a card shown earlier
            // must be removed, or tapping a completed game would still open it.
            imgGame1?.setOnClickListener(null)
            imgGame1?.isClickable = false
        } else {
            lblDetailGame1?.text = getString(R.string.playGameToUnlock)
            bgGame1?.setBackgroundColor(getColorRed())
            imgGame1?.setOnClickListener {
                // The name is looked up again when tapped and must match one of the strings in
                // openGame, or nothing opens.
                val namegame1 = PictureCardUtil.getInstance().getGameName(this@PictureCardsView,pictureCard.chineseCharacter.id, 0)
                openGame(namegame1, pictureCard.chineseCharacter.simplified)
            }
            imgGame1?.let { animateGameButton(it) }
        }

        if (PictureCardUtil.getInstance().isUnlocked(this,pictureCard.chineseCharacter.id, 1)) {
            lblDetailGame2?.text = getString(R.string.completed)
            bgGame2?.setBackgroundColor(getColorGreen())
            imgGame2?.setOnClickListener(null)
            imgGame2?.isClickable = false
        } else {
            lblDetailGame2?.text = getString(R.string.playGameToUnlock)
            bgGame2?.setBackgroundColor(getColorRed())
            imgGame2?.setOnClickListener {
                val namegame2 = PictureCardUtil.getInstance().getGameName(this@PictureCardsView,pictureCard.chineseCharacter.id, 1)
                openGame(namegame2, pictureCard.chineseCharacter.simplified)
            }
            imgGame2?.let { animateGameButton(it) }
        }
    }

    private fun hideLockedLayout() {
        pictureCardLockBg?.visibility = View.GONE
    }

    /**
     * The X and Y calls get matching arguments, so the button grows to 1.2 times its size and
     * shrinks back evenly.
     */
    private fun animateGameButton(view: View) {
        APEAnimationsUtil.scaleX(view, 1.0f, 1.2f, 350, 500, false, 9)
        APEAnimationsUtil.scaleY(view, 1.0f, 1.2f, 350, 500, false, 9)
        APEAnimationsUtil.scaleX(view, 1.2f, 1.0f, 500, 1000, false, 1)
        APEAnimationsUtil.scaleY(view, 1.2f, 1.0f, 500, 1000, false, 1)
    }

    /**
     * Dispatches on the localised game name, so getGameName must return exactly these resource
     * strings; any other name does nothing. Each game gets the character under the
     * CARACTERER_TO_OPEN extra. The tone, write-pinyin, stroke and simplified-versus-traditional
     * games need BaseApplication.PRO_VERSION and show the pro screen instead when it is false. The
     * overlay is hidden only when a game actually starts.
     */
    private fun openGame(gameName: String, character: String) {
        when (gameName) {
            getString(R.string.multiopcion) -> {
                val intentMulti = Intent(this, MultiOptionGameView::class.java)
                intentMulti.putExtra("CARACTERER_TO_OPEN", character)
                startActivity(intentMulti)
                APETransitionUtil.slidLeft(this)
                hideLockedLayout()
            }
            getString(R.string.multiopcionpinyin) -> {
                val intentMultiPin = Intent(this, MultiOptionPinyinGameView::class.java)
                intentMultiPin.putExtra("CARACTERER_TO_OPEN", character)
                startActivity(intentMultiPin)
                APETransitionUtil.slidLeft(this)
                hideLockedLayout()
            }
            getString(R.string.tono) -> if (BaseApplication.PRO_VERSION) {
                val intentTone = Intent(this, ToneGameView::class.java)
                intentTone.putExtra("CARACTERER_TO_OPEN", character)
                startActivity(intentTone)
                APETransitionUtil.slidLeft(this)
                hideLockedLayout()
            } else {
                openProScreen()
            }
            getString(R.string.escribepinyin) -> if (BaseApplication.PRO_VERSION) {
                val intentWritePin = Intent(this, WritePinyinGameView::class.java)
                intentWritePin.putExtra("CARACTERER_TO_OPEN", character)
                startActivity(intentWritePin)
                APETransitionUtil.slidLeft(this)
                hideLockedLayout()
            } else {
                openProScreen()
            }
            getString(R.string.tablero) -> {
                val intentBoard = Intent(this, BoardGameView::class.java)
                intentBoard.putExtra("CARACTERER_TO_OPEN", character)
                startActivity(intentBoard)
                APETransitionUtil.slidLeft(this)
                hideLockedLayout()
            }
            getString(R.string.trazos) -> if (BaseApplication.PRO_VERSION) {
                val intentTrazos = Intent(this, StrokeGameView::class.java)
                intentTrazos.putExtra("CARACTERER_TO_OPEN", character)
                startActivity(intentTrazos)
                APETransitionUtil.slidLeft(this)
                hideLockedLayout()
            } else {
                openProScreen()
            }
            getString(R.string.contadorTrazosSimplificado) -> {
                val intentCountSim = Intent(this, StrokeCountGameView::class.java)
                intentCountSim.putExtra("CARACTERER_TO_OPEN", character)
                startActivity(intentCountSim)
                APETransitionUtil.slidLeft(this)
                hideLockedLayout()
            }
            // Both stroke-count variants start the same activity with the same extra, so the
            // intent itself does not tell simplified and traditional apart.
            getString(R.string.contadorTrazosTradicional) -> {
                val intentCountTrad = Intent(this, StrokeCountGameView::class.java)
                intentCountTrad.putExtra("CARACTERER_TO_OPEN", character)
                startActivity(intentCountTrad)
                APETransitionUtil.slidLeft(this)
                hideLockedLayout()
            }
            getString(R.string.simplificadoVsTradicional) -> if (BaseApplication.PRO_VERSION) {
                val intentSimVsTrad = Intent(this, SimVsTraGameView::class.java)
                intentSimVsTrad.putExtra("CARACTERER_TO_OPEN", character)
                startActivity(intentSimVsTrad)
                APETransitionUtil.slidLeft(this)
                hideLockedLayout()
            } else {
                openProScreen()
            }
        }
    }


    /**
     * The adapter, layout manager and spacing decoration are created only on the first call,
     * because adding the decoration again would double the spacing. Later calls only switch
     * visibility and set miniCards to false.
     */
    internal fun fillPictureCardList() {
        if (adapter == null) {
            val numColum = resources.getInteger(R.integer.num_column_picture_cards)

            recyclerView?.setHasFixedSize(true)

            gridLayoutManager = StaggeredGridLayoutManager(numColum, StaggeredGridLayoutManager.VERTICAL)
            val mItemDecoration = APERecyclerViewSpacesItemDecoration(verticalSpacing, numColum, verticalSpacing, 0)
            recyclerView?.addItemDecoration(mItemDecoration)
            recyclerView?.layoutManager = gridLayoutManager
            adapter = PictureCardsAdapter(this, arrayPictureCards, false)
            recyclerView?.adapter = adapter
        }

        recyclerViewMiniCards?.visibility = View.GONE
        miniCards = false
        // The mini grid is hidden at once and the normal grid appears 250 ms later.
        Handler().postDelayed({ recyclerView?.visibility = View.VISIBLE }, 250)
    }

    /**
     * Construye lista de fichas pequeñas
     */
    internal fun fillMiniPictureCardList() {
        // Works like fillPictureCardList for the mini grid: it is built once with the mini column
        // count and the adapter's mini flag set to true, then miniCards becomes true.
        if (adapterMiniCards == null) {
            val numColum = resources.getInteger(R.integer.num_column_picture_cards_mini)

            recyclerViewMiniCards?.setHasFixedSize(true)

            gridLayoutManagerMini = StaggeredGridLayoutManager(numColum, StaggeredGridLayoutManager.VERTICAL)
            val mItemDecoration = APERecyclerViewSpacesItemDecoration(verticalSpacing, numColum, verticalSpacing, 0)
            recyclerViewMiniCards?.addItemDecoration(mItemDecoration)
            recyclerViewMiniCards?.layoutManager = gridLayoutManagerMini
            adapterMiniCards = PictureCardsAdapter(this, arrayPictureCards, true)
            recyclerViewMiniCards?.adapter = adapterMiniCards
        }

        recyclerView?.visibility = View.GONE
        miniCards = true
        Handler().postDelayed({ recyclerViewMiniCards?.visibility = View.VISIBLE }, 250)
    }

    /**
     * Shows whichever grid is not on screen now; miniCards changes inside the fill methods.
     */
    private fun switchListMode() {
        if (miniCards) {
            setListNormalMode()
        } else {
            setListMiniMode()
        }
    }

    private fun setListNormalMode() {
        fillPictureCardList()
    }

    private fun setListMiniMode() {
        fillMiniPictureCardList()
    }

    /**
     * While the locked-card overlay is visible, back only hides it and the activity stays open.
     */
    override fun onBackPressed() {
        if (pictureCardLockBg != null && pictureCardLockBg!!.visibility == View.VISIBLE) {
            pictureCardLockBg!!.visibility = View.GONE
            return
        }
        super.onBackPressed()
    }

    override fun onWordVocabulary(character: String) {}

    override fun onPreDataLoaded() {}

    /**
     * Card building runs on a worker thread and gets the previous arrayPictureCards and
     * unlockAllCards. Filling the grid and reading views are posted to the UI thread, as views may
     * only be changed there.
     */
    override fun onPostDataLoaded(arrayCaracteres: ArrayList<ChineseCharacter>, search: String) {
        object : Thread() {
            override fun run() {
                arrayPictureCards = PictureCardUtil.getInstance().getPictureCards(this@PictureCardsView, resources, arrayCaracteres, arrayPictureCards, unlockAllCards)
                runOnUiThread {
                    if (miniCards) {
                        fillMiniPictureCardList()
                    } else {
                        fillPictureCardList()
                    }
                    updateProgreso()
                }
            }
        }.start()
    }

    /**
     * Only the normal grid's adapter is refreshed here.
     */
    override fun onUpdate() {
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
    }

    override fun onStarred(position: Int) {}

    override fun onRecordAudio() {}

    /**
     * Column counts come from integer resources that can differ with the new configuration, so the
     * visible grid's span count is read again here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!miniCards) {
            gridLayoutManager?.spanCount = resources.getInteger(R.integer.num_column_picture_cards)
        } else if (miniCards) {
            gridLayoutManagerMini?.spanCount = resources.getInteger(R.integer.num_column_picture_cards_mini)
        }
    }
}
