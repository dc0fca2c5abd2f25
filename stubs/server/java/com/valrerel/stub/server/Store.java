package com.valrerel.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's in-memory state, seeded from account.json and home.json on the class path.
 * Transient fields are server-side only: seeded, never answered.
 */
public class Store {
    /** Reads seed files including transient fields. */
    public static final Gson SEED = new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC).create();
    public static final Gson GSON = new Gson();

    public final String base;
    public final Map<Long, Member> members = new LinkedHashMap<>();
    public final Map<Long, Shop> shops = new LinkedHashMap<>();
    public final List<Category> categories;
    public final List<Message> messages = new ArrayList<>();
    /** The last code sent per mobile (mobi/member/sendCode). */
    public final Map<String, String> codes = new HashMap<>();
    /** Kept files by name, served at base + "files/" + name. */
    public final Map<String, byte[]> files = new HashMap<>();
    public final List<Card> cards = new ArrayList<>();
    public final List<Withdraw> withdrawals = new ArrayList<>();
    public final List<Commission> commissions = new ArrayList<>();
    public final List<Feedback> feedbacks = new ArrayList<>();
    /** Part B's endpoint objects (OrderEndpoints, CallEndpoints, BookEndpoints) by class: their areas' state. */
    public final Map<Class<?>, Object> areas = new HashMap<>();
    private long seq = 1000;

    public static class Member {
        public Long id;
        public String mobile, nickName, logo, recCode, recCodeImage;
        public Long recommendCount = 0L;
        public BigDecimal amount = BigDecimal.ZERO;
        public Integer isSetWithdrawPassword = 0, isHaveBankAccount = 0, sex = 0;
        public transient String password, withdrawPassword, externalNo, clientId, createTime;
        public transient Long recommenderId;
        public transient BigDecimal commission = BigDecimal.ZERO;
    }

    public static class Shop {
        public Long shopId;
        public String name, image, address, phone, slogan, latitude, longitude, desc, openTime;
        public String topProName, topProPrice, topProDiscountPrice;
        public List<String> images;
        public Integer isHaveTop = 0, soldCount = 0, commentCount = 0, goodCount = 0, popularity = 0;
        public Double stars = 0.0;
        /** City id, category ids (top level and sub), spend per person. */
        public transient Integer cityId;
        public transient List<Integer> catIds;
        public transient Double avgPrice;
        /** Member who recommended the shop (earnings). */
        public transient Long recommenderId;
        public transient String createTime;
    }

    public static class Category {
        public Integer id;
        public String name;
        public List<Category> children;
    }

    public static class Message {
        public Long id;
        public String title, content, createTime;
        public transient Long memberId;
    }

    public static class Card {
        public Long id;
        public String bankName, bankAccount, userName, cardType;
        public Integer type;
        public transient Long memberId;
    }

    public static class Withdraw {
        public Long id;
        public String amount, bankName, bankAccount, createTime;
        public Integer status = 1;
        public transient Long memberId;
    }

    public static class Commission {
        public Long id;
        public String amount, createTime, remark;
        /** Earner, and the recommended member or shop it came from. */
        public transient Long memberId, fromMemberId, fromShopId;
    }

    public static class Feedback {
        public Long id, memberId;
        public String content, createTime;
    }

    private static class Seed {
        List<Member> members = new ArrayList<>();
        List<Shop> shops = new ArrayList<>();
        List<Category> categories = new ArrayList<>();
        List<Message> messages = new ArrayList<>();
        List<Commission> commissions = new ArrayList<>();
        List<Card> cards = new ArrayList<>();
        List<Withdraw> withdrawals = new ArrayList<>();
    }

    Store(String base) {
        this.base = base;
        Seed a = seed("account.json", Seed.class), h = seed("home.json", Seed.class);
        for (Member m : a.members) addMember(m);
        messages.addAll(a.messages);
        commissions.addAll(a.commissions);
        cards.addAll(a.cards);
        withdrawals.addAll(a.withdrawals);
        for (Shop s : h.shops) shops.put(s.shopId, s);
        categories = h.categories;
    }

    /** Reads a seed file from the class path (transient fields included). */
    public static <T> T seed(String file, Type type) {
        return SEED.fromJson(new InputStreamReader(Store.class.getResourceAsStream("/" + file),
                StandardCharsets.UTF_8), type);
    }

    public synchronized long nextId() {
        return ++seq;
    }

    public <T> T area(Class<T> c) {
        return c.cast(areas.get(c));
    }

    public Member member(long id) {
        Member m = members.get(id);
        if (m == null) throw new Fail(-1, "用户不存在");
        return m;
    }

    public Member memberByMobile(String mobile) {
        for (Member m : members.values()) if (mobile.equals(m.mobile)) return m;
        return null;
    }

    public Member memberByRecCode(String recCode) {
        for (Member m : members.values()) if (recCode.equalsIgnoreCase(m.recCode)) return m;
        return null;
    }

    public Shop shop(long id) {
        Shop s = shops.get(id);
        if (s == null) throw new Fail(-1, "店铺不存在");
        return s;
    }

    /** Adds a member: gives it an id (unless seeded with one), a referral code and its QR image. */
    public Member addMember(Member m) {
        if (m.id == null) m.id = nextId();
        if (m.recCode == null) m.recCode = Long.toString(m.id * 7919 + 100000, 36).toUpperCase();
        m.recCodeImage = saveFile("rec-" + m.recCode + ".png", qr(m.recCode));
        if (m.createTime == null) m.createTime = now();
        members.put(m.id, m);
        return m;
    }

    /** Keeps a file and gives its absolute URL. */
    public String saveFile(String name, byte[] data) {
        files.put(name, data);
        return base + "files/" + name;
    }

    /** Current time as yyyy-MM-dd HH:mm:ss (dates compare as text). */
    public static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /** Gson tree of an answer object, to add computed fields. */
    public static JsonObject tree(Object o) {
        return GSON.toJsonTree(o).getAsJsonObject();
    }

    static byte[] qr(String text) {
        try {
            BitMatrix bits = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage img = new BufferedImage(bits.getWidth(), bits.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < bits.getWidth(); x++)
                for (int y = 0; y < bits.getHeight(); y++) img.setRGB(x, y, bits.get(x, y) ? 0 : 0xffffff);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
