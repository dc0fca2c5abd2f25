package com.valrerel.stub.server;

import com.valrerel.stub.server.Store.Member;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** Stand-in server: account, profile, upload, push client id and feedback endpoints. */
class AccountEndpoints {
    private static final Random RANDOM = new Random();

    static void register(StubServer s) {
        Store st = s.store;
        s.route("mobi/member/sendCode", r -> {
            String mobile = r.need("mobile");
            if (!mobile.matches("1\\d{10}")) throw new Fail(1, "手机号格式不正确");
            st.codes.put(mobile, String.format("%06d", RANDOM.nextInt(1000000)));
            return null;
        });
        s.route("mobi/member/regist", r -> {
            String mobile = r.need("mobile");
            if (!r.need("code").equals(st.codes.get(mobile))) throw new Fail(1, "验证码错误");
            if (st.memberByMobile(mobile) != null) throw new Fail(1, "该手机号已注册");
            Member m = new Member();
            m.mobile = mobile;
            m.nickName = mobile.substring(0, 3) + "****" + mobile.substring(7);
            m.password = r.need("password");
            String recCode = r.get("recCode");
            Member rec = recCode == null || recCode.isEmpty() ? null : st.memberByRecCode(recCode);
            if (rec != null) {
                m.recommenderId = rec.id;
                rec.recommendCount++;
            }
            st.codes.remove(mobile);
            st.addMember(m);
            Store.Message msg = new Store.Message();
            msg.id = st.nextId();
            msg.memberId = m.id;
            msg.title = "欢迎注册";
            msg.content = "欢迎加入数字城市，祝您使用愉快！";
            msg.createTime = Store.now();
            st.messages.add(msg);
            return m;
        });
        s.route("mobi/account/login", r -> {
            Member m = st.memberByMobile(r.need("mobile"));
            if (m == null) throw new Fail(2, "该手机号未注册");
            if (!r.need("password").equalsIgnoreCase(m.password)) throw new Fail(1, "密码错误");
            return m;
        });
        s.route("auth/thirdAccountLog", r -> {
            String external = r.need("from") + ":" + r.need("externalNo");
            for (Member m : st.members.values()) if (external.equals(m.externalNo)) return m;
            Member m = new Member();
            m.externalNo = external;
            m.nickName = r.get("externalName");
            m.logo = r.get("logo");
            m.sex = r.getInt("sex", 0);
            return st.addMember(m);
        });
        s.route("mobi/member/updatePassword", r -> {
            Member m = st.member(Long.parseLong(r.need("memberId")));
            if (!r.need("oldPassword").equalsIgnoreCase(m.password)) throw new Fail(1, "原密码错误");
            m.password = r.need("newPassword");
            return null;
        });
        s.route("mobi/member/updateMember", r -> {
            Member m = st.member(r.get("id") != null ? Long.parseLong(r.get("id")) : r.userId());
            if (r.get("nickName") != null) m.nickName = r.get("nickName");
            if (r.get("logo") != null) m.logo = r.get("logo");
            if (r.get("sex") != null) m.sex = r.getInt("sex", 0);
            return m;
        });
        s.route("core/mobi/imageUpload/ossSaveImages", r -> {
            if (r.files.isEmpty()) throw new Fail(1, "没有上传文件");
            List<Map<String, String>> paths = new ArrayList<>();
            for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
                String name = st.nextId() + "-" + f.getKey().replaceAll("[^A-Za-z0-9._-]", "_");
                paths.add(Collections.singletonMap("path", st.saveFile(name, f.getValue())));
            }
            return paths;
        });
        s.route("getui/saveClientId", r -> {
            Member m = st.member(r.userId());
            m.clientId = "1".equals(r.get("type")) ? null : r.need("CID");
            return null;
        });
        s.route("mobi/feedback/addFeedback", r -> {
            Store.Feedback f = new Store.Feedback();
            f.id = st.nextId();
            f.memberId = Long.parseLong(r.need("memberId"));
            f.content = r.need("content");
            f.createTime = Store.now();
            st.feedbacks.add(f);
            return null;
        });
    }
}
