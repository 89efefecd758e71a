/*
 * Shows the details of one group schedule and lets the user copy it onto one of their children.
 * initView reads targetId from the intent and asks the presenter for the details, which come back
 * in agendaDetail and fill the header views and the first-agenda list. Tapping addChildSchedule
 * opens a single-choice dialog of children, but first fills chiList through userMyDevice if it is
 * still empty. userMyDevice flattens every device's children into chiList. Picking a child sends
 * userAddToChildAgenda with the shown date, the child and device ids and targetId, and the reply
 * is shown as a toast.
 */
package com.garvonor.sjgl.timemanagement.ui.message.activity;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.activity.MVPActivity;
import com.garvonor.sjgl.timemanagement.bean.BaseModel;
import com.garvonor.sjgl.timemanagement.bean.CommonType;
import com.garvonor.sjgl.timemanagement.bean.DeviceBean;
import com.garvonor.sjgl.timemanagement.bean.GroupRiChengBean;
import com.garvonor.sjgl.timemanagement.intef.ISelectListener;
import com.garvonor.sjgl.timemanagement.ui.message.adapter.MyFirstAgendaListAdapter;
import com.garvonor.sjgl.timemanagement.utils.GlideUtils;
import com.garvonor.sjgl.timemanagement.utils.PopUtils;
import com.garvonor.sjgl.timemanagement.utils.TimeUtil;
import com.garvonor.sjgl.timemanagement.utils.ToastUtils;
import com.garvonor.sjgl.timemanagement.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SetTextI18n")
public class GroupScheduleActivity extends MVPActivity {

    private ImageView             photo;
    private TextView  createDate;
    private TextView  name, nickName, agendaDate, startDate, endDate, matter,cluster;
    private RecyclerView rv;
    private List<GroupRiChengBean.FirstAgendaListBean> firstAgendaList;
    /**
     * Children of all the user's devices, flattened into one list. It is filled by userMyDevice
     * and reused by later clicks, so the device list is only fetched while ToolUtils.isList
     * rejects it.
     */
    private List<CommonType> chiList=new ArrayList<>();
    @Override
    protected void initView() {
        // -1 stands for a missing extra. The same key is read again when a child is picked, so
        // both requests use one id.
        int targetId = getIntent().getIntExtra("targetId", -1);
        // The reply goes to agendaDetail, which writes to the views looked up below.
        mPresenter.agendaDetail(targetId);
        findTopBar();
        setTopTitle("群日程详情");
        findViewById(R.id.addChildSchedule).setOnClickListener(this);
        name = findViewById(R.id.name);
        nickName = findViewById(R.id.nickName);
        photo = findViewById(R.id.photo);
        cluster = findViewById(R.id.cluster);
        createDate = findViewById(R.id.createDate);
        matter = findViewById(R.id.matter);
        agendaDate = findViewById(R.id.agendaDate);
        startDate = findViewById(R.id.startDate);
        endDate = findViewById(R.id.endDate);
        rv = findViewById(R.id.rv);
    }

    @Override
    public void agendaDetail(BaseModel baseModel) {
        super.agendaDetail(baseModel);
        // A successful reply with null data leaves the screen unfilled, and a failed one only
        // shows the server message.
        if(baseModel.isSuccess()){
            if(baseModel.getData()!=null){
                GroupRiChengBean data = (GroupRiChengBean) baseModel.getData();
                GlideUtils.loadImageCircle(activity,data.getUser().getPhoto(),photo);
                nickName.setText(data.getUser().getNickName());
                createDate.setText(data.getCreateDate()+"发布");
                name.setText("日程标题："+data.getName());
                cluster.setText("所属群："+data.getCluster().getName());
                // The date is shown as yyyy-MM-dd, and this same text is sent back when a child is
                // picked, so changing the pattern changes the request too.
                agendaDate.setText(TimeUtil.getTime(data.getAgendaDate(),"yyyy-MM-dd"));
                startDate.setText(TimeUtil.getTime(data.getStartDate(),"HH:mm"));
                endDate.setText(TimeUtil.getTime(data.getEndDate(),"HH:mm"));
                matter.setText("注意事项："+data.getMatter());
                firstAgendaList = data.getFirstAgendaList();
                rv.setLayoutManager(new LinearLayoutManager(activity));
                MyFirstAgendaListAdapter adapter = new MyFirstAgendaListAdapter(R.layout.item_richeng_one_item,firstAgendaList);
                rv.setAdapter(adapter);
            }
        }else{
            ToastUtils.showShort(activity,baseModel.getMessage());
        }
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.addChildSchedule:
                //查询小孩，然后弹出选择框
                if (ToolUtils.isList(chiList)) {
                    showZXRChild();
                } else {
                    // Fetches the device list. The reply lands in userMyDevice, which builds
                    // chiList and opens the dialog.
                    mPresenter.userMyDevice(true, PAGE, 10000);
                }
                break;
            default: break;
        }
    }

    @Override
    public void userMyDevice(BaseModel response) {
        if (response.isSuccess()) {
            DeviceBean data = (DeviceBean) response.getData();
            if (data != null) {
                List<DeviceBean.ListBean> list = data.getList();
                // An empty device list has no children either, so it ends in the "no children" toast.
                if (list != null) {
                    // Flattens devices into one child list. For example, device D1 with children A
                    // and B, plus device D2 with none, gives two entries, A and B, both carrying
                    // D1's id and name.
                    for (int i = 0; i < list.size(); i++) {
                        DeviceBean.ListBean listBean = list.get(i);
                        if (listBean != null) {
                            List<DeviceBean.ListBean.ChildListBean> childList = listBean.getChildList();
                            String deviceName = listBean.getName();
                            if (ToolUtils.isList(childList)) {
                                for (int y = 0; y < childList.size(); y++) {
                                    DeviceBean.ListBean.ChildListBean childListBean = childList.get(y);
                                    CommonType commonType = new CommonType();
                                    commonType.setDeviceid(listBean.getId());
                                    commonType.setDeviceName(deviceName);
                                    commonType.setPhoto(childListBean.getPhoto());
                                    commonType.setDataId(childListBean.getId());
                                    commonType.setName(childListBean.getNickName());
                                    // Every entry starts unselected, so the dialog opens with no
                                    // choice made.
                                    commonType.setSelect(false);
                                    chiList.add(commonType);
                                }
                            }
                        }
                    }
                    // This check runs after the loop, so the dialog opens once with every child
                    // rather than once per device.
                    if (!ToolUtils.isList(chiList)) {
                        ToastUtils.showLong(activity, "您还没有孩子");
                    } else {
                        showZXRChild();
                    }
                }
            }
        } else {
            ToastUtils.showLong(activity, response.getMessage());
        }
    }
    /**
     * Single-choice dialog (mode 1) over chiList; the picked child gets a copy of this schedule.
     */
    private void showZXRChild() {
        PopUtils.newIntence().showZXRDialog(activity, 1, chiList, new ISelectListener<CommonType>() {
            @Override
            public void onConfig(CommonType common) {
                if(common!=null){
                    // The ids are narrowed to int for the request. The date sent is the displayed
                    // text rather than the raw value from the reply.
                    mPresenter.userAddToChildAgenda(agendaDate.getText().toString(), (int) common.getDataId(), (int) common.getDeviceid(), getIntent().getIntExtra("targetId", -1));
                }
            }
        });
    }

    @Override
    public void userAddToChildAgenda(BaseModel baseModel) {
        // The server message is shown for success and failure alike, and the screen stays open.
        ToastUtils.showShort(activity, baseModel.getMessage());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_schedule;
    }
}
