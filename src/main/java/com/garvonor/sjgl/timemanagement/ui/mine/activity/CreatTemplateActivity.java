/*
 * Edits a schedule template: a title, a name, a start and end time, a repeat mode, and the agenda
 * lists kept by RiChenAddUtil. initView reads the extras. In edit mode it fills every input from
 * the passed template. The time and repeat pickers update the fields as choices arrive. The
 * top-bar save button (clickSearch) gathers everything into one map for the add or modify request.
 * Both replies end in saved.
 */
package com.garvonor.sjgl.timemanagement.ui.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.activity.MVPActivity;
import com.garvonor.sjgl.timemanagement.bean.BaseModel;
import com.garvonor.sjgl.timemanagement.bean.TemDetailBean;
import com.garvonor.sjgl.timemanagement.intef.ISelectListener;
import com.garvonor.sjgl.timemanagement.ui.mine.RiChenAddUtil;
import com.garvonor.sjgl.timemanagement.utils.ContantParmer;
import com.garvonor.sjgl.timemanagement.utils.EditUtils;
import com.garvonor.sjgl.timemanagement.utils.PopUtils;
import com.garvonor.sjgl.timemanagement.utils.TimeUtil;
import com.garvonor.sjgl.timemanagement.utils.ToastUtils;
import com.garvonor.sjgl.timemanagement.utils.ToolUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 创建/修改模板. With no extras a new template is made; with "type" 1 the template in "data"
 * (TemDetailBean) is edited and saved under "temId". A save returns result 101 and closes.
 */
public class CreatTemplateActivity extends MVPActivity {
    private EditText creat_tem_title;
    private EditText creat_tem_name;
    private TextView creat_tem_strTimeText;
    private TextView creat_tem_endTimeText;
    private TextView creat_tem_reviceText;
    private RiChenAddUtil riChenAddUtil;
    private int type; // 1 修改
    private long temId;
    /**
     * The start and end times stay null until picked or loaded. clickSearch sends them as they
     * are.
     */
    private String starttime;
    private String endtime;
    /**
     * This is also an index into ContantParmer.REVICE_STATE, so it must hold a digit string within
     * that array's range.
     */
    private String isRepeat = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_creat_template;
    }

    @Override
    protected void initView() {
        findTopBar();
        setRight("保存");
        creat_tem_title = findViewById(R.id.creat_tem_title);
        creat_tem_name = findViewById(R.id.creat_tem_name);
        creat_tem_strTimeText = findViewById(R.id.creat_tem_strTimeText);
        creat_tem_endTimeText = findViewById(R.id.creat_tem_endTimeText);
        creat_tem_reviceText = findViewById(R.id.creat_tem_reviceText);
        findViewById(R.id.creat_tem_strTime).setOnClickListener(this);
        findViewById(R.id.creat_tem_endTime).setOnClickListener(this);
        findViewById(R.id.creat_tem_revice).setOnClickListener(this);
        EditUtils.showEditNoEmoji(creat_tem_title);
        EditUtils.showEditNoEmoji(creat_tem_name);
        riChenAddUtil = new RiChenAddUtil(activity);
        // Inflates the agenda editor into the top container. This must happen before setData is
        // called on it below.
        riChenAddUtil.init((LinearLayout) findViewById(R.id.creat_tem_top));

        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        temId = intent.getLongExtra("temId", 0);
        TemDetailBean data = (TemDetailBean) intent.getSerializableExtra("data");
        setTopTitle(type == 1 ? "修改模板" : "创建模板");
        // With type 1 but no "data" extra, the title reads 修改模板 while the inputs stay empty.
        if (type == 1 && data != null) {
            creat_tem_title.setText(ToolUtils.getString(data.getTitle()));
            creat_tem_name.setText(ToolUtils.getString(data.getName()));
            starttime = data.getStartDate();
            endtime = data.getEndDate();
            creat_tem_strTimeText.setText(TimeUtil.getTime(starttime, "HH:mm"));
            creat_tem_endTimeText.setText(TimeUtil.getTime(endtime, "HH:mm"));
            // Falls back to "0" when the template has none. For example, "0" selects the first
            // REVICE_STATE label.
            isRepeat = ToolUtils.getString(data.getIsRepeat(), "0");
            creat_tem_reviceText.setText(ContantParmer.REVICE_STATE[ToolUtils.getIntValue(isRepeat)]);
            riChenAddUtil.setData(data.getFirstAgendaList());
        }
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.creat_tem_strTime:
                pickTime(true);
                break;
            case R.id.creat_tem_endTime:
                pickTime(false);
                break;
            case R.id.creat_tem_revice:
                // The list gives a label and a value. The value becomes isRepeat and the label is
                // shown.
                PopUtils.newIntence().ShowPopList(activity, ToolUtils.getReviceList(), new ISelectListener() {
                    @Override
                    public void showChoseData(String text, String value) {
                        isRepeat = value;
                        creat_tem_reviceText.setText(text);
                    }
                });
                break;
        }
    }

    /**
     * The end must come after the start, as on the schedule form; the check runs once both are set.
     */
    private void pickTime(final boolean start) {
        PopUtils.newIntence().showPickTimeTwo(activity, new ISelectListener() {
            @Override
            public void onTimeSelect(String time) {
                // from and to are the pair as it would be after this pick. For example, with the
                // start already 09:00 and 08:00 picked as the end, the pair 09:00–08:00 is refused
                // and endtime keeps its old value.
                String from = start ? time : starttime;
                String to = start ? endtime : time;
                // While either side is still unset, any pick is accepted.
                if (!TextUtils.isEmpty(from) && !TextUtils.isEmpty(to) && TimeUtil.getTimeCha(from, to) <= 0) {
                    ToastUtils.showShort(activity, "结束时间必须大于开始时间");
                } else if (start) {
                    starttime = time;
                    creat_tem_strTimeText.setText(time);
                } else {
                    endtime = time;
                    creat_tem_endTimeText.setText(time);
                }
            }
        });
    }

    @Override
    protected void clickSearch() {
        // The keys and values go to the presenter as built here. The agenda list is the editor's
        // live data.
        Map<String, Object> map = new HashMap<>();
        map.put("title", creat_tem_title.getText().toString().trim());
        map.put("name", creat_tem_name.getText().toString().trim());
        map.put("startDate", starttime);
        map.put("endDate", endtime);
        map.put("isRepeat", isRepeat);
        map.put("firstAgendaList", riChenAddUtil.getData());
        // Only in edit mode does the id go along, and the modify request is used instead of the
        // add.
        if (type == 1) {
            map.put("id", temId);
            mPresenter.getTemplateXiu(map);
        } else {
            mPresenter.getTemplateAdd(map);
        }
    }

    @Override
    public void getTemplateAdd(BaseModel model) {
        saved(model);
    }

    @Override
    public void getTemplateXiu(BaseModel model) {
        saved(model);
    }

    /**
     * On success the caller receives result 101 and the screen closes. The server's message is
     * toasted whether or not the save succeeded.
     */
    private void saved(BaseModel model) {
        if (model.isSuccess()) {
            setResult(101, new Intent());
            finish();
        }
        ToastUtils.showShort(activity, model.getMessage());
    }
}
