/*
 * Defines what a download screen must provide: UI actions the presenter can trigger, and callbacks
 * that deliver download progress, completion and raw DownloadManager broadcasts to the view.
 */
package com.cyrodor.mvp.view

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent

interface APEMvpDownloadManagerInterfaceView
{

    /* *** ----- Views action ----- *** */

    fun showProgressDialog(title: String?, message: String?)
    fun registerBroadcastReceiver()
    fun unRegisterBroadcastReceiver()

    /* *** ----- Callbacks ----- *** */

    fun onUpdateProgress(progress: Double)
    fun onFinishedDownload()
    fun onUpdateDownloadStatusBroadcast(context: Context?, intent: Intent?, downloadId: Long?, progressDialog: ProgressDialog?)

}
