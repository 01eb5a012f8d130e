/*
 * Holds the recorder, dialog views, file name and flag given at construction, and on every click
 * passes all of them, followed by the clicked view, to one handler method on the AudioUtil
 * instance it also holds. It keeps no state of its own beyond these fixed references, so each
 * click sees the same objects.
 */
package com.cyrodor.chineseandroidlibrary.utils;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaRecorder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Click listener that forwards to the audio recording handler of {@link AudioUtil}.
 */
public final class AudioUtilClickListener implements View.OnClickListener {

    /**
     * Every field is final, so changing what a click acts on means building a new listener.
     */
    private final AudioUtil audioUtil;
    private final Context context;
    private final MediaRecorder recorder;
    private final ImageView imageStart;
    private final ImageView imageStop;
    private final Dialog dialog;
    private final ImageView imageClose;
    private final String fileName;
    private final boolean flag;
    private final TextView textView;
    private final RelativeLayout layout;

    public AudioUtilClickListener(AudioUtil audioUtil, final Context context, final MediaRecorder recorder, final ImageView imageStart, final ImageView imageStop, final Dialog dialog, final ImageView imageClose, final String fileName, final boolean flag, final TextView textView, final RelativeLayout layout) {
        this.audioUtil = audioUtil;
        this.context = context;
        this.recorder = recorder;
        this.imageStart = imageStart;
        this.imageStop = imageStop;
        this.dialog = dialog;
        this.imageClose = imageClose;
        this.fileName = fileName;
        this.flag = flag;
        this.textView = textView;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        // Arguments follow the constructor's order with the clicked view appended last; this order
        // must match the handler's parameter list.
        audioUtil._lambda$recordAudio$2$AudioUtil(context, recorder, imageStart, imageStop, dialog, imageClose, fileName, flag, textView, layout, view);
    }
}
