/*
 * Reports every permission request as granted without any check, emitting true at once.
 */
package com.bravenix.newmail.repositories.system;

import com.bravenix.newmail.models.system.PermissionRequest;

import io.reactivex.Single;

public class PermissionRepositoryImpl implements PermissionRepository {

  @Override
  public Single<Boolean> hasPermission(PermissionRequest request) {
    return Single.just(true);
  }
}
