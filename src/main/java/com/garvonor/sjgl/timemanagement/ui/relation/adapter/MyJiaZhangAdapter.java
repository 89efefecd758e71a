/*
 * Binds each user entry of a device to a row, loading the photo as a circular image into
 * R.id.photo and the nickname into R.id.nickName; MyRelationAdapter uses it for the parent tab
 * with the same row layout as the child list.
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

public class MyJiaZhangAdapter extends BaseQuickAdapter<DeviceBean.ListBean.UserListBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, DeviceBean.ListBean.UserListBean item) {
        GlideUtils.loadImageCircle(mContext, item.getPhoto(), (ImageView) helper.getView(R.id.photo));
        helper.setText(R.id.nickName, item.getNickName());
    }

    /**
     * The layout can be shared because both row types fill the same two view ids.
     */
    public MyJiaZhangAdapter(int layoutResId, @Nullable List<DeviceBean.ListBean.UserListBean> data) {
        super(layoutResId, data);
    }
}
