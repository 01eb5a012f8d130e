/*
 * Base activity for MVP screens that forwards each lifecycle callback to an APEMvpPresenter before
 * calling super. It also offers helpers for typefaces, click listeners, view visibility, runtime
 * permissions and click throttling. Keyboard visibility is detected in one of two ways.
 * attachKeyboardListeners compares layout heights on every layout pass and sends local broadcasts
 * "KeyboardWillShow" or "KeyboardWillHide". setOnKeyboardVisibilityListener uses
 * KeyboardVisibilityEvent instead. Both routes call the empty onShowKeyboard and onHideKeyboard
 * hooks, and the interface methods are likewise empty hooks for subclasses.
 */
package com.cyrodor.mvp.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.androidnetworking.error.ANError;
import com.cyrodor.mvp.presenter.APEMvpPresenter;
import com.cyrodor.views.APETypeFace;

import java.util.ArrayList;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

public class APEMvpActivityView extends AppCompatActivity implements APEMvpInterfaceView, View.OnClickListener {

	//region Attributes

	protected String tag = APEMvpActivityView.class.getSimpleName();
	//region MVP

	private APEMvpPresenter presenter = new APEMvpPresenter(this);

	//endregion

	//region Keyboard Toggle Detection
	private boolean keyboardListenersAttached = false;
	/**
	 * Layout whose height is compared with its root view height; set only by
	 * attachKeyboardListeners.
	 */
	private ViewGroup rootLayout;

	/**
	 * Treats the gap between root view and layout height as keyboard space once it exceeds the
	 * content view top.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		// Runs on every global layout pass, so the same show or hide broadcast can be sent many
		// times in a row.
		public void onGlobalLayout() {

			if (rootLayout != null) {
				int heightDiff = rootLayout.getRootView().getHeight() - rootLayout.getHeight();
				int contentViewTop = getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();

				LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(APEMvpActivityView.this);

				// Example: root 2000, layout 1200, content top 900 gives diff 800, at most 900, so
				// hidden; with layout 1000 the diff is 1000, over 900, so shown with height 100.
				if (heightDiff <= contentViewTop) {
					onHideKeyboard();

					Intent intent = new Intent("KeyboardWillHide");
					broadcastManager.sendBroadcast(intent);
				} else {
					int keyboardHeight = heightDiff - contentViewTop;
					onShowKeyboard();

					Intent intent = new Intent("KeyboardWillShow");
					// Receivers read the height in pixels as the int extra "KeyboardHeight"; the
					// hide intent carries no extra.
					intent.putExtra("KeyboardHeight", keyboardHeight);
					broadcastManager.sendBroadcast(intent);
				}
			}
		}
	};
	//endregion

	//region Click Protection

	private long disableButtonTimestamp = 0;
	/**
	 * Minimum gap in milliseconds between accepted clicks; 1000 unless setButtonDisabledTime
	 * changes it.
	 */
	private long timeButtonDisableTime = 1000L;

	//endregion

	//endregion

