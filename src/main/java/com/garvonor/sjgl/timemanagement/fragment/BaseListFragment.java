/*
 * List fragment base that wires a TwinklingRefreshLayout and RecyclerView, found by id, to a
 * subclass adapter and layout manager, and pages data through PAGE. Pull-down resets PAGE to 1 and
 * pull-up advances it, and both call getList, which subclasses override to fetch a page. The
 * refresh animation closes through the presenter's progress callbacks, and PAGE decides whether
 * the header or the footer is finished.
 */
package com.garvonor.sjgl.timemanagement.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.utils.ToastUtils;
import com.garvonor.sjgl.timemanagement.view.LoadMoreView;
import com.garvonor.sjgl.timemanagement.view.PullDownView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public abstract class BaseListFragment extends MVPFragment {

    protected ImageView nore_icon;
    protected RecyclerView recycle;

    /**
     * Call after the view is inflated, e.g. from initViews, because findView returns null before
     * that; the layout must contain refreshLayout, recycle and nore_icon.
     */
    protected void findRefresh() {
        refresh = findView(R.id.refreshLayout);
        recycle = findView(R.id.recycle);
        nore_icon = findView(R.id.nore_icon);
        recycle.setLayoutManager(getLayoutManager());
        recycle.setAdapter(getAdapter());

        refresh.setHeaderView(new PullDownView(activity));
        refresh.setBottomView(new LoadMoreView(activity));
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                onfefresh();
            }


            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                onLoadmore();
            }
        });
    }

    protected TwinklingRefreshLayout refresh;

    protected abstract RecyclerView.Adapter getAdapter();

    protected abstract RecyclerView.LayoutManager getLayoutManager();

    protected void setNoRefresh() {
        if (refresh != null) {
            refresh.setEnableLoadmore(false);
            refresh.setEnableRefresh(false);
        }
    }

    protected void startRefresh() {
        if (refresh != null) {
            refresh.startRefresh();
        }
    }

    /**
     * Only acts on the first page, so an empty later page does not show the empty-state icon.
     */
    protected void setGone(boolean isShow) {
        if (nore_icon != null && PAGE == 1) {
            if (isShow)
                nore_icon.setVisibility(View.VISIBLE);
            else
                nore_icon.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgress() {
        super.showProgress();
        closeRefresh();
    }

    @Override
    public void hideProgress(String msg) {
        super.hideProgress(msg);
        closeRefresh();
    }

    protected void getList() {

    }

    /**
     * With pages 3 and PAGE 3, a pull-up makes PAGE 4, which exceeds pages, so the footer is
     * closed and a no-data toast is shown instead of fetching.
     */
    protected void onLoadmore() {
        PAGE++;
        if (PAGE > pages) {
            closeRefresh();
            ToastUtils.showNoData(activity);
        } else
            getList();
    }

    protected void onfefresh() {
        PAGE = 1;
        getList();
    }

    /**
     * PAGE 1 means a pull-down is running; any other value means a load-more.
     */
    protected void closeRefresh() {

        if (refresh != null) {
            if (PAGE == 1) {
                refresh.finishRefreshing();
            } else {

                refresh.finishLoadmore();

            }
        }
    }


}
