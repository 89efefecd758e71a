/*
 * Fetches devices through the presenter's userMyDevice call and shows them as cards in
 * MyRelationAdapter, one per entry of the list field. getList issues the request, and the
 * userMyDevice callback either fills list and refreshes the adapter or switches to the empty state
 * through setGone. Card buttons open the add-child or add-parent screen with the card's device id,
 * and a header click opens MyGroupActivity.
 */
package com.garvonor.sjgl.timemanagement.ui.relation.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.bean.BaseModel;
import com.garvonor.sjgl.timemanagement.bean.DeviceBean;
import com.garvonor.sjgl.timemanagement.fragment.BaseListFragment;
import com.garvonor.sjgl.timemanagement.ui.relation.activity.AddChildActivity;
import com.garvonor.sjgl.timemanagement.ui.relation.activity.AddPatriarchActivity;
import com.garvonor.sjgl.timemanagement.ui.relation.activity.MyGroupActivity;
import com.garvonor.sjgl.timemanagement.ui.relation.adapter.MyRelationAdapter;
import com.garvonor.sjgl.timemanagement.utils.ToastUtils;
import com.garvonor.sjgl.timemanagement.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class RelationFragment extends BaseListFragment {
    /**
     * 关系fragment
     */
    private MyRelationAdapter adapter;
    /**
     * Handed to the adapter in getAdapter and changed in place on each successful load, so the
     * adapter is notified after every change.
     */
    private List<DeviceBean.ListBean> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_relation;
    }

    @Override
    public void initData() {


    }

    @Override
    public void initViews(View parent) {
        findRefresh();
        onfefresh();
        findView(R.id.myGroup).setOnClickListener(this);
        findView(R.id.topBack).setVisibility(View.GONE);
        ((TextView) findView(R.id.topTitle)).setText("关系管理");
        ImageView imageView = findView(R.id.topCarIcon);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.mipmap.shuoming);
    }


    @Override
    protected void getList() {
        // The only request made here, always with the fixed arguments 1 and 10, so every refresh
        // repeats the same call.
        mPresenter.userMyDevice(1, 10);
    }

    @Override
    public void userMyDevice(BaseModel model) {
        // Any outcome other than success with a non-empty list calls setGone(true); only a failed
        // response also shows its message in a long toast.
        if (model.isSuccess()) {
            DeviceBean bean = (DeviceBean) model.getData();
            if (bean != null) {
                List<DeviceBean.ListBean> deviceList = bean.getList();
                // On an empty or null list, the entries already in list are left as they were.
                if (ToolUtils.isList(deviceList)) {
                    setGone(false);
                    // Clearing and re-adding keeps the same list object the adapter was built
                    // with; adapter is only assigned in getAdapter, which must have run before
                    // this point.
                    list.clear();
                    list.addAll(deviceList);
                    adapter.notifyDataSetChanged();
                } else {
                    setGone(true);
                }
            } else {
                setGone(true);
            }
        } else {
            setGone(true);
            ToastUtils.showLong(activity, model.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        // The clicked view is not checked, so any view that uses this fragment as its click
        // listener opens the group screen.
        startActivity(new Intent(getActivity(), MyGroupActivity.class));
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        adapter = new MyRelationAdapter(R.layout.item_wodeshebei_item, list);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.addChild:
                        /**
                         * 添加子女，传入设备id
                         */
                        Intent intent = new Intent(getActivity(), AddChildActivity.class);
                        // position is the card index looked up in list, so the device id matches
                        // the card whose button was tapped.
                        intent.putExtra("deviceId", list.get(position).getId());
                        startActivity(intent);
                        break;
                    case R.id.addJiaZhang:
                        /**
                         * 添加家长，传入设备id
                         */
                        Intent intent1 = new Intent(getActivity(), AddPatriarchActivity.class);
                        intent1.putExtra("deviceId", list.get(position).getId());
                        startActivity(intent1);
                        break;
                    default:
                        break;
                }

            }
        });
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(activity);
    }
}
