package com.synenex.jn_worker.View.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * State of a pull-to-refresh / pull-to-load-more container. A subclass turns gestures into
 * startRefresh() / startLoadmore(), which tell the OnStartListener; the screen ends the request
 * with refreshSuccess/refreshFailed or loadmoreSuccess/loadmoreFailed.
 */
public abstract class BaseRefreshLoadmoreLayout extends FrameLayout {
    protected static final int STATE_IDLE = 0;
    protected static final int STATE_REFRESHING = 1;
    protected static final int STATE_LOADING = 2;

    protected int state = STATE_IDLE;
    protected boolean loadmoreable = true;
    private OnStartListener onStartListener;

    public BaseRefreshLoadmoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStartListener(OnStartListener onStartListener) {
        this.onStartListener = onStartListener;
    }

    /**
     * Whether pulling up at the end starts a load-more; screens turn it off on their last page.
     */
    public void setLoadmoreable(boolean loadmoreable) {
        this.loadmoreable = loadmoreable;
        onStateChanged();
    }

    public void refreshSuccess() {
        setState(STATE_IDLE);
    }

    public void refreshFailed() {
        setState(STATE_IDLE);
    }

    public void loadmoreSuccess() {
        setState(STATE_IDLE);
    }

    public void loadmoreFailed() {
        setState(STATE_IDLE);
    }

    protected void startRefresh() {
        setState(STATE_REFRESHING);
        if (onStartListener != null) {
            onStartListener.onStartRefresh(this);
        }
    }

    protected void startLoadmore() {
        setState(STATE_LOADING);
        if (onStartListener != null) {
            onStartListener.onStartLoadmore(this);
        }
    }

    private void setState(int state) {
        this.state = state;
        onStateChanged();
    }

    /** Shows the current state and loadmoreable. */
    protected abstract void onStateChanged();

    public interface OnStartListener {
        void onStartRefresh(BaseRefreshLoadmoreLayout v);

        void onStartLoadmore(BaseRefreshLoadmoreLayout v);
    }
}
