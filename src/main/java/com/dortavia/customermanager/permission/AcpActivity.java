/*
 * Hosts runtime permission requests for PermissionManager's requester and passes each result back
 * to it. Its window ignores touches, so it only relays the request and the system dialogs.
 */
package com.dortavia.customermanager.permission;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

public class AcpActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // A null state means a fresh start; when the activity is recreated from saved state, the
        // request is not sent again.
        if (savedInstanceState == null) {
            PermissionManager.getInstance(this).getRequester().requestPermissions(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each new intent delivered to a running instance starts another request.
        PermissionManager.getInstance(this).getRequester().requestPermissions(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.getInstance(this)
            .getRequester()
            .onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        PermissionManager.getInstance(this).getRequester().onActivityResult(requestCode, resultCode, data);
    }
}
