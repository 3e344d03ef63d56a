package veeu.watch.funny.video.vlog.moment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.daltedex.veeu.network.VeeuApiService;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookSdk;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.Set;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The walk from the start on a phone of 360 x 740 dp, by touch, with native graphics: each control
 * it checks must be laid out with a size, lie on the screen and take a touch at its centre.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartWalkTest {

    /** The API server stand-in, as Start runs it. */
    @BeforeClass
    public static void startApiServer() throws Exception {
        Start.startApiServer();
    }

    @AfterClass
    public static void stopApiServer() {
        Start.stopApiServer();
        System.clearProperty("veeu.api.host");
    }

    @Test
    public void eachWayInFromTheStartIsReachedByTouch() throws Exception {
        VeeuApiService.buildApiService();
        Activity main = Start.launch("walk-device");
        ViewGroup tabs = main.findViewById(android.R.id.tabs);
        reached(main, R.id.tv_video_title);

        // Home: a post opens full screen; its comment control opens the comments, and their input.
        tap(main.findViewById(R.id.frame_video_layout));
        Activity post = next(main);
        reached(post, R.id.activity_back);
        reached(post, R.id.ll_tv_like_undo_like);
        tap(post.findViewById(R.id.tv_comment_doc));
        View comments = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        reached(comments.findViewById(R.id.rv_comments));
        reached(comments.findViewById(R.id.close_comments));
        tap(comments.findViewById(R.id.tv_comment));
        Dialog input = ShadowDialog.getLatestDialog();
        reached(input.findViewById(R.id.et_immersive_comment));
        reached(input.findViewById(R.id.tv_post_comment));
        input.dismiss();

        // Discover: the channel tabs, and a channel's post opens it full screen.
        tap(tabs.getChildAt(1));
        reached(main, R.id.viewpagertab);
        tap(shown(reached(main, R.id.channel_module), R.id.img));
        reached(next(main), R.id.ll_tv_like_undo_like);

        // Me, signed out, opens the sign-in page; an account that Facebook's page hands back signs in.
        tap(tabs.getChildAt(4));
        Intent signInPage = Shadows.shadowOf(main).peekNextStartedActivity();
        Activity login = next(main);
        tap(login.findViewById(R.id.terms_checkbox));
        tap(login.findViewById(R.id.img_facebook));
        Intent facebook = Shadows.shadowOf(login).getNextStartedActivity();
        Shadows.shadowOf(login).receiveResult(facebook, Activity.RESULT_OK, facebookAnswer(facebook, "walk-account"));
        for (int i = 0; i < 100 && !login.isFinishing(); i++) {
            idle(1);
        }
        Shadows.shadowOf(main).receiveResult(signInPage, Shadows.shadowOf(login).getResultCode(),
                Shadows.shadowOf(login).getResultIntent());
        idle(10);
        reached(main, R.id.editProfile);
        reached(main, R.id.upload);

        // Tasks and Activity, signed in; then Me's menu and its game center.
        tap(tabs.getChildAt(2));
        reached(main, R.id.task_list);
        reached(main, R.id.task_state);
        tap(tabs.getChildAt(3));
        reached(main, R.id.tab_notification_center);
        tap(tabs.getChildAt(4));
        tap(main.findViewById(R.id.iv_me_menu));
        reached(main, R.id.user_center_enter_code);
        reached(main, R.id.user_settings);
        tap(main.findViewById(R.id.user_center_enter_game_center));
        Activity games = next(main);
        reached(games, R.id.game_item_color_ball);
        reached(games, R.id.game_item_lucky_wheel);
    }

    /** What Facebook's sign-in page hands back for an account: a token with the permissions asked for. */
    private static Intent facebookAnswer(Intent asked, String token) throws Exception {
        Parcelable request = asked.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        Set<String> permissions = ReflectionHelpers.callInstanceMethod(request, "getPermissions");
        AccessToken accessToken = new AccessToken(token, FacebookSdk.getApplicationId(), "walk", permissions, null,
                AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        Class<?> result = Class.forName("com.facebook.login.LoginClient$Result");
        Method tokenResult = result.getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        return new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, accessToken));
    }

    /** The Activity that the last tap started, created as the system would. */
    private static Activity next(Activity from) throws InterruptedException {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("the tap started nothing", intent);
        ResolveInfo target = from.getPackageManager().resolveActivity(intent, 0);
        Activity activity;
        try {
            activity = Robolectric.buildActivity(Class.forName(target.activityInfo.name).asSubclass(Activity.class), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        idle(10);
        return activity;
    }

    /** Lets the main looper and the stand-in's answers run for n * 50 ms. */
    private static void idle(int n) throws InterruptedException {
        for (int i = 0; i < n; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The view, shown with a size on the screen, is what a touch at its centre reaches. */
    private static View reached(Activity activity, int id) throws InterruptedException {
        View view = activity.findViewById(id);
        // Answers from the stand-in may still be on their way: wait up to 5 s for the view to show.
        for (int i = 0; i < 100 && (view == null || !view.isShown() || view.getHeight() == 0); i++) {
            idle(1);
            view = activity.findViewById(id);
        }
        assertNotNull(activity.getResources().getResourceEntryName(id), view);
        return reached(view);
    }

    private static View reached(View view) {
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.toString();
        View root = view.getRootView();
        Rect onScreen = new Rect();
        assertTrue(name + " is not shown", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && view.getGlobalVisibleRect(onScreen));
        int[] at = centre(view);
        assertTrue(name + " lies off the screen at " + at[0] + "," + at[1],
                at[0] >= 0 && at[1] >= 0 && at[0] < root.getWidth() && at[1] < root.getHeight());
        // What a touch there reaches: the view, a view inside it or a row it lies in, or nothing.
        View taker = taker(root, at[0], at[1]);
        assertTrue(name + " is covered by " + taker, taker == null || inside(taker, view) || inside(view, taker));
        return view;
    }

    /** The first shown view with the id inside a view, where a layout repeats ids. */
    private static View shown(View view, int id) {
        View found = find(view, id);
        assertNotNull(view.getResources().getResourceEntryName(id) + " is not shown", found);
        return found;
    }

    private static View find(View view, int id) {
        View found = view.getId() == id && view.isShown() ? view : null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), id);
        }
        return found;
    }

    /** A finger down and up at the centre of the view, after checking that it reaches the view. */
    private static void tap(View view) throws InterruptedException {
        reached(view);
        int[] at = centre(view);
        View root = view.getRootView();
        assertTrue(view + " takes no touch", inside(taker(root, at[0], at[1]), view));
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0], at[1], 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        idle(10);
    }

    private static int[] centre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new int[] {at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2};
    }

    /** The view that takes a touch at a point, as dispatch tries children last-drawn first. */
    private static View taker(View view, int x, int y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                int[] at = new int[2];
                child.getLocationInWindow(at);
                if (child.getVisibility() == View.VISIBLE && x >= at[0] && y >= at[1]
                        && x < at[0] + child.getWidth() && y < at[1] + child.getHeight()) {
                    View taker = taker(child, x, y);
                    if (taker != null) {
                        return taker;
                    }
                }
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static boolean inside(View view, View group) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == group) {
                return true;
            }
        }
        return false;
    }
}
