/*
 * Maps account type, account status and security type enums to int ids and back. The first two
 * delegate to each enum's own id lookup, while a security type is looked up by its position in
 * values().
 */
package com.bravenix.mail.data.db.account.converter;

import com.bravenix.mail.auth.model.entity.SecurityType;
import com.bravenix.mail.model.AccountStatus;
import com.bravenix.mail.model.AccountType;

public class AccountTypeConverter {
    public static AccountType toAccountType(int value) {
        return AccountType.getType(value);
    }

    public static int toAccountTypeId(AccountType type) {
        return type.getId();
    }

    public static AccountStatus toAccountStatus(int value) {
        return AccountStatus.getAccountStatus(value);
    }

    public static int toAccountStatusId(AccountStatus status) {
        return status.getId();
    }

    public static SecurityType toSecurityType(int value) {
        // An int outside 0 to values().length - 1 throws ArrayIndexOutOfBoundsException.
        return SecurityType.values()[value];
    }

    public static int toSecurityTypeName(SecurityType type) {
        return type.getValue();
    }
}
