/*
 * Lays out a list of insurance records as a 12-column scrollable table for the scrollable-panel
 * library, with row 0 as a header and each later row showing one InsuranceInfoBean. The panel asks
 * getRowCount and getColumnCount for the grid size, then getItemViewType for each cell.
 * onCreateViewHolder inflates the layout for that type, and onBindViewHolder casts the holder back
 * and hands it to the matching set...View method. Data cells shade odd and even rows differently,
 * tag their TextView with the row's bean and register the adapter as click listener, so onClick
 * can open ActivityInsuranceInfoShow for whichever row was tapped.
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
import com.synenex.jn_worker.Activity.ActivityInsuranceInfoShow;
import com.synenex.jn_worker.Bean.InsuranceInfoBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.DataBaseUtils.DictionaryDatabaseManager;
import com.synenex.jn_worker.Utils.NewUtil;

import java.util.List;

/**
 * 保险信息列表adapter
 *
 */
public class InsuranceListAdapter extends PanelAdapter implements View.OnClickListener{
	/**
	 * View type ids returned by getItemViewType and switched on in both onCreateViewHolder and
	 * onBindViewHolder; each id must map to the same holder class in both switches, or the cast in
	 * onBindViewHolder fails. Each *_ID type marks the header cell of a special column, and its
	 * partner marks the data cells below it.
	 */
	private static final int TITLE_TYPE = 1;
	private static final int CONTENT_TYPE = 3;
	private static final int CONTENT_DIS_ID = 4;
	private static final int TITLE_DIS_ID = 5;
	private static final int CONTENT_DIS_CONTRACT = 6;
	private static final int CONTENT_DIS_CONTRACT_ID = 7;
	private static final int CONTENT_ADDRESS = 8;
	private static final int CONTENT_ADDRESS_ID = 9;
	private static final int SEQ = 10;
	private static final int SEQ_ID = 11;
	private static final int CONTENT_LICENSE = 12;
	private static final int CONTENT_LICENSE_ID = 13;
	private static final int EDIT = 14;
	private static final int EDIT_ID = 15;
	
	

	/**
	 * Data rows 1..n read data.get(row - 1); the list passed to the constructor is kept by
	 * reference.
	 */
	private List<InsuranceInfoBean> data;
	private Context mContext;
	private DictionaryDatabaseManager dictionaryDatabaseManager;

	public InsuranceListAdapter(Context context, List<InsuranceInfoBean> data) {
		this.data = data;
		this.mContext = context;
		dictionaryDatabaseManager = new DictionaryDatabaseManager(context);
	}

	/**
	 * Return the number of rows
	 */
	@Override
	public int getRowCount() {
		// Adds one row for the header; a null list gives a header-only table of 1 row, so no data
		// cell is ever bound. Example: 3 beans give 4 rows, with rows 1 to 3 mapping to list
		// indices 0 to 2.
		return data==null?1:data.size() + 1;
	}

	/**
	 * Return the number of columns
	 */
	@Override
	public int getColumnCount() {
		// Fixed at 12 to match columns 0 to 11 handled in getItemViewType and the title and
		// content setters; adding a column means updating all of them together.
		return 12;
	}

