package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.daltedex.android.http.exception.CooHttpException;
import com.daltedex.veeu.network.bean.User;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The client as VeeuScreenActivity sets it up, against a local server named by veeu.api.host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiRequestFactoryTest {
    private HttpServer server;
    /**
     * Written on the server thread and read on the test thread.
     */
    private volatile String requested;
    private int status;
    private String body;
    private User user;
    private CooHttpException error;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requested = exchange.getRequestURI().toString();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Set before init. The example base URL is never contacted, but its /v1.0/ path is kept,
        // as the first test asserts.
        System.setProperty("veeu.api.host", "http://127.0.0.1:" + server.getAddress().getPort());
        ApiRequestFactory.init(RuntimeEnvironment.getApplication());
        ApiRequestFactory.getConfig().baseUrl("https://api.clipapp.example/v1.0/")
                .converter(new ResponseConverter())
                .callAdapter(new RequestAdapter())
                .build("veeuapp", false);
    }

    @After
    public void tearDown() {
        System.clearProperty("veeu.api.host");
        server.stop(0);
    }

    private void requestTokenInfo() throws InterruptedException {
        ApiRequestFactory.get("me/token_info").params("access_token", "t").execute(new ApiCallback<User>() {
            @Override
            public void onSuccess(User data) {
                user = data;
            }

            @Override
            public void onError(CooHttpException e) {
                error = e;
            }
        });
        // Up to 100 waits of 50 ms. The callbacks are posted to the main looper, so it is idled on
        // each round.
        for (int i = 0; i < 100 && user == null && error == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void parsedReplyReachesOnSuccess() throws Exception {
        status = 200;
        body = "{\"user_id\":\"u42\"}";
        requestTokenInfo();
        // The full path and query the server received.
        assertEquals("/v1.0/me/token_info?access_token=t", requested);
        assertNull(error);
        assertEquals("u42", user.getUser_id());
    }

    @Test
    public void failedReplyReachesOnErrorWithItsCode() throws Exception {
        status = 400;
        // The error code comes from the HTTP status (400), not from the 4003 in the body.
        body = "{\"code\":4003}";
        requestTokenInfo();
        assertNull(user);
        assertEquals(400, error.getCode());
    }
}
