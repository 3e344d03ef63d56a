/*
 * Shows announcements in a RecyclerView, each row with a title, HTML content that folds to a short
 * preview, a relative update time and a new marker. addAnnouncements appends to a list created on
 * first use, and clearAnnouncements empties it. Neither method calls any notify method, so list
 * changes appear only when the RecyclerView next binds. The inner view holder binds a row by
 * position, sets up its expand and collapse controls, and installs a LinkTouchMovement. That
 * movement opens a tapped link and clears the row's new state. Being inner classes, both read the
 * adapter's shared list and activity.
 */
package com.daltedex.veeu.main.notification;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.network.bean.AnnouncementBean;
import com.daltedex.veeu.widget.FoldTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityUtils;
import unnamed.AnnouncementClickListenerB;
import unnamed.DateUtil;
import unnamed.ErrorReporter;
import unnamed.AnnouncementClickListenerC;
import unnamed.AnnouncementClickListenerA;
import unnamed.VeeuIntentMaker;

import veeu.watch.funny.video.vlog.moment.R;

public class AnnouncementAdapter extends RecyclerView.Adapter<AnnouncementAdapter.AnnouncementViewHolder> {
    private VeeuActivity activity;
    /**
     * Null until the first non-empty add; getItemCount and bind treat null as an empty list.
     */
    private ArrayList<AnnouncementBean.Announcement> announcements;
    public AnnouncementAdapter(VeeuActivity activity) {
        this.activity = activity;
    }

    public void addAnnouncements(List<AnnouncementBean.Announcement> content){
        // Null or empty input returns early, so the list stays null until it is first given
        // content.
        if(content == null || content.size() == 0){
            return;
        }
        if(announcements != null){
            announcements.addAll(content);
        }else{
            announcements = new ArrayList<>();
            announcements.addAll(content);
        }
    }

    public void clearAnnouncements(){
        // Keeps the same list object and only empties it, so the count becomes 0.
        if(announcements != null){
            announcements.clear();
        }
    }

