/*
 * Runs a form that publishes a new schedule or saves changes to an existing one. initView binds
 * the views and gives the item editor area to RiChenAddUtil. It then fills the form from a
 * template bundle in the launch intent and from an "agenda" extra. The executor, group and goal
 * pickers fetch their lists through the presenter on first use, cache them as CommonType lists and
 * keep the chosen ids in fields. clickSearch validates those fields and either edits (agendaId
 * set) or adds, and the response handlers close the screen on success. Goals belong to a child, so
 * choosing a new child clears the cached goals and the chosen goal.
 */
package com.garvonor.sjgl.timemanagement.ui.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.activity.MVPActivity;
import com.garvonor.sjgl.timemanagement.bean.BaseBean;
import com.garvonor.sjgl.timemanagement.bean.BaseModel;
import com.garvonor.sjgl.timemanagement.bean.CommonType;
import com.garvonor.sjgl.timemanagement.bean.DeviceBean;
import com.garvonor.sjgl.timemanagement.bean.FirstAgenda;
import com.garvonor.sjgl.timemanagement.bean.GoalBean;
import com.garvonor.sjgl.timemanagement.bean.GroupRiChengBean;
import com.garvonor.sjgl.timemanagement.bean.MyGroupBean;
import com.garvonor.sjgl.timemanagement.bean.SecondAgenda;
import com.garvonor.sjgl.timemanagement.bean.TemDetailBean;
import com.garvonor.sjgl.timemanagement.intef.ISelectListener;
import com.garvonor.sjgl.timemanagement.ui.mine.RiChenAddUtil;
import com.garvonor.sjgl.timemanagement.utils.ContantParmer;
import com.garvonor.sjgl.timemanagement.utils.EditUtils;
import com.garvonor.sjgl.timemanagement.utils.PopUtils;
import com.garvonor.sjgl.timemanagement.utils.TimeUtil;
import com.garvonor.sjgl.timemanagement.utils.ToastUtils;
import com.garvonor.sjgl.timemanagement.utils.ToolUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 创建日程页面
 */
