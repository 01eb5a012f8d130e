/*
 * Base activity for fragment screens with the same click, visibility, button-state, permission and
 * press-throttle helpers as the plain base activity, plus status-bar coloring and lookup of the
 * top back-stack fragment. Subclasses register views through setListener and override the empty
 * onClick and init hooks. isRunning stays true until onDestroy, so subclass code can check it
 * before touching the UI. The back-stack lookups treat each entry's name as the tag of its
 * fragment.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cyrodor.animation.APETransitionUtil;
import com.cyrodor.views.APEButtonUtil;
import com.cyrodor.views.APETypeFace;

import java.util.ArrayList;

public class APEBaseFragmentActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Protected and non-final so subclasses can replace it, as the Volley subclass does in
     * onCreate.
     */
    protected String TAG = APEBaseFragmentActivity.class.getSimpleName();

    protected boolean isRunning = true;
    private long disableButtonTimestamp = 0;
    /**
     * Half the plain base activity's default; since the comparison is strict, a press exactly 500
     * ms after the last accepted one is rejected.
     */
    private long timeButtonDisableTime = 500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy, so the flag already reads false during the rest of
        // teardown.
        this.isRunning = false;
        super.onDestroy();
    }

    protected void initLayout(int layout) {
        setContentView(layout);
    }

    protected void setStatusBarColor(int color) {
        // Window.setStatusBarColor exists from API 21, and the color only shows once the
        // translucent-status flag is cleared and the window draws system bar backgrounds, hence
        // the two flag calls first; older versions keep their status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    protected void setTypeface(TextView textView, Typeface typeface) {
        APETypeFace.setTypeface(textView, typeface);
    }

    protected void setTypeface(TextView[] textViews, Typeface typeface) {
        APETypeFace.setTypeface(textViews, typeface);
    }

    protected void setTypeface(ArrayList<TextView> textViews, Typeface typeface) {
        APETypeFace.setTypeface(textViews, typeface);
    }

    protected void setListener(View view) {
        view.setOnClickListener(this);
    }

    protected void setListener(View[] views) {
        setOnClickListener(views);
    }

    protected void setOnClickListener(View[] views) {
        if (views != null) {
            for (View v : views) {
                v.setOnClickListener(this);
            }
        }
    }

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

    /**
     * INVISIBLE hides the views but keeps their space in layout, unlike hideViews which uses GONE.
     */
    protected void hideViewsToInvisible(View[] views) {
        for (View view : views) {
            view.setVisibility(View.INVISIBLE);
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

    /**
     * Unlike the plain base activity, this always finishes the current activity after starting the
     * new one.
     */
    protected void openActivity(Context context, Class<?> mClass) {
        Intent intent = new Intent(context, mClass);
        startActivity(intent);
        finish();
    }

    protected void overrideTransitionLeft() {
        APETransitionUtil.slidLeft(this);
    }

    protected Fragment getCurrentFragment() {
        FragmentManager manager = getSupportFragmentManager();
        // The top entry sits at count minus one, so an empty back stack gives index -1 and callers
        // need at least one entry; the entry name is then used as a fragment tag, so a fragment
        // added under a different tag yields null.
        String tag = manager.getBackStackEntryAt(manager.getBackStackEntryCount() - 1).getName();
        return manager.findFragmentByTag(tag);
    }

    protected String getCurrentFragmentTag() {
        // The empty string is returned when the lookup throws, for example on an empty back stack.
        String tag = "";
        try {
            tag = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return tag;
    }

    @TargetApi(Build.VERSION_CODES.M)
    protected void requestPermissionsAsync(String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Activity.requestPermissions exists only from API 23, which is why the call sits
            // behind the version check; the answer arrives in onRequestPermissionsResult.
            requestPermissions(permissions, requestCode);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    protected boolean isPermissionGranted(String[] permissions) {
        // Returns true below API 23 and for an empty array; otherwise false at the first
        // permission ContextCompat reports as denied.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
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
     * Only accepted presses reset the stamp: with T accepted, T+300 is rejected and T+501 is
     * accepted, so steady tapping still gets through once per window.
     */
    protected boolean isButtonEnabledByTimestamp() {
        if (System.currentTimeMillis() - disableButtonTimestamp > timeButtonDisableTime) {
            disableButtonTimestamp = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    protected void setButtonDisabledTime(int timeInMillis) {
        timeButtonDisableTime = timeInMillis;
    }

    /*
     LIFE CYCLE METHODS
     */
    protected void initLayout() {
    }

    protected void initFragments() {
    }

    protected void initListeners() {

    }

    protected void initData() {
    }

    protected void initData(String categoryId) {
    }

    /*
    UTILITY METHODS
     */
    protected void log(String tag, String msg) {

    }
}
