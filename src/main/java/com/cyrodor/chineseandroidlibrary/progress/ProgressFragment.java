/*
 * Builds one page of a swipeable progress screen, chosen by a page position given to newInstance
 * and restored in onCreateView. Page 0 shows overall XP, six level trophies, category progress
 * bars and a pie chart, all counted from rows in a local SQLite database. Page 1 shows one
 * completion bar per game, and tapping a bar launches that game. Page 2 shows success-to-failure
 * bars read from ChineseSharedPreferences. Positions 3 to 17 show one game's trophy and a list of
 * its most-missed characters or sentences, with a header that slides away as the list scrolls
 * down.
 */
package com.cyrodor.chineseandroidlibrary.progress;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.cyrodor.adapters.recyclerview.APERecyclerViewSpacesItemDecoration;
import com.cyrodor.animation.APETransitionUtil;
import com.cyrodor.chineseandroidlibrary.R;
import com.cyrodor.chineseandroidlibrary.base.BaseApplication;
import com.cyrodor.chineseandroidlibrary.callbacks.OnDictionaryListener;
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter;
import com.cyrodor.chineseandroidlibrary.chinese.ChineseSentence;
import com.cyrodor.chineseandroidlibrary.dictionarylist.DictionaryListAdapter;
import com.cyrodor.chineseandroidlibrary.gamification.GamificationUtil;
import com.cyrodor.chineseandroidlibrary.mvp.adapter.VocabularyAdapter;
import com.cyrodor.chineseandroidlibrary.mvp.callback.OnVocabularyListener;
import com.cyrodor.chineseandroidlibrary.mvp.data.database.ChineseSqlOpenHelper;
import com.cyrodor.chineseandroidlibrary.mvp.util.ChineseScreen;
import com.cyrodor.chineseandroidlibrary.mvp.util.ConstantUtil;
import com.cyrodor.chineseandroidlibrary.mvp.util.TrackEvents;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.PictureCardGamesMenuView;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.BoardGameView;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.MultiOptionGameView;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.MultiOptionPinyinGameView;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.SimVsTraGameView;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.StrokeCountGameView;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.StrokeGameView;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.ToneGameView;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.character.WritePinyinGameView;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.sentences.FillTheGapGameView;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.sentences.OrderSentenceGameView;
import com.cyrodor.chineseandroidlibrary.mvp.view.games.sentences.SpeakingGameView;
import com.cyrodor.chineseandroidlibrary.mvp.view.proversion.ProVersionActivity;
import com.cyrodor.chineseandroidlibrary.mvp.view.vocabulary.VocabularyView;
import com.cyrodor.chineseandroidlibrary.picturecards.PictureCardUtil;
import com.cyrodor.chineseandroidlibrary.utils.AudioUtil;
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences;
import com.cyrodor.views.APETypeFace;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;

import org.eazegraph.lib.charts.PieChart;
import org.eazegraph.lib.models.PieModel;

/**
 * Serves as the listener for both list adapters built in initCharList and initSentenceList. Only
 * the pronunciation, pro-screen, vocabulary and audio-recording callbacks do anything here; the
 * data-loading, starring, update and scroll callbacks are left empty.
 */
public class ProgressFragment extends Fragment implements OnDictionaryListener, OnVocabularyListener
{
    private static final String TAG = "ProgressFragment";

    /**
     * The two constants are distinct markers stored in ultimaAnimacion to remember which header
     * animation ran last; their values carry no other meaning.
     */
    private static final int ANIMACION_MOSTRAR = 1237;
    private static final int ANIMACION_ESCONDER = 5567;
    /**
     * Starts as "shown" because onActivityCreated pushes the list down below the header once, so
     * the first scroll down must run the hide animation rather than a second show.
     */
    private int ultimaAnimacion = ANIMACION_MOSTRAR;
    private RelativeLayout containerListView;
    /**
     * Root of the inflated page, kept so configurePieChart can find the chart and
     * onConfigurationChanged can reload data into the same views.
     */
    private View view;

    /**
     * True while a header show or hide AnimatorSet is running; the scroll listener will not start
     * another one until onAnimationEnd clears it.
     */
    private boolean animando;
    /**
     * Set after the first general-page load so later reloads, such as the one from
     * onConfigurationChanged, do not add the pie slices a second time.
     */
    private boolean progressLoaded;

    //  Dictionary list
    private RecyclerView recyclerView;
    /**
     * Only one of the two adapters is created, depending on whether the game lists characters or
     * sentences; onRecordBtnClicked checks dictionaryAdapter first.
     */
    private DictionaryListAdapter dictionaryAdapter;
    private VocabularyAdapter sentenceAdapter;

    /**
     * Assigned only when a list is built; the scroll listener reads this field, so it always
     * queries the layout manager of the latest list.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Holds 8 only until onCreateView replaces it with the pixel size of the 8dp dimension
     * resource.
     */
    private int verticalSpacing = 8;
    /**
     * Index of the first visible row seen on the previous scroll callback, compared with the new
     * index to tell scrolling up from scrolling down.
     */
    private int currentFirstVisibleItem = 0;
    private TextView lblFooterPlayedTime;
    /**
     * Read once per view creation and passed into every ChineseCharacter and ChineseSentence built
     * in loadProgreso.
     */
    private boolean isTraditionalHanziEnabled;

    private ImageView imgTrofeo;
    /**
     * Direction chosen by the scroll listener just before calling scrollChanges: true means show
     * the header, false means hide it.
     */
    private boolean haciaArriba;
    private LinearLayout containerTrofeo;
    private RelativeLayout noContentLayout;
    private TextView lblNoContent;
    /**
     * A view in the hosting activity, not in this fragment's layout; it is passed to
     * showTrophyInfo and to both adapters as the place to show trophy details.
     */
    private RelativeLayout layoutTrofeo;
    /**
     * Resource id used to find layoutTrofeo in the activity; kept so it can be saved and restored
     * across recreation.
     */
    private int layoutTrofeoResource;
    /**
     * Selects both the layout inflated in onCreateView and the loader run in loadData.
     */
    private int viewPagerPosition;

    /**
     * Set to true in loadProgreso when the game's trophy is unlocked; the trophy click listener
     * reads it at click time.
     */
    private boolean unlockedTrophy = false;
    /**
     * Latched when the list returns to its first row, so the show animation still runs on a later
     * scroll event if one was already in progress.
     */
    private boolean onTopReached = false;
    /**
     * Guards the one-time offset applied by the global layout listener, which fires on every
     * layout pass.
     */
    private boolean animationInit = false;

    /**
     * The arguments are written straight into fields rather than into a Bundle.
     * onSaveInstanceState stores them so a fragment recreated by the system through the empty
     * constructor can restore them in onCreateView.
     */
    public static ProgressFragment newInstance(int viewPagerPosition, int layoutTrofeoResource)
    {
        ProgressFragment progressFragment = new ProgressFragment();
        progressFragment.viewPagerPosition = viewPagerPosition;
        progressFragment.layoutTrofeoResource = layoutTrofeoResource;

        return progressFragment;
    }

