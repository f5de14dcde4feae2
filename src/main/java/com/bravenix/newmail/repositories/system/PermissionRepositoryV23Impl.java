/*
 * Checks runtime permissions with Context.checkSelfPermission, available from API 23. The result
 * is true only when every permission in the request is granted.
 */
package com.bravenix.newmail.repositories.system;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;

import com.bravenix.newmail.models.system.PermissionRequest;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

public class PermissionRepositoryV23Impl implements PermissionRepository {

  private final Context context;

  @Inject
  public PermissionRepositoryV23Impl(Context context) {
    this.context = context;
  }

  @TargetApi(23)
  private boolean hasPermissions(List<String> permissions) {
    // The loop stops at the first denied permission, and an empty list yields true.
    for (String permission : permissions) {
      final int check = context.checkSelfPermission(permission);
      if (check != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }

  @Override
  public Single<Boolean> hasPermission(PermissionRequest request) {
    // fromCallable defers the check until subscription and routes any thrown exception to onError.
    return Single.fromCallable(() -> hasPermissions(request.getPermissions()));
  }
}
