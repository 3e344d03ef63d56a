/*
 * Static device queries: locale text, the API server URL, screen brightness and the height of the
 * on-screen navigation bar.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.daltedex.veeu.base.VeeuConstant;

import java.lang.reflect.Method;
import java.util.Locale;

public class DeviceUtil {
   public DeviceUtil() {
   }

   public static String getCurrentLocale() {
      String locale = Locale.getDefault().toString();
      // Locale.toString can include a script or variant, as in zh_CN_#Hans; keeping the first five
      // characters leaves language_country, such as zh_CN.
      if(!TextUtils.isEmpty(locale) && locale.length() > 5) {
         locale = locale.substring(0, 5);
      }

      return locale;
   }

   public static String getTestServerUrl() {
      String TEST_SERVER= PreferenceStore.getInstance().getString("TEST_SERVER", "");
      // A non-empty TEST_SERVER preference takes priority and is treated as a bare host, with
      // https prepended.
      if(TextUtils.isEmpty(TEST_SERVER)) {
         // The system property veeu.api.host (e.g. http://127.0.0.1:8080) points the API at
         // another server for runs and tests.
         return System.getProperty("veeu.api.host", VeeuConstant.API_HOST_URL);
      } else {
         String testServer = "https://" + TEST_SERVER;
         return testServer;
      }
   }

   public static boolean hasNavigationBar(Context context){

      // Always returns false, whatever context is passed.
      return false;

   }

   public static int getScreenBrightness(Context context){
      // Falls back to 255 when the brightness setting is missing.
      return Settings.System.getInt(context.getContentResolver(),Settings.System.SCREEN_BRIGHTNESS, 255);
   }

   public static int getVirtualBarHeight(Context context){
      int vh = 0;
      WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
      Display display = windowManager.getDefaultDisplay();
      DisplayMetrics dm = new DisplayMetrics();
      try {
         // getRealMetrics is called by reflection, and the bar height is the full display height
         // minus the height available to apps. If any step fails, the error is reported and 0 is
         // returned.
         Class c = Class.forName("android.view.Display");
         Method method = c.getMethod("getRealMetrics",DisplayMetrics.class);
         method.invoke(display, dm);
         vh = dm.heightPixels - windowManager.getDefaultDisplay().getHeight();
      } catch (Exception e) {
         ErrorReporter.report(e);
      }

      Logger.log("jamie", "getVirtualBarHeight: " + vh);
      return vh;
   }
}
