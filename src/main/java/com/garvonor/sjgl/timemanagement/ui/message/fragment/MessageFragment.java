/*
 * Hosts the message screen: a tabbed pager of four child list pages, and a popup that records a
 * voice clip and sends it to one chosen person. The top icon opens the popup, which asks the
 * presenter for recipients and shows them in a horizontal strip. Recording, playback and the level
 * image are driven by callbacks from the shared VoiceManager. Those callbacks write into fields
 * and into popup buttons that are re-pointed each time the popup opens. Sending takes two steps:
 * the clip file is uploaded, then the upload's reply posts the returned path and the recorded
 * length to the user or child endpoint chosen by the recipient's type.
 */
package com.garvonor.sjgl.timemanagement.ui.message.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.bean.BaseModel;
import com.garvonor.sjgl.timemanagement.bean.ChildAndJIaZhangBean;
import com.garvonor.sjgl.timemanagement.bean.FileBean;
import com.garvonor.sjgl.timemanagement.bean.UserBean;
import com.garvonor.sjgl.timemanagement.fragment.MVPFragment;
import com.garvonor.sjgl.timemanagement.ui.message.adapter.MyVoicePhotoAdapter;
import com.garvonor.sjgl.timemanagement.ui.other.VoiceManager;
import com.garvonor.sjgl.timemanagement.utils.LogUtils;
import com.garvonor.sjgl.timemanagement.utils.PermissionUtils;
import com.garvonor.sjgl.timemanagement.utils.ToastUtils;
import com.garvonor.sjgl.timemanagement.utils.ToolUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

@SuppressLint("SetTextI18n")
public class MessageFragment extends MVPFragment implements View.OnClickListener {


    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    Unbinder unbinder;
    /**
     * Tab titles matched to fragments by index, so entry i titles page i; both lists must keep the
     * same order and length.
     */
    private List<String> mData = Arrays.asList("群日程", "语音消息", "邀请", "系统消息");
    private List<Fragment> fragments = new ArrayList<>();
    private VoiceManager voiceManager;

    /**
     * Buttons of the popup currently shown; they stay null until voicePop first runs, and the
     * VoiceManager callbacks write to them.
     */
    private Button stop, sendVoice, start, playVoice, remake;

    private ImageView voiceImg;
    private PopupWindow window;
    /**
     * Last elapsed-time text from recDoing; stopVoice shows it on the listen button.
     */
    private String voiceTime;
    /**
     * All three are requested together before a recording starts; startVoice records only from the
     * success callback.
     */
    private static String[] PERMISSION_AUDIO = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static final int GET_RECODE_AUDIO = 1;
    /**
     * Path of the finished clip from recFinish; empty or null means there is nothing to send. It
     * is cleared after a successful upload and when the popup is dismissed after recording.
     */
    private String sourcePath;
    /**
     * Set once recording permission is granted and never reset in this class, so from then on
     * every dismissal stops the recorder and drops sourcePath.
     */
    private boolean isVoice = false;
    /**
     * Index into list of the selected recipient, or -1 for none; reset whenever the popup opens or
     * the list is rebuilt.
     */
    private int userPosition = -1;
    /**
     * The recipient picked when send was tapped; the upload's reply sends the clip to this person.
     */
    private UserBean toUser;
    private MyVoicePhotoAdapter myAdapter;
    /**
     * Recipients shown by the popup's adapter; userFindAllChildAndUser refills this same instance
     * in place so the adapter stays bound to it.
     */
    private ArrayList<UserBean> list = new ArrayList<>();
    /**
     * Duration from the last recDoing tick, sent with the uploaded file as the clip length.
     */
    private long voice_time;

    @Override
    public void initViews(View view) {
        // The unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        findView(R.id.topBack).setVisibility(View.GONE);
        TextView topTitle = findView(R.id.topTitle);
        topTitle.setText("消息");
        ImageView topCarIcon = findView(R.id.topCarIcon);
        topCarIcon.setVisibility(View.VISIBLE);
        topCarIcon.setImageResource(R.mipmap.fayuyin);
        // The top icon opens the recording popup through onClick.
        topCarIcon.setOnClickListener(this);

        initFragment();
        // The two listener calls below register this fragment's callbacks on the shared
        // VoiceManager instance.
        voiceManager = VoiceManager.getInstance(getActivity());
        voiceListener();
        voicePlayListener();
    }

