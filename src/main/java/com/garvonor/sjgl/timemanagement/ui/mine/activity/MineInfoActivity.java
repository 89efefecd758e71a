/*
 * Shows the user's profile and lets each field be changed, some through a separate screen and
 * others through a picker whose choice is sent to the presenter at once. getUserInfo fills the
 * text views and the round avatar from the loaded UserInfoBean. It runs again whenever a screen
 * started with request code 1 returns. work and bodyState share one dictionary request and one
 * popup, and selectType tells userDictList which row asked. A new avatar is uploaded first, and
 * the returned full path is then saved as the user's photo.
 */
package com.garvonor.sjgl.timemanagement.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.activity.MVPActivity;
import com.garvonor.sjgl.timemanagement.bean.BaseModel;
import com.garvonor.sjgl.timemanagement.bean.CommonType;
import com.garvonor.sjgl.timemanagement.bean.DictListBean;
import com.garvonor.sjgl.timemanagement.bean.FileBean;
import com.garvonor.sjgl.timemanagement.bean.UserInfoBean;
import com.garvonor.sjgl.timemanagement.fragment.BotFragment;
import com.garvonor.sjgl.timemanagement.intef.ISelectListener;
import com.garvonor.sjgl.timemanagement.utils.ContantParmer;
import com.garvonor.sjgl.timemanagement.utils.GlideUtils;
import com.garvonor.sjgl.timemanagement.utils.PhotoUtils;
import com.garvonor.sjgl.timemanagement.utils.PopUtils;
import com.garvonor.sjgl.timemanagement.utils.TimeUtil;
import com.garvonor.sjgl.timemanagement.utils.ToastUtils;
import com.garvonor.sjgl.timemanagement.utils.ToolUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

