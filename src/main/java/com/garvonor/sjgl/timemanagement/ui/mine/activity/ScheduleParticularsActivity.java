/*
 * Shows one schedule fetched by the "id" extra, including the child's photo and nickname, type,
 * group, dates, notes, status and a non-scrolling time list, and lets the user remind, edit or
 * delete it. initView requests agendaDetail, and the callback fills the views and keeps the bean
 * in data. The top-bar icon opens a popup whose buttons, along with the remind button, are handled
 * in onClick. Deleting asks for confirmation, calls userAgendaDel, and on success returns
 * RESULT_OK with an "isDel" extra before finishing. Remind and delete send the "id" extra, so they
 * do not wait for the detail to load.
 */
package com.garvonor.sjgl.timemanagement.ui.mine.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhouwei.library.CustomPopWindow;
import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.activity.MVPActivity;
import com.garvonor.sjgl.timemanagement.bean.BaseModel;
import com.garvonor.sjgl.timemanagement.bean.GroupRiChengBean;
import com.garvonor.sjgl.timemanagement.intef.ISelectListener;
import com.garvonor.sjgl.timemanagement.ui.mine.adapter.MyRiChengOneAdapter;
import com.garvonor.sjgl.timemanagement.utils.GlideUtils;
import com.garvonor.sjgl.timemanagement.utils.PopUtils;
import com.garvonor.sjgl.timemanagement.utils.TimeUtil;
import com.garvonor.sjgl.timemanagement.utils.ToastUtils;
import com.garvonor.sjgl.timemanagement.utils.ToolUtils;

import java.util.List;

@SuppressLint("SetTextI18n")
public class ScheduleParticularsActivity extends MVPActivity {
    /**
     * Reassigned each time popupWindow runs; onClick dismisses the most recently shown popup.
     */
    private CustomPopWindow mCustomPopWindow;
    /**
     * Null until agendaDetail succeeds with a payload.
     */
    private GroupRiChengBean data;
    private TextView name;
    private TextView nickName;
    private ImageView photo;
    private TextView cluster;
    private TextView matter;
    private TextView agendaDate;
    private TextView startDate;
    private TextView endDate;
    private TextView istatus;
    private TextView whenTime;
    private MyRiChengOneAdapter myRiChengOneAdapter;
    private RecyclerView recyclerView;

    @Override
    protected void initView() {
        findTopBar();
        setTopTitle("日程详情");
        setCarIcon(R.mipmap.guanli);
        // -1 stands for a missing extra, in which case no detail request is made.
        int id = getIntent().getIntExtra("id", -1);
        if (id != -1) {
            // The response is handled in agendaDetail, which writes to the views looked up below.
            mPresenter.agendaDetail(id);
        }
        findViewById(R.id.remind).setOnClickListener(this);

        name = findViewById(R.id.name);
        nickName = findViewById(R.id.nickName);
        photo = findViewById(R.id.photo);
        cluster = findViewById(R.id.cluster);
        matter = findViewById(R.id.matter);
        agendaDate = findViewById(R.id.agendaDate);
        startDate = findViewById(R.id.startDate);
        endDate = findViewById(R.id.endDate);
        istatus = findViewById(R.id.istatus);
        whenTime = findViewById(R.id.whenTime);

        //时间
        recyclerView = findViewById(R.id.recyclerView);
        // Starts with null data; the time rows are supplied later through setData in agendaDetail.
        myRiChengOneAdapter = new MyRiChengOneAdapter(activity, null);
        // Vertical scrolling is disabled in the layout manager, so the list does not scroll on its
        // own.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(myRiChengOneAdapter);

    }

