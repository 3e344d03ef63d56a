package com.daltedex.veeu.widget.refresh.header;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltedex.veeu.aop.SPApplyPointCut;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.ClassicsHeaderEditorClosure;

/**
 * Refresh header inside a SmartRefreshLayout, shown while a refresh runs. Texts: pull down,
 * refreshing, release, and the date format of the last update time (kept in SharedPreferences).
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    /**
     * Holds the wall-clock millis of the last finished refresh.
     */
    private static final String KEY_LAST_UPDATE = "LAST_UPDATE_TIME";
    /**
     * Describes the Editor.apply() call for the aspect. It is built once and reused by every
     * onRefreshFinished.
     */
    private static JoinPoint.StaticPart applyCallSite;
    public String pullDownText = "";
    public String refreshingText = "";
    public String releaseText = "";
    public String lastTimeFormat = "";
    private final TextView titleView;
    private final TextView lastTimeView;
    private final SharedPreferences prefs;

    static {
        Factory factory = new Factory("ClassicsHeader.java", ClassicsHeader.class);
        // These signature strings must match the woven apply call. They are passed through as they
        // stand.
        applyCallSite = factory.makeSJP("method-call", factory.makeMethodSig("401", "apply", "android.content.SharedPreferences$Editor", "", "", "", "void"), 0);
    }

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Hidden until a refresh starts.
        setVisibility(GONE);
        titleView = new TextView(context);
        lastTimeView = new TextView(context);
        addView(titleView);
        addView(lastTimeView);
        prefs = context.getSharedPreferences("ClassicsHeader", Context.MODE_PRIVATE);
    }

    /** Shows or hides the last update time. */
    public ClassicsHeader setEnableLastTime(boolean enableLastTime) {
        lastTimeView.setVisibility(enableLastTime ? VISIBLE : GONE);
        return this;
    }

    /** Text colour of the title and time, from a colour resource. */
    public ClassicsHeader setAccentColorId(int colorId) {
        int color = ContextCompat.getColor(getContext(), colorId);
        titleView.setTextColor(color);
        lastTimeView.setTextColor(color);
        return this;
    }

    @Override
    public void onRefreshStarted() {
        titleView.setText(refreshingText);
        long last = prefs.getLong(KEY_LAST_UPDATE, 0);
        // A stored 0 means no refresh has finished yet. Then, or with an empty format, the time is
        // blank. lastTimeFormat must be a valid SimpleDateFormat pattern, or this throws
        // IllegalArgumentException.
        lastTimeView.setText(last > 0 && lastTimeFormat.length() > 0 ? new SimpleDateFormat(lastTimeFormat, Locale.getDefault()).format(new Date(last)) : "");
        setVisibility(VISIBLE);
    }

    @Override
    public void onRefreshFinished() {
        setVisibility(GONE);
        titleView.setText(pullDownText);
        // The time is stored at finish, so the next refresh shows when this one ended.
        SharedPreferences.Editor editor = prefs.edit().putLong(KEY_LAST_UPDATE, System.currentTimeMillis());
        JoinPoint joinPoint = Factory.makeJP(applyCallSite, this, editor);
        try {
            // apply goes through the SPApplyPointCut advice. The closure's array order {this,
            // editor, joinPoint} must match what ClassicsHeaderEditorClosure reads.
            SPApplyPointCut.aspectOf().noWaitAnr(new ClassicsHeaderEditorClosure(new Object[]{this, editor, joinPoint}).linkClosureAndJoinPoint(4112));
        } catch (Throwable t) {
            // Anything the advice throws, checked or not, surfaces as a RuntimeException.
            throw new RuntimeException(t);
        }
    }

    /** Body of the woven Editor.apply() call. */
    public static void invokeEditorCall(ClassicsHeader header, SharedPreferences.Editor editor, JoinPoint joinPoint) {
        // header and joinPoint are not read; only the editor is applied.
        editor.apply();
    }
}
