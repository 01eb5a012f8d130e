/*
 * Supplies the pages of a tabbed progress screen. The constructor builds the list of localized tab
 * titles once, and each page position maps to a ProgressFragment built from that position and the
 * layout resource passed in. The title array sets both the page count and the tab labels, so the
 * two always agree. When the picture-card feature reports ready, four card-game titles follow the
 * fourteen base titles, giving eighteen pages instead of fourteen.
 */
package com.cyrodor.chineseandroidlibrary.progress;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyrodor.chineseandroidlibrary.R;
import com.cyrodor.chineseandroidlibrary.picturecards.PictureCardUtil;

public class ProgressAdapter extends FragmentPagerAdapter {

	private final String[] titles;
	/**
	 * Layout resource id passed unchanged to every page fragment.
	 */
	private final int layoutTrofeoResource;
	
	public ProgressAdapter(FragmentManager fm, Context context, int layoutTrofeoResource){
		super(fm);
		
		this.layoutTrofeoResource = layoutTrofeoResource;
		// Readiness is checked only here, so the page count stays fixed for the life of this
		// adapter even if readiness changes later.
		if (PictureCardUtil.getInstance().isPictureCardAppReady()){
			titles = new String[] {context.getString(R.string.progresion),
					context.getString(R.string.game_progress),
					context.getString(R.string.fallosAciertos),
					context.getString(R.string.multiopcion),
					context.getString(R.string.multiopcionpinyin),
					context.getString(R.string.tablero),
					context.getString(R.string.tono),
					context.getString(R.string.escribepinyin),
					context.getString(R.string.contadorTrazosSimplificado),
					context.getString(R.string.contadorTrazosTradicional),
					context.getString(R.string.simplificadoVsTradicional),
					context.getString(R.string.rellenahueco),
					context.getString(R.string.ordenafrase),
					context.getString(R.string.pronunciation),
					context.getString(R.string.multicard_game),
					context.getString(R.string.pair_card_game),
					context.getString(R.string.pinyin_card_game),
					context.getString(R.string.hanzi_card_game)
			};
		}else{
			// Holds the same first fourteen titles in the same order, so positions 0 to 13 label
			// the same pages in both cases.
			titles = new String[] {context.getString(R.string.progresion),
					context.getString(R.string.game_progress),
					context.getString(R.string.fallosAciertos),
					context.getString(R.string.multiopcion),
					context.getString(R.string.multiopcionpinyin),
					context.getString(R.string.tablero),
					context.getString(R.string.tono),
					context.getString(R.string.escribepinyin),
					context.getString(R.string.contadorTrazosSimplificado),
					context.getString(R.string.contadorTrazosTradicional),
					context.getString(R.string.simplificadoVsTradicional),
					context.getString(R.string.rellenahueco),
					context.getString(R.string.ordenafrase),
					context.getString(R.string.pronunciation)
			};
		}
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The pager asks only for positions from 0 to getCount()-1; any index outside that range
		// throws ArrayIndexOutOfBoundsException.
		return titles[position];
	}

	@Override
	public Fragment getItem(int position) {
		// The fragment gets only the raw position index, so reordering the titles above changes
		// which label each position shows but not what the fragment at that position is given.
		return ProgressFragment.newInstance(position, layoutTrofeoResource);
	}

	@Override
	public int getCount() {
		return titles.length;
	}

}
