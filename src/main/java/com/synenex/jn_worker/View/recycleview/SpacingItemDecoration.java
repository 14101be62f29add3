/*
 * Adds spacing around RecyclerView items from one pixel value. For a grid, it derives each item's
 * column from its adapter position and span count, so outer edges get the full space and inner
 * edges a quarter. For other linear lists, every item gets full left, right and bottom space.
 */
package com.synenex.jn_worker.View.recycleview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends  RecyclerView.ItemDecoration {
    private int horizontalSpaceInPx;
    public static final int[] ATRRS = new int[]{
            android.R.attr.listDivider
    };
    private Context mContext;

    public SpacingItemDecoration(Context context , int horizontalSpaceInPx) {
        this.horizontalSpaceInPx = horizontalSpaceInPx;
        mContext = context;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if(parent != null){
            // For a view with no adapter position this is -1, and -1 % spanCount stays -1 in Java,
            // so such a view takes the middle-column branch when spanCount is above 1.
            int position = parent.getChildAdapterPosition(view);
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (adapter != null) {
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                // GridLayoutManager extends LinearLayoutManager, so this check must come first or
                // grids would get the linear spacing.
                if(layoutManager instanceof GridLayoutManager){
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                    int spanCount =  gridLayoutManager.getSpanCount();
                    outRect.top = horizontalSpaceInPx;
                    //如果是第一列
                    if(position % spanCount == 0){
                        outRect.left = horizontalSpaceInPx;
                        // With a space of 20, the left offset is 20 and the right is (int)(20 *
                        // 0.25) = 5.
                        outRect.right = (int) (horizontalSpaceInPx * 0.25);
                    }else if(position % spanCount == spanCount - 1){
                        //如果是最后一列
                        outRect.left = (int) (horizontalSpaceInPx * 0.25);
                        outRect.right = horizontalSpaceInPx;
                    }else {
                        outRect.right =  (int) (horizontalSpaceInPx * 0.25);
                        outRect.left =  (int) (horizontalSpaceInPx * 0.25);
                    }
                }else if(layoutManager instanceof LinearLayoutManager){
                    //线性布局
                    outRect.left = horizontalSpaceInPx;
                    outRect.right = horizontalSpaceInPx;
                    outRect.bottom = horizontalSpaceInPx;
                }
            }
        }
    }
}
