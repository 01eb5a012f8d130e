/*
 * Shows the user's starred characters in a grid and, outside the dictionary app, reports the
 * starred share of all characters to the host activity as a percentage. onCreateView restores
 * layoutTrofeoResource, finds the activity's view with that id and casts the host activity to
 * OnProgressUpdateListener. It then calls fillStarredCompleteList, which starts StarredAsync with
 * this fragment as listener and the saved list order. onPostDataLoaded takes the received list,
 * builds the adapter on its first call and otherwise notifies it. onStarred removes the row at a
 * given position in place, and updateStarred reloads both the list and the progress.
 */
package com.cyrodor.chineseandroidlibrary.dictionarylist;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.cyrodor.chineseandroidlibrary.callbacks.OnProgressUpdateListener;
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter;
import com.cyrodor.chineseandroidlibrary.mvp.data.ChineseDataManager;
import com.cyrodor.chineseandroidlibrary.mvp.view.vocabulary.VocabularyView;
import com.cyrodor.chineseandroidlibrary.search.StarredAsync;
import com.cyrodor.chineseandroidlibrary.utils.ChineseSharedPreferences;
import com.cyrodor.util.APEHtmlUtil;
import com.cyrodor.views.APETypeFace;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class DictionaryStarredListFragment extends Fragment implements OnDictionaryListener {

    /**
     * Reassigned in onPostDataLoaded and shrunk in place by onStarred; checkEmptyList reads it.
     */
    private ArrayList<ChineseCharacter> array = new ArrayList<>();

    protected  int layoutTrofeoResource;

    private OnProgressUpdateListener onProgressUpdateListener;

    private DictionaryListAdapter adapter;
    private RecyclerView recyclerView;
    private RelativeLayout noContentLayout;
    private RelativeLayout layoutTrofeo;

    private int verticalSpacing = 8;

    /**
     * Only the activity view id is kept. onSaveInstanceState saves it so a recreated fragment can
     * look the view up again.
     */
    public static DictionaryStarredListFragment newInstance(int layoutTrofeoResource) {
        DictionaryStarredListFragment fragment = new DictionaryStarredListFragment();
        fragment.layoutTrofeoResource = layoutTrofeoResource;
        return fragment;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("layoutTrofeoResource", layoutTrofeoResource);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_lista_starred, null);

        if (savedInstanceState != null) {
            layoutTrofeoResource = savedInstanceState.getInt("layoutTrofeoResource");
        }
        // Looked up in the host activity, not in this layout, using the possibly restored id.
        layoutTrofeo = (RelativeLayout) getActivity().findViewById(layoutTrofeoResource);

        verticalSpacing = getResources().getDimensionPixelSize(R.dimen.size_4dp);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        initLayoutEmptyList(rootView, R.drawable.ico_cat_6);

        getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // The host activity must implement OnProgressUpdateListener, or this cast throws
        // ClassCastException during view creation.
        onProgressUpdateListener = (OnProgressUpdateListener) getActivity();

        fillStarredCompleteList();

        return rootView;
    }


    private void initLayoutEmptyList(View view, int placeHolderImage){
        noContentLayout = (RelativeLayout) view.findViewById(R.id.noContentLayout);
        TextView lblNoContent = (TextView)  view.findViewById(R.id.lblNoContent);
        lblNoContent.setText(APEHtmlUtil.fromHtml("<b>" + this.getString(R.string.noStarredWords) + "</b><br/>" + this.getString(R.string.noStarredWordsSub)));
        ((ImageView)  view.findViewById(R.id.imgNoContent)).setImageResource(placeHolderImage);

        APETypeFace.setTypeface((TextView)  view.findViewById(R.id.lblNoContent), BaseApplication.Fonts.PRODUCT_SANS_REGULAR);
    }

    /**
     * The async load is started before progress is reported; in the dictionary app the progress
     * bar is hidden instead. Exceptions from starting the load or hiding the bar are printed, and
     * view creation continues.
     */
    private void fillStarredCompleteList() {
        try {
            new StarredAsync(this, array, ChineseSharedPreferences.getInstance().getListOrder(getActivity())).execute();
            if(BaseApplication.DICTIONARY_APP){
                hideProgressBar();
            }else{
                updateProgress();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Computes the percentage of starred characters, multiplying before dividing so integer
     * division keeps whole percents. For example, 7 starred of 300 gives 700 / 300 = 2. A total of
     * 0 skips the report instead of dividing by zero.
     */
    private void updateProgress() {
        try{
            int totalCh = ChineseDataManager.Companion.getInstance().getCharacterCount(getActivity());
            if(totalCh>0){
                int totalStarred = ChineseDataManager.Companion.getInstance().getStarredCharacterCount(getActivity()) * 100;
                onProgressUpdateListener.onProgressUpdate(totalStarred / totalCh);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void hideProgressBar() {
        onProgressUpdateListener.onProgressHide();
    }

    /**
     * Reloads the list and reports progress again through the same path as view creation.
     */
    public void updateStarred(){
        fillStarredCompleteList();
    }

    @Override
    public void onPreDataLoaded() {

    }

    @Override
    public void onPostDataLoaded(ArrayList<ChineseCharacter> array, String texto) {

        // The field is reassigned to the received list rather than copied into. The first call
        // builds the grid with a span count from resources (1 if the lookup throws) and adds the
        // spacing decoration once. Later calls run initArrayDesplegados and then redraw all rows.
        this.array = array;
        if(this.adapter==null){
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
            adapter = new DictionaryListAdapter(this, null, this.array, true, true, layoutTrofeo);
            recyclerView.setAdapter(adapter);
        }else{
            adapter.initArrayDesplegados();
            adapter.notifyDataSetChanged();
        }

        checkEmptyList();
    }

    //callbacks del adapter
    @Override
    public void onStarred(int position) {
        // Positions outside array are ignored. Otherwise the row leaves array, the adapter's
        // removeItemArrayDesplegados gets the same position, and the removal is animated. The
        // empty panel appears if nothing is left.
        if(array!=null && array.size()>position){
            array.remove(position);
            adapter.removeItemArrayDesplegados(position);
            adapter.notifyItemRemoved(position);
            checkEmptyList();
        }
    }

    @Override
    public void onUpdate() {
        // Rows and the empty panel are refreshed only once an adapter exists.
        if( adapter !=null){
            adapter.notifyDataSetChanged();
            checkEmptyList();
        }
    }

    private void checkEmptyList() {
        if (array !=null && array.size() > 0) {
            noContentLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }else{
            recyclerView.setVisibility(View.GONE);
            noContentLayout.setVisibility(View.VISIBLE);
        }
    }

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

    /**
     * Recording goes ahead only when all three permissions are granted. Otherwise they are
     * requested with code 10, and onRequestPermissionsResult resumes.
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
                // Only the RECORD_AUDIO result is checked. An empty result array throws here and
                // is caught and printed.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && adapter !=null) {
                    adapter.recordAudio(getActivity());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
