package com.valrerel.digitalcity.http;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.EncryptUtils;
import com.valrerel.digitalcity.AppTest;
import com.valrerel.digitalcity.entity.Member;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest extends AppTest {

    private final Map<String, ResultDO> answers = new HashMap<>();
    private final ApiServiceImpl.HttpResponseInterface listener = new ApiServiceImpl.HttpResponseInterface() {
        @Override
        public void onResponce(String method, Object object) {
            answers.put(method, (ResultDO) object);
        }

        @Override
        public void onFailure() {
        }
    };

    private ResultDO call(String path, Runnable request) {
        answers.remove(path);
        request.run();
        waitUntil(() -> answers.containsKey(path));
        return answers.get(path);
    }

    @Test
    public void registersAndLogsIn() {
        ApiService api = ApiClient.getApiService();
        Type member = new TypeToken<ResultDO<Member>>() {
        }.getType();
        String mobile = "13912345678";
        String password = EncryptUtils.MD5("secret1");

        assertEquals(0, call("mobi/member/sendCode", () -> api.getValidateCode(mobile, listener, member)).getCode());
        String code = server.store.codes.get(mobile);
        assertEquals(0, call("mobi/member/regist",
                () -> api.regist(mobile, code, "secret1", "", listener, member)).getCode());

        ResultDO<Member> login = call("mobi/account/login", () -> api.login(mobile, password, listener, member));
        assertEquals(0, login.getCode());
        assertEquals(mobile, login.getResult().getMobile());

        ResultDO wrong = call("mobi/account/login",
                () -> api.login(mobile, EncryptUtils.MD5("other"), listener, member));
        assertNotEquals(0, wrong.getCode());
        assertEquals("密码错误", wrong.getMessage());
    }
}
