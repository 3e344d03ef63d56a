/*
 * Callback that receives the clicked feed item together with its position.
 */
package com.daltedex.veeu.feeds.view.items;

public interface OnItemClickObserver {
    void onItemClickAt(FeedsBaseItem feedsBaseItem, int pos);
}
