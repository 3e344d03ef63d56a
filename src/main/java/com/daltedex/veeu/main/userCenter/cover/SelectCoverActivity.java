package com.daltedex.veeu.main.userCenter.cover;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daltedex.veeu.account.login.UserInfoBean;
import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.TemplatesBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.PreferenceStore;
import unnamed.ToastUtil;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Picks the me-tab cover from the covers the server offers. "EXTRA_CURRENT_COVER" marks the cover in
 * use; saving with no other cover chosen just closes the screen.
 */
public class SelectCoverActivity extends VeeuActivity {
    /**
     * Cover URLs from the server, added once when the reply arrives.
     */
    private final List<String> covers = new ArrayList<>();
    private String currentCover;
    private String selectedCover;
    private RecyclerView coverList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_cover);
        currentCover = getIntent().getStringExtra("EXTRA_CURRENT_COVER");
        // Selection starts at the cover in use, so that cover is framed and saving it unchanged
        // closes without a request.
        selectedCover = currentCover;
        coverList = findViewById(R.id.rv_covers);
        coverList.setLayoutManager(new GridLayoutManager(this, 2));
        coverList.setAdapter(new CoverAdapter());
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_save_cover).setOnClickListener(v -> saveCover());
        VeeuApiService.getMeTemplates("cover_picture", new Callback<TemplatesBean>() {
            @Override
            public void onResponse(Call<TemplatesBean> call, Response<TemplatesBean> response) {
                // A reply after finish(), a non-2xx answer or a missing list leaves the grid
                // empty; only a network failure shows a toast.
                if (!isFinishing() && response.isSuccessful() && response.body() != null
                        && response.body().getCover_picture() != null) {
                    covers.addAll(response.body().getCover_picture());
                    coverList.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<TemplatesBean> call, Throwable t) {
                if (!isFinishing()) {
                    ToastUtil.show(SelectCoverActivity.this, getString(R.string.no_internet_connection));
                }
            }
        });
    }

    void saveCover() {
        // Empty or unchanged selection: close without sending anything.
        if (TextUtils.isEmpty(selectedCover) || selectedCover.equals(currentCover)) {
            finish();
            return;
        }
        // Only the cover URL is set on the update sent.
        UserInfoBean info = new UserInfoBean();
        info.setCover_picture_url(selectedCover);
        VeeuApiService.updateUserInfo(info, new Callback<UserInfoBean>() {
            @Override
            public void onResponse(Call<UserInfoBean> call, Response<UserInfoBean> response) {
                if (isFinishing()) {
                    return;
                }
                // Only success closes the screen. On failure it stays open with the choice kept,
                // so saving can be tried again.
                if (response.isSuccessful()) {
                    finish();
                } else {
                    ToastUtil.show(SelectCoverActivity.this, getString(R.string.select_cover_failed));
                }
            }

            @Override
            public void onFailure(Call<UserInfoBean> call, Throwable t) {
                if (!isFinishing()) {
                    ToastUtil.show(SelectCoverActivity.this, getString(R.string.select_cover_failed));
                }
            }
        }, PreferenceStore.getInstance().getAccessToken());
    }

    class CoverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (120 * parent.getResources().getDisplayMetrics().density)));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Raw pixels, not dp. The padding leaves the background visible around the picture,
            // which is how the selected frame shows.
            image.setPadding(6, 6, 6, 6);
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            String cover = covers.get(position);
            ImageView image = (ImageView) holder.itemView;
            // 0 clears the frame on a recycled cell that is no longer selected.
            image.setBackgroundResource(cover.equals(selectedCover) ? R.drawable.user_selected_frame : 0);
            Glide.with(SelectCoverActivity.this).load(cover).centerCrop().into(image);
            image.setOnClickListener(v -> {
                selectedCover = cover;
                // Rebinds every cell so the frame leaves the old choice.
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return covers.size();
        }
    }
}