    @Override
    public void initData() {

    }

    private void initFragment() {
        GroupScheduleFragment groupScheduleFragment = new GroupScheduleFragment();
        VoiceMessageFragment voiceMessageFragment = new VoiceMessageFragment();
        InviteFragment inviteFragment = new InviteFragment();
        SystemMessageFragment systemMessageFragment = new SystemMessageFragment();

        fragments.clear();
        fragments.add(groupScheduleFragment);
        fragments.add(voiceMessageFragment);
        fragments.add(inviteFragment);
        fragments.add(systemMessageFragment);

        // Pages are the fixed instances in fragments, so getItem returns the same object each time
        // instead of creating a new one. They are this fragment's children, so a view made again
        // gets the pages its pager already holds.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mData.get(position);
            }
        };

        vp.setAdapter(fragmentPagerAdapter);
        tab.setViewPager(vp);
        // With four pages, a limit of 4 keeps every page alive once it is created, so switching
        // tabs does not rebuild a list.
        vp.setOffscreenPageLimit(4);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // One listener serves the top icon and all popup buttons; every id here except topCarIcon
        // comes from the popup layout.
        switch (v.getId()) {
            case R.id.send:
                sendVoice();
                break;
            case R.id.remake:
                remakeVoice();
                break;
            case R.id.stop:
                stopVoice();
                break;
            case R.id.start:
                startVoice();
                break;
            case R.id.playVoice:
                playVoice();
                break;
            case R.id.close:
                // Dismissing runs the listener set in voicePop, which restores the window alpha
                // and may stop recording.
                window.dismiss();
                break;
            case R.id.topCarIcon:
                voicePop();
                break;
        }
    }

    private void voicePlayListener() {
        voiceManager.setVoicePlayListener(new VoiceManager.VoicePlayCallBack() {
            @Override
            public void voiceTotalLength(long duration, String time) {

            }

            @Override
            public void playStart() {

            }

            @Override
            public void playPause() {

            }

            @Override
            public void playDoing(long currentDuration, String time) {
                // Only the progress tick is handled; it shows the elapsed play time on the listen
                // button.
                playVoice.setText("试听中(" + time + ")");
            }

            @Override
            public void playFinish() {


            }
        });
    }

    private void voiceListener() {

        voiceManager.setVoiceRecordListener(new VoiceManager.VoiceRecordCallBack() {
            @Override
            public void recStart(boolean isSuccess) {

            }


            @Override
            public void recPause(String path) {
            }


            @Override
            public void recDoing(long currentDuration, String time) {
                // Each tick updates the start button and keeps the time text and raw duration for
                // stopVoice and the upload.
                start.setText("录音中(" + time + ")");
                voiceTime = time;
                voice_time = currentDuration;
            }

            @Override
            public void recVoiceGrade(int voiceGrade) {
                decibel(voiceGrade);
            }

            @Override
            public void recFinish(long duration, String time, String path) {
                // Storing the path is what lets sendVoice pass its first check and playVoice find
                // the clip.
                sourcePath = path;
            }
        });
    }

    private void playVoice() {
        // Start and stop are hidden so that only listen and re-record stay reachable during
        // playback.
        stop.setVisibility(View.GONE);
        start.setVisibility(View.GONE);

        playVoice.setVisibility(View.VISIBLE);
        remake.setVisibility(View.VISIBLE);
        voiceManager.startPlay(sourcePath);
    }

    /**
     * 根据分贝值，设置录音时的音量动画。
     */
    private void decibel(int db) {
        // Each band of ten picks one of eight level images; silence (0 or below) shows the first.
        if (db <= 0) {
            voiceImg.setImageResource(R.mipmap.luyin0);
        } else if (db > 0 && db < 10) {
            voiceImg.setImageResource(R.mipmap.luyin1);
        } else if (db >= 10 && db < 20) {
            voiceImg.setImageResource(R.mipmap.luyin2);
        } else if (db >= 20 && db < 30) {
            voiceImg.setImageResource(R.mipmap.luyin3);
        } else if (db >= 30 && db < 40) {
            voiceImg.setImageResource(R.mipmap.luyin4);
        } else if (db >= 40 && db < 50) {
            voiceImg.setImageResource(R.mipmap.luyin5);
        } else if (db >= 50 && db < 60) {
            voiceImg.setImageResource(R.mipmap.luyin6);
        } else if (db >= 60) {
            // A grade of 60 or more always gets the last image, so 95 looks the same as 60; a
            // grade of 35 falls in the 30 to 39 band and shows luyin4.
            voiceImg.setImageResource(R.mipmap.luyin7);
        }
    }

    private void sendVoice() {
        // Both checks must pass before the UI resets; otherwise the recorded clip and its controls
        // stay as they are.
        if (TextUtils.isEmpty(sourcePath)) {
            ToastUtils.showShort(activity, "没有要发送的录音");
            return;
        }

        if (userPosition < 0) {
            ToastUtils.showShort(activity, "请选择要发送的人");
            return;
        }

        stop.setVisibility(View.GONE);
        remake.setVisibility(View.GONE);
        playVoice.setVisibility(View.GONE);

        // Returns the popup to its ready-to-record state while the upload runs.
        start.setVisibility(View.VISIBLE);
        start.setText("点击开始录音");

        LogUtils.e("录音文件保存的地址----", sourcePath);

        toUser = list.get(userPosition);
        // The presenter reports back through uploadSingle.
        mPresenter.uploadSingle(sourcePath);
    }

    @Override
    public void uploadSingle(BaseModel baseModel) {
        if (baseModel.isSuccess()) {
            // Clearing the path first means a second tap on send reports that there is nothing to
            // send instead of uploading again.
            sourcePath = "";
            if (ToolUtils.isList(list)) {
                UserBean bean = toUser;
                FileBean fileBean = (FileBean) baseModel.getData();
                // Type 1 comes from the server's user list and type 2 from its child list; for
                // example, a recipient built from userList goes to userMessageUserAdd.
                if (bean.getType() == 1) {
                    mPresenter.userMessageUserAdd(bean.getId(), voice_time, fileBean.getFullPath());
                } else {
                    mPresenter.userMessageChildAdd(bean.getId(), voice_time, fileBean.getFullPath());
                }
            } else {
                ToastUtils.showShort(activity, "没有要发送的人");
            }
        } else {
            ToastUtils.showShort(activity, baseModel.getMessage());
        }
    }

    @Override
    public void userMessageAdd(BaseModel baseModel) {
        // Shows the server's message whether or not the post succeeded.
        super.userMessageAdd(baseModel);
        ToastUtils.showShort(activity, baseModel.getMessage());
    }

    private void remakeVoice() {
        playVoice.setVisibility(View.GONE);
        remake.setVisibility(View.GONE);

        stop.setVisibility(View.VISIBLE);
        start.setVisibility(View.VISIBLE);
        // Start and send stay disabled until stopVoice re-enables them, so only stop can end this
        // recording.
        start.setClickable(false);
        sendVoice.setClickable(false);
        // Records into the same directory as startVoice without asking for permission again.
        voiceManager.startVoiceRecord(Environment.getExternalStorageDirectory().getPath() + "/VoiceManager/audio");
        voiceImg.setImageResource(R.mipmap.luyin0);
    }

    private void stopVoice() {
        if (voiceManager != null) {
            voiceManager.stopVoiceRecord();
            // Restores the send and start buttons that startVoice or remakeVoice disabled while
            // recording was in progress.
            sendVoice.setClickable(true);
            start.setClickable(true);

            stop.setVisibility(View.GONE);
            start.setVisibility(View.GONE);

            remake.setVisibility(View.VISIBLE);
            playVoice.setVisibility(View.VISIBLE);
            playVoice.setText("点击试听(" + voiceTime + ")");

            voiceImg.setImageResource(R.mipmap.luyin0);
        }

    }

    private void startVoice() {
        // Recording begins only in the success callback; GET_RECODE_AUDIO tags this request.
        PermissionUtils.newIntence().requestPerssion(activity, PERMISSION_AUDIO, GET_RECODE_AUDIO, new PermissionUtils.IPermission() {
            @Override
            public void success(int requestCode) {
                // Marks that a recording has started so that dismissing the popup stops it.
                isVoice = true;
                start.setClickable(false);
                sendVoice.setClickable(false);

                voiceImg.setImageResource(R.mipmap.luyin0);
                stop.setVisibility(View.VISIBLE);
                voiceManager.startVoiceRecord(Environment.getExternalStorageDirectory().getPath() + "/VoiceManager/audio");
            }

        });
    }

    @Override
    public void userFindAllChildAndUser(BaseModel baseModel) {
        // Rebuilds the recipient list with users first (type 1) and then children (type 2);
        // uploadSingle reads that type, not the order, to pick the request.
        if (baseModel.getCode() == 200) {
            // Clearing the selection along with the list keeps userPosition from pointing at a
            // recipient who moved or is gone.
            list.clear();
            userPosition = -1;
            myAdapter.setPosition(-1);
            ChildAndJIaZhangBean data = (ChildAndJIaZhangBean) baseModel.getData();
            List<ChildAndJIaZhangBean.ChildListBean> childList = data.getChildList();
            List<ChildAndJIaZhangBean.UserListBean> userList = data.getUserList();

            for (int i = 0; i < userList.size(); i++) {
                ChildAndJIaZhangBean.UserListBean userListBean = userList.get(i);
                list.add(new UserBean(1, userListBean.getId(), userListBean.getPhoto(), userListBean.getNickName()));
            }

            for (int i = 0; i < childList.size(); i++) {
                ChildAndJIaZhangBean.ChildListBean childListBean = childList.get(i);
                list.add(new UserBean(2, childListBean.getId(), childListBean.getPhoto(), childListBean.getNickName()));
            }

            myAdapter.notifyDataSetChanged();
        }
    }

    private void voicePop() {
        // Requests recipients; the reply arrives in userFindAllChildAndUser, which fills list for
        // the adapter created below.
        mPresenter.userFindAllChildAndUser();
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_voice, null);
        // The popup is focusable, full width and as tall as its content.
        window = new PopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        window.setAnimationStyle(R.style.CustomPopWindowStyle);
        // Touches outside do not dismiss it; the close button does.
        window.setOutsideTouchable(false);
        window.setTouchable(true);
        // Centered over the activity's view with id fragment_message; requireNonNull throws if the
        // fragment has no activity.
        window.showAtLocation((View) Objects.requireNonNull(getActivity()).findViewById(R.id.fragment_message), Gravity.CENTER, 0, 0);
        // Dims the activity to 30% opacity until onDismiss sets it back to 1.
        windowAttributes(0.3f);

        // These fields are re-pointed to this popup's views on every opening, so callbacks and
        // onClick act on the popup now shown.
        sendVoice = contentView.findViewById(R.id.send);
        contentView.findViewById(R.id.close).setOnClickListener(this);
        start = contentView.findViewById(R.id.start);
        voiceImg = contentView.findViewById(R.id.voice_img);
        remake = contentView.findViewById(R.id.remake);
        stop = contentView.findViewById(R.id.stop);
        playVoice = contentView.findViewById(R.id.playVoice);

        sendVoice.setOnClickListener(this);
        remake.setOnClickListener(this);
        stop.setOnClickListener(this);
        start.setOnClickListener(this);
        playVoice.setOnClickListener(this);

        RecyclerView voicePhotoRv = contentView.findViewById(R.id.rv);
        // The new adapter highlights no one, so no earlier pick is kept.
        userPosition = -1;
        // A fresh adapter for each popup wraps the shared list.
        myAdapter = new MyVoicePhotoAdapter(R.layout.item_voice_photo, list);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        voicePhotoRv.setLayoutManager(manager);
        voicePhotoRv.setAdapter(myAdapter);

        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores the index for sendVoice and lets the adapter highlight that recipient.
                userPosition = position;
                myAdapter.setPosition(position);
                adapter.notifyDataSetChanged();
            }
        });

        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                windowAttributes(1f);
                // Stops an unfinished recording and discards its path, so a closed popup leaves
                // nothing to send.
                if (voiceManager != null && isVoice) {
                    voiceManager.stopVoiceRecord();
                    sourcePath = "";
                }
            }
        });

    }

    /**
     * 设置外窗体透明度
     */
    public void windowAttributes(float alpha) {
        // Setting alpha on the activity window's attributes fades the whole screen behind the
        // popup; values run from 0 (clear) to 1 (opaque).
        WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
        attributes.alpha = alpha;
        getActivity().getWindow().setAttributes(attributes);
    }

}
