/*
 * Shows voice messages as a refreshable list on BaseListFragment, with the same flow as the system
 * message page but category "2" and MyVoiceAdapter. The first load and every refresh request page
 * 1 with 10 items, and the presenter's userMessage reply overwrites the shared list before the
 * adapter is notified.
 */
package com.garvonor.sjgl.timemanagement.ui.message.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.bean.BaseModel;
import com.garvonor.sjgl.timemanagement.bean.MessageGroupRiChengBean;
import com.garvonor.sjgl.timemanagement.fragment.BaseListFragment;
import com.garvonor.sjgl.timemanagement.ui.message.adapter.MyVoiceAdapter;
import com.garvonor.sjgl.timemanagement.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class VoiceMessageFragment extends BaseListFragment {
    private MyVoiceAdapter myAdapter;
    private List<MessageGroupRiChengBean.ListBean> list;

    @Override
    public void initViews(View view) {
        // Created before the base setup so that the adapter made in getAdapter wraps this
        // instance, which userMessage later refills.
        list = new ArrayList<>();
        findRefresh();
        onfefresh();
    }

    @Override
    public void initData() {
        mPresenter.userMessage("2", 1, 10);
    }

    @Override
    protected void getList() {
        // Pull-to-refresh reloads the same first page instead of paging forward.
        mPresenter.userMessage("2", 1, 10);
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        myAdapter = new MyVoiceAdapter(R.layout.item_message_group_voicemessage_item, list);
        return myAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    @Override
    public void userMessage(BaseModel baseModel) {
        // Items replace the list; null data or an empty list calls setGone(true); a failed request
        // calls setGone(false) and keeps the previous items.
        if (baseModel.isSuccess()) {
            MessageGroupRiChengBean data = (MessageGroupRiChengBean) baseModel.getData();
            if (data != null) {
                if (ToolUtils.isList(data.getList())) {
                    setGone(false);
                    list.clear();
                    list.addAll(data.getList());
                    myAdapter.notifyDataSetChanged();
                } else {
                    setGone(true);
                }
            } else {
                setGone(true);
            }

        } else {
            setGone(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.refresh_layout;
    }


}
