/*
 * Creates a goal: the user picks an assignee from the children attached to their devices, picks
 * start and end days, types a title and submits. The child list is fetched through the presenter
 * the first time the assignee row is tapped. userMyDevice flattens the reply into chiList, and a
 * selection dialog then sets childId from the user's choice. clickSearch sends the goal only when
 * childId is nonzero. userAddGoal closes the screen when the reply code is 200.
 */
package com.garvonor.sjgl.timemanagement.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.activity.MVPActivity;
import com.garvonor.sjgl.timemanagement.bean.BaseModel;
import com.garvonor.sjgl.timemanagement.bean.CommonType;
import com.garvonor.sjgl.timemanagement.bean.DeviceBean;
import com.garvonor.sjgl.timemanagement.intef.ISelectListener;
import com.garvonor.sjgl.timemanagement.utils.PopUtils;
import com.garvonor.sjgl.timemanagement.utils.ToastUtils;
import com.garvonor.sjgl.timemanagement.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class CreateMuBiaoActivity extends MVPActivity {
    @BindView(R.id.targetPersonText)
    TextView targetPersonText;
    @BindView(R.id.startDataText)
    TextView startDataText;
    @BindView(R.id.endDateText)
    TextView endDateText;
    @BindView(R.id.title)
    EditText title;
    private long childId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_mu_biao;
    }

    @Override
    protected void initView() {
        // Fills the four annotated view fields and wires the three click targets to onViewClicked;
        // until this runs those fields are null.
        ButterKnife.bind(this);
        findTopBar();
        setTopTitle("创建目标");
        setRight("保存");
    }

    @OnClick({R.id.targetPerson, R.id.startData, R.id.endDate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.targetPerson:
                // A request is made only while chiList is empty; once it holds children, later
                // taps reopen the dialog from the cached list.
                if (ToolUtils.isList(chiList)) {
                    showZXRChild();
                } else {
                    mPresenter.userMyDevice(true, PAGE, 10000);
                }
                break;
            case R.id.startData:
                // The picked day string lives only in its text view, and clickSearch later reads
                // it back from there.
                PopUtils.newIntence().showPickTimeDay(this, new ISelectListener() {
                    @Override
                    public void onTimeSelect(String time) {
                        startDataText.setText(time);
                    }
                });
                break;
            case R.id.endDate:
                PopUtils.newIntence().showPickTimeDay(this, new ISelectListener() {
                    @Override
                    public void onTimeSelect(String time) {
                        endDateText.setText(time);
                    }
                });
                break;
        }
    }


    /**
     * Holds the children of all devices in one flat list, each entry tagged with its device's
     * name; this class only appends to it.
     */
    private List<CommonType> chiList = new ArrayList<>();

    @Override
    public void userMyDevice(BaseModel baseModel) {
        // On failure the server message is toasted and chiList is left unchanged.
        if (baseModel.isSuccess()) {
            DeviceBean deviceBean = (DeviceBean) baseModel.getData();
            if (deviceBean != null) {
                List<DeviceBean.ListBean> deviceList = deviceBean.getList();
                if (ToolUtils.isList(deviceList)) {
                    // Example: two devices holding 2 and 1 children give three entries, the first
                    // two tagged with the first device's name. Null device entries are skipped.
                    for (int i = 0; i < deviceList.size(); i++) {
                        DeviceBean.ListBean bean = deviceList.get(i);
                        if (bean != null) {
                            List<DeviceBean.ListBean.ChildListBean> childList = bean.getChildList();
                            String deName = bean.getName();
                            if (ToolUtils.isList(childList)) {
                                for (int j = 0; j < childList.size(); j++) {
                                    DeviceBean.ListBean.ChildListBean childListBean = childList.get(j);
                                    CommonType type = new CommonType();
                                    type.setDeviceName(deName);
                                    type.setPhoto(childListBean.getPhoto());
                                    type.setDataId(childListBean.getId());
                                    type.setName(childListBean.getNickName());
                                    // Every entry starts with its select flag false.
                                    type.setSelect(false);
                                    chiList.add(type);
                                }
                            }
                        }

                    }
                    // Devices can exist with no children, so the list is checked again after
                    // flattening. An empty result shows the same no-children toast as an empty
                    // device list.
                    if (!ToolUtils.isList(chiList)) {
                        ToastUtils.showLong(activity, "您还没有添加孩子");
                    } else {
                        showZXRChild();
                    }
                } else {
                    ToastUtils.showLong(activity, "您还没有添加孩子");
                }
            }
        } else {
            ToastUtils.showLong(activity, baseModel.getMessage());
        }
    }

    /**
     * 选择执行人
     */

    private void showZXRChild() {
        // The chosen entry's id becomes childId, the value clickSearch tests. A null choice keeps
        // the previous selection.
        PopUtils.newIntence().showZXRDialog(activity, 1, chiList, new ISelectListener<CommonType>() {
            @Override
            public void onConfig(CommonType type) {
                if (type != null) {
                    childId = type.getDataId();
                    targetPersonText.setText(ToolUtils.getString(type.getName()));
                }
            }
        });
    }

    @Override
    protected void clickSearch() {
        super.clickSearch();
        // childId stays 0 until a child is chosen, so 0 means no assignee. The title is trimmed,
        // but the dates are sent as whatever text their views show.
        if(childId!=0){
            mPresenter.userAddGoal(childId, title.getText().toString().trim(),startDataText.getText().toString(),endDateText.getText().toString());
        }else {
            ToastUtils.showShort(activity,"请选择执行人");
        }
    }

    @Override
    public void userAddGoal(BaseModel baseModel) {
        // The server message is shown whatever the result. Only code 200 closes the screen; on any
        // other code the form keeps its values for another try.
        ToastUtils.showShort(this,baseModel.getMessage());
        if(baseModel.getCode() == 200) {
            finish();
        }
    }
}
