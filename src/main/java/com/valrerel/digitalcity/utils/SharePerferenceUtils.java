/*
 * Wraps the app's private "digitalcity" preferences. Each getIns() call builds a new wrapper over
 * the same file; getters pass their defaults through, setters commit with apply(), and the member
 * is stored as Gson JSON text.
 */
package com.valrerel.digitalcity.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.valrerel.digitalcity.base.BaseApplication;
import com.valrerel.digitalcity.entity.Member;

/**
 * The app's preferences; the logged-in member is kept as JSON under OAUTH.
 */
public class SharePerferenceUtils {

    private static final String OAUTH = "OAUTH";

    private final SharedPreferences sp;

    private SharePerferenceUtils(SharedPreferences sp) {
        this.sp = sp;
    }

    /**
     * A new wrapper on each call, not a singleton; state lives only in the shared preferences
     * file.
     */
    public static SharePerferenceUtils getIns() {
        return new SharePerferenceUtils(BaseApplication.getInstance()
                .getSharedPreferences("digitalcity", Context.MODE_PRIVATE));
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    /**
     * apply() updates the in-memory values at once and writes the file later, so a read right
     * after a put already sees the new value.
     */
    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void removeKey(String key) {
        sp.edit().remove(key).apply();
    }

    /**
     * Stored as JSON text; saving null stores "null", which getOAuth reads back as null.
     */
    public void saveOAuth(Member member) {
        putString(OAUTH, new Gson().toJson(member));
    }

    /**
     * The saved member, or null when none is saved.
     */
    public Member getOAuth() {
        // With no saved key the default null reaches Gson, and fromJson returns null for null
        // input.
        return new Gson().fromJson(sp.getString(OAUTH, null), Member.class);
    }
}
