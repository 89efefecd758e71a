/*
 * Shows one goal passed in the starting Intent under "list": the child's photo and nickname, the
 * goal's status, name and date range, and a non-scrolling list of the schedules tied to it.
 * Presenter requests go out from initView and onViewClick, and their results come back through the
 * overridden callbacks userGoalAgenda, getAgendaByChild, userAddGoalAgenda and userGoalFinish. The
 * link button first loads the child's schedules into the shared group and child lists. It then
 * opens a bottom dialog whose adapter reads those lists, and confirming sends the chosen groups to
 * be linked, after which the goal's schedule list is reloaded. Coming back from a schedule's
 * detail screen with RESULT_OK also reloads that list.
 */
package com.garvonor.sjgl.timemanagement.ui.mine.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.activity.MVPActivity;
import com.garvonor.sjgl.timemanagement.bean.AgendaByChildBean;
import com.garvonor.sjgl.timemanagement.bean.BaseModel;
import com.garvonor.sjgl.timemanagement.bean.ChildChengZhangBean;
import com.garvonor.sjgl.timemanagement.bean.MuBiaoRiChengBean;
import com.garvonor.sjgl.timemanagement.bean.RiChengGroup;
import com.garvonor.sjgl.timemanagement.ui.mine.adapter.GLRCAdapter;
import com.garvonor.sjgl.timemanagement.ui.mine.adapter.MyMuBiaoXiaRiChengAdapter;
import com.garvonor.sjgl.timemanagement.utils.GlideUtils;
import com.garvonor.sjgl.timemanagement.utils.TimeUtil;
import com.garvonor.sjgl.timemanagement.utils.ToastUtils;
import com.garvonor.sjgl.timemanagement.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

/*
目标详情
 */
