/*
 * Shows a horizontal strip of seven consecutive numbers whose middle slot is the selected value,
 * and lets a horizontal drag over the given view step the whole strip up or down by one. The
 * constructor finds the seven text views, colours the middle one and installs the touch listener.
 * Drags call numeroIzquierda or numeroDerecha, setPuntuacion re-centres directly, and each of
 * these ends in updatePuntuaciones, which writes the numbers out. Neighbours below 1 or above 10
 * are hidden, and dragging stops once the centre reaches 1 or 10. getPuntuacion reads the
 * selection back from the middle view's text.
 */
package com.cyrodor.chineseandroidlibrary.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cyrodor.chineseandroidlibrary.R;

@Deprecated
class ChineseNumberSelector {
    private static final String TAG = ChineseNumberSelector.class.getSimpleName();

    private final View view;

    /**
     * Compared against touch x coordinates, so it must be in the same units; one tenth of half of
     * it is the drag distance for one step.
     */
    private final int anchoPantalla;

    private final TextView txtPuntuacion1;
    private final TextView txtPuntuacion2;
    private final TextView txtPuntuacion3;
    private final TextView txtPuntuacion4;
    private final TextView txtPuntuacion5;
    private final TextView txtPuntuacion6;
    private final TextView txtPuntuacion7;

    /**
     * X position of the touch-down, or of the last move that caused a step; each step resets it,
     * so a long drag advances once per threshold distance.
     */
    private int actionDownInicial;

    /**
     * The seven values always stay consecutive, with puntuacion4 as the centre; these defaults
     * centre on 5 but are not shown until an update runs.
     */
    private int puntuacion1 = 2;
    private int puntuacion2 = 3;
    private int puntuacion3 = 4;
    private int puntuacion4 = 5;
    private int puntuacion5 = 6;
    private int puntuacion6 = 7;
    private int puntuacion7 = 8;

    public ChineseNumberSelector(Context context, View view, int anchoPantalla) {
        this.view = view;
        this.anchoPantalla = anchoPantalla;

        txtPuntuacion1 = view.findViewById(R.id.txtPuntuacion1);
        txtPuntuacion2 = view.findViewById(R.id.txtPuntuacion2);
        txtPuntuacion3 = view.findViewById(R.id.txtPuntuacion3);
        txtPuntuacion4 = view.findViewById(R.id.txtPuntuacion4);
        txtPuntuacion5 = view.findViewById(R.id.txtPuntuacion5);
        txtPuntuacion6 = view.findViewById(R.id.txtPuntuacion6);
        txtPuntuacion7 = view.findViewById(R.id.txtPuntuacion7);

        // Only the middle view is coloured, marking it as the selection.
        txtPuntuacion4.setTextColor(ContextCompat.getColor(context, R.color.verde_ok));

        // Installed last, after every field is assigned, because the listener reads them.
        setListener();
    }

    public void setDisabled() {
        for (TextView textView : new TextView[]{
                txtPuntuacion1, txtPuntuacion2, txtPuntuacion3, txtPuntuacion4, txtPuntuacion5, txtPuntuacion6, txtPuntuacion7
        }) {
            textView.setAlpha(0.25f);
        }
    }

    public void setEnabled() {
        for (TextView textView : new TextView[]{
                txtPuntuacion1, txtPuntuacion2, txtPuntuacion3, txtPuntuacion4, txtPuntuacion5, txtPuntuacion6, txtPuntuacion7
        }) {
            textView.setAlpha(1f);
        }
    }

    /**
     * No range check here. For example, 2 gives -1, 0, 1, 2, 3, 4, 5, so the first two slots are
     * hidden.
     */
    public void setPuntuacion(int puntuacion) {
        puntuacion4 = puntuacion;

        puntuacion3 = puntuacion4 - 1;
        puntuacion2 = puntuacion4 - 2;
        puntuacion1 = puntuacion4 - 3;

        puntuacion5 = puntuacion4 + 1;
        puntuacion6 = puntuacion4 + 2;
        puntuacion7 = puntuacion4 + 3;

        updatePuntuaciones();
    }

    /**
     * Parses the middle view's text instead of returning puntuacion4; Integer.parseInt throws
     * NumberFormatException if that text is not a whole number.
     */
    public int getPuntuacion() {
        return Integer.parseInt(txtPuntuacion4.getText().toString());
    }

