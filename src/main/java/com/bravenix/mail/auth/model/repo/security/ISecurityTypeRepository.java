/*
 * Maps a security type name from server settings to a SecurityType.
 */
package com.bravenix.mail.auth.model.repo.security;

import com.bravenix.mail.auth.model.entity.SecurityType;

public interface ISecurityTypeRepository {
    SecurityType getSecurityTypeValue(String securityTypeName);
}
