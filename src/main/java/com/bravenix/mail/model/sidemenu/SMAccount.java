/*
 * Side-menu account entry built through SMAccountBuilder, because the full constructor is
 * package-private. Only the selected flag can change after construction, and setSelected returns
 * the same instance so calls can be chained. Identity is the id alone: equals and hashCode ignore
 * name, email, counts, problem flags and selection.
 */
package com.bravenix.mail.model.sidemenu;

import com.bravenix.mail.auth.model.entity.SecurityType;
import com.bravenix.mail.model.AccountType;

public class SMAccount {
    /**
     * Placeholder with id 0, empty name and email, NONE type and NO security; any account whose id
     * is 0 compares equal to it.
     */
    public static final SMAccount STUB = new SMAccount();

    private final String email;
    private final boolean hasAuthProblem;
    private final boolean hasOutgoingProblem;
    private final long id;
    private final String name;
    private final SecurityType securityType;
    private boolean selected;
    private final AccountType type;
    private final int unreadCount;

    private SMAccount() {
        this(0L, "", "", AccountType.NONE, SecurityType.NO, 0, false, false);
    }

    SMAccount(long id, String name, String email, AccountType type, SecurityType securityType,
              int unreadCount, boolean hasAuthProblem, boolean hasOutgoingProblem) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.type = type;
        this.securityType = securityType;
        this.unreadCount = unreadCount;
        this.hasAuthProblem = hasAuthProblem;
        this.hasOutgoingProblem = hasOutgoingProblem;
    }

    public String getEmail() {
        return email;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public SecurityType getSecurityType() {
        return securityType;
    }

    public AccountType getType() {
        return type;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public boolean isHasAuthProblem() {
        return hasAuthProblem;
    }

    public boolean isHasOutgoingProblem() {
        return hasOutgoingProblem;
    }

    public boolean isSelected() {
        return selected;
    }

    public SMAccount setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || SMAccount.class != o.getClass()) {
            return false;
        }

        SMAccount account = (SMAccount) o;

        return id == account.id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by xoring its high and low halves, which gives the same
        // result as Long.hashCode; for example, id 4294967296 (2^32) gives 0x100000000 ^ 1, which
        // casts to 1.
        return (int) (id ^ (id >>> 32));
    }
}
