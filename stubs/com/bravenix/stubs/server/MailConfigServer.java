// Stand-in for the private-cloud autoconfig server and the push-subscription backend (PBM), which
// cannot be reached here. A JDK HTTP server on this machine answering what the app sends:
//   POST /           (form login, password)  -> autoconfig answer for the login's domain
//   POST /pbm/auth   (form login, password)  -> {"result":{"token","expire"}}
//   POST /pbm/subscribe (Authorization token, form email, pushToken), POST /pbm/unsubscribe (Authorization)
// Settings (a properties file or object): "<domain>.imap.host/.imap.port/.imap.ssl",
// "<domain>.smtp.host/.smtp.port/.smtp.ssl", "<domain>.pbm.url", "<domain>.ldap.uri/.basedn/.binddn"
// and "<email>.password". A domain without settings is answered as unknown, a wrong password with 403.
package com.bravenix.stubs.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class MailConfigServer {
    private final Properties settings;
    private final HttpServer server;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Subscribed address -> the device push token it was subscribed with. */
    private final Map<String, String> subscribed = new ConcurrentHashMap<>();

    public MailConfigServer(Properties settings) throws IOException {
        this.settings = settings;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Base URL of the server, e.g. http://127.0.0.1:PORT/ */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** E-mail addresses currently subscribed on the push backend. */
    public Set<String> subscribed() {
        return subscribed.keySet();
    }

    /** The device push token the address was last subscribed with, or null. */
    public String pushToken(String email) {
        return subscribed.get(email);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String path = exchange.getRequestURI().getPath();
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        if (path.equals("/")) {
            autoconfig(exchange, form);
        } else if (path.equals("/pbm/auth")) {
            if (!passwordMatches(form)) {
                send(exchange, 403, "{}");
                return;
            }
            String newToken = UUID.randomUUID().toString();
            tokens.put(newToken, form.get("login"));
            Map<String, Object> result = new HashMap<>();
            result.put("token", newToken);
            result.put("expire", System.currentTimeMillis() + 3600_000L);
            send(exchange, 200, new Gson().toJson(Map.of("result", result)));
        } else if ((path.equals("/pbm/subscribe") || path.equals("/pbm/unsubscribe")) && token != null && tokens.containsKey(token)) {
            if (path.equals("/pbm/subscribe")) {
                subscribed.put(form.get("email"), form.getOrDefault("pushToken", ""));
            } else {
                subscribed.remove(tokens.remove(token));
            }
            send(exchange, 200, "{}");
        } else {
            send(exchange, path.startsWith("/pbm/") ? 401 : 404, "{}");
        }
    }

    private void autoconfig(HttpExchange exchange, Map<String, String> form) throws IOException {
        String login = form.getOrDefault("login", "");
        String domain = login.substring(login.indexOf('@') + 1);
        if (!login.contains("@") || settings.getProperty(domain + ".imap.host") == null) {
            send(exchange, 200, "{\"success\":false}");
            return;
        }
        if (!passwordMatches(form)) {
            send(exchange, 403, "{}");
            return;
        }
        Map<String, Object> mail = new HashMap<>();
        mail.put("exists", true);
        mail.put("email", login);
        mail.put("login", login);
        mail.put("username", login.substring(0, login.indexOf('@')));
        mail.put("imapUri", settings.getProperty(domain + ".imap.host"));
        mail.put("imapPort", Integer.parseInt(settings.getProperty(domain + ".imap.port", "143")));
        mail.put("imapSSL", settings.getProperty(domain + ".imap.ssl", "NO"));
        mail.put("smtpUri", settings.getProperty(domain + ".smtp.host"));
        mail.put("smtpPort", Integer.parseInt(settings.getProperty(domain + ".smtp.port", "25")));
        mail.put("smtpSSL", settings.getProperty(domain + ".smtp.ssl", "NO"));
        mail.put("pbmUrl", settings.getProperty(domain + ".pbm.url"));
        Map<String, Object> ldap = new HashMap<>();
        ldap.put("exists", settings.getProperty(domain + ".ldap.uri") != null);
        ldap.put("uri", settings.getProperty(domain + ".ldap.uri"));
        ldap.put("basedn", settings.getProperty(domain + ".ldap.basedn"));
        ldap.put("binddn", settings.getProperty(domain + ".ldap.binddn"));
        ldap.put("fullName", mail.get("username"));
        ldap.put("password", form.get("password"));
        Map<String, Object> answer = new HashMap<>();
        answer.put("success", true);
        answer.put("mail", mail);
        answer.put("ldap", ldap);
        send(exchange, 200, new Gson().toJson(answer));
    }

    private boolean passwordMatches(Map<String, String> form) {
        String expected = settings.getProperty(form.getOrDefault("login", "") + ".password");
        return expected != null && expected.equals(form.get("password"));
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
