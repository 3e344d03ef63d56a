/*
 * Handles a click on a post by calling UserCenterActivity.onVideoPlayClicked with the bound post
 * and the clicked view, routed through AspectJ around advice. onClick packs the listener, the view
 * and a join point into a UserCenterPostActionClosure and passes it to
 * AspectManager.aroundOnClick. handleClick holds the activity call itself. The static initializer
 * builds the join-point description before any click can use it.
 */
package unnamed;

import android.view.View;

import com.daltedex.veeu.main.userCenter.UserCenterActivity;
import com.daltedex.veeu.network.bean.VeeuPostBean;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public final class UserCenterPostActionListener implements View.OnClickListener {
    private final UserCenterActivity activity;
    private final VeeuPostBean post;

    public UserCenterPostActionListener(UserCenterActivity activity, VeeuPostBean post) {
        super();
        this.activity = activity;
        this.post = post;
    }

    @Override
    public void onClick(View view) {

        // The join point pairs the static description with this listener, as both this and target,
        // and with the view as its argument.
        JoinPoint _JoinPoint = Factory.makeJP(joinPoint, this, this, view);
        AspectManager _as = AspectManager.aspectOf();
        Object[] _state = {this, view, _JoinPoint};
        AroundClosure _closure = new UserCenterPostActionClosure(_state);
        _as.aroundOnClick(_closure.linkClosureAndJoinPoint(0x11010));

    }


    /**
     * Describes a method execution of onClick taking a View and returning void; it is assigned
     * once, in the static block.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory _f = new Factory("<Unknown>",
                UserCenterPostActionListener.class);
        joinPoint = _f.makeSJP("method-execution", _f.makeMethodSig("1",
                "onClick", "com.daltedex.veeu.main.userCenter.UserCenterActivity$$Lambda$1",
                "android.view.View", "arg0", "", "void"), 0);
    }


    /**
     * Ignores its join point and only forwards the bound post and view to the activity.
     */
    static final void handleClick(UserCenterPostActionListener _instance, View view, JoinPoint _JoinPoint) {
        _instance.activity.onVideoPlayClicked(_instance.post, view);
    }

}
