/*
 * Shows group schedule messages in a refreshable list. initData and the refresh hook both call
 * mPresenter.userMessage with "1", 1 and 10. userMessage then refills one shared list in place and
 * notifies MyGroupScheduleAdapter, which getAdapter built over that same list. Tapping a row opens
 * GroupScheduleActivity with the row's targetId.
 */
package com.garvonor.sjgl.timemanagement.ui.message.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.bean.BaseModel;
import com.garvonor.sjgl.timemanagement.bean.MessageGroupRiChengBean;
import com.garvonor.sjgl.timemanagement.fragment.BaseListFragment;
import com.garvonor.sjgl.timemanagement.ui.message.activity.GroupScheduleActivity;
import com.garvonor.sjgl.timemanagement.ui.message.adapter.MyGroupScheduleAdapter;
import com.garvonor.sjgl.timemanagement.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupScheduleFragment extends BaseListFragment {
    private MyGroupScheduleAdapter myAdapter;
    private List<MessageGroupRiChengBean.ListBean> list;

    @Override
    public int getLayoutId() {
        return R.layout.refresh_layout;
    }

    @Override
    public void initViews(View view) {
        // The list is created before the base class asks for the adapter. getAdapter wraps this
        // exact instance, and every later update refills it rather than replacing it.
        list=new ArrayList<>();
        findRefresh();
        onfefresh();
        // The click listener is attached only if the adapter already exists at this point. If it
        // does not, rows get no tap handling.
        if(myAdapter!=null){
            myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent=new Intent(getActivity(), GroupScheduleActivity.class);
                    // position indexes the shared list directly. That works because the adapter
                    // displays that same list.
                    intent.putExtra("targetId",list.get(position).getTargetId());
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void initData() {
        // The first load sends the same arguments as getList, so every refresh asks again for the
        // same first batch rather than the next one.
        mPresenter.userMessage("1",1,10);
    }

    @Override
    protected void getList() {
        mPresenter.userMessage("1",1,10);
    }

    @Override
    public void userMessage(BaseModel model) {
        // Three cases hide the list through setGone(true): a failed response, null data and an
        // empty list. Only a non-empty list replaces the contents and shows them.
        if(model.isSuccess()){
            MessageGroupRiChengBean data= (MessageGroupRiChengBean) model.getData();
           if(data!=null){
               if(ToolUtils.isList(data.getList())){
                   setGone(false);
                   // Clearing before addAll replaces the old rows instead of appending.
                   // notifyDataSetChanged then redraws from the shared list.
                   list.clear();
                   list.addAll(data.getList());
                   myAdapter.notifyDataSetChanged();

               }else{
                   setGone(true);
               }
           }else{
               setGone(true);
           }
        }else{
            setGone(true);
        }
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        // The adapter is handed the field list, which userMessage later refills in place.
        myAdapter = new MyGroupScheduleAdapter(R.layout.item_message_group_richeng_item, list);

        return myAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(activity);
    }
}
