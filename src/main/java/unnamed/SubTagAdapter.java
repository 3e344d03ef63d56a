/*
 * Shows one group of channels as rows, each with a name and a round icon. The adapter holds an
 * array of channel lists and draws only the list at groupIndex, chosen at construction. getCount,
 * getItem and getView all read that one list and treat a null array or a null group as empty.
 * setChannelGroups swaps in a new array but keeps the same index.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltedex.veeu.network.bean.CategoryBean;

import java.util.List;

import veeu.watch.funny.video.vlog.moment.R;

public class SubTagAdapter extends BaseAdapter {

    List<CategoryBean.Channel> channelGroups[];
    /**
     * Must be a valid index into channelGroups whenever the array is non-null, or every read
     * throws ArrayIndexOutOfBoundsException.
     */
    int groupIndex;
    Context context;
    LayoutInflater inflater;

    public SubTagAdapter(Context context, List<CategoryBean.Channel> channelGroups[], int idx) {
        this.context = context;
        this.channelGroups = channelGroups;
        this.groupIndex = idx;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return (channelGroups != null && channelGroups[groupIndex] != null) ? channelGroups[groupIndex].size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (channelGroups != null && channelGroups[groupIndex] != null) ? channelGroups[groupIndex].get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View result = convertView;
        ChannelItemHolder holder;
        if (convertView == null) {
            result = inflater.inflate(R.layout.item_select_sub_tag, null);
            holder = new ChannelItemHolder();
            holder.title = result.findViewById(R.id.tag_title);
            holder.logo = result.findViewById(R.id.tag_logo);
            result.setTag(holder);
        } else {
            holder = (ChannelItemHolder) result.getTag();
        }

        if (channelGroups != null && channelGroups[groupIndex] != null) {
            CategoryBean.Channel channel = channelGroups[groupIndex].get(position);
            holder.title.setText(channel.channel_name);
            if (holder.logo != null) {
                Context logoContext = holder.logo.getContext();
                // Loads the icon only when the view's context exists and is not an Activity that
                // is finishing, so Glide isn't started for a screen on its way out. A non-Activity
                // context always loads.
                if (logoContext != null && (!(logoContext instanceof Activity) || !((Activity) logoContext).isFinishing())) {
                    Glide.with(logoContext).load(channel.channel_icon_url).dontAnimate().bitmapTransform(new CircleTransform(context)).into(holder.logo);
                }
            }
        }

        return result;
    }

    /**
     * Only replaces the reference; the list view redraws when the caller notifies it.
     */
    public void setChannelGroups(List<CategoryBean.Channel> channelGroups[]) {
        this.channelGroups = channelGroups;
    }

    public static class ChannelItemHolder {
        public TextView title;
        public ImageView logo;
    }
}