public class CreateScheduleActivity extends MVPActivity implements View.OnClickListener {
    LinearLayout creat_richen_strTime;
    TextView creat_richen_strTimeText;
    LinearLayout creat_richen_endTime;
    TextView creat_richen_endTimeText;
    LinearLayout creat_richen_model;
    TextView creat_richen_modelText;
    LinearLayout creat_richen_zxr;
    TextView creat_richen_zxrText;
    LinearLayout creat_richen_qun;
    TextView creat_richen_qunText;
    LinearLayout creat_richen_mubiao;
    TextView creat_richen_mubiaoText;
    LinearLayout creat_richen_revice;
    TextView creat_richen_reviceText;
    LinearLayout creat_richen_share;
    EditText creat_richen_zysx;
    EditText creat_richen_title;
    LinearLayout creat_richen_data;
    TextView creat_richen_dataText;
    /**
     * Holds the first-level and second-level item editor; showAgenda and getTemplateDetail fill it
     * with setData, and clickSearch reads it back with getData.
     */
    private RiChenAddUtil riChenAddUtil;
    /**
     * Cached executor entries, one per child of each device, filled by userMyDevice; once
     * non-empty, tapping the executor row opens the picker without another request.
     */
    private List<CommonType> chiList = new ArrayList<>();
    /**
     * Cached group entries filled by userMyCluster; never cleared, so the group list is fetched at
     * most once while it stays non-empty.
     */
    private List<CommonType> qunList = new ArrayList<>();
    /**
     * Cached goal entries for the current childId; showZXRChild clears it whenever a child is
     * confirmed so the next goal tap refetches for that child.
     */
    private List<CommonType> biaoList = new ArrayList<>();
    /**
     * Template id from the "data" bundle; 0 means no template, and then no templateId is sent and
     * no detail is requested.
     */
    private long templateId;
    /**
     * Chosen child id, 0 until a child is picked or loaded from the agenda; both publishing and
     * opening the goal picker require it to be nonzero.
     */
    private long childId;
    /**
     * Device the chosen child belongs to, set together with childId; sent as deviceId only when
     * nonzero.
     */
    private long deviceId;
    /**
     * Chosen group id; sent as fromCluster only when nonzero.
     */
    private long qunId;
    /**
     * Chosen goal id; unlike the other ids it is always sent as goalId, so 0 goes out when no goal
     * is chosen.
     */
    private long guanId;
    /**
     * The schedule being edited (修改日程), 0 when creating.
     */
    private int agendaId;
    /**
     * Raw date string from the day picker or the agenda; the label shows it reformatted as
     * yyyy-MM-dd, but this raw value is what gets sent.
     */
    private String dataText;
    /**
     * Raw start time as sent in startDate; the label only shows its HH:mm form. Empty means not
     * chosen yet, which also skips the start/end order check.
     */
    private String starttime;
    private String endtime;
    /**
     * Repeat value from the repeat list, "0" by default; it is sent as isRepeat and also used as
     * an index into REVICE_STATE to pick the label text.
     */
    private String isRepeat = "0";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_schedule;
    }

    @Override
    protected void initView() {
        findTopBar();
        setTopTitle("创建日程");
        setRight("发布");
        setBack(R.mipmap.quxiao1);
        creat_richen_model = findViewById(R.id.creat_richen_model);
        creat_richen_modelText = findViewById(R.id.creat_richen_modelText);
        creat_richen_zxr = findViewById(R.id.creat_richen_zxr);
        creat_richen_zxrText = findViewById(R.id.creat_richen_zxrText);
        creat_richen_qun = findViewById(R.id.creat_richen_qun);
        creat_richen_qunText = findViewById(R.id.creat_richen_qunText);
        creat_richen_mubiao = findViewById(R.id.creat_richen_mubiao);
        creat_richen_mubiaoText = findViewById(R.id.creat_richen_mubiaoText);
        creat_richen_revice = findViewById(R.id.creat_richen_revice);
        creat_richen_reviceText = findViewById(R.id.creat_richen_reviceText);
        creat_richen_share = findViewById(R.id.creat_richen_share);
        creat_richen_zysx = findViewById(R.id.creat_richen_zysx);
        creat_richen_title = findViewById(R.id.creat_richen_title);
        creat_richen_data = findViewById(R.id.creat_richen_data);
        creat_richen_dataText = findViewById(R.id.creat_richen_dataText);
        creat_richen_strTime = findViewById(R.id.creat_richen_strTime);
        creat_richen_strTimeText = findViewById(R.id.creat_richen_strTimeText);
        creat_richen_endTime = findViewById(R.id.creat_richen_endTime);
        creat_richen_endTimeText = findViewById(R.id.creat_richen_endTimeText);
        LinearLayout linearLayout = findViewById(R.id.creat_richen_top);
        // Must be created before showTemplate and showAgenda run, because both lead to
        // riChenAddUtil.setData.
        riChenAddUtil = new RiChenAddUtil(activity);
        riChenAddUtil.init(linearLayout);
        EditUtils.showEditNoEmoji(creat_richen_title);
        EditUtils.showEditNoEmoji(creat_richen_zysx);
        creat_richen_model.setOnClickListener(this);
        creat_richen_zxr.setOnClickListener(this);
        creat_richen_qun.setOnClickListener(this);
        creat_richen_mubiao.setOnClickListener(this);
        creat_richen_share.setOnClickListener(this);
        creat_richen_revice.setOnClickListener(this);
        creat_richen_data.setOnClickListener(this);
        creat_richen_strTime.setOnClickListener(this);
        creat_richen_endTime.setOnClickListener(this);
        // The template detail request starts first and the agenda extra is applied after it, so an
        // agenda fills the form right away while template details arrive later through
        // getTemplateDetail.
        showTemplate(getIntent());
        showAgenda((GroupRiChengBean) getIntent().getSerializableExtra("agenda"));
    }

    @Override
    protected void clickSearch() {
        // Checks run in a fixed order (executor, title, date, start, end, notes), and the first
        // failure shows its toast and returns before any request is made.
        Map<String, Object> map = new HashMap<>();
        if (childId == 0) {
            ToastUtils.showShort(activity, "请选择执行人");
            return;
        }
        String title = creat_richen_title.getText().toString();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort(activity, "请输入日程标题");
            return;
        }
        if (TextUtils.isEmpty(dataText)) {
            ToastUtils.showShort(activity, "请选择日期");
            return;
        }
        if (TextUtils.isEmpty(starttime)) {
            ToastUtils.showShort(activity, "请选择开始时间");
            return;
        }
        if (TextUtils.isEmpty(endtime)) {
            ToastUtils.showShort(activity, "请选择结束时间");
            return;
        }
        String zysx = creat_richen_zysx.getText().toString();
        if (TextUtils.isEmpty(zysx)) {
            ToastUtils.showShort(activity, "请选择输入注意事项");
            return;
        }
        // The optional ids are added only when nonzero, so the server never receives a 0 for a
        // group, template or device.
        if (qunId != 0)
            map.put("fromCluster", qunId);
        if (templateId != 0)
            map.put("templateId", templateId);
        if (deviceId != 0)
            map.put("deviceId", deviceId);
        map.put("childId", childId);
        map.put("name", title);
        map.put("agendaDate", dataText);
        map.put("startDate", starttime);
        map.put("endDate", endtime);
        map.put("isRepeat", isRepeat);
        map.put("goalId", guanId);
        map.put("matter", zysx);
        // Item titles are checked last, after the map is built; any first-level item with an empty
        // name blocks publishing.
        List<FirstAgenda> data = riChenAddUtil.getData();
        if (hasUnsetTitle(data)) {
            ToastUtils.showShort(activity, "你还有一级标题未填写");
            return;
        }
        map.put("firstAgendaList", data);
        // A nonzero agendaId switches to the edit request with that id; for example, editing
        // schedule 42 sends id 42 through userAgendaEdit, while 0 sends the same map without an id
        // through getRiChenAdd.
        if (agendaId != 0) {
            map.put("id", agendaId);
            mPresenter.userAgendaEdit(map);
        } else {
            mPresenter.getRiChenAdd(map);
        }
    }

    @Override
    public void userAgendaEdit(BaseModel baseModel) {
        // Answered as a publish; RESULT_OK makes the details screen reload the schedule.
        if (baseModel.isSuccess()) {
            setResult(RESULT_OK);
        }
        getRiChenAdd(baseModel);
    }

    @Override
    public void getRiChenAdd(BaseModel baseModel) {
        // Closes the form only on success; the server message is shown either way, so a failure
        // leaves the form open with its values for another try.
        if (baseModel.isSuccess()) {
            finish();
        }
        ToastUtils.showShort(activity, baseModel.getMessage());
    }

    /**
     * 判断是否有未填写的一级标题
     */
    private boolean hasUnsetTitle(List<FirstAgenda> data) {
        // Returns true at the first non-null item whose name is empty; null items are skipped, and
        // a list that ToolUtils.isList rejects counts as having no unset titles.
        if (ToolUtils.isList(data)) {
            for (int i = 0; i < data.size(); i++) {
                FirstAgenda firstAgenda = data.get(i);
                if (firstAgenda != null) {
                    if (TextUtils.isEmpty(firstAgenda.getName())) return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.creat_richen_model:
                // Opens the template list with "isShow" true under request code 0X001; the chosen
                // template returns through onActivityResult.
                Intent intent = new Intent(activity, ScheduleTemplateActivity.class);
                intent.putExtra("isShow",true);
                startActivityForResult(intent, 0X001);
                break;
            case R.id.creat_richen_zxr:
                if (ToolUtils.isList(chiList)) {
                    showZXRChild();
                } else {
                    // First tap requests the devices (page PAGE, size 10000), and the picker then
                    // opens from userMyDevice once chiList is filled.
                    mPresenter.userMyDevice(true, PAGE, 10000);
                }
                break;
            case R.id.creat_richen_qun:
                if (ToolUtils.isList(qunList)) {
                    showZXRQun();
                } else {
                    // Groups are requested as page 1 with size 1000; userMyCluster opens the
                    // picker once qunList is filled.
                    mPresenter.userMyCluster(1, 1000);
                }

                break;
            case R.id.creat_richen_mubiao:
                // Goals are fetched per child, so the goal picker is refused until a child is
                // chosen.
                if (childId != 0) {
                    if (ToolUtils.isList(biaoList)) {
                        showZXRBiao();
                    } else {
                        mPresenter.getGoalByChild(childId);
                    }
                } else {
                    ToastUtils.showShort(activity, "请选择执行人");
                }
                break;
            case R.id.creat_richen_share:
                // The share popup only toasts the index that was picked; nothing is stored.
                PopUtils.newIntence().showSHare(activity, new ISelectListener() {
                    @Override
                    public void onIndex(int index) {
                        ToastUtils.showLong(activity, index + "");
                    }
                });
                break;
            case R.id.creat_richen_revice:
                // Stores the value of the chosen repeat entry in isRepeat and shows its text as
                // the label.
                PopUtils.newIntence().ShowPopList(activity, ToolUtils.getReviceList(), new ISelectListener() {
                    @Override
                    public void showChoseData(String text, String value) {
                        isRepeat = value;
                        creat_richen_reviceText.setText(text);
                    }
                });
                break;
            case R.id.creat_richen_data:
                PopUtils.newIntence().showPickTimeDay(activity, new ISelectListener() {
                    @Override
                    public void onTimeSelect(String time) {
                        // getTimeCha is measured from the current time to the picked day; a
                        // negative result is rejected with the "today or later" toast and leaves
                        // dataText unchanged.
                        long timeCha = TimeUtil.getTimeCha(TimeUtil.getCurrentTime(), time);
                        if (timeCha < 0) {
                            ToastUtils.showShort(activity, "日期必须大于等于今天");
                        } else {
                            dataText = time;
                            creat_richen_dataText.setText(TimeUtil.getTime(time, "yyyy-MM-dd"));
                        }
                    }
                });
                break;
            case R.id.creat_richen_strTime:
                PopUtils.newIntence().showPickTimeTwo(activity, new ISelectListener() {
                    @Override
                    public void onTimeSelect(String time) {
                        // The order check runs only when both start and end are set. A difference
                        // of 0 or less is refused, so a start equal to the end is rejected and the
                        // old start is kept.
                        if (!TextUtils.isEmpty(time) && !TextUtils.isEmpty(endtime)) {
                            long timeCha = TimeUtil.getTimeCha(time, endtime);
                            if (timeCha <= 0) {
                                ToastUtils.showShort(activity, "结束时间必须大于开始时间");
                            } else {
                                starttime = time;
                                creat_richen_strTimeText.setText(TimeUtil.getTime(time, "HH:mm"));
                            }
                        } else {
                            starttime = time;
                            creat_richen_strTimeText.setText(TimeUtil.getTime(time, "HH:mm"));
                        }
                    }
                });
                break;
            case R.id.creat_richen_endTime:
                PopUtils.newIntence().showPickTimeTwo(activity, new ISelectListener() {
                    @Override
                    public void onTimeSelect(String time) {
                        // This mirrors the start picker: with a start set, an end at or before it
                        // is refused, and with no start the end is accepted as is.
                        if (!TextUtils.isEmpty(starttime) && !TextUtils.isEmpty(time)) {
                            long timeCha = TimeUtil.getTimeCha(starttime, time);
                            if (timeCha <= 0) {
                                ToastUtils.showShort(activity, "结束时间必须大于开始时间");
                            } else {
                                endtime = time;
                                creat_richen_endTimeText.setText(TimeUtil.getTime(time, "HH:mm"));
                            }
                        } else {
                            endtime = time;
                            creat_richen_endTimeText.setText(TimeUtil.getTime(time, "HH:mm"));
                        }
                    }
                });
                break;
        }
    }


    /**
     * Used for both the launch intent and the template picker result. It always overwrites
     * templateId with the bundle's "id" (0 if missing) and sets the label even when no detail
     * request follows.
     */
    private void showTemplate(Intent data) {
        if (data != null) {
            Bundle bundleExtra = data.getBundleExtra("data");
            if (bundleExtra != null) {
                String title = bundleExtra.getString("title");
                creat_richen_modelText.setText(ToolUtils.getString(title));
                templateId = bundleExtra.getLong("id", 0);
                if (templateId != 0)
                    mPresenter.getTemplateDetail(templateId);
            }
        }
    }

    /**
     * The schedule ScheduleParticularsActivity opens for editing ("agenda") fills the form; without
     * it the form stays empty for a new schedule.
     */
    private void showAgenda(GroupRiChengBean data) {
        if (data == null) {
            return;
        }
        // A nonzero agendaId turns the next publish into an edit of this schedule, which is why
        // the title and button text change too.
        agendaId = data.getId();
        setTopTitle("修改日程");
        setRight("保存");
        creat_richen_title.setText(ToolUtils.getString(data.getName()));
        if (data.getChild() != null) {
            childId = data.getChild().getId();
            creat_richen_zxrText.setText(ToolUtils.getString(data.getChild().getNickName()));
        }
        if (data.getCluster() != null) {
            qunId = data.getCluster().getId();
            creat_richen_qunText.setText(ToolUtils.getString(data.getCluster().getName()));
        }
        dataText = data.getAgendaDate();
        starttime = data.getStartDate();
        endtime = data.getEndDate();
        creat_richen_dataText.setText(TimeUtil.getTime(dataText, "yyyy-MM-dd"));
        creat_richen_strTimeText.setText(TimeUtil.getTime(starttime, "HH:mm"));
        creat_richen_endTimeText.setText(TimeUtil.getTime(endtime, "HH:mm"));
        // A missing repeat value falls back to "0" before it indexes REVICE_STATE for the label.
        isRepeat = ToolUtils.getString(data.getIsRepeat(), "0");
        creat_richen_reviceText.setText(ContantParmer.REVICE_STATE[ToolUtils.getIntValue(isRepeat)]);
        creat_richen_zysx.setText(ToolUtils.getString(data.getMatter()));
        // Converts each FirstAgendaListBean into a new FirstAgenda with its name and a fresh list
        // of its second-level items; a null second-level list becomes an empty list.
        List<FirstAgenda> list = new ArrayList<>();
        if (ToolUtils.isList(data.getFirstAgendaList())) {
            for (GroupRiChengBean.FirstAgendaListBean one : data.getFirstAgendaList()) {
                FirstAgenda first = new FirstAgenda();
                first.setName(one.getName());
                first.setSecondAgendaList(new ArrayList<SecondAgenda>());
                if (one.getSecondAgendaList() != null) {
                    first.getSecondAgendaList().addAll(one.getSecondAgendaList());
                }
                list.add(first);
            }
        }
        riChenAddUtil.setData(list);
    }

    @Override
    public void getTemplateDetail(BaseModel<TemDetailBean> model) {
        // A failed response is ignored with no message, and the form keeps what it had.
        if (model.isSuccess()) {
            TemDetailBean data = model.getData();
            if (data != null) {
                creat_richen_title.setText(ToolUtils.getString(data.getName()));
                // The raw template times are stored for sending, while the labels show them
                // converted with getDefTime and formatted as HH:mm.
                starttime = ToolUtils.getString(data.getStartDate());
                endtime = ToolUtils.getString(data.getEndDate());
                String startTime = TimeUtil.getTime(TimeUtil.getDefTime(data.getStartDate()), "HH:mm");
                String endTime = TimeUtil.getTime(TimeUtil.getDefTime(data.getEndDate()), "HH:mm");
                creat_richen_strTimeText.setText(startTime);
                creat_richen_endTimeText.setText(endTime);
                // The repeat label is looked up from the template's raw value, and isRepeat then
                // takes that same value through ToolUtils.getString.
                creat_richen_reviceText.setText(ContantParmer.REVICE_STATE[ToolUtils.getIntValue(data.getIsRepeat())]);
                isRepeat = ToolUtils.getString(data.getIsRepeat());
                riChenAddUtil.setData(data.getFirstAgendaList());
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns early when the result carries no intent, which also covers a picker closed
        // without a choice.
        if (data == null) {
            return;
        }
        // Only the template picker request (0X001) with its result code 101 counts; other
        // results are ignored.
        if (requestCode == 0X001 && resultCode == 101) {
            showTemplate(data);
        }
    }

    @Override
    public void getGoalByChild(BaseModel<BaseBean<GoalBean>> model) {
        // Goals are appended to biaoList. The list is already empty when this runs, because the
        // picker only requests goals when it is empty and a child change clears it.
        if (model.isSuccess()) {
            BaseBean<GoalBean> data = model.getData();
            if (data != null) {
                List<GoalBean> list = data.getList();
                if (ToolUtils.isList(list)) {
                    for (int i = 0; i < list.size(); i++) {
                        GoalBean goalBean = list.get(i);
                        CommonType commonType = new CommonType();
                        commonType.setSelect(false);
                        commonType.setDataId(goalBean.getId());
                        commonType.setName(goalBean.getName());
                        biaoList.add(commonType);
                    }
                }
                if (ToolUtils.isList(biaoList)) {
                    showZXRBiao();
                } else {
                    // An empty goal list clears any chosen goal and its label, so no goalId from
                    // earlier is sent.
                    guanId = 0;
                    creat_richen_mubiaoText.setText("");
                    ToastUtils.showShort(activity, "没有关联目标");
                }
            }
        } else {
            ToastUtils.showShort(activity, model.getMessage());
        }
    }

    @Override
    public void userMyCluster(BaseModel baseModel) {
        // Success is decided here by code 200, not by isSuccess as in the other handlers.
        if (baseModel.getCode() == 200) {
            MyGroupBean data = (MyGroupBean) baseModel.getData();
            if (data != null) {
                List<MyGroupBean.ListBean> list = data.getList();
                if (ToolUtils.isList(list)) {
                    for (int i = 0; i < list.size(); i++) {
                        MyGroupBean.ListBean listBean = list.get(i);
                        CommonType commonType = new CommonType();
                        commonType.setSelect(false);
                        commonType.setName(listBean.getName());
                        commonType.setDataId(listBean.getId());
                        qunList.add(commonType);
                    }
                }
                if (ToolUtils.isList(qunList)) {
                    showZXRQun();
                } else {
                    // When the user has no groups, any chosen group is cleared so fromCluster is
                    // no longer sent.
                    qunId = 0;
                    creat_richen_qunText.setText("");
                    ToastUtils.showLong(activity, "你还没有群，快去创建一个");
                }
            }
        } else {
            ToastUtils.showLong(activity, baseModel.getMessage());
        }
    }

    @Override
    public void userMyDevice(BaseModel baseModel) {
        if (baseModel.isSuccess()) {
            DeviceBean data = (DeviceBean) baseModel.getData();
            if (data != null) {
                List<DeviceBean.ListBean> list = data.getList();
                if (ToolUtils.isList(list)) {
                    // Flattens devices into one entry per child, keeping the device id and name on
                    // each entry; for example, two devices with 2 and 1 children give 3 entries.
                    // Null devices are skipped.
                    for (int i = 0; i < list.size(); i++) {
                        DeviceBean.ListBean listBean = list.get(i);
                        if (listBean != null) {
                            List<DeviceBean.ListBean.ChildListBean> childList = listBean.getChildList();
                            String name = listBean.getName();
                            if (ToolUtils.isList(childList)) {
                                for (int j = 0; j < childList.size(); j++) {
                                    DeviceBean.ListBean.ChildListBean childListBean = childList.get(j);
                                    CommonType commonType = new CommonType();
                                    commonType.setDeviceid(listBean.getId());
                                    commonType.setDeviceName(name);
                                    commonType.setPhoto(childListBean.getPhoto());
                                    commonType.setDataId(childListBean.getId());
                                    commonType.setName(childListBean.getNickName());
                                    commonType.setSelect(false);
                                    chiList.add(commonType);
                                }
                            }
                        }
                    }
                    // When no device has children, the executor and its device are cleared and a
                    // toast is shown instead of the picker.
                    if (!ToolUtils.isList(chiList)) {
                        childId = 0;
                        deviceId = 0;
                        creat_richen_zxrText.setText("");
                        ToastUtils.showLong(activity, "您还没有孩子");
                    } else {
                        showZXRChild();
                    }
                }
            }
        } else {
            ToastUtils.showLong(activity, baseModel.getMessage());
        }
    }


    /**
     * 选择执行人(孩子)
     */
    private void showZXRChild() {

        // Dialog type 1 over chiList; confirming an entry sets childId and deviceId together from
        // that entry.
        PopUtils.newIntence().showZXRDialog(activity, 1, chiList, new ISelectListener<CommonType>() {
            @Override
            public void onConfig(CommonType commonType) {
                if (commonType != null) {
                    childId = commonType.getDataId();
                    deviceId = commonType.getDeviceid();
                    creat_richen_zxrText.setText(ToolUtils.getString(commonType.getName()));
                    // Goals belong to a child, so the cached list is dropped and refetched for the
                    // new child, and the goal chosen for the previous child is dropped with it.
                    biaoList.clear();
                    guanId = 0;
                    creat_richen_mubiaoText.setText("");
                }
            }
        });
    }

    /**
     * 选择群组
     */
    private void showZXRQun() {

        // Dialog type 2 over qunList; the confirmed entry's data id becomes qunId.
        PopUtils.newIntence().showZXRDialog(activity, 2, qunList, new ISelectListener<CommonType>() {
            @Override
            public void onConfig(CommonType commonType) {
                if (commonType != null) {
                    qunId = commonType.getDataId();
                    creat_richen_qunText.setText(ToolUtils.getString(commonType.getName()));
                }
            }
        });
    }

    /**
     * 选择关联目标
     */
    private void showZXRBiao() {

        // Dialog type 3 over biaoList; the confirmed entry's data id becomes guanId, which
        // clickSearch sends as goalId.
        PopUtils.newIntence().showZXRDialog(activity, 3, biaoList, new ISelectListener<CommonType>() {
            @Override
            public void onConfig(CommonType commonType) {
                if (commonType != null) {
                    guanId = commonType.getDataId();
                    creat_richen_mubiaoText.setText(ToolUtils.getString(commonType.getName()));
                }
            }
        });
    }
}
