/*
 * Serves a ViewPager two pages, the word list at position 0 and the starred list at 1, and keeps a
 * field for each so the host can forward voice text, Intent text and ad hiding to the word list.
 * getItem creates a fragment only while its field is null. instantiateItem overwrites the fields
 * with whatever the base class hands back, so after a state restore the fields point at the
 * restored fragments, not at fresh ones.
 */
package com.cyrodor.chineseandroidlibrary.dictionarylist;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cyrodor.chineseandroidlibrary.R;

/**
 * Adapter para los fragments del ViewPager de la lista de palabras: la lista completa y las
 * destacadas.
 */
public class DictionaryViewPagerAdapter extends FragmentStatePagerAdapter {

    //Posición fija de las destacadas; la lista completa es la 0
    private static final int POSITION_STARRED = 1;

    private final String data;
    private final int layoutTrofeoResource;
    private final boolean isOneHanziMode;
    /**
     * Titles in position order. getCount returns their length, so this array fixes the number of
     * pages.
     */
    private final String[] titles;

    private DictionaryListFragment dictionaryListFragment = null;
    /**
     * Null until the pager asks for page 1.
     */
    public DictionaryStarredListFragment dictionaryStarredListFragment = null;

    /**
     * @param data                 text the word list starts searching for; empty for the full list
     * @param layoutTrofeoResource id of the trophy layout of the screen
     * @param isOneHanziMode       the word list shows only one-character words
     */
    public DictionaryViewPagerAdapter(FragmentManager fm, Context context, String data, @IdRes int layoutTrofeoResource, boolean isOneHanziMode) {
        super(fm);
        this.data = data;
        this.layoutTrofeoResource = layoutTrofeoResource;
        this.isOneHanziMode = isOneHanziMode;
        titles = new String[]{context.getString(R.string.dictionary), context.getString(R.string.starred)};
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        if (position == POSITION_STARRED) {
            // Reuses the instance when instantiateItem already stored one, so the pager and this
            // field refer to the same object.
            if (dictionaryStarredListFragment == null) {
                dictionaryStarredListFragment = DictionaryStarredListFragment.newInstance(layoutTrofeoResource);
            }
            return dictionaryStarredListFragment;
        }
        return getDictionaryListFragment();
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super returns the fragment the base class already tracks for this position, including
        // one recovered from saved state, and calls getItem only otherwise. For example, after a
        // rotation the restored word list fills the still-null field of the new adapter.
        Object item = super.instantiateItem(container, position);
        if (position == POSITION_STARRED) {
            dictionaryStarredListFragment = (DictionaryStarredListFragment) item;
        } else {
            dictionaryListFragment = (DictionaryListFragment) item;
        }
        return item;
    }

    /**
     * Shows the voice language tag in the word list, creating the list fragment if the pager has
     * not asked for it yet.
     */
    public void setTextVoiceRecognition(String textVoiceRecognition) {
        getDictionaryListFragment().setTextVoiceRecognition(textVoiceRecognition);
    }

    /**
     * Searches the word list for a text that arrived in a new Intent. The list must be on screen.
     */
    public void setTextFromIntent(String text) {
        getDictionaryListFragment().setTextFromIntent(text);
    }

    public void hideAds() {
        getDictionaryListFragment().hideAds();
    }

    private DictionaryListFragment getDictionaryListFragment() {
        // A fragment created here, before the pager asks for it, is the same instance that getItem
        // later returns for page 0.
        if (dictionaryListFragment == null) {
            dictionaryListFragment = DictionaryListFragment.newInstance(data, layoutTrofeoResource, isOneHanziMode);
        }
        return dictionaryListFragment;
    }
}
