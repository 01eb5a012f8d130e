/*
 * Turns the integer list-sort keys from BaseApplication into a user toast, an SQL ordering
 * fragment and the next key in a cycle. All three methods switch on the same three keys. Any other
 * value gets pinyin wording or pinyin ordering, and getNextListOrder resets it to
 * KEY_ORDER_PINYIN.
 */
package com.cyrodor.chineseandroidlibrary.utils;

import android.content.Context;
import android.widget.Toast;

import com.cyrodor.chineseandroidlibrary.R;
import com.cyrodor.chineseandroidlibrary.base.BaseApplication;

/**
 * NO USAR
 */
@Deprecated
public class ChineseListOrder {

    /**
     * Notificamos al usuario con un toast de como se está odenando la lista
     *
     */
    public static void showCurrentListOrderToast(Context context, int sort) {
        // An unknown sort value shows the pinyin message, in line with the SQL fallback.
        switch (sort) {
            case BaseApplication.KEY_ORDER_DATE_ASC: {
                Toast.makeText(context, R.string.order_by_date_asc, Toast.LENGTH_SHORT).show();
                break;
            }

            case BaseApplication.KEY_ORDER_DATE_DESC: {
                Toast.makeText(context, R.string.order_by_date_desc, Toast.LENGTH_SHORT).show();
                break;
            }

            case BaseApplication.KEY_ORDER_PINYIN: {
                Toast.makeText(context, R.string.order_by_pinyin, Toast.LENGTH_SHORT).show();
                break;
            }
            default: {
                Toast.makeText(context, R.string.order_by_pinyin, Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }


    /**
     * Generamos los string para el order by de las listas desde SQL
     *
     */
    public static String getListOrderSql(int sort) {
        // Returns only the clause body, without ORDER BY, over the date and pinyin columns. The
        // explicit pinyin key adds COLLATE UNICODE, while an unknown key returns plain pinyin with
        // SQLite's default collation. The two can therefore order accented text differently.
        switch (sort) {
            case BaseApplication.KEY_ORDER_DATE_DESC:
                return "date DESC";

            case BaseApplication.KEY_ORDER_DATE_ASC:
                return "date ASC";
            case BaseApplication.KEY_ORDER_PINYIN:
                return "pinyin COLLATE UNICODE";
            default:
                return "pinyin";
        }
    }


    static int getNextListOrder(int currentOrder) {
        // Cycles from pinyin to newest date first, then to oldest date first, then back to pinyin.
        // For example, starting at KEY_ORDER_DATE_DESC the next call gives KEY_ORDER_DATE_ASC. An
        // unknown value restarts the cycle at pinyin.
        switch (currentOrder) {
            case BaseApplication.KEY_ORDER_PINYIN:
                return BaseApplication.KEY_ORDER_DATE_DESC;

            case BaseApplication.KEY_ORDER_DATE_DESC:
                return BaseApplication.KEY_ORDER_DATE_ASC;

            case BaseApplication.KEY_ORDER_DATE_ASC:
                return BaseApplication.KEY_ORDER_PINYIN;

            default:
                return BaseApplication.KEY_ORDER_PINYIN;
        }
    }

}
