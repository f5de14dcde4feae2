/*
 * Maps a SecurityType constant name to its constant. The match is case-sensitive: STARTTLS
 * resolves directly, while ssl or any unknown name logs the error and falls back to NO.
 */
package com.bravenix.mail.auth.model.repo.security;

import com.bravenix.mail.auth.model.entity.SecurityType;
import com.bravenix.mail.utils.Log;

public class SecurityTypeRepository implements ISecurityTypeRepository {

    public SecurityTypeRepository() {}

    @Override
    public SecurityType getSecurityTypeValue(String securityTypeName) {
        SecurityType securityType;
        try {
            securityType = SecurityType.valueOf(securityTypeName);
        } catch (IllegalArgumentException e) {
            Log.e(e);
            securityType = SecurityType.NO;
        }

        return securityType;
    }
}
