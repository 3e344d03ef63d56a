package com.daltedex.veeu.bussiness.upload;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;
import java.util.Locale;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Grid cells of SelectVideoActivity: a record cell first, then one cell per local video with its
 * thumbnail and length.
 */
public class SelectVideoAdapter extends BaseAdapter {
    final SelectVideoActivity activity;
    private final List<VideoItem> videos;

    public SelectVideoAdapter(SelectVideoActivity activity, List<VideoItem> videos) {
        this.activity = activity;
        this.videos = videos;
    }

    @Override
    public int getCount() {
        // One cell more than there are videos: position 0 is the record cell, so video n sits at
        // position n + 1.
        return videos.size() + 1;
    }

    @Override
    public VideoItem getItem(int position) {
        // Null for position 0 and for any position out of range; getView shows the record cell for
        // null.
        return position > 0 && position <= videos.size() ? videos.get(position - 1) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view may have been either kind of cell, so each branch below sets the image,
        // the text and the click state again.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_video, parent, false);
        ImageView thumb = view.findViewById(R.id.iv_video_thumb);
        TextView duration = view.findViewById(R.id.tv_video_duration);
        VideoItem item = getItem(position);
        if (item == null) {
            thumb.setImageResource(android.R.drawable.ic_menu_camera);
            duration.setText(R.string.select_video_record);
            view.setOnClickListener(new SelectVideoAdapter$1(this));
        } else {
            String thumbPath = item.getThumb() != null ? item.getThumb().getThumbPath() : null;
            // Falls back to the video file itself when there is no thumbnail or its path is null
            // or empty.
            Glide.with(activity).load(new File(TextUtils.isEmpty(thumbPath) ? item.getPath() : thumbPath))
                    .centerCrop().into(thumb);
            // Duration is in ms. For example, 125400 ms gives 125 s, shown as 2:05. Minutes are
            // not capped, so 3725 s shows as 62:05.
            int seconds = item.getDuration() / 1000;
            duration.setText(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
            // Video cells are handled by the grid's item click.
            view.setOnClickListener(null);
            // setOnClickListener makes the view clickable even when given null, so this has to
            // follow it, or the cell would take the tap from the grid.
            view.setClickable(false);
        }
        return view;
    }
}
