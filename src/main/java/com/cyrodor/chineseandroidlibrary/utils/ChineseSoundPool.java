/*
 * Lazily created singleton over APESoundPool that plays an effect only while the "silencioFX"
 * preference is 0, which is also the default when it is unset. Errors while reading preferences or
 * playing are tracked and printed, not thrown.
 */
package com.cyrodor.chineseandroidlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyrodor.chineseandroidlibrary.base.BaseApplication;
import com.cyrodor.chineseandroidlibrary.mvp.util.TrackEvents;
import com.cyrodor.music.APESoundPool;

@Deprecated
public class ChineseSoundPool extends APESoundPool {
    private static ChineseSoundPool singleton;

    /**
     * Created on the first call; later calls return the same instance.
     */
    public static ChineseSoundPool getInstance() {
        if (singleton == null) {
            singleton = new ChineseSoundPool();
        }
        return singleton;
    }

    @Override
    public void init(Context context, Integer[] idSounds, int maxStreams) {
        super.init(context, idSounds, maxStreams);
    }

    public void reproducirFx(Context context, int idFx) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(BaseApplication.SHARED_PREFERENCES, Context.MODE_PRIVATE);
            // Any nonzero value mutes effects.
            if (sharedPreferences.getInt("silencioFX", 0) == 0) {
                playSoundFx(idFx);
            }
        } catch (Exception e) {
            TrackEvents.Companion.getInstance().trackError(context, "ERROR_SOUNDPOOL");
            e.printStackTrace();
        }
    }
}
