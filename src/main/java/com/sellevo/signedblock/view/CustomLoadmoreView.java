package com.sellevo.signedblock.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.sellevo.signedblock.R;

/**
 * List footer for paging: a loading row, a tap-to-retry row and a no-more row.
 */
public class CustomLoadmoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        // The layout must contain views with all three ids returned below.
        return R.layout.view_custom_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
