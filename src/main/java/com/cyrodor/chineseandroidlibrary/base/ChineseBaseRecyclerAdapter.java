/*
 * Shared base for Chinese-character list adapters. Subclasses call loadCaracterData to fill hanzi
 * TextViews and checkStarred to tint a star icon, both steered by protected display flags and
 * colors they set. Click throttling and double-click detection come from the parent adapter.
 */
package com.cyrodor.chineseandroidlibrary.base;

import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrodor.adapters.recyclerview.APEBaseRecyclerViewAdapter;
import com.cyrodor.chineseandroidlibrary.callbacks.OnDictionaryListener;
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter;
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacterUtil;
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharsHandler;
import com.cyrodor.util.APEHtmlUtil;

public class ChineseBaseRecyclerAdapter extends APEBaseRecyclerViewAdapter {
	////////////
	//OBJECTS///
	////////////
	protected final ChineseCharsHandler chineseCharsHandler = ChineseCharsHandler.getInstance();

    ////////////
    //VARIABLES//
    ////////////
	protected float caracterSize;
	/**
	 * Chooses which form goes to tvHanzi. In color mode it also decides whether the simplified
	 * view needs its own colored string.
	 */
	protected boolean isTraditionalHanziEnabled = false;
	/** if the color of Hanzi should be in color or in black */
	protected boolean isHanziColorEnabled = true;
	/** mode 1: just pinyin - mode 2: pinyin complete - mode 3: just pinyin vocal */
	protected int pinyinMode = 1;
	protected boolean isDictionaryFragment = true;
	protected boolean isStarred = false;
    /**
     * Tints that checkStarred passes to setColorFilter: colorStarred for starred ids,
     * colorGrisIconos for all others.
     */
    protected int colorStarred, colorGrisIconos;
	protected int colorApp;
	protected OnDictionaryListener onDictionaryListener;
	protected SharedPreferences starredPreferences;

    ///////////////
    ///FUNCTIONS///
    ///////////////

    protected void loadCaracterData(TextView tvHanzi, final TextView tvHanziSimplified, final TextView tvHanziTraditional, final ChineseCharacter chineseCharacter){
    	// Whichever form is chosen, the tone colors come from the numbered pinyin (pinyin2) after
    	// addSpacesToPinyin, and the result is rendered as HTML.
    	String caracterString = ChineseCharacterUtil.getCharacter(chineseCharacter, isTraditionalHanziEnabled);
    	if(isHanziColorEnabled){
    		String caracterString1 = chineseCharsHandler.addColorToHanzi(caracterString, chineseCharsHandler.addSpacesToPinyin(chineseCharacter.getPinyin2()));
    		// The guard is on the chosen string, not on the view, so tvHanzi is expected to be
    		// non-null in color mode.
    		if(caracterString!=null)
    			tvHanzi.setText(APEHtmlUtil.fromHtml(caracterString1));
    		if(tvHanziSimplified!=null){
        		// When traditional is chosen, the simplified view needs its own colored string.
        		// Otherwise caracterString1 already holds the colored simplified form and is
        		// reused.
        		if(isTraditionalHanziEnabled){
        			String caracterStr1 = chineseCharsHandler.addColorToHanzi(chineseCharacter.getSimplified(), chineseCharsHandler.addSpacesToPinyin(chineseCharacter.getPinyin2()));
        			tvHanziSimplified.setText(APEHtmlUtil.fromHtml(caracterStr1));
        		} else
        			tvHanziSimplified.setText(APEHtmlUtil.fromHtml(caracterString1));
    		}
    		if(tvHanziTraditional!=null){
    			String caracterStr1 = chineseCharsHandler.addColorToHanzi(chineseCharacter.getTraditional(), chineseCharsHandler.addSpacesToPinyin(chineseCharacter.getPinyin2()));
    			tvHanziTraditional.setText(APEHtmlUtil.fromHtml(caracterStr1));
    		}
    	} else {
    		// Plain mode sets raw strings with no HTML, and any of the three views may be null.
    		if(tvHanzi !=null)
    			tvHanzi.setText(caracterString);
    		if(tvHanziSimplified !=null)
    			tvHanziSimplified.setText(chineseCharacter.getSimplified());
    		if(tvHanziTraditional !=null)
    			tvHanziTraditional.setText(chineseCharacter.getTraditional());
    	}
    }
    
	/**
	 * An id counts as starred when String.valueOf(id) is a key in starredPreferences, whatever
	 * value is stored. starredPreferences must be assigned before this is called.
	 */
	protected void checkStarred(ImageView imageView, ChineseCharacter chineseCharacter) {
		if(starredPreferences.contains(String.valueOf(chineseCharacter.getId())))
			imageView.setColorFilter(colorStarred);
		else
			imageView.setColorFilter(colorGrisIconos);
	}
}
