package com.video.video_creator;

import com.google.gson.Gson;

/**
 * Holds the one Gson parser that turns the server's JSON answers into response classes.
 */
public class JsonConverter {

    public static Gson parser = new Gson();
    private static JsonConverter instance;

    public static synchronized JsonConverter getInstance() {
        if (instance == null) {
            instance = new JsonConverter();
        }
        return instance;
    }
}
