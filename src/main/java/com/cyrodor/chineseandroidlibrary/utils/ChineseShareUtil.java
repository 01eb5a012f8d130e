/*
 * Builds share messages for characters, sentences and achievements, captures the given view to an
 * image file, and passes both through shareIntentImage to the share helper. All but the generic
 * share append hashtags picked by the app id and a short app link from string resources. Before
 * sharing, it records tracking events and sets a flag in the GamePreferences file, and failures
 * are tracked rather than thrown. It also opens the app's social profiles and swallows any
 * exception from doing so.
 */
package com.cyrodor.chineseandroidlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.cyrodor.chineseandroidlibrary.R;
import com.cyrodor.chineseandroidlibrary.base.BaseApplication;
import com.cyrodor.chineseandroidlibrary.chinese.ChineseCharacter;
import com.cyrodor.chineseandroidlibrary.chinese.ChineseSentence;
import com.cyrodor.chineseandroidlibrary.mvp.util.TrackEvents;
import com.cyrodor.files.APECaptureUtil;
import com.cyrodor.social.APEShareUtil;

import java.io.File;

@Deprecated
public class ChineseShareUtil {

    /**
     * Created eagerly when the class loads; the instance has no fields, so every caller shares the
     * same stateless object.
     */
    private static final ChineseShareUtil singleton = new ChineseShareUtil();

    public static ChineseShareUtil getInstance() {
        return singleton;
    }

    public String getHashtags() {
        String ret = "#Chinese #Chinesimple";

        // Branches are tested in order and the first match wins. Ids up to 5 give HSK tags with
        // the id appended, so 3 gives "#Chinesimple #HSK #HSK3". Id 6 gives measure words and 7
        // gives numbers, while 8 and anything above 12 keep the default.
        if(BaseApplication.APP_ID <= 5) {
            ret = "#Chinesimple #HSK #HSK"+BaseApplication.APP_ID;
        } else if(BaseApplication.APP_ID <= 6) {
            ret = "#Chinesimple #MeasureWords";
        } else if(BaseApplication.APP_ID <= 7) {
            ret = "#Chinesimple #ChineseNumbers";
        } else if(BaseApplication.APP_ID == 8) {
            ret = "#Chinese #Chinesimple";
        } else if(BaseApplication.APP_ID > 8 && BaseApplication.APP_ID <= 12) {
            ret = "#Chinesimple #YCT #YCT"+(BaseApplication.APP_ID-8);
        }
        return ret;
    }

    /**
     * The text is the character in the chosen script and its pinyin with every "5" removed, then a
     * newline and the translation with "|" turned into " • ", for example "ma5" becoming "ma".
     */
    public void shareCaracter(Context context, View view, ChineseCharacter chineseCharacter) {
        if(chineseCharacter.isShowTraditional()) {
            shareIntentImage(
                    context,
                    APECaptureUtil.getInstance().getCaptureViewFile(view),
                    chineseCharacter.getTraditional() + " (" + chineseCharacter.getPinyin().replace("5", "") + ")" + "\n" +
                            chineseCharacter.getTranslation().replace("|", " • ") + " " + getHashtags() + " " + context.getString(R.string.urlAppAcortada),
                    context.getString(R.string.enviar)
            );
        } else {
            shareIntentImage(
                    context,
                    APECaptureUtil.getInstance().getCaptureViewFile(view),
                    chineseCharacter.getSimplified() + " (" + chineseCharacter.getPinyin().replace("5", "") + ")" + "\n" +
                            chineseCharacter.getTranslation().replace("|", " • ") + " " + getHashtags() + " " + context.getString(R.string.urlAppAcortada),
                    context.getString(R.string.enviar)
            );
        }
    }

