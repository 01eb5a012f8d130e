/*
 * Runs the dictionary tutorial as an overlay inside a RelativeLayout container. The constructor
 * looks up the views, sets DictionaryAppMainActivity.playingTutorial to true and wires the
 * listeners. The int page holds the current step, and a tap on the container moves on according to
 * its value. Nothing here calls tutorialPageTwo, tutorialPageFour or tutorialPageFive, so steps 3,
 * 5 and 6 start only when other code calls them. Most steps hide the text first and change it and
 * page after TIME_PAGE_ANIMATION ms; finishedTutorial saves the viewed flag and returns the
 * ViewPager to item 0.
 */
package com.cyrodor.chineseandroidlibrary.dictionaryapp;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.cyrodor.chineseandroidlibrary.R;
import com.cyrodor.chineseandroidlibrary.base.BaseApplication;
import com.cyrodor.chineseandroidlibrary.utils.ChineseAnimations;
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences;
import com.cyrodor.util.APEHtmlUtil;
import com.cyrodor.views.APETypeFace;

/**
 * Clase que implementa toda la funcionalidad necesaria para los tutoriales del diccionario
 */
class DictionaryAppTutorial {
    private static final String TAG = DictionaryAppTutorial.class.getSimpleName();

    //Constantes privadas
    private static final int TIME_PAGE_ANIMATION = 300;

    //Contexto
    private final Context context;

    //Widgets
    private TextView tutorial1;
    private TextView btnSkipTutorial;
    private TextView btnStartTutorial;
    private TextView lblTutorialTitle;
    private ImageView imgHand;
    private final ViewPager viewPager;
    private final RelativeLayout tutorialContainer;


    //Control del tutorial
    private int page = 0;

    /**
     * Construye el tutorial y lo inicializa
     *
     * @param context          contexto físico
     * @param tutorialContainer contenedor del tutorial
     */
    DictionaryAppTutorial(Context context, RelativeLayout tutorialContainer, ViewPager viewPager) {
        this.viewPager = viewPager;
        this.context = context;
        this.tutorialContainer = tutorialContainer;
        initTutorial();
    }

    /**
     * Inicializa el tutorial cargando todos los elementos;
     */
    private void initTutorial() {
        //Estamos jugando un tutorial
        DictionaryAppMainActivity.playingTutorial = true;

        // The views are looked up inside tutorialContainer rather than the activity, so the
        // container's layout must hold each of these ids.
        tutorial1 = tutorialContainer.findViewById(R.id.lblTutorial1);
        btnSkipTutorial = tutorialContainer.findViewById(R.id.btnSkipTutorial);
        btnStartTutorial = tutorialContainer.findViewById(R.id.btnStartTutorial);
        lblTutorialTitle = tutorialContainer.findViewById(R.id.lblTutorialTitle);
        imgHand = tutorialContainer.findViewById(R.id.imgHand);

        //Cargamos el texto
        tutorial1.setText(APEHtmlUtil.fromHtml("<b>" + context.getString(R.string.welcome_dictionary)+ "</b>"));

        //Cargamos el tutorial
        tutorialContainer.setVisibility(View.VISIBLE);
        tutorial1.setVisibility(View.VISIBLE);
        btnSkipTutorial.setVisibility(View.VISIBLE);
        btnStartTutorial.setVisibility(View.VISIBLE);

        //Los fonts
        APETypeFace.setTypeface(lblTutorialTitle, BaseApplication.Fonts.JONAS);
        // The title gets its own font, and the welcome text and both buttons share one.
        APETypeFace.setTypeface(new TextView[]{tutorial1, btnSkipTutorial, btnStartTutorial}, BaseApplication.Fonts.PRODUCT_SANS_REGULAR);

        //Visibilidades
        lblTutorialTitle.setVisibility(View.VISIBLE);

        //Botones
        btnStartTutorial.setOnClickListener(view -> tutorialPageOne());

        btnSkipTutorial.setOnClickListener(view -> {
            // The skip path clears playingTutorial before finishing, but the page 7 tap calls
            // finishedTutorial without changing it.
            DictionaryAppMainActivity.playingTutorial = false;
            finishedTutorial();
        });

        // Taps are routed by page. Page 0 has no case, so taps before Start do nothing. On pages
        // 2, 4 and 5 a tap only hides the overlay, and the next step waits for an outside call.
        // Example: at page 1 a tap runs tutorialPageOne2, and page becomes 2 after 300 ms.
        tutorialContainer.setOnClickListener(view -> {
            switch (page) {
                case 1:
                    tutorialPageOne2();
                    break;
                case 2:
                    tutorialContainer.setVisibility(View.GONE);
                    imgHand.setVisibility(View.GONE);
                    break;
                case 3:
                    tutorialPageThree();
                    break;
                case 4:
                    tutorialContainer.setVisibility(View.GONE);
                    break;
                case 5:
                    tutorialContainer.setVisibility(View.GONE);
                    break;
                case 6:
                    tutorialPageSeven();
                    break;
                case 7:
                    tutorialContainer.setVisibility(View.GONE);
                    finishedTutorial();
                    break;
            }
        });
    }

