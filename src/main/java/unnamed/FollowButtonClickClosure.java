package unnamed;

import android.view.View;

import com.daltedex.veeu.widget.FollowButton;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * State holds the button, the clicked view and the join point; the call forwards them to
 * onClickBody.
 */
public class FollowButtonClickClosure extends AroundClosure {
    public FollowButtonClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] pointArgs = this.state;
        FollowButton.onClickBody((FollowButton)pointArgs[0],(View)pointArgs[1],(JoinPoint)pointArgs[2]);
        return null;
    }
}
