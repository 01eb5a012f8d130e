/*
 * Builds and shows this library's modal dialogs: two spinner progress dialogs, a
 * confirm-and-reset-progress alert, a content-language picker, a rate-the-app prompt, a
 * suggest-another-app prompt and a timeout editor. One instance is created up front and reached
 * through getInstance. It holds no state, so every method works only from its Context argument and
 * the preference and tracking singletons it calls. Each of the four custom dialogs asks for no
 * title, inflates a layout, stretches its window to full width, hides the back button, wires its
 * listeners, and calls show only when the Activity is not finishing. Each body sits in a catch-all
 * that prints the stack trace, so a failure leaves no dialog instead of crashing.
 */
package com.cyrodor.chineseandroidlibrary.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.cyrodor.chineseandroidlibrary.R;
import com.cyrodor.chineseandroidlibrary.base.BaseApplication;
import com.cyrodor.chineseandroidlibrary.mvp.data.database.RecreateDatabase;
import com.cyrodor.chineseandroidlibrary.mvp.data.database.RestartProgress;
import com.cyrodor.chineseandroidlibrary.mvp.util.TrackEvents;
import com.cyrodor.views.APETypeFace;

import java.util.Locale;

/**
 * NO USAR
 */
@Deprecated
public class ChineseDialogs {

    /**
     * Log tag used when no activity can open the store link or the suggested app's link.
     */
    private final static String TAG = "ChineseDialogs";

    /**
     * Created when the class loads, so getInstance needs no locking and always returns this same
     * object.
     */
    private final static ChineseDialogs singleton = new ChineseDialogs();

    /**
     * Private, so the field above stays the only instance.
     */
    private ChineseDialogs() {

    }

    /**
     * @return la instancia única de la clase
     */
    public static ChineseDialogs getInstance() {
        return singleton;
    }

