/*
 * Looks up a drawable's resource id by name in the given package, and returns the big app icon if
 * the lookup throws NotFoundException. Resources.getIdentifier returns 0 for an unknown name, and
 * that 0 is passed back as is.
 */
package com.cyrodor.chineseandroidlibrary.utils;

import android.content.res.Resources;

@Deprecated
public class ChineseResourceUtil {

    public static int getImageResource(Resources resources, String packageName, String dirName, String imgName) {
        int idImg;
        try {
            idImg = resources.getIdentifier(imgName, "drawable", packageName);
            return idImg;
        } catch (Resources.NotFoundException ne) {
            ne.printStackTrace();
            return ChineseIconUtil.getAppIconBig();
        }
    }
}
