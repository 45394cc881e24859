package com.quavolin.http;

/**
 * Shared holder handed to every repository. It does no network work when created.
 */
public class HttpManager {

    /**
     * Created eagerly when the class loads, so every caller gets this same instance.
     */
    private static final HttpManager INSTANCE = new HttpManager();

    private HttpManager() {
    }

    public static HttpManager getInstance() {
        return INSTANCE;
    }
}
