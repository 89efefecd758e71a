/*
 * Shows one schedule template and lets the user apply it, or edit or delete it when it is their
 * own. initView reads id, type and isShow from the intent and asks the presenter for the detail.
 * getTemplateDetail fills the title, time range, repeat label and a list of agenda items, and
 * keeps the loaded bean in data. The use button builds a bundle of title and id. In picker mode it
 * returns the bundle with result code 102; otherwise it starts CreateScheduleActivity with it. The
 * top-right icon, set only when type is not 1, offers edit, which reopens CreatTemplateActivity
 * for result and reloads on 101, or delete, whose success returns 101 and closes the screen.
 */
package com.garvonor.sjgl.timemanagement.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.activity.MVPActivity;
import com.garvonor.sjgl.timemanagement.bean.BaseModel;
import com.garvonor.sjgl.timemanagement.bean.TemDetailBean;
import com.garvonor.sjgl.timemanagement.intef.IItemClickListener;
import com.garvonor.sjgl.timemanagement.intef.ISelectListener;
import com.garvonor.sjgl.timemanagement.ui.schedule.adapter.MyRiChenOneAdapter;
import com.garvonor.sjgl.timemanagement.utils.ContantParmer;
import com.garvonor.sjgl.timemanagement.utils.PopUtils;
import com.garvonor.sjgl.timemanagement.utils.TimeUtil;
import com.garvonor.sjgl.timemanagement.utils.ToastUtils;
import com.garvonor.sjgl.timemanagement.utils.ToolUtils;

/**
 * 模板详情
 */
public class TemplateDetailActivity extends MVPActivity {
    /**
     * -1 means no id was passed; initView and onActivityResult check for it before loading.
     */
    private long id;
    /**
     * Defaults to 1 when the extra is missing, which also leaves the manage icon unset.
     */
    private int type; // 1 官方 2我的
    private boolean isShow; // true 选择模板进来的
    private MyRiChenOneAdapter myRiChenOneAdapter;
    private TextView temdetail_title;
    private TextView temdetail_time;
    private TextView temdetail_revice;
    private TextView temdetail_config;
    private RecyclerView temdetail_recycle;
    /**
     * Stays null until a successful load; the use button does nothing while it is null.
     */
    private TemDetailBean data;

    @Override
    protected void initView() {
        findTopBar();
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getLongExtra("id", -1);
            type = intent.getIntExtra("type", 1);
            isShow = intent.getBooleanExtra("isShow", false);
        }
        setTopTitle("模板详情");
        if (type != 1) {
            setRightIcon(R.mipmap.guanli);
        }

        temdetail_title = findViewById(R.id.temdetail_title);
        temdetail_time = findViewById(R.id.temdetail_time);
        temdetail_revice = findViewById(R.id.temdetail_revice);
        temdetail_config = findViewById(R.id.temdetail_config);
        temdetail_recycle = findViewById(R.id.temdetail_recycle);
        // This layout manager refuses vertical scrolling, so the list never scrolls by itself.
        temdetail_recycle.setLayoutManager(new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        myRiChenOneAdapter = new MyRiChenOneAdapter(activity, new IItemClickListener());
        temdetail_recycle.setAdapter(myRiChenOneAdapter);

        temdetail_config.setOnClickListener(this);

        // With id -1 no request is made and only an error toast appears, so the fields stay empty.
        if (id != -1) {
            mPresenter.getTemplateDetail(id);
        } else {
            ToastUtils.showShort(activity, "id错误");
        }
    }

    @Override
    public void getTemplateDetail(BaseModel<TemDetailBean> model) {
        if (model.isSuccess()) {
            data = model.getData();
            if (data != null) {
                setTopTitle(ToolUtils.getString(data.getTitle(), "模板详情"));
                temdetail_title.setText(ToolUtils.getString(data.getName()));
                // Start and end dates go through getDefTime and are formatted as hours and
                // minutes, e.g. 09:00 and 10:30 give "09:00-10:30".
                String sstime = TimeUtil.getTime(TimeUtil.getDefTime(data.getStartDate()), "HH:mm");
                String estime = TimeUtil.getTime(TimeUtil.getDefTime(data.getEndDate()), "HH:mm");
                temdetail_time.setText(sstime+"-"+estime);
                // isRepeat is turned into an int and used as an index into REVICE_STATE, so its
                // value must be a valid position in that array.
                temdetail_revice.setText(ContantParmer.REVICE_STATE[ToolUtils.getIntValue(data.getIsRepeat())]);

                myRiChenOneAdapter.setData(data.getFirstAgendaList());
                myRiChenOneAdapter.setType(1);
            }
        } else {
            ToastUtils.showShort(activity, model.getMessage());
        }
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        if (v.getId() == R.id.temdetail_config) {//使用模板
            if (data != null) {
                Bundle bundle = new Bundle();
                // The same "data" bundle of title and id goes back to the caller with 102 in
                // picker mode, or is handed to CreateScheduleActivity otherwise.
                bundle.putString("title", ToolUtils.getString(data.getTitle()));
                bundle.putLong("id", id);
                if (isShow) {
                    Intent intent = new Intent();
                    intent.putExtra("data", bundle);
                    setResult(102, intent);
                    finish();
                } else {
                    Intent intent = new Intent(activity, CreateScheduleActivity.class);
                    intent.putExtra("data", bundle);
                    startActivity(intent);
                }

            }
        }
    }

    /**
     * 我的模板的修改和删除
     */
    @Override
    protected void clickIcon() {
        PopUtils.newIntence().showSetDialog(activity, new ISelectListener<Integer>() {
            @Override
            public void onConfig(Integer data) {
                // The dialog reports 1 for edit; any other value deletes at once, with no further
                // prompt in this code.
                if (data == 1) {//修改
                    Intent intent = new Intent(activity, CreatTemplateActivity.class);
                    intent.putExtra("type", 1);
                    // The loaded bean, type 1 and temId go to CreatTemplateActivity. Request code
                    // 1 ties its result to onActivityResult below.
                    intent.putExtra("data", TemplateDetailActivity.this.data);
                    intent.putExtra("temId", id);// 修改id
                    startActivityForResult(intent, 1);
                } else {//删除
                    mPresenter.getTemplateDel(id);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent ends handling here, so the edit screen must return some Intent for
        // the reload to happen.
        if (data == null) {
            return;
        }

        // Only request 1 with result 101 reloads the detail; any other pair is ignored.
        if (requestCode == 1 && resultCode == 101) {
            // 修改模板回调
            if (id != -1) {
                mPresenter.getTemplateDetail(id);
            } else {
                ToastUtils.showShort(activity, "id错误");
            }
        }
    }

    // 模板删除回调
    @Override
    public void getTemplateDel(BaseModel model) {
        if (model.isSuccess()) {
            // On success the screen returns 101 with an empty, non-null intent and closes. The
            // message is shown whether or not the delete succeeded.
            setResult(101, new Intent());
            finish();
        }
        ToastUtils.showShort(activity, model.getMessage());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_templatedetail;
    }
}
