package com.valrerel.stub.server;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in server, shop and order area: shop page, menus and dishes, comments, favourites, orders and payment.
 * Dishes and comments are seeded from order.json. Order status: 0 unpaid, 1 paid (cookStatus 1 once cooking
 * is asked), 2 being made, 3 to comment, 4 commented, 5 cancelled, 6 refund asked, 7 refunded; 2, 3 and 7
 * follow the shop's side (ticket check, cooking), which no app call does.
 */
public class OrderEndpoints {
    /** Payment is a billing service that can't be had: prepay answers code 1 (unpaid) unless a test sets this. */
    public static volatile boolean paid = false;

    public static class Dish {
        public Long productId;
        public String name, image, desc;
        public Double price, discountPrice;
        public Integer soldCount = 0;
        public transient Long shopId;
        /** On its city's recommended list (mobi/call/getRecomendFood). */
        public transient boolean recommend;
    }

    public static class Menu {
        public Integer catId;
        public String name;
        public List<Dish> proList;
        public transient Long shopId;
    }

    public static class Comment {
        public String nickName, logo, createTime, commentStr;
        public Float avgComment;
        public List<String> images = new ArrayList<>();
        public transient Long shopId, memberId;
        public transient String orderId;
        public transient List<Long> proIds = new ArrayList<>();
        /** Dish, service and environment stars; level 3 good, 2 middle, 1 bad. */
        public transient float pc, sc, ec;
        public transient int level;
    }

    public static class Item {
        public String proName, proImage;
        public Double price;
        public Integer num;
        public transient Long productId;
        public transient String taste, personalAsk;
    }

    public static class Order {
        public String orderId, orderNo, shopName, shopAddress, shopPhone, totalFee, description, arriveTime,
                mealType, personNum = "1", tableNum = "1", isRoom = "0", personalTaste, ticketNo, ticketImage, createTime;
        public Long shopId;
        public Integer status = 0, cookStatus = 0;
        public List<Item> items = new ArrayList<>();
        public transient Long memberId, callId;
        public transient String memo, cancelReason;
    }

    private static class Seed {
        List<Menu> menus;
        List<Comment> comments;
    }

    private static class Pro {
        Long productId;
        Integer num;
        String taste, personalAsk;
    }

    private final Store store;
    public final List<Menu> menus;
    public final Map<Long, Dish> dishes = new LinkedHashMap<>();
    public final List<Comment> comments;
    public final Map<String, Order> orders = new LinkedHashMap<>();
    /** Favourites as "memberId/type/objId" (type 1 a dish, 2 a shop), in the order added. */
    public final Set<String> favs = new LinkedHashSet<>();

    private OrderEndpoints(Store store) {
        this.store = store;
        Seed seed = Store.seed("order.json", Seed.class);
        menus = seed.menus;
        comments = seed.comments;
        for (Menu m : menus)
            for (Dish d : m.proList) {
                d.shopId = m.shopId;
                dishes.put(d.productId, d);
            }
        for (Comment c : comments) {
            rate(c);
            List<String> urls = new ArrayList<>();
            for (String name : c.images) urls.add(store.saveFile(name, Store.qr(name)));
            c.images = urls;
        }
    }

