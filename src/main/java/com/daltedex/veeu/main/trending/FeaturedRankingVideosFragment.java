package com.daltedex.veeu.main.trending;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.main.discovery.ChannelPostView;
import com.daltedex.veeu.main.discovery.LazyFragment;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.FeaturedRankingDocsBean;
import com.daltedex.veeu.network.bean.VeeuPostBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ActivityUtils;
import unnamed.Logger;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Videos of the campaign in the "CAMPAIGN_ID" argument, two per row, 20 a page; the next page
 * loads when the list reaches its end.
 */
public class FeaturedRankingVideosFragment extends LazyFragment {

    @BindView(R.id.recycler_view_top_pick_vn)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_empty_default_content)
    View mDefaultContent;
    @BindView(R.id.fl_loading_layout)
    View mLoadingLayout;

    /**
     * All pages loaded so far, in arrival order. The adapter reads this list directly, so every
     * change to it must be followed by a notify call.
     */
    private final List<VeeuPostBean> docs = new ArrayList<>();
    private String campaignId;
    /**
     * Next page to request, starting at 0. It advances only when a page brings at least one doc,
     * so an empty or failed reply asks for the same page again.
     */
    private int page;
    /**
     * Taken from the server's reply. Once true, no further page is requested for this fragment.
     */
    private boolean streamEnd;
    /**
     * Keeps requests from overlapping, since the scroll listener fires on every scroll step at the
     * bottom.
     */
    private boolean loading;

    @Override
    public int getLayoutResId() {
        return R.layout.pager_top_pick_vn;
    }

    @Override
    public void onFirstVisible() {
        // Without this argument campaignId stays null, and fetchDocs returns before touching any
        // view.
        if (getArguments() != null) {
            campaignId = getArguments().getString("CAMPAIGN_ID", null);
        }
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.setAdapter(new DocsAdapter());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // False once the last row is fully shown. With a list shorter than the screen, any
                // scroll reaches this.
                if (!recyclerView.canScrollVertically(1)) {
                    fetchDocs();
                }
            }
        });
        // First page only; later pages come from the scroll listener.
        fetchDocs();
    }

    private void fetchDocs() {
        if (TextUtils.isEmpty(campaignId) || streamEnd || loading) {
            return;
        }
        loading = true;
        mDefaultContent.setVisibility(View.GONE);
        // The full-screen loader covers only the first page; later pages load under the list
        // already shown.
        mLoadingLayout.setVisibility(docs.isEmpty() ? View.VISIBLE : View.GONE);
        VeeuApiService.getFeaturedRankingDocs(campaignId, page, 20, new Callback<FeaturedRankingDocsBean>() {
            @Override
            public void onResponse(Call<FeaturedRankingDocsBean> call, Response<FeaturedRankingDocsBean> response) {
                // Cleared before the liveness check, so a reply that arrives after the view is
                // gone still frees the guard.
                loading = false;
                // mRecyclerView is nulled when the bindings are cleared.
                if (!ActivityUtils.isAlive(getActivity()) || mRecyclerView == null) return;
                // A failed HTTP status is treated like a null body: nothing is added and the page
                // does not advance.
                FeaturedRankingDocsBean bean = response != null && response.isSuccessful() ? response.body() : null;
                if (bean != null) {
                    streamEnd = bean.isStream_end();
                    if (bean.getDoc_list() != null && !bean.getDoc_list().isEmpty()) {
                        docs.addAll(bean.getDoc_list());
                        page++;
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                    }
                }
                // Runs for empty pages too, so the loader always goes away.
                showResult();
            }

            @Override
            public void onFailure(Call<FeaturedRankingDocsBean> call, Throwable t) {
                Logger.error(t);
                loading = false;
                if (!ActivityUtils.isAlive(getActivity()) || mRecyclerView == null) return;
                showResult();
            }
        });
    }

    /**
     * The empty state shows only when no doc has ever arrived; a failed later page keeps the list.
     */
    private void showResult() {
        mLoadingLayout.setVisibility(View.GONE);
        mDefaultContent.setVisibility(docs.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private class DocsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ChannelPostView view = new ChannelPostView(parent.getContext(), null);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Tab id given to every card of this list.
            view.setTabId("featured_ranking");
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ChannelPostView view = (ChannelPostView) holder.itemView;
            VeeuPostBean doc = docs.get(position);
            // Set before bind, so a reused view carries the id of the doc it now shows.
            view.setTag(R.id.imageloader_uri, doc.getDoc_id());
            view.setAdapterPosition(position);
            VeeuVideoItem item = new VeeuVideoItem(doc);
            item.setPageType(VeeuConstant.FeedsType.FEATURED_RANKING_VIDEO);
            view.bind(item);
        }

        @Override
        public int getItemCount() {
            return docs.size();
        }
    }
}
