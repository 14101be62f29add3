// Stand-in for the ScrollablePanel table library (not available here): a table built on
// RecyclerView, fed by a PanelAdapter.
package com.kelin.scrollablepanel.library;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The header row (row 0) stays on top and the first column (column 0) on the left; the other
 * columns scroll sideways together, the rows up and down together. A column is as wide as the
 * wider of its row 0 and row 1 cells.
 */
public class ScrollablePanel extends FrameLayout {
    /** Rows 1.. : each item is the row's first cell plus a sideways list of its other cells. */
    protected RecyclerView recyclerView;
    /** Row 0 from column 1 on. */
    protected RecyclerView headerRecyclerView;
    private FrameLayout firstItemView;
    private final CellHolder firstItem = new CellHolder();
    private PanelAdapter panelAdapter;
    private CellAdapter headerAdapter;
    private RowAdapter rowAdapter;
    private final List<RecyclerView> sideLists = new ArrayList<>();
    private int[] columnWidths = new int[0];
    /** Sideways position shared by the header and every row: first column shown and its offset. */
    private int firstColumn;
    private int firstColumnOffset;
    private boolean syncing;

    public ScrollablePanel(Context context, PanelAdapter panelAdapter) {
        super(context);
        init();
        setPanelAdapter(panelAdapter);
    }

    public ScrollablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollablePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout headerRow = new LinearLayout(context);
        firstItemView = new FrameLayout(context);
        headerRow.addView(firstItemView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headerRecyclerView = new RecyclerView(context);
        headerRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        headerRow.addView(headerRecyclerView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        watchSideways(headerRecyclerView);
        root.addView(headerRow, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(root, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setPanelAdapter(PanelAdapter panelAdapter) {
        this.panelAdapter = panelAdapter;
        measureColumns();
        bindCell(firstItemView, firstItem, 0, 0);
        headerAdapter = new CellAdapter(0);
        headerRecyclerView.setAdapter(headerAdapter);
        rowAdapter = new RowAdapter();
        recyclerView.setAdapter(rowAdapter);
    }

    public void notifyDataSetChanged() {
        if (panelAdapter == null) {
            return;
        }
        measureColumns();
        bindCell(firstItemView, firstItem, 0, 0);
        headerAdapter.notifyDataSetChanged();
        rowAdapter.notifyDataSetChanged();
    }

    /** Builds the row 0 and row 1 cells of every column off screen and keeps the wider width. */
    private void measureColumns() {
        int columns = panelAdapter == null ? 0 : panelAdapter.getColumnCount();
        int rows = Math.min(2, panelAdapter == null ? 0 : panelAdapter.getRowCount());
        columnWidths = new int[columns];
        for (int column = 0; column < columns; column++) {
            for (int row = 0; row < rows; row++) {
                RecyclerView.ViewHolder holder = panelAdapter.onCreateViewHolder(recyclerView,
                        panelAdapter.getItemViewType(row, column));
                panelAdapter.onBindViewHolder(holder, row, column);
                View cell = holder.itemView;
                ViewGroup.LayoutParams lp = cell.getLayoutParams();
                int widthSpec = lp != null && lp.width >= 0
                        ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                int heightSpec = lp != null && lp.height >= 0
                        ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                cell.measure(widthSpec, heightSpec);
                columnWidths[column] = Math.max(columnWidths[column], cell.getMeasuredWidth());
            }
        }
    }

    private void fitWidth(View cell, int column) {
        ViewGroup.LayoutParams lp = cell.getLayoutParams();
        if (lp != null && column < columnWidths.length && columnWidths[column] > 0) {
            lp.width = columnWidths[column];
            cell.setLayoutParams(lp);
        }
    }

    /** Shows cell (row, column) in a fixed container, reusing its holder while the type stays. */
    private void bindCell(FrameLayout container, CellHolder cell, int row, int column) {
        if (panelAdapter == null || row >= panelAdapter.getRowCount() || column >= panelAdapter.getColumnCount()) {
            container.removeAllViews();
            cell.holder = null;
            return;
        }
        int type = panelAdapter.getItemViewType(row, column);
        if (cell.holder == null || cell.type != type) {
            container.removeAllViews();
            cell.holder = panelAdapter.onCreateViewHolder(container, type);
            cell.type = type;
            container.addView(cell.holder.itemView);
        }
        fitWidth(cell.holder.itemView, column);
        panelAdapter.onBindViewHolder(cell.holder, row, column);
    }

    /** Scrolling one sideways list by the user scrolls the header and all rows by the same amount. */
    private void watchSideways(RecyclerView list) {
        sideLists.add(list);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (syncing || dx == 0) {
                    return;
                }
                LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
                int position = lm.findFirstVisibleItemPosition();
                View first = lm.findViewByPosition(position);
                if (first != null) {
                    firstColumn = position;
                    firstColumnOffset = first.getLeft() - rv.getPaddingLeft();
                }
                syncing = true;
                for (RecyclerView other : sideLists) {
                    if (other != rv) {
                        other.scrollBy(dx, 0);
                    }
                }
                syncing = false;
            }
        });
    }

    private static class CellHolder {
        RecyclerView.ViewHolder holder;
        int type;
    }

    /** The cells of one row from column 1 on. */
    private class CellAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int row;

        CellAdapter(int row) {
            this.row = row;
        }

        @Override
        public int getItemCount() {
            return panelAdapter == null || row >= panelAdapter.getRowCount() ? 0
                    : Math.max(0, panelAdapter.getColumnCount() - 1);
        }

        @Override
        public int getItemViewType(int position) {
            return panelAdapter.getItemViewType(row, position + 1);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return panelAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            fitWidth(holder.itemView, position + 1);
            panelAdapter.onBindViewHolder(holder, row, position + 1);
        }
    }

    private class RowHolder extends RecyclerView.ViewHolder {
        final FrameLayout firstCell;
        final CellHolder first = new CellHolder();
        final RecyclerView cells;
        final CellAdapter adapter;

        RowHolder(LinearLayout itemView, FrameLayout firstCell, RecyclerView cells) {
            super(itemView);
            this.firstCell = firstCell;
            this.cells = cells;
            adapter = new CellAdapter(1);
            cells.setAdapter(adapter);
        }
    }

    /** Rows 1 to getRowCount() - 1. */
    private class RowAdapter extends RecyclerView.Adapter<RowHolder> {
        @Override
        public int getItemCount() {
            return panelAdapter == null ? 0 : Math.max(0, panelAdapter.getRowCount() - 1);
        }

        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LinearLayout row = new LinearLayout(context);
            row.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            FrameLayout firstCell = new FrameLayout(context);
            row.addView(firstCell, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            RecyclerView cells = new RecyclerView(context);
            cells.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            row.addView(cells, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            watchSideways(cells);
            return new RowHolder(row, firstCell, cells);
        }

        @Override
        public void onBindViewHolder(RowHolder holder, int position) {
            int row = position + 1;
            bindCell(holder.firstCell, holder.first, row, 0);
            if (!sideLists.contains(holder.cells)) {
                sideLists.add(holder.cells);
            }
            holder.adapter.row = row;
            holder.adapter.notifyDataSetChanged();
            ((LinearLayoutManager) holder.cells.getLayoutManager())
                    .scrollToPositionWithOffset(firstColumn, firstColumnOffset);
        }

        @Override
        public void onViewRecycled(RowHolder holder) {
            // a pooled row keeps the cells of a row that may be gone: it follows the others again once bound
            sideLists.remove(holder.cells);
        }
    }
}
