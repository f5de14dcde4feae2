/*
 * Contract for checking asynchronously whether a permission request is granted.
 */
package com.bravenix.newmail.repositories.system;

import com.bravenix.newmail.models.system.PermissionRequest;

import io.reactivex.Single;

public interface PermissionRepository {
  Single<Boolean> hasPermission(PermissionRequest request);
}
