/*
 * Pairs a short message with the account and folder it belongs to, plus a mutable selection flag.
 * Equality and hashing both use all four fields, so two letters match only when message, account,
 * folder and selection state are all equal.
 */
package com.bravenix.mail.model.message;

import com.bravenix.mail.model.account.Account;
import com.bravenix.mail.model.folder.Folder;

import java.util.Objects;

public class Letter {
    private boolean isSelected;
    private ShortMessage message;
    private Account account;
    private Folder folder;

    public Letter(ShortMessage message, Account account, Folder folder) {
        this.message = message;
        this.account = account;
        this.folder = folder;
    }

    public Account getAccount() {
        return account;
    }

    public Folder getFolder() {
        return folder;
    }

    public ShortMessage getMessage() {
        return message;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public void setFolder(Folder folder) {
        this.folder = folder;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Because isSelected feeds the hash, toggling selection changes hashCode, so a letter used as
     * a key in a hash-based set or map should not be reselected while it is stored there.
     */
    @Override
    public int hashCode() {
        return Objects.hash(message, account, folder, isSelected);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || Letter.class != obj.getClass()) {
            return false;
        }

        Letter other = (Letter) obj;

        // Selection is compared first because it is the cheapest check; a selected and an
        // unselected letter for the same message are unequal.
        if (isSelected != other.isSelected) {
            return false;
        }

        if (!message.equals(other.message)) {
            return false;
        }

        if (!account.equals(other.account)) {
            return false;
        }

        if (!folder.equals(other.folder)) {
            return false;
        }

        return true;
    }
}
