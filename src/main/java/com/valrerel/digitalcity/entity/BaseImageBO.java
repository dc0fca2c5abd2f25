package com.valrerel.digitalcity.entity;

/**
 * An uploaded image: its address on the server.
 */
public class BaseImageBO {
    private String path;

    public String getPath() {
        return path;
    }
}
