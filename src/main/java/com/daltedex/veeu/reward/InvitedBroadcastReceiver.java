/*
 * Handles the install-referrer broadcast. It takes the referrer extra, URL-decodes it and splits
 * it into key/value pairs. It stores the UTM source and, when present, the UTM content as an
 * invite code in the "feeds_preference" preferences, then reports campaign, source and content to
 * the app tracker. The preferences and their editor are cached in fields on the first receive and
 * reused by both save methods, so onReceive must finish that setup before parseReferrer runs.
 */
package com.daltedex.veeu.reward;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

public class InvitedBroadcastReceiver extends BroadcastReceiver
{

    /**
     * Set lazily in onReceive; saveUtmSource and saveReferrerCode write through editor, so they
     * depend on that setup having already run.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        Log.d("InvitedReceiver", "action = " + action);

        // Runs once per receiver instance; the apply call here has no pending values to commit.
        if (editor == null || prefs == null)
        {
            prefs = context.getSharedPreferences("feeds_preference", Context.MODE_PRIVATE);
            editor = prefs.edit();
            apply(editor);
        }

        // Any other action is only logged. An empty referrer extra stops before any preference
        // write or tracker call.
        if (!TextUtils.isEmpty(action) && "com.android.vending.INSTALL_REFERRER".equals(action))
        {
            String referrer = intent.getStringExtra("referrer");
            Log.i("InvitedReceiver", "receive referrer: " + referrer);
            if (TextUtils.isEmpty(referrer))
            {
                Log.w("InvitedReceiver", "referrer is null or empty");
                return;
            }
            parseReferrer(referrer);
        }
    }

    private void apply(SharedPreferences.Editor editor) {
        editor.apply();
    }

    private boolean parseReferrer(String referrer)
    {
        // The whole string is decoded before splitting, so an encoded referrer such as
        // utm_source%3Dx%26utm_content%3DY becomes utm_source=x&utm_content=Y and splits normally.
        // An encoded & or = inside a value also becomes a separator.
        String referrerDecode = Uri.decode(referrer);
        Log.d("InvitedReceiver", "parseReferrer(), referrerDecode = " + referrerDecode);
        if (TextUtils.isEmpty(referrerDecode))
        {
            Log.w("InvitedReceiver", "referrerDecode is null or empty");
            return false;
        }

        Map<String, String> referrerMap = new HashMap();
        String[] tempArray = referrerDecode.split("&");
        if (tempArray != null)
        {
            for (String s : tempArray)
            {
                // Only pieces with exactly one key and one value survive. "a=b=c" gives three
                // parts and "key=" gives one, because split drops the trailing empty string, so
                // both are skipped. A repeated key keeps its last value.
                String[] tmp = s.split("=");
                if (tmp != null && tmp.length == 2)
                {
                    referrerMap.put(tmp[0], tmp[1]);
                }
            }
        }

        String utmCampaign = referrerMap.get("utm_campaign");
        String utmSource = referrerMap.get("utm_source");
        String utmContent = referrerMap.get("utm_content");

        // Saved even when utm_source is absent from the referrer; putString with null removes the
        // key.
        saveUtmSource(utmSource);

        EventLog.UtmInfo utmInfo = new EventLog.UtmInfo();
        utmInfo.utm_campaign = utmCampaign;
        utmInfo.utm_source = utmSource;
        utmInfo.utm_content = utmContent;
        VeeuApplicationTracker.getIns().recordUtmInfo(utmInfo, System.currentTimeMillis());

        // Returns true only when an invite code was stored; the campaign data is recorded either
        // way.
        if (!TextUtils.isEmpty(utmContent))
        {
            saveReferrerCode(utmContent);
            Log.d("InvitedReceiver", "save success INVITED_REFERRER_CODE = " + utmContent);
            return true;
        }
        return false;
    }

    private void saveUtmSource(String utmSource)
    {
        editor.putString("UTM_SOURCE", utmSource).apply();
    }

    private void saveReferrerCode(String utmContent)
    {
        editor.putString("INVITED_REFERRER_CODE", utmContent).apply();
    }

    // Bodies of the three apply() calls above as the SharedPreferences aspect runs them.
    public static final void adviseApplyOnReceive(InvitedBroadcastReceiver receiver, SharedPreferences.Editor editor, JoinPoint joinPoint)
    {
        editor.apply();
    }

    public static final void adviseApplyUtmSource(InvitedBroadcastReceiver receiver, SharedPreferences.Editor editor, JoinPoint joinPoint)
    {
        editor.apply();
    }

    public static final void adviseApplyReferrerCode(InvitedBroadcastReceiver receiver, SharedPreferences.Editor editor, JoinPoint joinPoint)
    {
        editor.apply();
    }
}
