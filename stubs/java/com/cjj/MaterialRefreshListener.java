// Stand-in for MaterialRefreshLayout's listener (com.cjj): what the layout calls when the user pulls.
package com.cjj;

public abstract class MaterialRefreshListener {

    /** The list was pulled down past the threshold and released: reload it. */
    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    /** The list was pulled up at its end (load more enabled): fetch the next page. */
    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }
}
