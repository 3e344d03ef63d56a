/*
 * A ViewModel facade that forwards every call to the shared PostBeanRepository from getIns() and
 * keeps no state of its own, so all its instances see the same data. Its two setters drop null
 * input or input with an empty id before it reaches the repository.
 */
package com.daltedex.veeu.network.datasync;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.daltedex.veeu.network.bean.PickInfo;
import com.daltedex.veeu.network.bean.VeeuPostBean;

import java.util.HashMap;

import unnamed.Logger;
import android.arch.lifecycle.MediatorLiveData;

public class PostBeanViewModel extends AndroidViewModel {

    public PostBeanViewModel(@NonNull Application application) {
        super(application);
    }

    public void setPostBean(VeeuPostBean postBean) {
        Logger.log(PostBeanViewModel.class, "setPostBean  = [%s]", postBean);
        // The repository only rejects a null post, so this check is what keeps posts with an empty
        // doc id out of the shared map.
        if (postBean != null && !TextUtils.isEmpty(postBean.getDoc_id())) {
            PostBeanRepository.getIns().setPostBean(postBean);
        }
    }

    public void setUserInfo(PickInfo.User userInfo) {
        Logger.log(PostBeanViewModel.class, "setUserInfo = [%s]", userInfo);
        // Likewise filters out users whose id is empty, which the repository itself would store.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUser_id())) {
            PostBeanRepository.getIns().setUserInfo(userInfo);
        }
    }

    public VeeuPostBean getDocById(String docId) {
        return PostBeanRepository.getIns().getDocById(docId);
    }

    /**
     * Returns the shared merger, so each observer receives one-key maps and must look for
     * DOCS_INFO, COMMENTS_INFO or LOGIN_OPTION.
     */
    public MediatorLiveData<HashMap<String, Object>> getDataSource() {
        return PostBeanRepository.getIns().getDataSource();
    }

    public PickInfo.User getUserByUserId(String userId) {
        return PostBeanRepository.getIns().getUserInfoByUserId(userId);
    }
}
