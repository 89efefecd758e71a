/*
 * Abstract fragment base that inflates getLayoutId, hands the view to initViews and runs initData
 * once per view, lazily, only when the view exists and the fragment has been made visible. Visibility
 * arrives through setUserVisibleHint and the view through onCreateView, and whichever comes last
 * triggers lazyLoad. It also caches found views by id, routes clicks through a ClickTime and then
 * onViewClick, and pairs analytics page tracking between onResume and onPause. It checks for a
 * session id before opening another screen and owns two progress dialogs.
 */
package com.garvonor.sjgl.timemanagement.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvonor.sjgl.timemanagement.intef.ISelectListener;
import com.garvonor.sjgl.timemanagement.ui.login.activity.LoginActivity;
import com.garvonor.sjgl.timemanagement.utils.ClickTime;
import com.garvonor.sjgl.timemanagement.utils.ContantParmer;
import com.garvonor.sjgl.timemanagement.utils.Contexts;
import com.garvonor.sjgl.timemanagement.utils.PopUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected String TAG = getClass().getSimpleName();
    private ProgressDialog dialog;
    private SparseArray<View> mView;
    private View contView;
    private ProgressDialog mLoadDialog;

    /**
     * This can arrive before or after onCreateView, so it records visibility and tries lazyLoad,
     * which does nothing until isInitView is also set.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
        }
    }

    private boolean isInitView = false;
    private boolean isVisible = false;

    // Loads data only once per view, after the view exists and the fragment is visible
    private void lazyLoad() {
        if (isFiastLoad && isInitView && isVisible) {
            initData();
            isFiastLoad = false;
            return;
        }
    }

    public abstract int getLayoutId();

    public FragmentActivity activity;

    public int pages;
    /**
     * Cleared after initData and set again when the view is made again, so visibility changes alone
     * never reload.
     */
    private boolean isFiastLoad = true;

    public abstract void initViews(View view);

    public abstract void initData();

    /**
     * Final, so subclasses cannot skip setting isInitView; the lazyLoad at the end covers
     * visibility that was reported before the view existed.
     */
    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = new SparseArray<>();
        activity = getActivity();
        contView = inflater.inflate(getLayoutId(), container, false);
        initViews(contView);
        // A view made again (a pager's page back on screen) is filled again once visible
        isFiastLoad = true;
        isInitView = true;
        lazyLoad();

        return contView;
    }


    /**
     * Caches lookups in mView and returns null when called before onCreateView, while contView is
     * still null; a missing id is cached as null too.
     */
    public <T extends View> T findView(int id) {
        if (contView != null) {
            View view = mView.get(id);
            if (view == null) {
                view = contView.findViewById(id);
                mView.put(id, view);
            }
            return (T) view;
        }
        return null;
    }

    /**
     * PAGE is the one-based page counter that the refresh subclasses reset and advance.
     */
    public int PAGE = 1;
    public int SIZE = 10;

    protected Map<String, String> getMap() {
        return new HashMap<>();

    }


    @Override
    public void onClick(View v) {

        // The ClickTime is built for the clicked view and started before onViewClick runs, so
        // subclasses override onViewClick rather than onClick.
        new ClickTime(v, 1000 * 1, 1000 * 1).start();
        onViewClick(v);
    }

    protected void onViewClick(View v) {

    }





    protected boolean isRese = false;
    protected boolean isPou = false;


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName()); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());


    }

    protected void isLogin(Class clazz) {
        isLogin(clazz, null);
    }

    /**
     * Starts clazz for a result with request code 1 only when Contexts.getSessionId is non-empty,
     * passing value under ContantParmer.DATA; otherwise it shows a login prompt dialog.
     */
    protected void isLogin(Class clazz, Bundle value) {
        if (!TextUtils.isEmpty(Contexts.getSessionId())) {
            Intent intent = new Intent(getContext(), clazz);
            if (value != null)
                intent.putExtra(ContantParmer.DATA, value);
            startActivityForResult(intent, 1);
        } else {
            PopUtils.newIntence().showNormalDialog(activity, "提示", "您还未登录,是否登录?", false,
                    new ISelectListener() {
                        @Override
                        public void onConfig() {
                            startActivity(new Intent(activity, LoginActivity.class));
                        }
                    });
        }
    }

    /**
     * Builds one dialog with the upload message on first use and reuses it; hiding does nothing if
     * it was never shown.
     */
    public void showLoadProgress(boolean show) {
        if (show) {
            if (mLoadDialog == null) {
                mLoadDialog = new ProgressDialog(activity);
                mLoadDialog.setCanceledOnTouchOutside(false);
                mLoadDialog.setMessage("正在上传文件，请稍等！");
            }
            mLoadDialog.show();
        } else if (mLoadDialog != null && mLoadDialog.isShowing())
            mLoadDialog.dismiss();
    }

    /**
     * Builds a new dialog on every show, after closing the one shown before, so showProgress(false)
     * closes the only one open.
     */
    public void showProgress(boolean show) {
        if (show) {
            showProgress(false);
            dialog = new ProgressDialog(activity);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("正在加载 ...");
            dialog.show();
        } else if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

}
