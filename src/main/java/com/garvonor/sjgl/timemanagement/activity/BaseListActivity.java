/*
 * Adds a pull-to-refresh RecyclerView to the MVP base. findRefresh binds refreshLayout, recycle
 * and nore_icon from the layout, and wires pull-down to onrefresh and load-more to onLoadmore.
 * Both reset or advance PAGE and then call getList, which subclasses override to request a page.
 * The progress callbacks also end the refresh animation, choosing which one from PAGE.
 */
package com.garvonor.sjgl.timemanagement.activity;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.utils.ToastUtils;
import com.garvonor.sjgl.timemanagement.view.LoadMoreView;
import com.garvonor.sjgl.timemanagement.view.PullDownView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public abstract class BaseListActivity extends MVPActivity {
    protected TwinklingRefreshLayout refresh;
    protected RecyclerView recycle;
    private ImageView nore_icon;
    protected void findRefresh() {
        refresh = findViewById(R.id.refreshLayout);
        recycle = findViewById(R.id.recycle);
        nore_icon = findViewById(R.id.nore_icon);
        // The layout manager and adapter come from the abstract getters. findRefresh must run
        // after setContentView, for example in initView, because recycle and refresh are
        // dereferenced here.
        recycle.setLayoutManager(getLayoutManager());
        recycle.setAdapter(getAdapter());
        refresh.setHeaderView(new PullDownView(activity));
        refresh.setBottomView(new LoadMoreView(activity));
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                onrefresh();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                onLoadmore();
            }
        });
    }

  protected  void setNoRefresh(int isDown){
       if (refresh!=null){
           // 1 disables pull-down, 2 disables load-more, and any other value, for example 0,
           // disables both.
           if (isDown==1){
               refresh.setEnableRefresh(false);
           }else if (isDown==2){
               refresh.setEnableLoadmore(false);
           }else {
               refresh.setEnableRefresh(false);
               refresh.setEnableLoadmore(false);
           }
       }
    }

    /**
     * 为recycelview 添加分割线
     */
    protected void setLine(){
        if (recycle!=null){
            recycle.addItemDecoration(new DividerItemDecoration(activity,DividerItemDecoration.VERTICAL));
        }
    }

    protected void setGone(boolean isShow) {
        // Acts only on the first page, so an empty later page does not show the empty-state icon
        // over rows already listed.
        if (nore_icon!=null&&PAGE==1){
            if (isShow){
                nore_icon.setVisibility(View.VISIBLE);
            }else {
                nore_icon.setVisibility(View.GONE);
            }
        }
    }

    protected void onLoadmore() {
        // Example: with pages 3 and PAGE 3, PAGE becomes 4, which is past pages, so the load-more
        // animation is closed and a no-data toast is shown instead of a request; PAGE stays 4.
        PAGE++;
        if (PAGE > pages) {
            closeRefresh();
            ToastUtils.showNoData(activity);
        } else {
            getList();
        }
    }

    protected void onrefresh() {
        PAGE = 1;
        getList();
    }
    @Override
    public void showProgress() {
        super.showProgress();
        // Ends the pull animation as the progress dialog appears, so only the dialog shows while
        // loading.
        closeRefresh();
    }

    @Override
    public void hideProgress(String result) {
        super.hideProgress(result);
       closeRefresh();
    }
    /**
     *  关闭刷新的方法
     */
    protected void closeRefresh(){
        if (refresh != null) {
            // PAGE 1 means a pull-down refresh is running, and any later page means a load-more.
            if (PAGE==1){
                refresh.finishRefreshing();
            }else {
                refresh.finishLoadmore();
            }
        }
    }

    protected abstract RecyclerView.LayoutManager getLayoutManager();

    protected abstract RecyclerView.Adapter getAdapter();

    protected  void getList(){

    }

}
