/*
 * Shows short tap-through tutorial overlays on a RelativeLayout that already contains the tutorial
 * labels, with one sequence per screen key. showTutorial matches the key without regard to case
 * and hands the context and layout to one show method. That method fills lblTutorialText with the
 * first string resource, makes the overlay visible, resets the shared static page counter to 1 and
 * installs a click listener on the whole layout. Each tap reads page, swaps the text through
 * animateAndChangeText or, on the last step, calls finishTutorialScreen to close the layout and
 * record the key as viewed, then increments page. Because page is a single static field, starting
 * any tutorial resets the step of whichever one was showing before.
 */
package com.cyrodor.chineseandroidlibrary.tutorial;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrodor.chineseandroidlibrary.R;
import com.cyrodor.chineseandroidlibrary.base.BaseApplication;
import com.cyrodor.chineseandroidlibrary.mvp.util.TrackEvents;
import com.cyrodor.chineseandroidlibrary.utils.ChineseAnimations;
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences;
import com.cyrodor.util.APEHtmlUtil;
import com.cyrodor.views.APETypeFace;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Holds no instance state and declares only static methods, so every tutorial shares the one page
 * counter below. The methods touch views directly and install listeners that run on view events,
 * so they are meant to be called from the UI thread, as Android view access requires.
 */
@Deprecated
public class Tutorial {
    // Current step of the tutorial being shown; advanced on each tap
    private static int page;

    /**
     * Compares key against each known tutorial name with equalsIgnoreCase, so "tutorial_juegos"
     * and "TUTORIAL_JUEGOS" both open the games tutorial, and starts only the first match. A key
     * that matches no name leaves the layout untouched and installs no listener. key must not be
     * null, because equalsIgnoreCase is called on it and this method has no try block; only the
     * show methods catch their own setup errors.
     */
    public static void showTutorial(final Context context, final RelativeLayout containerLayout, final String key) {
        // Each check returns right after its call, so one call starts at most one tutorial.
        // Similar keys such as TUTORIAL_MULTI_OPCION and TUTORIAL_MULTI_OPCION_PINYIN are compared
        // as whole strings, so the order of the checks never changes which one matches.
        if (key.equalsIgnoreCase("TUTORIAL_MAIN_ACTIVITY")) {
            showMainActivityTutorial(context, containerLayout);
            return;
        }
        if (key.equalsIgnoreCase("TUTORIAL_JUEGOS")) {
            showJuegosTutorial(context, containerLayout);
            return;
        }
        if (key.equalsIgnoreCase("TUTORIAL_JUEGOS_PICTURECARDS")) {
            showJuegosPicturecardsTutorial(context, containerLayout);
            return;
        }
        if (key.equalsIgnoreCase("TUTORIAL_LECCIONES")) {
            showLeccionesTutorial(context, containerLayout);
            return;
        }
        if (key.equalsIgnoreCase("TUTORIAL_CARACTERES")) {
            showCaracteresTutorial(context, containerLayout);
            return;
        }
        if (key.equalsIgnoreCase("TUTORIAL_EXPRESATE")) {
            showExpresateTutorial(context, containerLayout);
            return;
        }
        if (key.equalsIgnoreCase("TUTORIAL_PROGRESO")) {
            showProgresoTutorial(context, containerLayout);
            return;
        }
        // The logros key leads to showTrofeosTutorial, and the key saved when that sequence ends
        // is still TUTORIAL_LOGROS.
        if (key.equalsIgnoreCase("TUTORIAL_LOGROS")) {
            showTrofeosTutorial(context, containerLayout);
            return;
        }
        if (key.equalsIgnoreCase("TUTORIAL_MULTI_OPCION")) {
            showMultiOpcionTutorial(context, containerLayout);
            return;
        }
        if (key.equalsIgnoreCase("TUTORIAL_MULTI_OPCION_PINYIN")) {
            showMultiOpcionPinyinTutorial(context, containerLayout);
            return;
        }
        if (key.equalsIgnoreCase("TUTORIAL_RELLENA_HUECO")) {
            showRellenaHuecoTutorial(context, containerLayout);
            return;
        }
        if (key.equalsIgnoreCase("TUTORIAL_ORDENA_FRASE")) {
            showOrdenaFraseTutorial(context, containerLayout);
            return;
        }
        if (key.equalsIgnoreCase("TUTORIAL_TRAZOS")) {
            showTrazosTutorial(context, containerLayout);
            return;
        }
        if (key.equalsIgnoreCase("TUTORIAL_CONTADOR_TRAZOS")) {
            showContadorTrazosTutorial(context, containerLayout);
            return;
        }
        if (key.equalsIgnoreCase("TUTORIAL_SIMPLIFICADO_VS_TRADICIONAL")) {
            showSimplificadoVsTradicionalTutorial(context, containerLayout);
            return;
        }
        if (key.equalsIgnoreCase("TUTORIAL_TONOS")) {
            showTonosTutorial(context, containerLayout);
            return;
        }
        if (key.equalsIgnoreCase("TUTORIAL_ESCRIBE_PINYIN")) {
            showEscribePinyinTutorial(context, containerLayout);
            return;
        }
        if (key.equalsIgnoreCase("TUTORIAL_TABLERO")) {
            showTableroTutorial(context, containerLayout);
            return;
        }
        if (key.equalsIgnoreCase("TUTORIAL_HISTORIAL_TRAZOS")) {
            showHistorialTrazosTutorial(context, containerLayout);
            return;
        }
        if (key.equalsIgnoreCase("TUTORIAL_PICTURE_CARDS")) {
            showPictureCardsTutorial(context, containerLayout);
            return;
        }
        if (key.equalsIgnoreCase("TUTORIAL_MULTICARD")) {
            showMultiCardTutorial(context, containerLayout);
            return;
        }
        if (key.equalsIgnoreCase("TUTORIAL_PAIR_CARD")) {
            showPairCardTutorial(context, containerLayout);
            return;
        }
        if (key.equalsIgnoreCase("TUTORIAL_PINYIN_CARD")) {
            showPinyinCardTutorial(context, containerLayout);
            return;
        }
        // The last three keys use an else-if chain instead of early returns; the effect is the
        // same because no statement follows the chain.
        if (key.equalsIgnoreCase("TUTORIAL_HANZI_CARD")) {
            showHanziCardTutorial(context, containerLayout);
        } else if (key.equalsIgnoreCase("TUTORIAL_SPEAKING")) {
            showSpeakingTutorial(context, containerLayout);
        } else if (key.equalsIgnoreCase("TUTORIAL_GAMES_SENTENCES")) {
            showSentenceGamesTutorial(context, containerLayout);
        }
    }

