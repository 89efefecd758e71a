/*
 * Recycler adapter over SecondAgenda rows, each with an editable title and start and end time
 * boxes shown as HH:mm. While a title has focus, each edit is written into its list item and
 * reported through onChoseDataListener. A tap on the start box goes to onItemClickListener and a
 * tap on the end box to onLookItemListener, both with the row position. setOnData replaces one
 * item, typically after the caller has picked new times, and redraws the list.
 */
package com.garvonor.sjgl.timemanagement.ui.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.adapter.BaseRecyclerAdapter;
import com.garvonor.sjgl.timemanagement.bean.SecondAgenda;
import com.garvonor.sjgl.timemanagement.intef.IItemClickListener;
import com.garvonor.sjgl.timemanagement.utils.EditUtils;
import com.garvonor.sjgl.timemanagement.utils.TimeUtil;
import com.garvonor.sjgl.timemanagement.utils.ToolUtils;

public class AddRichenTwoAdapter extends BaseRecyclerAdapter<SecondAgenda> {
    public AddRichenTwoAdapter(Context context, IItemClickListener iItemClickListener) {
        super(context, iItemClickListener);
    }

    @Override
    public RecyclerView.ViewHolder getHolder(ViewGroup parent, int viewType) {
        View view=inflater.inflate(R.layout.item_addtworichen,parent,false);
        return new ViewHolder(view);
    }

    /**
     * Positions at or past the size, or a list ToolUtils.isList rejects, are ignored; on success
     * the whole list is redrawn, not only the changed row.
     */
    public void setOnData(int position, SecondAgenda secondAgenda){
        if(ToolUtils.isList(mList)&&position<mList.size()){
            mList.set(position,secondAgenda);
            notifyDataSetChanged();
        }
    }
    @Override
    protected void bindHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder=(ViewHolder) holder;
        SecondAgenda secondAgenda=mList.get(position);
        if(secondAgenda!=null){
            viewHolder.add_richen_two_title.setText(ToolUtils.getString(secondAgenda.getName()));
            // An empty date clears the label instead of calling TimeUtil, so a recycled row never
            // keeps the time of the item it showed before.
            if(!TextUtils.isEmpty(secondAgenda.getStartDate())){
                viewHolder.add_richen_two_startTimeText.setText(TimeUtil.getTime(secondAgenda.getStartDate(), "HH:mm"));
            }else {
                viewHolder.add_richen_two_startTimeText.setText("");
            }
            if(!TextUtils.isEmpty(secondAgenda.getEndDate())){
                viewHolder.add_richen_two_endTimeText.setText(TimeUtil.getTime(secondAgenda.getEndDate(), "HH:mm"));
            }else {
                viewHolder.add_richen_two_endTimeText.setText("");
            }
        }
        // The click listeners capture position at bind time, so they report the row as it was when
        // last bound.
        viewHolder.add_richen_two_startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(iClickListener!=null){
                    iClickListener.onItemClickListener(v,position);
                }
            }
        });
        viewHolder.add_richen_two_endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(iClickListener!=null){
                    iClickListener.onLookItemListener(position);
                }
            }
        });
        // Each bind points the holder's single watcher at the current position, so a recycled
        // holder writes edits into the item it now shows rather than its previous one.
        viewHolder.mTxtWatcher.buildWatcher(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final EditText add_richen_two_title;
        private final LinearLayout add_richen_two_startTime;
        private final TextView add_richen_two_startTimeText;
        private final LinearLayout add_richen_two_endTime;
        private final TextView add_richen_two_endTimeText;
        /**
         * Created once per holder and reused across binds, so the focus listener always adds and
         * removes the same instance.
         */
        private final TxtWatcher mTxtWatcher;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            add_richen_two_title = itemView.findViewById(R.id.add_richen_two_title);
            EditUtils.showEditNoEmoji(add_richen_two_title);
            add_richen_two_startTime= itemView.findViewById(R.id.add_richen_two_startTime);
            add_richen_two_startTimeText= itemView.findViewById(R.id.add_richen_two_startTimeText);
            add_richen_two_endTime= itemView.findViewById(R.id.add_richen_two_endTime);
            add_richen_two_endTimeText= itemView.findViewById(R.id.add_richen_two_endTimeText);
            mTxtWatcher = new TxtWatcher();
            // the watcher is attached only while the title is focused, so setText in bindHolder does not trigger it
            add_richen_two_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        add_richen_two_title.addTextChangedListener(mTxtWatcher);
                    } else {
                        add_richen_two_title.removeTextChangedListener(mTxtWatcher);
                    }
                }
            });

        }
    }

    /**
     * 实时更新TxtWatcher
     */
    @SuppressWarnings("all")
    public class TxtWatcher implements TextWatcher {
        /**
         * Index into mList that this watcher edits; set by buildWatcher on each bind and read on
         * every text change.
         */
        private int mPosition;

        public void buildWatcher(int position) {
            mPosition = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every keystroke, so the item's name always matches the field's text; the
            // listener then receives the same text along with the position.
            mList.get(mPosition).setName(s.toString());
            if(iClickListener!=null){
                iClickListener.onChoseDataListener(mPosition,s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
