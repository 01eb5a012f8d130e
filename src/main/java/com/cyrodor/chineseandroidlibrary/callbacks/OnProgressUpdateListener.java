/*
 * Callbacks to show, hide and update a progress indicator with a step count.
 */
package com.cyrodor.chineseandroidlibrary.callbacks;

public interface OnProgressUpdateListener {
	public void onProgressUpdate(int totalSteps);
	public void onProgressShow();
	public void onProgressHide();
}
