/*
 * Hands an APK download to the system DownloadManager, which shows progress and a completion
 * notification and saves the file as title plus ".apk" in the app's external Downloads folder. The
 * method returns as soon as the request is queued, and it neither waits for the download nor
 * starts installation.
 */
package com.synenex.jn_worker.Utils.VesionUpdate;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * 版本更新：交给系统下载管理器下载新的安装包
 */
public class ApkUpdateUtils {

    /**
     * 下载安装包
     *
     * @param url   安装包地址
     * @param title 通知栏标题
     */
    public static void download(Context context, String url, String title) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setDescription("正在下载新版本");
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The app's own external download folder needs no storage permission.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, title + ".apk");
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.enqueue(request);
    }
}
