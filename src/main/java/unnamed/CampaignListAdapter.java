/*
 * Feeds a list view with campaign rows: setCampaigns copies the given campaigns into the adapter's
 * own list, and getCount, getItem and getView read from that list to report its size and to
 * inflate or recycle one text row per campaign. Each row shows the campaign's tag name inside a
 * formatted string resource, in a medium typeface. Until setCampaigns is first called the list is
 * null and the adapter reports zero rows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.daltedex.veeu.network.bean.CampaignInfo;

import java.util.ArrayList;
import java.util.List;

import veeu.watch.funny.video.vlog.moment.R;

public class CampaignListAdapter extends BaseAdapter {

    private final String tag = "RecommendNewsListAdapter";

    private Context context;
    private LayoutInflater inflater;

    /**
     * Null until the first setCampaigns call; after that the same ArrayList instance is cleared
     * and refilled on each call.
     */
    private List<CampaignInfo> campaigns;

    public CampaignListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the elements rather than keeping the caller's list, so later changes to that list
     * don't reach the adapter. The argument must not be null, because addAll throws on null.
     * Nothing here notifies observers, so the caller must refresh the list view itself.
     */
    public void setCampaigns(List<CampaignInfo> campaigns){
        if (this.campaigns != null){
            this.campaigns.clear();
            this.campaigns.addAll(campaigns);
        }else {
            this.campaigns = new ArrayList<>();
            this.campaigns.addAll(campaigns);
        }
    }

    @Override
    public int getCount() {
        return campaigns != null ? campaigns.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        Object object = null;
        if (campaigns != null) {
            try {
                // An out-of-range position is reported and yields null instead of throwing.
                object = campaigns.get(position);
            } catch (IndexOutOfBoundsException e) {
                ErrorReporter.report(e);
            }
        }
        return object;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View result = convertView;
        CampaignItemHolder holder;
        if (convertView == null) {
            result = inflater.inflate(R.layout.item_upload_select_campaign, null);
            holder = new CampaignItemHolder();
            holder.campaignText = (TextView) result.findViewById(R.id.campaign_text);
            result.setTag(holder);
        } else {
            // A recycled view is expected to carry a CampaignItemHolder in its tag.
            holder = (CampaignItemHolder) result.getTag();
        }

        if (campaigns != null && campaigns.get(position) != null && context != null) {
            if (holder != null) {
                holder.campaignText.setText(String.format(context.getString(com.daltedex.veeu.sdk.R.string.veeu_select_campaign_list), campaigns.get(position).getTag_name()));
                ViewVisibilityUtils.setMediumTypeface(holder.campaignText);
            }
        }

        return result;
    }

    public static class CampaignItemHolder {
        TextView campaignText;
    }


}
