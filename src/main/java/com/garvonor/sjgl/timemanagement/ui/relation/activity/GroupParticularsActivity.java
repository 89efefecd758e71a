/*
 * Shows the members of a group the user owns and lets the owner delete members through a
 * swipe-delete adapter, after a confirmation dialog. initView reads the group passed as the
 * serializable "data" extra, puts its name and member count in the title, and asks for the
 * members. The response fills the list and installs the adapter with its delete callback. The
 * top-bar icon opens the add-members screen for this group id. After a delete is confirmed, the
 * delete response removes that row from the list.
 */
package com.garvonor.sjgl.timemanagement.ui.relation.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.activity.MVPActivity;
import com.garvonor.sjgl.timemanagement.bean.BaseModel;
import com.garvonor.sjgl.timemanagement.bean.GroupChengYuanBean;
import com.garvonor.sjgl.timemanagement.bean.MyGroupBean;
import com.garvonor.sjgl.timemanagement.intef.ISelectListener;
import com.garvonor.sjgl.timemanagement.ui.relation.adapter.SideSlipAdapter;
import com.garvonor.sjgl.timemanagement.utils.PopUtils;
import com.garvonor.sjgl.timemanagement.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 包括成员列表,因为是我创建的所以功能会有所不同
 *
 */

@SuppressLint("SetTextI18n")
public class GroupParticularsActivity extends MVPActivity {
    @BindView(R.id.listView)
    ListView listView;
    private ArrayList<GroupChengYuanBean.ListBean> list = new ArrayList<>();
    private MyGroupBean.ListBean data;
    private SideSlipAdapter adapter;
    /**
     * Row position of the member whose delete request is in flight, written by the dialog and read
     * by userClusterDel.
     */
    private int indedx = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_particulars_list;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        findTopBar();
        // The "data" extra must be present, because the next line calls methods on it.
        data = (MyGroupBean.ListBean) getIntent().getSerializableExtra("data");
        setTopTitle(data.getName() + "(" + data.getCount() + "人)");
        setRightIcon(R.mipmap.jiaqunyou);
        // Requests page 1 with ten members; no later page is requested here.
        mPresenter.userClusterMember(data.getId(), 1, 10);
    }


    @Override
    protected void clickBack() {
        finish();
    }

    @Override
    protected void clickIcon() {
        Intent intent = new Intent(activity, AddGroupMembersActivity.class);
        intent.putExtra("id", data.getId());
        startActivity(intent);
    }


    @Override
    public void userClusterMember(BaseModel baseModel) {
        if (baseModel.getCode() == 200) {
            GroupChengYuanBean groupChengYuanBean = (GroupChengYuanBean) baseModel.getData();
            // Appends the members to the list rather than replacing its contents.
            list.addAll(groupChengYuanBean.getList());
            // A new adapter over the same list is built on each successful member response.
            adapter = new SideSlipAdapter(list, this);
            listView.setAdapter(adapter);
            if (adapter != null) {
                adapter.setDelItemListener(new SideSlipAdapter.DeleteItem() {
                    @Override
                    public void delete(final int pos) {
                        PopUtils.newIntence().showNormalDialog(activity, false, new ISelectListener() {
                            @Override
                            public void onConfig() {
                                // The position captured at click time picks the member id sent to
                                // the server. It is stored because the delete response carries no
                                // index; userClusterDel removes the row at this stored position.
                                indedx = pos;
                                mPresenter.userClusterDel(list.get(pos).getId());
                            }
                        });
                    }
                });
            }
        }
    }

    @Override
    public void userClusterDel(BaseModel baseModel) {
        // The server's message is shown as a toast whatever the result code.
        ToastUtils.showShort(this, baseModel.getMessage());
        if (baseModel.getCode() == 200) {
            // Removes by the index remembered on confirming; if the list changed between the
            // confirm and the response, the wrong row goes.
            list.remove(indedx);
            adapter.notifyDataSetChanged();
        }

    }
}
