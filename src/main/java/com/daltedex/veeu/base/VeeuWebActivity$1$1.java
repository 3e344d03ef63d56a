/*
 * Handles a click on the title view set up by the handler in VeeuWebActivity$1. The click runs
 * through an AspectJ around advice, and onClickAdvice holds the actual body. If the stored URL is
 * http or https, the body hides the web view, shows and spins the loading icon, loads the URL and
 * clears the activity title.
 */
package com.daltedex.veeu.base;

import android.view.View;
import android.webkit.URLUtil;

import com.daltedex.veeu.util.AnimationUtil;

import unnamed.AspectManager;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import unnamed.WebActivityInnerClickClosure;

public class VeeuWebActivity$1$1 implements View.OnClickListener {

    final String url;
    final VeeuWebActivity$1 outer;

    VeeuWebActivity$1$1(VeeuWebActivity$1 outerHandler, String targetUrl) {
        this.outer = outerHandler;
        this.url = targetUrl;
    }

    @Override
    public void onClick(View view) {
        // Runs the click body through the woven around advice.
        JoinPoint currentJoinPoint = Factory.makeJP(joinPoint, this, this, view);
        AspectManager aspect = AspectManager.aspectOf();
        // The array holds the listener, the view and the join point, in the same order as the
        // parameters of onClickAdvice.
        Object[] args = {this, view, currentJoinPoint};
        aspect.aroundClick(new WebActivityInnerClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    static {
        // The static join point is built when the class loads, because every onClick call reads
        // it.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("VeeuWebActivity.java", VeeuWebActivity$1$1.class);
        joinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.base.VeeuWebActivity$1$1", "android.view.View", "v", "", "void"), 80);
    }

    public static final void onClickAdvice(VeeuWebActivity$1$1 listener, View view, JoinPoint currentJoinPoint) {
        // A URL with any other scheme leaves the screen unchanged.
        if ((URLUtil.isHttpsUrl(listener.url)) || (URLUtil.isHttpUrl(listener.url))) {
            listener.outer.activity.webView.setVisibility(View.GONE);
            listener.outer.activity.loadingIcon.setVisibility(View.VISIBLE);
            AnimationUtil.startSpin(listener.outer.activity.loadingIcon);
            listener.outer.activity.webView.loadUrl(listener.url);
            listener.outer.activity.title = null;
        }
    }

    private static JoinPoint.StaticPart joinPoint;
}
