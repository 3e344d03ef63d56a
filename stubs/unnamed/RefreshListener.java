// Stand-in for SmartRefreshLayout's refresh listener (library not served): told when a pull-to-refresh starts.
package unnamed;

public interface RefreshListener {
    void onRefresh(RefreshContainer refreshLayout);
}
