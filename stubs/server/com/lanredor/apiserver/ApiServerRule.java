package com.lanredor.apiserver;

import org.junit.rules.ExternalResource;

/**
 * JUnit rule for tests that reach the API server stand-in (README "Stand-ins"): starts it on a
 * free loopback port and points the app's setting makeup.api.base (which JniCall.amt() answers
 * from) at it for the test, then stops it and restores the setting.
 */
public class ApiServerRule extends ExternalResource {

    private ApiServer server;
    private String previous;

    @Override
    protected void before() throws Throwable {
        server = ApiServer.start(0);
        previous = System.getProperty(ApiServer.BASE_PROPERTY);
        System.setProperty(ApiServer.BASE_PROPERTY, server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
        if (previous == null) {
            System.clearProperty(ApiServer.BASE_PROPERTY);
        } else {
            System.setProperty(ApiServer.BASE_PROPERTY, previous);
        }
    }

    public String baseUrl() {
        return server.baseUrl();
    }
}
