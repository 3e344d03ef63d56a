/*
 * Builds a name/value table at runtime. Each row is inflated into the given TableLayout, and its
 * two TextViews are looked up once and cached in a holder kept as the row view's tag. Later value
 * updates go through that holder. The same TableLayout is both the container that is shown or
 * hidden and the table that receives rows, and hide() also removes every row, so rows must be
 * added again after hiding.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import com.daltedex.veeu.sdk.R;

public class MediaInfoPanel
{
    private Context context;
    public TableLayout table;
    public ViewGroup container;

    public MediaInfoPanel(Context context,  TableLayout table) {
        this.context = context;
        // container and table are the same object here, so show() and hide() change the visibility
        // of the table itself.
        this.container  = table;
        this.table = table;

    }

    public View addRow(String rowName, String rowValue) {
        return this.inflateRow(R.layout.table_media_info_row2, rowName, rowValue);
    }

    public View addRowFromResource(int nameStringId, String rowValue) {
        String rowName = this.context.getString(nameStringId);
        return this.addRow(rowName, rowValue);
    }

    public void show() {
        if (this.container != null) {
            this.container.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (this.container != null) {
            this.container.setVisibility(View.GONE);
        }

        if (this.table != null) {
            this.table.removeAllViews();
        }

    }

    public View inflateRow(int layoutId, String rowName, String rowValue) {
        View v = null;
        if (this.table != null) {
            // Passing the table as parent supplies layout params, but attachToRoot is false, so
            // the row is added explicitly below; with no table, nothing is inflated and null is
            // returned.
            ViewGroup row = (ViewGroup)LayoutInflater.from(this.context).inflate(layoutId, this.table, false);
            v = row;
            this.fillRow(row, rowName, rowValue);
            this.table.addView(row);
        }

        return v;
    }

    public InfoRowHolder getRowHolder(View rowView) {
        // The tag must be an InfoRowHolder or null, or this cast throws; a null tag builds and
        // stores a holder on first use.
        InfoRowHolder rowHolder = (InfoRowHolder)rowView.getTag();
        if (rowHolder == null) {
            rowHolder = new InfoRowHolder();
            rowHolder.nameView = (TextView)rowView.findViewById(R.id.name);
            rowHolder.valueView = (TextView)rowView.findViewById(R.id.value);
            rowView.setTag(rowHolder);
        }

        return rowHolder;
    }

    public void fillRow(View rowView, String rowName, String rowValue) {
        InfoRowHolder rowHolder = this.getRowHolder(rowView);
        rowHolder.setName(rowName);
        rowHolder.setValue(rowValue);
    }

    public void setRowValue(View rowView, String rowValue) {
        InfoRowHolder rowHolder = this.getRowHolder(rowView);
        rowHolder.setValue(rowValue);
    }

    static class InfoRowHolder
    {
        public TextView nameView;
        public TextView valueView;

        private InfoRowHolder() {
        }

        public void setName(String name) {
            // These null checks let a row layout that lacks R.id.name or R.id.value be filled
            // without failing.
            if (this.nameView != null) {
                this.nameView.setText(name);
            }

        }

        public void setValue(String value) {
            if (this.valueView != null) {
                this.valueView.setText(value);
            }

        }
    }
}
