package com.daltedex.veeu.main.immersion;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.feeds.view.items.VeeuVideoItem;
import com.daltedex.veeu.main.immersion.view.widget.ImmersiveListViewV2;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.VeeuDocListBean;
import com.daltedex.veeu.network.bean.VeeuPostBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ActivityUtils;
import unnamed.Logger;

/**
 * Full-screen video list (the "full_immerse_video" page link): starts at the post of the
 * "FEEDS_BASE_ITEM" extra, or at the post of "doc_id" (an extra, or the link's query), and continues with related videos.
 */
public class ImmersiveListActivityV2 extends VeeuActivity {
    private ImmersiveListViewV2 listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A post handed over directly is used as it is, with no request and no doc_id lookup.
        VeeuPostBean post = intent != null ? intent.getParcelableExtra("FEEDS_BASE_ITEM") : null;
        if (post != null) {
            showPost(post);
            return;
        }
        // The extra wins whenever it is present, even if its value is empty; the link query is
        // read only when there is no such extra.
        String docId = intent != null && intent.hasExtra("doc_id") ? intent.getStringExtra("doc_id") : getParamFromUri(intent, "doc_id");
        // There is nothing to show without a doc id, so the page closes.
        if (TextUtils.isEmpty(docId)) {
            finish();
            return;
        }
        VeeuApiService.getDocInfoById(docId, null, new Callback<VeeuDocListBean>() {
            @Override
            public void onResponse(Call<VeeuDocListBean> call, Response<VeeuDocListBean> response) {
                // The response may arrive after the activity is finished; then nothing is shown.
                if (!ActivityUtils.isAlive(ImmersiveListActivityV2.this)) return;
                VeeuDocListBean body = response != null && response.isSuccessful() ? response.body() : null;
                if (body != null && body.getDoc_list() != null && !body.getDoc_list().isEmpty()) {
                    // Only the first doc of the response is shown; an empty or failed response
                    // closes the page.
                    showPost(body.getDoc_list().get(0));
                } else {
                    finish();
                }
            }

            @Override
            public void onFailure(Call<VeeuDocListBean> call, Throwable t) {
                Logger.error(t);
                if (ActivityUtils.isAlive(ImmersiveListActivityV2.this)) {
                    finish();
                }
            }
        });
    }

    private void showPost(VeeuPostBean post) {
        // An item of its own, of the list's video type (2) and page type, that starts playing once
        // bound: the opener's item keeps its feed's view type and player.
        VeeuVideoItem item = new VeeuVideoItem(post);
        item.setItemViewType(2);
        item.setPageType(VeeuConstant.FeedsType.RELATED);
        item.setNeedActive(true);
        // Resumes at the opener's position; 0 starts from the beginning.
        item.setPlayedPosition(getIntent().getLongExtra("PLAYED_POSITION", 0));
        List<VeeuVideoItem> items = new ArrayList<>();
        items.add(item);
        listView = new ImmersiveListViewV2(this, null, VeeuConstant.FeedsType.RELATED, 0, items);
        listView.setFrom(getIntent().getIntExtra("FROM", 0));
        setContentView(listView);
    }

    /**
     * Closes the list and hands the post playing last back to the opener.
     */
    public void finishWithResult() {
        Intent data = new Intent();
        // With no list shown or no active video, the result still goes out as RESULT_OK, only
        // without extras.
        VeeuVideoItem current = listView != null ? listView.getCurrentActiveVideo() : null;
        if (current != null && current.getPostBean() != null) {
            data.putExtra("doc_id", current.getPostBean().getDoc_id());
            data.putExtra("PLAYED_POSITION", current.getPlayedPosition());
        }
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // listView stays null until a post is shown, for example while the doc request is running.
        if (listView != null) {
            listView.autoPlayVideo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (listView != null) {
            listView.onPause();
        }
    }
}
