/*
 * Lays out a list of foster-care records as a scrollable grid of one header row plus one row per
 * FosterInfoBean, with 13 fixed columns. getItemViewType decides, from row and column, which of
 * the view-type constants a cell uses. onCreateViewHolder inflates the matching layout and holder
 * for that type, and onBindViewHolder routes each cell to its set*View method by the same type.
 * Data cells stripe their background by row parity and tag their view with the row's bean. onClick
 * reads that tag and opens the detail activity. Coded fields such as gender and disability type
 * are turned into text through a dictionary database lookup.
 */
package com.synenex.jn_worker.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kelin.scrollablepanel.library.PanelAdapter;
import com.synenex.jn_worker.Activity.ActivityFosterInfoShow;
import com.synenex.jn_worker.Bean.FosterInfoBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.DataBaseUtils.DictionaryDatabaseManager;

import java.util.List;

/**
 * Acts as the grid's data source and also as the single click listener shared by every data cell,
 * so one onClick handles all tapped cells.
 */
public class FosterListAdapter extends PanelAdapter implements View.OnClickListener {
    /**
     * Data row r of the grid shows element r - 1 of this list, because row 0 is always the header.
     */
    private List<FosterInfoBean> data;
    /**
     * Built once in the constructor from the same Context and used only to map coded fields to
     * display text in setContentView.
     */
    private DictionaryDatabaseManager dictionaryDatabaseManager;
    private Context mContext;
    /**
     * View-type ids shared by getItemViewType, onCreateViewHolder and onBindViewHolder; each value
     * must stay distinct, or two cell kinds would get the same holder class and the casts in
     * onBindViewHolder would fail.
     */
    private static final int CONTENT_TYPE = 3;
    private static final int TITLE_TYPE = 1;
    private static final int CONTENT_DIS_ID = 4;
    private static final int CONTENT_DIS_CONTRACT_ID = 7;
    private static final int TITLE_DIS_ID = 5;
    private static final int CONTENT_DIS_CONTRACT = 6;
    private static final int CONTENT_ADDRESS_ID = 9;
    private static final int CONTENT_ADDRESS = 8;
    private static final int CONTENT_AREA = 12;
    private static final int CONTENT_AREA_ID = 13;
    private static final int SEQ = 10;
    private static final int SEQ_ID = 11;

    private static final int EDIT =14;
    private static final int EDIT_ID =15;

    /**
     * The adapter keeps the list reference it is given rather than a copy, so later changes to
     * that list appear at the next bind.
     */
    public FosterListAdapter(Context mContext,List<FosterInfoBean> data) {
        this.data = data;
        this.mContext = mContext;
        dictionaryDatabaseManager = new DictionaryDatabaseManager(mContext);
    }

    @Override
    public int getRowCount() {
        // Adds one for the header row; a null list still yields the header row alone, so the grid
        // can draw its column titles with no data.
        return data == null ? 1 : data.size() + 1;
    }

