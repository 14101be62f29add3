/*
 * Shows a list of disabled-person records as a nine-column scrollable grid. Row 0 is a header, and
 * each row from 1 onward shows the DisabledPeopleBean at index row - 1. getItemViewType picks a
 * view type from the row and column, onCreateViewHolder inflates the matching layout into one of
 * the nested holders, and onBindViewHolder uses the same type to call the set...View method that
 * fills the cell. Coded fields are turned into display text through a DictionaryDatabaseManager
 * lookup. Data cells carry their bean as a view tag, so taps reach an optional
 * OnDisabilityManagementCallBack: the phone column calls onCall, and the other data cells call
 * onLook.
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
import com.synenex.jn_worker.Utils.DataBaseUtils.DictionaryDatabaseManager;
import com.synenex.jn_worker.listener.OnDisabilityManagementCallBack;

import java.util.List;

/**
 * Column layout used throughout: 0 sequence number, 1 name, 2 gender, 3 citizen ID, 4 card number,
 * 5 phone, 6 hukou kind, 7 disability type, 8 disability level.
 */
public class DisableListAdapter extends PanelAdapter implements View.OnClickListener {

    /**
     * Kept by reference, not copied. A null list gives a header-only panel; otherwise the data
     * cell in row r reads data.get(r - 1).
     */
    private List<DisabledPeopleBean> data;
    private Context mContext;
    /**
     * View type ids are returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder, so all three places must agree; the values only need to be distinct. A
     * column's header and data cells get separate ids because they use different layouts and
     * holder classes.
     */
    private static final int TITLE_TYPE = 1;
    private static final int CONTENT_TYPE = 3;
    private static final int CONTENT_DIS_ID = 4;
    private static final int TITLE_DIS_ID = 5;
    private static final int CONTENT_DIS_CONTRACT_ID = 7;
    private static final int CONTENT_DIS_CONTRACT = 6;
    private static final int CONTENT_CITIZENID_ID = 9;
    private static final int CONTENT_CITIZENID = 8;
    private static final int SEQ_ID = 11;
    private static final int SEQ = 10;
    /**
     * Receives taps on data cells. It may stay null, and then both click paths do nothing.
     */
    private OnDisabilityManagementCallBack callBack;

    /**
     * Built once per adapter from the constructor's context and reused for every coded cell in
     * columns 2, 6, 7 and 8.
     */
    private DictionaryDatabaseManager dictionaryDatabaseManager;

    public DisableListAdapter(Context context, List<DisabledPeopleBean> data) {
        this.data = data;
        this.mContext = context;
        dictionaryDatabaseManager = new DictionaryDatabaseManager(context);
    }


    /**
     * One header row plus one row per record. A null or empty list still yields 1, so row 0 is
     * always present and no data row is bound.
     */
    @Override
    public int getRowCount() {
        return data == null ? 1 : data.size() + 1;
    }

    /**
     * Fixed at nine because getItemViewType, setTitleView and setContentView handle columns 0 to
     * 8. Any extra column would fall into TITLE_TYPE or CONTENT_TYPE, whose switches set no text
     * for it.
     */
    @Override
    public int getColumnCount() {
        return 9;
    }

