package unnamed;

import android.view.View;
import android.widget.TextView;

import com.daltedex.veeu.network.bean.PickInfo;
import com.daltedex.veeu.network.bean.VeeuPostBean;

/**
 * What a user-page tab decides for the post grid its adapter shows: icons, texts, the reward and
 * pick badges of each post, and what clicks and long presses do.
 */
public interface VideoActionListener {
    int getDeleteIconRes();

    /**
     * Click positions arrive boxed as Integer, unlike the plain int positions of the attach and
     * detach callbacks.
     */
    void onItemLongClick(Integer position);

    void onItemClick(Integer position);

    int getEmptyTextRes();

    void setupRetryButton(TextView button);

    void bindRewardPoint(View rewardParent, TextView rewardText, VeeuPostBean post);

    void bindPickedCount(TextView countView, VeeuPostBean post);

    void bindActive(View activeView, PickInfo pickInfo);

    void onListEmpty();

    void onItemAttached(int position);

    void onItemDetached(int position);
}
