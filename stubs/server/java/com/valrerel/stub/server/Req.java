package com.valrerel.stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A request to the stand-in server: its form fields (query, urlencoded or multipart) and uploaded files. */
public class Req {
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    /** Uploaded files by their file name (the part name when the part gives none), in order. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();

    Req(String path) {
        this.path = path;
    }

    public String get(String name) {
        return params.get(name);
    }

    /** The field, or Fail -1 when it is missing or empty. */
    public String need(String name) {
        String v = params.get(name);
        if (v == null || v.isEmpty()) throw new Fail(-1, "缺少参数" + name);
        return v;
    }

    public int getInt(String name, int def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
    }

    /** The page given by pageNo (from 1) and pageSize (default 20) of a list. */
    public <T> List<T> page(List<T> all) {
        int size = getInt("pageSize", 20), from = Math.min(all.size(), (getInt("pageNo", 1) - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** The logged-in member's id (field userId), or Fail -2 when not logged in. */
    public long userId() {
        String v = params.get("userId");
        if (v == null || v.isEmpty() || v.equals("null")) throw new Fail(-2, "请先登录");
        return Long.parseLong(v);
    }
}