    /**
     * The four sentence parts are joined with no separator, and the translation is used unchanged,
     * unlike the character share.
     */
    public void shareFrase(Context context, View view, ChineseSentence chineseSentence) {
        if(chineseSentence.isShowTraditional()) {
            shareIntentImage(
                    context,
                    APECaptureUtil.getInstance().getCaptureViewFile(view),
                    chineseSentence.getPrimeraParteTradicional() + "" + chineseSentence.getSegundaParteTradicional() + "" +
                            chineseSentence.getTerceraParteTradicional() + "" + chineseSentence.getCuartaParteTradicional() + " (" +
                            chineseSentence.getPinyin().replace("5", "") + ")" + "\n" +
                            chineseSentence.getTranslation() + " " + getHashtags() + " " + context.getString(R.string.urlAppAcortada),
                    context.getString(R.string.enviar)
            );
        } else {
            shareIntentImage(
                    context,
                    APECaptureUtil.getInstance().getCaptureViewFile(view),
                    chineseSentence.getPrimeraParte() + "" + chineseSentence.getSegundaParte() + "" +
                            chineseSentence.getTerceraParte() + "" + chineseSentence.getCuartaParte() + " (" +
                            chineseSentence.getPinyin().replace("5", "") + ")" + "\n" +
                            chineseSentence.getTranslation() + " " + getHashtags() + " " + context.getString(R.string.urlAppAcortada),
                    context.getString(R.string.enviar)
            );
        }
    }

    /**
     * Text is the achievements string, hashtags and link, with no content from the captured view.
     */
    public void shareTrofeo(Context context, View view) {
        shareIntentImage(
                context,
                APECaptureUtil.getInstance().getCaptureViewFile(view),
                context.getString(R.string.achievements) + " " + getHashtags() + " " + context.getString(R.string.urlAppAcortada),
                context.getString(R.string.enviar)
        );
    }

    /**
     * Same shape as shareTrofeo but with the two unlocked-achievement strings in front.
     */
    public void shareTrofeoDesbloqueado(Context context, View view) {
        shareIntentImage(
                context,
                APECaptureUtil.getInstance().getCaptureViewFile(view),
                context.getString(R.string.logroDesbloqueadoHanyu) + " " + context.getString(R.string.logroDesbloqueado) + " " + getHashtags() + " " + context.getString(R.string.urlAppAcortada),
                context.getString(R.string.enviar)
        );
    }

    /**
     * The caller's text is used verbatim, with no hashtags or link added.
     */
    public void shareGeneric(Context context, View view, String text) {
        shareIntentImage(
                context,
                APECaptureUtil.getInstance().getCaptureViewFile(view),
                text,
                context.getString(R.string.enviar)
        );
    }

    /**
     * The text is handed to shareImage twice, and title is not passed on; any
     * exception is logged and tracked, never rethrown.
     */
    public void shareIntentImage(Context context, File file, String text, String title) {
        // Order matters: if tracking or saving the flag throws, the share is skipped, and because
        // the flag is saved first it stays set even when shareImage fails.
        try {
            TrackEvents.Companion.getInstance().trackShare(context, "SHARE_IMAGE");
            saveSharedFlag(context);
            TrackEvents.Companion.getInstance().trackShare(context);
            APEShareUtil.shareImage(context, file, text, text);
        } catch (Exception e) {
            e.printStackTrace();
            TrackEvents.Companion.getInstance().trackError(context, "ERROR_SHARE");
        }
    }

    /**
     * apply writes in the background; this is the only place shown that sets sharedFlag, and it
     * only ever sets it to true.
     */
    private void saveSharedFlag(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("GamePreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("sharedFlag", true);
        editor.apply();
    }

    /**
     * Each profile opener passes an app deep link first and a web fallback second; exceptions are
     * only printed, not tracked as in the share paths.
     */
    public void openFacebookPage(Context context) {
        try {
            APEShareUtil.openFacebookPage(context, "fb://page/000000000000000", "https://www.facebook.com/000000000000000");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openTwitterUser(Context context) {
        try {
            APEShareUtil.openTwitterUser(context, "twitter://user?user_id=0000000000", "https://www.twitter.com/#!/exampleprofile");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openInstagramProfile(Context context) {
        try {
            APEShareUtil.openInstagramProfile(context, "https://www.instagram.com/exampleprofile");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