    /**
     * Diálogo que se muestra al recrear la base de datos
     *
     */
    public ProgressDialog dialogoRecrearBD(Context context) {
        // Returned without being shown, so the caller must call show() and later dismiss().
        // Because setCancelable(false) stops back presses and outside taps from closing it, only
        // the caller's dismiss removes it.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.espere));
        dialog.setTitle(context.getString(R.string.translating));
        dialog.setIndeterminate(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Diálogo que se muestra al reiniciar los progresos
     *
     */
    public ProgressDialog dialogoReiniciarProgresosDB(Context context) {
        // Same non-cancelable spinner as dialogoRecrearBD with a different title, but this one is
        // already shown on return; the caller only has to dismiss it.
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.espere));
        dialog.setTitle(context.getString(R.string.titulo_espere));
        dialog.setIndeterminate(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }


    /**
     * Muestra un diálogo pidiendo al usuario confirmarción para restaurar los progresos a 0
     *
     */
    public void dialogoRestaurarProgresos(final Context context) {
        // Back presses, outside taps and the negative button all close the alert with no effect.
        // Only the positive button starts the reset.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.reiniciar_progreso))
                .setTitle(context.getString(R.string.attention))
                .setCancelable(true)
                .setPositiveButton(context.getString(R.string.si), (dialog, id) -> {
                    // si el usuario le da a OK, se reinician los progresos
                    // Runs inside the click callback, so nothing happens until the user confirms.
                    new RestartProgress(context).reiniciarProgresos();

                })
                .setNegativeButton(context.getString(R.string.no), (dialog, id) -> dialog.cancel());

        builder.create().show();
    }


    /**
     * Muestra un diálogo para cambiar el idioma de los datos de la BD
     *
     */
    public void dialogoCambiarIdioma(final Context context) {
        try {
            // The context is cast to Activity before showing. A non-Activity context throws
            // ClassCastException, which the catch below swallows, and no dialog appears.
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            // Without a window the dialog cannot be sized, so the method returns quietly and shows
            // nothing.
            if (dialog.getWindow() == null) {
                return;
            }

            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.setContentView(R.layout.dialogo_cambiar_idioma);
            dialog.setCancelable(true);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

            final TextView titulo = dialog.findViewById(R.id.tituloSeccion);
            final TextView texto = dialog.findViewById(R.id.textoCambiarIdioma);
            final ImageView uk = dialog.findViewById(R.id.banderaUk);
            final ImageView germany = dialog.findViewById(R.id.banderaAlemannia);
            final ImageView france = dialog.findViewById(R.id.banderaFrancia);
            final ImageView spain = dialog.findViewById(R.id.banderaEspana);
            final ImageView italy = dialog.findViewById(R.id.banderaItalia);
            final ImageView russia = dialog.findViewById(R.id.banderaRusia);

            // The back button from the shared layout is hidden. The dialog closes by choosing a
            // flag, or by a back press or outside tap, since it is cancelable.
            dialog.findViewById(R.id.btnBack).setVisibility(View.GONE);

            titulo.setText(context.getString(R.string.escogeIdiomaTraducirTitle));
            texto.setText(context.getString(R.string.escogeIdiomaTraducir));

            APETypeFace.setTypeface(new TextView[]{titulo, texto}, BaseApplication.Fonts.PRODUCT_SANS_REGULAR);

            TrackEvents.Companion.getInstance().trackSettings(context, "SETTINGS_RESTART_PROGRESS");

            // Every flag listener runs the same steps in this order: track the choice, dismiss,
            // store the content-language key, switch the app locale, then start RecreateDatabase.
            // The preference and locale are written before the rebuild starts. Only the event
            // name, key string and Locale differ between flags. Adding a language needs its own
            // ImageView in the layout and one more listener like these.
            uk.setOnClickListener(v -> {
                TrackEvents.Companion.getInstance().trackSettings(context, "SETTINGS_LANGUAGE_ENGLISH");
                dialog.dismiss();
                ChineseSharedPreferences.getInstance().saveUserContentLanguage(context, "KEY_USER_LANGUAGE_ENGLISH");
                ChineseSharedPreferences.getInstance().changeLocaleLanguage(context, Locale.UK);
                new RecreateDatabase(context).execute();
            });

            germany.setOnClickListener(v -> {
                TrackEvents.Companion.getInstance().trackSettings(context, "SETTINGS_LANGUAGE_GERMAN");
                dialog.dismiss();
                ChineseSharedPreferences.getInstance().saveUserContentLanguage(context, "KEY_USER_LANGUAGE_GERMAN");
                ChineseSharedPreferences.getInstance().changeLocaleLanguage(context, Locale.GERMANY);
                new RecreateDatabase(context).execute();
            });

            france.setOnClickListener(v -> {
                TrackEvents.Companion.getInstance().trackSettings(context, "SETTINGS_LANGUAGE_FRENCH");
                dialog.dismiss();
                ChineseSharedPreferences.getInstance().saveUserContentLanguage(context, "KEY_USER_LANGUAGE_FRENCH");
                ChineseSharedPreferences.getInstance().changeLocaleLanguage(context, Locale.FRANCE);
                new RecreateDatabase(context).execute();
            });

            spain.setOnClickListener(v -> {
                TrackEvents.Companion.getInstance().trackSettings(context, "SETTINGS_LANGUAGE_SPANISH");
                dialog.dismiss();
                ChineseSharedPreferences.getInstance().saveUserContentLanguage(context, "KEY_USER_LANGUAGE_SPANISH");
                // Spanish and Russian have no Locale constant here, so they are built from
                // language and country codes.
                ChineseSharedPreferences.getInstance().changeLocaleLanguage(context, new Locale("es", "ES"));
                new RecreateDatabase(context).execute();
            });

            italy.setOnClickListener(v -> {
                TrackEvents.Companion.getInstance().trackSettings(context, "SETTINGS_LANGUAGE_ITALIAN");
                dialog.dismiss();
                ChineseSharedPreferences.getInstance().saveUserContentLanguage(context, "KEY_USER_LANGUAGE_ITALIAN");
                ChineseSharedPreferences.getInstance().changeLocaleLanguage(context, Locale.ITALY);
                new RecreateDatabase(context).execute();
            });

            russia.setOnClickListener(v -> {
                TrackEvents.Companion.getInstance().trackSettings(context, "SETTINGS_LANGUAGE_RUSSIAN");
                dialog.dismiss();
                ChineseSharedPreferences.getInstance().saveUserContentLanguage(context, "KEY_USER_LANGUAGE_RUSSIAN");
                ChineseSharedPreferences.getInstance().changeLocaleLanguage(context, new Locale("ru", "RU"));
                new RecreateDatabase(context).execute();
            });

            // Showing a dialog on a finishing Activity can fail with a bad window token, so
            // showing is skipped then and the listeners never run.
            if (!((Activity) context).isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Muestra el diálogo del puntuamos esta app
     *
     */
    void dialogoValoraEstaApp(final Context context) {
        try {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.setContentView(R.layout.dialogo_valor_app);
            dialog.setCancelable(true);
            if (dialog.getWindow() == null) {
                return;
            }
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

            dialog.findViewById(R.id.btnBack).setVisibility(View.GONE);

            final TextView titulo = dialog.findViewById(R.id.tituloSeccion);
            final Button ok = dialog.findViewById(R.id.btnYes);
            final Button no = dialog.findViewById(R.id.btnNo);

            titulo.setText(context.getString(R.string.valora));
            final TextView puntuamosApp = dialog.findViewById(R.id.textoValoraApp);
            // The two string resources are joined with a single space to form the body text.
            puntuamosApp.setText(String.format("%s %s", context.getString(R.string.quieresValorarApp), context.getString(R.string.feedbackRateApp)));

            LottieAnimationView animacion = dialog.findViewById(R.id.valoraAnimation);
            // Loads the Lottie JSON by file name from the app's assets and plays it at normal
            // speed.
            animacion.setAnimation("stars_rate.json");
            animacion.setSpeed(1);
            animacion.playAnimation();

            APETypeFace.setTypeface(new TextView[]{titulo, ok, no, puntuamosApp}, BaseApplication.Fonts.PRODUCT_SANS_REGULAR);

            ok.setOnClickListener(v -> {
                // urlMarket is opened with ACTION_VIEW, so the system picks the handler. If no
                // activity can handle it, the exception is only logged, and the dialog is
                // dismissed either way.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.urlMarket)));
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e(TAG, "No tiene Market, ActivityNotFoundException", e);
                    e.printStackTrace();
                }
                dialog.dismiss();
            });

            no.setOnClickListener(v -> dialog.dismiss());

            if (!((Activity) context).isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Muestra el diálogo sugerimos el siguiente nivel
     *
     */
    void dialogoNextLevelApp(final Context context, final String nombreAplicacion, final String urlAplicacion, int icono) {
        try {
            // icono must be a drawable resource id. Both the image and the yes button open
            // urlAplicacion, while the no button only closes the dialog.
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.setContentView(R.layout.dialog_next_level);

            dialog.setCancelable(true);
            if (dialog.getWindow() == null) {
                return;
            }
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

            dialog.findViewById(R.id.btnBack).setVisibility(View.GONE);

            final TextView titulo = dialog.findViewById(R.id.tituloSeccion);
            final Button ok = dialog.findViewById(R.id.btnYes);
            final Button no = dialog.findViewById(R.id.btnNo);

            final ImageView imgNextLevel = dialog.findViewById(R.id.imgNextLevel);
            imgNextLevel.setImageResource(icono);
            titulo.setText(nombreAplicacion);

            APETypeFace.setTypeface(new TextView[]{titulo, ok, no, dialog.findViewById(R.id.lblNextLevel)}, BaseApplication.Fonts.PRODUCT_SANS_REGULAR);

            // Tapping the icon opens the link just like the yes button. Here only
            // ActivityNotFoundException is caught, so any other exception escapes the listener.
            dialog.findViewById(R.id.imgNextLevel).setOnClickListener(v -> {
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlAplicacion));
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e(TAG, "No tiene Market, ActivityNotFoundException", e);
                    e.printStackTrace();
                }
                dialog.dismiss();
            });

            // This handler catches any Exception from building or launching the intent, which is
            // broader than the icon handler above. The dialog closes either way.
            ok.setOnClickListener(v -> {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlAplicacion));
                    context.startActivity(intent);
                } catch (Exception e) {
                    Log.e(TAG, "No tiene Market, ActivityNotFoundException", e);
                    e.printStackTrace();
                }
                dialog.dismiss();
            });


            no.setOnClickListener(v -> dialog.dismiss());

            if (!((Activity) context).isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Muestra el diálogo para cambiar el timeout  y el modo infinito
     */
    public void dialogoChangeTimeout(final Context context) {
        try {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.setContentView(R.layout.dialogo_change_tiemout);

            dialog.setCancelable(true);
            if (dialog.getWindow() == null) {
                return;
            }
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

            final TextView titulo = dialog.findViewById(R.id.tituloSeccion);
            final Button ok = dialog.findViewById(R.id.btnOk);
            final Button sinLimiteTiempo = dialog.findViewById(R.id.btnNoTime);

            dialog.findViewById(R.id.btnBack).setVisibility(View.GONE);

            final RelativeLayout numberSelector = dialog.findViewById(R.id.numberSelector);

            // The selector is built over the numberSelector layout and sized from the stored
            // screen width. It keeps the chosen value until OK reads it.
            final ChineseNumberSelector selectorRanking = new ChineseNumberSelector(context, numberSelector, BaseApplication.SCREEN_WIDTH);

            APETypeFace.setTypeface(new TextView[]{titulo, ok, sinLimiteTiempo, dialog.findViewById(R.id.txtPuntuacion1),
                    dialog.findViewById(R.id.txtPuntuacion2), dialog.findViewById(R.id.txtPuntuacion3), dialog.findViewById(R.id.txtPuntuacion4),
                    dialog.findViewById(R.id.txtPuntuacion5), dialog.findViewById(R.id.txtPuntuacion6), dialog.findViewById(R.id.txtPuntuacion7),
                    dialog.findViewById(R.id.texto)}, BaseApplication.Fonts.PRODUCT_SANS_REGULAR);

            titulo.setText(context.getString(R.string.changeTimeOut));
            // Starts from the saved timeout, so pressing OK without changes writes back the same
            // value.
            selectorRanking.setPuntuacion(ChineseSharedPreferences.getInstance().getTimeout(context));

            // Green means no-time mode is on and the selector is disabled. Grey means timed mode
            // with the selector usable.
            if (ChineseSharedPreferences.getInstance().getNoTime(context)) {
                sinLimiteTiempo.setBackgroundColor(ContextCompat.getColor(context, R.color.verde_ok));
                selectorRanking.setDisabled();
            } else {
                sinLimiteTiempo.setBackgroundColor(ContextCompat.getColor(context, R.color.gris_separador_view));
                selectorRanking.setEnabled();
            }

            // Only OK saves the selector's value. Closing the dialog any other way keeps the old
            // timeout.
            ok.setOnClickListener(v -> {
                ChineseSharedPreferences.getInstance().saveTimeout(context, selectorRanking.getPuntuacion());
                dialog.dismiss();
            });

            // The toggle writes the preference at once, so no-time mode stays changed even if the
            // dialog is then cancelled. The flag is read back after flipping to choose the colour
            // and selector state. For example, false, then a tap, gives true: green and disabled.
            sinLimiteTiempo.setOnClickListener(v -> {
                ChineseSharedPreferences.getInstance().changeNoTimeValue(context);
                if (ChineseSharedPreferences.getInstance().getNoTime(context)) {
                    v.setBackgroundColor(ContextCompat.getColor(context, R.color.verde_ok));
                    selectorRanking.setDisabled();
                } else {
                    v.setBackgroundColor(ContextCompat.getColor(context, R.color.gris_separador_view));
                    selectorRanking.setEnabled();
                }

            });
            // The settings event is tracked only when the dialog is actually shown.
            if (!((Activity) context).isFinishing()) {
                dialog.show();
                TrackEvents.Companion.getInstance().trackSettings(context, "SETTINGS_CHANGE_TIMEOUT");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
