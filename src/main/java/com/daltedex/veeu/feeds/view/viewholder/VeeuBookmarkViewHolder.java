/*
 * Holds a bookmark row whose only behaviour is forwarding a tap on the bookmark text to the owning
 * FeedsListAdapter's onRefreshClick. Its one constructor passes a null view and adapter to the
 * base class.
 */
package com.daltedex.veeu.feeds.view.viewholder;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import veeu.watch.funny.video.vlog.moment.R;

import com.daltedex.veeu.feeds.view.adapter.FeedsListAdapter;

public class VeeuBookmarkViewHolder extends BaseViewHolder {

    @BindView(R.id.veeu_bookmark)
    TextView veeu_bookmark;

    private String logTag;

    @Override
    public void initView() {

    }

    @Override
    public void bindClickListener() {

    }

    protected VeeuBookmarkViewHolder() {
        super(null, null);
    }

    /**
     * The adapter is cast without a type check, so this holder must belong to a FeedsListAdapter.
     */
    @OnClick()
    void refresh() {
        Log.d(logTag, "");
        ((FeedsListAdapter)getAdapter()).onRefreshClick(this);
    }

}
