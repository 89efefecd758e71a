/*
 * Lists the groups the user belongs to, using BaseListActivity for refresh and for the
 * RecyclerView setup through getAdapter and getLayoutManager. getList asks for the first page, and
 * userMyCluster replaces the list with the response. Tapping a group opens the owner detail screen
 * or the member detail screen, chosen by isIsMine, and passes the group as "data". The create
 * button opens CreateGroupActivity. A receiver for the "update" action, registered in onStart and
 * removed in onDestroy, reloads the list.
 */
package com.garvonor.sjgl.timemanagement.ui.relation.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.activity.BaseListActivity;
import com.garvonor.sjgl.timemanagement.bean.BaseModel;
import com.garvonor.sjgl.timemanagement.bean.MyGroupBean;

import java.util.ArrayList;

/**
 * 我的群
 *
 */

public class MyGroupActivity extends BaseListActivity {
    /**
     * Broadcast action that makes this screen reload its groups.
     */
    public static final String UPDATA = "update";
    private ArrayList<MyGroupBean.ListBean> list = new ArrayList<>();
    private BaseQuickAdapter<MyGroupBean.ListBean, BaseViewHolder> baseQuickAdapter;
    private MyBroadCastReceiver myBroadCastReceiver;

    @Override
    protected void clickBack() {
        super.clickBack();
        finish();
    }

    @Override
    protected void initView() {
        // The create button is the only view given this activity as click listener, so onClick
        // does not check ids.
        findViewById(R.id.createGroup).setOnClickListener(this);
        findTopBar();
        findRefresh();
        setTopTitle("我的群");
        onrefresh();
    }

    @Override
    protected void getList() {
        mPresenter.userMyCluster(1, 10);
    }

    @Override
    public void userMyCluster(BaseModel baseModel) {
        if (baseModel.getCode() == 200) {
            MyGroupBean myGroupBean = (MyGroupBean) baseModel.getData();
            // Clearing first makes a reload replace the rows instead of adding to them.
            list.clear();
            list.addAll(myGroupBean.getList());
            // Depends on getAdapter having already created baseQuickAdapter over this same list.
            baseQuickAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        baseQuickAdapter = new BaseQuickAdapter<MyGroupBean.ListBean, BaseViewHolder>(R.layout.item_mygroup_item, list) {

            @Override
            protected void convert(BaseViewHolder baseViewHolder, MyGroupBean.ListBean item) {
                baseViewHolder.setText(R.id.name, item.getName());
            }
        };
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent;

                // Groups the user owns go to GroupParticularsActivity, where members can be
                // deleted; other groups go to the member view, which offers leaving.
                if (list.get(position).isIsMine()) {
                    intent = new Intent(MyGroupActivity.this, GroupParticularsActivity.class);

                } else {
                    intent = new Intent(MyGroupActivity.this, GroupParticularsChengYuanActivity.class);

                }
                // The item goes in as a Serializable; both detail screens read it back with
                // getSerializableExtra("data").
                intent.putExtra("data", list.get(position));
                startActivity(intent);
            }
        });
        return baseQuickAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_group;
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(activity, CreateGroupActivity.class));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The null check stops repeated onStart calls from registering a second receiver; it stays
        // registered until onDestroy.
        if (myBroadCastReceiver == null) {
            myBroadCastReceiver = new MyBroadCastReceiver();
            registerReceiver(myBroadCastReceiver, new IntentFilter(UPDATA));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (myBroadCastReceiver != null) {
            unregisterReceiver(myBroadCastReceiver);
            myBroadCastReceiver = null;
        }
    }

    private class MyBroadCastReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            // Sends the same page-1 request as a refresh, and userMyCluster then replaces the
            // list.
            getList();
        }
    }
}
