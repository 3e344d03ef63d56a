package com.daltedex.veeu.main.me;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltedex.veeu.account.login.UserInfoBean;
import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.main.VeeuApplication;
import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.HostUserInfo;
import com.daltedex.veeu.network.bean.User;
import com.daltedex.veeu.network.bean.VeeuUserBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.CircleTransform;
import unnamed.DialogFactory;
import unnamed.EditProfileClickListener;
import unnamed.EditProfileDatePickerClickListener;
import unnamed.EditProfileDialogActionListener;
import unnamed.EditProfileDialogClickListener;
import unnamed.EditProfileDialogConfirmListener;
import unnamed.EditProfileUserInfoActionListener;
import unnamed.EditProfileUserInfoListener;
import unnamed.EditProfileUserInfoSaveListener;
import unnamed.EmailInputDialog;
import unnamed.FeedsLoginManager;
import unnamed.ImageCropper;
import unnamed.LoadingDialog;
import unnamed.NetworkUtils;
import unnamed.PreferenceStore;
import unnamed.ToastUtil;
import unnamed.UploadUtil;
import unnamed.VeeuIntentMaker;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * The signed-in user's profile editor (route "edit_profile"): avatar (camera or photos, cropped
 * square), nickname and signature (EditTextActivity), Veeu ID (EditVeeuIdActivity, once), gender,
 * birthday and email. Each change is sent at once; the screen then reloads the host user.
 */
