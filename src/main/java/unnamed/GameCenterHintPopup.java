/*
 * Shows a hint text in a full-width popup that neither takes focus nor reacts to touch. The
 * constructor inflates the layout once, showAt sets the text and places the popup, and dismiss and
 * isShowing act on that same PopupWindow.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import veeu.watch.funny.video.vlog.moment.R;

// 游戏中心提示弹窗，不可点击、不获取焦点
public class GameCenterHintPopup {

    protected Context context;

    private PopupWindow popupWindow;

    private View popupView;

    private TextView hintText;

    public GameCenterHintPopup(Context context) {
        this.context = context;
        popupView = LayoutInflater.from(context).inflate(R.layout.popup_gamecenter_hint, null, false);
        hintText = (TextView) popupView.findViewById(R.id.gamecenter_hint_tv);
        // Width fills the parent and height wraps the text; the focusable flag passed here is
        // overridden in showAt before every show.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    public void showAt(View parent, int gravity, int x, int y, String hint) {
        // Cleared on each show so the popup does not hold focus or take touches, which leaves taps
        // to the views beneath it.
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(false);
        popupWindow.setOutsideTouchable(false);
        hintText.setText(hint);
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        // Exceptions from dismissing are reported rather than thrown to the caller.
        try {
            popupWindow.dismiss();
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

}
