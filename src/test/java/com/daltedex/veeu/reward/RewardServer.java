package com.daltedex.veeu.reward;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.daltedex.business.utils.SharePreUtils;
import com.daltedex.veeu.main.VeeuScreenActivity;
import com.daltedex.veeu.network.VeeuApiService;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import unnamed.DialogManager;
import veeu.watch.funny.video.vlog.moment.R;

/** Local API server for reward tests: answers "METHOD path" with a JSON body and logs each request. */
public class RewardServer {
    /**
     * Keys are "METHOD path", e.g. "POST /v1.0/incentive/tasks"; concurrent because the server
     * thread reads while tests write.
     */
    public final Map<String, String> replies = new ConcurrentHashMap<>();
    /**
     * Appended on the server thread, read by tests.
     */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public RewardServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String key = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
            requests.add(key);
            String body = replies.get(key);
            byte[] bytes = (body == null ? "{}" : body).getBytes(StandardCharsets.UTF_8);
            // A path with no reply gets 404 with an empty object, and still shows up in requests.
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The host is set before the service is rebuilt, so the rebuilt service targets this
        // server.
        System.setProperty("veeu.api.host", "http://127.0.0.1:" + server.getAddress().getPort());
        VeeuApiService.buildApiService();
        Application app = RuntimeEnvironment.getApplication();
        SharePreUtils.getInstance(app).putString("eden_activate_token", "tok");
        shadowOf(app).grantPermissions("android.permission.INTERNET");
    }

    /** Runs the main looper until done holds or about five seconds pass. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // At most 100 × 50 ms = 5 s; returns quietly on timeout, leaving the caller's asserts to
        // fail.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Shows queued dialogs over VeeuScreenActivity until one started from host carries extra. */
    public static Intent showQueuedDialog(Activity host, String extra) throws InterruptedException {
        // The fake task list reports VeeuScreenActivity on top, the screen the queued dialogs are
        // shown over.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(host, VeeuScreenActivity.class);
        shadowOf((ActivityManager) host.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        Intent[] opened = new Intent[1];
        // Each round shows the next dialog and takes the next started intent; intents without the
        // extra are passed over.
        await(() -> {
            DialogManager.getInstance().showNext(host);
            opened[0] = shadowOf(host).getNextStartedActivity();
            return opened[0] != null && opened[0].hasExtra(extra);
        });
        return opened[0];
    }

    /** Text of the last toast, which ToastUtils shows in its own view. */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // Null when no toast has been shown yet.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /**
     * The service isn't rebuilt here; only the host property is cleared.
     */
    public void stop() {
        System.clearProperty("veeu.api.host");
        server.stop(0);
    }
}