    @Override
    public int getColumnCount() {
        // Fixed column layout: 0 serial number, 1 name, 2 gender, 3 age, 4 disability certificate
        // number, 5 disability type, 6 disability level, 7 guardian name, 8 contact phone, 9 home
        // address, 10 subdistrict, 11 status, 12 actions. Changing this count requires matching
        // changes in getItemViewType and the title and content switches.
        return 13;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        // The holder passed in was created by onCreateViewHolder for this same type, so each cast
        // below depends on both methods agreeing on the type-to-holder mapping.
        int itemViewType = getItemViewType(row, column);
        switch (itemViewType) {
            case TITLE_TYPE:
                setTitleView(row, column, (TitleViewHolder) holder);
                break;
            case CONTENT_TYPE:
                setContentView(row, column, (ContentViewHolder) holder);
                break;
            case CONTENT_DIS_CONTRACT_ID:
                setContractTitleView((ContractTitleViewHolder) holder);
                break;
            case CONTENT_DIS_CONTRACT:
                setContractContentView(row, (ContractContentViewHolder) holder);
                break;
            case CONTENT_DIS_ID:
                setDisContentView(row, (DisContentViewHolder) holder);
                break;
            case TITLE_DIS_ID:
                setDisTitleView((DisTitleViewHolder) holder);
                break;
            case CONTENT_ADDRESS_ID:
                setAddressTitleView((AddressTitleViewHolder) holder);
                break;
            case CONTENT_ADDRESS:
                setAddressContentView(row, (AddressContentViewHolder) holder);
                break;
            case CONTENT_AREA_ID:
                // Area cells reuse the address holder classes, because onCreateViewHolder builds
                // AddressTitleViewHolder and AddressContentViewHolder for the area types too.
                setAreaTitleView((AddressTitleViewHolder) holder);
                break;
            case CONTENT_AREA:
                setAreaContentView(row, (AddressContentViewHolder) holder);
                break;
            case SEQ_ID:
                setSeqTitleView((SeqTitleViewHolder) holder);
                break;
            case SEQ:
                setSeqContentView(row, (SeqContentViewHolder) holder);
                break;
            case EDIT:
                setEditContentView(row, (EditContentViewHolder) holder);
                break;
            case EDIT_ID:
                setEditTitleView((EditTitleViewHolder) holder);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Several types share layouts, such as item_project_id_content and item_project_id_title
        // for the certificate, address and area cells. Those holders all look up tv_discontent or
        // tv_distitle, so any layout used here must contain the ids its holder expects.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TITLE_TYPE:
                viewHolder = new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_title, parent, false));
                break;
            case CONTENT_TYPE:
                viewHolder = new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_content, parent, false));
                break;
            case CONTENT_DIS_ID:
                viewHolder = new DisContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_content, parent, false));
                break;
            case TITLE_DIS_ID:
                viewHolder = new DisTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_title, parent, false));
                break;
            case CONTENT_ADDRESS:
                viewHolder = new AddressContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_content, parent, false));
                break;
            case CONTENT_ADDRESS_ID:
                viewHolder = new AddressTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_title, parent, false));
                break;
            case CONTENT_AREA:
                viewHolder = new AddressContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_content, parent, false));
                break;
            case CONTENT_AREA_ID:
                viewHolder = new AddressTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_title, parent, false));
                break;
            case CONTENT_DIS_CONTRACT:
                viewHolder = new ContractContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dis_status_content, parent, false));
                break;
            case CONTENT_DIS_CONTRACT_ID:
                viewHolder = new ContractTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dis_status_title, parent, false));
                break;
            case SEQ:
                viewHolder = new SeqContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.seq_id_content, parent, false));
                break;
            case SEQ_ID:
                viewHolder = new SeqTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.seq_id_title, parent, false));
                break;
            case EDIT:
                viewHolder = new EditContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_edit_two, parent, false));
                break;
            case EDIT_ID:
                viewHolder = new EditTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_title, parent, false));
                break;
            default:
                // Any unknown type falls back to a plain content cell, so an unmapped type never
                // leaves RecyclerView with a null holder.
                viewHolder = new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_content, parent, false));
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int row, int column) {

        // Header checks come first, so row 0 never gets a content type. Other rows are then chosen
        // by column, and anything unmatched is CONTENT_TYPE. For example, row 0 col 8 gives
        // CONTENT_DIS_CONTRACT_ID, row 3 col 9 gives CONTENT_ADDRESS, and row 3 col 2 gives
        // CONTENT_TYPE.
        return row == 0 && column == 0 ? SEQ_ID :
                row == 0 && column == 4 ? TITLE_DIS_ID :
                        row == 0 && column == 8 ? CONTENT_DIS_CONTRACT_ID :
                                row == 0 && column == 9 ? CONTENT_ADDRESS_ID :
                                        row == 0 && column == 10 ? CONTENT_AREA_ID :
                                                row == 0 && column == 12 ? EDIT_ID :
                                                    row == 0 ? TITLE_TYPE :
                                                        column == 0 ? SEQ :
                                                                column == 4 ? CONTENT_DIS_ID :
                                                                        column == 8 ? CONTENT_DIS_CONTRACT :
                                                                                column == 9 ? CONTENT_ADDRESS :
                                                                                        column == 10 ? CONTENT_AREA :
                                                                                                column == 12 ? EDIT :
                                                                                                        CONTENT_TYPE;
    }

    /**
     * Only reached for header columns 1, 2, 3, 5, 6, 7 and 11, since getItemViewType gives the
     * other header columns their own types. The cases here therefore cover every column that can
     * arrive.
     */
    public void setTitleView(int row, int column, TitleViewHolder holder) {
        switch (column) {
            case 1:
                holder.title.setText("姓名");

                break;
            case 2:
                holder.title.setText("性别");

                break;
            case 3:
                holder.title.setText("年龄");

                break;
            case 5:
                holder.title.setText("残疾类型");

                break;
            case 6:
                holder.title.setText("残疾级别");

                break;
            case 7:
                holder.title.setText("监护人姓名");
                break;

            case 11:
                holder.title.setText("状态");

                break;
        }
    }


    /**
     * Binds the generic text cells of data columns 1, 2, 3, 5, 6, 7 and 11. Odd rows get
     * shap_90_divide and even rows shap_90_divide_p, so row 1, the first record, uses
     * shap_90_divide.
     */
    public void setContentView(int row, int column, ContentViewHolder holder) {
        if (row % 2 != 0) {
            holder.content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        FosterInfoBean diabledinfoBean = data.get(row - 1);
        // Storing the bean under TAG_VIEWHOLDER is what lets the shared onClick tell which record
        // a tapped cell belongs to. A recycled view is retagged on every bind, so it never keeps a
        // stale record.
        holder.content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.content.setOnClickListener(this);
        switch (column) {
            case 1:
                holder.content.setText(diabledinfoBean.getG1());
                break;
            case 2:
                // Dictionary keys are the field code, an underscore and the stored value, looked
                // up within that code's category. If getO18 returned "1", the key would be "O18_1"
                // with category "O18".
                String key="O18_"+diabledinfoBean.getO18();
                String o23=dictionaryDatabaseManager.keyTOvalue(key,"O18");
                holder.content.setText(o23);

                break;
            case 3:
                holder.content.setText(diabledinfoBean.getAge());
                break;
            case 5:
                // Same key pattern as for column 2, with the O15 code and category for the
                // disability-type column.
                String key1="O15_"+diabledinfoBean.getO15();
                String O28=dictionaryDatabaseManager.keyTOvalue(key1,"O15");
                holder.content.setText(O28);
                break;
            case 6:
                // Same key pattern with the O16 code and category for the disability-level column.
                String key2="O16_"+diabledinfoBean.getO16();
                String o6=dictionaryDatabaseManager.keyTOvalue(key2,"O16");
                holder.content.setText(o6);
                break;

            case 7:
                holder.content.setText(diabledinfoBean.getExamine_name());
                break;

            case 11:
                holder.content.setText(diabledinfoBean.getStatus());
                break;
        }
    }

    public void setDisTitleView(DisTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.disTitle.setText("残疾证号");
    }

    public void setContractTitleView(ContractTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.title.setText("联系电话");
    }

    public void setAddressTitleView(AddressTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.title.setText("家庭住址");
    }


    /**
     * Binds column 9 with the record's address, using the same parity striping, tag and click
     * wiring as the other data cells.
     */
    public void setAddressContentView(int row, AddressContentViewHolder holder) {
        if (row % 2 != 0) {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        FosterInfoBean diabledinfoBean = data.get(row - 1);
        holder.Content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.Content.setOnClickListener(this);
        holder.Content.setText(diabledinfoBean.getAddress());
    }

    /**
     * Binds column 4 with the record's G2 value under the certificate-number header, and is tagged
     * for clicks like every other data cell.
     */
    public void setDisContentView(int row, DisContentViewHolder holder) {
        if (row % 2 != 0) {
            holder.disContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.disContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        FosterInfoBean diabledinfoBean = data.get(row - 1);
        holder.disContent.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.disContent.setOnClickListener(this);

        holder.disContent.setText(diabledinfoBean.getG2());
    }

    /**
     * Binds column 8 with the record's contact number. Its layout, item_dis_status_content, must
     * provide the tv_discontent id that ContractContentViewHolder looks up.
     */
    public void setContractContentView(int row, ContractContentViewHolder holder) {
        if (row % 2 != 0) {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        FosterInfoBean diabledinfoBean = data.get(row - 1);
        holder.Content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.Content.setOnClickListener(this);

        holder.Content.setText(diabledinfoBean.getContactNumber());
    }

    /**
     * Shared by the plain header cells; EditTitleViewHolder inflates the same item_item_title
     * layout and reads the same tv_title id.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public TitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        public TextView content;

        public ContentViewHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.tv_content);

        }
    }

    public static class DisContentViewHolder extends RecyclerView.ViewHolder {
        public TextView disContent;

        public DisContentViewHolder(View itemView) {
            super(itemView);
            disContent = (TextView) itemView.findViewById(R.id.tv_discontent);
        }
    }

    public static class DisTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView disTitle;

        public DisTitleViewHolder(View itemView) {
            super(itemView);
            disTitle = (TextView) itemView.findViewById(R.id.tv_distitle);

        }
    }

    /**
     * Finds the same tv_discontent id as DisContentViewHolder, though it is inflated from a
     * different layout.
     */
    public static class ContractContentViewHolder extends RecyclerView.ViewHolder {
        public TextView Content;

        public ContractContentViewHolder(View itemView) {
            super(itemView);
            Content = (TextView) itemView.findViewById(R.id.tv_discontent);
        }
    }

    public static class ContractTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public ContractTitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_distitle);

        }
    }


    /**
     * Used for both the address column and the area column.
     */
    public static class AddressContentViewHolder extends RecyclerView.ViewHolder {
        public TextView Content;

        public AddressContentViewHolder(View itemView) {
            super(itemView);
            Content = (TextView) itemView.findViewById(R.id.tv_discontent);
        }
    }


    public static class AddressTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public AddressTitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_distitle);

        }
    }


    /**
     * Binds column 10 with the record's area through the address holder, with the same striping
     * and click wiring as the address cell.
     */
    public void setAreaContentView(int row, AddressContentViewHolder holder) {
        if (row % 2 != 0) {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        FosterInfoBean diabledinfoBean = data.get(row - 1);
        holder.Content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.Content.setOnClickListener(this);

        holder.Content.setText(diabledinfoBean.getArea());
    }

    public void setAreaTitleView(AddressTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.title.setText("所属街道");
    }

    public void setSeqTitleView(SeqTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.seqTitle.setText("序号");
    }

    /**
     * Shows the bean's own local id rather than the row position, so the serial column reflects
     * stored ids, not display order. String.valueOf turns that value into text for the cell.
     */
    public void setSeqContentView(int row, SeqContentViewHolder holder) {
        if (row % 2 != 0) {
            holder.seqContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        } else {
            holder.seqContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        FosterInfoBean diabledinfoBean = data.get(row - 1);
        holder.seqContent.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.seqContent.setOnClickListener(this);

        holder.seqContent.setText(String.valueOf(diabledinfoBean.getLocalId()));
    }


    public static class SeqContentViewHolder extends RecyclerView.ViewHolder {
        public TextView seqContent;

        public SeqContentViewHolder(View itemView) {
            super(itemView);
            seqContent = (TextView) itemView.findViewById(R.id.tv_seqcontent);
        }
    }


    public static class SeqTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView seqTitle;

        public SeqTitleViewHolder(View itemView) {
            super(itemView);
            seqTitle = (TextView) itemView.findViewById(R.id.tv_seqtitle);

        }
    }
    public static class EditTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title;

        public EditTitleViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);

        }
    }
    /**
     * Header for column 12, the action column.
     */
    public void setEditTitleView(EditTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.tv_title.setText("操作");
    }

    /**
     * Binds both action labels, "审核" (review) and "查看" (view), in the same cell. Both labels get
     * the row's stripe and the same bean tag, so each one routes through the shared onClick.
     */
    public void setEditContentView(int row, EditContentViewHolder holder) {
        if (row % 2 != 0) {
            holder.tv_edit.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
            holder.tv_delete.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));

        } else {
            holder.tv_edit.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
            holder.tv_delete.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        }
        FosterInfoBean diabledinfoBean = data.get(row - 1);
        holder.tv_edit.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.tv_edit.setOnClickListener(this);
        holder.tv_edit.setText("审核");
        holder.tv_delete.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        holder.tv_delete.setOnClickListener(this);
        holder.tv_delete.setText("查看");

    }

    @Override
    public void onClick(View v) {
        FosterInfoBean bean = (FosterInfoBean) v.getTag(R.id.TAG_VIEWHOLDER);
        if (bean != null) {
            Intent intent = new Intent(mContext, ActivityFosterInfoShow.class);
            mContext.startActivity(intent);
        }
    }

    /**
     * Holds the two action labels of column 12, found by the tv_edit and tv_delete ids in
     * item_item_edit_two.
     */
    public static class EditContentViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_edit;
        public TextView tv_delete;

        public EditContentViewHolder(View itemView) {
            super(itemView);
            tv_edit = (TextView) itemView.findViewById(R.id.tv_edit);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
        }
    }
}
