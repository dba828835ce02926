/*
 * Helpers that keep a BaseQuickAdapter's list, load-more state and empty view in step with paged
 * results. refreshData merges one page into the adapter's own data list. On page 1 it replaces the
 * list; on later pages it appends and decides whether load-more stays on. The empty-view helpers
 * act only on page 1: they build and attach an empty view the first time, and on later calls they
 * only make that view visible again. The first view attached therefore stays until something else
 * replaces it.
 */
package com.sellevo.signedblock.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevo.signedblock.R;

import java.util.List;

public class AdapterUtils {
    private static String TAG = AdapterUtils.class.getSimpleName();

    /**
     * 刷新list
     *
     * @param ada
     * @param arrayList
     * @param pageSize  : 一页最大长度
     * @param index     : 当前第几页
     */
    public static void refreshData(BaseQuickAdapter ada, List arrayList, int pageSize, int index) {
        // A null page counts as zero items, so page 1 then just clears the list and later pages
        // add nothing.
        int listSize = 0;
        if (arrayList != null)
            listSize = arrayList.size();
        // This is the adapter's live list, not a copy, so every clear and add below changes what
        // the adapter shows.
        List dataAll = ada.getData();
        if (index == 1) {//大于一，是上啦加载更多
            dataAll.clear();
            if (listSize != 0) {
                dataAll.addAll(arrayList);
            }
            // Hands the same, now refilled list back through setNewData so the adapter resets and
            // redraws from it.
            ada.setNewData(ada.getData());
            // A short first page means there is nothing more to load, e.g. pageSize 20 with 7
            // items turns load-more off, while exactly 20 items keep it on.
            if (listSize < pageSize) {
                //第一页如果不够一页就不显示没有更多数据布局
                ada.setEnableLoadMore(false);
                Logger.d(TAG, "loadMoreComplete  ssss");
            } else {
                ada.setEnableLoadMore(true);
                Logger.d(TAG, "loadMoreComplete  ssss2");
            }
        } else {
            try {
                // This is the size before this page is merged; the earlier pages should have
                // filled exactly (index - 1) * pageSize rows.
                int oldSize = dataAll.size();
                // The pending load-more is ended in every later-page case, including an empty
                // result.
                ada.loadMoreComplete();
                Logger.d(TAG, "loadMoreComplete" + oldSize);
                // Equal means no rows were removed locally since the earlier pages loaded, e.g.
                // pageSize 10, index 3, oldSize 20, so the whole page is appended.
                if (oldSize == (index - 1) * pageSize) {
                    //没有上拉过，数据正常
                    if (listSize == 0 || listSize < pageSize) {
                        ada.loadMoreEnd();
                    }
                    if (listSize == 0) {
                        // Returning here still runs the finally block, so the adapter is notified
                        // either way.
                        return;
                    }
                    dataAll.addAll(arrayList);
                } else {
                    Logger.d(TAG, "loadMoreComplete2" + oldSize);
                    // This is the number of rows still missing to reach index * pageSize. Example:
                    // pageSize 10, index 3, oldSize 25 gives 5, so only the first 5 fetched items
                    // are appended. A value of zero or less (oldSize 30 or more) adds nothing.
                    int isProductId = index * pageSize - oldSize;
                    //上拉了，中间被删减了
                    if (isProductId > 0) {
                        if (listSize > 0) {
                            //用新的数据补丁旧的list后面
                            for (int i = 0; i < isProductId && i < listSize; i++) {
                                Logger.d(TAG, "删除了数据，从获取到的数据当中补上:" + i);
                                dataAll.add(arrayList.get(i));
                            }
                        } else {
                            // An empty page while rows are still missing means there is nothing
                            // more to fetch, so load-more is ended.
                            ada.loadMoreEnd();
                        }
                    }
                }
            } finally {
                // Runs on every later-page path, including the early return and any exception, so
                // each list change reaches the view.
                ada.notifyDataSetChanged();
            }
        }
    }