    /**
     * Swaps a label's text with a pause. The view is set to GONE at once, and after
     * BaseApplication.TIME_PAGE_ANIMATION milliseconds the posted Runnable sets the new text and
     * shows the view again. The delay runs on the view's message queue, so the text changes after
     * this method has returned. If two taps arrive within the delay, both Runnables run in the
     * order they were posted, and the text from the second one is what stays on screen.
     */
    private static void animateAndChangeText(final TextView textView, final String text) {
        // Hiding the label first means the old text is never seen being replaced in place; the
        // label stays hidden for the whole delay.
        textView.setVisibility(View.GONE);
        textView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs through the view's own handler on the UI thread, so setting text and
                // visibility here is allowed.
                textView.setText(text);
                textView.setVisibility(View.VISIBLE);
            }
        }, BaseApplication.TIME_PAGE_ANIMATION);
    }

    /**
     * Three-step welcome sequence, and the only one that also uses the title label and the sub
     * label. The first screen welcomes the user by app name. The first tap dims the overlay, hides
     * the title and sub label and switches to tutorialMainActivity1. The second tap shows
     * tutorialMainActivity2, and the third tap closes the overlay and saves
     * TUTORIAL_MAIN_ACTIVITY. An exception during setup is reported as ERROR_TUTORIAL instead of
     * being thrown to the caller.
     */
    public static void showMainActivityTutorial(Context context, final RelativeLayout containerLayout) {
        try {
            // The anonymous listener below captures this copy; the listener can only reach final
            // or effectively final locals.
            final Context ctx = context;
            final TextView lblTutorialTitle = (TextView) containerLayout.findViewById(R.id.lblTutorialTitle);
            final TextView lblTutorialText = (TextView) containerLayout.findViewById(R.id.lblTutorialText);
            // Fonts are applied before any text is set: the body uses PRODUCT_SANS_REGULAR and the
            // title uses JONAS.
            APETypeFace.setTypeface(lblTutorialText, BaseApplication.Fonts.PRODUCT_SANS_REGULAR);
            APETypeFace.setTypeface(lblTutorialTitle, BaseApplication.Fonts.JONAS);
            lblTutorialTitle.setVisibility(View.VISIBLE);
            // If lblTutorialText is not found, nothing more is set up: the overlay keeps its
            // previous visibility, page is not reset and no click listener is installed.
            if (lblTutorialText != null) {
                // When APP_ID is above 7, String.replace swaps every literal occurrence of the hsk
                // string in the app name for the yct string before display. When APP_ID is 7 or
                // below, the app name is shown as stored.
                if (BaseApplication.APP_ID > 7) {
                    // The welcome line and the app name sit inside one bold tag and go through
                    // APEHtmlUtil.fromHtml, so the whole first screen is rendered from markup, not
                    // set as plain text.
                    lblTutorialText.setText(APEHtmlUtil.fromHtml("<b>" + ctx.getString(R.string.welcomeTutorial) + "\n" + ctx.getString(R.string.app_name).replace(ctx.getString(R.string.hsk), ctx.getString(R.string.yct)) + "</b>"));
                } else {
                    lblTutorialText.setText(APEHtmlUtil.fromHtml("<b>" + ctx.getString(R.string.welcomeTutorial) + "\n" + ctx.getString(R.string.app_name) + "</b>"));
                }
                // The container is shown only after its text is ready, so the overlay never
                // appears with an empty or stale label.
                containerLayout.setVisibility(View.VISIBLE);
                lblTutorialText.setVisibility(View.VISIBLE);
                // The counter starts at 1 so that the first tap lands on case 1. It is set before
                // the listener exists, so no tap can read a value left by another tutorial.
                page = 1;
                // The sub label is looked up only here, so only this sequence needs it in the
                // layout.
                final TextView lblTutorialTextSub = (TextView) containerLayout.findViewById(R.id.lblTutorialTextSub);
                lblTutorialTextSub.setText(ctx.getString(R.string.pushOnScreen));
                // The sub label appears 500 ms after setup, on a fixed delay separate from
                // TIME_PAGE_ANIMATION.
                lblTutorialTextSub.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lblTutorialTextSub.setVisibility(View.VISIBLE);
                    }
                }, 500);
                // The listener is attached to the whole container, so a tap anywhere on the
                // overlay advances the step. Setting a new listener replaces any listener a
                // previous tutorial left on the same layout.
                containerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Trace: page starts at 1. The first tap shows text 1 and page becomes 2.
                        // The second tap shows text 2 and page becomes 3. The third tap finishes
                        // and page becomes 4. Later taps match no case, so they only keep
                        // incrementing page.
                        switch (Tutorial.page) {
                            case 1:
                                // On the first tap only, the whole overlay fades from full opacity
                                // to 80% over 300 ms; later steps leave alpha at 0.8.
                                ObjectAnimator.ofFloat(containerLayout, "alpha", 1.0f, 0.8f).setDuration(300L).start();
                                Tutorial.animateAndChangeText(lblTutorialText, ctx.getString(R.string.tutorialMainActivity1));
                                // INVISIBLE keeps the space that the title and sub label occupied,
                                // so the body text does not move when they disappear.
                                lblTutorialTextSub.setVisibility(View.INVISIBLE);
                                lblTutorialTitle.setVisibility(View.INVISIBLE);
                                break;
                            case 2:
                                Tutorial.animateAndChangeText(lblTutorialText, ctx.getString(R.string.tutorialMainActivity2));
                                break;
                            case 3:
                                // The last step passes its own upper-case key string, so the saved
                                // key is the same no matter which casing reached showTutorial.
                                Tutorial.finishTutorialScreen(ctx, "TUTORIAL_MAIN_ACTIVITY", containerLayout);
                                break;
                        }
                        // Incremented after the switch in every case, including the finishing one,
                        // so a later tap never re-enters the finishing case and never saves the
                        // key a second time.
                        Tutorial.page++;
                    }
                });
            }
        } catch (Exception e) {
            // Only errors raised during setup are caught here. The click listener runs later,
            // outside this try, so errors thrown inside onClick do not pass through this block.
            TrackEvents.Companion.getInstance().trackError(context, "ERROR_TUTORIAL");
        }
    }

    /**
     * Two-step games tutorial; every show method below repeats this pattern with its own strings
     * and key. tutorialJuegos1 is shown at once, the first tap dims the overlay and switches to
     * tutorialJuegos2, and the second tap closes the overlay and saves TUTORIAL_JUEGOS. Unlike the
     * main-activity sequence, it uses only lblTutorialText and does not null-check it, so a
     * missing label ends in the catch block no later than setText.
     */
    public static void showJuegosTutorial(Context context, final RelativeLayout containerLayout) {
        try {
            final Context ctx = context;
            final TextView lblTutorialText = (TextView) containerLayout.findViewById(R.id.lblTutorialText);
            APETypeFace.setTypeface(lblTutorialText, BaseApplication.Fonts.PRODUCT_SANS_REGULAR);
            // The first text is set directly, without the hide-and-delay of animateAndChangeText,
            // so it is already in place when the overlay appears.
            lblTutorialText.setText(ctx.getString(R.string.tutorialJuegos1));
            containerLayout.setVisibility(View.VISIBLE);
            lblTutorialText.setVisibility(View.VISIBLE);
            // Resets the shared counter, which an earlier tutorial may have left at 3 or higher.
            page = 1;
            containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Trace: a tap on page 1 changes the text and makes page 2. A tap on page 2
                    // finishes and makes page 3. From then on, taps fall through the switch
                    // without effect.
                    switch (Tutorial.page) {
                        case 1:
                            ObjectAnimator.ofFloat(containerLayout, "alpha", 1.0f, 0.8f).setDuration(300L).start();
                            Tutorial.animateAndChangeText(lblTutorialText, ctx.getString(R.string.tutorialJuegos2));
                            break;
                        case 2:
                            // This is the only point where the overlay closes and the key is
                            // stored; leaving the screen before this tap records nothing for
                            // TUTORIAL_JUEGOS.
                            Tutorial.finishTutorialScreen(ctx, "TUTORIAL_JUEGOS", containerLayout);
                            break;
                    }
                    Tutorial.page++;
                }
            });
        } catch (Exception e) {
            // The exception object itself is dropped; trackError receives only the context and the
            // fixed ERROR_TUTORIAL label.
            TrackEvents.Companion.getInstance().trackError(context, "ERROR_TUTORIAL");
        }
    }

    /**
     * Same two-step flow for sentence games: tutorialSentenceGames1 at setup,
     * tutorialSentenceGames2 after the first tap, and TUTORIAL_GAMES_SENTENCES saved on the second
     * tap. showTutorial reaches it through the last branch of its else-if chain.
     */
    public static void showSentenceGamesTutorial(Context context, final RelativeLayout containerLayout) {
        try {
            final Context ctx = context;
            final TextView lblTutorialText = (TextView) containerLayout.findViewById(R.id.lblTutorialText);
            APETypeFace.setTypeface(lblTutorialText, BaseApplication.Fonts.PRODUCT_SANS_REGULAR);
            lblTutorialText.setText(ctx.getString(R.string.tutorialSentenceGames1));
            containerLayout.setVisibility(View.VISIBLE);
            lblTutorialText.setVisibility(View.VISIBLE);
            page = 1;
            containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (Tutorial.page) {
                        case 1:
                            ObjectAnimator.ofFloat(containerLayout, "alpha", 1.0f, 0.8f).setDuration(300L).start();
                            Tutorial.animateAndChangeText(lblTutorialText, ctx.getString(R.string.tutorialSentenceGames2));
                            break;
                        case 2:
                            Tutorial.finishTutorialScreen(ctx, "TUTORIAL_GAMES_SENTENCES", containerLayout);
                            break;
                    }
                    Tutorial.page++;
                }
            });
        } catch (Exception e) {
            TrackEvents.Companion.getInstance().trackError(context, "ERROR_TUTORIAL");
        }
    }

    /**
     * Two-step picture-card games tutorial: picturecard_games_tutorial1 at setup,
     * picturecard_games_tutorial2 after the first tap, and the overlay closed on the second tap.
     * The key it stores, TUTORIAL_JUEGOS_PICTURECARDS, is a different string from
     * TUTORIAL_PICTURE_CARDS, so the two picture-card sequences are recorded as viewed separately.
     */
    public static void showJuegosPicturecardsTutorial(Context context, final RelativeLayout containerLayout) {
        try {
            final Context ctx = context;
            final TextView lblTutorialText = (TextView) containerLayout.findViewById(R.id.lblTutorialText);
            APETypeFace.setTypeface(lblTutorialText, BaseApplication.Fonts.PRODUCT_SANS_REGULAR);
            lblTutorialText.setText(ctx.getString(R.string.picturecard_games_tutorial1));
            containerLayout.setVisibility(View.VISIBLE);
            lblTutorialText.setVisibility(View.VISIBLE);
            page = 1;
            // Each call creates a new anonymous listener that holds ctx, containerLayout and the
            // label, so they stay reachable for as long as the layout keeps this listener.
            containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (Tutorial.page) {
                        case 1:
                            ObjectAnimator.ofFloat(containerLayout, "alpha", 1.0f, 0.8f).setDuration(300L).start();
                            Tutorial.animateAndChangeText(lblTutorialText, ctx.getString(R.string.picturecard_games_tutorial2));
                            break;
                        case 2:
                            Tutorial.finishTutorialScreen(ctx, "TUTORIAL_JUEGOS_PICTURECARDS", containerLayout);
                            break;
                    }
                    Tutorial.page++;
                }
            });
        } catch (Exception e) {
            TrackEvents.Companion.getInstance().trackError(context, "ERROR_TUTORIAL");
        }
    }

    /**
     * Two-step tutorial showing tutorialMulticard1 and then tutorialMulticard2, saving
     * TUTORIAL_MULTICARD. As in the other two-step methods, the 300 ms dimming and the text swap
     * start on the same tap, but the new text appears only after TIME_PAGE_ANIMATION.
     */
    public static void showMultiCardTutorial(Context context, final RelativeLayout containerLayout) {
        try {
            final Context ctx = context;
            final TextView lblTutorialText = (TextView) containerLayout.findViewById(R.id.lblTutorialText);
            APETypeFace.setTypeface(lblTutorialText, BaseApplication.Fonts.PRODUCT_SANS_REGULAR);
            lblTutorialText.setText(ctx.getString(R.string.tutorialMulticard1));
            containerLayout.setVisibility(View.VISIBLE);
            lblTutorialText.setVisibility(View.VISIBLE);
            page = 1;
            containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (Tutorial.page) {
                        case 1:
                            ObjectAnimator.ofFloat(containerLayout, "alpha", 1.0f, 0.8f).setDuration(300L).start();
                            Tutorial.animateAndChangeText(lblTutorialText, ctx.getString(R.string.tutorialMulticard2));
                            break;
                        case 2:
                            Tutorial.finishTutorialScreen(ctx, "TUTORIAL_MULTICARD", containerLayout);
                            break;
                    }
                    Tutorial.page++;
                }
            });
        } catch (Exception e) {
            TrackEvents.Companion.getInstance().trackError(context, "ERROR_TUTORIAL");
        }
    }

    /**
     * Two-step tutorial showing tutorialPairCard1 and then tutorialPairCard2, saving
     * TUTORIAL_PAIR_CARD. Calling it directly instead of through showTutorial skips the key match
     * but behaves the same, because the saved key is fixed inside the listener.
     */
    public static void showPairCardTutorial(Context context, final RelativeLayout containerLayout) {
        try {
            final Context ctx = context;
            final TextView lblTutorialText = (TextView) containerLayout.findViewById(R.id.lblTutorialText);
            APETypeFace.setTypeface(lblTutorialText, BaseApplication.Fonts.PRODUCT_SANS_REGULAR);
            lblTutorialText.setText(ctx.getString(R.string.tutorialPairCard1));
            containerLayout.setVisibility(View.VISIBLE);
            lblTutorialText.setVisibility(View.VISIBLE);
            page = 1;
            containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (Tutorial.page) {
                        case 1:
                            ObjectAnimator.ofFloat(containerLayout, "alpha", 1.0f, 0.8f).setDuration(300L).start();
                            Tutorial.animateAndChangeText(lblTutorialText, ctx.getString(R.string.tutorialPairCard2));
                            break;
                        case 2:
                            Tutorial.finishTutorialScreen(ctx, "TUTORIAL_PAIR_CARD", containerLayout);
                            break;
                    }
                    Tutorial.page++;
                }
            });
        } catch (Exception e) {
            TrackEvents.Companion.getInstance().trackError(context, "ERROR_TUTORIAL");
        }
    }

    /**
     * Two-step tutorial showing tutorialPinyinCard1 and then tutorialPinyinCard2, saving
     * TUTORIAL_PINYIN_CARD. Calling it again while it is showing replaces the click listener and
     * resets page to 1, so the sequence restarts at its first text.
     */
    public static void showPinyinCardTutorial(Context context, final RelativeLayout containerLayout) {
        try {
            final Context ctx = context;
            final TextView lblTutorialText = (TextView) containerLayout.findViewById(R.id.lblTutorialText);
            APETypeFace.setTypeface(lblTutorialText, BaseApplication.Fonts.PRODUCT_SANS_REGULAR);
            lblTutorialText.setText(ctx.getString(R.string.tutorialPinyinCard1));
            containerLayout.setVisibility(View.VISIBLE);
            lblTutorialText.setVisibility(View.VISIBLE);
            page = 1;
            containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (Tutorial.page) {
                        case 1:
                            ObjectAnimator.ofFloat(containerLayout, "alpha", 1.0f, 0.8f).setDuration(300L).start();
                            Tutorial.animateAndChangeText(lblTutorialText, ctx.getString(R.string.tutorialPinyinCard2));
                            break;
                        case 2:
                            Tutorial.finishTutorialScreen(ctx, "TUTORIAL_PINYIN_CARD", containerLayout);
                            break;
                    }
                    Tutorial.page++;
                }
            });
        } catch (Exception e) {
            TrackEvents.Companion.getInstance().trackError(context, "ERROR_TUTORIAL");
        }
    }

    /**
     * Two-step tutorial showing tutorialHanziCard1 and then tutorialHanziCard2, saving
     * TUTORIAL_HANZI_CARD. showTutorial reaches it through the first branch of its else-if chain.
     */
    public static void showHanziCardTutorial(Context context, final RelativeLayout containerLayout) {
        try {
            final Context ctx = context;
            final TextView lblTutorialText = (TextView) containerLayout.findViewById(R.id.lblTutorialText);
            APETypeFace.setTypeface(lblTutorialText, BaseApplication.Fonts.PRODUCT_SANS_REGULAR);
            lblTutorialText.setText(ctx.getString(R.string.tutorialHanziCard1));
            containerLayout.setVisibility(View.VISIBLE);
            lblTutorialText.setVisibility(View.VISIBLE);
            page = 1;
            containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (Tutorial.page) {
                        case 1:
                            ObjectAnimator.ofFloat(containerLayout, "alpha", 1.0f, 0.8f).setDuration(300L).start();
                            Tutorial.animateAndChangeText(lblTutorialText, ctx.getString(R.string.tutorialHanziCard2));
                            break;
                        case 2:
                            Tutorial.finishTutorialScreen(ctx, "TUTORIAL_HANZI_CARD", containerLayout);
                            break;
                    }
                    Tutorial.page++;
                }
            });
        } catch (Exception e) {
            TrackEvents.Companion.getInstance().trackError(context, "ERROR_TUTORIAL");
        }
    }

    /**
     * Two-step speaking tutorial. The first text is tutorial1Speaking and the second is
     * tutoial2Speaking; both are looked up by exactly those R.string names. The second tap saves
     * TUTORIAL_SPEAKING.
     */
    public static void showSpeakingTutorial(Context context, final RelativeLayout containerLayout) {
        try {
            final Context ctx = context;
            final TextView lblTutorialText = (TextView) containerLayout.findViewById(R.id.lblTutorialText);
            APETypeFace.setTypeface(lblTutorialText, BaseApplication.Fonts.PRODUCT_SANS_REGULAR);
            lblTutorialText.setText(ctx.getString(R.string.tutorial1Speaking));
            containerLayout.setVisibility(View.VISIBLE);
            lblTutorialText.setVisibility(View.VISIBLE);
            page = 1;
            containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (Tutorial.page) {
                        case 1:
                            ObjectAnimator.ofFloat(containerLayout, "alpha", 1.0f, 0.8f).setDuration(300L).start();
                            Tutorial.animateAndChangeText(lblTutorialText, ctx.getString(R.string.tutoial2Speaking));
                            break;
                        case 2:
                            Tutorial.finishTutorialScreen(ctx, "TUTORIAL_SPEAKING", containerLayout);
                            break;
                    }
                    Tutorial.page++;
                }
            });
        } catch (Exception e) {
            TrackEvents.Companion.getInstance().trackError(context, "ERROR_TUTORIAL");
        }
    }

    /**
     * Two-step multiple-choice tutorial showing tutorialMultiOpcion1 and then
     * tutorialMultiOpcion2. It saves TUTORIAL_MULTI_OPCION, which is stored apart from the pinyin
     * variant below even though the names share a prefix, because finishTutorialScreen receives
     * the whole string.
     */
    public static void showMultiOpcionTutorial(Context context, final RelativeLayout containerLayout) {
        try {
            final Context ctx = context;
            final TextView lblTutorialText = (TextView) containerLayout.findViewById(R.id.lblTutorialText);
            APETypeFace.setTypeface(lblTutorialText, BaseApplication.Fonts.PRODUCT_SANS_REGULAR);
            lblTutorialText.setText(ctx.getString(R.string.tutorialMultiOpcion1));
            containerLayout.setVisibility(View.VISIBLE);
            lblTutorialText.setVisibility(View.VISIBLE);
            page = 1;
            containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (Tutorial.page) {
                        case 1:
                            ObjectAnimator.ofFloat(containerLayout, "alpha", 1.0f, 0.8f).setDuration(300L).start();
                            Tutorial.animateAndChangeText(lblTutorialText, ctx.getString(R.string.tutorialMultiOpcion2));
                            break;
                        case 2:
                            Tutorial.finishTutorialScreen(ctx, "TUTORIAL_MULTI_OPCION", containerLayout);
                            break;
                    }
                    Tutorial.page++;
                }
            });
        } catch (Exception e) {
            TrackEvents.Companion.getInstance().trackError(context, "ERROR_TUTORIAL");
        }
    }

    /**
     * Pinyin variant of the multiple-choice tutorial: tutorialMultiOpcionPinyin1 at setup,
     * tutorialMultiOpcionPinyin2 after the first tap, and TUTORIAL_MULTI_OPCION_PINYIN saved on
     * the second tap.
     */
    public static void showMultiOpcionPinyinTutorial(Context context, final RelativeLayout containerLayout) {
        try {
            final Context ctx = context;
            final TextView lblTutorialText = (TextView) containerLayout.findViewById(R.id.lblTutorialText);
            APETypeFace.setTypeface(lblTutorialText, BaseApplication.Fonts.PRODUCT_SANS_REGULAR);
            lblTutorialText.setText(ctx.getString(R.string.tutorialMultiOpcionPinyin1));
            containerLayout.setVisibility(View.VISIBLE);
            lblTutorialText.setVisibility(View.VISIBLE);
            page = 1;
            containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (Tutorial.page) {
                        case 1:
                            ObjectAnimator.ofFloat(containerLayout, "alpha", 1.0f, 0.8f).setDuration(300L).start();
                            Tutorial.animateAndChangeText(lblTutorialText, ctx.getString(R.string.tutorialMultiOpcionPinyin2));
                            break;
                        case 2:
                            Tutorial.finishTutorialScreen(ctx, "TUTORIAL_MULTI_OPCION_PINYIN", containerLayout);
                            break;
                    }
                    Tutorial.page++;
                }
            });
        } catch (Exception e) {
            TrackEvents.Companion.getInstance().trackError(context, "ERROR_TUTORIAL");
        }
    }

    /**
     * Two-step tutorial showing tutorialEscribePinyin1 and then tutorialEscribePinyin2, saving
     * TUTORIAL_ESCRIBE_PINYIN when the overlay closes.
     */
    public static void showEscribePinyinTutorial(Context context, final RelativeLayout containerLayout) {
        try {
            final Context ctx = context;
            final TextView lblTutorialText = (TextView) containerLayout.findViewById(R.id.lblTutorialText);
            APETypeFace.setTypeface(lblTutorialText, BaseApplication.Fonts.PRODUCT_SANS_REGULAR);
            lblTutorialText.setText(ctx.getString(R.string.tutorialEscribePinyin1));
            containerLayout.setVisibility(View.VISIBLE);
            lblTutorialText.setVisibility(View.VISIBLE);
            page = 1;
            containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (Tutorial.page) {
                        case 1:
                            ObjectAnimator.ofFloat(containerLayout, "alpha", 1.0f, 0.8f).setDuration(300L).start();
                            Tutorial.animateAndChangeText(lblTutorialText, ctx.getString(R.string.tutorialEscribePinyin2));
                            break;
                        case 2:
                            Tutorial.finishTutorialScreen(ctx, "TUTORIAL_ESCRIBE_PINYIN", containerLayout);
                            break;
                    }
                    Tutorial.page++;
                }
            });
        } catch (Exception e) {
            TrackEvents.Companion.getInstance().trackError(context, "ERROR_TUTORIAL");
        }
    }

    /**
     * Two-step tutorial showing tutorialRellenaHueco1 and then tutorialRellenaHueco2, saving
     * TUTORIAL_RELLENA_HUECO on the second tap.
     */
    public static void showRellenaHuecoTutorial(Context context, final RelativeLayout containerLayout) {
        try {
            final Context ctx = context;
            final TextView lblTutorialText = (TextView) containerLayout.findViewById(R.id.lblTutorialText);
            APETypeFace.setTypeface(lblTutorialText, BaseApplication.Fonts.PRODUCT_SANS_REGULAR);
            lblTutorialText.setText(ctx.getString(R.string.tutorialRellenaHueco1));
            containerLayout.setVisibility(View.VISIBLE);
            lblTutorialText.setVisibility(View.VISIBLE);
            page = 1;
            containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (Tutorial.page) {
                        case 1:
                            ObjectAnimator.ofFloat(containerLayout, "alpha", 1.0f, 0.8f).setDuration(300L).start();
                            Tutorial.animateAndChangeText(lblTutorialText, ctx.getString(R.string.tutorialRellenaHueco2));
                            break;
                        case 2:
                            Tutorial.finishTutorialScreen(ctx, "TUTORIAL_RELLENA_HUECO", containerLayout);
                            break;
                    }
                    Tutorial.page++;
                }
            });
        } catch (Exception e) {
            TrackEvents.Companion.getInstance().trackError(context, "ERROR_TUTORIAL");
        }
    }

    /**
     * Two-step tutorial showing tutorialOrdenaFrase1 and then tutorialOrdenaFrase2, saving
     * TUTORIAL_ORDENA_FRASE on the second tap.
     */
    public static void showOrdenaFraseTutorial(Context context, final RelativeLayout containerLayout) {
        try {
            final Context ctx = context;
            final TextView lblTutorialText = (TextView) containerLayout.findViewById(R.id.lblTutorialText);
            APETypeFace.setTypeface(lblTutorialText, BaseApplication.Fonts.PRODUCT_SANS_REGULAR);
            lblTutorialText.setText(ctx.getString(R.string.tutorialOrdenaFrase1));
            containerLayout.setVisibility(View.VISIBLE);
            lblTutorialText.setVisibility(View.VISIBLE);
            page = 1;
            containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (Tutorial.page) {
                        case 1:
                            ObjectAnimator.ofFloat(containerLayout, "alpha", 1.0f, 0.8f).setDuration(300L).start();
                            Tutorial.animateAndChangeText(lblTutorialText, ctx.getString(R.string.tutorialOrdenaFrase2));
                            break;
                        case 2:
                            Tutorial.finishTutorialScreen(ctx, "TUTORIAL_ORDENA_FRASE", containerLayout);
                            break;
                    }
                    Tutorial.page++;
                }
            });
        } catch (Exception e) {
            TrackEvents.Companion.getInstance().trackError(context, "ERROR_TUTORIAL");
        }
    }

    /**
     * Two-step tutorial showing tutorialTrazos1 and then tutorialTrazos2. The key it saves,
     * TUTORIAL_TRAZOS, is a separate string from TUTORIAL_CONTADOR_TRAZOS and
     * TUTORIAL_HISTORIAL_TRAZOS, so viewing one of these tutorials does not mark the others.
     */
    public static void showTrazosTutorial(Context context, final RelativeLayout containerLayout) {
        try {
            final Context ctx = context;
            final TextView lblTutorialText = (TextView) containerLayout.findViewById(R.id.lblTutorialText);
            APETypeFace.setTypeface(lblTutorialText, BaseApplication.Fonts.PRODUCT_SANS_REGULAR);
            lblTutorialText.setText(ctx.getString(R.string.tutorialTrazos1));
            containerLayout.setVisibility(View.VISIBLE);
            lblTutorialText.setVisibility(View.VISIBLE);
            page = 1;
            containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (Tutorial.page) {
                        case 1:
                            ObjectAnimator.ofFloat(containerLayout, "alpha", 1.0f, 0.8f).setDuration(300L).start();
                            Tutorial.animateAndChangeText(lblTutorialText, ctx.getString(R.string.tutorialTrazos2));
                            break;
                        case 2:
                            Tutorial.finishTutorialScreen(ctx, "TUTORIAL_TRAZOS", containerLayout);
                            break;
                    }
                    Tutorial.page++;
                }
            });
        } catch (Exception e) {
            TrackEvents.Companion.getInstance().trackError(context, "ERROR_TUTORIAL");
        }
    }

    /**
     * Two-step tutorial showing tutorialHistorialTrazos1 and then tutorialHistorialTrazos2, saving
     * TUTORIAL_HISTORIAL_TRAZOS on the second tap.
     */
    public static void showHistorialTrazosTutorial(Context context, final RelativeLayout containerLayout) {
        try {
            final Context ctx = context;
            final TextView lblTutorialText = (TextView) containerLayout.findViewById(R.id.lblTutorialText);
            APETypeFace.setTypeface(lblTutorialText, BaseApplication.Fonts.PRODUCT_SANS_REGULAR);
            lblTutorialText.setText(ctx.getString(R.string.tutorialHistorialTrazos1));
            containerLayout.setVisibility(View.VISIBLE);
            lblTutorialText.setVisibility(View.VISIBLE);
            page = 1;
            containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (Tutorial.page) {
                        case 1:
                            ObjectAnimator.ofFloat(containerLayout, "alpha", 1.0f, 0.8f).setDuration(300L).start();
                            Tutorial.animateAndChangeText(lblTutorialText, ctx.getString(R.string.tutorialHistorialTrazos2));
                            break;
                        case 2:
                            Tutorial.finishTutorialScreen(ctx, "TUTORIAL_HISTORIAL_TRAZOS", containerLayout);
                            break;
                    }
                    Tutorial.page++;
                }
            });
        } catch (Exception e) {
            TrackEvents.Companion.getInstance().trackError(context, "ERROR_TUTORIAL");
        }
    }

    /**
     * Two-step tutorial showing tutorialTonos1 and then tutorialTonos2, saving TUTORIAL_TONOS on
     * the second tap.
     */
    public static void showTonosTutorial(Context context, final RelativeLayout containerLayout) {
        try {
            final Context ctx = context;
            final TextView lblTutorialText = (TextView) containerLayout.findViewById(R.id.lblTutorialText);
            APETypeFace.setTypeface(lblTutorialText, BaseApplication.Fonts.PRODUCT_SANS_REGULAR);
            lblTutorialText.setText(ctx.getString(R.string.tutorialTonos1));
            containerLayout.setVisibility(View.VISIBLE);
            lblTutorialText.setVisibility(View.VISIBLE);
            page = 1;
            containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (Tutorial.page) {
                        case 1:
                            ObjectAnimator.ofFloat(containerLayout, "alpha", 1.0f, 0.8f).setDuration(300L).start();
                            Tutorial.animateAndChangeText(lblTutorialText, ctx.getString(R.string.tutorialTonos2));
                            break;
                        case 2:
                            Tutorial.finishTutorialScreen(ctx, "TUTORIAL_TONOS", containerLayout);
                            break;
                    }
                    Tutorial.page++;
                }
            });
        } catch (Exception e) {
            TrackEvents.Companion.getInstance().trackError(context, "ERROR_TUTORIAL");
        }
    }

    /**
     * Two-step tutorial showing tutorialTablero1 and then tutorialTablero2, saving
     * TUTORIAL_TABLERO on the second tap.
     */
    public static void showTableroTutorial(Context context, final RelativeLayout containerLayout) {
        try {
            final Context ctx = context;
            final TextView lblTutorialText = (TextView) containerLayout.findViewById(R.id.lblTutorialText);
            APETypeFace.setTypeface(lblTutorialText, BaseApplication.Fonts.PRODUCT_SANS_REGULAR);
            lblTutorialText.setText(ctx.getString(R.string.tutorialTablero1));
            containerLayout.setVisibility(View.VISIBLE);
            lblTutorialText.setVisibility(View.VISIBLE);
            page = 1;
            containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (Tutorial.page) {
                        case 1:
                            ObjectAnimator.ofFloat(containerLayout, "alpha", 1.0f, 0.8f).setDuration(300L).start();
                            Tutorial.animateAndChangeText(lblTutorialText, ctx.getString(R.string.tutorialTablero2));
                            break;
                        case 2:
                            Tutorial.finishTutorialScreen(ctx, "TUTORIAL_TABLERO", containerLayout);
                            break;
                    }
                    Tutorial.page++;
                }
            });
        } catch (Exception e) {
            TrackEvents.Companion.getInstance().trackError(context, "ERROR_TUTORIAL");
        }
    }

    /**
     * Two-step tutorial showing tutorialContadorTrazos1 and then tutorialContadorTrazos2, saving
     * TUTORIAL_CONTADOR_TRAZOS on the second tap.
     */
    public static void showContadorTrazosTutorial(Context context, final RelativeLayout containerLayout) {
        try {
            final Context ctx = context;
            final TextView lblTutorialText = (TextView) containerLayout.findViewById(R.id.lblTutorialText);
            APETypeFace.setTypeface(lblTutorialText, BaseApplication.Fonts.PRODUCT_SANS_REGULAR);
            lblTutorialText.setText(ctx.getString(R.string.tutorialContadorTrazos1));
            containerLayout.setVisibility(View.VISIBLE);
            lblTutorialText.setVisibility(View.VISIBLE);
            page = 1;
            containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (Tutorial.page) {
                        case 1:
                            ObjectAnimator.ofFloat(containerLayout, "alpha", 1.0f, 0.8f).setDuration(300L).start();
                            Tutorial.animateAndChangeText(lblTutorialText, ctx.getString(R.string.tutorialContadorTrazos2));
                            break;
                        case 2:
                            Tutorial.finishTutorialScreen(ctx, "TUTORIAL_CONTADOR_TRAZOS", containerLayout);
                            break;
                    }
                    Tutorial.page++;
                }
            });
        } catch (Exception e) {
            TrackEvents.Companion.getInstance().trackError(context, "ERROR_TUTORIAL");
        }
    }

    /**
     * Two-step tutorial showing tutorialSimplificadoVsTradicional1 and then
     * tutorialSimplificadoVsTradicional2, saving TUTORIAL_SIMPLIFICADO_VS_TRADICIONAL on the
     * second tap.
     */
    public static void showSimplificadoVsTradicionalTutorial(Context context, final RelativeLayout containerLayout) {
        try {
            final Context ctx = context;
            final TextView lblTutorialText = (TextView) containerLayout.findViewById(R.id.lblTutorialText);
            APETypeFace.setTypeface(lblTutorialText, BaseApplication.Fonts.PRODUCT_SANS_REGULAR);
            lblTutorialText.setText(ctx.getString(R.string.tutorialSimplificadoVsTradicional1));
            containerLayout.setVisibility(View.VISIBLE);
            lblTutorialText.setVisibility(View.VISIBLE);
            page = 1;
            containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (Tutorial.page) {
                        case 1:
                            ObjectAnimator.ofFloat(containerLayout, "alpha", 1.0f, 0.8f).setDuration(300L).start();
                            Tutorial.animateAndChangeText(lblTutorialText, ctx.getString(R.string.tutorialSimplificadoVsTradicional2));
                            break;
                        case 2:
                            Tutorial.finishTutorialScreen(ctx, "TUTORIAL_SIMPLIFICADO_VS_TRADICIONAL", containerLayout);
                            break;
                    }
                    Tutorial.page++;
                }
            });
        } catch (Exception e) {
            TrackEvents.Companion.getInstance().trackError(context, "ERROR_TUTORIAL");
        }
    }

    /**
     * Two-step tutorial showing tutorialExpresate1 and then tutorialExpresate2, saving
     * TUTORIAL_EXPRESATE on the second tap.
     */
    public static void showExpresateTutorial(Context context, final RelativeLayout containerLayout) {
        try {
            final Context ctx = context;
            final TextView lblTutorialText = (TextView) containerLayout.findViewById(R.id.lblTutorialText);
            APETypeFace.setTypeface(lblTutorialText, BaseApplication.Fonts.PRODUCT_SANS_REGULAR);
            lblTutorialText.setText(ctx.getString(R.string.tutorialExpresate1));
            containerLayout.setVisibility(View.VISIBLE);
            lblTutorialText.setVisibility(View.VISIBLE);
            page = 1;
            containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (Tutorial.page) {
                        case 1:
                            ObjectAnimator.ofFloat(containerLayout, "alpha", 1.0f, 0.8f).setDuration(300L).start();
                            Tutorial.animateAndChangeText(lblTutorialText, ctx.getString(R.string.tutorialExpresate2));
                            break;
                        case 2:
                            Tutorial.finishTutorialScreen(ctx, "TUTORIAL_EXPRESATE", containerLayout);
                            break;
                    }
                    Tutorial.page++;
                }
            });
        } catch (Exception e) {
            TrackEvents.Companion.getInstance().trackError(context, "ERROR_TUTORIAL");
        }
    }

    /**
     * Two-step characters tutorial. Like the main-activity welcome, it swaps the hsk string for
     * the yct string in its first text when APP_ID is above 7. The second tap saves
     * TUTORIAL_CARACTERES.
     */
    public static void showCaracteresTutorial(Context context, final RelativeLayout containerLayout) {
        try {
            final Context ctx = context;
            final TextView lblTutorialText = (TextView) containerLayout.findViewById(R.id.lblTutorialText);
            APETypeFace.setTypeface(lblTutorialText, BaseApplication.Fonts.PRODUCT_SANS_REGULAR);
            // Example: with APP_ID 8, every occurrence of the hsk string in tutorialCaracteres1
            // becomes the yct string; with APP_ID 7, the text is shown as stored.
            if (BaseApplication.APP_ID > 7) {
                lblTutorialText.setText(ctx.getString(R.string.tutorialCaracteres1).replace(ctx.getString(R.string.hsk), ctx.getString(R.string.yct)));
            } else {
                lblTutorialText.setText(ctx.getString(R.string.tutorialCaracteres1));
            }
            containerLayout.setVisibility(View.VISIBLE);
            lblTutorialText.setVisibility(View.VISIBLE);
            page = 1;
            containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (Tutorial.page) {
                        case 1:
                            ObjectAnimator.ofFloat(containerLayout, "alpha", 1.0f, 0.8f).setDuration(300L).start();
                            // The second text comes from tutorialCaracteres2 without the
                            // hsk-to-yct replacement that the first text receives.
                            Tutorial.animateAndChangeText(lblTutorialText, ctx.getString(R.string.tutorialCaracteres2));
                            break;
                        case 2:
                            Tutorial.finishTutorialScreen(ctx, "TUTORIAL_CARACTERES", containerLayout);
                            break;
                    }
                    Tutorial.page++;
                }
            });
        } catch (Exception e) {
            TrackEvents.Companion.getInstance().trackError(context, "ERROR_TUTORIAL");
        }
    }

    /**
     * Two-step lessons tutorial whose first text is the onlyEnglish string, not a
     * tutorialLecciones resource. The first tap switches to tutorialLecciones2, and the second tap
     * saves TUTORIAL_LECCIONES.
     */
    public static void showLeccionesTutorial(Context context, final RelativeLayout containerLayout) {
        try {
            final Context ctx = context;
            final TextView lblTutorialText = (TextView) containerLayout.findViewById(R.id.lblTutorialText);
            APETypeFace.setTypeface(lblTutorialText, BaseApplication.Fonts.PRODUCT_SANS_REGULAR);
            lblTutorialText.setText(ctx.getString(R.string.onlyEnglish));
            containerLayout.setVisibility(View.VISIBLE);
            lblTutorialText.setVisibility(View.VISIBLE);
            page = 1;
            containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (Tutorial.page) {
                        case 1:
                            ObjectAnimator.ofFloat(containerLayout, "alpha", 1.0f, 0.8f).setDuration(300L).start();
                            Tutorial.animateAndChangeText(lblTutorialText, ctx.getString(R.string.tutorialLecciones2));
                            break;
                        case 2:
                            Tutorial.finishTutorialScreen(ctx, "TUTORIAL_LECCIONES", containerLayout);
                            break;
                    }
                    Tutorial.page++;
                }
            });
        } catch (Exception e) {
            TrackEvents.Companion.getInstance().trackError(context, "ERROR_TUTORIAL");
        }
    }

    /**
     * Two-step tutorial showing tutorialProgresos1 and then tutorialProgresos2, saving
     * TUTORIAL_PROGRESO, the same key showTutorial matches for it.
     */
    public static void showProgresoTutorial(Context context, final RelativeLayout containerLayout) {
        try {
            final Context ctx = context;
            final TextView lblTutorialText = (TextView) containerLayout.findViewById(R.id.lblTutorialText);
            APETypeFace.setTypeface(lblTutorialText, BaseApplication.Fonts.PRODUCT_SANS_REGULAR);
            lblTutorialText.setText(ctx.getString(R.string.tutorialProgresos1));
            containerLayout.setVisibility(View.VISIBLE);
            lblTutorialText.setVisibility(View.VISIBLE);
            page = 1;
            containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (Tutorial.page) {
                        case 1:
                            ObjectAnimator.ofFloat(containerLayout, "alpha", 1.0f, 0.8f).setDuration(300L).start();
                            Tutorial.animateAndChangeText(lblTutorialText, ctx.getString(R.string.tutorialProgresos2));
                            break;
                        case 2:
                            Tutorial.finishTutorialScreen(ctx, "TUTORIAL_PROGRESO", containerLayout);
                            break;
                    }
                    Tutorial.page++;
                }
            });
        } catch (Exception e) {
            TrackEvents.Companion.getInstance().trackError(context, "ERROR_TUTORIAL");
        }
    }

    /**
     * Reached through the TUTORIAL_LOGROS key. It shows tutorialLogros1 and then tutorialLogros2,
     * and saves TUTORIAL_LOGROS on the second tap.
     */
    public static void showTrofeosTutorial(Context context, final RelativeLayout containerLayout) {
        try {
            final Context ctx = context;
            final TextView lblTutorialText = (TextView) containerLayout.findViewById(R.id.lblTutorialText);
            APETypeFace.setTypeface(lblTutorialText, BaseApplication.Fonts.PRODUCT_SANS_REGULAR);
            lblTutorialText.setText(ctx.getString(R.string.tutorialLogros1));
            containerLayout.setVisibility(View.VISIBLE);
            lblTutorialText.setVisibility(View.VISIBLE);
            page = 1;
            containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (Tutorial.page) {
                        case 1:
                            ObjectAnimator.ofFloat(containerLayout, "alpha", 1.0f, 0.8f).setDuration(300L).start();
                            Tutorial.animateAndChangeText(lblTutorialText, ctx.getString(R.string.tutorialLogros2));
                            break;
                        case 2:
                            Tutorial.finishTutorialScreen(ctx, "TUTORIAL_LOGROS", containerLayout);
                            break;
                    }
                    Tutorial.page++;
                }
            });
        } catch (Exception e) {
            TrackEvents.Companion.getInstance().trackError(context, "ERROR_TUTORIAL");
        }
    }

    /**
     * Ends a tutorial in two steps: ChineseAnimations closes the given layout, then
     * ChineseSharedPreferences stores key as viewed. Both calls share one try, so if closing
     * throws, the key is not saved and the error is reported as ERROR_TUTORIAL. Nothing is
     * rethrown, so the caller's page increment still runs afterwards.
     */
    private static void finishTutorialScreen(Context context, String key, RelativeLayout layout) {
        try {
            ChineseAnimations.getInstance().closeTutorialTrophyLayout(context, layout);
            // Saving after closing means a key is stored only once the close call has returned
            // normally.
            ChineseSharedPreferences.getInstance().saveTutorialViewed(context, key);
        } catch (Exception e) {
            TrackEvents.Companion.getInstance().trackError(context, "ERROR_TUTORIAL");
        }
    }

    /**
     * Two-step picture-cards tutorial. It shows tutorialPictureCards1 at setup and
     * tutorialPictureCards3 after the first tap, and saves TUTORIAL_PICTURE_CARDS on the second
     * tap.
     */
    public static void showPictureCardsTutorial(Context context, final RelativeLayout containerLayout) {
        try {
            final Context ctx = context;
            final TextView lblTutorialText = (TextView) containerLayout.findViewById(R.id.lblTutorialText);
            APETypeFace.setTypeface(lblTutorialText, BaseApplication.Fonts.PRODUCT_SANS_REGULAR);
            lblTutorialText.setText(ctx.getString(R.string.tutorialPictureCards1));
            containerLayout.setVisibility(View.VISIBLE);
            lblTutorialText.setVisibility(View.VISIBLE);
            page = 1;
            containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (Tutorial.page) {
                        case 1:
                            ObjectAnimator.ofFloat(containerLayout, "alpha", 1.0f, 0.8f).setDuration(300L).start();
                            Tutorial.animateAndChangeText(lblTutorialText, ctx.getString(R.string.tutorialPictureCards3));
                            break;
                        case 2:
                            Tutorial.finishTutorialScreen(ctx, "TUTORIAL_PICTURE_CARDS", containerLayout);
                            break;
                    }
                    Tutorial.page++;
                }
            });
        } catch (Exception e) {
            // Every show method reports the same ERROR_TUTORIAL label, so the tracked event does
            // not say which tutorial failed.
            TrackEvents.Companion.getInstance().trackError(context, "ERROR_TUTORIAL");
        }
    }
}
