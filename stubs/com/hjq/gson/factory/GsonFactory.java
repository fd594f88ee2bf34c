// Stand-in for the GsonFactory library (com.hjq.gson.factory, not served here): only what this app calls.
package com.hjq.gson.factory;

import com.google.gson.Gson;

/** Hands out one shared Gson. */
public class GsonFactory {

    private static final Gson GSON = new Gson();

    private GsonFactory() {
    }

    public static Gson getSingletonGson() {
        return GSON;
    }
}
