/*
 * Lists the children of one device with a round photo, a nickname and a checkbox, and checks the
 * rows whose id equals chosenId. PopZhiXingAdapter creates one of these for each bind and sets the
 * id before attaching it.
 */
package com.garvonor.sjgl.timemanagement.ui.mine.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.bean.DeviceBean;
import com.garvonor.sjgl.timemanagement.utils.GlideUtils;

import java.util.List;

public class PopZhiXingChildAdapter extends BaseQuickAdapter<DeviceBean.ListBean.ChildListBean, BaseViewHolder> {

    /**
     * The chosen child's id; it starts at 0, so a child whose id is 0 shows as checked before any
     * selection.
     */
    private int chosenId;

    public PopZhiXingChildAdapter(int layoutResId, @Nullable List<DeviceBean.ListBean.ChildListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceBean.ListBean.ChildListBean item) {
        GlideUtils.loadImageCircle(mContext, item.getPhoto(), (ImageView) helper.getView(R.id.photo));

        helper.setText(R.id.name, item.getNickName());

        CheckBox checkBox = helper.getView(R.id.checkBox);

        // The else branch is needed because rows are recycled: it unchecks a view that was checked
        // for another child.
        if (chosenId == item.getId()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
    }

    /**
     * Only stores the id; rows that are already bound keep their checkbox state until they are
     * bound again.
     */
    public void setChosenId(int chosenId) {
        this.chosenId = chosenId;
    }
}