public class EditProfileActivity extends VeeuActivity {
    /**
     * onActivityResult tells results apart only by these codes. They must differ from each other
     * and from ImageCropper.REQUEST_CROP.
     */
    static final int REQUEST_NICKNAME = 1;
    static final int REQUEST_SIGNATURE = 2;
    static final int REQUEST_VEEU_ID = 3;
    static final int REQUEST_CAMERA = 4;
    static final int REQUEST_PHOTO = 5;
    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // Every click handler below dereferences getHostUserProfile() without a null check, so the
        // screen cannot open without a host user.
        if (VeeuApiService.getHostUser() == null) {
            finish();
            return;
        }
        findViewById(R.id.iv_back).setOnClickListener(new EditProfileClickListener(this));
        findViewById(R.id.edit_avatar).setOnClickListener(v -> showAvatarDialog());
        // A nickname is at most 30 characters and may not be empty. The signature below allows 80
        // and may be empty.
        findViewById(R.id.edit_nickname).setOnClickListener(v -> editText(REQUEST_NICKNAME,
                R.string.edit_profile_nickname, getHostUserProfile().getNickname(), 30, false));
        findViewById(R.id.edit_signature).setOnClickListener(v -> editText(REQUEST_SIGNATURE,
                R.string.edit_profile_signature, getHostUserProfile().getPersonalized_signature(), 80, true));
        findViewById(R.id.edit_veeu_id).setOnClickListener(v -> {
            // The server's can_edit_veeu_id flag decides whether the one-time change is still
            // open.
            if (getHostUserProfile().isCan_edit_veeu_id()) {
                VeeuIntentMaker.openEditVeeuId(this, REQUEST_VEEU_ID, getHostUserProfile().getVeeu_id());
            } else {
                ToastUtil.show(this, getString(R.string.edit_veeu_id_once));
            }
        });
        findViewById(R.id.edit_gender).setOnClickListener(v -> showGenderDialog());
        findViewById(R.id.edit_birthday).setOnClickListener(v -> showBirthdayDialog());
        findViewById(R.id.edit_email).setOnClickListener(v -> {
            EmailInputDialog dialog = new EmailInputDialog(this);
            // On confirm only the shown fields are refreshed from the host user.
            dialog.setOnConfirmListener(this::showUser);
            dialog.show();
        });
        showUser();
    }

    private User getHostUserProfile() {
        HostUserInfo host = VeeuApiService.getHostUser();
        return host == null ? null : host.getUser();
    }

    void showUser() {
        User user = getHostUserProfile();
        if (user == null) {
            return;
        }
        Glide.with(this).load(user.getProfile_picture_url()).placeholder(R.drawable.default_placeholder_head)
                .bitmapTransform(new CircleTransform(VeeuApplication.getAppContext()))
                .into((ImageView) findViewById(R.id.iv_edit_avatar));
        ((TextView) findViewById(R.id.tv_edit_nickname)).setText(user.getNickname());
        ((TextView) findViewById(R.id.tv_edit_signature)).setText(user.getPersonalized_signature());
        ((TextView) findViewById(R.id.tv_edit_veeu_id)).setText(user.getVeeu_id());
        ((TextView) findViewById(R.id.tv_edit_gender)).setText(user.getGender());
        ((TextView) findViewById(R.id.tv_edit_birthday)).setText(user.getAge() == null ? "" : String.valueOf(user.getAge()));
        ((TextView) findViewById(R.id.tv_edit_email)).setText(user.getEmail());
    }

    private void editText(int requestCode, int titleRes, String text, int maxLength, boolean allowEmpty) {
        Intent intent = new Intent(this, EditTextActivity.class);
        intent.putExtra("EXTRA_TITLE", getString(titleRes));
        intent.putExtra("EXTRA_ORIGIN_TEXT", text);
        intent.putExtra("EXTRA_MAX_LENGTH", maxLength);
        intent.putExtra("EXTRA_ALLOW_EMPTY", allowEmpty);
        startActivityForResult(intent, requestCode);
    }

    private Dialog showSheet(View view) {
        Dialog dialog = DialogFactory.createDialog(this, view, "edit_profile");
        dialog.show();
        return dialog;
    }

    void showAvatarDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_edit_avatar, null);
        Dialog dialog = showSheet(view);
        view.findViewById(R.id.tv_avatar_camera).setOnClickListener(new EditProfileDialogActionListener(this, dialog));
        view.findViewById(R.id.tv_avatar_photo).setOnClickListener(new EditProfileDialogConfirmListener(this, dialog));
        view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new EditProfileDialogClickListener(dialog));
    }

    void showGenderDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_edit_gender, null);
        Dialog dialog = showSheet(view);
        // One bean with only the gender set is shared by the three buttons, so the update sends
        // just that field.
        UserInfoBean bean = new UserInfoBean();
        view.findViewById(R.id.tv_gender_male).setOnClickListener(new EditProfileUserInfoListener(this, dialog, bean));
        view.findViewById(R.id.tv_gender_female).setOnClickListener(new EditProfileUserInfoActionListener(this, dialog, bean));
        view.findViewById(R.id.tv_gender_other).setOnClickListener(new EditProfileUserInfoSaveListener(this, dialog, bean));
        view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new EditProfileDialogClickListener(dialog));
    }

    void showBirthdayDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_edit_birthday, null);
        Dialog dialog = showSheet(view);
        DatePicker picker = view.findViewById(R.id.dp_birthday);
        // Birthdays in the future cannot be picked.
        picker.setMaxDate(System.currentTimeMillis());
        view.findViewById(R.id.tv_birthday_confirm).setOnClickListener(new EditProfileDatePickerClickListener(this, picker, dialog));
        view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new EditProfileDialogClickListener(dialog));
    }

    public static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    public void onBackClick(View v) {
        finish();
    }

    public void onCameraChosen(Dialog dialog, View v) {
        dialog.dismiss();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    public void onPhotoChosen(Dialog dialog, View v) {
        dialog.dismiss();
        VeeuIntentMaker.pickImage(this, REQUEST_PHOTO);
    }

    public void onMaleGenderSelected(Dialog dialog, UserInfoBean bean, View v) {
        saveGender(dialog, bean, "male");
    }

    public void onFemaleGenderSelected(Dialog dialog, UserInfoBean bean, View v) {
        saveGender(dialog, bean, "female");
    }

    public void onOtherGenderSelected(Dialog dialog, UserInfoBean bean, View v) {
        saveGender(dialog, bean, "other");
    }

    private void saveGender(Dialog dialog, UserInfoBean bean, String gender) {
        dialog.dismiss();
        bean.setGender(gender);
        update(bean);
    }

    public void onDateConfirmed(DatePicker picker, Dialog dialog, View v) {
        dialog.dismiss();
        UserInfoBean bean = new UserInfoBean();
        // DatePicker months are 0-based, so January (0) is written as 01. The result is
        // zero-padded yyyy-MM-dd in US digits.
        bean.setBirthday(String.format(Locale.US, "%04d-%02d-%02d", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth()));
        update(bean);
    }

    /** Sends the changed fields, then reloads the host user so every screen shows the change. */
    void update(UserInfoBean bean) {
        // The network is checked before showLoading, so an offline tap never leaves a spinner up.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.show(this, getString(R.string.no_internet_connection));
            return;
        }
        showLoading();
        VeeuApiService.updateUserInfo(bean, new Callback<UserInfoBean>() {
            @Override
            public void onResponse(Call<UserInfoBean> call, Response<UserInfoBean> response) {
                if (response.isSuccessful()) {
                    // After a successful change the screen shows what the server returns, not the
                    // local bean.
                    reloadHostUser();
                } else {
                    onUpdateFailed();
                }
            }

            @Override
            public void onFailure(Call<UserInfoBean> call, Throwable t) {
                onUpdateFailed();
            }
        }, PreferenceStore.getInstance().getAccessToken());
    }

    private void reloadHostUser() {
        VeeuApiService.getHostUser(new Callback<VeeuUserBean>() {
            @Override
            public void onResponse(Call<VeeuUserBean> call, Response<VeeuUserBean> response) {
                // The stored user is replaced only when the answer carries one, but the view is
                // refreshed either way.
                if (response.isSuccessful() && response.body() != null && response.body().getUser() != null) {
                    FeedsLoginManager.storeUserInfo(response.body());
                }
                hideLoading();
                if (!isFinishing()) {
                    showUser();
                }
            }

            @Override
            public void onFailure(Call<VeeuUserBean> call, Throwable t) {
                // The change itself already succeeded, so a failed reload only hides the spinner.
                hideLoading();
            }
        });
    }

    private void onUpdateFailed() {
        hideLoading();
        if (!isFinishing()) {
            ToastUtil.show(this, getString(R.string.veeu_request_time_out));
        }
    }

    private void showLoading() {
        // A fresh dialog is made for each request.
        loadingDialog = new LoadingDialog();
        loadingDialog.show(this);
    }

    private void hideLoading() {
        // No dismiss is attempted once the activity is finishing.
        if (loadingDialog != null && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    /** Square crop of the picked or shot picture, then upload as the avatar. */
    private void crop(Uri source) {
        File target = UploadUtil.createImageFile(this);
        if (source == null || target == null) {
            return;
        }
        // A 1:1 crop. Its result comes back to onActivityResult as ImageCropper.REQUEST_CROP.
        ImageCropper.of(source, Uri.fromFile(target)).withAspectRatio(1F, 1F).start(this);
    }

    /** The camera hands back a small picture; it is written to a file to be cropped. */
    private void saveCameraPicture(Bitmap picture) {
        File file = UploadUtil.createImageFile(this);
        if (picture == null || file == null) {
            return;
        }
        // Saved as JPEG at quality 90. If the write fails, the picture is dropped without a
        // message.
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return;
        }
        crop(Uri.fromFile(file));
    }

    private void uploadAvatar(String path) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtil.show(this, getString(R.string.no_internet_connection));
            return;
        }
        showLoading();
        // The avatar is sent with the current nickname and the "login_profile_picture" type. On
        // success the returned user replaces the stored one.
        UploadUtil.upload(path, getHostUserProfile().getNickname(), "login_profile_picture", new UploadUtil.TransferCallback() {
            @Override
            public void onTransferFinish(VeeuUserBean veeuUserBean) {
                if (veeuUserBean != null && veeuUserBean.getUser() != null) {
                    FeedsLoginManager.storeUserInfo(veeuUserBean);
                }
                hideLoading();
                if (!isFinishing()) {
                    showUser();
                }
            }

            @Override
            public void onTransferError() {
                onUpdateFailed();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. This also covers EditTextActivity closing on unchanged
        // text, which sets no result, so nothing is sent then.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_NICKNAME || requestCode == REQUEST_SIGNATURE) {
            UserInfoBean bean = new UserInfoBean();
            // The text comes back trimmed. It may be empty for the signature.
            String text = data.getStringExtra("EXTRA_EDIT_TEXT_RESULT");
            if (requestCode == REQUEST_NICKNAME) {
                bean.setNickname(text);
            } else {
                bean.setPersonalized_signature(text);
            }
            update(bean);
        } else if (requestCode == REQUEST_VEEU_ID) {
            // EditVeeuIdActivity has already saved the new ID, so only a reload is needed and its
            // result extra is not read.
            reloadHostUser();
        } else if (requestCode == REQUEST_CAMERA && data != null && data.getExtras() != null) {
            // Without EXTRA_OUTPUT, ACTION_IMAGE_CAPTURE returns only a small bitmap in the "data"
            // extra.
            saveCameraPicture((Bitmap) data.getExtras().get("data"));
        } else if (requestCode == REQUEST_PHOTO && data != null) {
            crop(data.getData());
        } else if (requestCode == ImageCropper.REQUEST_CROP && data != null) {
            Uri output = ImageCropper.getOutputUri(data);
            // Only a cropped file with a path is uploaded.
            if (output != null && !TextUtils.isEmpty(output.getPath())) {
                uploadAvatar(output.getPath());
            }
        }
    }
}
