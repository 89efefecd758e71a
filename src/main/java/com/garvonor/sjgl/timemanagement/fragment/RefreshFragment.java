/*
 * Paged-refresh fragment base like the list variant, but the TwinklingRefreshLayout is handed in
 * through setFresfresh instead of looked up, so any layout can host it. Pull-down resets PAGE to
 * 1, pull-up advances it, and getList, overridden by subclasses, fetches the page. The progress
 * callbacks then close whichever refresh indicator PAGE points to.
 */
package com.garvonor.sjgl.timemanagement.fragment;

import android.view.View;
import android.widget.ImageView;

import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.utils.ToastUtils;
import com.garvonor.sjgl.timemanagement.view.LoadMoreView;
import com.garvonor.sjgl.timemanagement.view.PullDownView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public abstract class RefreshFragment extends MVPFragment {
    protected TwinklingRefreshLayout refresh;
    protected ImageView nore_icon;

    /**
     * Call after onCreateView, since nore_icon comes from findView, which returns null before the
     * view exists.
     */
    protected void setFresfresh(TwinklingRefreshLayout refreshLayout) {
        refresh = refreshLayout;
        nore_icon = findView(R.id.nore_icon);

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

    protected void setNoRefresh() {
        if (refresh != null) {
            refresh.setEnableLoadmore(false);
            refresh.setEnableRefresh(false);
        }
    }

    /**
     * Unlike setNoRefresh, this leaves pull-down working and turns off only pull-up paging.
     */
    protected void setNoLoad() {
        if (refresh != null) {
            refresh.setEnableLoadmore(false);

        }
    }


    protected void getList() {

    }

    /**
     * Past the last page, e.g. PAGE 2 with pages 1, this closes the footer and shows a toast
     * instead of calling getList.
     */
    protected void onLoadmore() {
        PAGE++;
        if (PAGE > pages) {
            closeRefresh();
            ToastUtils.showNoData(activity);
        } else
            getList();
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

    protected void onfefresh() {
        PAGE = 1;
        getList();
    }

    protected void closeRefresh() {

        if (refresh != null) {
            // PAGE 1 means the header is active after a pull-down; any other value means the
            // load-more footer.
            if (PAGE == 1) {
                refresh.finishRefreshing();
            } else {

                refresh.finishLoadmore();

            }
        }
    }

    protected void setGone(boolean isShow) {
        if (nore_icon != null && PAGE == 1) {
            if (isShow)
                nore_icon.setVisibility(View.VISIBLE);
            else
                nore_icon.setVisibility(View.GONE);
        }
    }
}
