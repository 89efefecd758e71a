/*
 * Shows the members of a group the user belongs to but does not own, and offers a bottom popup for
 * leaving it. initView loads the group from the "data" extra, titles the screen and requests the
 * first ten members. The RecyclerView gets its adapter only when the response has a list that
 * ToolUtils.isList accepts. The top-bar icon builds the popup; its leave button asks for
 * confirmation and then calls userClusterUserQuit, and a code-200 reply closes the screen.
 */
package com.garvonor.sjgl.timemanagement.ui.relation.activity;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.zhouwei.library.CustomPopWindow;
import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.activity.MVPActivity;
import com.garvonor.sjgl.timemanagement.bean.BaseModel;
import com.garvonor.sjgl.timemanagement.bean.GroupChengYuanBean;
import com.garvonor.sjgl.timemanagement.bean.MyGroupBean;
import com.garvonor.sjgl.timemanagement.intef.ISelectListener;
import com.garvonor.sjgl.timemanagement.ui.relation.adapter.MyGroupChildAdapter;
import com.garvonor.sjgl.timemanagement.utils.PopUtils;
import com.garvonor.sjgl.timemanagement.utils.ToastUtils;
import com.garvonor.sjgl.timemanagement.utils.ToolUtils;

import java.util.ArrayList;

/**
 * 包括成员列表
 *
 */

@SuppressLint("SetTextI18n")
public class GroupParticularsChengYuanActivity extends MVPActivity {
    private MyGroupChildAdapter childAdapter;
    private ArrayList<GroupChengYuanBean.ListBean> list = new ArrayList<>();
    private RecyclerView recyclerView;
    private MyGroupBean.ListBean data;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_particulars;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.rv);
        findTopBar();
        data = (MyGroupBean.ListBean) getIntent().getSerializableExtra("data");
        setTopTitle(data.getName() + "(" + data.getCount() + "人)");
        setRightIcon(R.mipmap.guanli);
        mPresenter.userClusterMember(data.getId(), 1, 10);
    }

    /**
     * Assigned at the end of pop's builder chain, so it stays null until the popup has first been
     * shown.
     */
    private CustomPopWindow mCustomPopWindow;

    @Override
    protected void clickBack() {
        finish();
    }

    @Override
    protected void clickIcon() {
        pop();
    }

    @Override
    public void userClusterMember(BaseModel baseModel) {
        // This response is checked with isSuccess, while the quit response is checked against code
        // 200.
        if (baseModel.isSuccess()) {
            GroupChengYuanBean groupChengYuanBean = (GroupChengYuanBean) baseModel.getData();
            if (groupChengYuanBean != null) {
                if (ToolUtils.isList(groupChengYuanBean.getList())) {
                    list.addAll(groupChengYuanBean.getList());
                    // The layout manager and adapter are set only on this path, so an empty or
                    // missing list leaves the RecyclerView without an adapter.
                    childAdapter = new MyGroupChildAdapter(R.layout.item_class_item, list);
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    recyclerView.setAdapter(childAdapter);
                }
            }
        }
    }

    private void pop() {
        // Inflated with no parent, so the popup's own size settings decide its layout.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_exit_group, null);
        //处理popWindow 显示内容
        handleLogic(contentView);
        //创建并显示popWindow
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.5f) //控制亮度
                .setFocusable(true)
                .enableOutsideTouchableDissmiss(true) //点击外部区域，setOutsideTouchable\setTouchable默认全是true
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .create()
                .showAtLocation(findViewById(R.id.activity_group_particulars), Gravity.BOTTOM, 0, 0);
    }


    private void handleLogic(View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every button closes the popup first; the null check covers a click arriving
                // before the field is assigned.
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.closeGroup:
                        // Leaving needs confirmation; the quit request goes out only from
                        // onConfig.
                        PopUtils.newIntence().showNormalDialog(activity, false, new ISelectListener() {
                            @Override
                            public void onConfig() {
                                mPresenter.userClusterUserQuit(data.getId());
                            }
                        });

                        break;
                    case R.id.close:
                        // Shows the toast "1" and calls dissmiss on the popup again.
                        ToastUtils.showLong(activity, "1");
                        mCustomPopWindow.dissmiss();
                        break;
                    default:
                        break;
                }
            }
        };
        contentView.findViewById(R.id.closeGroup).setOnClickListener(listener);
        contentView.findViewById(R.id.close).setOnClickListener(listener);
    }

    @Override
    public void userClusterUserQuit(BaseModel baseModel) {
        // The message is shown before the code check, so the user sees it on failure too.
        ToastUtils.showShort(this, baseModel.getMessage());
        if (baseModel.getCode() == 200) {
            // Leaving the group succeeded, so this member view is closed.
            finish();
        }
    }
}