    /*
    日程详情
     */
    @Override
    public void agendaDetail(BaseModel model) {
        super.agendaDetail(model);
        if (model.isSuccess()) {
            if (model.getData() != null) {
                data = (GroupRiChengBean) model.getData();
                GlideUtils.loadImageCircle(activity, data.getChild().getPhoto(), photo);
                nickName.setText(data.getChild().getNickName());
                name.setText("日程类型："+data.getName());
                // A schedule without a group leaves cluster with its layout text.
                if(data.getCluster()!=null){
                    cluster.setText("所属群："+data.getCluster().getName());
                }
                // The date shows as yyyy-MM-dd, while start and end show only hour and minute, so
                // a start at 14:30 appears as "14:30".
                agendaDate.setText(TimeUtil.getTime(data.getAgendaDate(), "yyyy-MM-dd"));
                startDate.setText(TimeUtil.getTime(data.getStartDate(), "HH:mm"));
                endDate.setText(TimeUtil.getTime(data.getEndDate(), "HH:mm"));
                matter.setText("注意事项：" + data.getMatter());
                // Only "0" and "1" are mapped; any other status leaves istatus unchanged.
                switch (ToolUtils.getString(data.getIstatus())) {
                    case "0":
                        istatus.setText("未完成");
                        istatus.setTextColor(getResources().getColor(R.color.appColor));
                        break;
                    case "1":
                        istatus.setText("已完成");
                        istatus.setTextColor(getResources().getColor(R.color.state_green));
                        break;
                }
                List<GroupRiChengBean.FirstAgendaListBean> firstAgendaList = data.getFirstAgendaList();
                myRiChengOneAdapter.setData(firstAgendaList);


            }

        } else {
            ToastUtils.showShort(activity, model.getMessage());
        }
    }

    @Override
    protected void clickCarIcon() {
        super.clickCarIcon();
        // The top-bar icon set in initView opens the management popup.
        popupWindow();
    }

    private void popupWindow() {
        // A new view is inflated per opening; its three buttons route to onClick through this.
        View popupWindow = LinearLayout.inflate(this, R.layout.set_view, null);
        popupWindow.findViewById(R.id.update).setOnClickListener(this);
        popupWindow.findViewById(R.id.del).setOnClickListener(this);
        popupWindow.findViewById(R.id.close).setOnClickListener(this);
        // Full-width popup with the background dimmed to half brightness; it dismisses on an
        // outside touch and is anchored to the bottom of the screen's root view.
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(popupWindow)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.5f)//控制亮度
                .setFocusable(true)
                .setOutsideTouchable(true)
                .enableOutsideTouchableDissmiss(true)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .create()//创建PopupWindow
                .showAtLocation(findViewById(R.id.activity_schedule_particulars), Gravity.BOTTOM, 0, 0);//显示PopupWindow
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.update://修改
                // The edit screen gets the loaded schedule; the popup is dismissed after it is
                // started.
                startActivityForResult(new Intent(activity, CreateScheduleActivity.class).putExtra("agenda", data), 1);
                mCustomPopWindow.dissmiss();
                break;
            case R.id.del://删除
                mCustomPopWindow.dissmiss();
                // Deletion is sent only when the confirmation dialog's onConfig fires.
                PopUtils.newIntence().showNormalDialog(activity, false, new ISelectListener() {
                    @Override
                    public void onConfig() {
                        super.onConfig();
                        mPresenter.userAgendaDel(getIntent().getIntExtra("id", -1));
                    }
                });
                break;
            case R.id.close://取消
                mCustomPopWindow.dissmiss();
                break;
            case R.id.remind://提醒
                // Uses the schedule's id extra; the reply only shows a toast in userAgendaRemind.
                mPresenter.userAgendaRemind(getIntent().getIntExtra("id", -1));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A saved edit (RESULT_OK) reloads the schedule.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            mPresenter.agendaDetail(data.getId());
        }
    }

    //    删除日程
    @Override
    public void userAgendaDel(BaseModel model) {
        super.userAgendaDel(model);
        ToastUtils.showShort(activity, model.getMessage());
        if (model.isSuccess()) {
            // RESULT_OK with a non-null Intent matches the check in
            // MuBiaoParticularsActivity.onActivityResult, so the goal screen reloads its
            // schedules.
            setResult(RESULT_OK, new Intent().putExtra("isDel", "ok"));
            finish();
        }
    }

    @Override
    public void userAgendaRemind(BaseModel model) {
        super.userAgendaRemind(model);
        // Only the server message is shown, whether or not the reminder succeeded.
        ToastUtils.showShort(activity, model.getMessage());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_particulars;
    }
}
