/*
 * Fetches an update APK through the system DownloadManager and starts the package installer on it,
 * stopping itself once the installer is launched. Callers set the static downloadUrl and
 * expectedVersionCode before starting the service. onCreate registers the completion and
 * notification-click receivers, and each start runs startDownload. startDownload first tries the
 * APK whose URI was saved in preferences, then the same file name in the public Downloads folder,
 * and enqueues a new download only when neither matches the expected version and this app's
 * package and signatures. A handler-driven poller logs status until the download ends, and the
 * completion receiver checks the file, records its URI and installs it.
 */
package com.dortavia.customermanager.update;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.Toast;

import com.dortavia.customermanager.R;
import com.dortavia.dortavia_lib.lib.log.Logger;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class DownloadService extends Service {

    /**
     * Version code a reused APK must carry exactly; startDownload reads it, so it must be set
     * before the service is started.
     */
    public static int expectedVersionCode = 0;
    /**
     * Remote APK address. When it is null, startDownload returns without doing anything; its last
     * path segment becomes the local file name.
     */
    public static String downloadUrl;


    private static final String logTag = DownloadService.class.getSimpleName();

    private Context appContext;

    private DownloadManager downloadManager;

    /**
     * Id returned by enqueue for the download started by the latest startDownload.
     */
    private long downloadId;
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }

    };
    /**
     * Delay between status polls, in milliseconds (1000 ms).
     */
    int pollDelay = 1000 * 1;
    /**
     * Single reusable poller: schedulePoll overwrites its id, so only the latest enqueued download
     * is polled.
     */
    DownloadPoller pollTask = new DownloadPoller();

    /**
     * Set in both onCreate and onStart; onDestroy does not reset it.
     */
    public static boolean serviceRunning = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public boolean isDownloadedApkValid(Context context, int verCode, String path) {
        String packageName = context.getPackageName();
        Logger.debug(logTag, "isAlreadLoadApk() 当前使用的包名: " + packageName);
        Logger.debug(logTag, "isAlreadLoadApk() 当前使用的版本: " + getAppVersion(appContext, false));
        path = path.replace("file://", "");
        Logger.debug(logTag,"isAlred.path="+path);
        Logger.debug(logTag, "isAlreadLoadApk() 服务器apk的版本: " + verCode);

        PackageManager pm = context.getPackageManager();

        PackageInfo pkgInfo = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);
        if (pkgInfo == null) {
            return false;
        }
        if (!packageName.equals(pkgInfo.packageName) || !hasInstalledSignatures(pm, packageName, pkgInfo)) {
            Logger.debug(logTag, "isAlreadLoadApk() 已下载apk的包名或签名不一致");
            return false;
        }

        Logger.debug(logTag, "isAlreadLoadApk() 已下载apk的版本: " + pkgInfo.versionCode);
        Logger.debug(logTag, "isAlreadLoadApk() 已下载apk的版本名: " + pkgInfo.versionName);

        // Exact match only, so a newer archive is rejected too: with verCode 12, an archive at 13
        // gives false.
        return pkgInfo.versionCode == verCode;
    }

    /**
     * Compares the archive's signatures with the installed package's as sets, so order and
     * duplicates do not matter but every signer must match. Missing signatures on either side, or
     * the package not being found, give false.
     */
    private static boolean hasInstalledSignatures(PackageManager pm, String packageName, PackageInfo archiveInfo) {
        Signature[] archiveSignatures = archiveInfo.signatures;
        if (archiveSignatures == null || archiveSignatures.length == 0) {
            return false;
        }
        try {
            Signature[] installedSignatures = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            if (installedSignatures == null || installedSignatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(installedSignatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archiveSignatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Runs the same package and signature checks as isDownloadedApkValid but skips the version
     * comparison; it is used on freshly completed downloads. A null path gives false.
     */
    private boolean isApkFromThisApp(Context context, String path) {
        if (path == null) {
            return false;
        }
        String packageName = context.getPackageName();
        PackageManager pm = context.getPackageManager();
        PackageInfo pkgInfo = pm.getPackageArchiveInfo(path.replace("file://", ""), PackageManager.GET_SIGNATURES);
        return pkgInfo != null && packageName.equals(pkgInfo.packageName)
                && hasInstalledSignatures(pm, packageName, pkgInfo);
    }

    /**
     * Returns versionName when withName is true, otherwise the versionCode as a decimal string,
     * for example "37". Any lookup failure is logged and gives null.
     */
    public String getAppVersion(Context context, boolean withName) {
        try {

            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            Logger.debug(logTag, "getVersion() versionName= " + info.versionName + " verCode =" + info.versionCode);
            return withName ? info.versionName : (info.versionCode + "");
        } catch (Exception ex) {
            Logger.error(logTag, "getVersion() ex = " + ex.getMessage());
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Hands the file URI to the activity that handles APK archives; NEW_TASK is needed because a
     * service has no activity task. The service then stops, and onDestroy unregisters both
     * receivers.
     */
    private void installApk(String pathUrl) {

        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.setDataAndType(Uri.parse(pathUrl), "application/vnd.android.package-archive");
        startActivity(installIntent);

        stopSelf();

    }

    @Override
    public void onCreate() {
        Logger.error(logTag, "onCreate() ");
        super.onCreate();
        appContext = getApplicationContext();

        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        //注册下载任务状态监听器
        IntentFilter completeFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Both receivers are registered before onStart can enqueue anything, so the completion
        // broadcast for that download is caught.
        registerReceiver(downloadCompleteReceiver, completeFilter);

        IntentFilter clickFilter = new IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        registerReceiver(notificationClickReceiver, clickFilter);
        serviceRunning = true;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        Logger.verbose(logTag, "onStart() ");
        super.onStart(intent, startId);
        // Every start, including repeated starts while the service is running, runs the whole
        // check-or-download sequence again.
        startDownload();
        serviceRunning = true;
    }

    /**
     * Returns true while the download is pending, running or paused, which keeps the poller going.
     * A null cursor shows a toast and a missing row returns false; both end polling.
     */
    private boolean isDownloadInProgress(long id) {
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(id);
        Cursor cursor = downloadManager.query(query);
        if (cursor == null) {
            Toast.makeText(this, "Download not found!", Toast.LENGTH_LONG).show();
            return false;
        } else if (!cursor.moveToFirst()) {
            cursor.close();
            return false;
        } else {
            String localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            Logger.info(logTag, "Column local uri : " + localUri);
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            cursor.close();
            Logger.debug(logTag, describeStatus(status));
            return status != DownloadManager.STATUS_FAILED && status != DownloadManager.STATUS_SUCCESSFUL;
        }
    }

    /**
     * Maps a DownloadManager status to a log message; any other value gives the generic text.
     */
    private String describeStatus(int statusCode) {
        String description;
        switch (statusCode) {
            case DownloadManager.STATUS_PENDING:
                description = "Download pending";
                break;
            case DownloadManager.STATUS_RUNNING:
                description = "Download in progress!";
                break;
            case DownloadManager.STATUS_PAUSED:
                description = "Download paused";
                break;
            case DownloadManager.STATUS_SUCCESSFUL:
                description = "Download finished";
                break;
            case DownloadManager.STATUS_FAILED:
                description = "Download failed";
                break;
            default:
                description = "Unknown Information";
        }
        return description;
    }

    /**
     * Order matters: the APK recorded by the last successful download is tried first, then the
     * expected file in the public Downloads folder, and only after both fail is a fresh download
     * enqueued.
     */
    private void startDownload() {

        SharedPreferences preferences =    getSharedPreferences("updateName", Context.MODE_PRIVATE);
        String  saveUrl =preferences.getString("saveUrl", "");

        System.out.println("servicePath:" + downloadUrl + ", serviceCode:" + expectedVersionCode + ",context:" + appContext);

        //判断下载连接
        if (downloadUrl == null){
            return;
        }
        // Keeps everything after the last slash, so ".../files/app.apk" gives "app.apk". This name
        // is used both for the local path check and as the download destination.
        String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
        //先检查已下载的apk，避免重复下载。
        boolean isNeedInstall = isDownloadedApkValid(appContext, expectedVersionCode, saveUrl);
        if (isNeedInstall) {
            //安装已下载的apk
            installApk(saveUrl);
            return;
        }
        // Checked as the place an earlier download under the same file name would be, the
        // Downloads directory that the destination below also uses.
        String path="file:///storage/emulated/0/Download/"+fileName;

        isNeedInstall = isDownloadedApkValid(appContext,expectedVersionCode,path);
        if (isNeedInstall) {
            //安装已下载的apk
            installApk(path);
            return;
        }

        //删除存在的旧文件
        File apkFile = new File(path.replace("file://", ""));
        // Removes the mismatching file at that path before a new download is sent to the same
        // name.
        apkFile.delete();
        try {

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI |
                    DownloadManager.Request.NETWORK_MOBILE);
            // Mobile data is allowed, but not while roaming.
            request.setAllowedOverRoaming(false);

            //在通知栏中显示
            request.setTitle(getString(R.string.app_name)+"->更新");
            request.setDescription("下载" + fileName);

            //sdcard目录下的download文件夹
            request.setDestinationInExternalPublicDir(Environment.
                    DIRECTORY_DOWNLOADS, fileName);

            // The poller uses the returned id to track this download.
            downloadId = downloadManager.enqueue(request);

            //轮询下载状态，
            this.schedulePoll(downloadId);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * An id of 0 is treated as no download, and nothing is scheduled.
     */
    private void schedulePoll(long id) {
        if (id != 0) {
            pollTask.downloadId = id;
            handler.postDelayed(pollTask, pollDelay);
        }
    }

    /**
     * Re-posts itself every pollDelay until the download leaves the pending, running and paused
     * states. It only logs status and never installs.
     */
    class DownloadPoller implements Runnable {
        public long downloadId;

        @Override
        public void run() {
            if (isDownloadInProgress(downloadId)) {
                //下载任务进行中
                handler.postDelayed(pollTask, pollDelay);
            }
        }

    }

    // 接受下载完成后的intent
    BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The id is taken from the broadcast and is not compared with downloadId, so any
            // successful download reported here goes through the same checks.
            DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                long downId = intent.getLongExtra(
                        DownloadManager.EXTRA_DOWNLOAD_ID, 0);

                DownloadManager.Query query = new DownloadManager.Query();

                query.setFilterById(downId);
                Cursor c = downloadManager.query(query);

                if (c.moveToFirst()) {
                    int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
                        String uriString = c.getString(c
                                .getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        Logger.info(logTag,"get file complete: " + uriString);

                        // Only the package and signatures are checked here, not
                        // expectedVersionCode. A mismatch leaves the file neither recorded nor
                        // installed.
                        if (!isApkFromThisApp(appContext, uriString)) {
                            Logger.error(logTag, "downloaded apk package or signature mismatch: " + uriString);
                            c.close();
                            return;
                        }

                        // Storing the URI lets the next startDownload reuse this file without
                        // downloading again, provided its version then matches
                        // expectedVersionCode.
                        SharedPreferences preferences =    getSharedPreferences("updateName", Context.MODE_PRIVATE);
                        preferences.edit()
                                .putString("saveUrl", uriString)
                                .commit();


                        installApk(uriString);
                    }
                }
            }
        }
    };

    /**
     * Opens the system downloads list when the user taps the download notification.
     */
    BroadcastReceiver notificationClickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long downId = intent.getLongExtra(
                    DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            String action = intent.getAction();
            if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)) {
                Logger.info(logTag, "DownloadManage.clicked() ");
                openDownloadsPage();
            }
        }
    };

    public void openDownloadsPage(){
        Intent i = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    @Override
    public void onDestroy() {
        // Pending polls are removed first, so the poller does not query after the service is gone.
        handler.removeCallbacks(pollTask);
        unregisterReceiver(downloadCompleteReceiver);
        unregisterReceiver(notificationClickReceiver);
        super.onDestroy();
        Logger.info(logTag, "onDestroy() ");
    }


}
