package com.synenex.jn_worker.View.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

/**
 * Pull-to-refresh / pull-to-load-more container for one content child from XML (a ListView,
 * RecyclerView, ScrollView or CusScrollablePanel). It adds a header above and a footer below
 * the content and moves them with its own scroll position:
 * scrollY < 0 shows the header, 0..maxScroll() scrolls a content taller than this layout
 * (CusScrollablePanel measures its full height), and beyond maxScroll() shows the footer.
 * A vertical drag is taken over when the content cannot scroll that way itself. Releasing with
 * the whole header shown starts a refresh; with the whole footer shown, a load-more.
 * While a request runs, drags are left to the content.
 */
public class RefreshLoadmoreLayout extends BaseRefreshLoadmoreLayout {
    private TextView header;
    private TextView footer;
    private View content;
    private final int barHeight;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastY;
    private float scrollPos;
    private boolean dragging;

    public RefreshLoadmoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        header = addBar("下拉刷新");
        footer = addBar("加载更多");
        onStateChanged();
    }

    private TextView addBar(String text) {
        TextView bar = new TextView(getContext());
        bar.setText(text);
        bar.setGravity(Gravity.CENTER);
        bar.setTextColor(Color.GRAY);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
        return bar;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int contentHeight = 0;
        if (content != null) {
            contentHeight = content.getMeasuredHeight();
            content.layout(0, 0, content.getMeasuredWidth(), contentHeight);
        }
        header.layout(0, -barHeight, width, 0);
        int end = Math.max(contentHeight, bottom - top);
        footer.layout(0, end, width, end + barHeight);
        if (!dragging) {
            settle();
        }
    }

    /** How far a content taller than this layout can be scrolled. */
    private int maxScroll() {
        return content == null ? 0 : Math.max(0, content.getMeasuredHeight() - getHeight());
    }

    private boolean canContentScroll(int direction) {
        return content != null && content.canScrollVertically(direction);
    }

    @Override
    protected void onStateChanged() {
        if (header == null) {
            return;
        }
        if (!dragging) {
            settle();
        }
        updateBars();
    }

    private void updateBars() {
        if (state == STATE_REFRESHING) {
            header.setText("正在刷新");
        } else {
            header.setText(getScrollY() <= -barHeight ? "释放刷新" : "下拉刷新");
        }
        footer.setText(state == STATE_LOADING ? "正在加载" : "加载更多");
        footer.setVisibility(loadmoreable ? VISIBLE : INVISIBLE);
    }

    /** Puts the bars where the state wants them and keeps the content within its range. */
    private void settle() {
        int target;
        if (state == STATE_REFRESHING) {
            target = -barHeight;
        } else if (state == STATE_LOADING) {
            target = maxScroll() + barHeight;
        } else {
            target = Math.min(Math.max(getScrollY(), 0), maxScroll());
        }
        scrollTo(0, target);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    checkStartDrag(ev);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the touch; keep the gesture.
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    checkStartDrag(ev);
                    if (!dragging) {
                        return true;
                    }
                }
                dragBy(ev.getY() - lastY);
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private void checkStartDrag(MotionEvent ev) {
        float dy = ev.getY() - downY;
        float dx = ev.getX() - downX;
        if (state != STATE_IDLE || Math.abs(dy) <= touchSlop || Math.abs(dy) < Math.abs(dx)) {
            return;
        }
        if (dy > 0) {
            dragging = getScrollY() > 0 || !canContentScroll(-1);
        } else {
            dragging = getScrollY() < maxScroll() || !canContentScroll(1);
        }
        if (dragging) {
            scrollPos = getScrollY();
        }
    }

    /** A finger moving down by dy pulls the content down; past either end it moves at half speed. */
    private void dragBy(float dy) {
        int max = maxScroll();
        float step = -dy;
        if (scrollPos < 0 || scrollPos > max) {
            step /= 2;
        }
        float upper = loadmoreable ? max + 2 * barHeight : max;
        scrollPos = Math.min(Math.max(scrollPos + step, -2 * barHeight), upper);
        scrollTo(0, Math.round(scrollPos));
        updateBars();
    }

    private void release() {
        if (getScrollY() <= -barHeight) {
            startRefresh();
        } else if (loadmoreable && getScrollY() >= maxScroll() + barHeight) {
            startLoadmore();
        } else {
            settle();
            updateBars();
        }
    }
}
