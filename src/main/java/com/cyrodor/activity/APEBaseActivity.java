/*
 * Base activity that registers itself as the click listener for given views, toggles view
 * visibility and enabled state, opens other activities, requests and checks runtime permissions,
 * and throttles repeated presses. Subclasses pass views to setListener and override the empty
 * onClick to receive clicks. isButtonEnabledByTimestamp and setButtonDisabledTime share the last
 * accepted press time and the window length, so set the window before the first press is checked.
 */
package com.cyrodor.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.cyrodor.animation.APETransitionUtil;
import com.cyrodor.views.APEButtonUtil;
import com.cyrodor.views.APETypeFace;

import java.util.ArrayList;

public class APEBaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Time of the last press accepted by isButtonEnabledByTimestamp; starting at zero lets the
     * first check pass.
     */
    private long disableButtonTimestamp = 0;
    /**
     * Throttle window in milliseconds; a press is accepted only when strictly more than this has
     * passed since the last accepted one.
     */
    private long timeButtonDisableTime = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View view) {

    }

    protected void initLayout(int layout) {
        setContentView(layout);
    }

    protected void setTypeface(TextView textView, Typeface typeface) {
        textView.setTypeface(typeface);
    }

    protected void setTypeface(TextView[] textView, Typeface typeface) {
        if (textView != null) {
            for (TextView txt : textView) {
                setTypeface(txt, typeface);
            }
        }
    }

    protected void setTypeface(ArrayList<TextView> textViews, Typeface typeface) {
        APETypeFace.setTypeface(textViews, typeface);
    }

    protected void setListener(View v) {
        v.setOnClickListener(this);
    }

    protected void setListener(View[] v) {
        setOnClickListener(v);
    }

    protected void setOnClickListener(View[] views) {
        if (views != null) {
            for (View v : views) {
                v.setOnClickListener(this);
            }
        }
    }

    /**
     * The array must be non-null here, unlike setOnClickListener which skips null; GONE also
     * removes the views from layout.
     */
    protected void hideViews(View[] views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    protected void showViews(View[] views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    protected void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    protected void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    protected void disableButtons(View[] views) {
        if (views != null && views.length > 0) {
            for (View button : views) {
                APEButtonUtil.disableButton(button);
            }
        }
    }

    protected void enableButtons(View[] views) {
        if (views != null && views.length > 0) {
            for (View button : views) {
                APEButtonUtil.enableButton(button);
            }
        }
    }

    protected void openActivity(Context context, Class<?> mClass) {
        Intent intent = new Intent(context, mClass);
        startActivity(intent);
    }

    /**
     * finish runs after startActivity, so Back from the new screen does not return here.
     */
    protected void openActivityAndClose(Context context, Class<?> mClass) {
        Intent intent = new Intent(context, mClass);
        startActivity(intent);
        finish();
    }

    protected void overrideTransitionLeft() {
        APETransitionUtil.slidLeft(this);
    }

    @TargetApi(Build.VERSION_CODES.M)
    protected void requestPermissionsAsync(String[] permissions, int requestCode) {
        // Runtime permissions start at API 23, above LOLLIPOP_MR1; on older versions nothing is
        // requested, so no permission result is delivered.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    protected boolean isPermissionGranted(String[] permissions) {
        // Below API 23 this returns true, and so does an empty array; otherwise the first denied
        // permission ends the loop with false.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            for (String permission : permissions) {
                if (checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * With the 1000 ms default, a call at T passes and stores T, a call at T+400 fails and keeps
     * T, T+1000 still fails because the test is strict, and T+1001 passes and stores that time.
     */
    protected boolean isButtonEnabledByTimestamp() {
        if (System.currentTimeMillis() - disableButtonTimestamp > timeButtonDisableTime) {
            disableButtonTimestamp = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    /**
     * Takes effect from the next throttle check; the int widens to the long field.
     */
    protected void setButtonDisabledTime(int timeInMillis) {
        timeButtonDisableTime = timeInMillis;
    }

    /*
    LIFE CYCLE METHODS
     */
    protected void initLayout() {
    }

    protected void initListeners() {

    }

    protected void initData() {
    }

    /*
    UTILITY METHODS
     */
    protected void log(String tag, String msg) {

    }
}
