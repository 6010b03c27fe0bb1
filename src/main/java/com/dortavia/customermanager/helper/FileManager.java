/*
 * Holds one shared storage directory and looks up or deletes files inside it, asking for storage
 * permission first. The constructor checks read and write storage permission. If both are granted,
 * initDir picks the app's external files directory when external storage is mounted, and the
 * internal files directory otherwise. If not, it asks the user and falls back to the internal
 * directory on denial. Deletion goes through the same check before removing anything. Only one
 * permission request runs at a time.
 */
package com.dortavia.customermanager.helper;

import android.content.Context;
import android.os.Environment;

import com.dortavia.customermanager.permission.PermissionListener;
import com.dortavia.customermanager.permission.PermissionManager;
import com.dortavia.customermanager.permission.PermissionOptions;
import com.dortavia.customermanager.security.DealerNameChecker;
import com.dortavia.dortavia_lib.lib.toast.ToastUtils;

import java.io.File;
import java.util.List;

/**
 * 文件管理工具类
 */
public class FileManager {
    /**
     * Stays null until a directory is chosen, which can happen after the constructor returns;
     * lookups return null meanwhile.
     */
    private File dir;
    /**
     * Built by the first getInstance call; the Context given then is kept and later contexts are
     * ignored.
     */
    private static FileManager instance;
    private Context context;
    /**
     * Set while a permission request is pending and cleared in both outcomes.
     */
    private boolean permissionRequesting = false;

    public String tag = "FileManager";

    /**
     * When permission is missing the constructor returns before the user answers, so getFile can
     * return null right after getInstance.
     */
    private FileManager(Context context) {
        this.context = context;
        if (PermissionManager.getInstance(this.context).checkPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")) {
            initDir();
        } else {
            requestStoragePermission(new FileCallback() {
                @Override
                public void onGranted() {
                    initDir();
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                    // Denial uses internal storage without checking whether external storage is
                    // mounted.
                    dir = getInternalDir(FileManager.this.context);
                }
            });
        }
    }

    /**
     * Double-checked creation: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from building two instances. The lock is
     * held on PermissionManager.class.
     */
    public static FileManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new FileManager(context);
                }
            }
        }
        return instance;
    }

    private void initDir() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            dir = getExternalDir(context);
        } else {
            dir = getInternalDir(context);
        }
    }

    private File getExternalDir(Context context) {
        return context.getExternalFilesDir(null).getAbsoluteFile();
    }

    private File getInternalDir(Context context) {
        return context.getFilesDir().getAbsoluteFile();
    }

    /**
     * 获取指定的文件
     *
     * @param filename 文件名称
     */
    public File getFile(String filename) {
        // Only builds the path and does not check that the file exists; pass the result to
        // isExistingFile for that.
        if (dir == null || !dir.exists()) {
            return null;
        }
        if (DealerNameChecker.isEmpty(filename)) {
            return null;
        }
        return new File(dir, filename);
    }

    /**
     * False for directories, so a directory path returns false even if it exists.
     */
    public boolean isExistingFile(File file) {
        return file != null && file.exists() && file.isFile();
    }

    /**
     * 取路径最后一段作为文件名，得到目录下的对应文件
     */
    public File getFileByName(String url) {
        if (dir == null || !dir.exists()) {
            return null;
        }
        if (DealerNameChecker.isEmpty(url)) {
            return null;
        }
        // Takes the text after the last '/', or the whole string if there is none: "a/b/c.png"
        // gives "c.png". A trailing '/' gives an empty name, which names no file.
        String filename = url.substring(url.lastIndexOf("/") + 1);
        return getFile(filename);
    }

    /**
     * Only the last path segment is used, so "img/a.png" targets a.png directly inside dir.
     */
    public void deleteNamedFile(String filename) {
        File file = getFileByName(filename);
        if (file != null && file.exists()) {
            deleteFileWithPermission(file);
        }
    }

    public void deleteFile(File file) {
        if (file != null && file.exists()) {
            deleteFileWithPermission(file);
        }
    }

    /**
     * Depth-first, so a directory is emptied before its own delete, because File.delete does not
     * remove a non-empty directory.
     */
    private void deleteRecursively(File file) {
        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                deleteRecursively(child);
                child.delete();
            }
        }
        file.delete();
    }

    /**
     * Without permission the deletion waits for the grant callback; on denial nothing is deleted
     * and the caller is not told.
     */
    private void deleteFileWithPermission(final File file) {
        if (PermissionManager.getInstance(context).checkPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")) {
            deleteRecursively(file);
        } else {
            requestStoragePermission(new FileCallback() {
                @Override
                public void onGranted() {
                    deleteRecursively(file);
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                }
            });
        }
    }

    /**
     * A call made while another request is pending returns at once, and its callback never runs.
     */
    private void requestStoragePermission(final FileCallback callback) {
        if (permissionRequesting) {
            return;
        } else {
            permissionRequesting = true;
        }
        PermissionManager.getInstance(context).request(new PermissionOptions.Builder()
                .setPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .setDeniedMessage("您拒绝读写SD卡的权限申请，文件存储功能将不能正常使用，您可以去系统设置页面重新授权")
                .setRationale("文件存储功能需要您授权，否则将不能正常使用应用").build(), new
                PermissionListener() {
                    @Override
                    public void onGranted() {
                        permissionRequesting = false;
                        callback.onGranted();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        permissionRequesting = false;
                        callback.onDenied(deniedPermissions);
                        ToastUtils.show(context, -1, "您拒绝了读写SD卡的权限申请");
                    }
                });
    }

    /**
     * The two outcomes of a storage permission request.
     */
    interface FileCallback {
        void onGranted();

        void onDenied(List<String> deniedPermissions);
    }
}