    /**
     * Método llamado cuando se han terminado los tutoriales; vuelve a la primera página del viewPager
     */
    void finishedTutorial() {
        tutorialContainer.setVisibility(View.GONE);
        // Saves the viewed state through ChineseSharedPreferences, passing "tutorialViewed" as the
        // key.
        ChineseSharedPreferences.getInstance().saveTutorialViewed(context, "tutorialViewed");
        viewPager.setCurrentItem(0);
    }

    /**
     * Primera página del tutorial
     */
    private void tutorialPageOne() {
        //Ocultamos el tutorial
        lblTutorialTitle.setVisibility(View.GONE);
        tutorial1.setVisibility(View.GONE);
        btnStartTutorial.setVisibility(View.GONE);
        btnSkipTutorial.setVisibility(View.GONE);
        // new Handler() binds to the looper of the calling thread, here the click listener's
        // thread. page stays 0 until the runnable runs, so container taps during those 300 ms are
        // ignored.
        new Handler().postDelayed(() -> {
            //Cargamos el texto y mostramos el tutorial
            APEHtmlUtil.setHtmlText(tutorial1, R.string.tutorial_dictionary_1);
            tutorial1.setVisibility(View.VISIBLE);
            page = 1;
        }, TIME_PAGE_ANIMATION);
    }

    /**
     * Segunda página del tutorial
     */
    private void tutorialPageOne2() {
        //Ocultamos el tutorial
        tutorial1.setVisibility(View.GONE);
        // During the delay page is still 1, so a second quick tap runs this method again and posts
        // another change of text.
        tutorial1.postDelayed(() -> {
            //Cargamos el texto y mostramos el tutorial
            APEHtmlUtil.setHtmlText(tutorial1, R.string.tutorial_dictionary_2);
            tutorial1.setVisibility(View.VISIBLE);
            imgHand.setVisibility(View.VISIBLE);
            page = 2;
        }, TIME_PAGE_ANIMATION);
    }

    /**
     * Tercera página del tutorial
     */
    void tutorialPageTwo() {
        // Unlike the delayed steps, page is set at once. The container was hidden on page 2, so it
        // is shown again here with the scale animation.
        page = 3;
        tutorial1.setText(APEHtmlUtil.fromHtml("<b>" + context.getString(R.string.tutorial_dictionary_3)+ "</b>"));
        ChineseAnimations.getInstance().viewScaleView(tutorialContainer.getContext(), tutorialContainer,
                BaseApplication.SCREEN_WIDTH, BaseApplication.SCREEN_HEIGHT);
        tutorialContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Cuarta página del tutorial
     */
    private void tutorialPageThree() {
        tutorial1.setVisibility(View.GONE);
        // The container is shown again with the scale animation after the delay, and page becomes
        // 4. A later tap only hides it until tutorialPageFour is called.
        tutorial1.postDelayed(() -> {
            APEHtmlUtil.setHtmlText(tutorial1, R.string.tutorial_dictionary_4);
            //Hacemos aparecer el contenedor del tutorial
            ChineseAnimations.getInstance().viewScaleView(tutorialContainer.getContext(), tutorialContainer,
                    BaseApplication.SCREEN_WIDTH, BaseApplication.SCREEN_HEIGHT);
            tutorial1.setVisibility(View.VISIBLE);
            page = 4;
        }, TIME_PAGE_ANIMATION);
    }

    /**
     * Quinta página del tutorial
     */
    void tutorialPageFour() {
        // The text is swapped straight away with no hide and delay, because the container was
        // already hidden on page 4.
        page = 5;
        //Cargamos
        APEHtmlUtil.setHtmlText(tutorial1, R.string.tutorial_dictionary_5);

        //Hacemos aparecer el contenedor del tutorial
        ChineseAnimations.getInstance().viewScaleView(tutorialContainer.getContext(), tutorialContainer,
                BaseApplication.SCREEN_WIDTH, BaseApplication.SCREEN_HEIGHT);
        tutorialContainer.setVisibility(View.VISIBLE);
    }


    /**
     * Sexta página del tutorial
     */
    void tutorialPageFive() {
        // page 6 makes the next container tap run tutorialPageSeven, not just hide the overlay.
        page = 6;
        //Cargamos
        APEHtmlUtil.setHtmlText(tutorial1, R.string.tutorial_dictionary_6);

        //Hacemos aparecer el contenedor del tutorial
        ChineseAnimations.getInstance().viewScaleView(tutorialContainer.getContext(), tutorialContainer,
                BaseApplication.SCREEN_WIDTH, BaseApplication.SCREEN_HEIGHT);
        tutorialContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Última página del tutorial
     */
    private void tutorialPageSeven() {
        //Cargamos
        tutorial1.setVisibility(View.GONE);
        // Shows the tutorial_dictionary_8 string for the last step. Once page is 7, the next tap
        // hides the overlay and finishes the tutorial.
        tutorial1.postDelayed(() -> {
            APEHtmlUtil.setHtmlText(tutorial1, R.string.tutorial_dictionary_8);
            tutorial1.setVisibility(View.VISIBLE);
            page = 7;
        }, TIME_PAGE_ANIMATION);
    }
}
