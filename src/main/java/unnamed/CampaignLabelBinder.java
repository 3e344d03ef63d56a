/*
 * Static helpers that style a MagicButton as a campaign tag label. bindPickInfo chooses one of
 * three looks for a pick: the campaign's own tag name and colors, a default hitting label, or
 * hidden. bindCampaignInfo shows a star icon with the campaign name and colors, and falls back to
 * bindEmptyLabel when there is no campaign, which hides the icon and shows a flat add prompt.
 * bindCampaignInfo and bindEmptyLabel each set icon visibility, padding, text, text size, text
 * color and both background colors, so one button can switch between the two looks. Every method
 * returns at once on a null button.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import com.daltedex.android.veeu.magicbutton.MagicButton;
import com.daltedex.veeu.main.VeeuApplication;
import com.daltedex.veeu.network.bean.CampaignInfo;
import com.daltedex.veeu.network.bean.PickInfo;
import com.daltedex.veeu.sdk.R;

public class CampaignLabelBinder {
    public static void bindPickInfo(MagicButton magicButton, PickInfo pickInfo) {
        if (magicButton == null) {
            return;
        }

        // A null pick hides the label. A campaign takes priority over the hitting flag, so when
        // both are present the campaign's tag name and colors are shown.
        if (pickInfo == null) {
            magicButton.setVisibility(View.GONE);
        } else if (pickInfo.getCampaign_info() != null) {
            magicButton.setVisibility(View.VISIBLE);
            magicButton.setText(pickInfo.getCampaign_info().getTag_name());
            // The main and sub colors become the start and end background colors, the same pairing
            // the hitting branch uses with its default colors.
            magicButton.setBackgroundColor(pickInfo.getCampaign_info().getMainColor());
            magicButton.setBackgroundEndColor(pickInfo.getCampaign_info().getSubColor());

            // The text view may be absent, so the bold typeface is applied only when it exists.
            if (magicButton.getTextViewObject() != null) {
                magicButton.getTextViewObject().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        } else if (pickInfo.isIs_hitting()) {
            magicButton.setVisibility(View.VISIBLE);
            // A hitting pick without a campaign reads its string and both default colors through
            // the application context, so this method needs no caller context.
            magicButton.setText(VeeuApplication.getAppContext().getString(R.string.veeu_hitting));
            magicButton.setBackgroundColor(VeeuApplication.getAppContext().getResources().getColor(R.color.campaign_label_default_color));
            magicButton.setBackgroundEndColor(VeeuApplication.getAppContext().getResources().getColor(R.color.campaign_label_default_end_color));

            if (magicButton.getTextViewObject() != null) {
                magicButton.getTextViewObject().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
        } else {
            // A pick with neither a campaign nor the hitting flag also hides the label.
            magicButton.setVisibility(View.GONE);
        }
    }

    /**
     * context must be non-null whenever the button is non-null, because both this branch and
     * bindEmptyLabel read resources from it.
     */
    public static void bindCampaignInfo(Context context, MagicButton magicButton, CampaignInfo campaign) {
        if (magicButton == null) {
            return;
        }
        if (campaign == null) {
            bindEmptyLabel(context, magicButton);
        } else {
            // Only right padding is set, 8dp converted to pixels, because the star icon fills the
            // left side with a 2dp gap before the text; the empty label uses 8dp on both sides
            // instead.
            magicButton.setPadding(0, 0, DisplayUtil.dpToPx(8.0F), 0);
            magicButton.setIconResource(context.getResources().getDrawable(veeu.watch.funny.video.vlog.moment.R.drawable.icon_label_star));
            magicButton.setIconPadding(DisplayUtil.dpToPx(2.0F), 0, 0, 0);
            // The icon is made visible explicitly because bindEmptyLabel hides it, and the same
            // button may have been bound as empty before.
            if (magicButton.getIconImageObject() != null) {
                magicButton.getIconImageObject().setVisibility(View.VISIBLE);
            }
            magicButton.setText(campaign.getTag_name());
            magicButton.setTextColor(context.getResources().getColor(com.daltedex.veeu.login.R.color.veeu_white));
            magicButton.setTextSize(10);
            magicButton.setBackgroundColor(campaign.getMainColor());
            magicButton.setBackgroundEndColor(campaign.getSubColor());

            if (magicButton.getTextViewObject() != null) {
                ViewVisibilityUtils.setMediumTypeface(magicButton.getTextViewObject());
            }
        }
    }

    public static void bindEmptyLabel(Context context, MagicButton magicButton) {
        if (magicButton == null) {
            return;
        }
        if (magicButton.getIconImageObject() != null) {
            magicButton.getIconImageObject().setVisibility(View.GONE);
        }
        // Padding is symmetric here because no icon occupies the left side.
        magicButton.setPadding(DisplayUtil.dpToPx(8.0F), 0, DisplayUtil.dpToPx(8.0F), 0);
        magicButton.setText(context.getResources().getString(R.string.click_to_add));
        magicButton.setTextSize(12);
        magicButton.setTextColor(context.getResources().getColor(R.color.veeu_featured_text));
        // Start and end colors are equal, so the background shows no gradient.
        magicButton.setBackgroundColor(context.getResources().getColor(R.color.upload_campaign_label_default_bg));
        magicButton.setBackgroundEndColor(context.getResources().getColor(R.color.upload_campaign_label_default_bg));

        if (magicButton.getTextViewObject() != null) {
            ViewVisibilityUtils.setMediumTypeface(magicButton.getTextViewObject());
        }
    }
}
