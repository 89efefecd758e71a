/*
 * Supplies the footer for a pull-up refresh layout: it inflates a layout holding a single text
 * label and rewrites that label as the layout reports pulling, loading and reset, so the footer
 * shows the pull prompt, the release prompt or the refreshing message.
 */
package com.garvonor.sjgl.timemanagement.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvonor.sjgl.timemanagement.R;
import com.lcodecore.tkrefreshlayout.IBottomView;

public class LoadMoreView extends FrameLayout implements IBottomView {
    private TextView bot_text;
    private String pullUpStr = "上拉加载更多";
    private String releaseRefreshStr = "松开刷新数据";
    private String refreshingStr = "正在刷新...";

    public LoadMoreView(Context context) {
        this(context, null);
    }

    public LoadMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflated without a parent and then added as this view's child; every callback writes to
        // bot_text, so it must be found here.
        final View bottomView = View.inflate(getContext(), R.layout.bottom_view, null);
        bot_text = bottomView.findViewById(R.id.bot_text);
        addView(bottomView);
    }


    @Override
    public void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight) {
        // The threshold is -0.9: a fraction of -0.5 keeps the pull prompt, while -0.95 switches to
        // the release prompt.
        if (fraction > -0.9f) {
            bot_text.setText(pullUpStr);
        }
        if (fraction <= -0.9f) {
            bot_text.setText(releaseRefreshStr);
        }

    }

    @Override
    public void startAnim(float maxBottomHeight, float bottomHeight) {
        bot_text.setText(refreshingStr);
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void reset() {
        // Restores the pull prompt for the next pull.
        bot_text.setText(pullUpStr);
    }


    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight) {

    }
}
