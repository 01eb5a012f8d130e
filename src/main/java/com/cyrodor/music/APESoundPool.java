/*
 * Plays short sound effects through one Android SoundPool held in static fields. init builds the
 * pool and then loads each resource, keeping the returned sound IDs in load order. playSoundFx(i)
 * therefore plays the resource at position i of the array given to init. init must run before
 * playSoundFx, and exceptions are printed rather than thrown.
 */
package com.cyrodor.music;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import java.util.ArrayList;

public class APESoundPool {

    //region Attributes

    private static APESoundPool singleton = null;
    /**
     * Static, so the pool is shared by every instance that getInstance or init creates.
     */
    private static SoundPool soundPool;
    /**
     * Sound IDs from SoundPool.load, in the same order as the resource array, so a list index
     * matches a resource position.
     */
    private static ArrayList<Integer> arraySoundFx;

    //endregion

    //region Initialization

    public static APESoundPool getInstance() {
        if (singleton == null) {
            singleton = new APESoundPool();
        }
        return singleton;
    }

    public void init(Context context, Integer[] soundPoolResources, int maxSound) {
        try {
            singleton = new APESoundPool();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                createNewSoundPool(maxSound);
            } else {
                createOldSoundPool();
            }
            loadSoundPoolAudios(context, soundPoolResources, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void createNewSoundPool(int maxSound) {
        // maxSound caps how many sounds can play at the same time.
        soundPool = new SoundPool.Builder().setMaxStreams(maxSound).build();
    }

    private void createOldSoundPool() {
        // Older platforms use a fixed limit of 50 streams on the music stream, and maxSound is not
        // used.
        soundPool = new SoundPool(50, AudioManager.STREAM_MUSIC, 0);
    }

    private void loadSoundPoolAudios(Context context, Integer[] arraySoundPool, boolean clearArray) {
        try {
            if (arraySoundFx == null) arraySoundFx = new ArrayList<>();
            // init passes true, so a second init replaces the earlier IDs instead of appending
            // after them.
            if (clearArray) arraySoundFx.clear();
            for (int index = 0; index < arraySoundPool.length; index++)
                arraySoundFx.add(soundPool.load(context, arraySoundPool[index], 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //endregion

    //region Sounds Play

    public void playSoundFx(int soundfxIndex) {
        try {
            // An index at or past the size is skipped without a sound. A negative index, or a call
            // before init, throws inside the try and is only printed.
            if (soundfxIndex < arraySoundFx.size()) {
                // Plays at full left and right volume, priority 0, no loop (0 means play once) and
                // normal rate 1.
                soundPool.play(arraySoundFx.get(soundfxIndex), 1, 1, 0, 0, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //endregion
}
