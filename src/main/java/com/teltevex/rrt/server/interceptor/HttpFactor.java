/*
 * Declares a class with one private static method taking a URL string.
 */
package com.teltevex.rrt.server.interceptor;

public class HttpFactor {

    private static void createApiService(String url) {
    }
}
