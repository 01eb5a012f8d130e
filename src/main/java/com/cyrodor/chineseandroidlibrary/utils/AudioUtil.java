/*
 * Plays bundled pronunciation audio, records the user's voice into files on external storage,
 * plays those recordings back, and compares a recording with the reference. A single shared
 * instance holds one MediaPlayer field that every playback path first stops and releases.
 * Recordings live under separate folders for characters and sentences, named after the item with a
 * ".3gp" suffix. Recording and playback use the same path rule, so a file written by recordAudio
 * is found by reproducirGrabacion and compararAudio. compararAudio chains the two players: the
 * user's file first, then the bundled audio when it ends.
 */
package com.cyrodor.chineseandroidlibrary.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.cyrodor.chineseandroidlibrary.R;
import com.cyrodor.chineseandroidlibrary.base.BaseApplication;
import com.cyrodor.chineseandroidlibrary.gamification.GamificationUtil;
import com.cyrodor.chineseandroidlibrary.mvp.util.TrackEvents;
import com.cyrodor.views.APETypeFace;

import java.io.File;

/*
* NO USAR
* */
@Deprecated
public class AudioUtil {


    /**
     * One player field is shared by playback and comparison. Each play call stops and releases
     * the previous player before replacing it.
     */
    private MediaPlayer mediaPlayer;
    private static final String TAG = "AudioUtil";

    /**
     * Eager singleton, so every caller shares the same player field.
     */
    private static final AudioUtil singleton = new AudioUtil();

    public static AudioUtil getInstance(){
        return singleton;
    }

    //Método que obtendrá los audios del proyecto y los reproducirá
    public void reproducirAudio(Context context, String nombreAudio) {

        try {
            // Any earlier player is stopped and released before create replaces it.
            liberarPlayer();
            // The audio is looked up by name among the raw resources of the package in
            // BaseApplication.PAQUETE_APP. An unknown name gives id 0, create then fails, and the
            // catch tracks ERROR_MEDIAPLAYER.
            int id = context.getResources().getIdentifier(nombreAudio, "raw", BaseApplication.PAQUETE_APP);
           mediaPlayer = MediaPlayer.create(context, id);
            this.mediaPlayer.start();

            // The player releases itself when it finishes, and a finished play is tracked then
            // rather than when it starts.
            this.mediaPlayer.setOnCompletionListener(mp -> {
                mp.release();
                TrackEvents.Companion.getInstance().trackPlayAudio(context);
            });
        } catch (Exception e) {
            e.printStackTrace();
            TrackEvents.Companion.getInstance().trackError(context, "ERROR_MEDIAPLAYER");
        }
    }

