/*
 * Binds each group member row, taking the photo and nickname from the entry's nested user object
 * rather than from the entry itself, with the photo loaded as a circular image into R.id.photo and
 * the name set on R.id.name.
 */
package com.garvonor.sjgl.timemanagement.ui.relation.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.bean.GroupChengYuanBean;
import com.garvonor.sjgl.timemanagement.utils.GlideUtils;

import java.util.List;

public class MyGroupChildAdapter extends BaseQuickAdapter<GroupChengYuanBean.ListBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, GroupChengYuanBean.ListBean item) {
        // getUser() is dereferenced with no check, so each entry must carry a user.
        GlideUtils.loadImageCircle(mContext, item.getUser().getPhoto(), (ImageView) helper.getView(R.id.photo));
        helper.setText(R.id.name, item.getUser().getNickName());
    }

    public MyGroupChildAdapter(int layoutResId, @Nullable List<GroupChengYuanBean.ListBean> data) {
        super(layoutResId, data);
    }


}
