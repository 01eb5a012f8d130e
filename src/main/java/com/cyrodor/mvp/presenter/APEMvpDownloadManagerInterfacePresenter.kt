/*
 * Declares the operations a download presenter offers: queueing a download and reporting its
 * progress, then copying, naming and deleting files, with most file calls taking a flag that picks
 * private internal storage.
 */
package com.cyrodor.mvp.presenter

import java.io.File

interface APEMvpDownloadManagerInterfacePresenter {

    /**
     * Defaults let callers pass only url, path and fileName, which allows mobile data, sends an
     * empty title and message, and shows no progress dialog.
     */
    fun startDownload(
        url: String, path: String, fileName: String, usePrivateInternalStorage: Boolean = false,
        allowNetworkMobile: Boolean = true, title: String? = "", message: String? = "",
        showProgressDialog: Boolean = false
    )

    fun updateDownloadProgress()

    fun copyDirectoryFiles(
        pathSource: String, pathDestination: String,
        usePrivateInternalStorage: Boolean
    ): Boolean

    fun copyFile(source: File, filePathDestination: String, usePrivateInternalStorage: Boolean)
    fun getFileName(filePath: String?): String
    fun deleteDirectoryFiles(
        path: String, filesToDelete: ArrayList<String>, deleteFolder: Boolean,
        usePrivateInternalStorage: Boolean
    )
    fun deleteFileOrDirectory (
        path: File, filesToDelete: ArrayList<String>, deleteFolder: Boolean
    ): Boolean
    fun deleteFiles (filesToDelete: ArrayList<String>)

    fun getAudioDownloadId(): Long

    fun saveFilePath(filePath: String)
}
