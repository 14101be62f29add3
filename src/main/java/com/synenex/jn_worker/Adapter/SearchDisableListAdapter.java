/*
 * Fills a nine-column scrollable grid. Row 0 is a header, and each later row shows one
 * DisabledPeopleBean, taken from the list at index row - 1. getItemViewType maps each (row,
 * column) cell to one of eight view-type constants. onCreateViewHolder inflates the layout for
 * that type, and onBindViewHolder casts the holder back and calls the setter for that type. Data
 * cells carry their bean as a view tag and share this adapter as click listener. Only a click on
 * the action cell in column 8 reaches the OnDynamicSearch callback, and only once one has been
 * given through setCallBack.
 */
package com.synenex.jn_worker.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kelin.scrollablepanel.library.PanelAdapter;
import com.synenex.jn_worker.Bean.DisabledPeopleBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.DataParseUtil;
import com.synenex.jn_worker.Utils.NewUtil;

import java.util.List;

public class SearchDisableListAdapter extends PanelAdapter implements View.OnClickListener {
    /**
     * View-type ids returned by getItemViewType. Each one is a case label in both
     * onCreateViewHolder and onBindViewHolder, so the values must stay distinct for those switches
     * to compile and to map each cell to exactly one layout.
     */
    private static final int TITLE_TYPE = 1;
    private static final int SEQ_ID = 11;
    private static final int SEQ = 10;
    private static final int TITLE_DIS_ID = 5;
    private static final int CONTENT_TYPE = 3;//content type
    private static final int CONTENT_DIS_ID = 4;
    private static final int EDIT_ID = 13;
    private static final int EDIT = 12;
    /**
     * Backing rows; element i is drawn in grid row i + 1. Only the reference is stored, so bind
     * calls read whatever the caller's list holds at that moment.
     */
    private List<DisabledPeopleBean> data;
    private Context mContext;

    /**
     * Receiver for action-cell clicks; it is null until setCallBack is called, and while it is
     * null those clicks are ignored.
     */
    private OnDynamicSearch callBack;

    public SearchDisableListAdapter(Context mContext, List<DisabledPeopleBean> data) {
        this.data = data;
        this.mContext = mContext;
    }


    @Override
    public int getRowCount() {
        // With null data the grid shows only the header row, so no content setter reaches
        // data.get(row - 1). Example: 5 beans give 6 rows, with data in rows 1 to 5.
        return data == null ? 1 : data.size() + 1;// one extra row for the header
    }