    /**
     * Recomputes the type from row and column instead of reading it from the holder. Each branch
     * casts the holder to the class that onCreateViewHolder made for that type, so the two methods
     * must stay in step or the cast throws ClassCastException.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        int itemViewType = getItemViewType(row, column);
        switch (itemViewType) {
            case TITLE_TYPE:
                setTitleView(row, column, (TitleViewHolder) holder);
                break;
            case CONTENT_TYPE:
                setContentView(row, column, (ContentViewHolder) holder);
                break;
            case CONTENT_DIS_ID:
                setDisContentView(row, (DisContentViewHolder) holder);
                break;
            case TITLE_DIS_ID:
                setDisTitleView((DisTitleViewHolder) holder);
                break;
            case CONTENT_DIS_CONTRACT_ID:
                setContractTitleView((ContractTitleViewHolder) holder);
                break;
            case CONTENT_DIS_CONTRACT:
                setContractContentView(row, (ContractContentViewHolder) holder);
                break;
            case CONTENT_CITIZENID_ID:
                setCitizenTitleView((CitizenIdTitleViewHolder) holder);
                break;
            case CONTENT_CITIZENID:
                setCitizenContentView(row, (CitizenIdContentViewHolder) holder);
                break;
            case SEQ_ID:
                setSeqTitleView((SeqTitleViewHolder) holder);
                break;
            case SEQ:
                setSeqContentView(row, (SeqContentViewHolder) holder);
                break;
        }
    }


    /**
     * Inflates with attachToRoot false so the panel attaches the view itself. Citizen ID cells
     * reuse the card-number layouts, and the phone cells use item_dis_status_* layouts, which is
     * why those holders look up the same tv_distitle and tv_discontent ids. An unknown type falls
     * back to a plain content cell.
     */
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
            case CONTENT_DIS_CONTRACT:
                holder = new ContractContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dis_status_content, parent, false));
                break;
            case CONTENT_DIS_CONTRACT_ID:
                holder = new ContractTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dis_status_title, parent, false));
                break;
            case CONTENT_CITIZENID:
                holder = new CitizenIdContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_content, parent, false));
                break;
            case CONTENT_CITIZENID_ID:
                holder = new CitizenIdTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_project_id_title, parent, false));
                break;
            case SEQ_ID:
                holder = new SeqTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.seq_id_title, parent, false));
                break;
            case SEQ:
                holder = new SeqContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.seq_id_content, parent, false));
                break;
            default:
                holder = new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_item_content, parent, false));
                break;
        }
        return holder;
    }

    /**
     * The header row is checked first, so row 0 never reaches the data branches. For example, (0,
     * 4) gives TITLE_DIS_ID, (0, 2) gives TITLE_TYPE, (3, 4) gives CONTENT_DIS_ID, and (3, 7)
     * falls through to CONTENT_TYPE.
     */
    @Override
    public int getItemViewType(int row, int column) {
        int type = CONTENT_TYPE;
        if (row == 0 && column == 0) {
            type = SEQ_ID;
        } else {
            if (row == 0 && column == 3) {
                type = CONTENT_CITIZENID_ID;
            } else {
                if (row == 0 && column == 4) {
                    type = TITLE_DIS_ID;
                } else {
                    if (row == 0 && column == 5) {
                        type = CONTENT_DIS_CONTRACT_ID;
                    } else {
                        // The remaining header columns 1, 2, 6, 7 and 8 share one plain title
                        // layout, and setTitleView picks the text for each.
                        if (row == 0) {
                            type = TITLE_TYPE;
                        } else {
                            // From here row is at least 1, so every type below reads data.get(row
                            // - 1) when bound.
                            if (0 == column) {
                                type = SEQ;
                            } else {
                                if (column == 3) {
                                    type = CONTENT_CITIZENID;
                                } else {
                                    if (column == 4) {
                                        type = CONTENT_DIS_ID;
                                    } else {
                                        if (column == 5) {
                                            type = CONTENT_DIS_CONTRACT;
                                        } else {
                                            type = CONTENT_TYPE;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return type;
    }

    /**
     * Only header columns 1, 2, 6, 7 and 8 reach this method; columns 0 and 3 to 5 have their own
     * title types, so no case is needed for them.
     */
    public void setTitleView(int row, int column, TitleViewHolder titleViewHolder) {
        switch (column) {
            case 1:
                titleViewHolder.title.setText("姓名");
                break;
            case 2:
                titleViewHolder.title.setText("性别");
                break;
            case 6:
                titleViewHolder.title.setText("户口类别");
                break;
            case 7:
                titleViewHolder.title.setText("残疾类型");
                break;
            case 8:
                titleViewHolder.title.setText("残疾级别");
                break;

        }


    }

    public void setContentView(int row, int column, ContentViewHolder contentViewHolder) {
        // Backgrounds alternate by row parity: odd rows, including the first record at row 1, get
        // shap_90_divide, and even rows get shap_90_divide_p. The background is set on every bind
        // because a recycled holder keeps whatever the previous cell had, and each content setter
        // repeats this pattern.
        if (row % 2 != 0)
            contentViewHolder.content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        else
            contentViewHolder.content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        // Offset by one for the header row; the valid range is row 1 to data.size(), which
        // getRowCount provides.
        DisabledPeopleBean diabledinfoBean = data.get(row - 1);
        // The bean is stored as a tag so onClick can recover the tapped record. Re-tagging on
        // every bind keeps a recycled view from reporting its previous record.
        contentViewHolder.content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        contentViewHolder.content.setOnClickListener(this);
        switch (column) {
            case 1:
                contentViewHolder.content.setText(diabledinfoBean.getName());
                break;
            case 2:
                // Gender, hukou kind, disability type and disability level are stored as keys.
                // Each key is passed with its own dictionary category string to keyTOvalue, and
                // whatever that returns is shown.
                contentViewHolder.content.setText(dictionaryDatabaseManager.keyTOvalue(diabledinfoBean.getGender(), "O18"));
                break;
            case 6:
                contentViewHolder.content.setText(dictionaryDatabaseManager.keyTOvalue(diabledinfoBean.getHukouKind(), "G3"));
                break;
            case 7:
                contentViewHolder.content.setText(dictionaryDatabaseManager.keyTOvalue(diabledinfoBean.getIdtKind(), "O15"));
                break;
            case 8:
                contentViewHolder.content.setText(dictionaryDatabaseManager.keyTOvalue(diabledinfoBean.getIdtLevel(), "O16"));
                break;

        }

    }

    /**
     * Header for column 4, the card-number column.
     */
    public void setDisTitleView(DisTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.disTitle.setText("残疾证号");
    }

    /**
     * Header for column 5, the phone column.
     */
    public void setContractTitleView(ContractTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.title.setText("联系电话");
    }

    /**
     * Header for column 3, the citizen ID column.
     */
    public void setCitizenTitleView(CitizenIdTitleViewHolder disTitleViewHolder) {
        disTitleViewHolder.title.setText("身份证号");
    }

    /**
     * Column 3 shows getCitizenId() and uses the same striping, tag and onLook click path as the
     * plain content cells.
     */
    public void setCitizenContentView(int row, CitizenIdContentViewHolder citizenIdContentViewHolder) {
        if (row % 2 != 0)
            citizenIdContentViewHolder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        else
            citizenIdContentViewHolder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        DisabledPeopleBean diabledinfoBean = data.get(row - 1);
        citizenIdContentViewHolder.Content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        citizenIdContentViewHolder.Content.setOnClickListener(this);
        citizenIdContentViewHolder.Content.setText(diabledinfoBean.getCitizenId());
    }

    /**
     * Column 4 shows the card number, striped and tagged like the other data cells, with taps
     * reported through onLook.
     */
    public void setDisContentView(int row, DisContentViewHolder contentViewHolder) {
        if (row % 2 != 0)
            contentViewHolder.disContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        else
            contentViewHolder.disContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        DisabledPeopleBean diabledinfoBean = data.get(row - 1);
        contentViewHolder.disContent.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        contentViewHolder.disContent.setOnClickListener(this);
        contentViewHolder.disContent.setText(diabledinfoBean.getCardNum());
    }

    /**
     * Column 5 differs from the other data cells. Instead of the shared onClick, which reports
     * onLook, it installs its own listener that reports onCall for this row's bean. Each bind
     * replaces the previous listener, so a recycled view calls back with the bean it currently
     * shows.
     */
    public void setContractContentView(int row, ContractContentViewHolder ContractContentViewHolder) {
        if (row % 2 != 0)
            ContractContentViewHolder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        else
            ContractContentViewHolder.Content.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        DisabledPeopleBean diabledinfoBean = data.get(row - 1);
        ContractContentViewHolder.Content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        ContractContentViewHolder.Content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is read when the tap happens, so a callback set after binding still
                // receives taps.
                if (null != callBack && null != diabledinfoBean) {
                    callBack.onCall(diabledinfoBean);
                }
            }
        });
        ContractContentViewHolder.Content.setText(diabledinfoBean.getPhoneNo());
    }

    //---------------------------------------------序号---------------------------------------------------------------//
    public void setSeqTitleView(SeqTitleViewHolder seqTitleViewHolder) {
        // Header for column 0, the sequence column.
        seqTitleViewHolder.seqTitle.setText("序号");
    }

    /**
     * Column 0 shows the record's local id, not the row number, so the numbering follows
     * getLocalId() and not the position in the list.
     */
    public void setSeqContentView(int row, SeqContentViewHolder seqContentViewHolder) {
        if (row % 2 != 0)
            seqContentViewHolder.seqContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide));
        else
            seqContentViewHolder.seqContent.setBackground(mContext.getResources().getDrawable(R.drawable.shap_90_divide_p));
        DisabledPeopleBean diabledinfoBean = data.get(row - 1);
        seqContentViewHolder.seqContent.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
        seqContentViewHolder.seqContent.setOnClickListener(this);
        seqContentViewHolder.seqContent.setText(String.valueOf(diabledinfoBean.getLocalId()));
    }


    /**
     * Holder for header cells in columns 1, 2, 6, 7 and 8; setTitleView sets its text for each
     * column.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public TitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Holder for plain data cells in columns 1, 2, 6, 7 and 8, and for any type onCreateViewHolder
     * does not recognise.
     */
    public static class ContentViewHolder extends RecyclerView.ViewHolder {

        public TextView content;

        public ContentViewHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    /**
     * Holder for the card-number header, inflated from item_project_id_title.
     */
    public static class DisTitleViewHolder extends RecyclerView.ViewHolder {

        public TextView disTitle;

        public DisTitleViewHolder(View itemView) {
            super(itemView);
            disTitle = (TextView) itemView.findViewById(R.id.tv_distitle);

        }
    }

    /**
     * Holder for card-number data cells, inflated from item_project_id_content.
     */
    public static class DisContentViewHolder extends RecyclerView.ViewHolder {

        public TextView disContent;

        public DisContentViewHolder(View itemView) {
            super(itemView);
            disContent = (TextView) itemView.findViewById(R.id.tv_discontent);
        }
    }

    /**
     * Holder for phone data cells, inflated from item_dis_status_content.
     */
    public static class ContractContentViewHolder extends RecyclerView.ViewHolder {

        public TextView Content;

        public ContractContentViewHolder(View itemView) {
            super(itemView);
            Content = (TextView) itemView.findViewById(R.id.tv_discontent);
        }
    }

    /**
     * Holder for the phone header, inflated from item_dis_status_title.
     */
    public static class ContractTitleViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public ContractTitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_distitle);
        }
    }

    /**
     * Holder for citizen ID data cells; it shares item_project_id_content and its tv_discontent id
     * with the card-number cells.
     */
    public static class CitizenIdContentViewHolder extends RecyclerView.ViewHolder {

        public TextView Content;

        public CitizenIdContentViewHolder(View itemView) {
            super(itemView);
            Content = (TextView) itemView.findViewById(R.id.tv_discontent);
        }
    }

    /**
     * Holder for the citizen ID header; it shares item_project_id_title with the card-number
     * header.
     */
    public static class CitizenIdTitleViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public CitizenIdTitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_distitle);
        }
    }


    //-------------------------------------------序号----------------------------------------------//
    public static class SeqTitleViewHolder extends RecyclerView.ViewHolder {

        /**
         * Filled from tv_seqtitle in seq_id_title.
         */
        public TextView seqTitle;

        public SeqTitleViewHolder(View itemView) {
            super(itemView);
            seqTitle = (TextView) itemView.findViewById(R.id.tv_seqtitle);
        }
    }

    public static class SeqContentViewHolder extends RecyclerView.ViewHolder {

        /**
         * Filled from tv_seqcontent in seq_id_content.
         */
        public TextView seqContent;

        public SeqContentViewHolder(View itemView) {
            super(itemView);
            seqContent = (TextView) itemView.findViewById(R.id.tv_seqcontent);
        }
    }

    /**
     * Shared handler for data cells in columns 0 to 4 and 6 to 8; header cells never get this
     * listener. A tap does nothing if the view has no bean tag or no callback is set.
     */
    @Override
    public void onClick(View v) {
        DisabledPeopleBean tag = (DisabledPeopleBean) v.getTag(R.id.TAG_VIEWHOLDER);
        if (null != tag && null != callBack) {
            callBack.onLook(tag);
        }
    }

    /**
     * Can be called before or after cells are bound, because both listeners read this field at tap
     * time; passing null turns taps off.
     */
    public void setCallBack(OnDisabilityManagementCallBack callBack) {
        this.callBack = callBack;
    }
}
