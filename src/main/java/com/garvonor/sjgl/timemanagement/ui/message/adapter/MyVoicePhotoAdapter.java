/*
 * Lists users as rows with a circular photo and a name. A single selected position, set from
 * outside through setPosition, decides which row shows its select overlay.
 */
package com.garvonor.sjgl.timemanagement.ui.message.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.bean.UserBean;
import com.garvonor.sjgl.timemanagement.utils.GlideUtils;

import java.util.List;

public class MyVoicePhotoAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {
    /**
     * -1 matches no layout position, so no row shows the overlay until setPosition is called.
     */
    private int position = -1;

    public MyVoicePhotoAdapter(int layoutResId, @Nullable List<UserBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(final BaseViewHolder helper, final UserBean item) {
        ImageView photo = helper.getView(R.id.photo);
        GlideUtils.loadImageCircle(mContext, item.getPhoto(), photo);
        helper.setText(R.id.name, item.getName());
        RelativeLayout select = helper.getView(R.id.select);


        // Both branches set visibility, so a recycled row drops an overlay left over from its
        // earlier position.
        if (position == helper.getLayoutPosition()) {
            select.setVisibility(View.VISIBLE);
        } else {
            select.setVisibility(View.GONE);
        }
    }

    //修改状态
    public void setPosition(int p) {
        // Only stores the index. Rows already on screen keep their old state until they are bound
        // again, for example after notifyDataSetChanged.
        position = p;
    }

}
