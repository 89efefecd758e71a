/*
 * Base for the app's screens. onCreate locks portrait, inflates the layout from getLayoutId, then
 * calls initView, so subclass views exist before initView looks them up. Each instance is recorded
 * in ActivityCollectorUtil and the ActivityControl stack and is removed from both in onDestroy,
 * and analytics calls are paired across onResume and onPause. Subclasses call findTopBar to bind
 * the shared title bar, then use the set and hid helpers and override the click hooks. It also
 * offers a session check that either starts a target with request code 1 or offers login, two
 * separate progress dialogs, and click routing through onViewClick.
 */
package com.garvonor.sjgl.timemanagement.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvonor.sjgl.timemanagement.R;
import com.garvonor.sjgl.timemanagement.intef.ISelectListener;
import com.garvonor.sjgl.timemanagement.receiver.IBroadcastListener;
import com.garvonor.sjgl.timemanagement.receiver.MyBroadcastReceiver;
import com.garvonor.sjgl.timemanagement.ui.login.activity.LoginActivity;
import com.garvonor.sjgl.timemanagement.utils.ActivityCollectorUtil;
import com.garvonor.sjgl.timemanagement.utils.ActivityControl;
import com.garvonor.sjgl.timemanagement.utils.ClickTime;
import com.garvonor.sjgl.timemanagement.utils.ContantParmer;
import com.garvonor.sjgl.timemanagement.utils.Contexts;
import com.garvonor.sjgl.timemanagement.utils.PopUtils;
import com.garvonor.sjgl.timemanagement.utils.StatusBarUtil;
import com.garvonor.sjgl.timemanagement.utils.ToolUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, IBroadcastListener
{
    protected Activity activity;
    /**
     * Read from getClass at run time, so it holds the concrete subclass name, not BaseActivity.
     */
    protected String TAG = this.getClass().getSimpleName();
    protected RelativeLayout topBar;
    protected ImageView topBack, topIcon, topShareIcon, topCarIcon;
    protected TextView topTitle, topSearch, topCarNum;
    private MyBroadcastReceiver myBroadcastReceiver;
    protected Bundle savedInstanceState;
    /**
     * PAGE is the 1-based page being loaded by list subclasses, and pages is the last page they
     * compare it against; pages stays 0 until a subclass sets it.
     */
    protected int PAGE = 1, pages,SIZE=10;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //设置界面不能横屏
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        Log.e("baseActivity", "当前页面:" + getLocalClassName());
        // Kept so subclasses can read the restore state after onCreate, for example in initView.
        this.savedInstanceState = savedInstanceState;
        // activity is this same instance, used as the Context for the dialogs, intents and
        // listeners below.
        activity = this;
        // The layout must be set before initView, or its findViewById calls would return null.
        setContentView(getLayoutId());
        initView();
        // With null, the guard in registerMyReceiver registers nothing; a subclass that needs
        // broadcasts calls it again with its own actions.
        registerMyReceiver(null);
        ActivityCollectorUtil.addActivity(this);
        ActivityControl.getScreenManager().pushActivity(this);
        // The status bar tint is applied only on API 21 and up; subclasses may override
        // setStatubarColor to change it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setStatubarColor();
        }

    }

    protected abstract int getLayoutId();

    protected void setStatubarColor() {
        StatusBarUtil.setStatusBarColor(this, false, R.color.colorPrimaryDark);
    }

    protected abstract void initView();

    protected void registerMyReceiver(String[] actions) {
        // Registers at most one receiver per activity: the first call with a non-empty array wins,
        // and later calls are ignored while myBroadcastReceiver is set, so actions cannot be added
        // afterwards. An empty array registers nothing.
        if (actions != null && actions.length > 0 && myBroadcastReceiver == null) {
            myBroadcastReceiver = new MyBroadcastReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            for (int i = 0; i < actions.length; i++) {
                intentFilter.addAction(actions[i]);
            }
            registerReceiver(myBroadcastReceiver, intentFilter);
        }
    }

    /**
     * Empty by default; subclasses that register actions override it to handle incoming intents.
     */
    @Override
    public void onReceiverData(Intent intent) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering only when registered avoids the IllegalArgumentException Android throws
        // for a receiver that was never registered; the field is then cleared.
        if (myBroadcastReceiver != null) {
            unregisterReceiver(myBroadcastReceiver);
        }
        myBroadcastReceiver = null;
        // Undoes the two registrations made in onCreate so the registries stop holding this
        // finished activity.
        ActivityControl.getScreenManager().popActivity(this);
        ToolUtils.closeSoft(activity);
        ActivityCollectorUtil.removeActivity(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below so the analytics SDK can time how long the page
        // was shown.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        ToolUtils.closeSoft(activity);
    }

    /**
     * Returns a new empty map on each call, so callers fill it without sharing entries between
     * requests.
     */
    protected HashMap<String, String> getMapParameter() {
        return new HashMap<>();
    }
    protected void isLogin(Class  cls)
    {
        // Delegates with a null bundle, so the started activity gets no DATA extra.
        isLogin(cls,null);
    }
    /**
     * Starts the given intent with request code 1 only when a session id exists; otherwise it
     * shows the login prompt, whose confirm opens LoginActivity.
     */
    protected void isLogin(Intent  intent)
    {
        if (!TextUtils.isEmpty(Contexts.getSessionId()))
        {
            startActivityForResult(intent, 1);
        } else
        {
            PopUtils.newIntence().showNormalDialog(activity, "提示", "您还未登录,是否登录?", false, new ISelectListener()
            {
                @Override
                public void onConfig()
                {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
            });
        }
    }
    protected void isLogin(Class cls, Bundle bundle)
    {
        // Same session gate as the Intent overload; an empty or null session id counts as logged
        // out.
        if (!TextUtils.isEmpty(Contexts.getSessionId()))
        {
            Intent intent = new Intent(activity, cls);
            if (bundle != null)
                intent.putExtra(ContantParmer.DATA, bundle);
            // Request code 1 is what the subclass's onActivityResult receives for this start.
            startActivityForResult(intent, 1);
        } else
        {
            PopUtils.newIntence().showNormalDialog(activity, "提示", "您还未登录,是否登录?", false, new ISelectListener()
            {
                @Override
                public void onConfig()
                {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
            });
        }
    }

    /**
     * Created lazily once and reused by showLoadProgress; it is separate from dialog, so the
     * upload dialog and the loading dialog do not close each other.
     */
    private ProgressDialog mLoadDialog;

    public void showLoadProgress(boolean show) {
        if (show) {
            if (mLoadDialog == null) {
                mLoadDialog = new ProgressDialog(this);
                mLoadDialog.setCanceledOnTouchOutside(false);
                mLoadDialog.setMessage("正在上传文件，请稍等！");
            }
            mLoadDialog.show();
        } else {
            // Hiding when the dialog was never made or is already closed does nothing.
            if (mLoadDialog != null && mLoadDialog.isShowing()) {
                mLoadDialog.dismiss();
            }
        }
    }

    /**
     * The six views given a click listener (all but topBar and topCarNum) are dereferenced right
     * after lookup, so the layout must contain their ids or this method throws a
     * NullPointerException.
     */
    public void findTopBar() {
        topBar = findViewById(R.id.topBar);
        topBack = findViewById(R.id.topBack);
        topTitle = findViewById(R.id.topTitle);
        topSearch = findViewById(R.id.topSearch);
        topCarNum = findViewById(R.id.topCarNum);
        topIcon = findViewById(R.id.topIcon);
        topShareIcon = findViewById(R.id.topShareIcon);
        topCarIcon = findViewById(R.id.topCarIcon);
        topBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBack();
            }
        });
        topSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSearch();
            }
        });
        topTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickTitle();
            }
        });
        topIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickIcon();
            }
        });
        topShareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickShareIcon();
            }
        });
        topCarIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCarIcon();
            }
        });

    }

    protected void clickCarIcon() {
    }

    protected void clickShareIcon() {
    }

    protected void clickIcon() {
    }

    protected void clickTitle() {
    }

    protected void clickSearch() {
    }

    protected void setTopTitle(String string) {
        // Each setter below checks for null, so before findTopBar runs they do nothing. Each also
        // sets its view VISIBLE, so a view keeps the visibility from the layout until its setter
        // is called.
        if (topTitle != null) {
            topTitle.setVisibility(View.VISIBLE);
            topTitle.setText(string);
        }
    }

    protected void setCarNum(String string) {
        if (topCarNum != null) {
            topCarNum.setVisibility(View.VISIBLE);
            topCarNum.setText(string);
        }
    }

    protected void hidCarNum() {
        if (topCarNum != null) {
            topCarNum.setVisibility(View.GONE);
        }
    }


    protected void setRight(String string) {
        if (topSearch != null) {
            topSearch.setVisibility(View.VISIBLE);
            topSearch.setText(string);
        }
    }

    protected void setRightIcon(int id) {
        if (topIcon != null) {
            topIcon.setVisibility(View.VISIBLE);
            topIcon.setImageResource(id);
        }
    }

    protected void setRightShareIcon(int id) {
        if (topShareIcon != null) {
            topShareIcon.setVisibility(View.VISIBLE);
            topShareIcon.setImageResource(id);
        }
    }

    protected void setCarIcon(int id) {
        if (topCarIcon != null) {
            topCarIcon.setVisibility(View.VISIBLE);
            topCarIcon.setImageResource(id);
        }
    }

    protected void setBack(int id) {
        if (topBack != null) {
            topBack.setVisibility(View.VISIBLE);
            topBack.setImageResource(id);
        }
    }

    protected void hidBack() {
        if (topBack != null) {
            topBack.setVisibility(View.GONE);
        }
    }

    /**
     * Default for the top bar back button only; the system back key is not routed here. Subclasses
     * override it to act before leaving.
     */
    protected void clickBack() {
        finish();
    }

    private ProgressDialog dialog;

    /**
     * Each show(true) closes the dialog shown before and builds a new one, so the next show(false)
     * dismisses the only one open.
     */
    public void showProgress(boolean isShow) {
        if (isShow) {
            showProgress(false);
            dialog = new ProgressDialog(this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("正在加载 ...");
            dialog.show();
        } else {
            // A false call when no dialog exists or it is already hidden does nothing.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onClick(final View v) {
        // Every click routed here starts a ClickTime on the view before onViewClick runs, so
        // subclasses override onViewClick rather than onClick to keep that step.
        new ClickTime(v, 1000L, 1000L).start();
        onViewClick(v);
    }

    /**
     * Empty by default; receives the same view that was passed to onClick.
     */
    protected void onViewClick(View v) {

    }
}
