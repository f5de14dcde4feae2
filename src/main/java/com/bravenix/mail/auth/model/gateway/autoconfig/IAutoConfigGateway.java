package com.bravenix.mail.auth.model.gateway.autoconfig;

import com.bravenix.mail.auth.model.entity.SecurityType;
import com.bravenix.mail.auth.model.entity.autoconfig.AutoConfigResponse;

import io.reactivex.Observable;

/**
 * Interface of AutoConfig Services.
 */
public interface IAutoConfigGateway {

    /**
     * Tries to find server's url by concatenating the parameter "serverUrl" and login's domain.
     * For example, serverUrl="example.com", login="login@domain.example",
     * then the results will be "https://example.com.domain.example" and "https://example.com-domain.example".
     *
     * @return list of urls or error if login haven't "@" symbol.
     */
    Observable<String> getAutoConfigHost(String serverUrl, String login);

    /**
     * Gets user's login and returns a list of url's hosts.
     *
     * @param login e.g. user@example.com
     * @return list of hosts or error if login haven't "@" symbol.
     */
    Observable<String> getAutoConfigHostByLogin(String login);

    /**
     * Gets a host, user's login, user's password
     * and returns an answer about smtp's host and imap's host.
     *
     * @return answer
     */
    Observable<AutoConfigResponse> getAutoConfigParameters(String urlVal, String login, String password);

    /**
     * Works as above but also applies the SecurityType to the OkHttpClient
     */
    Observable<AutoConfigResponse> getAutoConfigParameters(SecurityType securityType, String urlVal, String login, String password);
}
