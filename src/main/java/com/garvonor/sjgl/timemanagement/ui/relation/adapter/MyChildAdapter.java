/*
 * Binds each child entry of a device to one row by loading its photo as a circular image into
 * R.id.photo and setting its nickname on R.id.nickName; MyRelationAdapter creates it for the child
 * tab of each device card.
 */
package com.garvonor.sjgl.timemanagement.ui.relation.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.bean.DeviceBean;
import com.garvonor.sjgl.timemanagement.utils.GlideUtils;

import java.util.List;

public class MyChildAdapter extends BaseQuickAdapter<DeviceBean.ListBean.ChildListBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, DeviceBean.ListBean.ChildListBean item) {
        GlideUtils.loadImageCircle(mContext, item.getPhoto(), (ImageView) helper.getView(R.id.photo));
        helper.setText(R.id.nickName, item.getNickName());

    }

    public MyChildAdapter(int layoutResId, @Nullable List<DeviceBean.ListBean.ChildListBean> data) {
        super(layoutResId, data);
    }
}
