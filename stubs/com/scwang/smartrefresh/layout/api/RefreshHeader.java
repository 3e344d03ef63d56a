// Stand-in for SmartRefreshLayout's header API: a view inside the layout, told when a refresh starts and ends.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
    void onRefreshStarted();

    void onRefreshFinished();
}