    /**
     * Lowers every slot by one; at a centre of 1 nothing changes, so the selection cannot go below
     * 1 by dragging.
     */
    private void numeroDerecha() {
        if (puntuacion4 > 1) {
            puntuacion1--;
            puntuacion2--;
            puntuacion3--;
            puntuacion4--;
            puntuacion5--;
            puntuacion6--;
            puntuacion7--;

            updatePuntuaciones();
        }
    }

    /**
     * Raises every slot by one up to a centre of 10; at centre 10 the right-hand values 11, 12 and
     * 13 are all hidden.
     */
    private void numeroIzquierda() {
        if (puntuacion4 < 10) {
            puntuacion1++;
            puntuacion2++;
            puntuacion3++;
            puntuacion4++;
            puntuacion5++;
            puntuacion6++;
            puntuacion7++;

            updatePuntuaciones();
        }
    }

    //<editor-fold desc="HELPERS">

    private void updatePuntuaciones() {
        // INVISIBLE rather than GONE keeps each hidden slot's space, so the remaining numbers stay
        // in place; left slots hide below 1.
        if (puntuacion1 < 1) {
            txtPuntuacion1.setVisibility(View.INVISIBLE);
        } else {
            txtPuntuacion1.setText(String.valueOf(puntuacion1));
            txtPuntuacion1.setVisibility(View.VISIBLE);
        }

        if (puntuacion2 < 1) {
            txtPuntuacion2.setVisibility(View.INVISIBLE);
        } else {
            txtPuntuacion2.setText(String.valueOf(puntuacion2));
            txtPuntuacion2.setVisibility(View.VISIBLE);
        }

        if (puntuacion3 < 1) {
            txtPuntuacion3.setVisibility(View.INVISIBLE);
        } else {
            txtPuntuacion3.setText(String.valueOf(puntuacion3));
            txtPuntuacion3.setVisibility(View.VISIBLE);
        }

        // The centre is always written and shown, with no bound check.
        txtPuntuacion4.setText(String.valueOf(puntuacion4));

        // Right-hand slots hide above 10, mirroring the lower bound on the left.
        if (puntuacion5 > 10) {
            txtPuntuacion5.setVisibility(View.INVISIBLE);
        } else {
            txtPuntuacion5.setText(String.valueOf(puntuacion5));
            txtPuntuacion5.setVisibility(View.VISIBLE);
        }

        if (puntuacion6 > 10) {
            txtPuntuacion6.setVisibility(View.INVISIBLE);
        } else {
            txtPuntuacion6.setText(String.valueOf(puntuacion6));
            txtPuntuacion6.setVisibility(View.VISIBLE);
        }

        if (puntuacion7 > 10) {
            txtPuntuacion7.setVisibility(View.INVISIBLE);
        } else {
            txtPuntuacion7.setText(String.valueOf(puntuacion7));
            txtPuntuacion7.setVisibility(View.VISIBLE);
        }
    }

    //</editor-fold> HELPERS

    //<editor-fold desc="LISTENERS">

    @SuppressLint("ClickableViewAccessibility")
    private void setListener() {
        view.setOnTouchListener((v, event) -> {
            // For example, a width of 1080 gives 540, so each step needs a drag of more than 54.
            int anchoMitad = anchoPantalla / 2;
            int action = event.getAction();
            // Read on every event from the first pointer, including the down event.
            int actionMoveFinal = (int) event.getX(0);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    actionDownInicial = (int) event.getX(0);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moving left raises the numbers and moving right lowers them.
                    if (actionMoveFinal < actionDownInicial) {
                        if (actionDownInicial - actionMoveFinal > (anchoMitad / 10)) {
                            actionDownInicial = actionMoveFinal;
                            numeroIzquierda();
                        }
                    } else {
                        if (actionMoveFinal - actionDownInicial > (anchoMitad / 10)) {
                            actionDownInicial = actionMoveFinal;
                            numeroDerecha();
                        }
                    }
                    break;
            }
            // Returning true consumes the down event, which is what keeps the move events
            // arriving.
            return true;
        });
    }

    //</editor-fold> LISTENERS
}
