/*
 * Shows the signed-in user's profile and routes the profile screen's taps to other screens. The
 * photo and nickname are requested from mPresenter when the views are bound and again on every
 * resume, and they are filled in by userInfo when the reply arrives. The ButterKnife Unbinder
 * created in initViews is kept until onDestroyView, so initViews must run before the view is
 * destroyed. Taps on the photo or on one of four rows each start a different activity.
 */
package com.garvonor.sjgl.timemanagement.ui.mine.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.bean.BaseModel;
import com.garvonor.sjgl.timemanagement.bean.UserInfoBean;
import com.garvonor.sjgl.timemanagement.fragment.MVPFragment;
import com.garvonor.sjgl.timemanagement.ui.mine.activity.GrowthTargetActivity;
import com.garvonor.sjgl.timemanagement.ui.mine.activity.HelpActivity;
import com.garvonor.sjgl.timemanagement.ui.mine.activity.MineInfoActivity;
import com.garvonor.sjgl.timemanagement.ui.mine.activity.ScheduleTemplateActivity;
import com.garvonor.sjgl.timemanagement.ui.mine.activity.SettingActivity;
import com.garvonor.sjgl.timemanagement.utils.GlideUtils;
import com.garvonor.sjgl.timemanagement.utils.SPUtils;

public class MineFragment extends MVPFragment {
    Unbinder unbinder;
    @BindView(R.id.photo)
    ImageView photo;
    @BindView(R.id.scheduleTemplate)
    LinearLayout scheduleTemplate;
    @BindView(R.id.growUp)
    LinearLayout growUp;
    @BindView(R.id.help)
    LinearLayout help;
    @BindView(R.id.setting)
    LinearLayout setting;
    @BindView(R.id.name)
    TextView name;

    @Override
    public void initViews(View view) {
        // The binding has to exist before the presenter reply can reach userInfo, because userInfo
        // writes into photo and name.
        unbinder = ButterKnife.bind(this, view);
        // onResume asks for the same data again, so opening the screen can send two requests.
        mPresenter.getUserInfo();
    }

    @Override
    public void initData() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This releases the views bound in initViews. The fields are null afterwards, so a
        // userInfo reply that arrives later would find no views.
        unbinder.unbind();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @OnClick({R.id.photo, R.id.scheduleTemplate, R.id.growUp, R.id.help, R.id.setting})
    public void onViewClicked(View view) {
        // Each tapped id maps to exactly one activity. An id not listed in @OnClick never reaches
        // this switch.
        switch (view.getId()) {
            case R.id.photo:
                startActivity(new Intent(getActivity(), MineInfoActivity.class));
                break;
            case R.id.scheduleTemplate:
                startActivity(new Intent(getActivity(), ScheduleTemplateActivity.class));
                break;
            case R.id.growUp:
                startActivity(new Intent(getActivity(), GrowthTargetActivity.class));
                break;
            case R.id.help:
                startActivity(new Intent(getActivity(), HelpActivity.class));
                break;
            case R.id.setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
        }
    }

    @Override
    public void userInfo(BaseModel model) {
        // Only code 200 updates the screen. Any other code leaves the previous photo, name and
        // saved phone in place.
        if (model.getCode() == 200) {
            // The payload is cast to UserInfoBean, so a 200 reply must carry that type.
            UserInfoBean info = (UserInfoBean) model.getData();
            GlideUtils.loadImageCircle(getActivity(), info.getPhoto(), photo);
            name.setText(info.getNickName());
            // The phone number is stored under the key "userPhone" for other screens to read.
            SPUtils.saveString("userPhone", info.getPhone());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs each time the fragment comes back to the foreground, for example after
        // MineInfoActivity closes, so profile edits appear without a manual reload.
        mPresenter.getUserInfo();
    }
}
