/*
 * Static facade over RequestBodyFactory: each getter forwards to it and returns its value
 * unchanged, and the private constructor stops instances. @NotNull gives Kotlin callers non-null
 * types.
 */
package com.belronex.networkIO;

import org.jetbrains.annotations.NotNull;

/**
 * The shared username and password added to the non-authenticated requests, as RequestBodyFactory
 * holds them.
 */
public final class ApiCredentials {
    private ApiCredentials() {
    }

    @NotNull
    public static String getUsername() {
        return RequestBodyFactory.getUsername();
    }

    @NotNull
    public static String getPassword() {
        return RequestBodyFactory.getPassword();
    }
}