    static void register(StubServer s) {
        OrderEndpoints o = new OrderEndpoints(s.store);
        s.store.areas.put(OrderEndpoints.class, o);
        s.route("mobi/shop/getShopInfo", r -> s.store.shop(id(r, "shopId")));
        s.route("mobi/shop/getShopDetail", r -> {
            Store.Shop shop = s.store.shop(id(r, "shopId"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("desc", shop.desc);
            m.put("openTime", shop.openTime);
            return m;
        });
        s.route("mobi/pro/getShopOrder", r -> o.menu(s.store.shop(id(r, "shopId")).shopId));
        s.route("mobi/pro/getProDetailForFood", r -> o.dish(id(r, "proId")));
        s.route("mobi/shop/getShopComment", o::shopComment);
        s.route("mobi/comment/getCommentList", o::commentList);
        s.route("mobi/comment/comment", o::comment);
        s.route("mobi/fav/addOrCancel", o::fav);
        s.route("mobi/fav/list", o::favList);
        s.route("mobi/orderFood/orderFood", o::orderFood);
        s.route("mobi/pay/prepay", o::prepay);
        s.route("mobi/order/getFoodOrdersForUser", r -> {
            long uid = r.userId();
            String status = r.get("status");
            List<Order> mine = new ArrayList<>();
            for (Order x : o.orders.values())
                if (x.memberId == uid && (status == null || status.equals(String.valueOf(x.status)))) mine.add(0, x);
            return r.page(mine);
        });
        s.route("mobi/order/getFoodOrderDetailForUser", r -> o.order(r));
        s.route("mobi/order/cancelOrder", r -> {
            Order x = o.order(r);
            if (x.status != 0) throw new Fail(-1, "订单已付款，不能取消");
            x.status = 5;
            return x;
        });
        s.route("mobi/order/refundApply", r -> {
            Order x = o.order(r);
            if (x.status != 1 && x.status != 2) throw new Fail(-1, "订单不能申请退款");
            x.status = 6;
            x.cancelReason = r.get("cancelReason");
            return null;
        });
        s.route("mobi/orderFood/applyToCook", r -> {
            Order x = o.order(r);
            if (x.status != 1) throw new Fail(-1, "订单未付款或已完成");
            if (x.cookStatus != 0) throw new Fail(-1, "已经申请做菜");
            x.cookStatus = 1;
            return null;
        });
    }

    static long id(Req r, String name) {
        try {
            return Long.parseLong(r.need(name).trim());
        } catch (NumberFormatException e) {
            throw new Fail(-1, "参数错误" + name);
        }
    }

    List<Menu> menu(long shopId) {
        List<Menu> list = new ArrayList<>();
        for (Menu m : menus) if (m.shopId == shopId) list.add(m);
        return list;
    }

    public Dish dish(long id) {
        Dish d = dishes.get(id);
        if (d == null) throw new Fail(-1, "菜品不存在");
        return d;
    }

    /** The caller's own order, by orderId. */
    Order order(Req r) {
        long uid = r.userId();
        Order x = orders.get(r.need("orderId"));
        if (x == null || x.memberId != uid) throw new Fail(-1, "订单不存在");
        return x;
    }

    private static void rate(Comment c) {
        c.avgComment = (c.pc + c.sc + c.ec) / 3;
        if (c.level == 0) c.level = c.avgComment >= 4 ? 3 : c.avgComment >= 3 ? 2 : 1;
    }

    /** Counts a new comment into the shop's comment and good counts and its stars. */
    private void count(Store.Shop shop, Comment c) {
        shop.stars = Math.round((shop.stars * shop.commentCount + c.avgComment) / (shop.commentCount + 1) * 10) / 10.0;
        shop.commentCount++;
        if (c.level == 3) shop.goodCount++;
    }

    private Object shopComment(Req r) {
        long shopId = store.shop(id(r, "shopId")).shopId;
        String level = r.get("commentLevel");
        boolean images = r.get("isImage") != null;
        List<Comment> all = new ArrayList<>(), shown = new ArrayList<>();
        float pc = 0, sc = 0, ec = 0;
        int[] levels = new int[4];
        for (Comment c : comments)
            if (c.shopId == shopId) {
                all.add(c);
                pc += c.pc;
                sc += c.sc;
                ec += c.ec;
                levels[c.level]++;
                if ((level == null || level.equals(String.valueOf(c.level))) && (!images || !c.images.isEmpty()))
                    shown.add(0, c);
            }
        int n = Math.max(1, all.size());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("productComment", pc / n);
        m.put("serviceComment", sc / n);
        m.put("enviromentComment", ec / n);
        m.put("comments", shown);
        m.put("commentCount", all.size());
        m.put("goodCount", levels[3]);
        m.put("nomarlCount", levels[2]);
        m.put("badCount", levels[1]);
        return m;
    }

    private Object commentList(Req r) {
        List<Comment> list = new ArrayList<>();
        if (r.get("proId") != null) {
            long proId = id(r, "proId");
            for (Comment c : comments) if (c.proIds.contains(proId)) list.add(0, c);
        } else {
            long shopId = id(r, "shopId");
            for (Comment c : comments) if (c.shopId == shopId) list.add(0, c);
        }
        return r.page(list);
    }

    private Object comment(Req r) {
        Order x = order(r);
        if (x.status != 3) throw new Fail(-1, "订单不可评价");
        Store.Member m = store.member(x.memberId);
        Comment c = new Comment();
        c.shopId = x.shopId;
        c.orderId = x.orderId;
        c.memberId = m.id;
        if ("1".equals(r.get("isHide"))) c.nickName = "匿名用户";
        else {
            c.nickName = m.nickName;
            c.logo = m.logo;
        }
        c.createTime = Store.now();
        c.commentStr = r.get("commentStr");
        c.pc = Float.parseFloat(r.need("PC"));
        c.sc = Float.parseFloat(r.need("SC"));
        c.ec = Float.parseFloat(r.need("EC"));
        if (r.get("commentLevel") != null) c.level = Integer.parseInt(r.get("commentLevel"));
        if (c.level < 0 || c.level > 3) throw new Fail(-1, "评价等级错误");
        String images = r.get("images");
        if (images != null && !images.isEmpty()) Collections.addAll(c.images, images.split(","));
        for (Item i : x.items) c.proIds.add(i.productId);
        rate(c);
        comments.add(c);
        count(store.shops.get(x.shopId), c);
        x.status = 4;
        return null;
    }

    private Object fav(Req r) {
        long uid = r.userId();
        String type = r.need("type");
        long objId = id(r, "objId");
        if (type.equals("1")) dish(objId);
        else if (type.equals("2")) store.shop(objId);
        else throw new Fail(-1, "收藏类型错误");
        String key = uid + "/" + type + "/" + objId;
        if (!favs.remove(key)) favs.add(key);
        return null;
    }

    private Object favList(Req r) {
        long uid = r.userId();
        String type = r.need("type");
        String lat = r.get("latitude"), lng = r.get("longitude");
        List<JsonObject> list = new ArrayList<>();
        for (String key : favs) {
            String[] k = key.split("/");
            if (!k[0].equals(String.valueOf(uid)) || !k[1].equals(type)) continue;
            JsonObject t;
            Store.Shop shop;
            if (type.equals("1")) {
                Dish d = dishes.get(Long.parseLong(k[2]));
                shop = store.shops.get(d.shopId);
                t = Store.tree(d);
                t.addProperty("shopId", shop.shopId);
                t.addProperty("address", shop.address);
            } else {
                shop = store.shops.get(Long.parseLong(k[2]));
                t = Store.tree(shop);
            }
            t.addProperty("distance", CallEndpoints.distance(shop, lat, lng));
            list.add(0, t);
        }
        return r.page(list);
    }

    private Object orderFood(Req r) {
        long uid = r.userId();
        Store.Shop shop = store.shop(id(r, "shopId"));
        List<Pro> pros = Store.GSON.fromJson(r.need("pros"), new TypeToken<List<Pro>>() {
        }.getType());
        Order x = new Order();
        x.memberId = uid;
        x.shopId = shop.shopId;
        x.shopName = shop.name;
        x.shopAddress = shop.address;
        x.shopPhone = shop.phone;
        x.arriveTime = r.get("arriveTime");
        x.personalTaste = r.get("taste");
        x.memo = r.get("memo");
        if (r.get("callId") != null) {
            CallEndpoints.Call call = store.area(CallEndpoints.class).call(r);
            if (!call.takeShops.contains(shop.shopId)) throw new Fail(-1, "该商家未接此呼单");
            x.callId = call.callId;
            x.mealType = call.mealType;
            x.personNum = call.personNum;
            x.tableNum = call.tableNum;
            x.isRoom = call.isRoom;
            if (x.arriveTime == null) x.arriveTime = call.arriveTime;
        }
        if (x.mealType == null && x.arriveTime != null && x.arriveTime.length() > 12) {
            int hour = Integer.parseInt(x.arriveTime.substring(11, 13));
            x.mealType = hour < 10 ? "早餐" : hour < 16 ? "午餐" : "晚餐";
        }
        BigDecimal total = BigDecimal.ZERO;
        StringBuilder desc = new StringBuilder();
        for (Pro p : pros) {
            Dish d = dish(p.productId);
            if (!d.shopId.equals(shop.shopId) || p.num == null || p.num < 1) throw new Fail(-1, "菜品有误");
            Item i = new Item();
            i.productId = d.productId;
            i.proName = d.name;
            i.proImage = d.image;
            i.price = d.discountPrice;
            i.num = p.num;
            i.taste = p.taste;
            i.personalAsk = p.personalAsk;
            x.items.add(i);
            total = total.add(BigDecimal.valueOf(d.discountPrice).multiply(BigDecimal.valueOf(p.num)));
            desc.append(desc.length() == 0 ? "" : "，").append(d.name).append("x").append(p.num);
        }
        if (x.items.isEmpty()) throw new Fail(-1, "请选择菜品");
        x.totalFee = total.setScale(2, RoundingMode.HALF_UP).toPlainString();
        x.description = desc.toString();
        x.orderId = String.valueOf(store.nextId());
        x.createTime = Store.now();
        x.orderNo = "DC" + x.createTime.replaceAll("\\D", "").substring(0, 8) + x.orderId;
        orders.put(x.orderId, x);
        return x;
    }

    private Object prepay(Req r) {
        long uid = r.userId();
        String no = r.need("orderNo");
        Order x = null;
        for (Order o : orders.values()) if (o.orderNo.equals(no) && o.memberId == uid) x = o;
        if (x == null) throw new Fail(-1, "订单不存在");
        if (x.status != 0) throw new Fail(-1, "订单不是待付款状态");
        if (new BigDecimal(r.need("amount")).compareTo(new BigDecimal(x.totalFee)) != 0)
            throw new Fail(-1, "支付金额与订单金额不符");
        if (!paid) throw new Fail(1, "支付未完成，订单未支付");
        x.status = 1;
        x.ticketNo = String.format("%08d", Long.parseLong(x.orderId) * 7919 % 100000000);
        x.ticketImage = store.saveFile("ticket-" + x.orderNo + ".png", Store.qr(x.ticketNo));
        store.shops.get(x.shopId).soldCount++;
        for (Item i : x.items) dishes.get(i.productId).soldCount += i.num;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderNo", x.orderNo);
        m.put("totalFee", x.totalFee);
        return m;
    }
}
