package com.cyrodor.chineseandroidlibrary.dictionaryapp;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cyrodor.chineseandroidlibrary.R;
import com.cyrodor.chineseandroidlibrary.dictionarylist.DictionaryListFragment;
import com.cyrodor.chineseandroidlibrary.dictionarylist.DictionaryStarredListFragment;

/**
 * Adapter para los fragments del ViewPager del diccionario, donde están la lista de palabras,
 * las destacadas y el game.
 */
public class DictionaryAppViewPageFragmentAdapter extends FragmentStatePagerAdapter {

    //Posiciones reales y fijas del adaptador
    private static final int POSITION_DICTIONARY = 0;
    /**
     * These positions must match the order of titles built in the constructor.
     */
    private static final int POSITION_STARRED = 1;
    private static final int POSITION_LESSONS = 2;
    private static final int POSITION_MULTI_CHOICE_GAME = 3;

    //-------------------------------------------------------------------------
    //Datos y recursos, forman parte del constructor
    //------------------------------------------------------------------------
    protected final int layoutTrofeoResource;
    protected final String data;
    private final String[] titles;  //Títulos para el tab layout, no tenemos que acceder a resources

    //-------------------------------------------------------------------------
    //Fragments
    //------------------------------------------------------------------------
    private DictionaryListFragment dictionaryListFragment = null;
    DictionaryStarredListFragment dictionaryStarredListFragment = null;
    private DictionaryAppGameFragment gameFragment = null;

    //-------------------------------------------------------------------------
    //Utils
    //------------------------------------------------------------------------
    private boolean isOneHanziMode = false;

    public DictionaryAppViewPageFragmentAdapter(FragmentManager fm, Context context, String data, int layoutTrofeoResource, boolean isOneHanziMode) {
        super(fm);
        this.data = data;
        this.layoutTrofeoResource = layoutTrofeoResource;
        this.isOneHanziMode = isOneHanziMode;
        titles = new String[]{(context.getString(R.string.dictionary)), context.getString(R.string.starred), context.getString(R.string.lessons), context.getString(R.string.multiChoiceGame)};
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The position must be 0 to 3; anything else throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case POSITION_DICTIONARY:
                if (dictionaryListFragment == null) {
                    // The list fragment gets R.id.trofeoBg, while the starred fragment gets the
                    // layout passed to the constructor.
                    dictionaryListFragment = DictionaryListFragment.newInstance(data, R.id.trofeoBg, isOneHanziMode);
                }
                return dictionaryListFragment;
            case POSITION_STARRED:
                if (dictionaryStarredListFragment == null) {
                    dictionaryStarredListFragment = DictionaryStarredListFragment.newInstance(layoutTrofeoResource);
                }
                return dictionaryStarredListFragment;

            //Lecciones y juego comparten el fragment del juego
            case POSITION_LESSONS:
                // An instance of its own: the pager can add a fragment only once.
                return DictionaryAppGameFragment.newInstance();
            case POSITION_MULTI_CHOICE_GAME:
                if (gameFragment == null) {
                    gameFragment = DictionaryAppGameFragment.newInstance();
                }
                return gameFragment;

            default:
                // Unreachable while getCount returns 4, because the pager asks only for positions
                // 0 to 3.
                return null;
        }
    }

    /**
     * El número de fragments que tiene el adapter. En concreto siempre son 4.
     *
     * @return el número de Fragments
     */
    @Override
    public int getCount() {
        // The count always equals the four titles, which matches the four position constants.
        return titles.length;
    }

    public void updateContent() {
        // Each fragment is created lazily in getItem, so only the pages already created are
        // updated.
        if (dictionaryListFragment != null) {
            dictionaryListFragment.onUpdate();
        }
        if (dictionaryStarredListFragment != null) {
            dictionaryStarredListFragment.onUpdate();
        }
        if (gameFragment != null) {
            gameFragment.updateContent();
        }
    }

    void updateLessons() {

    }


    void initAndUpdateStarredFragment() {
        //Ahora reiniciamos
        dictionaryStarredListFragment = DictionaryStarredListFragment.newInstance(layoutTrofeoResource);
        dictionaryStarredListFragment.updateStarred();
    }

    /**
     * Cargamos y actualizamos el texto si ha habido cambios
     *
     * @param textVoiceRecognition línea de reconocimiento detectada
     */
    void setTextVoiceRecognition(String textVoiceRecognition) {
        try {
            // Creates the list fragment early so that voice text can arrive before the pager has
            // requested page 0; getItem will then return this same instance.
            if (dictionaryListFragment == null) {
                initAndChangeTextVioceRecognitionDictionaryFragment();
            }
            dictionaryListFragment.setTextVoiceRecognition(textVoiceRecognition);
        } catch (Exception ex) {
            // Any failure, including one inside the fragment, is only printed and the recognised
            // text is lost.
            ex.printStackTrace();
        }
    }

    /**
     * Inicializamos el fragment de diccionario para poder pasarle el texto de la búsqueda por voz.
     */
    private void initAndChangeTextVioceRecognitionDictionaryFragment() {
        dictionaryListFragment = DictionaryListFragment.newInstance(data, R.id.trofeoBg, isOneHanziMode);
    }
}
