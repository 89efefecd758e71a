/*
 * Binds each goal-schedule item to a row of a BaseQuickAdapter list. The item's name goes into one
 * text view, and its istatus code picks a label and a colour for a status view. The library
 * inflates the layout passed to the constructor and calls convert once for each bound row.
 */
package com.garvonor.sjgl.timemanagement.ui.mine.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.bean.MuBiaoRiChengBean;
import com.garvonor.sjgl.timemanagement.utils.ToolUtils;

import java.util.List;

public class MyMuBiaoXiaRiChengAdapter extends BaseQuickAdapter<MuBiaoRiChengBean.ListBean, BaseViewHolder> {
    /**
     * The layout id and the item list go straight to BaseQuickAdapter, and no other state is kept.
     */
    public MyMuBiaoXiaRiChengAdapter(int layoutResId, @Nullable List<MuBiaoRiChengBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MuBiaoRiChengBean.ListBean item) {
        // The name and the status view are set for every row.
        helper.setText(R.id.name, item.getName());
        TextView status = helper.getView(R.id.istatus);
        // Only "0" and "1" have a label; any other value, or none, clears the recycled row's label.
        switch (ToolUtils.getString(item.getIstatus())) {
            case "0":
                status.setText("未完成");
                // The colour is set with the label and is read from the app resources on each
                // bind.
                status.setTextColor(mContext.getResources().getColor(R.color.appColor));
                break;
            case "1":
                status.setText("已完成");
                status.setTextColor(mContext.getResources().getColor(R.color.state_green));
                break;
            default:
                status.setText("");
                break;
        }
    }
}
