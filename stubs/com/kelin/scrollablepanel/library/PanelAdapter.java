// Stand-in for the ScrollablePanel table library (not available here): what a ScrollablePanel
// shows, cell by cell. Row 0 is the fixed header row and column 0 the fixed first column.
package com.kelin.scrollablepanel.library;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class PanelAdapter {

    public abstract int getRowCount();

    public abstract int getColumnCount();

    /** Cells of one type share a holder class; the default puts every cell in type 0. */
    public int getItemViewType(int row, int column) {
        return 0;
    }

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column);

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);
}
