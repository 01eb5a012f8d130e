/*
 * Shows a searchable list of dictionary entries with a search box, voice input, an empty-state
 * panel and an optional banner ad. onCreateView restores the saved query and flags, wires the
 * views, and then either starts the first SearchAsync through initList or shows the empty-list
 * message. Later edits go through doSearch, which delays and throttles new searches. SearchAsync
 * is given this fragment as its OnDictionaryListener. onPostDataLoaded copies each result list
 * into the fragment's own array, builds the grid adapter on its first call and afterwards only
 * notifies it. The adapter's callbacks lead to audio recording, which needs three runtime
 * permissions, and to a word's vocabulary screen.
 */
package com.cyrodor.chineseandroidlibrary.dictionarylist;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cyrodor.adapters.recyclerview.APERecyclerViewSpacesItemDecoration;
import com.cyrodor.animation.APETransitionUtil;
import com.cyrodor.chineseandroidlibrary.R;
import com.cyrodor.chineseandroidlibrary.base.BaseApplication;
import com.cyrodor.chineseandroidlibrary.callbacks.OnDictionaryListener;
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter;
import com.cyrodor.chineseandroidlibrary.mvp.view.vocabulary.VocabularyView;
import com.cyrodor.chineseandroidlibrary.search.SearchAsync;
import com.cyrodor.chineseandroidlibrary.tts.VoiceRecognitionGoogleVoice;
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences;
import com.cyrodor.util.APEHtmlUtil;
import com.cyrodor.util.APEKeyboardUtil;
import com.cyrodor.views.APETypeFace;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class DictionaryListFragment extends Fragment implements OnDictionaryListener {

    @SuppressWarnings("unused")
    private static final String TAG = "DictionaryListFragment";

    /**
     * The list the adapter shows. onPostDataLoaded and listaVacia change its contents but never
     * replace it, because the adapter is built with this same instance.
     */
    private ArrayList<ChineseCharacter> array = new ArrayList<>();

    /**
     * The initial query. A non-empty value is put in the search box and searched once in
     * onCreateView. After a restore it can be null if the bundle lacks the key, and the check in
     * onCreateView allows for that.
     */
    protected String caracterToShow = "";
    protected EditText buscador;
    protected TextView lblNoContent;
    protected TextView lblVoiceRecognition;

    /**
     * The latest search-box text. The delayed search in doSearch reads it when it runs, not when
     * it was posted, so each run uses the newest text.
     */
    private String texto = null;
    protected  int layoutTrofeoResource;
    protected View rootView;

    /**
     * Set by onScrolled and cleared by a scroll-state change or a text edit. A scroll-state change
     * while it is false hides the keyboard.
     */
    private boolean onScroll = false;
    private boolean isOneHanziMode = false;

    /**
     * Start time, in ms, of the last search launched by doSearch. The initial 0 lets the first
     * delayed search run.
     */
    private long lastSearchAsync = 0;
    /**
     * Used both as the delay before a posted search runs and as the minimum gap, in ms, between
     * two searches started by doSearch.
     */
    private final int TIME_INACTIVITY_SEARCH_ASYNC = 1000;

    private AdView adView;
    private DictionaryListAdapter adapter;
    private RecyclerView recyclerView;
    private RelativeLayout noContentLayout;
    private ProgressBar searchProgressBar;
    private RelativeLayout layoutTrofeo;
    private int verticalSpacing = 8;
    /**
     * The row count the adapter last showed. The next result set is announced as a removal of that
     * many rows followed by an insertion.
     */
    private int currentSize = 0;

    /**
     * Fields are set directly instead of through arguments. caracterToShow, layoutTrofeoResource
     * and isOneHanziMode are saved in onSaveInstanceState and restored when the fragment is
     * recreated.
     */
    public static DictionaryListFragment newInstance(String caracterToShow, int layoutTrofeoResource, boolean isOneHanziMode) {
        DictionaryListFragment dictionaryListFragment = new DictionaryListFragment();
        dictionaryListFragment.caracterToShow = caracterToShow;
        dictionaryListFragment.layoutTrofeoResource = layoutTrofeoResource;
        dictionaryListFragment.isOneHanziMode = isOneHanziMode;
        return dictionaryListFragment;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("caracterToShow", caracterToShow);
        outState.putInt("layoutTrofeoResource", layoutTrofeoResource);
        outState.putBoolean("isOneHanziMode", isOneHanziMode);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_lista_caracteres, null);

        // Saved values override those set by newInstance, and isOneHanziMode falls back to false
        // if it is absent.
        if (savedInstanceState != null) {
            caracterToShow = savedInstanceState.getString("caracterToShow");
            layoutTrofeoResource = savedInstanceState.getInt("layoutTrofeoResource");
            isOneHanziMode = savedInstanceState.getBoolean("isOneHanziMode", false);
        }
        // Looked up in the host activity rather than in this fragment's layout, then handed to the
        // adapter.
        layoutTrofeo = (RelativeLayout) getActivity().findViewById(R.id.trofeoBg);
        verticalSpacing = getResources().getDimensionPixelSize(R.dimen.size_4dp);

        searchProgressBar = (ProgressBar) rootView.findViewById(R.id.searchProgressBar);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        buscador = (EditText) rootView.findViewById(R.id.buscador);
        lblVoiceRecognition = (TextView) rootView.findViewById(R.id.lblVoiceRecognition);

        initLayoutEmptyList(rootView, R.drawable.ico_cat_5);

        APETypeFace.setTypeface(new TextView[]{buscador, lblVoiceRecognition}, BaseApplication.Fonts.PRODUCT_SANS_REGULAR);

        getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // The voice label shows 文 when the stored voice language is Chinese, otherwise A.
        if(ChineseSharedPreferences.getInstance().checkVoiceLanguageChinese(getActivity())){
            setTextVoiceRecognition("文");
        }else{
            setTextVoiceRecognition("A");
        }

        // There are three start states. A given character is put in the box and searched with
        // isOneHanziMode. The dictionary and name apps start on the empty-list message. Other apps
        // search an empty query. The text is set before the watcher below is attached, so it does
        // not also trigger doSearch.
        if (caracterToShow != null && caracterToShow.length() > 0) {
            buscador.setText(caracterToShow);
            initList(caracterToShow);
        } else if(BaseApplication.DICTIONARY_APP || BaseApplication.CHINESE_NAME_APP){
            listaVacia();
        }else{
            initList("");
        }

        initAds(rootView);

        buscador.setFocusable(true);
        buscador.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                texto = buscador.getText().toString();
                // A text edit clears the scroll flag, so the next scroll-state change hides the
                // keyboard.
                onScroll = false;
                try {
                    // Non-empty text shows the list and schedules a search. Empty text in the
                    // dictionary or name apps resets to the empty message. In other apps the list
                    // is hidden and an empty-query search is still scheduled, and checkEmptyList
                    // shows the list again if that search returns rows.
                    if (texto.length() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        doSearch();
                    } else {
                        if(BaseApplication.DICTIONARY_APP || BaseApplication.CHINESE_NAME_APP){
                            listaVacia();
                        }else{
                            recyclerView.setVisibility(View.GONE);
                            doSearch();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Enter only hides the keyboard and consumes the key; searching is driven by text changes
        // alone.
        buscador.setOnKeyListener((v, keyCode, event) -> {
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                APEKeyboardUtil.hideKeyboard(buscador);
                return true;
            }
            return false;
        });

        // This listener has no onScrolled of its own; it reacts only to the onScroll flag raised
        // by the second listener below.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState) {
                if (!onScroll) {
                    APEKeyboardUtil.hideKeyboard(buscador);
                }else{
                    onScroll = false;
                }

            }
        });

        // Applies the same keyboard rule on a state change, and its onScrolled raises the shared
        // flag on every scroll step.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!onScroll) {
                    APEKeyboardUtil.hideKeyboard(buscador);
                }else{
                    onScroll = false;
                }
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                onScroll = true;
            }
        });

        // Clearing the box fires the text watcher, which then takes its empty-query branch. An
        // already empty box is left alone, so no search or empty message is triggered.
        rootView.findViewById(R.id.borrarTexto).setOnClickListener(view -> {
            if(buscador.getText().toString().length() > 0){
                buscador.setText("");
                texto = "";
            }

        });

        // The label and the button below both start voice recognition with the search box as its
        // target; failures are only printed.
        lblVoiceRecognition.setOnClickListener(view -> {
            try {
                VoiceRecognitionGoogleVoice.getInstance().startSearch(getActivity(), buscador);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });

        rootView.findViewById(R.id.btnVoiceRecognition).setOnClickListener((View view) -> {
            try {
                VoiceRecognitionGoogleVoice.getInstance().startSearch(getActivity(), buscador);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
        return rootView;
    }

    /**
     * Sets the placeholder image and a default message; listaVacia and onPostDataLoaded replace
     * the message text later.
     */
    private void initLayoutEmptyList(View view, int placeHolderImage){
        noContentLayout = (RelativeLayout) view.findViewById(R.id.noContentLayout);
        lblNoContent = (TextView)  view.findViewById(R.id.lblNoContent);
        lblNoContent.setText(getString(R.string.noStarred));
        ((ImageView)  view.findViewById(R.id.imgNoContent)).setImageResource(placeHolderImage);


        APETypeFace.setTypeface(lblNoContent, BaseApplication.Fonts.PRODUCT_SANS_REGULAR);
    }

    /**
     * Posts the search 1000 ms later and runs it only if more than 1000 ms have passed since the
     * last one started. Example: edits at t=0 and t=300 post runs at 1000 and 1300. The run at
     * 1000 searches the text current at that moment and sets lastSearchAsync, so the run at 1300
     * sees a 300 ms gap and is dropped. The one-hanzi flag is always passed as false here.
     */
    private void doSearch() {
        recyclerView.postDelayed(() -> {
            if (System.currentTimeMillis() - lastSearchAsync > TIME_INACTIVITY_SEARCH_ASYNC) {
                lastSearchAsync = System.currentTimeMillis();
                new SearchAsync(this, texto,null, false).execute();
            }
        }, TIME_INACTIVITY_SEARCH_ASYNC);
    }


    /**
     * Starts an immediate, unthrottled search that uses isOneHanziMode. It does not update
     * lastSearchAsync.
     */
    private void initList(String text) {
        new SearchAsync(this, text,null, isOneHanziMode).execute();
    }

    /**
     * Resets to the empty state: the message is replaced, the rows are cleared and the adapter is
     * told. currentSize is zeroed so a later onPostDataLoaded does not announce the removal of
     * rows that are already gone.
     */
    protected void listaVacia(){
        APEHtmlUtil.setHtmlText(lblNoContent, R.string.dictionary_empty_list);
        recyclerView.setVisibility(View.GONE);
        array.clear();
        currentSize = 0;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        checkEmptyList();
    }

    /**
     * Shows either the list or the no-content panel, never both, depending on whether array has
     * items.
     */
    private void checkEmptyList() {
        if (array != null && array.size() > 0) {
            noContentLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }else{
            recyclerView.setVisibility(View.GONE);
            noContentLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setTextVoiceRecognition(String tag){
        if( lblVoiceRecognition!=null){
            lblVoiceRecognition.setText(tag);
        }
    }

    /**
     * Setting the text fires the watcher, so this starts the same delayed search as typing.
     */
    public void setTextFromIntent(String text) {
        buscador.setText(text);
    }

    //callbacks del adapter
    @Override
    public void onRecordAudio() {
        onRecordBtnClicked();
    }

    @Override
    public void onWordVocabulary(String palabra) {
        Intent intent = new Intent(getActivity(), VocabularyView.class);
        intent.putExtra("wordVocabulary", palabra);
        startActivity(intent);
        APETransitionUtil.slidLeft(getActivity());
    }

    @Override
    public void onStarred(int position) {

    }

    @Override
    public void onPreDataLoaded() {
        searchProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPostDataLoaded(ArrayList<ChineseCharacter> array, String texto) {
        // The incoming items are copied into array rather than assigned, so the adapter keeps
        // seeing the same list instance.
        this.array.clear();
        this.array.addAll(array);

        // On the first result, the span count comes from resources and falls back to 1 if the
        // lookup throws. The spacing decoration is added only here, so later results do not stack
        // spacing.
        if(this.adapter==null) {
            int span_cnt = 1;
            try {
                span_cnt = getResources().getInteger(R.integer.num_column_dictionary);
            } catch (Exception e) {
                e.printStackTrace();
            }
            recyclerView.setHasFixedSize(true);
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(span_cnt, StaggeredGridLayoutManager.VERTICAL);

            APERecyclerViewSpacesItemDecoration mHorizontalDecoration = new APERecyclerViewSpacesItemDecoration(verticalSpacing, span_cnt, verticalSpacing, 0);
            recyclerView.addItemDecoration(mHorizontalDecoration);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
            adapter = new DictionaryListAdapter(this, null, this.array, true, false, layoutTrofeo);
            recyclerView.setAdapter(adapter);
        }else{
            // Later results are announced as removing the old rows and inserting the new ones,
            // after initArrayDesplegados. For example, 5 old and 3 new rows give
            // notifyItemRangeRemoved(0, 5) then notifyItemRangeInserted(0, 3).
            adapter.initArrayDesplegados();
            adapter.notifyItemRangeRemoved(0, currentSize);
            adapter.notifyItemRangeInserted(0, this.array.size());
        }

        currentSize = this.array.size();

        // Rebuilt on every result with the query passed in by the search, not the texto field. It
        // is visible only when checkEmptyList finds array empty.
        lblNoContent.setText(APEHtmlUtil.fromHtml("<b>" + this.getString(R.string.noResults) + "</b><br/>'" + texto + "'"));

        checkEmptyList();

        searchProgressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onUpdate() {
        if(adapter !=null){
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Recording goes ahead only if all three permissions are already granted. Otherwise all three
     * are requested with code 10, and onRequestPermissionsResult takes over.
     */
    private void onRecordBtnClicked() {
        if(getActivity()!=null){

            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED  &&
                    ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                if(adapter !=null){
                    adapter.recordAudio(getActivity());
                }
            } else {
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 10);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try{
            if(requestCode == 10 ){
                // Only the first result, for RECORD_AUDIO, is checked. An empty result array
                // throws here and is caught and printed.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && adapter !=null) {
                    adapter.recordAudio(getActivity());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The banner is looked up only when Play services are available; otherwise adView stays null
     * and the lifecycle methods below skip it. The pro, dictionary and name apps leave the banner
     * unloaded. The banner becomes visible only after an ad loads, and load failures are ignored.
     */
    private void initAds(View view) {
        try{
            if(getActivity()!=null && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getActivity())== ConnectionResult.SUCCESS){
                adView = (AdView) view.findViewById(R.id.adViewBanner);
                if (!BaseApplication.PRO_VERSION && !BaseApplication.DICTIONARY_APP && !BaseApplication.CHINESE_NAME_APP) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            adView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdFailedToLoad(int errorCode) {}
                    });
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Has no effect until initAds has found the banner.
     */
    public void hideAds() {
        if(adView !=null){
            adView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        // Banner exceptions are only printed, so the fragment's own lifecycle call after them
        // still runs; the same holds in onPause and onDestroy.
        try {
            if (adView != null) adView.resume();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        try {
            if (adView != null) adView.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        try {
            if (adView != null) adView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
