/*
 * Gives MVP screens a pull-to-refresh layout that the subclass passes in, instead of a fixed id,
 * with paging like the list base: pull-down sets PAGE to 1 and load-more advances it, each then
 * calling getList. The progress callbacks also end the refresh or load-more animation, picked by
 * PAGE.
 */
package com.garvonor.sjgl.timemanagement.activity;

import android.view.View;
import android.widget.ImageView;

import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.utils.ToastUtils;
import com.garvonor.sjgl.timemanagement.view.LoadMoreView;
import com.garvonor.sjgl.timemanagement.view.PullDownView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public abstract class RefreshActivity extends MVPActivity {
    protected TwinklingRefreshLayout refresh;
    private ImageView nore_icon;

    protected void setFresfresh(TwinklingRefreshLayout refreshLayout) {
        refresh = refreshLayout;
        // nore_icon is looked up by id; if the layout has no such view, setGone does nothing.
        nore_icon = findViewById(R.id.nore_icon);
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
    /**
     * Turns off both gestures; setNoLoad turns off only load-more.
     */
    protected void setNoRefresh(){
        if (refresh!=null){
            refresh.setEnableLoadmore(false);
            refresh.setEnableRefresh(false);
        }
    }
    protected void setNoLoad(){
        if (refresh!=null){
            refresh.setEnableLoadmore(false);
        }
    }

    protected void onLoadmore() {
        PAGE++;
        // Past the last page, PAGE is left one above pages, and closeRefresh ends the load-more
        // animation because PAGE is not 1.
        if (PAGE > pages) {
            closeRefresh();
            ToastUtils.showNoData(activity);
        } else {
            getList();
        }
    }

    @Override
    public void showProgress() {
        super.showProgress();
        closeRefresh();
    }

    @Override
    public void hideProgress(String result) {
        super.hideProgress(result);
        closeRefresh();
    }

    protected void onfefresh() {
        PAGE = 1;
        getList();
    }
    protected void closeRefresh(){
        if (refresh != null) {
            // PAGE 1 means a pull-down is finishing, and any other page means a load-more.
            if (PAGE == 1) {
                refresh.finishRefreshing();
            } else {
                refresh.finishLoadmore();
            }
        }
    }
    protected void setGone(boolean isShow) {
        // Only the first page changes the empty icon, so later empty pages leave it as it was.
        if (nore_icon!=null&&PAGE==1){
            if (isShow){
                nore_icon.setVisibility(View.VISIBLE);
            }else {
                nore_icon.setVisibility(View.GONE);
            }
        }
    }

    protected void getList() {

    }
}
