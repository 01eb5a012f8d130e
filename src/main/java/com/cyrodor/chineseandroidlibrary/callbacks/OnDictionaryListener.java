/*
 * Callbacks a dictionary screen raises: before and after a data load (with results and search
 * text), audio recording, word lookup, starring and updates.
 */
package com.cyrodor.chineseandroidlibrary.callbacks;

import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter;

import java.util.ArrayList;

public interface OnDictionaryListener {
	public void onPreDataLoaded();
	public void onPostDataLoaded(ArrayList<ChineseCharacter> arrayChineseCharacter, String searchText);
	public void onRecordAudio();
	public void onWordVocabulary(String hanzi);
	public void onStarred(int chineseCharacterId);
	public void onUpdate();
}
