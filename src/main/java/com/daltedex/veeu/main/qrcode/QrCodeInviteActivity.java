/*
 * Shows an invite QR code built from the "code" query parameter of the launching intent's data
 * URI, together with the current user's name and round avatar. onCreate binds the views, then
 * parses the code, draws the QR bitmap and requests the user, in that order, because
 * generateQrCode needs inviteCode to be set. A successful user response hides the title and fills
 * in the name and avatar; an unsuccessful one is only logged. The QR bitmap is kept in a field so
 * onDestroy can recycle it.
 */
package com.daltedex.veeu.main.qrcode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.main.VeeuApplication;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.VeeuUserBean;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ActivityUtils;
import unnamed.ToastUtils;
import unnamed.UrlParamParser;
import unnamed.CircleTransform;
import unnamed.QrCodeEncoder;

import veeu.watch.funny.video.vlog.moment.R;

public class QrCodeInviteActivity extends VeeuActivity {

    @BindView(R.id.img_activity_back)
    View imgActivityBack;

    @BindView(veeu.watch.funny.video.vlog.moment.R.id.iv_qrcode)
    AppCompatImageView ivQrcode;
    @BindView(veeu.watch.funny.video.vlog.moment.R.id.author_name)
    TextView authorName;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(com.compat.R.id.image)
    ImageView image;

    private Bitmap qrBitmap;
    private String inviteCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code_invite);
        ButterKnife.bind(this);

        parseInviteCode();
        generateQrCode();
        loadUser();

        VeeuApplicationTracker.getIns().qrcodeOpenPage(getClass().getName(), System.currentTimeMillis());
    }

    private void bindUser(VeeuUserBean veeuUserBean) {
        if(veeuUserBean == null || veeuUserBean.getUser() == null){
            return;
        }

        tvTitleName.setVisibility(View.GONE);
        authorName.setText(veeuUserBean.getUser().getNickname());
        // The avatar load is skipped if the activity is no longer active when the response
        // arrives.
        if (ActivityUtils.isActive(this)) {
            Glide.with(this).load(veeuUserBean.getUser().getProfile_picture_url()).placeholder(com.daltedex.veeu.login.R.color.veeu_feedslist_item_placeholder)
                    .crossFade().bitmapTransform(new CircleTransform(VeeuApplication.getAppContext()))
                    .into(image);
        }
    }

    private void loadUser() {
        // A user who is not logged in is requested with the literal id "not_login".
        VeeuApiService.getUser(VeeuApiService.isLogIn() ? VeeuApiService.getHostUser().getUser().getUser_id() : "not_login", new Callback<VeeuUserBean>() {

            @Override
            public void onResponse(Call<VeeuUserBean> call, Response<VeeuUserBean> response) {
                if (response.isSuccessful()) {
                    VeeuUserBean veeuUserBean = response.body();
                    bindUser(veeuUserBean);
                } else {
                    Log.e(TAG, "error:" + response.code());
                }
            }

            @Override
            public void onFailure(Call<VeeuUserBean> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (qrBitmap != null) {
            // qrBitmap stays null when the invite code was empty, so in that case nothing is
            // recycled.
            qrBitmap.recycle();
        }
    }

    /**
     * The annotation carries no id; the binding class wires this method to the back view's click.
     */
    @OnClick
    void back() {
        finish();
    }

    private void generateQrCode() {
        // An empty or missing code shows a toast and leaves the QR view without an image.
        if (TextUtils.isEmpty(inviteCode)) {
            ToastUtils.show(this, "您的邀请码为空！");
            return;
        }
        // The code is encoded into a 400 by 400 pixel bitmap.
        qrBitmap = QrCodeEncoder.encode(inviteCode, 400, 400, null);
        ivQrcode.setImageBitmap(qrBitmap);
    }

    private void parseInviteCode() {
        String inviteCodeRaw = UrlParamParser.getQueryParameter(getIntent().getData(), "code");
        inviteCode = UrlParamParser.decode(inviteCodeRaw);
    }
}
