package com.tt.ug.alvenix.game;

/**
 * The network the pedometer uses: a GET and the growth server's base address.
 */
public interface NetworkApi {
    String executeGet(int connectTimeout, String url) throws Exception;

    String getBaseUrl();
}
