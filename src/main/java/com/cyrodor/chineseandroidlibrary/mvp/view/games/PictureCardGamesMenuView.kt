/*
 * Shows a menu of four picture-card games, each a label and image tile that opens its own game
 * screen. onCreate sets pro mode, the presenter, the tag and the layout before calling
 * super.onCreate, then shows the tutorial and checks which games are locked. setupLayout stores
 * the views in fields that setupListeners and checkLockedGames read later. Unless admin mode is
 * on, the pair, pinyin and hanzi games are dimmed and locked until enough cards are unlocked, and
 * the multi-card game is never locked. A lock only replaces a label's opening click listener if it
 * is set after setupListeners has attached that listener.
 */
package com.cyrodor.chineseandroidlibrary.mvp.view.games

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.airbnb.lottie.LottieAnimationView
import com.cyrodor.chineseandroidlibrary.R
import com.cyrodor.chineseandroidlibrary.base.BaseApplication
import com.cyrodor.chineseandroidlibrary.mvp.data.database.ChineseSqlOpenHelper
import com.cyrodor.chineseandroidlibrary.mvp.presenter.games.PictureCardGamesMenuPresenter
import com.cyrodor.chineseandroidlibrary.mvp.util.ConstantUtil
import com.cyrodor.chineseandroidlibrary.mvp.view.base.ChineseBaseView
import com.cyrodor.chineseandroidlibrary.mvp.view.games.picturecard.HanziCardGameView
import com.cyrodor.chineseandroidlibrary.mvp.view.games.picturecard.MultiCardGameView
import com.cyrodor.chineseandroidlibrary.mvp.view.games.picturecard.PairCardGameView
import com.cyrodor.chineseandroidlibrary.mvp.view.games.picturecard.PinyinCardGameView
import com.cyrodor.chineseandroidlibrary.picturecards.PictureCardUtil
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences
import com.cyrodor.chineseandroidlibrary.utils.LottieAnimationsUtils
import com.cyrodor.util.APEHtmlUtil
import com.cyrodor.views.APETypeFace

class PictureCardGamesMenuView : ChineseBaseView() {
    /**
     * Each field is null until setupLayout looks it up, and stays null if the layout has no such
     * view, so every use checks it first.
     */
    private var lblMultiCardGame: TextView? = null
    private var lblPairCardGame: TextView? = null
    private var lblHanziCardGame: TextView? = null
    private var lblPinyinCardGame: TextView? = null

    private var imgMultiCardGame: ImageView? = null
    private var imgPairCardGame: ImageView? = null
    private var imgHanziCardHanziGame: ImageView? = null
    private var imgPinyinCardGame: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setProMode(ChineseSharedPreferences.isProVersionPurchase(this))
        presenter = PictureCardGamesMenuPresenter(this)
        tag = PictureCardGamesMenuView::class.java.simpleName
        // The layout is set before super.onCreate so its views exist for any lookups that run
        // during base setup.
        setContentView(R.layout.activity_game_menu_picturecard)

        setupWindowAnimations(true)
        super.onCreate(savedInstanceState)

        showTutorial(presenter.tutorialKey)

