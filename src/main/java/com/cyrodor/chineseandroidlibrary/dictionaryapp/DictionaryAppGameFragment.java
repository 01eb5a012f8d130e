/*
 * An empty pager page: it overrides no lifecycle method, so Fragment's default onCreateView leaves
 * it without a view, and newInstance sets no arguments.
 */
package com.cyrodor.chineseandroidlibrary.dictionaryapp;

import androidx.fragment.app.Fragment;

/**
 * Página compartida por las pestañas de lecciones y de juego del diccionario. De momento no tiene
 * contenido propio, así que no infla ninguna vista.
 */
public class DictionaryAppGameFragment extends Fragment {

    public static DictionaryAppGameFragment newInstance() {
        return new DictionaryAppGameFragment();
    }

    /**
     * Called with the other pages when the dictionary data changes; this page shows nothing that
     * depends on it.
     */
    public void updateContent() {
    }
}
