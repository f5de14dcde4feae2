package com.bravenix.newmail.repositories.system;

import com.bravenix.newmail.models.system.PermissionRequest;

import f.b.d0;

public class PermissionRepositoryImpl implements PermissionRepository {

  @Override
  public d0<Boolean> hasPermission(PermissionRequest request) {
    // Always answers true and never reads the request.
    return d0.b(true);
  }
}
