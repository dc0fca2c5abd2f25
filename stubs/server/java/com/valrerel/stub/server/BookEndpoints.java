package com.valrerel.stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in server, booking and circle area (screens of another version): room types per shop and circles of
 * shops from book.json; the bookings it takes stay pending (status 0), as no shop answers them here.
 */
public class BookEndpoints {
    public static class RoomType {
        public Long id;
        public String name;
    }

    public static class Circle {
        public Long id;
        public String name, introduce, logo;
        public Integer count;
        public transient List<Long> shopIds;
    }

    public static class Booking {
        public Long id;
        public String name, logo, userMobile, reserveTime, createTime, memo, refuseReason;
        public Integer num;
        /** The booker's calls, points and success rate (%), as the shop sees them; none kept here. */
        public Integer orderNum, score, successRate;
        /** 0 pending, 1 accepted, 2 refused. */
        public Integer status = 0;
        public RoomType resType;
        public transient Long memberId, shopId;
        public transient String gender, voice;
    }

    private static class Seed {
        Map<Long, List<RoomType>> resTypes;
        List<Circle> circles;
    }

    private final Seed seed;
    public final List<Circle> circles;
    public final Map<Long, Booking> bookings = new LinkedHashMap<>();

    private BookEndpoints() {
        seed = Store.seed("book.json", Seed.class);
        circles = seed.circles;
        for (Circle c : circles) c.count = c.shopIds.size();
    }

    static void register(StubServer s) {
        BookEndpoints b = new BookEndpoints();
        s.store.areas.put(BookEndpoints.class, b);
        s.route("mobi/res/getResTypes", r -> b.types(s.store.shop(OrderEndpoints.id(r, "shopId")).shopId));
        s.route("mobi/res/reserve", r -> {
            Booking k = new Booking();
            k.memberId = r.userId();
            Store.Member m = s.store.member(k.memberId);
            k.shopId = s.store.shop(OrderEndpoints.id(r, "shopId")).shopId;
            k.name = r.need("name");
            k.userMobile = r.need("mobile");
            if (!r.need("code").equals(s.store.codes.get(k.userMobile))) throw new Fail(-1, "验证码错误");
            for (RoomType t : b.types(k.shopId)) if (t.id.toString().equals(r.get("resourceType"))) k.resType = t;
            if (k.resType == null) throw new Fail(-1, "请选择包间类型");
            try {
                k.num = Integer.valueOf(r.need("personNum").trim());
            } catch (NumberFormatException e) {
                throw new Fail(-1, "人数不正确");
            }
            k.reserveTime = r.need("reserveTime");
            k.gender = r.get("gender");
            k.memo = r.get("requirement");
            k.voice = r.get("contentVoice");
            k.logo = m.logo;
            k.createTime = Store.now();
            k.id = s.store.nextId();
            b.bookings.put(k.id, k);
            s.store.codes.remove(k.userMobile);
            return null;
        });
        s.route("mobi/res/getResDetail", r -> {
            Booking k = b.bookings.get(OrderEndpoints.id(r, "resId"));
            if (k == null || k.memberId != r.userId()) throw new Fail(-1, "预定不存在");
            return k;
        });
        s.route("mobi/res/getResList", r -> {
            long uid = r.userId();
            List<Booking> mine = new ArrayList<>();
            for (Booking k : b.bookings.values()) if (k.memberId == uid) mine.add(0, k);
            return r.page(mine);
        });
        s.route("mobi/group/getGroups", r -> {
            String shopId = r.get("shopId");
            List<Circle> list = new ArrayList<>();
            for (Circle c : b.circles)
                if (shopId == null || shopId.isEmpty() || c.shopIds.contains(Long.valueOf(shopId))) list.add(c);
            return r.page(list);
        });
        s.route("mobi/group/getShops", r -> {
            long groupId = OrderEndpoints.id(r, "groupId");
            Circle circle = null;
            for (Circle c : b.circles) if (c.id == groupId) circle = c;
            if (circle == null) throw new Fail(-1, "圈子不存在");
            List<JsonObject> list = new ArrayList<>();
            for (Long id : circle.shopIds) {
                Store.Shop shop = s.store.shop(id);
                JsonObject t = Store.tree(shop);
                t.addProperty("distance", CallEndpoints.distance(shop, r.get("latitude"), r.get("longitude")));
                int taken = 0;
                for (CallEndpoints.Call call : s.store.area(CallEndpoints.class).calls.values())
                    if (call.takeShops.contains(id)) taken++;
                t.addProperty("takeCount", taken);
                list.add(t);
            }
            return r.page(list);
        });
    }

    List<RoomType> types(long shopId) {
        List<RoomType> list = seed.resTypes.get(shopId);
        return list == null ? new ArrayList<>() : list;
    }
}
