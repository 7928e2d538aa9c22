/*
 * Builds one shared HttpClient when the class loads, with a default timeout of 15, a 30-second
 * timeout and redirect following turned off.
 */
package app.chat;

import java.util.concurrent.TimeUnit;

import http.HttpClient;
import http.HttpClientBuilder;

public abstract class NetworkConfig {
    public static final HttpClient httpClient;

    static {
        HttpClientBuilder builder = new HttpClientBuilder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.defaultTimeout(15L);
        builder.timeout(30L, timeUnit);
        builder.followRedirects = false;
        httpClient = new HttpClient(builder);
    }
}