    /**
     * Inflates the layout resource as a full-width, wrap-height view, then attaches it through the
     * View overload, which applies the page-1 rules.
     */
    public static void setEmptyView(Context context, BaseQuickAdapter ada, int pageIndex, int emptyView) {
        if (context == null) {
            return;
        }
        View emptyDataView = View.inflate(context, emptyView, null);
        emptyDataView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setEmptyView(context, ada, pageIndex, emptyDataView);
    }

    public static void setEmptyViewListLayout(Context context, BaseQuickAdapter ada, int pageIndex, int emptyView) {
        if (context == null) {
            return;
        }
        // Only the first page decides the empty view; later pages leave it as it is.
        if (pageIndex == 1) {
            // An empty view that is already attached is never rebuilt, so a different emptyView id
            // on a later call is ignored and the old view is only made visible again.
            if (ada.getEmptyView() == null) {
                View emptyDataView = ViewUtils.getEmptyListView(context, emptyView);
                ada.setEmptyView(emptyDataView);
            } else if (ada.getEmptyView().getVisibility() != View.VISIBLE) {
                ada.getEmptyView().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Follows the same page-1 rules, building the view from two resource ids and an empty
     * description.
     */
    public static void setEmptyViewListLayoutNew(Context context, BaseQuickAdapter ada, int pageIndex, int emptyView, int desEmptyView) {
        if (context == null) {
            return;
        }
        if (pageIndex == 1) {
            if (ada.getEmptyView() == null) {
                View emptyDataView = ViewUtils.getEmptyListView2(context, emptyView, desEmptyView, "");
                ada.setEmptyView(emptyDataView);
            } else if (ada.getEmptyView().getVisibility() != View.VISIBLE) {
                ada.getEmptyView().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Follows the same page-1 rules, building the view with 0, errorInfo and des. If an empty view
     * already exists it is only shown, so des does not reach it.
     */
    public static void setErrorViewListLayout(Context context, BaseQuickAdapter ada, int pageIndex, int errorInfo, String des) {
        if (context == null) {
            return;
        }
        if (pageIndex == 1) {
            if (ada.getEmptyView() == null) {
                View emptyDataView = ViewUtils.getEmptyListView2(context, 0, errorInfo, des);
                ada.setEmptyView(emptyDataView);
            } else if (ada.getEmptyView().getVisibility() != View.VISIBLE) {
                ada.getEmptyView().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Follows the same page-1 rules, using the contract empty view built from the resource id.
     */
    public static void setContractEmptyView(Context context, BaseQuickAdapter ada, int pageIndex, int emptyView) {
        if (context == null) {
            return;
        }
        if (pageIndex == 1) {
            if (ada.getEmptyView() == null) {
                View emptyDataView = ViewUtils.getEmptyContractView(context, emptyView);
                ada.setEmptyView(emptyDataView);
            } else if (ada.getEmptyView().getVisibility() != View.VISIBLE) {
                ada.getEmptyView().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Here emptyView is a string resource id, shown as the text of the simple empty layout, not a
     * layout id.
     */
    public static void setSimpleEmptyView(Context context, BaseQuickAdapter ada, int pageIndex, int emptyView) {
        if (context == null) {
            return;
        }
        if (pageIndex == 1) {
            if (ada.getEmptyView() == null) {
                View emptyDataView = View.inflate(context, R.layout.view_empty_simple, null);
                emptyDataView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ((TextView) emptyDataView.findViewById(R.id.empty_simple_tv)).setText(context.getString(emptyView));
                ada.setEmptyView(emptyDataView);
            } else if (ada.getEmptyView().getVisibility() != View.VISIBLE) {
                ada.getEmptyView().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Attaches a caller-built view under the page-1 rules; the Context is only checked for null.
     */
    public static void setEmptyView(Context context, BaseQuickAdapter ada, int pageIndex, View emptyView) {
        if (context == null) {
            return;
        }
        if (pageIndex == 1) {
            if (ada.getEmptyView() == null) {
                ada.setEmptyView(emptyView);
            } else if (ada.getEmptyView().getVisibility() != View.VISIBLE) {
                ada.getEmptyView().setVisibility(View.VISIBLE);
            }
        }
    }
}
