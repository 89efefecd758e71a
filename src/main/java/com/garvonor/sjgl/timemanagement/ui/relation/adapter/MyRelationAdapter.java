/*
 * Renders one card per device: a heading with the device name, a nested list that a radio group
 * switches between the device's children and its users, and two add buttons whose taps are
 * reported through the item-child click listener set by the owner. Each bind builds fresh
 * MyChildAdapter and MyJiaZhangAdapter instances over the item's own lists, so switching tabs only
 * swaps which adapter the nested RecyclerView holds. A row tap in either nested list starts a
 * detail activity with the tapped entry's id under the "id" extra.
 */
package com.garvonor.sjgl.timemanagement.ui.relation.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.bean.DeviceBean;
import com.garvonor.sjgl.timemanagement.ui.other.ChildPatriarchActivity;
import com.garvonor.sjgl.timemanagement.ui.other.PatriarchParticularsActivity;

import java.util.List;

public class MyRelationAdapter extends BaseQuickAdapter<DeviceBean.ListBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, DeviceBean.ListBean item) {
        /**
         * 显示数据
         */
        helper.setText(R.id.name, "我的设备：" + item.getName())
                .addOnClickListener(R.id.addChild)
                .addOnClickListener(R.id.addJiaZhang);

        RecyclerView recyclerView = helper.getView(R.id.rv);
        // A new layout manager is set on every bind, including when the view is recycled from
        // another device.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));


        // Both buttons are registered above for item-child clicks; they are fetched here only so
        // the tab listener can show one and hide the other.
        Button addChildButton = helper.getView(R.id.addChild);
        Button addJiaZhangButton = helper.getView(R.id.addJiaZhang);

        RadioGroup radioGroup = helper.getView(R.id.radioGroup_id);
        RadioButton radioChild = helper.getView(R.id.radioButton_child);
        // Each bind resets the tab to children before the new listener is attached, matching the
        // child adapter that is installed next.
        radioChild.setChecked(true);


        final List<DeviceBean.ListBean.ChildListBean> childList = item.getChildList();//子女列表显示

        final MyChildAdapter myChildAdapter = new MyChildAdapter(R.layout.item_relation_child_item, childList);
        recyclerView.setAdapter(myChildAdapter);

        final List<DeviceBean.ListBean.UserListBean> parentList = item.getUserList();
        // Built now but installed only when the parent tab is chosen.
        final MyJiaZhangAdapter myJiaZhangAdapter = new MyJiaZhangAdapter(R.layout.item_relation_child_item, parentList);

        // Replacing the listener on every bind keeps it pointing at this card's adapters and
        // buttons, not those of a device previously bound to the same view.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                /**
                 * 切换选中列表
                 */
                switch (checkedId) {
                    case R.id.radioButton_child:
                        addJiaZhangButton.setVisibility(View.GONE);
                        addChildButton.setVisibility(View.VISIBLE);
                        recyclerView.setAdapter(myChildAdapter);
                        break;
                    case R.id.radioButton_jiazhang:
                        addChildButton.setVisibility(View.GONE);
                        addJiaZhangButton.setVisibility(View.VISIBLE);
                        recyclerView.setAdapter(myJiaZhangAdapter);
                        break;
                    default:
                        break;
                }
            }
        });
        /**
         * 跳转到子女详情
         */
        myChildAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, ChildPatriarchActivity.class);
                // position indexes childList, the list handed to myChildAdapter, so the id belongs
                // to the tapped row.
                intent.putExtra("id", childList.get(position).getId());
                mContext.startActivity(intent);
            }
        });
        /**
         * 跳转到家长详情
         */
        myJiaZhangAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, PatriarchParticularsActivity.class);
                // Same lookup as the child list, against the list given to myJiaZhangAdapter.
                intent.putExtra("id", parentList.get(position).getId());
                mContext.startActivity(intent);
            }
        });
    }

    public MyRelationAdapter(int layoutResId, @Nullable List<DeviceBean.ListBean> data) {
        super(layoutResId, data);
    }
}
