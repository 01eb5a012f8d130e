/*
 * Maps the numeric BaseApplication.APP_ID to icon resources, so one shared library can give each
 * app its own notification, launcher and large icons. Each method is a switch on APP_ID with a
 * fallback for ids it does not list. Below Lollipop, getNotificationIcon hands off to getAppIcon.
 * An id missing from any of the three switches gets that switch's fallback icon.
 */
package com.cyrodor.chineseandroidlibrary.utils;

import android.os.Build;

import com.cyrodor.chineseandroidlibrary.R;
import com.cyrodor.chineseandroidlibrary.base.BaseApplication;

/**
 * NO USAR, Utilidades para los iconos de los apps
 */
@Deprecated
public class ChineseIconUtil {

    public static int getNotificationIcon() {
        // From Lollipop the system draws small notification icons from their alpha channel only,
        // so the white variants are returned. On older versions the full-colour launcher icon from
        // getAppIcon is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            switch (BaseApplication.APP_ID) {
                // Ids 1 to 5 share one white icon, and ids 9 to 12 share the YCT one, even though
                // their launcher icons differ.
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    return R.mipmap.ic_launcher_white;


                case 6: // Classifiers
                    return R.mipmap.ic_launcher_classifiers_white;


                case 7: // Numbers
                    return R.mipmap.ic_launcher_numbers_white;


                case 9:
                case 10:
                case 11:
                case 12:
                    return R.mipmap.ic_launcher_white_yct;


                case 13: // Chinese Dictionary
                    return R.mipmap.ic_launcher_dictionary_white;


                case 14: // ChineseName
                    return R.mipmap.ic_launcher_chinesename_white;

                case 15: // ChineseSimple
                    return R.mipmap.ic_launcher_chinesimple_white;


                // Ids outside 1 to 15 also land here.
                default:  // o el 8
                    return R.mipmap.ic_launcher_white;
            }
        } else {
            return getAppIcon();
        }
    }


    public static int getAppIcon() {
        // Every id from 1 to 15 except 8 has its own mipmap. Id 8 and any unknown id fall back to
        // app 1's icon; for example, APP_ID 8 gives ic_launcher_1.
        switch (BaseApplication.APP_ID) {

            case 1:
                return R.mipmap.ic_launcher_1;

            case 2:
                return R.mipmap.ic_launcher_2;

            case 3:
                return R.mipmap.ic_launcher_3;

            case 4:
                return R.mipmap.ic_launcher_4;

            case 5:
                return R.mipmap.ic_launcher_5;

            case 6: // Classifiers
                return R.mipmap.ic_launcher_classifiers;

            case 7: // Numbers
                return R.mipmap.ic_launcher_numbers;

            case 9: // YCT 1
                return R.mipmap.ic_launcher_yct_1;

            case 10: // YCT 2
                return R.mipmap.ic_launcher_yct_2;

            case 11: // YCT 3
                return R.mipmap.ic_launcher_yct_3;

            case 12: // YCT 4
                return R.mipmap.ic_launcher_yct_4;

            case 13: // Chinese Dictionary
                return R.mipmap.ic_launcher_dictionary;

            case 14: // ChineseName
                return R.mipmap.ic_launcher_chinesename;

            case 15: // ChineseSimple
                return R.mipmap.ic_launcher_chinesimple;


            default:
                return R.mipmap.ic_launcher_1;
        }
    }


    public static int getAppIconBig() {
        // Same mapping as getAppIcon, but it returns drawable resources for the large icon. The
        // fallback is again app 1's, so an unlisted id shows that app's artwork.
        switch (BaseApplication.APP_ID) {

            case 1:
                return R.drawable.ic_launcher_1_big;

            case 2:
                return R.drawable.ic_launcher_2_big;

            case 3:
                return R.drawable.ic_launcher_3_big;

            case 4:
                return R.drawable.ic_launcher_4_big;

            case 5:
                return R.drawable.ic_launcher_5_big;


            case 6: // Classifiers
                return R.drawable.ic_launcher_classifiers_big;


            case 7: // Numbers
                return R.drawable.ic_launcher_numbers_big;


            case 9:
                return R.drawable.ic_launcher_yct_1_big;

            case 10:
                return R.drawable.ic_launcher_yct_2_big;

            case 11:
                return R.drawable.ic_launcher_yct_3_big;

            case 12:
                return R.drawable.ic_launcher_yct_4_big;


            case 13: // Chinese Dictionary
                return R.drawable.ic_launcher_dictionary_big;


            case 14: // ChineseName
                return R.drawable.ic_launcher_chinesename_big;

            case 15: // ChineseSimple
                return R.drawable.ic_launcher_chinesimple_big;


            default:
                return R.drawable.ic_launcher_1_big;
        }
    }


}
