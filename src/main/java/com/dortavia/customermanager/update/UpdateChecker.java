/*
 * Asks the server for the latest version, compares it with the installed versionCode, and drives
 * the update dialogs, permission request, APK download and install. All state is static:
 * queryVersion stores a weak reference to the calling context and sends the request,
 * VersionCheckHandler parses the reply into versionInfo, apkUrl and apkFileName, and the dialog
 * listeners read those fields later. The update dialog's confirm opens the download address in a
 * viewer. Its cancel leads to a forced-update prompt, whose confirm requests storage permission
 * and then reuses a complete local file or downloads a new one, and whose cancel exits the app.
 * Each reply handled while a context is still available posts a FlagState on the EventBus telling
 * whether an update was offered.
 */
package com.dortavia.customermanager.update;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dortavia.customermanager.BaseApplication;
import com.dortavia.customermanager.R;
import com.dortavia.customermanager.dialog.UpdateDialog;
import com.dortavia.customermanager.entity.VersionInfo;
import com.dortavia.customermanager.helper.RequestHelper;
import com.dortavia.customermanager.helper.FileManager;
import com.dortavia.customermanager.helper.UrlHelper;
import com.dortavia.customermanager.model.FlagState;
import com.dortavia.customermanager.permission.PermissionListener;
import com.dortavia.customermanager.permission.PermissionManager;
import com.dortavia.customermanager.permission.PermissionOptions;
import com.dortavia.dortavia_lib.lib.dialog.CustomDialog;
import com.dortavia.dortavia_lib.lib.model.ApiResponse;
import com.dortavia.dortavia_lib.lib.network.DownloadListener;
import com.dortavia.dortavia_lib.lib.network.FileDownloadTask;
import com.dortavia.dortavia_lib.lib.log.Logger;
import com.dortavia.dortavia_lib.lib.toast.ToastUtils;
import com.dortavia.dortavia_lib.lib.takephoto.uitl.TUriParse;
import com.dortavia.dortavia_lib.lib.util.JsonUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class UpdateChecker {

    /**
     * Held weakly so the static field does not keep a context alive. openUrl,
     * checkPermissionAndDownload, showError and the handler return early once it has been cleared.
     */
    private static WeakReference<Context> contextRef;
    private static VersionInfo versionInfo;

    /**
     * Time of the last query sent; queries arriving within two seconds of it are dropped.
     */
    private static long lastCheckTime;

    private static UpdateProgressDialog progressDialog;
    private static String apkUrl, apkFileName;

    private static final long EIGHT_HOURS_MILLIS = TimeUnit.HOURS.toMillis(8L);
    private static final long FIVE_MINUTES_MILLIS = TimeUnit.MINUTES.toMillis(5L);

    /**
     * Installed versionCode, read once when the class loads. It stays 0 if the lookup fails, so
     * any positive server version then counts as newer.
     */
    private static int appVersionCode;

    static {
        try {
            String packageName = BaseApplication.getInstance().getPackageName();
            appVersionCode = BaseApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Always queries with manualCheck false, so an up-to-date result or a failed request shows no
     * toast.
     */
    public static void checkUpdate(final Context context) {
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        SharedPreferences preferences = context.getSharedPreferences("download_info", Context.MODE_PRIVATE);
        boolean checkForce = preferences.getBoolean("checkForce", false);
        long checkTime = preferences.getLong("checkTime", -1);
        // 获取当前时间
        long currentTime = System.currentTimeMillis();

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String checkDate = format.format(Long.valueOf(checkTime));
        String currentDate = format.format(Long.valueOf(currentTime));

        queryVersion(context, requestQueue, false);
    }

    private static void skipCheck() {

    }

    /**
     * Throttles calls: a call at 10,500 ms after one sent at 9,000 ms is dropped, because 1,500 ms
     * is under 2,000, and lastCheckTime is updated only when a request goes out. contextRef is
     * replaced before this check, so even a dropped call changes which context later callbacks
     * use.
     */
    public static void queryVersion(Context context, RequestQueue requestQueue, boolean manualCheck) {

        contextRef = new WeakReference<Context>(context);

        long now = System.currentTimeMillis();

        if (now - lastCheckTime < TimeUnit.SECONDS.toMillis(2)) {
            skipCheck();
            return;
        }

        lastCheckTime = now;
        Map<String, Object> map = new HashMap<>();

        map.put("action", "/erong-cfss-phss/aps/app/queryVersion");
        map.put("source", "android");
        map.put("appName", "azscus");
        // Sends the installed versionCode along with the fixed action and app identifiers.
        map.put("version", appVersionCode);
        // The reply goes to VersionCheckHandler, which keeps manualCheck to decide whether to show
        // toasts.
        RequestHelper.sendRequest(requestQueue, map, context, new VersionCheckHandler(manualCheck), false);
    }

    /**
     * Shows a prompt that cannot be cancelled. Confirming starts the permission and download path
     * when a URL is known; declining exits the application.
     */
    private static void showForceUpdateDialog(final Context context) {
        String title = context.getString(R.string.txt_force_update_title);
        String msg = context.getString(R.string.txt_force_update_msg);
        String ok = context.getString(R.string.txt_force_update_ok);
        String cancel = context.getString(R.string.txt_download_cancel);
        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                if (TextUtils.isEmpty(apkUrl)) return;
                checkPermissionAndDownload();
            }
        };
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                BaseApplication.getInstance().exitApp();
            }
        };
        Dialog dialog = CustomDialog.showTextDialog(context, title, msg, ok, okListener, cancel, cancelListener);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Built from versionInfo, so it must run only after the handler has parsed a reply. Cancel
     * does not dismiss the update for good; it escalates to the forced-update prompt.
     */
    private static void showUpdateDialog(final Context context) {
        UpdateDialog.UpdateDialogBuilder builder = new UpdateDialog.UpdateDialogBuilder(context);
        builder.setTitle(versionInfo.getTitle());
        builder.setVersion(versionInfo.getVersion());
        builder.setInfo(versionInfo.getRemark());
        builder.setForced(versionInfo.isForce());

        builder.setListener(new UpdateDialog.UpdateDialogListener() {

            @Override public void onSure() {
                String url = apkUrl;
                if (TextUtils.isEmpty(url)) return;
                // Confirming opens the APK address with ACTION_VIEW instead of using the in-app
                // downloader.
                openUrl(url);
            }

            @Override public void onCancel() {
                showForceUpdateDialog(context);
            }
        });

        UpdateDialog dialog = builder.build();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    private static void openUrl(String url) {

        Context context = contextRef.get();
        if (context == null) return;

        if (url == null || url.length() <= 0) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Requests both storage permissions before any file is read or written; a denial shows a toast
     * and stops there.
     */
    private static void checkPermissionAndDownload() {
        Context context = contextRef.get();
        if(context == null) return;

        PermissionOptions permissionOptions = new PermissionOptions.Builder()
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE) //需要检查的权限
                .setDeniedMessage("您拒绝读写SD卡的权限申请，版本更新功能将不能使用，您可以去设置页面重新授权") //拒绝后的提示
                .setRationale("读写SD卡需要您授权，否则将不能进行版本更新")
                .build();           //生成PermissionOptions
        PermissionManager.getInstance(context).request(permissionOptions, new PermissionListener() {
            @Override public void onGranted() {
                startDownloadOrInstall();
            }

            @Override public void onDenied(List<String> deniedPermissions) {
                showError("您拒绝了读写SD卡的权限申请");
            }
        });
    }

    /**
     * Needs versionInfo from an earlier check. A missing or unusable file is deleted and an error
     * toast is shown. From Android N a content URI with a read grant is used, because a plain file
     * URI cannot be handed to another app there; older versions use the file URI.
     */
    public static void installDownloadedApk(Context context) {

        if (context == null || versionInfo == null) {
            return;
        }

        File f = FileManager.getInstance(context).getFile(apkFileName);
        if (!FileManager.getInstance(context).isExistingFile(f)) {
            showError("应用下载失败。请重新下载");
            FileManager.getInstance(context).deleteFile(f);
            return;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri apkUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            apkUri = TUriParse.getUriForFile(context, f);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            apkUri = Uri.fromFile(f);
        }


        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");

        context.startActivity(intent);
    }

    private static void showError(String msg) {
        Context context = contextRef.get();
        if (context != null) ToastUtils.showToast(context, msg);
    }

    /**
     * Reuses the local file only when its length equals the size recorded under apkFileName plus
     * the server version. A recorded 5,242,880 with a 5,242,880-byte file installs at once, while
     * a recorded 0 or a 3,000,000-byte partial file is deleted and downloaded again.
     */
    private static void startDownloadOrInstall() {

        Context context = contextRef.get();

        File f = FileManager.getInstance(context).getFile(apkFileName);

        if (FileManager.getInstance(context).isExistingFile(f)) {
            SharedPreferences preferences = context.getSharedPreferences("download_info", Context.MODE_PRIVATE);
            // The size is kept per version, so a file left by an older update is not installed.
            int fileSize = preferences.getInt(apkFileName + versionInfo.getVersion(), 0);

            if (fileSize > 0 && fileSize == f.length()) {
                installDownloadedApk(context);
            } else {
                FileManager.getInstance(context).deleteFile(f);
                startApkDownload(f.getAbsolutePath());
            }

        } else {
            startApkDownload(f.getAbsolutePath());
        }
    }

    /**
     * Shows a non-cancellable progress dialog and runs FileDownloadTask to savedPath. The first
     * progress callback records max as the expected size, and success installs through
     * installDownloadedApk.
     */
    private static void startApkDownload(String savedPath) {
        final Context context = contextRef.get();
        final SharedPreferences preferences = context.getSharedPreferences("download_info", Context.MODE_PRIVATE);
        final String sizeKey = apkFileName + versionInfo.getVersion();

        progressDialog = new UpdateProgressDialog(context);
        progressDialog.setMessage("正在更新");
        progressDialog.setIndeterminate(true);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);

        DownloadListener listener = new DownloadListener() {
            @Override public void onStart() {
                progressDialog.show();
            }

            @Override public void onProgress(Integer max, Integer progress) {
                progressDialog.setIndeterminate(false);
                progressDialog.setMax(max);
                progressDialog.setProgress(progress);

                // Only the first reported max is stored; a key already written by an earlier
                // attempt for the same version is kept.
                if(!preferences.contains(sizeKey)) {
                    preferences.edit().putInt(sizeKey, max).commit();
                }
            }

            @Override public void onError() {
                progressDialog.dismiss();
                showError("应用下载失败。请重新下载");
            }

            @Override public void onSuccess(String filePath) {
                progressDialog.dismiss();
                installDownloadedApk(context);
            }
        };
        final FileDownloadTask task = new FileDownloadTask(context, listener, savedPath);
        task.execute(apkUrl);

        // Cancelling the dialog deletes the partial file and cancels the task.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override public void onCancel(DialogInterface dialog) {
                File f = FileManager.getInstance(context).getFile(apkFileName);
                FileManager.getInstance(context).deleteFile(f);
                task.cancel(true);
            }
        });
    }

    /**
     * Bound to the looper of the thread that creates it in queryVersion. It parses the server
     * reply and chooses between the update dialog and a toast.
     */
    static class VersionCheckHandler extends Handler {

        boolean manualCheck;

        public VersionCheckHandler(boolean manualCheck) {
            this.manualCheck = manualCheck;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Context context = contextRef.get();
            // Starts false and becomes true only when the update dialog is shown.
            FlagState state = new FlagState(false);
            if (context != null) {
                JSONObject response = (JSONObject) msg.obj;
                Logger.print(response.toString());
                if (response.optInt("resultCode", 0) == ApiResponse.OK) {

                    versionInfo = JsonUtils.fromJson(response.optString("data"), VersionInfo.class);

                    // An unparsable data field returns here without posting the FlagState.
                    if (versionInfo == null) return;

                    apkUrl = UrlHelper.toFullUrl(versionInfo.getDownAddress());
                    // Fixed local file name, so every version downloads to the same file and only
                    // the per-version size key tells versions apart.
                    apkFileName = "yrph-coach.apk";
                    int serverVersionCode = 0;
                    try {
                        // A non-numeric version leaves 0, which is not greater than any
                        // non-negative installed code, so no dialog is shown.
                        serverVersionCode = Integer.parseInt(versionInfo.getVersion());
                    } catch (Exception e) {

                    }

                    if (serverVersionCode > appVersionCode) {
                        state.setFlag(true);
                        showUpdateDialog(context);
                    } else {
                        if (manualCheck) {
                            ToastUtils.showToast(context, "已经是最新版本");
                        }
                    }
                    SharedPreferences preferences = context.getSharedPreferences("download_info", Context.MODE_PRIVATE);
                    // The force flag is saved even when no update is offered.
                    preferences.edit().putBoolean("checkForce", versionInfo.isForce()).commit();
                } else {
                    // Non-OK result codes show a toast only for manual checks.
                    if (manualCheck) {
                        ToastUtils.showToast(context, "暂时无法检测,请稍后重试");
                    }
                }
                EventBus.getDefault().post(state);
            }
        }
    }

}
