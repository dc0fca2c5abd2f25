package com.valrerel.stub.server;

import com.google.gson.JsonObject;
import com.valrerel.stub.server.Store.Category;
import com.valrerel.stub.server.Store.Shop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Stand-in server: category tree, shop search and member messages. */
class HomeEndpoints {

    static void register(StubServer s) {
        Store st = s.store;
        s.route("mobi/orgRelCat/childrenCategory", r -> {
            Category c = find(st.categories, Integer.parseInt(r.need("parentId")));
            return c == null || c.children == null ? Collections.emptyList() : c.children;
        });
        s.route("mobi/shop/getShopList", r -> {
            Double lat = number(r.get("latitude")), lon = number(r.get("longitude")), radius = number(r.get("radius"));
            String keyword = r.get("keyword");
            List<JsonObject> found = new ArrayList<>();
            for (Shop sh : st.shops.values()) {
                if (!has(sh, r.get("catId")) || !has(sh, r.get("catIds")) || !has(sh, r.get("secondCats"))) continue;
                if (number(r.get("cityId")) != null && !sh.cityId.equals(Integer.valueOf(r.get("cityId")))) continue;
                if (keyword != null && !(sh.name + sh.address + (sh.topProName == null ? "" : sh.topProName)).contains(keyword)) continue;
                Double d = lat == null || lon == null ? null : distance(lat, lon,
                        Double.parseDouble(sh.latitude), Double.parseDouble(sh.longitude));
                if (radius != null && d != null && d > radius) continue;
                JsonObject o = Store.tree(sh);
                if (d != null) o.addProperty("distance", Math.round(d * 100) / 100.0);
                found.add(o);
            }
            Comparator<JsonObject> order = null;
            Double orderBy = number(r.get("orderBy"));
            switch (orderBy == null ? 0 : orderBy.intValue()) {
                case 1: order = Comparator.comparing((JsonObject o) -> -o.get("soldCount").getAsInt()); break;
                case 2: order = Comparator.comparing((JsonObject o) -> o.has("distance") ? o.get("distance").getAsDouble() : 0); break;
                case 3: order = Comparator.comparing((JsonObject o) -> st.shop(o.get("shopId").getAsLong()).avgPrice); break;
                case 4: order = Comparator.comparing((JsonObject o) -> -o.get("stars").getAsDouble())
                        .thenComparing(o -> -o.get("soldCount").getAsInt()); break;
            }
            if (order != null) found.sort(order);
            return r.page(found);
        });
        s.route("mobi/message/getMessages", r -> {
            long me = r.userId();
            List<Store.Message> mine = new ArrayList<>();
            for (Store.Message m : st.messages) if (m.memberId == me) mine.add(0, m);
            return r.page(mine);
        });
    }

    static Category find(List<Category> list, int id) {
        if (list != null) for (Category c : list) {
            if (c.id == id) return c;
            Category in = find(c.children, id);
            if (in != null) return in;
        }
        return null;
    }

    /** True when no category ids are asked for, or the shop is in one of them (comma-separated). */
    private static boolean has(Shop sh, String ids) {
        if (ids == null || ids.isEmpty() || ids.equals("null")) return true;
        for (String id : ids.split(",")) if (sh.catIds.contains(Integer.valueOf(id.trim()))) return true;
        return false;
    }

    private static Double number(String s) {
        try {
            return s == null || s.isEmpty() ? null : Double.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in km. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double p = Math.PI / 180, a = Math.pow(Math.sin((lat2 - lat1) * p / 2), 2)
                + Math.cos(lat1 * p) * Math.cos(lat2 * p) * Math.pow(Math.sin((lon2 - lon1) * p / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }
}