    @Override
    public int getColumnCount() {
        // Fixed to the nine columns 0 to 8 that getItemViewType and the setter switches handle.
        return 9;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        // The type is recomputed from the position, so it matches the holder class that
        // onCreateViewHolder built for that same type and the cast below succeeds.
        int viewType = getItemViewType(row, column);
        switch (viewType) {
            case TITLE_TYPE:
                setTitleView(row, column, (TitleViewHolder) holder);
                break;
            case CONTENT_TYPE:
                setContentView(row, column, (ContentViewHolder) holder);
                break;
            case TITLE_DIS_ID:
                setDisTitleView((DisTitleViewHolder) holder);
                break;
            case CONTENT_DIS_ID:
                setDisContentView(row, (DisContentViewHolder) holder);
                break;
            case EDIT:
                setEditContentView(row, (EditContentViewHolder) holder);
                break;
            case EDIT_ID:
                setEditTitleView((EditTitleViewHolder) holder);
                break;
            case SEQ:
                setSeqContentView(row, (SeqContentViewHolder) holder);
                break;
            case SEQ_ID:
                setSeqTitleView((SeqTitleViewHolder) holder);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TITLE_TYPE:
                holder = new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_title, parent, false));
                break;
            case CONTENT_TYPE:
                holder = new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_content, parent, false));
                break;
            case CONTENT_DIS_ID:
                holder = new DisContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_content, parent, false));
                break;
            case TITLE_DIS_ID:
                holder = new DisTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_title, parent, false));
                break;
            case SEQ:
                holder = new SeqContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.seq_id_content, parent, false));
                break;
            case SEQ_ID:
                holder = new SeqTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.seq_id_title, parent, false));
                break;
            case EDIT:
                holder = new EditContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_edit, parent, false));
                break;
            case EDIT_ID:
                // The action header reuses the plain title layout but is its own type, so
                // setEditTitleView, not setTitleView, gives it its text.
                holder = new EditTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_title, parent, false));
                break;
            // getItemViewType never returns an unknown type; the default branch also lets holder
            // be definitely assigned, which the compiler requires.
            default:
                holder = new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_content, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int row, int column) {
        // Row-0 checks come first, so header cells win over the per-column content types. Column 0
        // is the sequence cell, column 2 the deformity-number cell, column 8 the action cell, and
        // any other column a generic cell. Example: (0, 2) gives TITLE_DIS_ID, (3, 2) gives
        // CONTENT_DIS_ID and (3, 5) gives CONTENT_TYPE.
        return row == 0 && column == 0 ? SEQ_ID : row == 0 && column == 2 ? TITLE_DIS_ID : row == 0 && column == 8 ? EDIT_ID : row == 0 ? TITLE_TYPE : column == 0 ? SEQ : column == 2 ? CONTENT_DIS_ID : column == 8 ? EDIT : CONTENT_TYPE;
    }

    /**
     * Only columns 1 and 3 to 7 get text here. Columns 0, 2 and 8 of row 0 have their own types
     * and setters, so they never reach this method.
     */
    public void setTitleView(int row, int column, TitleViewHolder holder) {
        switch (column) {
            case 1:
                holder.title.setText("姓名");
                break;
            case 3:
                holder.title.setText("残疾类别");
                break;
            case 4:
                holder.title.setText("残疾等级");
                break;
            case 5:
                holder.title.setText("性别");
                break;
            case 6:
                holder.title.setText("户口性质");
                break;
            case 7:
                holder.title.setText("是否调查");
                break;
        }

    }

    public void setContentView(int row, int column, ContentViewHolder holder) {
        // Odd rows, starting with data row 1, get one background and even rows the other, giving
        // alternating stripes. Every content setter repeats the same parity rule so that a row
        // looks the same across all its columns.
        if (row % 2 != 0)
            holder.content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        else
            holder.content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        // Row 0 is the header, so grid row r reads element r - 1; data must therefore hold at
        // least r elements whenever row r is bound.
        DisabledPeopleBean diabledinfoBean = data.get(row - 1);
        holder.content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        // This view's id is tv_content, which matches no case in onClick, so a tap here does
        // nothing further.
        holder.content.setOnClickListener(this);
        switch (column) {
            case 1:
                holder.content.setText(diabledinfoBean.getName());
                break;
            case 3:
                // Coded fields are turned into display text by NewUtil.keyNumToValues, with a
                // different dictionary key for each column. The research state in column 7 goes
                // through DataParseUtil instead.
                holder.content.setText(NewUtil.keyNumToValues(mContext, diabledinfoBean.getIdtKind(), "O15"));
                break;
            case 4:
                holder.content.setText(NewUtil.keyNumToValues(mContext, diabledinfoBean.getIdtLevel(), "O16"));
                break;
            case 5:
                holder.content.setText(NewUtil.keyNumToValues(mContext, diabledinfoBean.getSex(), "O18"));
                break;
            case 6:
                holder.content.setText(NewUtil.keyNumToValues(mContext, diabledinfoBean.getHukouKind(), "G3"));
                break;
            case 7:
                holder.content.setText(DataParseUtil.getSearchStateStr(diabledinfoBean.getResearchState()));
                break;
        }


    }

    public void setDisTitleView(DisTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.disTitle.setText("残疾证号");
    }

    public void setDisContentView(int row, DisContentViewHolder holder) {
        if (row % 2 != 0)
            holder.disContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        else
            holder.disContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        // Same striping and row-to-element mapping as setContentView; this cell shows the bean's
        // deformity number as returned.
        DisabledPeopleBean diabledinfoBean = data.get(row - 1);
        holder.disContent.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        // The id here is tv_discontent, so onClick ignores taps on this cell as well.
        holder.disContent.setOnClickListener(this);
        holder.disContent.setText(diabledinfoBean.getDeformityNum());
    }

    public void setSeqTitleView(SeqTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.seqTitle.setText("序号");
    }

    public void setSeqContentView(int row, SeqContentViewHolder holder) {
        if (row % 2 != 0)
            holder.seqContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        else
            holder.seqContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        DisabledPeopleBean diabledinfoBean = data.get(row - 1);
        holder.seqContent.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.seqContent.setOnClickListener(this);
        // Shows the bean's localId, not the row number, so the sequence column follows whatever
        // ids the beans carry.
        holder.seqContent.setText(String.valueOf(diabledinfoBean.getLocalId()));
    }

    public void setEditTitleView(EditTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.tv_title.setText("操作");
    }

    public void setEditContentView(int row, EditContentViewHolder holder) {
        // Unlike the other content setters, this one puts the stripe on the whole cell view rather
        // than on the text view.
        if (row % 2 != 0)
            holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        else
            holder.itemView.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        DisabledPeopleBean diabledinfoBean = data.get(row - 1);
        holder.tv_edit.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.tv_edit.setOnClickListener(this);
        // A research state of exactly "1" shows 查看, and anything else, null included, shows 调查.
        // onClick repeats this test to choose between onLook and onSearch, so the label and the
        // callback stay in step.
        if ("1".equals(diabledinfoBean.getResearchState())) {
            holder.tv_edit.setText("查看");
        } else {
            holder.tv_edit.setText("调查");
        }
    }

    @Override
    public void onClick(View v) {
        DisabledPeopleBean diabledinfoBean = (DisabledPeopleBean) v.getTag(R.id.TAG_VIEWHOLDER);
        // Views are told apart by id. Only the action cell's tv_edit reacts, and the tagged bean's
        // research state decides which callback runs.
        switch (v.getId()) {
            case R.id.tv_edit:
                if ("1".equals(diabledinfoBean.getResearchState())) {
                    if (diabledinfoBean != null && callBack != null) callBack.onLook(diabledinfoBean);
                } else {
                    if (diabledinfoBean != null && callBack != null) callBack.onSearch(diabledinfoBean);
                }
                break;
        }
    }

    /**
     * Replaces any earlier receiver; passing null turns action clicks off again.
     */
    public void setCallBack(OnDynamicSearch callBack) {
        this.callBack = callBack;
    }

    /**
     * Callback for the action cell: onLook gets beans whose research state is "1", and onSearch
     * gets all other beans.
     */
    public interface OnDynamicSearch {
        void onSearch(DisabledPeopleBean disabledinfobean);

        void onLook(DisabledPeopleBean disabledinfobean);
    }

    public static class EditTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title;

        public EditTitleViewHolder(View itemView) {
            super(itemView);
            // Looks up tv_title in the shared title layout, the same id that TitleViewHolder uses.
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    public static class EditContentViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_edit;

        public EditContentViewHolder(View itemView) {
            super(itemView);
            tv_edit = (TextView) itemView.findViewById(R.id.tv_edit);
            // Placeholder text only; setEditContentView overwrites it on every bind.
            tv_edit.setText("查看");
        }
    }

    public static class SeqTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView seqTitle;

        public SeqTitleViewHolder(View itemView) {
            super(itemView);
            seqTitle = (TextView) itemView.findViewById(R.id.tv_seqtitle);
        }
    }

    public static class SeqContentViewHolder extends RecyclerView.ViewHolder {
        public TextView seqContent;

        public SeqContentViewHolder(View itemView) {
            super(itemView);
            seqContent = (TextView) itemView.findViewById(R.id.tv_seqcontent);
        }
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        public TextView content;

        public ContentViewHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    //title view
    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public TitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    public static class DisTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView disTitle;

        public DisTitleViewHolder(View itemView) {
            super(itemView);
            disTitle = (TextView) itemView.findViewById(R.id.tv_distitle);
        }
    }

    public static class DisContentViewHolder extends RecyclerView.ViewHolder {
        public TextView disContent;

        public DisContentViewHolder(View itemView) {
            super(itemView);
            disContent = (TextView) itemView.findViewById(R.id.tv_discontent);
        }
    }
}
