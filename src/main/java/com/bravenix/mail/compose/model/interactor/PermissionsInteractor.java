package com.bravenix.mail.compose.model.interactor;

import com.bravenix.mail.app.PermissionModule;
import com.bravenix.mail.compose.IComposeContractor;

/**
 * Asks for the contacts and storage permissions the compose screen needs (suggestions from the
 * address book, attachments from storage) and hands the answers back to the permission module.
 */
public class PermissionsInteractor implements IComposeContractor.IPermissionsInteractor {

    private final PermissionModule permissionModule;

    public PermissionsInteractor(PermissionModule permissionModule) {
        this.permissionModule = permissionModule;
    }

    @Override
    public void checkPermissions() {
        permissionModule.checkMultiplePermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        permissionModule.onResult(requestCode, permissions, grantResults);
    }
}
