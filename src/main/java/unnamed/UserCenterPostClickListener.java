/*
 * Handles a tap on a post by calling UserCenterActivity.onVideoTapped with the bound post and the
 * view, routed through AspectJ around advice. onClick builds a join point, wraps it with the
 * listener and view in a UserCenterPostClickClosure, and passes that closure to
 * AspectManager.aroundOnClick. The closure's run calls handleClick, which holds the activity call.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.userCenter.UserCenterActivity;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public final class UserCenterPostClickListener implements View.OnClickListener {
    private final UserCenterActivity activity;
    private final VeeuPostBean post;

    public UserCenterPostClickListener(UserCenterActivity activity, VeeuPostBean post) {
        super();
        this.activity = activity;
        this.post = post;
    }

    @Override
    public void onClick(View view) {

        JoinPoint _JoinPoint = Factory.makeJP(joinPoint, this, this, view);
        AspectManager _as = AspectManager.aspectOf();
        // The order is listener, view, join point; UserCenterPostClickClosure.run reads them back
        // by index, so both must change together.
        Object[] _state = {this, view, _JoinPoint};
        AroundClosure _closure = new UserCenterPostClickClosure(_state);
        _as.aroundOnClick(_closure.linkClosureAndJoinPoint(0x11010));

    }


    /**
     * Assigned once by the static block before any instance can receive a click.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory _f = new Factory("<Unknown>",
                UserCenterPostClickListener.class);
        joinPoint = _f.makeSJP("method-execution", _f.makeMethodSig("1",
                "onClick", "com.daltedex.veeu.main.userCenter.UserCenterActivity$$Lambda$0",
                "android.view.View", "arg0", "", "void"), 0);
    }


    /**
     * Called from UserCenterPostClickClosure.run; the join point argument is not used.
     */
    static final void handleClick(UserCenterPostClickListener _instance, View view, JoinPoint _JoinPoint) {
        _instance.activity.onVideoTapped(_instance.post, view);
    }

}