	//region Initialization

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The presenter hears onCreate before super.onCreate runs, so no content view is set yet
		// at that point.
		presenter.onCreate();

		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		presenter.onResume();
		super.onResume();
	}

	@Override
	protected void onStart() {
		presenter.onStart();
		super.onStart();
	}

	@Override
	protected void onPause() {
		presenter.onPause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		presenter.onStop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		presenter.onDestroy();
		// Detaches the layout listener so it stops firing for this destroyed activity; nothing
		// happens if attach never succeeded.
		removeAttachedKeyboardListeners();
		super.onDestroy();
	}

	@Override
	public void close() {
		finish();
	}

	//endregion

	//region Typeface

	protected void setTypeface(TextView textView, Typeface typeface) {
		APETypeFace.setTypeface(textView, typeface);
	}

	protected void setTypeface(TextView[] arrayTextView, Typeface typeface) {
		APETypeFace.setTypeface(arrayTextView, typeface);
	}

	protected void setTypeface(ArrayList<TextView> arrayListTextView, Typeface typeface) {
		APETypeFace.setTypeface(arrayListTextView, typeface);
	}

	//endregion

	//region Listeners

	protected void setListener(View view) {
		view.setOnClickListener(this);
	}

	/**
	 * Delegates to setOnClickListener, which ignores a null array.
	 */
	protected void setListener(View[] array) {
		setOnClickListener(array);
	}

	protected void setOnClickListener(View[] array) {
		if (array != null)
			for (View view : array)
				view.setOnClickListener(this);
	}

	//endregion

	//region Views

	protected void hideViews(View[] array) {
		// The array must not be null. GONE frees the views' layout space, while INVISIBLE (below)
		// keeps it.
		for (View view : array) {
			view.setVisibility(View.GONE);
		}
	}

	protected void hideViewsToInvisible(View[] array) {
		for (View view : array) {
			view.setVisibility(View.INVISIBLE);
		}
	}

	protected void showViews(View[] array) {
		for (View view : array) {
			view.setVisibility(View.VISIBLE);
		}
	}

	//endregion

	//region Keyboard Toggle Detection

	protected void attachKeyboardListeners(ViewGroup rootLayout) {
		// Once attached, later calls are ignored even with another layout. Removal does not reset
		// this flag, so a later attach is also ignored.
		if (keyboardListenersAttached) {
			return;
		}
		this.rootLayout = rootLayout;
		// A null layout leaves the flag false, so a later call can still attach.
		if (this.rootLayout != null) {
			this.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
			keyboardListenersAttached = true;
		}
	}

	protected void removeAttachedKeyboardListeners() {
		if (keyboardListenersAttached && this.rootLayout != null) {
			this.rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardLayoutListener);
		}
	}

	protected void setOnKeyboardVisibilityListener() {
		// Library-based detection: it calls the same hooks as the layout listener but sends no
		// broadcasts.
		KeyboardVisibilityEvent.setEventListener(this, isOpen -> {
			if (isOpen) {
				onShowKeyboard();
			} else {
				onHideKeyboard();
			}
		});
	}

	protected void onHideKeyboard() {

	}

	protected void onShowKeyboard() {

	}

	//endregion

	//region Click Protection

	protected boolean isButtonEnabledByTimestamp() {
		// The first click always passes because the timestamp starts at 0. With the default 1000
		// ms, a click at t passes, one at t+500 is refused, and one at t+1001 passes. Only
		// accepted clicks reset the timestamp, so refused taps do not extend the wait.
		if (System.currentTimeMillis() - disableButtonTimestamp > timeButtonDisableTime) {
			disableButtonTimestamp = System.currentTimeMillis();
			return true;
		}

		return false;
	}

	protected void setButtonDisabledTime(int disableButtonTime) {
		// The int is widened to the long that the throttle compares against.
		timeButtonDisableTime = disableButtonTime;
	}

	//endregion

	//region Permission

	@TargetApi(Build.VERSION_CODES.M)
	protected void requestPermissionsAsync(String[] permissions, int requestCode) {
		// Runtime requests are made only above LOLLIPOP_MR1, that is API 23 and up; on older
		// versions this does nothing.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
			ActivityCompat.requestPermissions(this, permissions, requestCode);
		}
	}

	@TargetApi(Build.VERSION_CODES.M)
	protected boolean isPermissionGranted(String[] permissions) {
		// Below API 23 this reports granted without checking. An empty array also returns true,
		// and any single denied permission returns false.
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

	//endregion

	//region Open

	protected void openActivity(Context context, Class<?> cls) {
		startActivity(new Intent(context, cls));
	}
	//endregion

	//region APEInterfaceView

	@Override
	public void setupLayout() {

	}

	@Override
	public void setupCallbacks() {

	}

	@Override
	public void setupListeners() {

	}

	@Override
	public void initList() {

	}

	@Override
	public void initData() {

	}

	@Override
	public void showList(ArrayList<Object> list) {

	}

	@Override
	public void updateList() {

	}

	@Override
	public void itemRemoved(int position) {

	}

	@Override
	public void itemAdded(int position) {

	}

	@Override
	public void itemChanged(int position) {

	}

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showError(ANError errorAN, int requestCode) {


	}

	@Override
	public boolean isAttached() {
		// An activity always reports itself attached, unlike the fragment view, which tracks
		// onAttach and onDetach.
		return true;
	}

	//endregion

	//region OnClick

	@Override
	public void onClick(View view) {

	}

	//endregion

	//region Log
	protected void log(String tag, String message) {

	}
	//endregion
}
