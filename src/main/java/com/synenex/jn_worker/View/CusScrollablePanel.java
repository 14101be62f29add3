/*
 * A ScrollablePanel that, when built from XML, swaps in WrapContentLinearLayoutManager for its
 * inherited body and header recycler views. It always measures its height with no practical limit,
 * so the panel expands to its full content height instead of scrolling inside a fixed box.
 */
package com.synenex.jn_worker.View;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

import com.kelin.scrollablepanel.library.PanelAdapter;
import com.kelin.scrollablepanel.library.ScrollablePanel;

public class CusScrollablePanel extends ScrollablePanel {
    public CusScrollablePanel(Context context, PanelAdapter adapter) {
        super(context, adapter);
    }

    public CusScrollablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this XML constructor calls init; the other two keep the library's default layout
        // managers.
        init();
    }

    public CusScrollablePanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void init(){
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        }
        if (headerRecyclerView != null) {
            headerRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度按内容完全展开
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // AT_MOST with Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec's
        // size bits without touching its two mode bits, which lets the children report their full
        // height.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }


}
