package com.valrerel.stub.server;

import com.valrerel.stub.server.Store.Card;
import com.valrerel.stub.server.Store.Commission;
import com.valrerel.stub.server.Store.Member;
import com.valrerel.stub.server.Store.Shop;
import com.valrerel.stub.server.Store.Withdraw;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in server: wallet, withdraw password, bank cards, withdrawals, recommendations and commissions. */
class WalletEndpoints {

    static void register(StubServer s) {
        Store st = s.store;
        s.route("mobi/com/getBalance", r -> {
            Member m = st.member(r.userId());
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("id", m.id);
            w.put("balance", m.amount);
            w.put("commissionBanlance", m.commission);
            return w;
        });
        s.route("mobi/ba/setWithdrawPassword", r -> {
            Member m = st.member(r.userId());
            if (m.withdrawPassword != null) throw new Fail(1, "提现密码已设置");
            m.withdrawPassword = r.need("password");
            m.isSetWithdrawPassword = 1;
            return null;
        });
        s.route("mobi/ba/updateWithdrawPassword", r -> {
            Member m = st.member(r.userId());
            if (m.withdrawPassword == null || !m.withdrawPassword.equals(r.need("oldPassword")))
                throw new Fail(1, "原提现密码错误");
            m.withdrawPassword = r.need("newPassword");
            return null;
        });
        s.route("mobi/ba/list", r -> r.page(cards(st, r.userId())));
        s.route("mobi/ba/add", r -> {
            Member m = st.member(r.userId());
            String account = r.need("bankAccount").replaceAll("[^0-9]", "");
            if (account.length() < 12) throw new Fail(1, "银行卡号错误");
            for (Card c : st.cards) if (c.bankAccount.equals(account)) throw new Fail(-200, "该银行卡已绑定");
            Card c = new Card();
            c.id = st.nextId();
            c.memberId = m.id;
            c.type = r.getInt("type", 1);
            c.bankAccount = account;
            c.bankName = r.get("bankName");
            c.userName = r.need("userName");
            c.cardType = r.get("cardType");
            st.cards.add(c);
            m.isHaveBankAccount = 1;
            return c;
        });
        s.route("mobi/withdraw/commissionWithdraw", r -> {
            Member m = st.member(r.userId());
            if (m.withdrawPassword == null) throw new Fail(1, "请先设置提现密码");
            if (!m.withdrawPassword.equals(r.need("withdrawPassword"))) throw new Fail(1, "提现密码错误");
            BigDecimal amount = new BigDecimal(r.need("amount"));
            if (amount.signum() <= 0 || amount.compareTo(m.commission) > 0) throw new Fail(1, "提现金额不正确");
            List<Card> cards = cards(st, m.id);
            if (cards.isEmpty()) throw new Fail(1, "请先绑定银行卡");
            Withdraw w = new Withdraw();
            w.id = st.nextId();
            w.memberId = m.id;
            w.amount = amount.toPlainString();
            w.bankName = cards.get(0).bankName;
            w.bankAccount = cards.get(0).bankAccount;
            w.createTime = Store.now();
            st.withdrawals.add(w);
            m.commission = m.commission.subtract(amount);
            return w;
        });
        s.route("mobi/withdraw/list", r -> {
            long me = r.userId();
            List<Withdraw> found = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            for (Withdraw w : st.withdrawals)
                if (w.memberId == me && in(w.createTime, r.get("startDay"), r.get("endDay"))) {
                    if (r.get("status") == null || w.status == r.getInt("status", 0)) found.add(0, w);
                    total = total.add(new BigDecimal(w.amount));
                }
            Map<String, Object> res = new HashMap<>();
            res.put("totalAmount", total.toPlainString());
            res.put("records", r.page(found));
            return res;
        });
        s.route("mobi/com/userGetComStatus", r -> {
            long me = r.userId();
            int shops = 0, members = 0;
            for (Shop sh : st.shops.values()) if (Long.valueOf(me).equals(sh.recommenderId)) shops++;
            for (Member m : st.members.values()) if (Long.valueOf(me).equals(m.recommenderId)) members++;
            Map<String, Object> res = new HashMap<>();
            res.put("totalAmount", sum(st, me, null, null).toPlainString());
            res.put("shopCount", shops);
            res.put("memberCount", members);
            return res;
        });
        s.route("mobi/com/getRecList", r -> {
            long me = r.userId();
            String keyword = r.get("keyword") == null ? "" : r.get("keyword");
            List<Map<String, String>> rows = new ArrayList<>();
            if (r.getInt("recType", 1) == 1) {
                for (Shop sh : st.shops.values())
                    if (Long.valueOf(me).equals(sh.recommenderId) && sh.name.contains(keyword)
                            && in(sh.createTime, r.get("start"), r.get("end")))
                        rows.add(row(sh.name, sh.createTime, sum(st, me, null, sh.shopId)));
            } else {
                for (Member m : st.members.values())
                    if (Long.valueOf(me).equals(m.recommenderId) && (m.nickName + m.mobile).contains(keyword)
                            && in(m.createTime, r.get("start"), r.get("end")))
                        rows.add(row(m.nickName, m.createTime, sum(st, me, m.id, null)));
            }
            return r.page(rows);
        });
        s.route("mobi/com/list", r -> {
            long me = r.userId();
            List<Map<String, String>> rows = new ArrayList<>();
            for (Commission c : st.commissions)
                if (c.memberId == me) {
                    Map<String, String> row = row(null, c.createTime, new BigDecimal(c.amount));
                    row.remove("nickName");
                    row.put("remark", c.remark);
                    row.put("id", String.valueOf(c.id));
                    rows.add(0, row);
                }
            return r.page(rows);
        });
    }

    private static List<Card> cards(Store st, long memberId) {
        List<Card> list = new ArrayList<>();
        for (Card c : st.cards) if (c.memberId == memberId) list.add(c);
        return list;
    }

    /** Commission earned by a member, in all or from one recommended member or shop. */
    private static BigDecimal sum(Store st, long me, Long fromMember, Long fromShop) {
        BigDecimal total = BigDecimal.ZERO;
        for (Commission c : st.commissions)
            if (c.memberId == me && (fromMember == null || fromMember.equals(c.fromMemberId))
                    && (fromShop == null || fromShop.equals(c.fromShopId)))
                total = total.add(new BigDecimal(c.amount));
        return total;
    }

    private static Map<String, String> row(String name, String time, BigDecimal amount) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("nickName", name);
        row.put("createTime", time);
        row.put("amount", amount.toPlainString());
        return row;
    }

    /** Whether a "yyyy-MM-dd HH:mm:ss" time falls in [start, end], either end open when empty; dates match by prefix. */
    static boolean in(String time, String start, String end) {
        return (start == null || start.isEmpty() || time.compareTo(start) >= 0) && (end == null || end.isEmpty()
                || time.substring(0, Math.min(time.length(), end.length())).compareTo(end) <= 0);
    }
}
