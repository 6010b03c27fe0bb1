/*
 * Gives a Uri for one of the app's files that other apps can open, choosing the kind of Uri by
 * platform level.
 */
package com.dortavia.dortavia_lib.lib.takephoto.uitl;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class TUriParse {

    /**
     * A Uri of one of the app's files that other apps may be given: from Android 7 through the app's
     * FileProvider ("<package>.fileprovider").
     */
    public static Uri getUriForFile(Context context, File file) {
        // From API 24, handing a file Uri to another app throws FileUriExposedException. This
        // authority must match the provider declared in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        // Older versions accept a plain file Uri.
        return Uri.fromFile(file);
    }
}