    /**
     * Required by the framework to recreate the fragment; a fragment built this way has position 0
     * and resource 0 until the saved state is read.
     */
    public ProgressFragment() {}

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreateView; without them a recreated
        // fragment would fall back to position 0.
        outState.putInt("viewPagerPosition", viewPagerPosition);
        outState.putInt("layoutTrofeoResource", layoutTrofeoResource);
    }

    /**
     * The layouts are inflated with a null parent, which is why the inflate-params lint warning is
     * suppressed.
     */
    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = null;

        // Converts the dimension to pixels here because getResources needs the fragment to be
        // attached.
        verticalSpacing = getResources().getDimensionPixelSize(R.dimen.size_8dp);

        // When there is a saved state, its values replace the fields set by newInstance; on a
        // first creation the newInstance values are used.
        if (savedInstanceState != null)
        {
            viewPagerPosition = savedInstanceState.getInt("viewPagerPosition");
            layoutTrofeoResource = savedInstanceState.getInt("layoutTrofeoResource");
        }

        // Needs an attached activity; the lookup searches the activity's whole view hierarchy, not
        // this fragment's layout.
        layoutTrofeo = getActivity().findViewById(layoutTrofeoResource);

        // Positions 0, 1 and 2 each have their own layout setup. Every other position, including 3
        // to 17, uses the default branch with the trophy header and the failures list.
        switch (viewPagerPosition)
        {
            case 0:     //  PROGRESO GENERAL
                // The general page has no footer text, so its footer label is hidden.
                // loadProgresGeneral still sets its text, which stays invisible.
                view = inflater.inflate(R.layout.fragment_progreso_general, null);

                view.findViewById(R.id.lblFooterPlayedTime).setVisibility(View.GONE);

                APETypeFace.setTypeface(new TextView[]{(TextView) view.findViewById(R.id.lblPuntosXp)}, BaseApplication.Fonts.PRODUCT_SANS_REGULAR);
                APETypeFace.setTypeface(new TextView[]{
                        (TextView) view.findViewById(R.id.lblProgressWords), (TextView) view.findViewById(R.id.lblProgressPinyin),
                        (TextView) view.findViewById(R.id.lblProgressTones), (TextView) view.findViewById(R.id.lblProgressStrokes),
                        (TextView) view.findViewById(R.id.lblProgressTraditional), (TextView) view.findViewById(R.id.lblProgressVocabulary),
                        (TextView) view.findViewById(R.id.lblLevelBadges), (TextView) view.findViewById(R.id.lblProgressProgress)},
                        BaseApplication.Fonts.PRODUCT_SANS_BOLD);

                break;
            case 1:     //  ESTADISTICAS DE CADA JUEGO
                // Pages 1 and 2 share this layout; page 2 then hides or blanks the rows it does
                // not use.
                view = inflater.inflate(R.layout.fragment_progreso_fallos, null);

                APETypeFace.setTypeface(new TextView[]{(TextView) view.findViewById(R.id.lblFooterPlayedTime)}, BaseApplication.Fonts.PRODUCT_SANS_REGULAR);
                APETypeFace.setTypeface(new TextView[]{
                        (TextView) view.findViewById(R.id.lblProgressMultiOption), (TextView) view.findViewById(R.id.lblProgressMultiOptionPinyin),
                        (TextView) view.findViewById(R.id.lblProgressBoardGame), (TextView) view.findViewById(R.id.lblProgressTones),
                        (TextView) view.findViewById(R.id.lblProgressFillTheGap), (TextView) view.findViewById(R.id.lblProgressSentenceStructure),
                        (TextView) view.findViewById(R.id.lblProgressPronunciation), (TextView) view.findViewById(R.id.lblProgressWritePinyin),
                        (TextView) view.findViewById(R.id.lblProgressStrokes), (TextView) view.findViewById(R.id.lblProgressStrokeCount),
                        (TextView) view.findViewById(R.id.lblProgressStrokeCountTraditional), (TextView) view.findViewById(R.id.lblProgressMultiCard),
                        (TextView) view.findViewById(R.id.lblProgressPairCard), (TextView) view.findViewById(R.id.lblProgressPinyinCard),
                        (TextView) view.findViewById(R.id.lblProgressHanziCard), (TextView) view.findViewById(R.id.lblProgressSimplifiedVsTraditional)},
                        BaseApplication.Fonts.PRODUCT_SANS_BOLD);

                break;
            case 2:     //  TODOS LOS FALLOS
                // Same layout as page 1, but its bars are filled with success and failure ratios
                // by loadProgressErrors instead of completion counts.
                view = inflater.inflate(R.layout.fragment_progreso_fallos, null);

                APETypeFace.setTypeface(new TextView[]{(TextView) view.findViewById(R.id.lblFooterPlayedTime)}, BaseApplication.Fonts.PRODUCT_SANS_REGULAR);
                APETypeFace.setTypeface(new TextView[]{
                        (TextView) view.findViewById(R.id.lblProgressMultiOption), (TextView) view.findViewById(R.id.lblProgressMultiOptionPinyin),
                        (TextView) view.findViewById(R.id.lblProgressBoardGame), (TextView) view.findViewById(R.id.lblProgressTones),
                        (TextView) view.findViewById(R.id.lblProgressFillTheGap), (TextView) view.findViewById(R.id.lblProgressSentenceStructure),
                        (TextView) view.findViewById(R.id.lblProgressPronunciation), (TextView) view.findViewById(R.id.lblProgressWritePinyin),
                        (TextView) view.findViewById(R.id.lblProgressStrokeCount), (TextView) view.findViewById(R.id.lblProgressStrokeCountTraditional),
                        (TextView) view.findViewById(R.id.lblProgressMultiCard), (TextView) view.findViewById(R.id.lblProgressPairCard),
                        (TextView) view.findViewById(R.id.lblProgressPinyinCard), (TextView) view.findViewById(R.id.lblProgressHanziCard),
                        (TextView) view.findViewById(R.id.lblProgressSimplifiedVsTraditional)},
                        BaseApplication.Fonts.PRODUCT_SANS_BOLD);

                // The stroke-drawing game has no success or failure counter keys in
                // loadProgressErrors, so its row is removed entirely on this page.
                view.findViewById(R.id.lblProgressStrokes).setVisibility(View.GONE);
                view.findViewById(R.id.progressBarStrokes).setVisibility(View.GONE);

                // The empty row is made INVISIBLE rather than GONE, so it keeps its space in the
                // layout while showing nothing.
                view.findViewById(R.id.lblProgressEmpty).setVisibility(View.INVISIBLE);
                view.findViewById(R.id.progressBarEmpty).setVisibility(View.INVISIBLE);

                break;
            // Per-game pages for positions 3 to 17. Only this branch assigns imgTrofeo,
            // recyclerView, containerTrofeo and containerListView; the other pages leave them
            // null, which scrollChanges and onActivityCreated check for.
            default:        //  PROGRESO POR JUEGO
                view = inflater.inflate(R.layout.fragment_progreso, null);
                // Prepares the empty-state panel with the default "no stats" text; loadProgreso
                // may replace the text and make the panel visible.
                initLayoutEmptyList(view, R.drawable.ico_cat_3);

                imgTrofeo = view.findViewById(R.id.imgTrofeo);

                recyclerView = view.findViewById(R.id.recyclerView);
                // Turns list scrolling into header show and hide calls. The first visible row
                // index is compared with the one from the previous callback: going from a row
                // above 0 back to row 0 requests "show", and any increase requests "hide".
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
                {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState)
                    {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
                    {
                        super.onScrolled(recyclerView, dx, dy);

                        // Relies on linearLayoutManager having been set by initCharList or
                        // initSentenceList before the list can scroll.
                        int visibleItem = linearLayoutManager.findFirstVisibleItemPosition();

                        // Example: the previous first row was 3 and now it is 0, so the top has
                        // been reached. The flag stays set until the show animation can start.
                        if (currentFirstVisibleItem > 0 && visibleItem == 0)
                            onTopReached = true;

                        // Showing has priority over hiding. If an animation is running,
                        // onTopReached stays true and is handled on the next scroll callback.
                        if (onTopReached && !animando)
                        {
                            onTopReached = false;
                            haciaArriba = true;
                            scrollChanges();
                        }
                        else if (currentFirstVisibleItem < visibleItem && !animando)
                        {
                            // Example: the first visible row moves from 2 to 3, so the header is
                            // asked to slide away. scrollChanges ignores the request if the header
                            // is already hidden.
                            haciaArriba = false;
                            scrollChanges();
                        }

                        // Updated on every callback, whether or not an animation started, so the
                        // next comparison uses the latest position.
                        currentFirstVisibleItem = visibleItem;
                    }
                });

                containerTrofeo = view.findViewById(R.id.containerTrofeo);
                containerListView = view.findViewById(R.id.containerListView);

                APETypeFace.setTypeface(new TextView[]{(TextView) view.findViewById(R.id.lblFooterPlayedTime), (TextView) view.findViewById(R.id.lblCabeceraListaFallos)},
                                        BaseApplication.Fonts.PRODUCT_SANS_REGULAR);

                break;
        }

        // Every layout used above contains this id, so the field is set on every page even where
        // the label is hidden.
        lblFooterPlayedTime = view.findViewById(R.id.lblFooterPlayedTime);

        // Must run before loadData, because loadProgreso passes this value into each list item it
        // builds.
        isTraditionalHanziEnabled = ChineseSharedPreferences.getInstance().isTraditionHanziGamesEnabled(getActivity());

        // Data is loaded synchronously while the view is created, including all database reads.
        loadData(view);

        return view;
    }

    /**
     * Starts the per-game page with the header visible and the list pushed down by the header's
     * height. The offset waits for a layout pass because getHeight is 0 before the view is
     * measured.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        if (containerListView != null)
        {
            // The listener is never removed, so it runs on every layout pass; the animationInit
            // flag makes every run after the first do nothing.
            containerListView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {

                if (!animationInit)
                {
                    animationInit = true;

                    // A zero-duration animation simply sets translationY to the header height.
                    // This matches the end state of the "show" animation in scrollChanges, so
                    // later animations start from the correct position.
                    ObjectAnimator.ofFloat(containerListView, "translationY", 0, containerTrofeo.getHeight()).setDuration(0).start();
                }
            });
        }
    }

    /**
     * The dictionary and vocabulary loading callbacks are not used here; this fragment builds its
     * lists itself in loadProgreso.
     */
    @Override
    public void onPreDataLoaded() {}

    @Override
    public void onPostDataLoaded(ArrayList<ChineseSentence> sentencesList) {}

    @Override
    public void onPostDataLoaded(ArrayList<ChineseCharacter> characterList, String textToSearch) {}

    /**
     * Launching the speaking game is limited to the pro version; other users are sent to the pro
     * screen through onShowOnlyInPro.
     */
    @Override
    public void onOpenPronunciationGame(@org.jetbrains.annotations.Nullable ChineseSentence chineseSentence)
    {
        if (BaseApplication.PRO_VERSION)
        {
            // The speaking game is started 300 ms after the callback on a new Handler for the
            // calling thread.
            new Handler().postDelayed(() -> {

                Intent speakingIntent = new Intent(getActivity(), SpeakingGameView.class);
                // Passes the sentence's audio value under the extra key that the speaking game
                // reads to choose what to open.
                speakingIntent.putExtra("CARACTERER_TO_OPEN", chineseSentence.getAudio());
                startActivity(speakingIntent);
                APETransitionUtil.slidLeft(getActivity());

            }, 300);
        }
        else
            onShowOnlyInPro();
    }

    @Override
    public void onAdminMode(@org.jetbrains.annotations.Nullable ChineseSentence chineseSentence) {}

    /**
     * Opens the pro-version screen with a fixed "modo" extra and an upward slide transition;
     * openProScreen does the same without the extra.
     */
    @Override
    public void onShowOnlyInPro()
    {
        Intent proIntent = new Intent(getActivity(), ProVersionActivity.class);
        proIntent.putExtra("modo", 4356);
        startActivity(proIntent);
        APETransitionUtil.slidUp(getActivity());
    }

    @Override
    public void onStarred(int position) {}

    @Override
    public void onUpdate() {}

    @Override
    public void onScrollToPosition(int position) {}

    /**
     * Fills the empty-state panel of the per-game layout with the default "no stats" text and the
     * given icon. loadProgreso shows the panel and may change the text later.
     */
    private void initLayoutEmptyList(View view, int resourceImg)
    {
        noContentLayout = view.findViewById(R.id.noContentLayout);
        lblNoContent = view.findViewById(R.id.lblNoContent);
        // This default text stays when a game has no failures and no answers; loadProgreso
        // replaces it when there are answers but no failures.
        lblNoContent.setText(getString(R.string.noStats));
        ImageView imgNoContent = view.findViewById(R.id.imgNoContent);
        imgNoContent.setImageResource(resourceImg);
        APETypeFace.setTypeface(lblNoContent, BaseApplication.Fonts.PRODUCT_SANS_REGULAR);
    }

    /**
     * Dispatches on viewPagerPosition. Positions 3 to 17 call loadProgreso with the game's
     * failures table, its answer and failure counter keys, a numeric failure type matched against
     * Fallos.fallos_game, an index into the ConstantUtil trophy arrays, whether the game lists
     * characters (true) or sentences (false), and the key for its played time.
     */
    private void loadData(View view)
    {
        // Any position outside 0 to 17 loads nothing and leaves the default layout with its
        // empty-state panel hidden.
        switch (viewPagerPosition)
        {
            case 0:     //  PROGRESO GENERAL
                loadProgresGeneral(view);
                // Set only after the first general load, so the pie chart is built once per
                // fragment instance even when onConfigurationChanged calls loadData again.
                progressLoaded = true;
                break;
            case 1:     //  ESTADISTICAS DE CADA JUEGO
                loadGameProgress(view);
                break;
            case 2:     //  TODOS LOS FALLOS
                loadProgressErrors(view);
                break;
            case 3:     //  FALLOS DE MULTIOPCION
                // Example: the multi-option page uses failure type 1, so the list shows Fallos
                // rows with fallos_game=1, and it uses trophy index 8 in every ConstantUtil trophy
                // array.
                loadProgreso("Multi_Opcion", "Caracteres", "PROGRESO_MULTI_OPCION", "PROGRESO_MULTI_OPCION_MAX",
                             "CONTADOR_ACIERTOS_MULTI_OPCION", "CONTADOR_FALLOS_MULTI_OPCION", 1, 8, true,
                             "TIME_PLAYED_MULTIOPCION");
                break;
            case 4:     //  FALLOS DE MULTIOPCION PINYIN
                loadProgreso("Multi_Opcion_Pinyin", "Caracteres", "PROGRESO_MULTI_OPCION_PINYIN", "PROGRESO_MULTI_OPCION_PINYIN_MAX",
                             "CONTADOR_ACIERTOS_MULTI_OPCION_PINYIN", "CONTADOR_FALLOS_MULTI_OPCION_PINYIN", 2, 9, true,
                             "TIME_PLAYED_MULTIOPCION_PINYIN");
                break;
            case 5:     //  FALLOS DE TABLERO
                loadProgreso("Tablero", "Caracteres", "PROGRESO_TABLERO", "PROGRESO_TABLERO_MAX",
                             "CONTADOR_ACIERTOS_TABLERO", "CONTADOR_FALLOS_TABLERO", 8, 12, true,
                             "TIME_PLAYED_JUEGO_DE_MESA");
                break;
            case 6:     //  FALLOS DE TONOS
                loadProgreso("Tono", "Caracteres", "PROGRESO_TONOS", "PROGRESO_TONOS_MAX",
                             "CONTADOR_ACIERTOS_TONO", "CONTADOR_FALLOS_TONO", 5, 10, true, "TIME_PLAYED_TONOS");
                break;
            case 7:     //  FALLOS DE ESCRIBE PINYIN
                loadProgreso("Escribe_Pinyin", "Caracteres", "PROGRESO_ESCRIBE_PINYIN", "PROGRESO_ESCRIBE_PINYIN_MAX",
                             "CONTADOR_ACIERTOS_ESCRIBE_PINYIN", "CONTADOR_FALLOS_ESCRIBE_PINYIN", 6, 11, true,
                             "TIME_PLAYED_ESCRIBE_PINYIN");
                break;
            case 8:     //  FALLOS DE CONTADOR DE TRAZOS SIMPLIFICADO
                // Both stroke-count pages pass the same played-time key, so they show the same
                // accumulated time.
                loadProgreso("Contador_Trazos_Simplificado", null, "PROGRESO_CONTADOR_TRAZOS_SIMPLIFICADO", "PROGRESO_CONTADOR_TRAZOS_SIMPLIFICADO_MAX",
                             "CONTADOR_ACIERTOS_CONTADOR_TRAZOS_SIMPLIFICADO", "CONTADOR_FALLOS_CONTADOR_TRAZOS_SIMPLIFICADO", 9, 14, true,
                             "TIME_PLAYED_CONTADOR_TRAZOS");
                break;
            case 9:     //  FALLOS DE CONTADOR DE TRAZOS TRADICIONAL
                loadProgreso("Contador_Trazos_Tradicional", null, "PROGRESO_CONTADOR_TRAZOS_TRADICIONAL", "PROGRESO_CONTADOR_TRAZOS_TRADICIONAL_MAX",
                             "CONTADOR_ACIERTOS_CONTADOR_TRAZOS_TRADICIONAL", "CONTADOR_FALLOS_CONTADOR_TRAZOS_TRADICIONAL", 10, 15, true,
                             "TIME_PLAYED_CONTADOR_TRAZOS");
                break;
            case 10:    //  FALLOS DE SIMPLIFICADO VS TRADICIONAL
                loadProgreso("Simplificado_vs_Tradicional", "Caracteres", "PROGRESO_SIMPLIFICADO_VS_TRADICIONAL",
                             "PROGRESO_SIMPLIFICADO_VS_TRADICIONAL_MAX", "CONTADOR_ACIERTOS_SIMPLIFICADO_VS_TRADICIONAL",
                             "CONTADOR_FALLOS_SIMPLIFICADO_VS_TRADICIONAL", 11, 16, true,
                             "TIME_PLAYED_SIMPLIFICADO_VS_TRADICIONAL");
                break;
            case 11:    //  FALLOS DE RELLENA HUECO
                // word is false from here through the speaking game, so these pages query the
                // Frases table and build a sentence list.
                loadProgreso("Rellena_Hueco", "Frases", "PROGRESO_RELLENA_HUECO", "PROGRESO_RELLENA_HUECO_MAX",
                             "CONTADOR_ACIERTOS_RELLENA_HUECO", "CONTADOR_FALLOS_RELLENA_HUECO", 3, 17, false, "TIME_PLAYED_RELLENA_HUECO");
                break;
            case 12:    //  FALLOS ODENA FRASE
                loadProgreso("Ordena_Frase", "Frases", "PROGRESO_ORDENA_FRASE", "PROGRESO_ORDENA_FRASE_MAX",
                             "CONTADOR_ACIERTOS_ORDENA_FRASE", "CONTADOR_FALLOS_ORDENA_FRASE", 4, 18, false, "TIME_PLAYED_ORDENA_FRASE");
                break;
            case 13:    //  FALLOS DE SPEAKING
                loadProgreso("Speaking", "Frases", "PROGRESO_ORDENA_FRASE", "PROGRESO_ORDENA_FRASE_MAX",
                             "CONTADOR_ACIERTOS_SPEAKING", "CONTADOR_FALLOS_SPEAKING", 16, 19, false, "TIME_PLAYED_SPEAKING");
                break;
            case 14:    //  FALLOS DE MULTICARD
                loadProgreso("Multi_Card", "Caracteres", "PROGRESO_MULTICARD", "PROGRESO_MULTICARD_MAX",
                             "CONTADOR_ACIERTOS_MULTICARD", "CONTADOR_FALLOS_MULTICARD", 12, 20, true,
                             "TIME_PLAYED_MULTICARD");
                break;
            case 15:    //  FALLOS DE PAIR CARD
                loadProgreso("Pair_Card", "Caracteres", "PROGRESO_PAIR_CARD", "PROGRESO_PAIR_CARD_MAX",
                             "CONTADOR_ACIERTOS_PAIR_CARD", "CONTADOR_FALLOS_PAIR_CARD", 13, 21, true,
                             "TIME_PLAYED_PAIR_CARD");
                break;
            case 16:    //  FALLOS DE PINYIN CARD
                loadProgreso("Pinyin_Card", "Caracteres", "PROGRESO_PINYIN_CARD", "PROGRESO_PINYIN_CARD_MAX",
                             "CONTADOR_ACIERTOS_PINYIN_CARD", "CONTADOR_FALLOS_PINYIN_CARD", 14, 22, true,
                             "TIME_PLAYED_PINYIN_CARD");
                break;
            case 17:    //  FALLOS DE HANZI CARD
                loadProgreso("Hanzi_Card", "Caracteres", "PROGRESO_HANZI_CARD", "PROGRESO_HANZI_CARD_MAX",
                             "CONTADOR_ACIERTOS_HANZI_CARD", "CONTADOR_FALLOS_HANZI_CARD", 15, 23, true,
                             "TIME_PLAYED_HANZI_CARD");
                break;
        }
    }

    /**
     * PROGRESS GENERAL VIEW
     * */
    private void loadProgresGeneral(View view)
    {
        try
        {
            // Opens the database on the calling thread; helper and database are closed at the end
            // of the try. Every count below is the number of rows in the named table.
            ChineseSqlOpenHelper databaseOpenHelper = new ChineseSqlOpenHelper(getActivity(), BaseApplication.CARACTERES_DB_NAME);
            SQLiteDatabase db = databaseOpenHelper.getReadableDatabase();

            GamificationUtil gamificationUtil = GamificationUtil.getInstance();

            TextView lblPuntosXP = view.findViewById(R.id.lblPuntosXp);
            // Example: a stored score of 1250 is shown as "1250 XP".
            lblPuntosXP.setText(String.format("%s XP", String.valueOf(ChineseSharedPreferences.getInstance().obtenerPuntuacion(getActivity()))));

            //  TIEMPO JUGADO
            lblFooterPlayedTime.setText(ChineseSharedPreferences.getInstance().getGameAcumulatedTimeFormated(getActivity(), null));

            //  GAMIFICACION
            ImageView imgTrofeoLevel1 = view.findViewById(R.id.imgTrofeoLevel1);
            ImageView imgTrofeoLevel2 = view.findViewById(R.id.imgTrofeoLevel2);
            ImageView imgTrofeoLevel3 = view.findViewById(R.id.imgTrofeoLevel3);
            ImageView imgTrofeoLevel4 = view.findViewById(R.id.imgTrofeoLevel4);
            ImageView imgTrofeoLevel5 = view.findViewById(R.id.imgTrofeoLevel5);
            ImageView imgTrofeoLevel6 = view.findViewById(R.id.imgTrofeoLevel6);

            boolean unlockedTrophyLevel1 = gamificationUtil.checkUnlockedTrophy(getActivity(), "logroLevel1");
            boolean unlockedTrophyLevel2 = gamificationUtil.checkUnlockedTrophy(getActivity(), "logroLevel2");
            boolean unlockedTrophyLevel3 = gamificationUtil.checkUnlockedTrophy(getActivity(), "logroLevel3");
            boolean unlockedTrophyLevel4 = gamificationUtil.checkUnlockedTrophy(getActivity(), "logroLevel4");
            boolean unlockedTrophyLevel5 = gamificationUtil.checkUnlockedTrophy(getActivity(), "logroLevel5");
            boolean unlockedTrophyLevel6 = gamificationUtil.checkUnlockedTrophy(getActivity(), "logroLevel6");

            // Locked trophies keep their current image and are tinted with this app color instead
            // of getting the unlocked image.
            int grisTintado = ContextCompat.getColor(getActivity(), R.color.color_app);

            // The six level trophies use indices 26 to 31 of the ConstantUtil trophy arrays,
            // checked under the keys logroLevel1 to logroLevel6.
            if (unlockedTrophyLevel1)
                imgTrofeoLevel1.setImageResource(ConstantUtil.arrayTrofeosActivados[26]);
            else
                imgTrofeoLevel1.setColorFilter(grisTintado);

            if (unlockedTrophyLevel2)
                imgTrofeoLevel2.setImageResource(ConstantUtil.arrayTrofeosActivados[27]);
            else
                imgTrofeoLevel2.setColorFilter(grisTintado);

            if (unlockedTrophyLevel3)
                imgTrofeoLevel3.setImageResource(ConstantUtil.arrayTrofeosActivados[28]);
            else
                imgTrofeoLevel3.setColorFilter(grisTintado);

            if (unlockedTrophyLevel4)
                imgTrofeoLevel4.setImageResource(ConstantUtil.arrayTrofeosActivados[29]);
            else
                imgTrofeoLevel4.setColorFilter(grisTintado);

            if (unlockedTrophyLevel5)
                imgTrofeoLevel5.setImageResource(ConstantUtil.arrayTrofeosActivados[30]);
            else
                imgTrofeoLevel5.setColorFilter(grisTintado);

            if (unlockedTrophyLevel6)
                imgTrofeoLevel6.setImageResource(ConstantUtil.arrayTrofeosActivados[31]);
            else
                imgTrofeoLevel6.setColorFilter(grisTintado);

            RoundCornerProgressBar progressBar = view.findViewById(R.id.progressBarProgress);
            // Overall bar: rows across all sixteen game tables against words×10 + sentences×3 +
            // single-character words×3. Example: 150 words, 40 sentences and 100 single-character
            // words give a maximum of 1920.
            configureProgressBar(progressBar, getCompletadoCount(db), getTotalCount(db));

            // Each click listener captures the unlock state read during this load; the state is
            // not read again when the trophy is tapped.
            imgTrofeoLevel1.setOnClickListener(view1 -> gamificationUtil.showTrophyInfo(getActivity(), layoutTrofeo, ConstantUtil.arrayTrofeosActivados[26],
                                               ConstantUtil.arrayTrofeosDesactivados[26], ConstantUtil.arrayTrofeosStrings[26],
                                               ConstantUtil.arrayTrofeosSharedPreferences[26], unlockedTrophyLevel1));

            imgTrofeoLevel2.setOnClickListener(view2 -> gamificationUtil.showTrophyInfo(getActivity(), layoutTrofeo, ConstantUtil.arrayTrofeosActivados[27],
                                               ConstantUtil.arrayTrofeosDesactivados[27], ConstantUtil.arrayTrofeosStrings[27],
                                               ConstantUtil.arrayTrofeosSharedPreferences[27], unlockedTrophyLevel2));

            imgTrofeoLevel3.setOnClickListener(view3 -> gamificationUtil.showTrophyInfo(getActivity(), layoutTrofeo, ConstantUtil.arrayTrofeosActivados[28],
                                               ConstantUtil.arrayTrofeosDesactivados[28], ConstantUtil.arrayTrofeosStrings[28],
                                               ConstantUtil.arrayTrofeosSharedPreferences[28], unlockedTrophyLevel3));

            imgTrofeoLevel4.setOnClickListener(view4 -> gamificationUtil.showTrophyInfo(getActivity(), layoutTrofeo, ConstantUtil.arrayTrofeosActivados[29],
                                               ConstantUtil.arrayTrofeosDesactivados[29], ConstantUtil.arrayTrofeosStrings[29],
                                               ConstantUtil.arrayTrofeosSharedPreferences[29], unlockedTrophyLevel4));

            imgTrofeoLevel5.setOnClickListener(view5 -> gamificationUtil.showTrophyInfo(getActivity(), layoutTrofeo, ConstantUtil.arrayTrofeosActivados[30],
                                               ConstantUtil.arrayTrofeosDesactivados[30], ConstantUtil.arrayTrofeosStrings[30],
                                               ConstantUtil.arrayTrofeosSharedPreferences[30], unlockedTrophyLevel5));

            imgTrofeoLevel6.setOnClickListener(view6 -> gamificationUtil.showTrophyInfo(getActivity(), layoutTrofeo, ConstantUtil.arrayTrofeosActivados[31],
                                               ConstantUtil.arrayTrofeosDesactivados[31], ConstantUtil.arrayTrofeosStrings[31],
                                               ConstantUtil.arrayTrofeosSharedPreferences[31], unlockedTrophyLevel6));

            //  PROGRESO HANZI
            int progresoHanzi = getCompletadoCount(db, "Multi_Opcion") + getCompletadoCount(db, "Multi_Opcion_Pinyin") + getCompletadoCount(db, "Tablero")
                    + getCompletadoCount(db, "Rellena_Hueco") + getCompletadoCount(db, "Escribe_Pinyin")
                    + getCompletadoCount(db, "Multi_Card") + getCompletadoCount(db, "Pair_Card") + getCompletadoCount(db, "Hanzi_Card");

            //  PROGRESO PINYIN
            int progreso = getCompletadoCount(db, "Multi_Opcion_Pinyin") + getCompletadoCount(db, "Tablero") + getCompletadoCount(db, "Pinyin_Card");
            // The pinyin count adds Escribe_Pinyin rows to the three tables summed just above.
            int progresoPinyin = progreso + getCompletadoCount(db, "Escribe_Pinyin");

            //  PROGRESO TONOS
            int progresoTonos = getCompletadoCount(db, "Tono") + getCompletadoCount(db, "Escribe_Pinyin");

            // Debug logging of the three stroke-related counts; this repeats the queries and does
            // not affect the display.
            Log.d(TAG, "-> Trazos = " + getCompletadoCount(db, "Trazos"));
            Log.d(TAG, "-> Trazos simpl = " + getCompletadoCount(db, "Contador_Trazos_Simplificado"));
            Log.d(TAG, "-> Trazos trad = " + getCompletadoCount(db, "Contador_Trazos_Tradicional"));

            //  PROGRESO TRAZOS
            int progresoTrazos = getCompletadoCount(db, "Trazos") + getCompletadoCount(db, "Contador_Trazos_Simplificado")
                    + getCompletadoCount(db, "Contador_Trazos_Tradicional");

            //  PROGRESO TRADICIONAL
            int progresoTradicional = getCompletadoCount(db, "Trazos") + getCompletadoCount(db, "Contador_Trazos_Tradicional")
                    + getCompletadoCount(db, "Simplificado_vs_Tradicional");

            //  PROGRESO VOCABULARIO
            int progresoVocabulario = getCompletadoCount(db, "Rellena_Hueco") + getCompletadoCount(db, "Ordena_Frase") + getCompletadoCount(db, "Speaking");

            // Each category bar's maximum is a multiple of a database count. Example: with 150
            // words the words bar has a maximum of 150×8 = 1200.
            progressBar = view.findViewById(R.id.progressBarHanzi);
            configureProgressBar(progressBar, progresoHanzi, getTotalWords(db) * 8);

            progressBar = view.findViewById(R.id.progressBarPinyin);
            // With 150 words the pinyin bar's maximum is 450.
            configureProgressBar(progressBar, progresoPinyin, getTotalWords(db) * 3);

            progressBar = view.findViewById(R.id.progressBarTones);
            configureProgressBar(progressBar, progresoTonos, getTotalWords(db) * 2);

            progressBar = view.findViewById(R.id.progressBarStrokes);
            // Stroke maxima use only entries with exactly one character, counted by
            // getTotalWordsOneHanzi.
            configureProgressBar(progressBar, progresoTrazos, getTotalWordsOneHanzi(db) * 3);

            progressBar = view.findViewById(R.id.progressBarTraditional);
            // Example: 100 single-character words and 150 words give a traditional maximum of
            // 100×2 + 150 = 350.
            configureProgressBar(progressBar, progresoTradicional, (getTotalWordsOneHanzi(db) * 2) + getTotalWords(db));

            progressBar = view.findViewById(R.id.progressBarVocabulary);
            // The vocabulary maximum is three times the number of rows in Frases.
            configureProgressBar(progressBar, progresoVocabulario, getTotalSentences(db) * 3);

            // The chart gets its slices only on the first load; progressLoaded is set by loadData
            // after this method returns.
            if (!progressLoaded)
                configurePieChart(progresoHanzi, progresoPinyin, progresoTonos, progresoTrazos, progresoTradicional, progresoVocabulario);

            // Reached only when no exception was thrown before this point.
            databaseOpenHelper.close();
            db.close();
        }
        catch (Exception e)
        {
            // Any failure in this method, such as a missing table, ends the load here; views
            // already set stay as they are, and the error is reported through TrackEvents.
            e.printStackTrace();

            TrackEvents.Companion.getInstance().trackError(getActivity(), "ERROR_PROGRESO_FRAGMENT");
        }
    }

    /**
     * Open pro screen
     * */
    private void openProScreen()
    {
        // Opens the pro-version screen without extras; used by the page-1 bars of games limited to
        // the pro version.
        Intent proVersionIntent = new Intent(getActivity(), ProVersionActivity.class);
        startActivity(proVersionIntent);
        APETransitionUtil.slidUp(getActivity());
    }

    /**
     * PROGRESS OF EACH GAME
     * */
    private void loadGameProgress(View view)
    {
        try
        {
            // Reads completion row counts for each game and uses them both for the per-game bars
            // and for the overall percentage in the footer.
            ChineseSqlOpenHelper databaseOpenHelper = new ChineseSqlOpenHelper(getActivity(), BaseApplication.CARACTERES_DB_NAME);
            SQLiteDatabase db = databaseOpenHelper.getReadableDatabase();

            //  TIEMPO JUGADO
            lblFooterPlayedTime.setText(ChineseSharedPreferences.getInstance().getGameAcumulatedTimeFormated(getActivity(), null));

            // Maxima for the bars: character games use all words, stroke games use
            // single-character words, and sentence games use all sentences.
            int countHanzi = getTotalWords(db);
            int countOneHanzi = getTotalWordsOneHanzi(db);
            int countSentences = getTotalSentences(db);

            // Each count is the number of rows in the game's table, read once and reused for its
            // bar and for the total percentage.
            int contadorMultiOption = getCompletadoCount(db, "Multi_Opcion");
            int contadorMultiOptionPinyin = getCompletadoCount(db, "Multi_Opcion_Pinyin");
            int contadorCompletar = getCompletadoCount(db, "Rellena_Hueco");
            int contadorOrdenar = getCompletadoCount(db, "Ordena_Frase");
            int contadorTablero = getCompletadoCount(db, "Tablero");
            int contadorTono = getCompletadoCount(db, "Tono");
            int contadorEscribePinyin = getCompletadoCount(db, "Escribe_Pinyin");
            int contadorTrazos = getCompletadoCount(db, "Trazos");
            int contadorTrazosSimplificado = getCompletadoCount(db, "Contador_Trazos_Simplificado");
            int contadorTrazosTradicional = getCompletadoCount(db, "Contador_Trazos_Tradicional");
            int contadorSimplificadoVsTradicional = getCompletadoCount(db, "Simplificado_vs_Tradicional");
            int contadorMultiCard = getCompletadoCount(db, "Multi_Card");
            int contadorPairCard = getCompletadoCount(db, "Pair_Card");
            int contadorPinyinCard = getCompletadoCount(db, "Pinyin_Card");
            int contadorHanziCard = getCompletadoCount(db, "Hanzi_Card");
            int contadorSpeaking = getCompletadoCount(db, "Speaking");

            // Tapping a bar opens its game with a left slide. The multi-option, multi-option
            // pinyin and board games open for every user.
            view.findViewById(R.id.progressBarMultiOption).setOnClickListener(view1 -> {
                getActivity().startActivity(new Intent(getActivity(), MultiOptionGameView.class));
                APETransitionUtil.slidLeft(getActivity());
            });

            view.findViewById(R.id.progressBarMultiOptionPinyin).setOnClickListener(view1 -> {
                getActivity().startActivity(new Intent(getActivity(), MultiOptionPinyinGameView.class));
                APETransitionUtil.slidLeft(getActivity());
            });

            view.findViewById(R.id.progressBarBoardGame).setOnClickListener(view1 -> {
                getActivity().startActivity(new Intent(getActivity(), BoardGameView.class));
                APETransitionUtil.slidLeft(getActivity());
            });

            // The tones, fill-the-gap, sentence order, write-pinyin, strokes,
            // simplified-versus-traditional and pronunciation bars open their game only in the pro
            // version; otherwise openProScreen runs.
            view.findViewById(R.id.progressBarTones).setOnClickListener(view1 -> {

                if (BaseApplication.PRO_VERSION)
                {
                    getActivity().startActivity(new Intent(getActivity(), ToneGameView.class));
                    APETransitionUtil.slidLeft(getActivity());
                }
                else
                    openProScreen();
            });

            view.findViewById(R.id.progressBarFillTheGap).setOnClickListener(view1 -> {

                if (BaseApplication.PRO_VERSION)
                {
                    getActivity().startActivity(new Intent(getActivity(), FillTheGapGameView.class));
                    APETransitionUtil.slidLeft(getActivity());
                }
                else
                    openProScreen();
            });

            view.findViewById(R.id.progressBarSentenceStructure).setOnClickListener(view1 -> {

                if (BaseApplication.PRO_VERSION)
                {
                    getActivity().startActivity(new Intent(getActivity(), OrderSentenceGameView.class));
                    APETransitionUtil.slidLeft(getActivity());
                }
                else
                    openProScreen();
            });

            view.findViewById(R.id.progressBarWritePinyin).setOnClickListener(view1 -> {

                if (BaseApplication.PRO_VERSION)
                {
                    getActivity().startActivity(new Intent(getActivity(), WritePinyinGameView.class));
                    APETransitionUtil.slidLeft(getActivity());
                }
                else
                    openProScreen();
            });

            view.findViewById(R.id.progressBarStrokes).setOnClickListener(view1 -> {
                if (BaseApplication.PRO_VERSION)
                {
                    getActivity().startActivity(new Intent(getActivity(), StrokeGameView.class));
                    APETransitionUtil.slidLeft(getActivity());
                }
                else
                    openProScreen();
            });

            // Both stroke-count bars open the same game view; the shared traditional-characters
            // setting decides which variant it plays.
            view.findViewById(R.id.progressBarStrokeCount).setOnClickListener(view1 -> {

                // The setting is changed only when it is currently on, so the simplified bar opens
                // the game with traditional characters off.
                if (ChineseSharedPreferences.getInstance().isTraditionHanziGamesEnabled(getActivity()))
                    ChineseSharedPreferences.getInstance().changeHanziTraditionalGames(getActivity(), null);

                getActivity().startActivity(new Intent(getActivity(), StrokeCountGameView.class));
                APETransitionUtil.slidLeft(getActivity());
            });

            view.findViewById(R.id.progressBarStrokeCountTraditional).setOnClickListener(view1 -> {

                // The reverse case: the setting is changed only when it is currently off, so the
                // traditional bar opens the game with traditional characters on.
                if (!ChineseSharedPreferences.getInstance().isTraditionHanziGamesEnabled(getActivity()))
                    ChineseSharedPreferences.getInstance().changeHanziTraditionalGames(getActivity(), null);

                getActivity().startActivity(new Intent(getActivity(), StrokeCountGameView.class));
                APETransitionUtil.slidLeft(getActivity());
            });

            view.findViewById(R.id.progressBarSimplifiedVsTraditional).setOnClickListener(view1 -> {

                if (BaseApplication.PRO_VERSION)
                {
                    getActivity().startActivity(new Intent(getActivity(), SimVsTraGameView.class));
                    APETransitionUtil.slidLeft(getActivity());
                }
                else
                    openProScreen();
            });

            // All four picture-card bars open the same picture-card menu rather than a specific
            // game.
            view.findViewById(R.id.progressBarMultiCard).setOnClickListener(view1 -> {
                getActivity().startActivity(new Intent(getActivity(), PictureCardGamesMenuView.class));
                APETransitionUtil.slidLeft(getActivity());
            });

            view.findViewById(R.id.progressBarPairCard).setOnClickListener(view1 -> {
                getActivity().startActivity(new Intent(getActivity(), PictureCardGamesMenuView.class));
                APETransitionUtil.slidLeft(getActivity());
            });

            view.findViewById(R.id.progressBarPinyinCard).setOnClickListener(view1 -> {
                getActivity().startActivity(new Intent(getActivity(), PictureCardGamesMenuView.class));
                APETransitionUtil.slidLeft(getActivity());
            });

            view.findViewById(R.id.progressBarHanziCard).setOnClickListener(view1 -> {
                getActivity().startActivity(new Intent(getActivity(), PictureCardGamesMenuView.class));
                APETransitionUtil.slidLeft(getActivity());
            });

            view.findViewById(R.id.progressBarPronunciation).setOnClickListener(view1 -> {

                if (BaseApplication.PRO_VERSION)
                {
                    getActivity().startActivity(new Intent(getActivity(), SpeakingGameView.class));
                    APETransitionUtil.slidLeft(getActivity());
                }
                else
                    openProScreen();
            });

            //  MULTI OPTION
            RoundCornerProgressBar progressBar = view.findViewById(R.id.progressBarMultiOption);
            // Example: 45 multi-option rows against 150 words fill the bar to 30%.
            configureProgressBar(progressBar, contadorMultiOption, countHanzi);

            //  MULTI OPTION PINYIN
            progressBar = view.findViewById(R.id.progressBarMultiOptionPinyin);
            configureProgressBar(progressBar, contadorMultiOptionPinyin, countHanzi);

            //  BOARD GAME
            progressBar = view.findViewById(R.id.progressBarBoardGame);
            configureProgressBar(progressBar, contadorTablero, countHanzi);

            progressBar = view.findViewById(R.id.progressBarTones);
            configureProgressBar(progressBar, contadorTono, countHanzi);

            progressBar = view.findViewById(R.id.progressBarFillTheGap);
            configureProgressBar(progressBar, contadorCompletar, countSentences);

            progressBar = view.findViewById(R.id.progressBarSentenceStructure);
            configureProgressBar(progressBar, contadorOrdenar, countSentences);

            progressBar = view.findViewById(R.id.progressBarWritePinyin);
            configureProgressBar(progressBar, contadorEscribePinyin, countHanzi);

            progressBar = view.findViewById(R.id.progressBarStrokes);
            configureProgressBar(progressBar, contadorTrazos, countOneHanzi);

            progressBar = view.findViewById(R.id.progressBarStrokeCount);
            configureProgressBar(progressBar, contadorTrazosSimplificado, countOneHanzi);

            progressBar = view.findViewById(R.id.progressBarStrokeCountTraditional);
            configureProgressBar(progressBar, contadorTrazosTradicional, countOneHanzi);

            progressBar = view.findViewById(R.id.progressBarSimplifiedVsTraditional);
            configureProgressBar(progressBar, contadorSimplificadoVsTradicional, countHanzi);

            progressBar = view.findViewById(R.id.progressBarMultiCard);
            configureProgressBar(progressBar, contadorMultiCard, countHanzi);

            progressBar = view.findViewById(R.id.progressBarPairCard);
            configureProgressBar(progressBar, contadorPairCard, countHanzi);

            progressBar = view.findViewById(R.id.progressBarPinyinCard);
            configureProgressBar(progressBar, contadorPinyinCard, countHanzi);

            progressBar = view.findViewById(R.id.progressBarHanziCard);
            configureProgressBar(progressBar, contadorHanziCard, countHanzi);

            progressBar = view.findViewById(R.id.progressBarPronunciation);
            configureProgressBar(progressBar, contadorSpeaking, countSentences);

            int progreso = contadorMultiOption + contadorMultiOptionPinyin + contadorTablero + contadorTono + contadorCompletar
                    + contadorOrdenar + contadorEscribePinyin + contadorTrazos + contadorTrazosSimplificado + contadorTrazosTradicional
                    + contadorSimplificadoVsTradicional + contadorMultiCard + contadorPairCard + contadorPinyinCard + contadorHanziCard + contadorSpeaking;
            // The total uses the same weights as getTotalCount. Example: 150 words, 40 sentences
            // and 100 single-character words give 1500 + 120 + 300 = 1920.
            int finTotal = countHanzi * 10 + countSentences * 3 + (countOneHanzi * 3);

            // Integer arithmetic truncates. Example: progreso 96 gives 9600 / 1920 = 5, shown as
            // "5% " followed by the progression string. With no progress at all the footer shows
            // "-", and the division is skipped.
            if (progreso > 0)
                lblFooterPlayedTime.setText((progreso * 100 / finTotal) + "% " + getString(R.string.progresion));
            else
                lblFooterPlayedTime.setText("-");

            databaseOpenHelper.close();
            db.close();

            // Picture-card bars and labels are removed when the picture-card feature is not ready.
            // The check runs after the bars have been configured, so only their visibility
            // changes.
            if (!PictureCardUtil.getInstance().isPictureCardAppReady())
            {
                view.findViewById(R.id.progressBarMultiCard).setVisibility(View.GONE);//  MULTI_CARDS
                view.findViewById(R.id.progressBarPairCard).setVisibility(View.GONE);
                view.findViewById(R.id.progressBarPinyinCard).setVisibility(View.GONE);
                view.findViewById(R.id.progressBarHanziCard).setVisibility(View.GONE);
                view.findViewById(R.id.lblProgressMultiCard).setVisibility(View.GONE);
                view.findViewById(R.id.lblProgressPairCard).setVisibility(View.GONE);
                view.findViewById(R.id.lblProgressPinyinCard).setVisibility(View.GONE);
                view.findViewById(R.id.lblProgressHanziCard).setVisibility(View.GONE);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();

            TrackEvents.Companion.getInstance().trackError(getActivity(), "ERROR_PROGRESO_FRAGMENT");
        }
    }

    /**
     * PROGRESS OF ERRORS
     * */
    private void loadProgressErrors(View view)
    {
        // Each bar shows how correct and wrong answers for one game split, using accumulated
        // counters from ChineseSharedPreferences rather than the database.
        try
        {
            //  TIEMPO JUGADO
            lblFooterPlayedTime.setText(ChineseSharedPreferences.getInstance().getGameAcumulatedTimeFormated(getActivity(), null));

            // Green marks correct answers and red marks wrong ones; calculateSuccessFailureRatio
            // applies both colors to every bar.
            int colorVerde = ContextCompat.getColor(getActivity(), R.color.verde_ok);
            int colorRojo = ContextCompat.getColor(getActivity(), R.color.rojo_wrong);

            //  MULTI OPTION
            RoundCornerProgressBar progressBar = view.findViewById(R.id.progressBarMultiOption);
            // Each pair of keys names a game's correct-answer and wrong-answer counters; both must
            // belong to the same game for the ratio to be meaningful.
            calculateSuccessFailureRatio(progressBar, colorVerde, colorRojo, "CONTADOR_ACIERTOS_MULTI_OPCION", "CONTADOR_FALLOS_MULTI_OPCION");

            progressBar = view.findViewById(R.id.progressBarMultiOptionPinyin);
            calculateSuccessFailureRatio(progressBar, colorVerde, colorRojo, "CONTADOR_ACIERTOS_MULTI_OPCION_PINYIN", "CONTADOR_FALLOS_MULTI_OPCION_PINYIN");

            progressBar = view.findViewById(R.id.progressBarBoardGame);
            calculateSuccessFailureRatio(progressBar, colorVerde, colorRojo, "CONTADOR_ACIERTOS_TABLERO", "CONTADOR_FALLOS_TABLERO");

            progressBar = view.findViewById(R.id.progressBarTones);
            calculateSuccessFailureRatio(progressBar, colorVerde, colorRojo, "CONTADOR_ACIERTOS_TONO", "CONTADOR_FALLOS_TONO");

            progressBar = view.findViewById(R.id.progressBarFillTheGap);
            calculateSuccessFailureRatio(progressBar, colorVerde, colorRojo, "CONTADOR_ACIERTOS_RELLENA_HUECO", "CONTADOR_FALLOS_RELLENA_HUECO");

            progressBar = view.findViewById(R.id.progressBarSentenceStructure);
            calculateSuccessFailureRatio(progressBar, colorVerde, colorRojo, "CONTADOR_ACIERTOS_ORDENA_FRASE", "CONTADOR_FALLOS_ORDENA_FRASE");

            progressBar = view.findViewById(R.id.progressBarWritePinyin);
            calculateSuccessFailureRatio(progressBar, colorVerde, colorRojo, "CONTADOR_ACIERTOS_ESCRIBE_PINYIN", "CONTADOR_FALLOS_ESCRIBE_PINYIN");

            progressBar = view.findViewById(R.id.progressBarStrokeCount);
            calculateSuccessFailureRatio(progressBar, colorVerde, colorRojo, "CONTADOR_ACIERTOS_CONTADOR_TRAZOS_SIMPLIFICADO", "CONTADOR_FALLOS_CONTADOR_TRAZOS_SIMPLIFICADO");

            progressBar = view.findViewById(R.id.progressBarStrokeCountTraditional);
            calculateSuccessFailureRatio(progressBar, colorVerde, colorRojo, "CONTADOR_ACIERTOS_CONTADOR_TRAZOS_TRADICIONAL", "CONTADOR_FALLOS_CONTADOR_TRAZOS_TRADICIONAL");

            progressBar = view.findViewById(R.id.progressBarSimplifiedVsTraditional);
            calculateSuccessFailureRatio(progressBar, colorVerde, colorRojo, "CONTADOR_ACIERTOS_SIMPLIFICADO_VS_TRADICIONAL", "CONTADOR_FALLOS_SIMPLIFICADO_VS_TRADICIONAL");

            progressBar = view.findViewById(R.id.progressBarMultiCard);
            calculateSuccessFailureRatio(progressBar, colorVerde, colorRojo, "CONTADOR_ACIERTOS_MULTICARD", "CONTADOR_FALLOS_MULTICARD");

            progressBar = view.findViewById(R.id.progressBarPairCard);
            calculateSuccessFailureRatio(progressBar, colorVerde, colorRojo, "CONTADOR_ACIERTOS_PAIR_CARD", "CONTADOR_FALLOS_PAIR_CARD");

            progressBar = view.findViewById(R.id.progressBarPinyinCard);
            calculateSuccessFailureRatio(progressBar, colorVerde, colorRojo, "CONTADOR_ACIERTOS_PINYIN_CARD", "CONTADOR_FALLOS_PINYIN_CARD");

            progressBar = view.findViewById(R.id.progressBarHanziCard);
            calculateSuccessFailureRatio(progressBar, colorVerde, colorRojo, "CONTADOR_ACIERTOS_HANZI_CARD", "CONTADOR_FALLOS_HANZI_CARD");

            progressBar = view.findViewById(R.id.progressBarPronunciation);
            calculateSuccessFailureRatio(progressBar, colorVerde, colorRojo, "CONTADOR_ACIERTOS_SPEAKING", "CONTADOR_FALLOS_SPEAKING");

            //  Picture card games are only shown in some apps
            if (BaseApplication.APP_ID != 1 && BaseApplication.APP_ID != 2 && BaseApplication.APP_ID != 3
                    && BaseApplication.APP_ID != 6 && BaseApplication.APP_ID != 7 && BaseApplication.APP_ID != 9
                    && BaseApplication.APP_ID != 10 && BaseApplication.APP_ID != 11)
            {
                // Picture-card rows are hidden unless BaseApplication.APP_ID is one of the eight
                // values listed in the condition.
                view.findViewById(R.id.progressBarMultiCard).setVisibility(View.GONE);//  MULTI_CARDS
                view.findViewById(R.id.progressBarPairCard).setVisibility(View.GONE);
                view.findViewById(R.id.progressBarPinyinCard).setVisibility(View.GONE);
                view.findViewById(R.id.progressBarHanziCard).setVisibility(View.GONE);
                view.findViewById(R.id.lblProgressMultiCard).setVisibility(View.GONE);
                view.findViewById(R.id.lblProgressPairCard).setVisibility(View.GONE);
                view.findViewById(R.id.lblProgressPinyinCard).setVisibility(View.GONE);
                view.findViewById(R.id.lblProgressHanziCard).setVisibility(View.GONE);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();

            TrackEvents.Companion.getInstance().trackError(getActivity(), "ERROR_PROGRESO_FRAGMENT");
        }
    }

    /**
     * CONFIGURACION PIE-CHART
     * */
    private void configurePieChart(int progressWords, int progressPinyin, int progressTones, int progressStrokes, int progressTraditional,
                                   int progressVocabulary)
    {
        // getActivity returns null once the fragment is detached; the colors and strings below
        // need it.
        if (getActivity() != null)
        {
            // Uses the stored view field rather than a parameter, so it draws on the view created
            // in onCreateView.
            PieChart mPieChart = view.findViewById(R.id.piechartProgress);

            // Any non-zero category gets all six slices, including the zero ones. The else branch
            // adds a single grey "no data" slice whose value is the vocabulary count, which is 0
            // there.
            if (progressWords > 0 || progressPinyin > 0 || progressTones > 0 || progressStrokes > 0 || progressTraditional > 0 || progressVocabulary > 0)
            {
                mPieChart.addPieSlice(new PieModel(getString(R.string.words_progress), progressWords, ContextCompat.getColor(getActivity(), R.color.hsk1_color)));
                mPieChart.addPieSlice(new PieModel(getString(R.string.pinyin_progress), progressPinyin, ContextCompat.getColor(getActivity(), R.color.hsk2_color)));
                mPieChart.addPieSlice(new PieModel(getString(R.string.tones_progres), progressTones, ContextCompat.getColor(getActivity(), R.color.hsk3_color)));
                mPieChart.addPieSlice(new PieModel(getString(R.string.strokes_progres), progressStrokes, ContextCompat.getColor(getActivity(),  R.color.hsk4_color)));
                mPieChart.addPieSlice(new PieModel(getString(R.string.traditional_progres), progressTraditional,
                                                   ContextCompat.getColor(getActivity(), R.color.hskdictionary_color)));
                mPieChart.addPieSlice(new PieModel(getString(R.string.vocabulary_progres), progressVocabulary, ContextCompat.getColor(getActivity(), R.color.hskcl_color)));
            }
            else
                mPieChart.addPieSlice(new PieModel(getString(R.string.no_data), progressVocabulary, ContextCompat.getColor(getActivity(), R.color.gris_iconos)));

            // The chart animation starts whichever branch added the slices.
            mPieChart.startAnimation();
        }
    }

    /**
     * PROGRESS BAR CONFIGURATION
     * */

    private void configureProgressBar(RoundCornerProgressBar progressBar, int progreso, int total)
    {
        // The maximum is set before the progress so the bar is filled against the right scale. A
        // total of 0 happens when a counted table is empty.
        progressBar.setMax(total);
        progressBar.setProgress(progreso);
    }

    /**
     * Fills a bar with correct answers in green over a red secondary bar that spans the whole
     * total, so the visible red part is the share of wrong answers.
     */
    private void calculateSuccessFailureRatio(RoundCornerProgressBar progressBar, int greenColor, int redColor, String keyAcierto, String keyFallo)
    {
        // Both counters are read as doubles from ChineseSharedPreferences under the given keys.
        double acierto = ChineseSharedPreferences.getInstance().getGameAnswerAcumulated(getActivity(), keyAcierto);
        double fallo = ChineseSharedPreferences.getInstance().getGameAnswerAcumulated(getActivity(), keyFallo);
        // The sum is cut to a whole number before being stored as a float, because the bar's
        // setters take float values. Example: 30 correct and 10 wrong give a total of 40.
        float total = (int) (fallo + acierto);

        // With 30 of 40 the green part covers 75% of the bar, and the red secondary, set to 40,
        // shows in the remaining 25%.
        progressBar.setMax(total);
        progressBar.setProgress((int) acierto);
        progressBar.setSecondaryProgress(total);
        progressBar.setProgressColor(greenColor);
        progressBar.setSecondaryProgressColor(redColor);
    }

    //  CUENTA LOS REGISTROS DE LA TABLA
    private int getCompletadoCount(SQLiteDatabase db, String table)
    {
        // Table names are put straight into the SQL text; every caller in this class passes a
        // fixed table name. The query loads every row just to count them, so the count equals the
        // number of rows.
        Cursor cursor = db.rawQuery(" SELECT * FROM " + table, null);
        int count = cursor.getCount();
        cursor.close();

        return count;
    }

    /**
     * Sums the rows of the sixteen game tables for the overall bar. If a query fails, the sum
     * built up before the failure is returned and the error is reported.
     */
    private int getCompletadoCount(SQLiteDatabase db)
    {
        int progreso = 0;

        try
        {
            progreso += getCompletadoCount(db, "Multi_Opcion");
            progreso += getCompletadoCount(db, "Multi_Opcion_Pinyin");
            progreso += getCompletadoCount(db, "Rellena_Hueco");
            progreso += getCompletadoCount(db, "Ordena_Frase");
            progreso += getCompletadoCount(db, "Speaking");
            progreso += getCompletadoCount(db, "Tono");
            progreso += getCompletadoCount(db, "Escribe_Pinyin");
            progreso += getCompletadoCount(db, "Trazos");
            progreso += getCompletadoCount(db, "Tablero");
            progreso += getCompletadoCount(db, "Contador_Trazos_Simplificado");
            progreso += getCompletadoCount(db, "Contador_Trazos_Tradicional");
            progreso += getCompletadoCount(db, "Simplificado_vs_Tradicional");
            progreso += getCompletadoCount(db, "Multi_Card");
            progreso += getCompletadoCount(db, "Pair_Card");
            progreso += getCompletadoCount(db, "Pinyin_Card");
            progreso += getCompletadoCount(db, "Hanzi_Card");
        }
        catch (Exception e)
        {
            TrackEvents.Companion.getInstance().trackError(getActivity(), "ERROR_DATA_BASE");
        }

        // Returns 0 if the first query fails, or a partial sum if a later one fails.
        return progreso;
    }

    /**
     * CONTADOR DE CARACTERES EN LA BASE DE DATOS
     *
     * */
    private int getTotalWords(SQLiteDatabase db)
    {
        // Counts every entry in Caracteres; this is the base for the character-game maxima.
        Cursor cursor = db.rawQuery(" SELECT * FROM Caracteres", null);
        int count = cursor.getCount();
        cursor.close();

        return count;
    }

    private int getTotalWordsOneHanzi(SQLiteDatabase db)
    {
        // Only rows whose numero_caracteres is 1 are counted; this is the base for the stroke-game
        // maxima.
        Cursor cursor = db.rawQuery("SELECT * FROM Caracteres WHERE numero_caracteres = 1", null);
        int count = cursor.getCount();
        cursor.close();

        return count;
    }

    private int getTotalSentences(SQLiteDatabase db)
    {
        // Counts every row in Frases; this is the base for the sentence-game maxima.
        Cursor cursor = db.rawQuery("SELECT * FROM Frases", null);
        int count = cursor.getCount();
        cursor.close();

        return count;
    }

    /**
     * Same weighting as the footer total in loadGameProgress: ten character games, three sentence
     * games and three stroke games. If any count fails, 0 is returned.
     */
    private int getTotalCount(SQLiteDatabase db)
    {
        int count = 0;

        try
        {
            count = (getTotalWords(db) * 10) + (getTotalSentences(db) * 3) + (getTotalWordsOneHanzi(db) * 3);
        }
        catch (Exception e)
        {
            TrackEvents.Companion.getInstance().trackError(getActivity(), "ERROR_DATA_BASE");
        }

        return count;
    }

    /**
     * Iniciar lista de fallos
     * */
    private void initCharList(ArrayList<ChineseCharacter> chineseCharacters)
    {
        // Shows a game's most-missed characters. It can run again after onConfigurationChanged
        // reloads the data.
        recyclerView.setHasFixedSize(true);
        // A new layout manager is created on each call; the scroll listener reads the field, so it
        // follows the replacement.
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        // Item decorations add up on a RecyclerView, so the spacing is added only the first time,
        // while dictionaryAdapter is still null.
        if (dictionaryAdapter == null)
        {
            APERecyclerViewSpacesItemDecoration aperv = new APERecyclerViewSpacesItemDecoration(verticalSpacing, 1, 0, 0);
            recyclerView.addItemDecoration(aperv);
        }

        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter receives this fragment as its listener and the activity trophy view; a new
        // adapter replaces any earlier one.
        dictionaryAdapter = new DictionaryListAdapter(this, null, chineseCharacters, false, false, layoutTrofeo);
        recyclerView.setAdapter(dictionaryAdapter);
    }

    /**
     * Sentence version of initCharList, with the same once-only decoration rule keyed on
     * sentenceAdapter, but different spacing values.
     */
    private void initSentenceList(ArrayList<ChineseSentence> chineseSentences)
    {
        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        if (sentenceAdapter == null)
        {
            APERecyclerViewSpacesItemDecoration aperv = new APERecyclerViewSpacesItemDecoration(0, 1, verticalSpacing, verticalSpacing);
            recyclerView.addItemDecoration(aperv);
        }

        recyclerView.setLayoutManager(linearLayoutManager);

        // The vocabulary adapter also reports back to this fragment, for example for
        // pronunciation, recording and vocabulary callbacks.
        sentenceAdapter = new VocabularyAdapter(this, chineseSentences, true, layoutTrofeo);
        recyclerView.setAdapter(sentenceAdapter);
    }

    /**
     * Sets the game's trophy, its played time and its list of missed items, or the empty-state
     * panel when there are none. The failures query joins the item table with Fallos on the given
     * failure type and sorts by fallos_acumulated, highest first.
     */
    private void loadProgreso(String game, String palabras, String progressCount, String progressCountMax,
                              String answerAcount, String failAcount, int gameFailType, int trophyNumber, boolean word, String key)
    {
        try
        {
            ChineseSqlOpenHelper databaseOpenHelper = new ChineseSqlOpenHelper(getActivity(), BaseApplication.CARACTERES_DB_NAME);
            SQLiteDatabase db = databaseOpenHelper.getReadableDatabase();

            // The accumulated correct-answer count only decides which empty-state message to show
            // when no failures are found.
            double answerCount = ChineseSharedPreferences.getInstance().getGameAnswerAcumulated(getActivity(), answerAcount);

            // The trophy index is used in all four ConstantUtil arrays: unlocked and locked
            // images, text and preference key.
            if (GamificationUtil.getInstance().checkUnlockedTrophy(getActivity(), ConstantUtil.arrayTrofeosSharedPreferences[trophyNumber]))
            {
                imgTrofeo.setImageResource(ConstantUtil.arrayTrofeosActivados[trophyNumber]);
                // The field is only ever set to true here and never reset.
                unlockedTrophy = true;
            }
            else
            {
                // A locked trophy gets its locked image plus the app-color tint.
                imgTrofeo.setImageResource(ConstantUtil.arrayTrofeosDesactivados[trophyNumber]);
                imgTrofeo.setColorFilter(ContextCompat.getColor(getActivity(), R.color.color_app));
            }

            // The listener reads unlockedTrophy when it is tapped, not when it is created.
            imgTrofeo.setOnClickListener(view -> GamificationUtil.getInstance().showTrophyInfo(getActivity(), layoutTrofeo, ConstantUtil.arrayTrofeosActivados[trophyNumber],
                                                      ConstantUtil.arrayTrofeosDesactivados[trophyNumber], ConstantUtil.arrayTrofeosStrings[trophyNumber],
                                                      ConstantUtil.arrayTrofeosSharedPreferences[trophyNumber], unlockedTrophy));

            // Uses the game's own time key, unlike the other pages, which pass null.
            lblFooterPlayedTime.setText(ChineseSharedPreferences.getInstance().getGameAcumulatedTimeFormated(getActivity(), key));

            Cursor cursor = null;

            // Each caller in loadData passes a non-null answer key, so the failure query runs on
            // every per-game page.
            if (answerAcount != null)
            {
                if (word)
                    cursor = db.rawQuery("SELECT Caracteres._id, nivel_hsk, caracter, tradicional, pinyin, tono, " +
                                                 "significado, audio, numero_caracteres, pinyin_sin_tono, fallos_acumulated " +
                                                 "FROM Caracteres INNER JOIN Fallos ON (Caracteres._id = Fallos.id_caracter) " +
                                                 "WHERE (Fallos.fallos_game=" + gameFailType + ") ORDER BY fallos_acumulated DESC", null);
                else
                    cursor = db.rawQuery("SELECT Frases._id, primera_parte, segunda_parte, tercera_parte, cuarta_parte, " +
                                                 "incognita, alternativa, pinyin, significado, tematica, audio, primera_parte_tradicional, " +
                                                 "segunda_parte_tradicional, tercera_parte_tradicional, cuarta_parte_tradicional, " +
                                                 "alternativa_tradicional, fallos_acumulated FROM Frases " +
                                                 "INNER JOIN Fallos ON (Frases._id = Fallos.id_caracter) " +
                                                 "WHERE (Fallos.fallos_game=" + gameFailType + ") ORDER BY fallos_acumulated DESC", null);

                // The character columns are read by position. Selected order: 0 _id, 1 nivel_hsk,
                // 2 caracter, 3 tradicional, 4 pinyin, 5 tono, 6 significado, 7 audio, 8
                // numero_caracteres, 9 pinyin_sin_tono, 10 fallos_acumulated. Changing the SELECT
                // list means changing these indices too.
                if (cursor.getCount() > 0)
                {
                    if (word)
                    {
                        ArrayList<ChineseCharacter> chineseCharacters = new ArrayList<>();

                        // The cursor starts before the first row, so one moveToNext per iteration
                        // visits each row once, in query order.
                        for (int i = 0; i < cursor.getCount(); i++)
                        {
                            cursor.moveToNext();
                            // The arguments are not in column order: after pinyin come audio (7),
                            // pinyin_sin_tono (9) and significado (6), then three fixed zeros, the
                            // traditional flag and fallos_acumulated (10).
                            chineseCharacters.add(new ChineseCharacter(cursor.getInt(0), cursor.getInt(1), cursor.getString(2),
                                                                       cursor.getString(3), cursor.getString(4), cursor.getString(7),
                                                                       cursor.getString(9), cursor.getString(6), 0, 0,
                                                                       0.0, isTraditionalHanziEnabled, cursor.getInt(10)));
                        }

                        initCharList(chineseCharacters);
                    }
                    else
                    {
                        ArrayList<ChineseSentence> chineseSentences = new ArrayList<>();

                        for (int i = 0; i < cursor.getCount(); i++)
                        {
                            cursor.moveToNext();
                            // Sentence columns map one to one from index 0 to 15, with incognita
                            // (5) and tematica (9) read as ints and fallos_acumulated (16) last.
                            chineseSentences.add(new ChineseSentence(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                                                                     cursor.getString(3), cursor.getString(4), cursor.getInt(5),
                                                                     cursor.getString(6), cursor.getString(7), cursor.getString(8),
                                                                     cursor.getInt(9), cursor.getString(10), cursor.getString(11),
                                                                     cursor.getString(12), cursor.getString(13), cursor.getString(14),
                                                                     cursor.getString(15), isTraditionalHanziEnabled, cursor.getInt(16)));
                        }

                        initSentenceList(chineseSentences);
                    }
                }
                else
                {
                    // No failures but some correct answers means the game was played without
                    // mistakes, so the text is changed to the no-failures message. Otherwise the
                    // default "no stats" text from initLayoutEmptyList is kept.
                    if (answerCount > 0)
                    {
                        if (getActivity() != null)
                            lblNoContent.setText(getActivity().getString(R.string.noHayFallos));

                        noContentLayout.setVisibility(View.VISIBLE);
                    }
                    else
                        noContentLayout.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                // Shown only when no answer key is given.
                lblNoContent.setText(getString(R.string.noStatsAForThisGame));
                noContentLayout.setVisibility(View.VISIBLE);
            }

            // The cursor is still null when no query ran, hence the check.
            if (cursor != null)
                cursor.close();

            // Closed only on the success path; an exception skips to the catch, which reports it
            // through TrackEvents.
            databaseOpenHelper.close();
            db.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();

            TrackEvents.Companion.getInstance().trackError(getActivity(), "ERROR_PROGRESO_FRAGMENT");
        }
    }

    @Override
    public void onStop()
    {
        // The audio player is a shared singleton, so it is stopped when the fragment leaves the
        // screen and released in onDestroy.
        AudioUtil.getInstance().stopPlayer();
        super.onStop();
    }

    @Override
    public void onDestroy()
    {
        AudioUtil.getInstance().destroyPlayer();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        // The screen is measured again before reloading, because the layouts use those
        // measurements.
        ChineseScreen.Companion.measureScreen(getActivity());
        super.onConfigurationChanged(newConfig);

        // Reloads the current page into the existing views. The progressLoaded flag and the
        // once-only item decorations keep slices and spacing from being added twice.
        loadData(view);
    }

    /**
     * CONTROL DE SCROLL PARA OCULTAR LA LISTA
     */
    private void scrollChanges()
    {
        // Only the per-game page sets these views, so on other pages this does nothing.
        if (recyclerView != null && containerTrofeo != null && lblFooterPlayedTime != null)
        {
            // The ultimaAnimacion check stops the same animation from running twice in a row.
            if (haciaArriba && ultimaAnimacion != ANIMACION_MOSTRAR)
            {
                // Set before starting so scroll callbacks during the 1000 ms animation cannot
                // start another one; onAnimationEnd clears it.
                animando = true;
                ultimaAnimacion = ANIMACION_MOSTRAR;
                AnimatorSet animSetXY = new AnimatorSet();    //  ANIMACION DE HEADER
                // Show: the header slides from -height to 0, the list moves down by the header
                // height, and the footer rises from its own height back to 0.
                animSetXY.playTogether(ObjectAnimator.ofFloat(containerTrofeo, "translationY", -containerTrofeo.getHeight(), 0),
                                       ObjectAnimator.ofFloat(containerListView, "translationY", 0, containerTrofeo.getHeight()),
                                       ObjectAnimator.ofFloat(lblFooterPlayedTime, "translationY", lblFooterPlayedTime.getHeight(), 0));
                animSetXY.addListener(new Animator.AnimatorListener()
                {
                    @Override
                    public void onAnimationStart(Animator animation) {}
                    @Override
                    public void onAnimationEnd(Animator animation) { animando = false; }
                    @Override
                    public void onAnimationCancel(Animator animation) {}
                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                });
                // Only onAnimationEnd resets animando; nothing here cancels the set.
                animSetXY.setDuration(1000).start();
            }
            else if (!haciaArriba && ultimaAnimacion != ANIMACION_ESCONDER)
            {
                // Hide is the exact reverse of show, so the two can alternate starting from where
                // the other ended.
                animando = true;
                ultimaAnimacion = ANIMACION_ESCONDER;
                AnimatorSet animSetXY = new AnimatorSet();    //  ANIMACION DE HEADER
                // Hide: the header moves up out of view, the list moves up to 0, and the footer
                // slides down by its own height.
                animSetXY.playTogether(ObjectAnimator.ofFloat(containerTrofeo, "translationY", 0, -containerTrofeo.getHeight()),
                                       ObjectAnimator.ofFloat(containerListView, "translationY", containerTrofeo.getHeight(), 0),
                                       ObjectAnimator.ofFloat(lblFooterPlayedTime, "translationY", 0, lblFooterPlayedTime.getHeight()));
                animSetXY.addListener(new Animator.AnimatorListener()
                {
                    @Override
                    public void onAnimationStart(Animator animation) {}
                    @Override
                    public void onAnimationEnd(Animator animation) { animando = false; }
                    @Override
                    public void onAnimationCancel(Animator animation) {}
                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                });
                animSetXY.setDuration(1000).start();
            }
        }
    }

    /**
     * RECORDING AUDIO
     * */

    @Override
    public void onRecordAudio()
    {
        // Recording needs runtime permissions, so the adapter call goes through
        // onRecordBtnClicked.
        onRecordBtnClicked();
    }

    @Override
    public void onWordVocabulary(String vocabularyText)
    {
        // Opens the vocabulary screen for the given text, passed under the "wordVocabulary" extra.
        Intent vocabularyIntent = new Intent(getActivity(), VocabularyView.class);
        vocabularyIntent.putExtra("wordVocabulary", vocabularyText);
        startActivity(vocabularyIntent);
        APETransitionUtil.slidLeft(getActivity());
    }

    /**
     * Starts recording through whichever adapter exists once all three permissions are granted; if
     * any is missing, all three are requested with request code 10, and recording then resumes in
     * onRequestPermissionsResult.
     */
    private void onRecordBtnClicked()
    {
        if (getActivity() != null)
        {
            // Recording starts only when all three permissions are already granted; otherwise the
            // request below is made.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            {
                // When both adapters are null, for example on a page without a list, nothing
                // happens.
                if (dictionaryAdapter != null)
                    dictionaryAdapter.recordAudio(getActivity());
                else if (sentenceAdapter != null)
                    sentenceAdapter.recordAudio(getActivity());
            }
            else
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.READ_EXTERNAL_STORAGE}, 10);
        }
    }

    /**
     * Finishes the request started in onRecordBtnClicked. Only request code 10 is handled.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        try
        {
            // Only the first result is checked, which is RECORD_AUDIO because it comes first in
            // the request array. An empty result array causes an index error, which the catch
            // below absorbs.
            if (requestCode == 10 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                if (dictionaryAdapter != null)
                    dictionaryAdapter.recordAudio(getActivity());
                else if (sentenceAdapter != null)
                    sentenceAdapter.recordAudio(getActivity());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
