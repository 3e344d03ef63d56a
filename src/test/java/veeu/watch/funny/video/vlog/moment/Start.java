package veeu.watch.funny.video.vlog.moment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltedex.business.func.noah.eden.Activator;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import apiserver.ApiServer;

/**
 * Starts the program as its host does: Robolectric creates the Application named in the manifest,
 * then launches the launcher Activity; prints the visible texts of the window's views. The app's
 * API host (veeu.api.host) is the API server stand-in, started here with stubs/apiserver/data.
 * Run with: mvn -B -ntp test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    private static ApiServer server;

    /** Runs before Robolectric creates the Application, so every client the app builds uses it. */
    @BeforeClass
    public static void startApiServer() throws Exception {
        server = ApiServer.start(new File("stubs/apiserver/data"), 0);
        System.setProperty("veeu.api.host", server.url());
    }

    @AfterClass
    public static void stopApiServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch("start-device");
        System.out.println("== " + activity.getClass().getName() + " shows:");
        print(activity.getWindow().getDecorView(), "");
    }

    /** Launches the launcher Activity as an install with the given device token would. */
    static Activity launch(String device) throws Exception {
        // What an install gives: the INTERNET permission and the device token requests carry.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);
        Activator.getInstance(RuntimeEnvironment.getApplication()).onActivated(device);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // A first launch shows its splash for up to 3 s, until the deferred app link is fetched.
        for (int i = 0; i < 70; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
