/*
 * Lists entries, each with a name and a selection icon, and allows a single choice. Selection
 * lives in each CommonType's select flag: tapping an icon calls setChose, which marks only that
 * row and refreshes the list, and getChose reads the choice back. When type is 1, rows also show a
 * round photo. In that mode a device-name header appears above the first row of each run of
 * consecutive rows that share a device name.
 */
package com.garvonor.sjgl.timemanagement.ui.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.adapter.BaseRecyclerAdapter;
import com.garvonor.sjgl.timemanagement.bean.CommonType;
import com.garvonor.sjgl.timemanagement.intef.IItemClickListener;
import com.garvonor.sjgl.timemanagement.utils.GlideUtils;
import com.garvonor.sjgl.timemanagement.utils.ToolUtils;

public class ZXRAdapter extends BaseRecyclerAdapter<CommonType> {


    public ZXRAdapter(Context mContext, IItemClickListener iClickListener) {
        super(mContext, iClickListener);
    }

    /**
     * 1 我的设备：显示设备名和头像
     */
    int type;
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Selects only the row at position and clears every other flag. For example, with three items
     * setChose(2) leaves only item 2 selected. A negative position clears all flags, and a
     * position at or beyond the size does nothing.
     */
    public void setChose(int position) {
        if (ToolUtils.isList(mList) && position < mList.size()) {
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setSelect(i == position);
            }
            notifyDataSetChanged();
        }


    }

    /**
     * Returns the first selected item in list order, or null when none is selected or when
     * ToolUtils.isList rejects mList.
     */
    public CommonType getChose() {
        if (ToolUtils.isList(mList)) {
            for (int i = 0; i < mList.size(); i++) {
                CommonType commonType = mList.get(i);
                if (commonType.isSelect()) {
                    return commonType;
                }
            }
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder getHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.itemm_zxr, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final CommonType data = mList.get(position);


        if (data != null) {
            // Headers mark runs of rows, not devices. For device names [A, A, B, A], headers show
            // at rows 0, 2 and 3, so a device gets a single header only when its rows are
            // adjacent.
            if(type == 1) {
                if(position == 0) {
                    viewHolder.zxr_devName.setVisibility(View.VISIBLE);
                    viewHolder.zxr_devName_lin.setVisibility(View.VISIBLE);
                }else {
                    CommonType previous = mList.get(position-1);
                    // Device names are compared null-safely; the previous row being null shows the
                    // header.
                    if(previous != null && TextUtils.equals(previous.getDeviceName(), data.getDeviceName())) {
                        viewHolder.zxr_devName.setVisibility(View.GONE);
                        viewHolder.zxr_devName_lin.setVisibility(View.GONE);
                    }else {
                        viewHolder.zxr_devName.setVisibility(View.VISIBLE);
                        viewHolder.zxr_devName_lin.setVisibility(View.VISIBLE);
                    }
                }
                viewHolder.zxr_devName.setText("设备：" + ToolUtils.getString(data.getDeviceName()));
                GlideUtils.loadImageCircle(context,ToolUtils.getString(data.getPhoto()),viewHolder.zxr_icon);
                // The icon is made visible here because the other type branch hides it, and a row
                // bound before setType changed may be reused.
                viewHolder.zxr_icon.setVisibility(View.VISIBLE);

            }else {
                viewHolder.zxr_devName.setVisibility(View.GONE);
                viewHolder.zxr_devName_lin.setVisibility(View.GONE);
                viewHolder.zxr_icon.setVisibility(View.GONE);
            }
            viewHolder.zxr_name.setText(ToolUtils.getString(data.getName()));


            if (data.isSelect()) {
                viewHolder.zxr_select.setImageResource(R.mipmap.xuan2);
            } else {
                viewHolder.zxr_select.setImageResource(R.mipmap.xuan1);
            }


        }
        // Tapping the icon goes through setChose, so choosing one row clears the others, and no
        // outside listener is told.
        viewHolder.zxr_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setChose(position);
            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        private final ImageView zxr_select;
        private final TextView zxr_name;
        private final ImageView zxr_icon;
        private final TextView zxr_devName;
        private final View zxr_devName_lin;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            zxr_devName_lin = itemView.findViewById(R.id.zxr_devName_lin);
            zxr_devName = itemView.findViewById(R.id.zxr_devName);
            zxr_select = itemView.findViewById(R.id.zxr_select);
            zxr_icon = itemView.findViewById(R.id.zxr_icon);
            zxr_name = itemView.findViewById(R.id.zxr_name);
        }
    }
}
