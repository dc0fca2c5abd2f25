package com.valrerel.stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server, call area: a member calls for a meal; the shops of the call's categories within its
 * distance of its place take it, and the member gets the push {"type":"takeCall","callId":n}.
 * Meal kinds and spend levels are named in call.json.
 */
public class CallEndpoints {
    public static class Call {
        public Long callId;
        public String createTime, shopAddress, arriveTime, mealType, catCallName, price, essential, distance,
                isRoom, personNum, tableNum;
        /** 0 calling, 1 cancelled. */
        public Integer status = 0, takeCount = 0;
        public transient Long memberId;
        public transient double latitude, longitude, km;
        public transient List<Long> takeShops = new ArrayList<>();
    }

    private static class Seed {
        Map<String, String> kinds, costLevels;
    }

    private final StubServer s;
    private final Seed names;
    public final Map<Long, Call> calls = new LinkedHashMap<>();

    private CallEndpoints(StubServer s) {
        this.s = s;
        names = Store.seed("call.json", Seed.class);
    }

    static void register(StubServer s) {
        CallEndpoints c = new CallEndpoints(s);
        s.store.areas.put(CallEndpoints.class, c);
        s.route("mobi/call/callFood", c::callFood);
        s.route("mobi/call/getTakeShops", r -> {
            Call call = c.call(r);
            List<JsonObject> shops = new ArrayList<>();
            for (Long id : call.takeShops) {
                Store.Shop shop = s.store.shops.get(id);
                JsonObject t = Store.tree(shop);
                t.addProperty("distance", Math.round(km(shop, call.latitude, call.longitude) * 100) / 100.0);
                shops.add(t);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("callId", call.callId);
            m.put("createTime", call.createTime);
            m.put("shops", shops);
            return m;
        });
        s.route("mobi/call/cancelCall", r -> {
            Call call = c.call(r);
            if (call.status != 0) throw new Fail(-1, "呼单已取消");
            call.status = 1;
            return null;
        });
        s.route("mobi/call/getCallsForUser", r -> {
            long uid = r.userId();
            List<Call> mine = new ArrayList<>();
            for (Call call : c.calls.values()) if (call.memberId == uid) mine.add(0, call);
            return r.page(mine);
        });
        s.route("mobi/call/getCallDetailForUser", c::call);
        s.route("mobi/call/getRecomendFood", r -> {
            int cityId = Integer.parseInt(r.need("cityId"));
            Map<String, Map<String, String>> byName = new LinkedHashMap<>();
            for (OrderEndpoints.Dish d : s.store.area(OrderEndpoints.class).dishes.values()) {
                Integer city = s.store.shops.get(d.shopId).cityId;
                if (d.recommend && city != null && city == cityId && !byName.containsKey(d.name)) {
                    Map<String, String> pair = new LinkedHashMap<>();
                    pair.put("key", String.valueOf(d.productId));
                    pair.put("value", d.name);
                    byName.put(d.name, pair);
                }
            }
            return new ArrayList<>(byName.values());
        });
    }

    /** The caller's own call, by callId. */
    Call call(Req r) {
        long uid = r.userId();
        Call call = calls.get(OrderEndpoints.id(r, "callId"));
        if (call == null || call.memberId != uid) throw new Fail(-1, "呼单不存在");
        return call;
    }

    private Object callFood(Req r) {
        Call call = new Call();
        call.memberId = r.userId();
        String ids = r.get("catIds");
        if (ids == null || ids.isEmpty()) ids = r.need("secondCatIds");
        List<Integer> cats = new ArrayList<>();
        List<String> catNames = new ArrayList<>();
        for (String id : ids.split(",")) {
            cats.add(Integer.valueOf(id.trim()));
            Store.Category cat = HomeEndpoints.find(s.store.categories, cats.get(cats.size() - 1));
            if (cat == null) throw new Fail(-1, "分类不存在");
            catNames.add(cat.name);
        }
        call.catCallName = String.join("，", catNames);
        call.mealType = names.kinds.get(r.get("catCallId"));
        call.price = names.costLevels.get(r.get("costLevel"));
        call.km = Double.parseDouble(r.need("distance"));
        call.distance = r.get("distance") + "公里";
        call.latitude = Double.parseDouble(r.need("latitude"));
        call.longitude = Double.parseDouble(r.need("longitude"));
        call.shopAddress = r.get("address");
        call.arriveTime = r.get("arriveTime");
        call.isRoom = "1".equals(r.get("isRoom")) ? "1" : "0";
        call.personNum = r.get("personNum");
        call.tableNum = r.get("tableNum");
        String essential = r.get("essential");
        if (essential != null && !essential.isEmpty()) {
            List<String> dishes = new ArrayList<>();
            for (String id : essential.split(","))
                dishes.add(s.store.area(OrderEndpoints.class).dish(Long.parseLong(id.trim())).name);
            call.essential = String.join("，", dishes);
        }
        for (Store.Shop shop : s.store.shops.values()) {
            boolean ofCats = false;
            for (Integer cat : cats) ofCats |= shop.catIds != null && shop.catIds.contains(cat);
            if (ofCats && km(shop, call.latitude, call.longitude) <= call.km) call.takeShops.add(shop.shopId);
        }
        call.takeCount = call.takeShops.size();
        call.callId = s.store.nextId();
        call.createTime = Store.now();
        calls.put(call.callId, call);
        if (!call.takeShops.isEmpty()) s.send(call.memberId, "{\"type\":\"takeCall\",\"callId\":" + call.callId + "}");
        return call;
    }

    /** Distance in km from a place to the shop. */
    static double km(Store.Shop shop, double lat, double lng) {
        return HomeEndpoints.distance(lat, lng, Double.parseDouble(shop.latitude), Double.parseDouble(shop.longitude));
    }

    /** The distance as the shop list answers it (km, two decimals), or null when the place is not given. */
    static Double distance(Store.Shop shop, String lat, String lng) {
        if (lat == null || lat.isEmpty() || lng == null || lng.isEmpty()) return null;
        return Math.round(km(shop, Double.parseDouble(lat), Double.parseDouble(lng)) * 100) / 100.0;
    }
}