//个人信息
public class MineInfoActivity extends MVPActivity {
    @BindView(R.id.photo)
    ImageView photo;
    @BindView(R.id.name)
    LinearLayout name;
    @BindView(R.id.homeRole)
    LinearLayout homeRole;
    @BindView(R.id.sex)
    LinearLayout sex;
    @BindView(R.id.birthday)
    LinearLayout birthday;
    @BindView(R.id.work)
    LinearLayout work;
    @BindView(R.id.bodyState)
    LinearLayout bodyState;
    @BindView(R.id.phoneNumber)
    LinearLayout phoneNumber;
    @BindView(R.id.updatePsw)
    LinearLayout updatePsw;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.nameText)
    TextView nameText;
    @BindView(R.id.homeRoleText)
    TextView homeRoleText;
    @BindView(R.id.sexText)
    TextView sexText;
    @BindView(R.id.birthdayText)
    TextView birthdayText;
    @BindView(R.id.workText)
    TextView workText;
    @BindView(R.id.bodyStateText)
    TextView bodyStateText;
    /**
     * Last profile loaded by getUserInfo.
     */
    private UserInfoBean data;
    /**
     * Records which dictionary row asked for the shared popup: 1 for work, 2 for health condition.
     * onViewClicked sets it before the request, and userDictList reads it when an option is
     * picked.
     */
    private int selectType = 0;
    /**
     * Options for the one popup list, reused by the sex picker and the dictionary pickers. Each
     * fill clears it first so choices from an earlier picker don't remain.
     */
    private ArrayList<CommonType> list = new ArrayList<>();

    @Override
    protected void initView() {
        // Binding comes first so every annotated view is set before any reply from the presenter
        // writes to it.
        ButterKnife.bind(this);
        findTopBar();
        setTopTitle("个人信息");
        mPresenter.getUserInfo();
    }

    @Override
    protected void clickBack() {
        super.clickBack();
        finish();
    }

    @Override
    public void getUserInfo(BaseModel model) {
        // On any other code or empty data the fields keep what they showed before.
        if (model.getCode() == 200 && model.getData() != null) {
            data = (UserInfoBean) model.getData();
            GlideUtils.loadImageCircle(activity, data.getPhoto(), photo);
            nameText.setText(data.getNickName());
            sexText.setText(data.getSex());
            homeRoleText.setText(data.getRoleName());
            phone.setText(data.getPhone());
            birthdayText.setText(TimeUtil.getTime(data.getBirthday(), "yyyy-MM-dd"));

            workText.setText(data.getWorkSituate());
            bodyStateText.setText(data.getHealthCondition());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_info;
    }

    @OnClick({R.id.phoneNumber, R.id.name, R.id.homeRole, R.id.sex, R.id.work, R.id.bodyState, R.id.updatePsw, R.id.birthday,R.id.photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.name:
                // Request code 1 makes onActivityResult reload the profile when this screen
                // returns; homeRole and phoneNumber use it too.
                startActivityForResult(new Intent(this, SettingNameActivity.class), 1);
                break;
            case R.id.photo:
                // Bottom sheet with two choices: index 1 opens the camera and index 2 the album.
                // Both use PHOTO_CODE, so the picked image reaches onActivityResult.
                BotFragment botFragment=BotFragment.newIntence("拍照","相册",true);
                botFragment.setListener( new ISelectListener(){
                    @Override
                    public void onIndex(int index) {
                        switch (index){
                            case 1:
                                PhotoUtils.openCamera(activity, 1,
                                        ContantParmer.PHOTO_CODE);
                                break;
                            case 2:
                                PhotoUtils.openPhoto(activity, 1,
                                        ContantParmer.PHOTO_CODE, null);
                                break;
                        }
                    }
                });
                botFragment.show(getSupportFragmentManager(),"botFragment");
                break;
            case R.id.homeRole:
                startActivityForResult(new Intent(this,HomeRoleActivity.class), 1);
                break;
            case R.id.birthday:
                PopUtils.newIntence().showPickTimeDay( this ,new ISelectListener(){
                    @Override
                    public void onTimeSelect(String date) {
                        // The new date shows at once, before the server has answered.
                        birthdayText.setText(date);
                        mPresenter.userUpdateBirthday(date);
                    }
                } );
                break;
            case R.id.sex:
                sex();
                break;
            case R.id.work:
                // selectType must be set before the request, because userDictList reads it only
                // when the user picks an option.
                selectType = 1;
                mPresenter.userDictList("user_work_situate");
                break;
            case R.id.bodyState:
                selectType = 2;
                mPresenter.userDictList("user_health_condition");
                break;
            case R.id.phoneNumber:
                startActivityForResult(new Intent(this,SettingPhoneActivity.class), 1);
                break;
            case R.id.updatePsw:
                // Started without a request code, so no reload follows when it closes.
                startActivity(new Intent(this,UpdataPassWordActivity.class));
                break;
            case R.id.goBack_id:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Fills the shared list with two fixed options whose codes are "1" and "2". The picked label,
     * not its code, is shown and passed to userUpdateSex.
     */
    private void sex() {
        list.clear();
        list.add( new CommonType( "男","1" ) );
        list.add( new CommonType( "女","2" ) );
        PopUtils.newIntence()
                .ShowPopList(activity, list,
                        new ISelectListener() {
                            @Override
                            public void showChoseData(String typeName, String cate) {
                                super.showChoseData(typeName, cate);
                                sexText.setText(typeName);
                                mPresenter.userUpdateSex(typeName);
                            }
                        });
    }


    /**
     * The reload sits before the null check because screens closed with finish() alone, such as
     * HomeRoleActivity, return no intent. Only the photo branch needs data, RESULT_OK and
     * PHOTO_CODE.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the name, role or phone screen (1): the profile is loaded again, so what was
        // saved there shows.
        if (requestCode == 1) {
            mPresenter.getUserInfo();
        }
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK && requestCode == ContantParmer.PHOTO_CODE) {
            List<LocalMedia> lists = PictureSelector.obtainMultipleResult(data);
            if (ToolUtils.isList(lists)) {
                // Only the first selected image is used.
                String path = lists.get(0).getPath();
                // The upload starts and the local file is shown as the avatar straight away.
                // Saving it as the user's photo waits for uploadSingle.
                mPresenter.uploadSingle(path);
                GlideUtils.loadImageCircle(activity, path, photo);
            }
        }
    }

    /**
     * After a successful upload the file's full path is sent to userUpdatePhoto. Success with no
     * data does nothing, and failure only toasts the message.
     */
    @Override
    public void uploadSingle(BaseModel model) {
        if (model.isSuccess()) {
            if (model.getData() != null) {
                FileBean fileBean = (FileBean) model.getData();
                mPresenter.userUpdatePhoto(fileBean.getFullPath());
            }
        } else {
            ToastUtils.showShort(activity, model.getMessage());
        }

    }

    /**
     * This and the next three replies toast the server's message whatever the outcome. None of
     * them reverts the text already shown.
     */
    @Override
    public void userUpdatePhoto(BaseModel model) {
        ToastUtils.showShort(activity,model.getMessage());
    }
    @Override
    public void userUpdateSex(BaseModel model) {
        ToastUtils.showShort(this,model.getMessage());

    }

    @Override
    public void userUpdateHealthCondition(BaseModel model) {
        ToastUtils.showShort(this,model.getMessage());
    }

    @Override
    public void userUpdateWorkSituate(BaseModel model) {
        ToastUtils.showShort(this,model.getMessage());
    }

    /**
     * Turns each dictionary entry into a CommonType of label and value, in order, then shows them
     * in the shared popup. With selectType 1, picking an entry whose label is L and value V writes
     * L into workText and sends V to userUpdateWorkSituate. selectType 2 does the same for health
     * condition, and with 0 a pick does nothing.
     */
    @Override
    public void userDictList(BaseModel model) {
        if (model.getCode() == 200 && model.getData() != null) {
            // Unchecked cast: the presenter has to deliver a List of DictListBean here.
            List<DictListBean> dictListBeans = (List<DictListBean>) model.getData();
            list.clear();
            for (int i = 0; i < dictListBeans.size(); i++) {
                list.add( new CommonType( dictListBeans.get(i).getLabel(),dictListBeans.get(i).getValue() ) );
            }
            PopUtils.newIntence()
                    .ShowPopList(activity, list,
                            new ISelectListener() {
                                @Override
                                public void showChoseData(String typeName, String cate) {
                                    super.showChoseData(typeName, cate);
                                    if (selectType == 1){
                                        workText.setText(typeName);
                                        mPresenter.userUpdateWorkSituate(cate);
                                    }else if(selectType == 2){
                                        bodyStateText.setText(typeName);
                                        mPresenter.userUpdateHealthCondition(cate);
                                    }
                                }
                            });
        }
    }
}
