/*
 * Serves as a base activity that shows a horizontal, non-cancelable progress dialog and listens
 * for the system's download-complete broadcast. The presenter is built with this view and supplies
 * the download id. Each broadcast is passed to onUpdateDownloadStatusBroadcast with that id and
 * the current dialog. Status and finish handling are left empty for subclasses of this open class
 * to fill in.
 */
package com.cyrodor.mvp.view

import android.app.DownloadManager
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import com.cyrodor.mvp.presenter.APEMvpDownloadManagerPresenter

open class APEMvpDownloadManagerActivityView: APEMvpActivityView(), APEMvpDownloadManagerInterfaceView
{

    private val presenter = APEMvpDownloadManagerPresenter(this)

    /* *** ----- Views ----- *** */
    private var progressDialog: ProgressDialog? = null
    private val downloadReceiver = object: BroadcastReceiver()
    {

        override fun onReceive(context: Context, intent: Intent)
        {

            // The id is read from the presenter on every broadcast, so an id set after
            // registration is still used; the receiver itself does not filter by id.
            onUpdateDownloadStatusBroadcast(context, intent, presenter.getAudioDownloadId(), progressDialog)

        }

    }

    /* *** ----- Overrided methods ----- *** */

    override fun onCreate(savedInstanceState: Bundle?)
    {
        // Assigned before super.onCreate so the value is already in place while the superclass's
        // onCreate runs.
        tag = APEMvpDownloadManagerActivityView::class.java.simpleName
        super.onCreate(savedInstanceState)
    }

    override fun showProgressDialog(title: String?, message: String?)
    {

        progressDialog?.let {
            // If the dialog is already showing, the call does nothing, and the new title and
            // message are dropped.
            if(!it.isShowing)
            {
                title?.run {
                    progressDialog?.setTitle(this)
                }
                message?.run {
                    progressDialog?.setMessage(message)
                }
                progressDialog?.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
                progressDialog?.setCancelable(false)
                progressDialog?.show()
            }
        } ?: run {

            // Create the dialog lazily, then show it
            progressDialog = ProgressDialog(this)
            // On this second pass the dialog is non-null, so the first branch configures and shows
            // it once.
            showProgressDialog(title, message)

        }

    }

    override fun registerBroadcastReceiver()
    {

        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        registerReceiver(downloadReceiver, filter)

    }

    override fun unRegisterBroadcastReceiver()
    {

        // Calling this without a prior registerBroadcastReceiver makes Android throw
        // IllegalArgumentException.
        unregisterReceiver(downloadReceiver)

    }

    /* *** ----- Interface methods ----- *** */

    override fun onUpdateProgress(progress: Double)
    {

        // The value is truncated, so 42.9 shows as 42.
        progressDialog?.progress = progress.toInt()

    }

    override fun onUpdateDownloadStatusBroadcast(context: Context?, intent: Intent?, downloadId: Long?, progressDialog: ProgressDialog?)
    {

    }

    override fun onFinishedDownload()
    {

    }

}
