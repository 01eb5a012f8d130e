/*
 * Implements the download contract on top of the platform DownloadManager, with Apache Commons IO
 * doing the copying. startDownload enqueues a request and records its id in shared state. It then
 * reports the target path through saveFilePath and starts a background thread that polls that id
 * and sends percentages to the view. Polling ends when the download finishes or a newer one
 * replaces it. The copy and delete helpers resolve relative paths against the internal files
 * directory or the primary external files directory by plain string concatenation, so callers
 * supply the separators.
 */
package com.cyrodor.mvp.presenter

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import androidx.core.content.ContextCompat
import com.cyrodor.mvp.view.APEMvpDownloadManagerActivityView
import com.cyrodor.mvp.view.APEMvpInterfaceView
import java.io.File
import org.apache.commons.io.FileUtils

/**
 * Open so subclasses can override saveFilePath. The view passed in must also implement
 * APEMvpDownloadManagerActivityView, because progress updates cast it unconditionally.
 */
open class APEMvpDownloadManagerPresenter(view: APEMvpInterfaceView)
    : APEMvpPresenter(view), APEMvpDownloadManagerInterfacePresenter {

    /**
     * Assigned in startDownload; while it is still null, updateDownloadProgress gets no cursor and
     * returns at once.
     */
    private var downloadManager: DownloadManager? = null
    /**
     * Holds the id of the most recent enqueue, or 0 before any. The polling thread compares
     * against it to notice a newer download.
     */
    private var downloadId: Long = 0

    init {
        tag = APEMvpDownloadManagerPresenter::class.java.simpleName
    }

    override fun startDownload(
        url: String, path: String, fileName: String, usePrivateInternalStorage: Boolean,
        allowNetworkMobile: Boolean, title: String?, message: String?, showProgressDialog: Boolean
    ) {
        downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val uri = Uri.parse(url)
        val request = DownloadManager.Request(uri)
        if (allowNetworkMobile) {
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
        } else {
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI)
        }
        request.setAllowedOverRoaming(false)
        request.setTitle(title)
        request.setDescription(message)
        // The download always lands in the app's primary external files directory, whatever
        // usePrivateInternalStorage asks, so the saved path is built from that directory.
        val rootPath = ContextCompat.getExternalFilesDirs(context, null)[0].path
        // path and fileName are joined with no separator, so a path of "/audio/" plus "a.mp3"
        // gives "/audio/a.mp3" under the external files directory.
        request.setDestinationInExternalFilesDir(context, null, path + fileName)

        // Overwriting downloadId here makes any poller of an earlier download exit at its next
        // loop check.
        downloadId = downloadManager?.enqueue(request)!!

        if (showProgressDialog) {
            (view as APEMvpDownloadManagerActivityView).showProgressDialog(title, message)
        }

        log(tag, "-> Download Path -> $rootPath$path")
        // Example: rootPath "/x/files", path "/audio/" and fileName "a.mp3" pass
        // "/x/files/audio/a.mp3" to the hook before the download has completed.
        saveFilePath(rootPath + path + fileName)

        // Polling runs off the calling thread, so onUpdateProgress is invoked from this worker
        // thread.
        Thread(Runnable { updateDownloadProgress() }).start()
    }

    override fun updateDownloadProgress() {

        // Snapshot of the id this poller follows; the loop ends once startDownload replaces
        // downloadId.
        val tempDownloadId = downloadId
        var downloading = true

        while (downloading && downloadId == tempDownloadId) {
            val query = DownloadManager.Query()
            query.setFilterById(tempDownloadId)

            val cursor = downloadManager?.query(query)
            // If there is no manager yet, or no row for this id, polling ends without a final
            // update.
            if (cursor == null || !cursor.moveToFirst()) {
                cursor?.close()
                break
            }
            val bytesDownloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
            val bytesTotal = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
            val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
            if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                downloading = false
            }
            // Equal byte counts also stop the loop, so a finished transfer ends polling even
            // before its status turns successful.
            if (bytesDownloaded == bytesTotal) {
                downloading = false
            }

            // Example: 512 of 2048 bytes gives 25.0. With bytesTotal 0, the double division gives
            // NaN or Infinity rather than throwing.
            val progress = bytesDownloaded.toDouble() / bytesTotal.toDouble() * 100
            (view as APEMvpDownloadManagerActivityView).onUpdateProgress(progress)
            cursor.close()
        }
    }

    /**
     * Copies only the regular files directly inside pathSource and skips subdirectories. It
     * returns true whatever happens, since copy failures are swallowed in copyFile.
     */
    override fun copyDirectoryFiles(
        pathSource: String, pathDestination: String,
        usePrivateInternalStorage: Boolean
    ): Boolean {
        val rootPath: String
        if (usePrivateInternalStorage) {
            rootPath = context.filesDir.path
        } else {
            rootPath = ContextCompat.getExternalFilesDirs(context, null)[0].path
        }
        val directory = File(rootPath + pathSource)
        val directory_destination = File (rootPath + pathSource)
        //Create directory if doesn't exist
        if (!directory_destination.exists()) {
            directory_destination.mkdir()
        }

        val fileList: Array<File>
        if (directory.exists()) {
            fileList = directory.listFiles()
            if (fileList != null) {
                for (file in fileList) {
                    if (!file.isDirectory) {
                        // The destination is pathDestination plus the bare file name, which
                        // copyFile resolves against the same root; pathDestination therefore needs
                        // its trailing separator.
                        copyFile(file, pathDestination + getFileName(file.absolutePath),
                            usePrivateInternalStorage)
                    }
                }
            }
        }

        return true
    }

    override fun copyFile(source: File, filePathDestination: String, usePrivateInternalStorage: Boolean) {
        val rootPath: String
        if (usePrivateInternalStorage) {
            rootPath = context.filesDir.path
        } else {
            rootPath = ContextCompat.getExternalFilesDirs(context, null)[0].path
        }

        val destination = File(rootPath + filePathDestination)

        try {
            log(tag, "-> Copying file from\n ->$source\n to ->$destination")
            // Any exception is only printed, so the caller cannot tell whether the copy happened.
            FileUtils.copyFile(source, destination);
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns the text after the last slash: "/a/b/song.mp3" gives "song.mp3" and "dir/" gives an
     * empty string. Null, empty or slash-free input gives "tempFile".
     */
    override fun getFileName(filePath: String?): String {
        if (filePath != null && filePath != "" && filePath.contains("/")) {
            return filePath.substring(filePath.lastIndexOf("/") + 1)
        }

        return "tempFile"
    }

    override fun deleteDirectoryFiles(
        path: String, filesToDelete: ArrayList<String>, deleteFolder: Boolean,
        usePrivateInternalStorage: Boolean
    ) {
        val rootPath: String
        if (usePrivateInternalStorage) {
            rootPath = context.filesDir.path
        } else {
            rootPath = ContextCompat.getExternalFilesDirs(context, null)[0].path
        }

        // Entries in filesToDelete are compared with full File path strings, so they must be
        // spelled as rootPath plus path plus name.
        deleteFileOrDirectory(File(rootPath + path), filesToDelete, deleteFolder)
    }

    /**
     * Walks the tree recursively and deletes only the files whose path string is listed. When
     * deleteFolder is set, it tries to remove each visited directory after handling its contents.
     */
    override fun deleteFileOrDirectory(
        path: File, filesToDelete: ArrayList<String>, deleteFolder: Boolean
    ): Boolean {

        log(tag, "-> Deleteing path = $path")

        if ( path.exists() ) {
            val files = path.listFiles() ?: run {
                log(tag, "-> Deleted files = null")
                // An unreadable listing returns true at once, so in that case the folder itself is
                // not removed.
                return true
            }
            for (i in files.indices) {
                log(tag, "-> Deleteing path = $path")
                log(tag, "-> Deleteing file path = ${files[i].path}")
                if (files[i].isDirectory) {
                    // The recursive result is ignored, so a subfolder that still holds unlisted
                    // files simply stays.
                    deleteFileOrDirectory(files[i], filesToDelete, deleteFolder);
                } else if (filesToDelete.contains(files[i].toString())) {
                    files[i].delete()
                    log(tag, "-> Deleted file = ${files[i]}")
                }
            }
        }

        // File.delete fails on a non-empty directory. With deleteFolder set, the result is false
        // if anything remains or the path never existed; without it, the result is always true.
        return (!deleteFolder || path.delete())
    }

    /**
     * Scans only the directory of the first entry, so every listed file must share that folder. An
     * empty list, or a first entry without a slash, throws.
     */
    override fun deleteFiles(filesToDelete: ArrayList<String>) {

        val path = File (filesToDelete.get(0).substring(0, filesToDelete.get(0).lastIndexOf("/")))

        log(tag, "-> Deleteing path = $path")

        if ( path.exists() ) {
            val files = path.listFiles() ?: run {
                log(tag, "-> Deleted files = null")
                return
            }
            for (i in files.indices) {
                log(tag, "-> Deleteing path = $path")
                log(tag, "-> Deleteing file path = ${files[i].path}")
                if (filesToDelete.contains(files[i].toString())) {
                    files[i].delete()
                    log(tag, "-> Deleted file = ${files[i]}")
                }
            }
        }
    }

    override fun getAudioDownloadId(): Long {
        return downloadId
    }

    /**
     * Called from startDownload with the absolute expected path before the download has finished.
     */
    override fun saveFilePath(filePath: String) {
        // No-op here; subclasses may store the downloaded file path
    }

}
