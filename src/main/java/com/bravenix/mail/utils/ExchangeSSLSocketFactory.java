/*
 * Builds a TLS socket factory whose trust manager accepts any certificate chain, then forwards
 * every socket and cipher-suite call to the factory of that context. The constructor prepares the
 * inner factory once per instance, and getDefault() returns a new instance on each call.
 */
package com.bravenix.mail.utils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * TLS socket factory for the "all certificates" security types: the user chose to accept the
 * server's certificate whatever it is. JavaMail creates it by class name through getDefault().
 */
public class ExchangeSSLSocketFactory extends SSLSocketFactory {
    /**
     * Factory of the context built in the constructor; every override delegates to it, so all
     * sockets get its trust manager.
     */
    private final SSLSocketFactory factory;

    public ExchangeSSLSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Only the trust manager below judges the server's chain; a new SecureRandom seeds the
            // context.
            context.init(null, new TrustManager[]{new AcceptingTrustManager()}, new SecureRandom());
            factory = context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // A missing TLS provider or a failing init becomes an unchecked exception, so
            // construction and getDefault() fail at once instead of leaving factory unset.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Looked up by JavaMail as the class comment says; unlike SSLSocketFactory.getDefault(), it
     * builds a new instance on every call.
     */
    public static SocketFactory getDefault() {
        return new ExchangeSSLSocketFactory();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return factory.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return factory.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket() throws IOException {
        return factory.createSocket();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket; autoClose decides whether closing the TLS
        // socket also closes the given one.
        return factory.createSocket(socket, host, port, autoClose);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return factory.createSocket(host, port);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return factory.createSocket(host, port, localHost, localPort);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return factory.createSocket(host, port);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return factory.createSocket(address, port, localAddress, localPort);
    }

    /**
     * Both check methods return without throwing, which is how an X509TrustManager accepts a
     * chain, so any client or server chain passes.
     */
    private static final class AcceptingTrustManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // An empty array names no issuer as trusted.
            return new X509Certificate[0];
        }
    }
}