    @NonNull
    @Override
    public AnnouncementViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, because RecyclerView
        // attaches rows itself.
        return new AnnouncementViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_announcement,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull AnnouncementViewHolder holder, int position) {
        // The holder reads the entry from the adapter's list by index itself.
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return announcements != null ? announcements.size() : 0;
    }

    public class AnnouncementViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTitle;
        @BindView(R.id.view_click_to_collapse)
        View mClickToCollapse;
        @BindView(R.id.view_click_to_expand)
        View mClickToExpand;
        @BindView(R.id.tv_content)
        FoldTextView mContent;
        @BindView(R.id.tv_update_time)
        TextView mUpdateTime;
        @BindView(R.id.tv_is_new)
        View mIsNew;

        public AnnouncementViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated _ViewBinding class; it must run
            // before bind touches any of them.
            ButterKnife.bind(this,itemView);
        }

        public void bind(int position){
            // A missing list, an out-of-range position or a null entry returns early, leaving the
            // recycled row showing whatever it held before.
            if(announcements != null){
                if(position >= 0 && position < announcements.size()){

                }else{
                    return;
                }
            }else{
                return;
            }
            AnnouncementBean.Announcement temp = announcements.get(position);
            if(temp == null){
                return;
            }
            mTitle.setText(temp.getTitle());
            //内容UI
            mClickToExpand.setVisibility(View.GONE);
            mClickToCollapse.setVisibility(View.GONE);
            // A new movement is made on each bind, carrying this position and the new marker view,
            // so a link tap clears the entry this row now shows.
            mContent.setMovementMethod(new LinkTouchMovement(activity,mIsNew,position));
            mContent.setText(Html.fromHtml(temp.getContent()));
            // Posted so that fold runs after the text is laid out and its line count is known. The
            // expand control and a clickable title appear only if the text can fold, has more than
            // two lines and ends with "..." after folding; a one-line announcement gets neither
            // control and an unclickable title.
            mContent.post(() -> {
                mContent.fold();
                if(mContent.canFold() && mContent.getLineCount() > 2 && mContent.getText().toString().endsWith("...")){
                    mClickToCollapse.setVisibility(View.GONE);
                    mClickToExpand.setVisibility(View.VISIBLE);
                    mTitle.setClickable(true);
                }else{
                    mClickToCollapse.setVisibility(View.GONE);
                    mClickToExpand.setVisibility(View.GONE);
                    mTitle.setClickable(false);
                }
            });
            mUpdateTime.setText(DateUtil.formatRelative(temp.getCreate_time()));
            // The entry's is_new flag alone decides whether the marker shows.
            mIsNew.setVisibility(temp.is_new()? View.VISIBLE : View.GONE);
            // New listener objects wrapping this holder are set on every bind.
            mClickToExpand.setOnClickListener(new AnnouncementClickListenerC(this));
            mClickToCollapse.setOnClickListener(new AnnouncementClickListenerB(this));
            mTitle.setOnClickListener(new AnnouncementClickListenerA(this));

        }

        public final void expand(View v){
            mContent.unfold();
            mClickToExpand.setVisibility(View.GONE);
            mClickToCollapse.setVisibility(View.VISIBLE);
        }

        public final void collapse(View v){
            mContent.fold();
            mClickToCollapse.setVisibility(View.GONE);
            mClickToExpand.setVisibility(View.VISIBLE);
        }

        /**
         * The content's current fold state decides the direction, and the two controls are swapped
         * to match.
         */
        public final void toggleExpand(View v){
            if(mContent.isUnfolded()){
                mContent.fold();
                mClickToExpand.setVisibility(View.VISIBLE);
                mClickToCollapse.setVisibility(View.GONE);
            }else{
                mContent.unfold();
                mClickToExpand.setVisibility(View.GONE);
                mClickToCollapse.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Link handling for announcement content. On release over a URLSpan, it opens the link through
     * VeeuIntentMaker, hides the row's new marker a second later and marks the entry as not new.
     * On press, it highlights the link text.
     */
    public class LinkTouchMovement extends LinkMovementMethod {
        private Context context;
        private View view;
        private int position;

        private LinkTouchMovement(Context context, View view, int position) {
            this.context = context;
            this.view = view;
            this.position = position;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            try{
                int action = event.getAction();
                // Only press and release are handled here; every other action goes straight to the
                // default handling.
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                    int x = (int) event.getX();
                    int y = (int) event.getY();

                    // Turns the touch point into text coordinates by removing padding and adding
                    // scroll; a touch at y 120 with top padding 20 and scroll 40 gives y 140.
                    x -= widget.getTotalPaddingLeft();
                    y -= widget.getTotalPaddingTop();

                    x += widget.getScrollX();
                    y += widget.getScrollY();

                    Layout layout = widget.getLayout();
                    int line = layout.getLineForVertical(y);
                    int off = layout.getOffsetForHorizontal(line, x);

                    // Takes the spans covering that offset; only the first one is used.
                    URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);
                    if (link.length != 0) {
                        if (action == MotionEvent.ACTION_UP) {
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(link[0].getURL()));
                            VeeuIntentMaker.startIntentOrHome(context,intent);
                            if(view != null){
                                // The marker is hidden after 1000 ms, and only if ActivityUtils
                                // reports the context still alive then.
                                view.postDelayed(() -> {
                                    if(!ActivityUtils.isAlive(context)){
                                        return;
                                    }
                                    view.setVisibility(View.GONE);
                                },1000);
                            }
                            // The bounds check guards against the position captured at bind time
                            // no longer fitting the list.
                            if(announcements != null && announcements.size() > position && position >= 0){
                                announcements.get(position).setIs_new(false);
                            }
                        } else if (action == MotionEvent.ACTION_DOWN) {
                            Selection.setSelection(buffer,
                                    buffer.getSpanStart(link[0]),
                                    buffer.getSpanEnd(link[0]));
                        }
                        // A touch on a link is consumed here and never reaches the default
                        // handling.
                        return true;
                    } else {
                        // A touch off any link drops the selection left by an earlier press.
                        Selection.removeSelection(buffer);
                    }
                }
            }catch (Exception e){
                // Any Exception or Error above is reported and swallowed, and the event falls
                // through to the default handling below.
                ErrorReporter.report(e);
            }catch (Error e){
                ErrorReporter.report(e);
            }
            // Reached for other actions, for touches off links and after a caught failure.
            return super.onTouchEvent(widget, buffer, event);
        }
    }
}
