/*
 * Exercises the API client against the stub server that the base test keeps on port 18080. Every
 * reply goes through one shared listener, which files each ResultDO under the method string it
 * arrives with or sets a failure flag. call() clears that slot, fires the request and waits until
 * the slot is filled again. The first test chains the send-code, register and login requests, and
 * takes the sent code from the stub's store. The second test swaps the stub for a plain HTML
 * server and checks that a reply that is not JSON ends in onFailure.
 */
package com.valrerel.digitalcity.http;

import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.EncryptUtils;
import com.valrerel.digitalcity.AppTest;
import com.valrerel.digitalcity.entity.Member;
import com.valrerel.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest extends AppTest {

    /**
     * call() looks replies up by request path, so it relies on the client passing that path as the
     * method string; a later reply for the same path overwrites the earlier one.
     */
    private final Map<String, ResultDO> answers = new HashMap<>();
    private boolean failed;
    private final ApiServiceImpl.HttpResponseInterface listener = new ApiServiceImpl.HttpResponseInterface() {
        @Override
        public void onResponce(String method, Object object) {
            answers.put(method, (ResultDO) object);
        }

        @Override
        public void onFailure() {
            failed = true;
        }
    };

    /**
     * Removing the slot first matters for repeated paths such as the two logins below: without it,
     * the previous reply would satisfy the wait at once and be returned as this call's answer.
     */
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
        // Login is sent this digest, while regist below is given the plain password.
        String password = EncryptUtils.MD5("secret1");

        assertEquals(0, call("mobi/member/sendCode", () -> api.getValidateCode(mobile, listener, member)).getCode());
        // The stub records the code it issued for each mobile number, and reading it from
        // server.store gives the test the code a user would have received.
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

    @Test
    public void aReplyThatIsNoJsonIsAFailure() throws Exception {
        // The HTML server has to bind port 18080 itself, so the stub must release it first; the
        // finally block restarts the stub on that port for the tests that follow.
        server.stop();
        HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
        page.createContext("/", ex -> {
            byte[] html = "<html><body>502 Bad Gateway</body></html>".getBytes();
            // The status is 200, so the failure must come from the body not parsing as JSON, not
            // from the HTTP status.
            ex.sendResponseHeaders(200, html.length);
            ex.getResponseBody().write(html);
            ex.close();
        });
        page.start();
        try {
            ApiClient.getApiService().login(MOBILE, EncryptUtils.MD5(PASSWORD), listener,
                    new TypeToken<ResultDO<Member>>() {
                    }.getType());
            waitUntil(() -> failed);
        } finally {
            page.stop(0);
            server = StubServer.start(18080);
        }
    }
}