        checkLockedGames()
    }

    override fun onResume() {
        super.onResume()
        // Returns the tile that was animated when a game was opened to its normal look when the
        // user comes back.
        restoreButtonBaldosa(lastAnimatedTextView, lastAnimatedImageView)
    }


    /******************************************************************/
    /************************** Layout Setup **************************/
    /******************************************************************/
    private fun checkLockedGames() {
        // Admin mode skips all locking, so every game stays open.
        if(!ChineseSharedPreferences.getInstance().isAdminModeOn(this)) {
            // The database is opened only to count unlocked cards and is closed once the three
            // checks are done.
            val db = ChineseSqlOpenHelper(this).readableDatabase
            val totalCards = PictureCardUtil.getInstance().totalCards
            val unlockedCards = PictureCardUtil.getInstance().getUnlockedCardsCount(db)
            // Each game compares the same counts against its own threshold fraction.
            lockGame(imgPairCardGame, lblPairCardGame, findViewById(R.id.lblPairCardGameLocked), findViewById(R.id.lockAnimationPairCard), totalCards, unlockedCards, ConstantUtil.PICTURECARD_GAME_PAIR_CARD_THRESHOLD)
            lockGame(imgPinyinCardGame, lblPinyinCardGame, findViewById(R.id.lblPinyinCardGameLocked), findViewById(R.id.lockAnimationPinyinCard), totalCards, unlockedCards, ConstantUtil.PICTURECARD_GAME_PINYIN_CARD_THRESHOLD)
            lockGame(imgHanziCardHanziGame, lblHanziCardGame, findViewById(R.id.lblHanziCardGameLocked), findViewById(R.id.lockAnimationHanziCard), totalCards, unlockedCards, ConstantUtil.PICTURECARD_GAME_HANZI_CARD_THRESHOLD)
            db.close()
        }
    }

    private fun lockGame(imgCard: ImageView?, lblCard: TextView?, lblCardUnlock: TextView?, lockAnimationView: LottieAnimationView?, totalCards: Int, unlockedCards: Int, percentageUnlocked: Float) {
        // The product is truncated, so 200 cards at 0.25 needs 50, and 15 cards at 0.3 gives 4.5
        // and needs 4.
        val necessaryUnlockedCards = (totalCards * percentageUnlocked).toInt()
        log(tag, "-> Total cards = $totalCards Unlocked cards = $unlockedCards Necessary unlocked cards = $necessaryUnlockedCards")
        // Stays 0 when lblCard is null, so the unlock text then shows 0.
        var cardsToUnlock = 0
        // An equal count already unlocks the game, and an unlocked game's views are left as they
        // are.
        if (unlockedCards < necessaryUnlockedCards) {
            if (imgCard != null) {
                imgCard.setAlphaCompat(0.35f)
            }
            if (lblCard != null) {
                cardsToUnlock = necessaryUnlockedCards - unlockedCards
                lblCard.setAlphaCompat(0.5f)
                // The tile's own title is cleared so that only the lock text shows on it.
                lblCard.text = ""
                // Replaces the listener that opens the game, so tapping a locked tile shows a
                // toast. For example, needing 50 with 38 unlocked shows 12.
                lblCard.setOnClickListener {
                    Toast.makeText(this@PictureCardGamesMenuView, getString(R.string.unlock_card_game_extended).replace("99", cardsToUnlock.toString()), Toast.LENGTH_SHORT).show()
                }
            }

            if (lblCardUnlock != null) {
                // The literal 99 in the string resource becomes the remaining count in bold on its
                // own line.
                lblCardUnlock.text = APEHtmlUtil.fromHtml(getString(R.string.unlock_card_game).replace("99", "<br/><b>$cardsToUnlock</b><br/>"))
                // When the text contains that word, it is built again with a line break before the
                // word so the word gets its own line.
                if (lblCardUnlock.text.toString().contains("entsperren")) {
                    lblCardUnlock.text = APEHtmlUtil.fromHtml(getString(R.string.unlock_card_game).replace("99", "<br/><b>$cardsToUnlock</b><br/>").replace("entsperren", "<br/>entsperren"))
                }
                lblCardUnlock.visibility = View.VISIBLE
                APETypeFace.setTypeface(lblCardUnlock, BaseApplication.Fonts.PRODUCT_SANS_REGULAR)
            }

            if (lockAnimationView != null) {
                LottieAnimationsUtils.setupLockAnimation(lockAnimationView)
            }
        }
    }

    override fun setupLayout() {
        // Set before super.setupLayout is called at the end.
        animteVerticalMovement = false

        // TextViews
        lblMultiCardGame = findViewById(R.id.lblMultiCardGame)
        lblPinyinCardGame = findViewById(R.id.lblPinyinCardGame)
        lblPairCardGame = findViewById(R.id.lblPairCardGame)
        lblHanziCardGame = findViewById(R.id.lblHanziCardGame)
        // ImageViews
        imgMultiCardGame = findViewById(R.id.imgMultiCardGame)
        imgPairCardGame = findViewById(R.id.imgPairCardGame)
        imgPinyinCardGame = findViewById(R.id.imgPinyinCardGame)
        imgHanziCardHanziGame = findViewById(R.id.imgHanziCardGame)

        if (lblMultiCardGame != null) {
            lblMultiCardGame!!.setTypeface(BaseApplication.Fonts.PRODUCT_SANS_REGULAR)
        }
        if (lblPairCardGame != null) {
            lblPairCardGame!!.setTypeface(BaseApplication.Fonts.PRODUCT_SANS_REGULAR)
        }
        if (lblPinyinCardGame != null) {
            lblPinyinCardGame!!.setTypeface(BaseApplication.Fonts.PRODUCT_SANS_REGULAR)
        }
        if (lblHanziCardGame != null) {
            lblHanziCardGame!!.setTypeface(BaseApplication.Fonts.PRODUCT_SANS_REGULAR)
        }

        if (imgMultiCardGame != null) {
            // Tints each tile image with the app colour.
            imgMultiCardGame!!.setColorFilter(colorApp)
        }
        if (imgPairCardGame != null) {
            imgPairCardGame!!.setColorFilter(colorApp)
        }
        if (imgPinyinCardGame != null) {
            imgPinyinCardGame!!.setColorFilter(colorApp)
        }
        if (imgHanziCardHanziGame != null) {
            imgHanziCardHanziGame!!.setColorFilter(colorApp)
        }

        // Title and tutorial views are set up before the base layout setup runs.
        setupTitle(getString(R.string.picture_cards_games), R.drawable.ico_flashcards_game)
        setupTutorialLayout()
        super.setupLayout()
    }

    override fun setupListeners() {
        super.setupListeners()

        if (lblMultiCardGame != null) {
            lblMultiCardGame!!.setOnClickListener {
                // A tap counts only while isButtonEnabledByTimestamp is true, and otherwise it is
                // ignored.
                if (isButtonEnabledByTimestamp) {
                    // The tile is animated before the game opens, and onResume undoes this
                    // animation when the user returns.
                    animateButtonBaldosa(lblMultiCardGame, imgMultiCardGame)
                    openActivity(MultiCardGameView::class.java)
                }
            }
        }
        if (lblPairCardGame != null) {
            lblPairCardGame!!.setOnClickListener {
                if (isButtonEnabledByTimestamp) {
                    animateButtonBaldosa(lblPairCardGame, imgPairCardGame)
                    openActivity(PairCardGameView::class.java)
                }
            }
        }
        if (lblPinyinCardGame != null) {
            lblPinyinCardGame!!.setOnClickListener {
                if (isButtonEnabledByTimestamp) {
                    animateButtonBaldosa(lblPinyinCardGame, imgPinyinCardGame)
                    openActivity(PinyinCardGameView::class.java)
                }
            }
        }
        if (lblHanziCardGame != null) {
            lblHanziCardGame!!.setOnClickListener {
                if (isButtonEnabledByTimestamp) {
                    animateButtonBaldosa(lblHanziCardGame, imgHanziCardHanziGame)
                    openActivity(HanziCardGameView::class.java)
                }
            }
        }
    }
}
