/*
 * Stands in for TwinklingRefreshLayout 1.0.x (com.lcodecore.tkrefreshlayout), which no registry
 * serves: a FrameLayout around one scrolling child (its first child). Dragging down when the child
 * is at its top shows the header; released past the header height it starts a refresh. Dragging up
 * when the child is at its end does the same with the footer and a load-more. finishRefreshing and
 * finishLoadmore close them again.
 */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {

    private IHeaderView header;
    private IBottomView bottom;
    private RefreshListenerAdapter listener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loading;
    /** Height of the header and of the footer; a pull is limited to twice that. */
    private final float height;
    private final int touchSlop;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int direction;
    private float offset;

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        height = 60 * getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(IHeaderView headerView) {
        if (header != null) {
            removeView(header.getView());
        }
        header = headerView;
        addView(headerView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, (int) height, Gravity.TOP));
        moveTo(offset);
    }

    public void setBottomView(IBottomView bottomView) {
        if (bottom != null) {
            removeView(bottom.getView());
        }
        bottom = bottomView;
        addView(bottomView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, (int) height, Gravity.BOTTOM));
        moveTo(offset);
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        listener = refreshListener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void startRefresh() {
        if (refreshing || loading) {
            return;
        }
        refreshing = true;
        moveTo(height);
        if (header != null) {
            header.startAnim(2 * height, height);
        }
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    public void finishRefreshing() {
        if (!refreshing) {
            return;
        }
        if (header == null) {
            endRefresh();
        } else {
            header.onFinish(new OnAnimEndListener() {
                @Override
                public void onAnimEnd() {
                    endRefresh();
                }
            });
        }
    }

    public void finishLoadmore() {
        if (!loading) {
            return;
        }
        loading = false;
        moveTo(0);
        if (bottom != null) {
            bottom.onFinish();
            bottom.reset();
        }
    }

    private void endRefresh() {
        if (refreshing) {
            refreshing = false;
            moveTo(0);
            if (header != null) {
                header.reset();
            }
        }
    }

    private void startLoadmore() {
        loading = true;
        moveTo(-height);
        if (bottom != null) {
            bottom.startAnim(2 * height, height);
        }
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    /** Places the child at offset, the header just above it and the footer just below it. */
    private void moveTo(float y) {
        offset = y;
        getChildAt(0).setTranslationY(y);
        if (header != null) {
            header.getView().setTranslationY(y - height);
        }
        if (bottom != null) {
            bottom.getView().setTranslationY(y + height);
        }
    }

    /** Decides whether a drag of dy from the touch-down starts a pull, and which way. */
    private boolean startsPull(float dy) {
        if (direction != 0 || refreshing || loading || Math.abs(dy) < touchSlop) {
            return direction != 0;
        }
        View child = getChildAt(0);
        if (dy > 0 && enableRefresh && !child.canScrollVertically(-1)) {
            direction = 1;
        } else if (dy < 0 && enableLoadmore && !child.canScrollVertically(1)) {
            direction = -1;
        }
        return direction != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            direction = 0;
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startsPull(ev.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                direction = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (startsPull(dy)) {
                    // Half the finger's travel, kept to the pull's side and to twice the header height.
                    float y = direction * Math.min(Math.max(direction * dy / 2, 0), 2 * height);
                    moveTo(y);
                    if (direction > 0 && header != null) {
                        header.onPullingDown(y / height, 2 * height, height);
                    } else if (direction < 0 && bottom != null) {
                        bottom.onPullingUp(y / height, 2 * height, height);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
        }
        return true;
    }

    private void release() {
        float fraction = offset / height;
        if (direction > 0 && header != null) {
            header.onPullReleasing(fraction, 2 * height, height);
        } else if (direction < 0 && bottom != null) {
            bottom.onPullReleasing(fraction, 2 * height, height);
        }
        if (direction > 0 && fraction >= 1) {
            direction = 0;
            startRefresh();
        } else if (direction < 0 && fraction <= -1) {
            direction = 0;
            startLoadmore();
        } else if (direction != 0) {
            direction = 0;
            moveTo(0);
            if (header != null) {
                header.reset();
            }
            if (bottom != null) {
                bottom.reset();
            }
        }
    }
}
