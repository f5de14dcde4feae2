/*
 * Carries the selected account's id, name, address and three display flags for the side menu
 * header in one object. Every field is final and set once by the constructor, so showing a change
 * needs a new instance.
 */
package com.bravenix.mail.presentation.sidemenu.uimodel;

/**
 * The selected account as the side menu header shows it.
 */
public class CurrentAccountInfoUI {
    private final long id;
    private final String name;
    private final String email;
    private final boolean enableFolderManagerButton;
    private final boolean needToShowSecurityPanel;
    private final boolean systemTLS;

    /**
     * Stores the arguments as given, with no checks, so a null name or email passed here is kept
     * and returned as null.
     */
    public CurrentAccountInfoUI(long id, String name, String email, boolean enableFolderManagerButton,
                                boolean needToShowSecurityPanel, boolean systemTLS) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.enableFolderManagerButton = enableFolderManagerButton;
        this.needToShowSecurityPanel = needToShowSecurityPanel;
        this.systemTLS = systemTLS;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public boolean isEnableFolderManagerButton() {
        return enableFolderManagerButton;
    }

    public boolean isNeedToShowSecurityPanel() {
        return needToShowSecurityPanel;
    }

    public boolean isSystemTLS() {
        return systemTLS;
    }
}
