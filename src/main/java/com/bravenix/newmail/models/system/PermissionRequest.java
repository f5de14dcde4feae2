/*
 * Accumulates permission strings in insertion order.
 */
package com.bravenix.newmail.models.system;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects permissions to request
 */
public class PermissionRequest {
    private final List<String> permissions = new ArrayList<>();

    public PermissionRequest addPermission(String permission) {
        // Returns this for chaining, as in addPermission(a).addPermission(b); duplicates are kept.
        permissions.add(permission);
        return this;
    }

    public List<String> getPermissions() {
        // Returns the internal list itself, so changes made through it affect this request.
        return permissions;
    }
}
