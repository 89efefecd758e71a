/*
 * Serves as the refresh layout's header view, a centred line of text. The layout changes its words
 * through callbacks, from the pull prompt to the release prompt to refreshing, and back to the
 * pull prompt on reset.
 */
package com.garvonor.sjgl.timemanagement.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;

/**
 * The pull-to-refresh header of the lists: a line of text that follows the pull.
 */
public class PullDownView extends FrameLayout implements IHeaderView {
    private final TextView text;

    public PullDownView(Context context) {
        super(context);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        // 12 dp above and below the text, which is 24 px at density 2.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(0, padding, 0, padding);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        reset();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        // Below 1 the pull is still short of the header's height, so the prompt stays 下拉刷新; at 1
        // or more it asks the user to let go.
        text.setText(fraction < 1f ? "下拉刷新" : "松开刷新数据");
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        if (fraction < 1f) {
            text.setText("下拉刷新");
        }
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        text.setText("正在刷新...");
    }

    @Override
    public void onFinish(OnAnimEndListener listener) {
        // Calls back at once, since there is no closing animation to wait for.
        listener.onAnimEnd();
    }

    @Override
    public void reset() {
        text.setText("下拉刷新");
    }
}
