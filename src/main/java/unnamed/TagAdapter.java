/*
 * Lists plain string tags as text rows and marks one row as selected: getView paints the row at
 * selectedPosition white and every other row transparent. setSelectedPosition and setTags only
 * update fields, so a change shows once the list redraws its rows.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import veeu.watch.funny.video.vlog.moment.R;

public class TagAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    String[] tags;
    /**
     * -1 matches no position, so no row is highlighted until a selection is set.
     */
    private int selectedPosition = -1;

    public TagAdapter(Context context, String[] tags) {
        this.context = context;
        this.tags = tags;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return tags != null ? tags.length : 0;
    }

    @Override
    public Object getItem(int position) {
        // position must lie between 0 and tags.length - 1; any other value throws
        // ArrayIndexOutOfBoundsException.
        return tags != null ? tags[position] : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View result = convertView;
        TagViewHolder holder;
        if (convertView == null) {
            result = inflater.inflate(R.layout.item_select_tag, null);
            holder = new TagViewHolder();
            holder.title = result.findViewById(R.id.tag_title);
            result.setTag(holder);
        } else {
            holder = (TagViewHolder) result.getTag();
        }

        holder.title.setText(tags != null ? tags[position] : "");
        // Both branches set the background, so a recycled row that was highlighted for an earlier
        // position loses the white fill.
        if (selectedPosition == position) {
            holder.title.setBackgroundColor(Color.WHITE);
        } else {
            holder.title.setBackgroundColor(Color.TRANSPARENT);
        }

        return result;
    }


    public static class TagViewHolder {
        public TextView title;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }
}
