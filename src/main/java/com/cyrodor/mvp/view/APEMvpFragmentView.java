/*
 * Fragment counterpart of the MVP activity base. It forwards each lifecycle callback to an
 * APEMvpPresenter, mostly before calling super, and tracks attachment so isAttached reflects
 * onAttach and onDetach. onCreate schedules presenter.doAfterFragmentCreation 350 ms later. A
 * subclass that sets rootView before onCreateView has it returned as the fragment's view. The
 * helpers match the activity base, with permission calls going through the host activity.
 */
package com.cyrodor.mvp.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.androidnetworking.error.ANError;
import com.cyrodor.mvp.presenter.APEMvpPresenter;
import com.cyrodor.views.APETypeFace;

import java.util.ArrayList;

public class APEMvpFragmentView extends Fragment implements APEMvpInterfaceView, View.OnClickListener {

	//region Attributes

	protected String tag = APEMvpActivityView.class.getSimpleName();

	//region Fragment

	protected View rootView;

	//region Animation
	protected final int FRAGMENT_ANIMATION_IN_DELAY = 350;
	//endregion

	//endregion

	//region MVP

	private APEMvpPresenter presenter = new APEMvpPresenter(this);

	/**
	 * Set before the presenter hears onAttach and cleared before it hears onDetach, so the
	 * presenter sees the new state in both callbacks.
	 */
	private boolean isAttached = false;

	//endregion

	//region Click Protection

	private long disableButtonTimestamp = 0;
	private long timeButtonDisableTime = 1000L;

	//endregion

	//endregion

	//region Initialization

	@Override
	public void onAttach(Context context) {
		isAttached = true;
		presenter.onAttach();
		super.onAttach(context);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		presenter.onCreate();
		super.onCreate(savedInstanceState);

		// A no-argument Handler posts to the looper of the calling thread, the main thread in
		// onCreate. The delayed call is never cancelled here, so it fires 350 ms later even if the
		// fragment has been detached by then.
		Handler handler = new Handler();
		handler.postDelayed(() -> presenter.doAfterFragmentCreation(), FRAGMENT_ANIMATION_IN_DELAY);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		presenter.onCreateView();
		// Returning the stored rootView gives the fragment the same view each time its view is
		// created again. Without it, the base Fragment result is used.
		if (rootView != null) {
			return rootView;
		}

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		presenter.onActivityCreated();
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		presenter.onViewCreated();
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onResume() {
		presenter.onResume();
		super.onResume();
	}

	@Override
	public void onStart() {
		presenter.onStart();
		super.onStart();
	}

	@Override
	public void onPause() {
		presenter.onPause();
		super.onPause();
	}

	@Override
	public void onStop() {
		presenter.onStop();
		super.onStop();
	}

	@Override
	public void onDestroy() {
		presenter.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		presenter.onDestroyView();
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		isAttached = false;
		presenter.onDetach();
		super.onDetach();
	}

	@Override
	public void close() {
		// Requires an attached fragment, because it finishes the host activity returned by
		// getActivity.
		getActivity().finish();
	}

	//endregion

	//region Auxiliar Methods

	@Override
	public boolean isAttached() {
		return isAttached;
	}

	//region Typeface

	protected void setTypeface(TextView textView, Typeface typeface) {
		APETypeFace.setTypeface(textView, typeface);
	}

	protected void setTypeface(TextView[] arrayTextView, Typeface typeface) {
		APETypeFace.setTypeface(arrayTextView, typeface);
	}

	//endregion

	//region Listeners

	protected void setListener(View view) {
		view.setOnClickListener(this);
	}

	protected void setListener(View[] array) {
		setOnClickListener(array);
	}

	/**
	 * A null array is ignored, but a null element throws.
	 */
	protected void setOnClickListener(View[] array) {
		if (array != null)
			for (View view : array)
				view.setOnClickListener(this);
	}

	//endregion

	//region Views

	protected void hideViews(View[] array) {
		// The array must not be null. GONE frees the views' layout space, while INVISIBLE keeps
		// it.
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

	//region Click Protection

	protected boolean isButtonEnabledByTimestamp() {
		// Same throttle as the activity base: the first click passes, and later clicks pass only
		// once the configured gap has elapsed since the last accepted one.
		if (System.currentTimeMillis() - disableButtonTimestamp > timeButtonDisableTime) {
			disableButtonTimestamp = System.currentTimeMillis();
			return true;
		}

		return false;
	}

	protected void setButtonDisabledTime(int disableButtonTime) {
		timeButtonDisableTime = disableButtonTime;
	}

	//endregion

	//region Permission

	@TargetApi(Build.VERSION_CODES.M)
	protected void requestPermissionsAsync(String[] permissions, int requestCode) {
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
			// The request is made on the host activity, so results go to the activity's
			// onRequestPermissionsResult rather than this fragment's.
			ActivityCompat.requestPermissions(getActivity(), permissions, requestCode);
		}
	}

	@TargetApi(Build.VERSION_CODES.M)
	protected boolean isPermissionGranted(String[] permissions) {
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
			for (String permission : permissions) {
				// Checks against the host activity, so the fragment must be attached. Below API
				// 23, or for an empty array, the result is true.
				if (ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_DENIED) {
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