    //Método que reproducirá una grabación del usuario
    public void reproducirGrabacion(final Context context, String nombreArchivo, boolean esCaracter) {
        // para reproducir necesito saber donde esta la grabacion
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The outer catch tracks ERROR_NO_SD; the inner one handles a recording that cannot be
            // opened.
            try {
                liberarPlayer();
                try {
                    Uri rutaGrabacion;

                    // Creating the folder first means a missing folder ends as "no recording"
                    // through the inner catch.
                    if (esCaracter) {
                        crearDirectorioCaracteres();
                        // The path is the storage root, then the characters folder, then "/", the
                        // name and ".3gp", the same rule recordAudio writes to.
                        rutaGrabacion = Uri.parse(Environment.getExternalStorageDirectory() + BaseApplication.PATH_AUDIO_CARACTERES+ "/" + nombreArchivo + ".3gp");
                    } else {
                        crearDirectorioFrases();
                        rutaGrabacion = Uri.parse(Environment.getExternalStorageDirectory() + BaseApplication.PATH_AUDIO_FRASES +  "/" + nombreArchivo + ".3gp");
                    }

                    // MediaPlayer.create returns null when the file cannot be opened, so start
                    // throws and the user sees the noHayGrabacion toast.
                    mediaPlayer = MediaPlayer.create(context, rutaGrabacion);
                    this.mediaPlayer.start();
                    // The listener releases the player when playback ends.
                    this.mediaPlayer.setOnCompletionListener(mp -> {
                        if (mp != null)
                            mp.release();
                    });
                } catch (Exception e) {
                    // puede ser que todavia no exista el audio...
                    Toast.makeText(context, context.getString(R.string.noHayGrabacion), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
                TrackEvents.Companion.getInstance().trackError(context, "ERROR_NO_SD");
            }
        } else {
            Toast.makeText(context, context.getString(R.string.noSD), Toast.LENGTH_SHORT).show();
            TrackEvents.Companion.getInstance().trackError(context, "ERROR_NO_SD");
        }
    }

    //Método que detendrá el reproductor
    public void stopPlayer() {
        // Pauses and stops only a player that is currently playing; errors are only printed.
        try {
            if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.pause();
                this.mediaPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Releases without clearing the field; liberarPlayer clears it afterwards.
     */
    public void destroyPlayer() {
        try {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: stop, release, then drop the reference before a new player is assigned.
     */
    private void liberarPlayer() {
        stopPlayer();
        destroyPlayer();
        this.mediaPlayer = null;
    }

    // Método que grabará audio del usuario
    public void recordAudio(final Context context, final ImageView btn_mic, final ImageView btn_play, final ImageView btn_compare, final String nombreArchivo, final TextView lblPuntos, final boolean isCharctacter, final RelativeLayout layoutTrofeo) {
        // Recording starts before the dialog appears, because recorder() already calls start; the
        // dialog only offers the way to stop it.
        try {

            // A null recorder means setup, prepare or start failed, which is reported with the
            // noSD message.
            final MediaRecorder recorder = recorder(nombreArchivo, isCharctacter);

            if (recorder != null) {
                // The mic button stays disabled until Stop is pressed, so a second recording
                // cannot start while one is running.
                btn_mic.setClickable(false);
                final Dialog d = new Dialog(context);
                d.requestWindowFeature(Window.FEATURE_NO_TITLE);
                d.setContentView(R.layout.dialogo_micro);
                d.setCancelable(false);

                LottieAnimationView microAnimation = d.findViewById(R.id.microAnimation);
                microAnimation.setAnimation("micro.json");
                microAnimation.setSpeed(1.0f);
                microAnimation.loop(true);
                microAnimation.playAnimation();

                // The dialog fills the width, sits at the bottom of the screen, and keeps the
                // screen behind it undimmed.
                Window window = d.getWindow();
                if (window != null) {
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    WindowManager.LayoutParams wlp = window.getAttributes();
                    wlp.gravity = Gravity.BOTTOM;
                    // Clearing FLAG_DIM_BEHIND keeps the screen behind the dialog undimmed.
                    wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                    window.setAttributes(wlp);
                }

                d.show();
                TrackEvents.Companion.getInstance().trackButton(context, "BUTTON_RECORD_AUDIO_SUCCESS");

                // Stop is the only way to close the dialog, because it is not cancelable.
                Button btnStop = d.findViewById(R.id.stop);
                APETypeFace.setTypeface(btnStop, BaseApplication.Fonts.PRODUCT_SANS_REGULAR);
                // The recorder is stopped and released before playback, so the file is finished
                // when reproducirGrabacion opens it. The recording is then played back, 5 points
                // are awarded and the recordings trophy is checked.
                btnStop.setOnClickListener(v -> {
                    stopGrabacion(context, recorder);
                    btn_mic.setClickable(true);
                    btn_play.setClickable(true);
                    d.dismiss();
                    btn_compare.setClickable(true);
                    // al terminar deja escucharla
                    reproducirGrabacion(context, nombreArchivo, isCharctacter);
                    GamificationUtil.getInstance().mostrarPuntosConseguidos(context, lblPuntos, 5, context.getString(R.string.keepPracticing));
                    GamificationUtil.getInstance().checkTrofeoGrabaciones(context, layoutTrofeo);
                });
            } else {
                // Reached when recorder() returns null for any reason, not only when storage is
                // missing.
                Toast.makeText(context, context.getResources().getString(R.string.noSD), Toast.LENGTH_SHORT).show();
                TrackEvents.Companion.getInstance().trackError(context, "ERROR_NO_SD");
            }


        } catch (Exception e) {
            // Failures while building the dialog fall here; the nested try makes sure a failing
            // toast or tracker call cannot escape.
            try {
                e.printStackTrace();
                Toast.makeText(context, context.getResources().getString(R.string.noSD), Toast.LENGTH_SHORT).show();
                TrackEvents.Companion.getInstance().trackButton(context, "BUTTON_RECORD_AUDIO_FAIL");

            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }
    }

    /**
     * Builds a recorder writing to the item's file, then prepares and starts it. It returns the
     * running recorder, or null when preparing or starting fails.
     */
    @SuppressLint("InlinedApi")
    private MediaRecorder recorder(String grabacion, boolean esCaracter) {

        MediaRecorder recorder = null;

        // Create MediaRecorder and configure it
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {

            // From API 22, audio is wideband AMR at a 16000 Hz sample rate and 23850 bit/s, still
            // saved under a ".3gp" name.
            try {
                recorder = new MediaRecorder();
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_WB);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_WB);
                recorder.setAudioEncodingBitRate(23850);
                recorder.setAudioSamplingRate(16000);

                if (esCaracter) {
                    crearDirectorioCaracteres();
                    recorder.setOutputFile(Environment.getExternalStorageDirectory().getAbsolutePath() + BaseApplication.PATH_AUDIO_CARACTERES + "/" + grabacion + ".3gp");
                } else {
                    crearDirectorioFrases();
                    recorder.setOutputFile(Environment.getExternalStorageDirectory().getAbsolutePath() + BaseApplication.PATH_AUDIO_FRASES + "/" + grabacion + ".3gp");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {

            // Older devices use the 3GPP container with narrowband AMR and the encoder's default
            // rate.
            try {
                recorder = new MediaRecorder();
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

                if (esCaracter) {
                    crearDirectorioCaracteres();
                    recorder.setOutputFile(Environment.getExternalStorageDirectory() + BaseApplication.PATH_AUDIO_CARACTERES + "/" + grabacion + ".3gp");
                } else {
                    crearDirectorioFrases();
                    recorder.setOutputFile(Environment.getExternalStorageDirectory() + BaseApplication.PATH_AUDIO_FRASES + "/" + grabacion + ".3gp");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // If configuration threw above, the recorder may be only partly set up; prepare then fails
        // and null is returned.
        if (recorder != null) {
            try {
                recorder.prepare();
                recorder.start();
            } catch (Exception e) {
                e.printStackTrace();
                // Returning null makes recordAudio show its error instead of opening the dialog.
                return null;
            }
        }

        return recorder;
    }

    /**
     * A failure in stop skips release and is tracked as BUTTON_RECORD_AUDIO_FAIL.
     */
    private void stopGrabacion(Context context, MediaRecorder recorder) {
        if (recorder != null) {
            try {
                recorder.stop();
                recorder.release();
            } catch (Exception e) {
                e.printStackTrace();
                TrackEvents.Companion.getInstance().trackButton(context, "BUTTON_RECORD_AUDIO_FAIL");
            }
        }
    }

    //Método para comparar el audio grabado por el usuario con la pronunciación correcta
    // primero reproduce la grabación del usuario y luego la original
    public void compararAudio(final Context context, final String nombreArchivo, boolean esCaracter, final String targetAudioName) {
        // Verifico primero que tengo acceso a SD porque es donde tengo grabaciones

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Any earlier player is stopped and released first, so two comparisons never play at
            // once.
            try {
                liberarPlayer();
                try {
                    // A character recording is followed by the bundled audio with the same name.
                    if (esCaracter) {
                        crearDirectorioCaracteres();
                        mediaPlayer = MediaPlayer.create(context, Uri.parse(Environment.getExternalStorageDirectory() + BaseApplication.PATH_AUDIO_CARACTERES + "/" + nombreArchivo + ".3gp"));
                        mediaPlayer.start();
                        // The reference is started only from the completion listener, so the two
                        // sounds never overlap.
                        mediaPlayer.setOnCompletionListener(mp -> {
                            mp.release();
                            // mando a reproducir el audio de referencia
                            reproducirAudio(context, nombreArchivo);
                        });
                    } else {
                        crearDirectorioFrases();
                        mediaPlayer = MediaPlayer.create(context, Uri.parse(Environment.getExternalStorageDirectory() + BaseApplication.PATH_AUDIO_FRASES + "/" + nombreArchivo + ".3gp"));
                        mediaPlayer.start();
                        mediaPlayer.setOnCompletionListener(mp -> {
                            // For sentences, when checkVoiceSpeed is true the reference name gets
                            // an "f" suffix, so "frase12" is followed by "frase12f"; otherwise the
                            // plain name is played.
                            if (ChineseSharedPreferences.getInstance().checkVoiceSpeed(context)) {
                                mp.release();
                                reproducirAudio(context, nombreArchivo + "f");
                            } else {
                                mp.release();
                                reproducirAudio(context, nombreArchivo);
                            }
                        });
                    }
                } catch (Exception e) {
                    // puede ser que todavia no exista el audio...
                    Toast.makeText(context, context.getString(R.string.noHayGrabacion), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
                TrackEvents.Companion.getInstance().trackError(context, "ERROR_NO_SD");
            }
        } else {
            Toast.makeText(context, context.getString(R.string.noSD), Toast.LENGTH_SHORT).show();
            TrackEvents.Companion.getInstance().trackError(context, "ERROR_NO_SD");
        }
    }

    //Método para crear un directorio en SD para guardar todas las grabaciones de usuario
    private void crearDirectorioCaracteres() {
        // mkdirs creates any missing parent folders and does nothing if the folder exists; its
        // result is ignored.
        File root = new File(Environment.getExternalStorageDirectory() + BaseApplication.PATH_AUDIO_CARACTERES);
        root.mkdirs();
    }

    //Método para crear un directorio en SD para guardar todas las grabaciones de usuario
    private void crearDirectorioFrases() {
        // Same as the characters folder, for the sentences path.
        File root = new File(Environment.getExternalStorageDirectory() + BaseApplication.PATH_AUDIO_FRASES);
        root.mkdirs();
    }
}
