/*
 * Asks the user to pick an age range after gender has been chosen, then submits gender and age
 * bounds as a profile and closes the hosting activity. The six age selectors are registered with
 * the inherited selectorGroup. Selecting one marks the finish button selected, which onClick
 * treats as the signal that submission is allowed. uploadUserInfo turns the chosen selector's tag
 * into min and max ages, shows a spinning loading dialog, records an analytics event and posts the
 * profile. Both callbacks dismiss the dialog and finish the activity if it is still alive, and
 * both record the result.
 */
package com.daltedex.veeu.main.userinfo;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.ProfileBean;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;
import com.daltedex.veeu.util.AnimationUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ActivityUtils;
import unnamed.Logger;
import unnamed.ToastUtils;
import unnamed.ViewNavUtil;

import veeu.watch.funny.video.vlog.moment.R;

public class AgeFragment extends UserInfoFragment implements View.OnClickListener,
        Selector.OnSelectorStateListener {

    private Dialog loadingDialog;

    private String gender;

    private View finishView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.age_fragment, null);
        initView(view);
        return view;
    }

    /**
     * The dialog is created once and reused, but a new loading view is inflated and set on every
     * call, so the spin animation starts on a freshly attached view.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(getContext(), com.daltedex.veeu.sdk.R.style.TransparentDialog);
        }
        View loadingView = LayoutInflater.from(getContext()).inflate(com.daltedex.veeu.others.R.layout.veeu_dialog_loading, null);
        loadingDialog.setContentView(loadingView);
        // Touches outside the dialog do not close it while the request runs.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();

        View ivLoadingView = loadingView.findViewById(com.daltedex.veeu.others.R.id.iv_loading_view);
        AnimationUtil.startSpin(ivLoadingView);
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    private void initView(View rootView) {

        finishView = rootView.findViewById(R.id.iv_finish);
        finishView.setOnClickListener(this);

        View backView = rootView.findViewById(R.id.iv_back);
        backView.setOnClickListener(this);

        Selector age_0_18 = rootView.findViewById(R.id.selector_0_18);
        age_0_18.setOnSelectorStateListener(this);

        Selector age_18_24 = rootView.findViewById(R.id.selector_18_24);
        age_18_24.setOnSelectorStateListener(this);

        Selector age_25_34 = rootView.findViewById(R.id.selector_25_34);
        age_25_34.setOnSelectorStateListener(this);

        Selector age_35_44 = rootView.findViewById(R.id.selector_35_44);
        age_35_44.setOnSelectorStateListener(this);

        Selector age_45_54 = rootView.findViewById(R.id.selector_45_54);
        age_45_54.setOnSelectorStateListener(this);

        Selector age_55 = rootView.findViewById(R.id.selector_55);
        age_55.setOnSelectorStateListener(this);

        selectorGroup.addSelector(age_0_18);
        selectorGroup.addSelector(age_18_24);
        selectorGroup.addSelector(age_25_34);
        selectorGroup.addSelector(age_35_44);
        selectorGroup.addSelector(age_45_54);
        selectorGroup.addSelector(age_55);

        // Arguments are required: a missing bundle throws here. A missing gender leaves the field
        // null, which shows the male icon and is passed as null into the profile.
        Bundle bundle = getArguments();
        gender = bundle.getString("gender");

        ImageView ivSelector = rootView.findViewById(R.id.iv_selector);
        // Only an exact match with the female tag string picks the female icon; any other value,
        // including null, gets the male one.
        if (getResources().getString(R.string.tag_female).equals(gender)) {
            ivSelector.setImageResource(R.drawable.user_portrait_gender_female_small);
        } else {
            ivSelector.setImageResource(R.drawable.user_portrait_gender_male_small);
        }
    }

    @Override
    protected void onSaveState(Bundle states) {
        super.onSaveState(states);
        Logger.debug("tuserinfo", "AgeFragment.onSaveState()   state = %s", states.toString());
    }

    @Override
    protected boolean onRestoreState(Bundle savedState) {
        boolean restore = super.onRestoreState(savedState);
        // A restored selection is already chosen, so the finish button is re-enabled to let it be
        // submitted without choosing again.
        if (restore) {
            finishView.setSelected(true);
        }
        Logger.debug("tuserinfo", "AgeFragment.onRestoreState()  state = %s", savedState.toString());
        return restore;
    }

    @Override
    public void onStateChange(Selector source, boolean newState) {
        if (newState) {
            // A selector turning on becomes the group's selection and enables finish. Any selector
            // turning off disables finish until another is chosen.
            selectorGroup.setSelected(source);
            finishView.setSelected(true);
        } else {
            finishView.setSelected(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                VeeuApplicationTracker.getIns().clickBackToLastPage(getClass().getName(), System.currentTimeMillis());
                ViewNavUtil.findNavController(v).navigateUp();
                break;
            case R.id.iv_finish:
                // The selected state of the finish view doubles as an enabled flag, so taps before
                // an age is chosen do nothing.
                if (finishView.isSelected()) {
                    uploadUserInfo();
                }
                break;
            default:
                break;
        }
    }

    private void uploadUserInfo() {
        Selector selector = selectorGroup.getSelected();
        if (selector == null) {
            Logger.debug("tuserinfo", "AgeFragment.uploadUserInfo() selector is null");
            return;
        }

        String tag = selector.getTag();
        if (TextUtils.isEmpty(tag)) {
            Logger.debug("tuserinfo", "AgeFragment.uploadUserInfo() tag is null");
            return;
        }

        // Tags hold the bounds as comma-separated integers. "18,24" gives min 18 and max 24, a
        // single value such as "55" sets only the min, and "," splits to an empty array, so
        // neither is set.
        String[] ages = tag.split(",");
        Logger.debug("tuserinfo", "AgeFragment.uploadUserInfo() tag=%s", tag);

        final ProfileBean profileBean = new ProfileBean();
        profileBean.setGender(gender);
        if (ages.length > 0) {
            // Integer.valueOf throws NumberFormatException for a non-numeric part, which ends the
            // upload before the dialog is shown.
            profileBean.setMin_age(Integer.valueOf(ages[0]));
            Logger.debug("tuserinfo", "AgeFragment.uploadUserInfo() min age=%s", ages[0]);
        }

        if (ages.length > 1) {
            profileBean.setMax_age(Integer.valueOf(ages[1]));
            Logger.debug("tuserinfo", "AgeFragment.uploadUserInfo() max age=%s", ages[1]);
        }

        Logger.debug("tuserinfo", "AgeFragment.uploadUserInfo() profileBean = %s", profileBean.toString());
        showLoadingDialog();
        // The age-selection event is logged before the request is sent, so it is recorded whatever
        // the outcome.
        selectPortraitAgeUsage(profileBean);
        VeeuApiService.postProfile(profileBean, new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // UI work is skipped if the activity is gone by the time the response arrives, but
                // the result event below is still recorded.
                if (ActivityUtils.isAlive(getActivity())) {
                    dismissLoadingDialog();
                    if (response.isSuccessful()) {
                        ToastUtils.show(getActivity(), getResources().getString(com.daltedex.veeu.sdk.R.string.userinfo_thanks_participation));
                    }
                    // The activity is finished on any response, successful or not; only a
                    // successful one shows the thank-you toast.
                    getActivity().finish();
                }
                // Success is recorded as "success"; any other status records the response's string
                // form.
                if (response.isSuccessful())
                    portraitResultUsage(profileBean, "success");
                else
                    portraitResultUsage(profileBean, response.toString());

                Logger.debug("tuserinfo", "AgeFragment.onResponse() postProfile successfully");
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (ActivityUtils.isAlive(getActivity())) {
                    dismissLoadingDialog();
                    // A network failure also closes the activity, without a toast, and logs the
                    // throwable's text as the result.
                    getActivity().finish();
                }

                Logger.debug("tuserinfo", "AgeFragment.onFailure()  postProfile failed");
                portraitResultUsage(profileBean, t.toString());
            }
        });
    }

    private void selectPortraitAgeUsage(ProfileBean bean) {
        EventLog.UserInfo userInfo = new EventLog.UserInfo();
        userInfo.gender = bean.getGender();
        int minAge = bean.getMin_age();
        // Maps the minimum age to the upper end of its range for the event. A "25,34" tag gives
        // min 25 and reports 34, and any min not listed here, such as 55, reports 99.
        if (minAge == 0) {
            userInfo.age = 17;
        } else if (minAge == 18) {
            userInfo.age = 24;
        } else if (minAge == 25) {
            userInfo.age = 34;
        } else if (minAge == 35) {
            userInfo.age = 44;
        } else if (minAge == 45) {
            userInfo.age = 54;
        } else {
            userInfo.age = 99;
        }
        VeeuApplicationTracker.getIns().selectPortraitAgeNext(getClass().getName(), userInfo, System.currentTimeMillis());
    }

    private void portraitResultUsage(ProfileBean bean, String portraitResult) {
        EventLog.UserInfo userInfo = new EventLog.UserInfo();
        userInfo.gender = bean.getGender();
        // Unlike the selection event, the result event reports the raw minimum age rather than the
        // range's upper bound.
        userInfo.age = bean.getMin_age();
        userInfo.portrait_result = portraitResult;
        VeeuApplicationTracker.getIns().portraitResult(getClass().getName(), userInfo, System.currentTimeMillis());
    }
}
