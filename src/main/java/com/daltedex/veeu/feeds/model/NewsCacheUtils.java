/*
 * Builds a cache key from a request item's feeds type and id, e.g. type T and id 7 give
 * "feedstype=T,id=7".
 */
package com.daltedex.veeu.feeds.model;

import com.daltedex.veeu.feeds.view.items.RequestItem;

public class NewsCacheUtils {

    public static String requestItemToNewsCacheKey(RequestItem requestItem) {
        StringBuilder sb = new StringBuilder();
        sb.append("feedstype=").append(requestItem.getFeedsType());
        sb.append(",id=").append(requestItem.getId());
        return sb.toString();
    }

}
