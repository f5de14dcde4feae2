/*
 * Fluent builder for SMAccount: each setter stores a value and returns the builder, and
 * createSMAccount copies the current values into a new account. The builder can be reused, and
 * each call creates a separate instance.
 */
package com.bravenix.mail.model.sidemenu;

import com.bravenix.mail.auth.model.entity.SecurityType;
import com.bravenix.mail.model.AccountType;

public class SMAccountBuilder {
    /**
     * Defaults match SMAccount.STUB, so a builder with nothing set yields an account with id 0
     * that equals the stub.
     */
    private String email = "";
    private boolean hasAuthProblem;
    private boolean hasOutgoingProblem;
    private long id;
    private String name = "";
    private SecurityType securityType = SecurityType.NO;
    private AccountType type = AccountType.NONE;
    private int unreadCount;

    public SMAccount createSMAccount() {
        // Selection is not part of the builder; new accounts start unselected and are marked
        // through setSelected.
        return new SMAccount(id, name, email, type, securityType,
                unreadCount, hasAuthProblem, hasOutgoingProblem);
    }

    public SMAccountBuilder setEmail(String email) {
        this.email = email;
        return this;
    }

    public SMAccountBuilder setHasAuthProblem(boolean hasAuthProblem) {
        this.hasAuthProblem = hasAuthProblem;
        return this;
    }

    public SMAccountBuilder setHasOutgoingProblem(boolean hasOutgoingProblem) {
        this.hasOutgoingProblem = hasOutgoingProblem;
        return this;
    }

    public SMAccountBuilder setId(long id) {
        this.id = id;
        return this;
    }

    public SMAccountBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public SMAccountBuilder setSecurityType(SecurityType securityType) {
        this.securityType = securityType;
        return this;
    }

    public SMAccountBuilder setType(AccountType type) {
        this.type = type;
        return this;
    }

    public SMAccountBuilder setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
        return this;
    }
}