	/**
	 * Bind display data
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int row,
			int column) {
		// The type is recomputed from row and column rather than read from the holder, so each
		// cast below relies on getItemViewType returning the same value the holder was created
		// for.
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
		case CONTENT_DIS_CONTRACT:
			setContractContentView(row, (ContractContentViewHolder) holder);
			break;
		case CONTENT_DIS_CONTRACT_ID:
			setContractTitleView((ContractTitleViewHolder) holder);
			break;
		case CONTENT_ADDRESS:
			setAddressContentView(row, (AddressContentViewHolder) holder);
			break;
		case CONTENT_ADDRESS_ID:
			setAddressTitleView((AddressTitleViewHolder) holder);
			break;
		case SEQ:
			setSeqContentView(row, (SeqContentViewHolder) holder);
			break;
		case SEQ_ID:
			setSeqTitleView((SeqTitleViewHolder) holder);
			break;
        case CONTENT_LICENSE:
			setLiscenseContentView(row,(LiscenseContentViewHolder)holder);
			break;
        case CONTENT_LICENSE_ID:
			setLiscenseTitleView((LiscenseTitleViewHolder)holder);
			break;
        case EDIT:
			setEditContentView(row,(EditContentViewHolder)holder);
			break;
        case EDIT_ID:
			setEditTitleView((EditTitleViewHolder)holder);
			break;  	
		}
	}

	/**
	 * Create View by ViewType
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		// Several types share a layout (item_project_id_content and item_project_id_title serve
		// columns 2, 5 and 7, and item_item_title serves both plain and edit headers) and differ
		// only in which holder class wraps it. The default branch falls back to a plain content
		// cell for any unknown type.
		RecyclerView.ViewHolder holder = null;
		switch (viewType) {
		case TITLE_TYPE:
			holder = new TitleViewHolder(LayoutInflater.from(
					parent.getContext()).inflate(
					R.layout.item_item_title, parent, false));
			break;
		case CONTENT_TYPE:
			holder = new ContentViewHolder(LayoutInflater.from(
					parent.getContext()).inflate(
					R.layout.item_item_content, parent, false));
			break;
		case CONTENT_DIS_ID:
			holder = new DisContentViewHolder(LayoutInflater.from(
					parent.getContext()).inflate(
					R.layout.item_project_id_content, parent, false));
			break;
		case TITLE_DIS_ID:
			holder = new DisTitleViewHolder(LayoutInflater.from(
					parent.getContext()).inflate(
					R.layout.item_project_id_title, parent, false));
			break;
		case CONTENT_DIS_CONTRACT:
			holder = new ContractContentViewHolder(LayoutInflater.from(
					parent.getContext()).inflate(
					R.layout.item_dis_status_content, parent, false));
			break;
		case CONTENT_DIS_CONTRACT_ID:
			holder = new ContractTitleViewHolder(LayoutInflater.from(
					parent.getContext()).inflate(
					R.layout.item_dis_status_title, parent, false));
			break;
			
		case CONTENT_ADDRESS:
			holder = new AddressContentViewHolder(LayoutInflater.from(
					parent.getContext()).inflate(
					R.layout.item_project_id_content, parent, false));
			break;
		case CONTENT_ADDRESS_ID:
			holder = new AddressTitleViewHolder(LayoutInflater.from(
					parent.getContext()).inflate(
					R.layout.item_project_id_title, parent, false));
			break;	
		case SEQ:
			holder=new SeqContentViewHolder(LayoutInflater.from(
					parent.getContext()).inflate(
					R.layout.seq_id_content, parent, false));
			break;	
		case SEQ_ID:
			holder=new SeqTitleViewHolder(LayoutInflater.from(
					parent.getContext()).inflate(
					R.layout.seq_id_title, parent, false));
			break;	
			
		case CONTENT_LICENSE:
			holder = new LiscenseContentViewHolder(LayoutInflater.from(
					parent.getContext()).inflate(
					R.layout.item_project_id_content, parent, false));
			break;
		case CONTENT_LICENSE_ID:
			holder = new LiscenseTitleViewHolder(LayoutInflater.from(
					parent.getContext()).inflate(
					R.layout.item_project_id_title, parent, false));
			break;	
			
		case EDIT:
			holder = new EditContentViewHolder(LayoutInflater.from(
					parent.getContext()).inflate(
					R.layout.item_item_edit, parent, false));
			break;		
			
			
		case EDIT_ID:
			holder = new EditTitleViewHolder(LayoutInflater.from(
					parent.getContext()).inflate(
					R.layout.item_item_title, parent, false));
			break;	
			
			
			

		default:
			holder = new ContentViewHolder(LayoutInflater.from(
					parent.getContext()).inflate(
					R.layout.item_item_content, parent, false));
			break;
		}
		return holder;
	}

	/**
	 * Return the type of View through row and column
	 */
	@Override
	public int getItemViewType(int row, int column) {
		// Checks the special header columns first, then any other header column, then the special
		// data columns, then everything else. Example: (0, 3) is TITLE_TYPE, (4, 7) is
		// CONTENT_ADDRESS and (2, 9) is CONTENT_TYPE. Columns 0, 2, 5, 6, 7 and 11 get dedicated
		// types; columns 1, 3, 4, 8, 9 and 10 use the generic title and content types.
		int viewType;
		if (row == 0 && column == 0) {
			viewType = SEQ_ID;
		} else if (row == 0 && column == 2) {
			viewType = TITLE_DIS_ID;
		} else if (row == 0 && column == 5) {
			viewType = CONTENT_LICENSE_ID;
		} else if (row == 0 && column == 6) {
			viewType = CONTENT_DIS_CONTRACT_ID;
		} else if (row == 0 && column == 7) {
			viewType = CONTENT_ADDRESS_ID;
		} else if (row == 0 && column == 11) {
			viewType = EDIT_ID;
		} else if (row == 0) {
			viewType = TITLE_TYPE;
		} else if(column ==0){
			viewType =SEQ;
		} else if (column == 2) {
			viewType = CONTENT_DIS_ID;
		} else if (column ==5 ) {
			viewType = CONTENT_LICENSE;
		} else if (column == 6) {
			viewType = CONTENT_DIS_CONTRACT;
		} else if (column == 7) {
			viewType = CONTENT_ADDRESS;
		} else if (column == 11) {
			viewType = EDIT;
		} else {
			viewType = CONTENT_TYPE;
		}
		return viewType;
	}

