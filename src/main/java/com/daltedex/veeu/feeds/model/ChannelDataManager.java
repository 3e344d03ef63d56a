/*
 * Caches the main-list channel id in preferences and refreshes it from the network no more than
 * once per 12 hours. tryCacheChannelsFromNetwork checks the config, connectivity and cache age,
 * clears the stored id, then fetches the channel list either at once or through the host's
 * callback. A successful response stamps the cache time and stores the first channel's id, which
 * getChannelId later reads with a fallback supplied by the caller.
 */
package com.daltedex.veeu.feeds.model;

import android.text.TextUtils;

import com.daltedex.veeu.network.VeeuApiService;
import com.daltedex.veeu.network.bean.CategoryBean;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.AccountSession;
import unnamed.ConfigLoader;
import unnamed.FetchCallback;
import unnamed.Logger;
import unnamed.NetworkUtil;
import unnamed.PreferenceStore;

public class ChannelDataManager {
    private static final String TAG = "ChannelDataManager";
    private static final String KEY_MAINLIST_CHANNEL_ID = "mainlist_channel_id";
    private static final String KEY_MAINLIST_CHANNEL_UPDATE_TIMESTAMP = "mainlist_channel_update_timestamp";

    private ChannelDataManager() {
    }

    public static ChannelDataManager getInstance() {
        return ChannelDataManager.SingletonHolder.INSTANCE;
    }

    public String getChannelId(String default_channel) {
        // Falls back to default_channel whenever no id is stored.
        String result = PreferenceStore.getInstance().getString(KEY_MAINLIST_CHANNEL_ID, default_channel);
        Logger.debug(TAG, "getChannelId --> result = [%s]", result);
        return result;
    }

    public void tryCacheChannelsFromNetwork() {
        final String channels_name = ConfigLoader.getConfig() != null ? ConfigLoader.getConfig().getChannels_name() : null;
        if (TextUtils.isEmpty(channels_name) || !NetworkUtil.isNetworkAvailable(AccountSession.getContext())) {
            Logger.debug(TAG, "tryCacheChannelsFromNetwork --> channels_name is null or network error!!!");
            return;
        }

        // The difference is absolute, so a stored time in the future also counts as recent. A time
        // never saved reads as 0, which gives a difference equal to the current epoch time and so
        // forces a refresh.
        final long diffence = Math.abs(System.currentTimeMillis() - getCacheTime());
        Logger.debug(TAG, "tryCacheChannelsFromNetwork --> difference is " + diffence);
        // True means the cache is fresh: a save 5 hours ago gives 18,000,000 ms, which is at most
        // 43,200,000 ms, so the method returns without fetching.
        final boolean cacheIsNull = diffence <= TimeUnit.HOURS.toMillis(12);
        if (cacheIsNull || VeeuApiService.isCNtoken()) {
            return;
        }

        // The id is removed before the request is made, so if the fetch fails or returns no
        // channels, getChannelId keeps returning the default.
        clearCache();

        FetchCallback fetchCallback = new FetchCallback() {
            @Override
            public void onFetchSuccess(String s) {
                realFetchData(channels_name);
            }
        };
        boolean res = false;
        // realFetchData runs when requestAd returns true and also whenever the callback's
        // onFetchSuccess is invoked; with no host, neither path starts from here.
        if (AccountSession.getHost() != null) {
            res = AccountSession.getHost().requestAd(fetchCallback);
        }

        if (res) {
            realFetchData(channels_name);
        }
    }

    private void realFetchData(String channels_name) {
        VeeuApiService.getMainListChannels(channels_name, new Callback<CategoryBean>() {
            @Override
            public void onResponse(Call<CategoryBean> call, Response<CategoryBean> response) {
                Logger.debug(TAG, "tryCacheChannelsFromNetwork --> return code = [%s]", response.code());
                if (response.isSuccessful()) {
                    // The time is stamped on any successful response, even one with an empty
                    // channel list, so the next refresh waits 12 hours.
                    saveCacheTime();
                    CategoryBean body = response.body();
                    ArrayList<CategoryBean.Category> channels = body.getChannels();
                    if (channels.size() > 0) {
                        setChannelId(channels.get(0).channel_id);
                    }
                }
            }

            @Override
            public void onFailure(Call<CategoryBean> call, Throwable t) {
                // A failure leaves the cache time unchanged, so the next call tries again.
                Logger.debug(TAG, "tryCacheChannelsFromNetwork --> onFailure]");
            }
        });
    }

    private void saveCacheTime() {
        PreferenceStore.getInstance().putLong(KEY_MAINLIST_CHANNEL_UPDATE_TIMESTAMP, System.currentTimeMillis());
    }

    private long getCacheTime() {
        return PreferenceStore.getInstance().getLong(KEY_MAINLIST_CHANNEL_UPDATE_TIMESTAMP, 0);
    }

    private void clearCache() {
        PreferenceStore.getInstance().remove(KEY_MAINLIST_CHANNEL_ID);
    }

    private void setChannelId(String channel_id) {
        PreferenceStore.getInstance().putString(KEY_MAINLIST_CHANNEL_ID, channel_id);
    }

    /**
     * Holder idiom: INSTANCE is created when the JVM initializes this class on the first
     * getInstance call, and class initialization is thread-safe without locking.
     */
    static class SingletonHolder {
        private static final ChannelDataManager INSTANCE = new ChannelDataManager();

        private SingletonHolder() {
        }
    }

}
