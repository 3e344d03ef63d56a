/*
 * ListView adapter that shows recommended news posts as rows with a title, publisher name and
 * first cover image. setItems copies posts into an internal list that getCount, getItem and
 * getView read. getView reuses row views through a ViewHolder stored as the view tag and loads
 * images with Glide. setItems does not call notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltedex.veeu.network.bean.VeeuPostBean;

import java.util.ArrayList;
import java.util.List;

import veeu.watch.funny.video.vlog.moment.R;

public class RecommendNewsListAdapter extends BaseAdapter {
    private final String logTag = "RecommendNewsListAdapter";
    private Context context;
    private List<VeeuPostBean> items;
    private LayoutInflater inflater;

    public RecommendNewsListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the caller's list instead of keeping it, and reuses the same ArrayList after the
     * first call; a null list throws in addAll.
     */
    public void setItems(List<VeeuPostBean> list) {
        if (items != null) {
            items.clear();
            items.addAll(list);
        } else {
            items = new ArrayList<>();
            items.addAll(list);
        }
    }

    @Override
    public int getCount() {
        // Zero until setItems has been called once.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        Object item = null;
        if (items != null) {
            // An out-of-range position is reported through ErrorReporter and yields null instead
            // of throwing.
            try {
                item = items.get(position);
            } catch (IndexOutOfBoundsException e) {
                ErrorReporter.report(e);
            }
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so they change whenever setItems reorders the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // With a null parent, the row layout's root layout params are not applied.
            convertView = inflater.inflate(R.layout.item_news_recommend_layout, null);
            holder = new ViewHolder();
            holder.titleTv = (TextView) convertView.findViewById(R.id.title_tv);
            holder.sourceTv = (TextView) convertView.findViewById(R.id.source_tv);
            holder.newsImage = (ImageView) convertView.findViewById(R.id.news_image);
            convertView.setTag(holder);
        } else {
            // A recycled row carries the ViewHolder set at inflation, so no findViewById lookups
            // are repeated.
            holder = (ViewHolder) convertView.getTag();
        }

        // A null entry skips binding, so a recycled row keeps whatever it showed before.
        if (items != null && items.get(position) != null) {
            holder.titleTv.setText(items.get(position).getTitle());
            holder.sourceTv.setText(items.get(position).getPublisher_name());
            List<String> urls = items.get(position).getCover_img_urls();
            String imageUrl = null;
            // Only the first cover URL is used; with no URLs imageUrl stays null.
            if (urls != null && urls.size() > 0) {
                imageUrl =  urls.get(0);
            }
            // An image is requested only for a context that ActivityUtils accepts; an empty URL
            // loads nothing, replacing any earlier request. The placeholder shows while it loads.
            if (ActivityUtils.isValidContext(context)) {
                Glide
                        .with(context)
                        .load(TextUtils.isEmpty(imageUrl) ? null : imageUrl)
                        .centerCrop()
                        .placeholder(R.drawable.default_video_background)
                        .into(holder.newsImage);
            }
        }

        return convertView;
    }

    /**
     * Row views looked up once at inflation and reused each time the row is bound.
     */
    public static class ViewHolder {
        TextView titleTv;
        TextView sourceTv;
        ImageView newsImage;
    }
}
