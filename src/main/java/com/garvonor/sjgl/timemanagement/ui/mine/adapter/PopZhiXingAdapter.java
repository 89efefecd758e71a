package com.garvonor.sjgl.timemanagement.ui.mine.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.bean.DeviceBean;

import java.util.List;

public class PopZhiXingAdapter extends BaseQuickAdapter<DeviceBean.ListBean, BaseViewHolder> {

    private PopZhiXingChildAdapter popZhiXingChildAdapter;
    private DeviceBean.ListBean.ChildListBean listBean;
    private Object datas;

    public PopZhiXingAdapter(int layoutResId, @Nullable List<DeviceBean.ListBean> data) {
        super(layoutResId, data);

    }

    /**
     * A new child adapter and layout manager are built on every bind, and the field keeps only the
     * adapter of the row bound last; each one checks the child chosen in any row.
     */
    @Override
    protected void convert(BaseViewHolder helper, DeviceBean.ListBean item) {
        helper
                .setText(R.id.name, "我的设备：" + item.getName())
                .addOnClickListener(R.id.rv);
        RecyclerView rv = helper.getView(R.id.rv);

        List<DeviceBean.ListBean.ChildListBean> childList = item.getChildList();
        popZhiXingChildAdapter = new PopZhiXingChildAdapter(R.layout.pop_item_zhixingren_item, childList);
        if (listBean != null) popZhiXingChildAdapter.setChosenId(listBean.getId());
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(popZhiXingChildAdapter);
        popZhiXingChildAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selection is stored adapter-wide, so choosing a child in one row replaces
                // any choice made in another row; getDatas returns whichever was chosen last, or
                // null before any tap.
                listBean = childList.get(position);
                // All rows are bound again, so each child adapter gets the chosen child's id (not
                // its position) and checks the box whose id equals it.
                notifyDataSetChanged();
            }
        });

    }

    /**
     * Returns the most recently clicked child, or null if nothing was clicked.
     */
    public DeviceBean.ListBean.ChildListBean getDatas() {
        return listBean;
    }
}
