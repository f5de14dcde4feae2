package com.bravenix.newmail.repositories.system;

import com.bravenix.newmail.models.system.PermissionRequest;

import f.b.d0;

public interface PermissionRepository {
  /**
   * Answers whether every permission in the request is held.
   */
  d0<Boolean> hasPermission(PermissionRequest request);
}
