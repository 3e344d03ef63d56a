package com.daltedex.business.func.permissionguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PermissionHelperTest {

    @After
    public void forgetManager() {
        // Clear the cached manager after each test, so the next test picks a manager from the
        // manufacturer it sets.
        ReflectionHelpers.setStaticField(PermissionHelper.class, "permissionManager", null);
    }

    @Test
    public void xiaomiDeviceGetsMiuiPermissionEditor() {
        // Set this before the first getPermissionManager call. The manager chosen from it stays in
        // the static field until the @After clears it.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "xiaomi");
        Context ctx = RuntimeEnvironment.getApplication();
        PermissionHelper.PermissionManager manager = PermissionHelper.getPermissionManager();
        assertTrue(manager instanceof PermissionHelper.XiaoMiImp);
        Intent intent = manager.getPermissionList(ctx);
        assertEquals("miui.intent.action.APP_PERM_EDITOR", intent.getAction());
        assertEquals(ctx.getPackageName(), intent.getStringExtra("extra_pkgname"));
    }
}
