package com.bravenix.myofficeauth.view;

/**
 * Implemented by the host activity: the branding the login screen shows.
 */
public interface AuthResourcesProvider {
    String getServerTextExample();

    int getLogoIcon();
}
