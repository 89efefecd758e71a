package com.garvonor.sjgl.timemanagement.ui.mine.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.bean.MuBiaoRiChengBean;

import java.util.List;

public class MyMuBiaoXiaRiChengAdapter extends BaseQuickAdapter<MuBiaoRiChengBean.ListBean, BaseViewHolder> {
    public MyMuBiaoXiaRiChengAdapter(int layoutResId, @Nullable List<MuBiaoRiChengBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MuBiaoRiChengBean.ListBean item) {
        // The name is set for every row, but the status view below is only written for the two
        // known codes.
        helper.setText(R.id.name, item.getName());
        TextView status = helper.getView(R.id.istatus);
        // Only "0" and "1" change the label; any other value leaves the text and color from the
        // recycled row, and a null status throws, since a switch on a String dereferences it.
        switch (item.getIstatus()) {
            case "0":
                status.setText("未完成");
                status.setTextColor(mContext.getResources().getColor(R.color.appColor));
                break;
            case "1":
                status.setText("已完成");
                status.setTextColor(mContext.getResources().getColor(R.color.state_green));
                break;
        }
    }
}
