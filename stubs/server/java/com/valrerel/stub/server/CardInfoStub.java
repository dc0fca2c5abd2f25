package com.valrerel.stub.server;

import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the card-info web API that BindBankActivity asks
 * (http://apis.baidu.com/datatiny/cardinfo/cardinfo?cardnum=...), which can't be had. Served by the stand-in
 * server at that path: a client whose http.proxyHost/http.proxyPort point at the stand-in server sends it the
 * absolute URI. Answers {"status":1,"data":{"cardtype":...,"bankname":...}} when the card number's leading digits
 * are in the BIN table cardinfo.json, else {"status":-1}.
 */
class CardInfoStub {
    static final String PATH = "/datatiny/cardinfo/cardinfo";
    private static final Map<String, Map<String, String>> BINS =
            Store.seed("cardinfo.json", new TypeToken<Map<String, Map<String, String>>>() {
            }.getType());

    static void serve(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery(), card = "";
        for (String pair : query == null ? new String[0] : query.split("&"))
            if (pair.startsWith("cardnum=")) card = URLDecoder.decode(pair.substring(8), "UTF-8");
        Map<String, Object> ans = new LinkedHashMap<>();
        ans.put("status", -1);
        for (Map.Entry<String, Map<String, String>> bin : BINS.entrySet())
            if (card.length() >= 12 && card.startsWith(bin.getKey())) {
                ans.put("status", 1);
                ans.put("data", bin.getValue());
            }
        byte[] data = Store.GSON.toJson(ans).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