	/**
	 * Set Title View
	 */
	public void setTitleView(int row, int column, TitleViewHolder holder) {
		// Only reached for header columns 1, 3, 4, 8, 9 and 10, which are exactly the cases
		// listed, so every generic header cell receives a label.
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
		case 8:
			holder.title.setText("年收入");
			break;
		case 9:
			holder.title.setText("合计费用");
			break;
		case 10:
			holder.title.setText("年度");
			break;
		}
	}

	/**
	 * Set Content View
	 */
	public void setContentView(int row, int column, ContentViewHolder holder) {
		// Odd rows (the first, third, ... data rows) get shap_90_divide and even rows get
		// shap_90_divide_p. Every data-cell setter repeats this, so a whole row shares one
		// background, and both branches set it so a reused cell never keeps the other parity's
		// drawable.
		if ((row % 2) != 0) {
			holder.content.setBackground(mContext.getResources().getDrawable(
					R.drawable.shap_90_divide));
		} else {
			holder.content.setBackground(mContext.getResources().getDrawable(
					R.drawable.shap_90_divide_p));
		}
		// Row 1 is the first bean. The bean is stored on the view under R.id.TAG_VIEWHOLDER, so
		// onClick can find the row without tracking a position.
		InsuranceInfoBean diabledinfoBean = data.get(row - 1);
		holder.content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
		holder.content.setOnClickListener(this);
		// Columns 3 and 4 translate stored codes into display text through NewUtil.keyToValues,
		// with a separate dictionary code per column. Columns 8 and 9 turn their values into
		// strings with String.valueOf before NewUtil.string2Double formats them.
		switch (column) {
		
		case 1:
			holder.content.setText(diabledinfoBean.getName());
			break;
		case 3:
			holder.content.setText(NewUtil.keyToValues(mContext, diabledinfoBean.getIdtKind(), "O15"));
			break;
		case 4:
			holder.content.setText(NewUtil.keyToValues(mContext, diabledinfoBean.getIdtLevel(), "O16"));
			break;
		case 8:
			holder.content.setText(NewUtil.string2Double((String.valueOf(diabledinfoBean.getIncome()))));
			break;
		case 9:
			holder.content.setText(NewUtil.string2Double(String.valueOf(diabledinfoBean.getTotalExpenses())));
			break;
		case 10:
			holder.content.setText(diabledinfoBean.getYear());
			break;
		}
	}
	public void setEditTitleView(EditTitleViewHolder disTitleViewHolder) {
		disTitleViewHolder.tv_title.setText("操作");
	}
	/**
	 * Set Edit Content
	 */
	public void setEditContentView(int row,EditContentViewHolder holder) {
		if ((row % 2) != 0) {
			holder.tv_edit.setBackground(mContext.getResources().getDrawable(
					R.drawable.shap_90_divide));
		} else {
			holder.tv_edit.setBackground(mContext.getResources().getDrawable(
					R.drawable.shap_90_divide_p));
		}
		// The edit column shows a fixed label instead of bean data, but it still carries the bean
		// tag, so tapping it opens the same detail screen as any other cell in the row.
		InsuranceInfoBean diabledinfoBean = data.get(row - 1);
		holder.tv_edit.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
		holder.tv_edit.setOnClickListener(this);
	
		holder.tv_edit.setText("查看");
	}

	
	public void setAddressTitleView(AddressTitleViewHolder disTitleViewHolder) {
		disTitleViewHolder.title.setText("经营地址");

	}
	/**
	 * Set Address Content
	 */
	public void setAddressContentView(int row,AddressContentViewHolder holder) {
		if ((row % 2) != 0) {
			holder.Content.setBackground(mContext.getResources().getDrawable(
					R.drawable.shap_90_divide));
		} else {
			holder.Content.setBackground(mContext.getResources().getDrawable(
					R.drawable.shap_90_divide_p));
		}
		InsuranceInfoBean diabledinfoBean = data.get(row - 1);
		holder.Content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
		holder.Content.setOnClickListener(this);
	
		holder.Content.setText(diabledinfoBean.getAddress());
	}
	
	public void setLiscenseTitleView(LiscenseTitleViewHolder disTitleViewHolder) {
		disTitleViewHolder.title.setText("营业执照号");

	}
	/**
	 * Set License Content
	 */
	public void setLiscenseContentView(int row,LiscenseContentViewHolder holder) {
		if ((row % 2) != 0) {
			holder.Content.setBackground(mContext.getResources().getDrawable(
					R.drawable.shap_90_divide));
		} else {
			holder.Content.setBackground(mContext.getResources().getDrawable(
					R.drawable.shap_90_divide_p));
		}
		InsuranceInfoBean diabledinfoBean = data.get(row - 1);
		holder.Content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
		holder.Content.setOnClickListener(this);
	
		holder.Content.setText(String.valueOf(diabledinfoBean.getBusinessLicense()));
	}

	/**
	 * Set Contract Title
	 */
	public void setContractTitleView(
			ContractTitleViewHolder disTitleViewHolder) {
		disTitleViewHolder.title.setText("营业项目");

	}

	/**
	 * Set Contract Content
	 */
	public void setContractContentView(int row ,ContractContentViewHolder holder) {
		
		if ((row % 2) != 0) {
			holder.Content.setBackground(mContext.getResources().getDrawable(
					R.drawable.shap_90_divide));
		} else {
			holder.Content.setBackground(mContext.getResources().getDrawable(
					R.drawable.shap_90_divide_p));
		}
		// Column 6's business-project text passes through NewUtil.dataShowWithoutNull, unlike the
		// other single-value columns, which are set directly.
		InsuranceInfoBean diabledinfoBean = data.get(row - 1);
		holder.Content.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
		holder.Content.setOnClickListener(this);
	
		holder.Content.setText(NewUtil.dataShowWithoutNull(diabledinfoBean.getBusinessPro()));
	}

	/**
	 * Set DisTitle
	 */
	public void setDisTitleView(DisTitleViewHolder disTitleViewHolder) {
		disTitleViewHolder.disTitle.setText("残疾证号");

	}

	/**
	 * Set DisContent
	 */
	public void setDisContentView(int row,DisContentViewHolder holder) {
		if ((row % 2) != 0) {
			holder.disContent.setBackground(mContext.getResources().getDrawable(
					R.drawable.shap_90_divide));
		} else {
			holder.disContent.setBackground(mContext.getResources().getDrawable(
					R.drawable.shap_90_divide_p));
		}
		InsuranceInfoBean diabledinfoBean = data.get(row - 1);
		holder.disContent.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
		holder.disContent.setOnClickListener(this);
	
		holder.disContent.setText(diabledinfoBean.getCardNum());
	}
	
	/**
	 * Set SeqTitle
	 */
	public void setSeqTitleView(SeqTitleViewHolder disTitleViewHolder) {
		disTitleViewHolder.seqTitle.setText("序号");

	}
	
	/**
	 * Set SeqContent
	 */
	public void setSeqContentView(int row,SeqContentViewHolder holder) {
		if ((row % 2) != 0) {
			holder.seqContent.setBackground(mContext.getResources().getDrawable(
					R.drawable.shap_90_divide));
		} else {
			holder.seqContent.setBackground(mContext.getResources().getDrawable(
					R.drawable.shap_90_divide_p));
		}
		InsuranceInfoBean diabledinfoBean = data.get(row - 1);
		holder.seqContent.setTag(R.id.TAG_VIEWHOLDER, diabledinfoBean);
		holder.seqContent.setOnClickListener(this);
	
		// The sequence column shows the bean's own local id, not the row index, so its numbering
		// follows the data rather than the display order.
		holder.seqContent.setText(String.valueOf(diabledinfoBean.getLocalId()));
	}
	
	/**
	 * Item点击事件
	 */
	@Override
	public void onClick(View v) {
		// Header cells never get this listener, and a view whose tag is missing is ignored.
		// Otherwise the tapped row's bean is passed to ActivityInsuranceInfoShow under the "bean"
		// key, which that screen must read back.
		InsuranceInfoBean diabledinfoBean = (InsuranceInfoBean) v.getTag(R.id.TAG_VIEWHOLDER);
		if(diabledinfoBean != null){
			Intent intent = new Intent(mContext, ActivityInsuranceInfoShow.class);
			intent.putExtra("bean", diabledinfoBean);
			mContext.startActivity(intent);
		}
	}

	/**
	 * Each holder wraps a single TextView found by id in its inflated layout. The title holders
	 * for columns 2, 5, 6 and 7 all look up tv_distitle and their data holders look up
	 * tv_discontent, so every layout they inflate must keep those ids.
	 */
	public static class TitleViewHolder extends RecyclerView.ViewHolder {
		public TextView title;

		public TitleViewHolder(View itemView) {
			super(itemView);
			title = (TextView) itemView.findViewById(R.id.tv_title);
		}
	}
	public static class EditTitleViewHolder extends RecyclerView.ViewHolder {
		public TextView tv_title;

		public EditTitleViewHolder(View itemView) {
			super(itemView);
			tv_title = (TextView) itemView.findViewById(R.id.tv_title);
		}
	}
	public static class EditContentViewHolder extends RecyclerView.ViewHolder {
		public TextView tv_edit;

		public EditContentViewHolder(View itemView) {
			super(itemView);
			tv_edit = (TextView) itemView.findViewById(R.id.tv_edit);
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

	public static class DisTitleViewHolder extends RecyclerView.ViewHolder {
		public TextView disTitle;

		public DisTitleViewHolder(View itemView) {
			super(itemView);
			disTitle = (TextView) itemView.findViewById(R.id.tv_distitle);
		}
	}
	
	public static class LiscenseTitleViewHolder extends RecyclerView.ViewHolder {
		public TextView title;

		public LiscenseTitleViewHolder(View itemView) {
			super(itemView);
			title = (TextView) itemView.findViewById(R.id.tv_distitle);
		}
	}
	public static class LiscenseContentViewHolder extends RecyclerView.ViewHolder {
		public TextView Content;

		public LiscenseContentViewHolder(View itemView) {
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
	public static class AddressContentViewHolder extends RecyclerView.ViewHolder {
		public TextView Content;

		public AddressContentViewHolder(View itemView) {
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
	public static class ContractContentViewHolder extends RecyclerView.ViewHolder {
		public TextView Content;

		public ContractContentViewHolder(View itemView) {
			super(itemView);
			Content = (TextView) itemView.findViewById(R.id.tv_discontent);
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
