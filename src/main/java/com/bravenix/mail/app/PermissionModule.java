package com.bravenix.mail.app;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks and requests runtime permissions for an Activity. Each check returns at once below API 23
 * (M), where permissions are granted at install. Otherwise, if any permission in its group is
 * denied, it asks ActivityCompat for the whole group. onResult takes the arguments of the
 * Activity's permission-result callback.
 */
public class PermissionModule {
    private final Activity activity;
    /**
     * Both requests share this code, so onResult can tell them apart only by grantResults.length:
     * 2 for the storage request, 4 for the combined one.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    public PermissionModule(Activity activity) {
        this.activity = activity;
    }

    private void requestExternalStoragePermissions() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        final String[] STORAGE_PERMISSIONS = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        // Both storage permissions are requested together, even when only one of them was denied.
        ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, PERMISSION_REQUEST_CODE);

    }

    private void requestMultiplePermissions() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        final String[] permissions;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissions = new String[]{
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.WRITE_CONTACTS,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            };
        } else {
            permissions = new String[]{
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.WRITE_CONTACTS,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            };

        }

        ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST_CODE);

    }

    public void checkExternalStoragePermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // The checks are joined with ||, so the first denial short-circuits and triggers the
        // request. When both permissions are granted, nothing is requested.
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_DENIED ||
                ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_DENIED) {
            requestExternalStoragePermissions();
        }
    }

    public void checkMultiplePermissions() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        // A denial of any one of the four permissions triggers a request for all four.
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.READ_CONTACTS) ==
                PackageManager.PERMISSION_DENIED ||
                ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.WRITE_CONTACTS) ==
                        PackageManager.PERMISSION_DENIED ||
                ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.READ_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_DENIED ||
                ContextCompat.checkSelfPermission(activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_DENIED) {

            requestMultiplePermissions();

        }
    }


    public void onResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only a two-entry result, matching the storage request, reaches this block. Indices 0 and
        // 1 follow the READ then WRITE order in which the permissions were requested. Four-entry
        // results and other request codes are ignored.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length == 2) {
            int readStorage = grantResults[0];
            int writeStorage = grantResults[1];
        }

    }
}
