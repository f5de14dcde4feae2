/*
 * Turns a local file into a content Uri through the app's FileProvider and grants read access on
 * it to the configured package.
 */
package com.bravenix.cloudoffice.feedback.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class UriProviderInteractorImpl implements UriProviderInteractor {
    private Context context;
    private String packageName;
    private String fileProviderAuthority;

    public UriProviderInteractorImpl(Context context, String myPackageName, String fileProviderAuthority) {
        this.context = context;
        this.packageName = myPackageName;
        this.fileProviderAuthority = fileProviderAuthority;
    }

    /**
     *
     * @param originalFile documents file data
     * @return Computed URI. Can be {@code null} if the FileProvider is missing
     *
     */
    @Override
    public Uri provideUriForFile(File originalFile) {
        // Checked first so that a missing provider yields null, which the presenter's callers
        // treat as a signal to skip the file.
        if (context.getPackageManager()
                .resolveContentProvider(fileProviderAuthority, PackageManager.GET_META_DATA) == null) {
            return null;
        }
        Uri uri = FileProvider.getUriForFile(context, fileProviderAuthority, originalFile);
        // Grants read permission to packageName so that package can open the Uri; nothing here
        // revokes the grant.
        context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return uri;
    }
}
