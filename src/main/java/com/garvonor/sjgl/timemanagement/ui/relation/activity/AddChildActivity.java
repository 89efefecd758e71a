/*
 * Collects a child's photo, name, school, birthday, province and city, and sex, then submits them
 * through the presenter either as a new child or as an edit of an existing one. initView picks the
 * mode from the "data" extra: a ChildBean prefills the views and makes ok call the update request,
 * otherwise ok adds a child under the "deviceId" extra. The photo, birthday, sex and address
 * pickers each write their result back through a callback, either into a view or into the
 * photoUrl, provinces and citys fields that ok reads later. Presenter replies arrive in
 * userAddChild, userUpdateChild and uploadSingle, and the two submit replies close the screen on
 * code 200.
 */
package com.garvonor.sjgl.timemanagement.ui.relation.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.activity.MVPActivity;
import com.garvonor.sjgl.timemanagement.bean.BaseModel;
import com.garvonor.sjgl.timemanagement.bean.ChildBean;
import com.garvonor.sjgl.timemanagement.bean.CommonType;
import com.garvonor.sjgl.timemanagement.bean.FileBean;
import com.garvonor.sjgl.timemanagement.fragment.BotFragment;
import com.garvonor.sjgl.timemanagement.intef.ISelectListener;
import com.garvonor.sjgl.timemanagement.utils.ContantParmer;
import com.garvonor.sjgl.timemanagement.utils.GlideUtils;
import com.garvonor.sjgl.timemanagement.utils.PhotoUtils;
import com.garvonor.sjgl.timemanagement.utils.PopUtils;
import com.garvonor.sjgl.timemanagement.utils.TimeUtil;
import com.garvonor.sjgl.timemanagement.utils.ToastUtils;
import com.garvonor.sjgl.timemanagement.utils.ToolUtils;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class AddChildActivity extends MVPActivity {
    @BindView(R.id.selectPhoto)
    ImageView selectPhoto;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.school)
    EditText school;
    @BindView(R.id.birthdayText)
    TextView birthdayText;
    @BindView(R.id.addressText)
    TextView addressText;
    @BindView(R.id.sexText)
    TextView sexText;
    @BindView(R.id.ok)
    Button ok;
    /**
     * Child being edited, taken from the "data" extra. Null means add mode, and onViewClicked uses
     * this null check to choose between userAddChild and userUpdateChild.
     */
    private ChildBean data;
    /**
     * Device for a new child, or -1 when the extra is absent. Only the add branch sends it.
     */
    private int deviceId;
    /**
     * Server path of the uploaded photo, set only by uploadSingle after a successful upload. It
     * stays null until then, so tapping ok before the upload reply arrives sends null.
     */
    private String photoUrl;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        findTopBar();
        setTopTitle("添加孩子");
        data = (ChildBean) getIntent().getSerializableExtra("data");
        if (data != null) {
            setTopTitle("修改孩子信息");
            GlideUtils.loadImageCircle(activity, data.getPhoto(), selectPhoto);
            name.setText(data.getNickName());
            sexText.setText(data.getSex());
            birthdayText.setText(TimeUtil.getTime(data.getBirthday(), "yyyy-MM-dd"));
            school.setText(data.getSchool());
            addressText.setText(data.getProviceName() + data.getCityName());
            // The stored sex may be a code or a label. "1" or "男" shows 男, and anything else, such
            // as "2" or none, shows 女. This overwrites the raw value set a few lines above.
            if ("1".equals(data.getSex()) || "男".equals(data.getSex())) {
                sexText.setText("男");
            } else {
                sexText.setText("女");
            }
        }
        deviceId = getIntent().getIntExtra("deviceId", -1);
        // The picker is created once here and reused by every selectAddress call, which only swaps
        // its config and listener.
        mPicker = new CityPickerView();
        mPicker.init(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_child;
    }

    @Override
    protected void clickBack() {
        super.clickBack();
        finish();
    }

    @OnClick({R.id.selectPhoto, R.id.sex, R.id.birthday, R.id.address, R.id.ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.selectPhoto:
                BotFragment botFragment = BotFragment.newIntence("拍照", "相册", true);
                // The sheet reports the tapped option as 1 or 2: 1 opens the camera and 2 the
                // gallery. Both request one image under PHOTO_CODE, so the result returns through
                // onActivityResult.
                botFragment.setListener(new ISelectListener() {
                    @Override
                    public void onIndex(int i) {
                        switch (i) {
                            case 1:
                                PhotoUtils.openCamera(activity, 1, ContantParmer.PHOTO_CODE);
                                break;
                            case 2:
                                PhotoUtils.openPhoto(activity, 1, ContantParmer.PHOTO_CODE, null);
                                break;
                        }
                    }
                });
                botFragment.show(getSupportFragmentManager(), "botFragment");
                break;
            case R.id.sex:
                sex();
                break;
            case R.id.birthday:
                PopUtils.newIntence().showPickTimeDay(AddChildActivity.this, new ISelectListener() {
                    @Override
                    public void onTimeSelect(String time) {
                        birthdayText.setTextColor(getResources().getColor(R.color.color_333333));
                        birthdayText.setText(time);
                    }
                });
                break;
            case R.id.address:
                selectAddress();
                break;
            case R.id.ok:
                // The values sent are whatever the views and fields hold at tap time. provinces
                // and citys are set only by the address picker, so in edit mode they stay null
                // unless a new address is picked, even though addressText shows the stored one.
                if (data == null) {
                    mPresenter.userAddChild(birthdayText.getText().toString(), provinces, citys, school.getText().toString(), deviceId, name.getText().toString(), photoUrl, sexText.getText().toString());
                } else {
                    mPresenter.userUpdateChild(birthdayText.getText().toString(), provinces, citys, school.getText().toString(), data.getId(), name.getText().toString(), photoUrl, sexText.getText().toString());
                }
                break;
        }
    }

    @Override
    public void userAddChild(BaseModel baseModel) {
        ToastUtils.showShort(this, baseModel.getMessage());
        // The server message is always shown, but only code 200 closes the screen, so on failure
        // the form stays filled.
        if (baseModel.getCode() == 200) {
            finish();
        }
    }

    @Override
    public void userUpdateChild(BaseModel baseModel) {
        ToastUtils.showShort(this, baseModel.getMessage());
        if (baseModel.getCode() == 200) {
            finish();
        }
    }

    private ArrayList<CommonType> sexList = new ArrayList<>();

    /**
     * The list is cleared and rebuilt on every call so repeated taps don't duplicate the two
     * entries. The picker hands back the label, which is what sexText shows.
     */
    private void sex() {
        sexList.clear();
        sexList.add(new CommonType("男", "1"));
        sexList.add(new CommonType("女", "2"));
        PopUtils.newIntence().ShowPopList(activity, sexList, new ISelectListener() {
            @Override
            public void showChoseData(String label, String id) {
                super.showChoseData(label, id);
                sexText.setText(label);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter data here is the result Intent, which hides the ChildBean field of the
        // same name. A null Intent is ignored.
        if (data == null) return;
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ContantParmer.PHOTO_CODE) {
                List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                // Only the first selected image is used. The preview shows the local file at once,
                // while uploadSingle supplies the server path later.
                if (ToolUtils.isList(images)) {
                    String imgPath = images.get(0).getPath();
                    mPresenter.uploadSingle(imgPath);
                    GlideUtils.loadImageCircle(activity, imgPath, selectPhoto);
                }
            }
        }
    }

    @Override
    public void uploadSingle(BaseModel baseModel) {
        // On success with a payload, the data is a FileBean whose full path becomes photoUrl. A
        // failed upload only shows the message and keeps the previous photoUrl, although the
        // preview already shows the new image.
        if (baseModel.isSuccess()) {
            if (baseModel.getData() != null) {
                FileBean fileBean = (FileBean) baseModel.getData();
                photoUrl = fileBean.getFullPath();
            }
        } else {
            ToastUtils.showShort(activity, baseModel.getMessage());
        }
    }

    //选地址相关
    private CityPickerView mPicker;
    /**
     * Province and city names from the last picker selection, null until one is made.
     */
    private String provinces, citys;

    private void selectAddress() {
        // Each call rebuilds the config. The wheels open on 北京市 for both province and city, show
        // only the province and city columns, and don't wrap around.
        CityConfig cityConfig = new CityConfig.Builder().province("北京市").confirTextColor("#333333").city("北京市")
                .setCityWheelType(CityConfig.WheelType.PRO_CITY).provinceCyclic(false).cityCyclic(false).build();
        mPicker.setConfig(cityConfig);
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                addressText.setTextColor(getResources().getColor(R.color.color_333333));
                // The district argument is not read because the wheel type shows no district
                // column. The two names are joined with no separator.
                addressText.setText(province.getName() + city.getName());
                provinces = province.getName();
                citys = city.getName();
            }

            @Override
            public void onCancel() {
                ToastUtils.showShort(activity, "已取消");
            }
        });
        //显示
        mPicker.showCityPicker();
    }
}