@SuppressLint("SetTextI18n")
public class MuBiaoParticularsActivity extends MVPActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Built on the muBiaoList instance, so updates clear and refill that same list and notify the
     * adapter instead of assigning a new list.
     */
    private MyMuBiaoXiaRiChengAdapter myMuBiaoXiaRiChengAdapter;
    private List<MuBiaoRiChengBean.ListBean> muBiaoList = new ArrayList<>();
    @BindView(R.id.istatus)
    TextView istatus;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.photo)
    ImageView photo;
    @BindView(R.id.nickName)
    TextView nickName;
    /**
     * The goal read from the Intent; it stays null when the "list" extra is absent, and every
     * later use of it (presenter calls, result handling) assumes it was set.
     */
    private ChildChengZhangBean.ListBean goal;

    @Override
    protected void initView() {
        // Must run before any of the bound view fields is used below.
        ButterKnife.bind(this);
        findTopBar();
        setTopTitle("目标详情");
        // These clicks, and the two below, are routed through this to onViewClick.
        findViewById(R.id.goGuanLian).setOnClickListener(this);
        findViewById(R.id.goalFinish).setOnClickListener(this);

        findViewById(R.id.CreateRiCheng).setOnClickListener(this);

        goal = (ChildChengZhangBean.ListBean) getIntent().getSerializableExtra("list");
        // Without a goal, nothing is requested or displayed, and the adapter is never created or
        // attached.
        if (goal == null) {
            return;
        }
        // The response lands in userGoalAgenda, which notifies myMuBiaoXiaRiChengAdapter; that
        // adapter is only assigned further down in this method.
        mPresenter.userGoalAgenda(goal.getId());

        GlideUtils.loadImageCircle(this, goal.getChild().getPhoto(), photo);
        nickName.setText(goal.getChild().getNickName());
        // Only "0" and "1" are mapped; any other status, or none, leaves istatus with whatever text
        // and color the layout gives it.
        switch (ToolUtils.getString(goal.getIstatus())) {
            case "0":
                istatus.setText("未完成");
                istatus.setTextColor(getResources().getColor(R.color.appColor));
                break;
            case "1":
                istatus.setText("已完成");
                istatus.setTextColor(getResources().getColor(R.color.state_green));
                break;
        }

        name.setText("目标：" + goal.getName());
        // The range runs from the goal's start date to its end date; both ends use the same
        // yyyy-MM-dd pattern and are joined with " - ".
        time.setText("目标时间：" + TimeUtil.getTime(goal.getStartDate(), "yyyy-MM-dd")
                + " - " + TimeUtil.getTime(goal.getEndDate(), "yyyy-MM-dd"));
        myMuBiaoXiaRiChengAdapter = new MyMuBiaoXiaRiChengAdapter(R.layout.item_mubiaoxiangqing_item, muBiaoList);

        // Vertical scrolling is turned off in the layout manager, so rv never scrolls on its own.
        rv.setLayoutManager(new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rv.setAdapter(myMuBiaoXiaRiChengAdapter);
        myMuBiaoXiaRiChengAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the schedule's detail screen with request code 1; if that screen ends with
                // RESULT_OK and an Intent, onActivityResult reloads this goal's schedules.
                Intent intent = new Intent(activity, ScheduleParticularsActivity.class);
                intent.putExtra("id", muBiaoList.get(position).getId());
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.CreateRiCheng:
                startActivity(new Intent(activity, CreateScheduleActivity.class));
                break;
            case R.id.goGuanLian:
                // When group and child already hold schedules from an earlier fetch, the dialog
                // opens straight away. Otherwise the child's schedules are requested, and
                // getAgendaByChild opens the dialog once they arrive.
                if (ToolUtils.isList(group) && ToolUtils.isList(child)) {
                    showZXRDialog();
                } else {
                    mPresenter.getAgendaByChild(goal.getChildId());
                }
                break;
            case R.id.goalFinish:
                // The outcome is handled in userGoalFinish, which closes this screen on success.
                mPresenter.userGoalFinish(goal.getId());
                break;
        }
    }

    /**
     * One RiChengGroup per schedule of the child, index-aligned with child; filled only by
     * getAgendaByChild and read by the GLRCAdapter in the dialog.
     */
    private ArrayList<RiChengGroup> group = new ArrayList<>();
    /**
     * For each group index, a list holding exactly one entry, that schedule's FirstAgendaList; for
     * example, 3 schedules give group size 3, child size 3, and child.get(i).size() == 1 for each
     * i.
     */
    private ArrayList<ArrayList<List<AgendaByChildBean.ListBean.FirstAgendaListBean>>> child = new ArrayList<>();

    @Override
    public void getAgendaByChild(BaseModel model) {
        super.getAgendaByChild(model);
        if (model.isSuccess()) {
            if (model.getData() != null) {
                AgendaByChildBean data = (AgendaByChildBean) model.getData();
                if (ToolUtils.isList(data.getList())) {
                    List<AgendaByChildBean.ListBean> list = data.getList();
                    for (int i = 0; i < list.size(); i++) {
                        // Copies id, name and the three dates of each schedule; the second
                        // argument is always false here.
                        group.add(new RiChengGroup(list.get(i).getId(), false, list.get(i).getName()
                                , list.get(i).getAgendaDate(), list.get(i).getStartDate(), list.get(i).getEndDate()));
                    }
                    // A second pass over the same list keeps child in the same order as group, so
                    // index i in both refers to one schedule.
                    for (int i = 0; i < list.size(); i++) {
                        ArrayList<List<AgendaByChildBean.ListBean.FirstAgendaListBean>> groupChildren = new ArrayList<>();
                        groupChildren.add(list.get(i).getFirstAgendaList());
                        child.add(groupChildren);
                    }
                    // Opened only after both lists are filled, since the dialog's adapter reads
                    // them directly.
                    showZXRDialog();

                } else {
                    ToastUtils.showShort(activity, "还没有日程");
                }

            } else {
                // A null data payload gets the same toast as an empty schedule list.
                ToastUtils.showShort(activity, "还没有日程");
            }
        } else {
            ToastUtils.showShort(activity, model.getMessage());
        }
    }

    /*
     *日程列表
     * */
    @Override
    public void userGoalAgenda(BaseModel model) {
        if (model.isSuccess()) {
            if (model.getData() != null) {
                MuBiaoRiChengBean data = (MuBiaoRiChengBean) model.getData();
                // Rows are replaced on a successful result, also by an empty list.
                muBiaoList.clear();
                if (ToolUtils.isList(data.getList())) {
                    muBiaoList.addAll(data.getList());
                }
                myMuBiaoXiaRiChengAdapter.notifyDataSetChanged();
            }
        } else {
            ToastUtils.showShort(activity, model.getMessage());
        }
    }

    /*
    选择关联日程
     */
    public void showZXRDialog() {
        // A fresh dialog, view and adapter are built on every call, all over the same shared group
        // and child lists.
        final Dialog normalDialog = new Dialog(activity, R.style.dialog);
        View inflate = LayoutInflater.from(activity).inflate(R.layout.pop_zhixingren_expandable_list, null);
        TextView pop_rc_cancle = inflate.findViewById(R.id.pop_rc_cancle);
        TextView pop_rc_config = inflate.findViewById(R.id.pop_rc_config);
        ExpandableListView expend_list = inflate.findViewById(R.id.expend_list);
        final GLRCAdapter glAdapter = new GLRCAdapter(activity, group, child);
        expend_list.setAdapter(glAdapter);

        pop_rc_config.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever the adapter reports as chosen, together with the goal id, and
                // dismisses right away without waiting for the result; userAddGoalAgenda handles
                // the reply.
                ArrayList<RiChengGroup> chose = glAdapter.getChose();
                mPresenter.userAddGoalAgenda(chose, goal.getId());
                normalDialog.dismiss();
            }
        });
        pop_rc_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                normalDialog.dismiss();
            }
        });
        normalDialog.setContentView(inflate);
        // Shows the dialog full-width at the bottom of the screen, with the dialogAnim animation.
        Window window = normalDialog.getWindow();
        window.setWindowAnimations(R.style.dialogAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);//这句必须加上，不然无效
        normalDialog.show();
    }

    /*
    关联日程
     */
    @Override
    public void userAddGoalAgenda(BaseModel model) {
        super.userAddGoalAgenda(model);
        // The server message is toasted whether or not the link succeeded; only on success is the
        // goal's schedule list fetched again.
        ToastUtils.showShort(activity, model.getMessage());
        if (model.isSuccess()) {
            mPresenter.userGoalAgenda(goal.getId());
        }
    }

    @Override
    public void userGoalFinish(BaseModel model) {
        // On success the screen closes; the message is toasted in both cases.
        if (model.isSuccess()) {
            finish();
        }
        ToastUtils.showShort(activity, model.getMessage());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any child screen returning RESULT_OK with a non-null
        // Intent triggers a reload.
        if (resultCode == RESULT_OK && data != null) {
            mPresenter.userGoalAgenda(goal.getId());
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout resource for this screen, returned to the base class through this override.
        return R.layout.activity_mu_biao_particulars;
    }
}
