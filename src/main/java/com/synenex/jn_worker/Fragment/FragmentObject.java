/*
 * Shows the logged-in user's name and company and two breakdowns of people counts, one by kind and
 * one by level, loaded from three token-carrying requests. The requests are sent from onCreate and
 * again on pull-to-refresh. Each response is routed by its service in onResponseSuccessful, which
 * fills typeStatistics or levelStatistics and writes labels, counts and tags into fixed slot
 * layouts gathered in initViews; the last slot of each group shows the total. The fill methods
 * index layouts and layoutsLevel directly, so initViews must have filled those lists before a
 * response is handled. Tapping a slot opens ActivityDisableList with that slot's label and tag.
 */
package com.synenex.jn_worker.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synenex.jn_worker.Activity.ActivityDisableList;
import com.synenex.jn_worker.BaseFragment;
import com.synenex.jn_worker.Bean.CompanyBean;
import com.synenex.jn_worker.Bean.IdtKindStatisticsBean;
import com.synenex.jn_worker.Bean.IdtKindStatisticsBeanComparator;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.NewUtil;
import com.synenex.jn_worker.Utils.SharedPreferencedUtils;
import com.synenex.jn_worker.Utils.ToastUtils;
import com.synenex.jn_worker.View.TitleView;
import com.synenex.jn_worker.View.refresh.BaseRefreshLoadmoreLayout;
import com.synenex.jn_worker.View.refresh.RefreshLoadmoreLayout;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;
import com.synenex.jn_worker.model.UserBean;
import com.synenex.jn_worker.net.ClientInfoTask;
import com.synenex.jn_worker.net.IdtKindStatisticsTask;
import com.synenex.jn_worker.net.NewHYTask;
import com.synenex.jn_worker.net.RequestServiceList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Acts as its own click listener for every statistics slot, so onClick tells slots apart by view
 * id.
 */
public class FragmentObject extends BaseFragment implements View.OnClickListener {
	private TitleView titleView;
	private RefreshLoadmoreLayout layout;
	private TextView tv_name;
	private TextView tv_company;
	/**
	 * Set from the first object of the USER_PREUPDATEINFO response and read by freshClient; it
	 * stays null until that response arrives.
	 */
	private UserBean bean = null;
	
	/*残疾类型统计*/
	private ArrayList<IdtKindStatisticsBean> typeStatistics = new ArrayList<IdtKindStatisticsBean>();  
	private LinearLayout visionLy = null;
	private LinearLayout hearing_ll = null;
	private LinearLayout language_ll = null;
	private LinearLayout limbs_ll = null;
	private LinearLayout intelligence_ll = null;
	private LinearLayout spirit_ll = null;
	private LinearLayout more_ll = null;
	private LinearLayout statistics_ll = null;
	private ArrayList<LinearLayout> layouts = new ArrayList<LinearLayout>();  //八个残疾人总人数的展示控件
	/**
	 * Sum of the kind counts shown in slots 0 to 6; it is reset at the start of every kind
	 * refresh.
	 */
	private int totalNum = 0;
	
	/*残疾等级统计*/
	private ArrayList<IdtKindStatisticsBean> levelStatistics = new ArrayList<IdtKindStatisticsBean>();
	private LinearLayout level_one_ll = null;
	private LinearLayout level_two_ll = null;
	private LinearLayout level_three_ll = null;
	private LinearLayout level_fourth_ll = null;
	private LinearLayout level_statistics_ll = null;
	private ArrayList<LinearLayout> layoutsLevel = new ArrayList<LinearLayout>(); //五个残疾等级总人数展示控件
	/**
	 * Sum of the level counts shown in slots 0 to 3; it also feeds the digit row in num_container.
	 */
	private int totalNumLevel = 0;
	/**
	 * Holds one inflated item per digit of the zero-padded level total, and is rebuilt on each
	 * level refresh.
	 */
	private LinearLayout num_container;
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		setContentView(R.layout.fragment_object);
		super.onCreate(savedInstanceState);
		// The three requests run independently, so their responses can arrive in any order; each
		// one is handled by its own service case below.
		getClient();
		getIdtKindStatistics();
		getIdtLevelStatistics();
	}
	
	/**
	 * Sends only the saved token; the result comes back in onResponseSuccessful under
	 * WORKER_GETIDTKINDSTATISTICS.
	 */
	public void getIdtKindStatistics(){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
		NewHYTask task = new IdtKindStatisticsTask(RequestServiceList.WORKER_GETIDTKINDSTATISTICS, params);
		executeRequest(task);
	}
	
	/**
	 * Uses the same task class as the kind request and differs only in service, so both results
	 * parse as IdtKindStatisticsBean lists.
	 */
	public void getIdtLevelStatistics(){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
		NewHYTask task = new IdtKindStatisticsTask(RequestServiceList.WORKER_GETIDTLEVELSTATISTICS,params);
		executeRequest(task);
	}
	
	/**
	 * Fetches the current user's details; the USER_PREUPDATEINFO case of onResponseSuccessful
	 * passes them to freshClient.
	 */
	public void getClient(){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
		NewHYTask task = new ClientInfoTask(RequestServiceList.USER_PREUPDATEINFO,params);
		executeRequest(task);
	}
	
	// 刷新客户信息
	public void freshClient(){
		// Called only after bean has been assigned. When the user has no company, the company line
		// is set to an empty string.
		CompanyBean companyBean = bean.getCompany();
		tv_name.setText(bean.getName());
		tv_company.setText(companyBean == null ? "" : bean.getCompany().getName());
	}
	
	@Override
	public void onResponseBefore(final NewHYTask task) {
		// Each of the three requests shows the progress dialog here, and the same services close
		// it in onResponseAfter.
		switch (task.getService()) {
			case WORKER_GETIDTKINDSTATISTICS:
			case WORKER_GETIDTLEVELSTATISTICS:
			case USER_PREUPDATEINFO:
				showProgress("请稍后", false);
				break;
	
			default:
				break;
		}
		
	}

	@Override
	public void onResponseAfter(final NewHYTask task) {
		switch(task.getService()){
			case WORKER_GETIDTKINDSTATISTICS:
			case WORKER_GETIDTLEVELSTATISTICS:
			case USER_PREUPDATEINFO:
				cancleProgress();
				break;
			
			default:
				break;
		}
	}

	@Override
	public void onResponseSuccessful(final NewHYTask task, BaseResult object){
		// Every case ends the pull-to-refresh state. A null result skips the update and leaves the
		// previously shown values in place.
		switch (task.getService()) {
			case WORKER_GETIDTKINDSTATISTICS:	
				layout.refreshSuccess();
				DataParser<IdtKindStatisticsBean> mResultType = (DataParser<IdtKindStatisticsBean>) object;
				if (mResultType != null) {
					typeStatistics.clear();
					typeStatistics.addAll(mResultType.getObjects());
					freshTypeStatisic();
				} 
				break;
			case WORKER_GETIDTLEVELSTATISTICS:
				layout.refreshSuccess();
				DataParser<IdtKindStatisticsBean> mResultLevel = (DataParser<IdtKindStatisticsBean>) object;
				if (mResultLevel != null) {
					levelStatistics.clear();
					levelStatistics.addAll(mResultLevel.getObjects());
					freshLevelStatistic();	
				} 
				break;	
			case USER_PREUPDATEINFO:
				layout.refreshSuccess();
				DataParser<UserBean> mResultClient = (DataParser<UserBean>)object;
				if (mResultClient != null) {
					// Only the first returned user is used.
					bean = mResultClient.getObjects().get(0);
					freshClient();	
				} 
				break;
			default:
				break;
		}
	}
	
	//刷新残疾类型统计
	public void freshTypeStatisic(){
		// Reset first so that repeated refreshes don't add onto the previous total.
		totalNum = 0;
		// Slots 0-6 are the seven kinds and slot 7 (statistics_ll) is the total. More than seven
		// entries shows only the first seven.
		int size = typeStatistics.size() >= layouts.size() ? 7 : typeStatistics.size();
		for(int i = 0; i < size; i++){
			LinearLayout layout = layouts.get(i);
			layout.setTag(typeStatistics.get(i).getValue());
			TextView tv_name = (TextView) layout.getChildAt(0);
			TextView tv_num = (TextView) layout.getChildAt(1);
			tv_name.setText(typeStatistics.get(i).getIdtkind());
			tv_num.setText(String.valueOf(typeStatistics.get(i).getNum()) + "人");
			// Counts are summed, e.g. 3, 5 and 2 give "10人" in the total slot.
			totalNum = totalNum + typeStatistics.get(i).getNum();
		 }
		// Slot 7 always gets the total. Its tag is an empty string, so tapping it passes an empty
		// value. If fewer than seven entries arrive, the unused slots keep whatever text and tag
		// they had before.
		LinearLayout layout = layouts.get(7);
		layout.setTag("");
		TextView tv_num = (TextView) layout.getChildAt(1);
		tv_num.setText(String.valueOf(totalNum) + "人");
	}
	
	// 刷新残疾等级统计
	public void freshLevelStatistic() {
		// Reset so that each refresh recomputes the total from scratch.
		totalNumLevel = 0;

		// 从结果中删除未定级的统计
		for (IdtKindStatisticsBean bean : levelStatistics) {
			if("未定级".equals(bean.getIdlevel())){
	     		levelStatistics.remove(bean);
	            break;
	        }
		}
		
		// 按残疾等级排序
	    TreeMap<IdtKindStatisticsBean, String> map = new TreeMap<IdtKindStatisticsBean, String>(new IdtKindStatisticsBeanComparator());  
	    for (int i = 0; i < levelStatistics.size(); i++) {
	    	map.put(levelStatistics.get(i), levelStatistics.get(i).getValue());
		}	        
	    Set<Map.Entry<IdtKindStatisticsBean, String>> set = map.entrySet();    //通过TreeMap对象的entrySet()方法获取Set集合;	             
	    Iterator<Map.Entry<IdtKindStatisticsBean, String>> iterator = set.iterator();        
	    // The list is rebuilt from the map's keys so that it follows the sorted order.
	    levelStatistics.clear();
	    while(iterator.hasNext()){
	    	Map.Entry<IdtKindStatisticsBean, String> entry = iterator.next();
	       	IdtKindStatisticsBean bean = entry.getKey();
	       	levelStatistics.add(bean);
	    } 
	    
	    //显示统计结果
	    int size = levelStatistics.size() >= layoutsLevel.size() ? 4 : levelStatistics.size();
		for(int i = 0; i < size; i++){
			LinearLayout layout = layoutsLevel.get(i);
			layout.setTag(levelStatistics.get(i).getValue());
			TextView tv_name = (TextView) layout.getChildAt(0);
			TextView tv_num = (TextView) layout.getChildAt(1);
			tv_name.setText(levelStatistics.get(i).getIdlevel());
			tv_num.setText((levelStatistics.get(i).getNum() + "人"));
			totalNumLevel = totalNumLevel + levelStatistics.get(i).getNum();
		 }
		// The total slot gets an empty tag, like slot 7 of the kind group.
		LinearLayout layout = layoutsLevel.get(4);
		layout.setTag("");
		TextView tv_num = (TextView) layout.getChildAt(1);
		tv_num.setText(String.valueOf(totalNumLevel) + "人");
		
		//显示总人数
		String numStr = String.valueOf(totalNumLevel);
		if(!isNull(numStr)){

			//先清空容器区
			if(num_container.getChildCount() > 0){
				num_container.removeAllViews();
			}
					
			//专为num_container定制的，因为想要有固定的位数，既：加左边加“0”
			if(numStr.length() < 6){
				for(int j = numStr.length(); j < 6; j++){
					numStr = "0" + numStr;
				}
			}
					
			//将每个数字变为数组以便实现每一个数字的填充
			char[] arr = numStr.toCharArray();
			for(int m = 0; m < arr.length; m++){
				// Each digit gets its own inflated item with a 3dp right margin, and the items are
				// added left to right in string order.
				View child = LayoutInflater.from(mContext).inflate(R.layout.item_num, null);
				
				TextView tv_n = (TextView) child.findViewById(R.id.tv_num);
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_n.getLayoutParams();
				params.rightMargin = NewUtil.dip2px(mContext, 3F);
				tv_n.setText(String.valueOf(arr[m]));
				num_container.addView(child);
			}
		}
	}
	
	@Override
	public void onResponseError(final NewHYTask task, BaseResult object){
		switch (task.getService()) {
			case WORKER_GETIDTKINDSTATISTICS:
			case WORKER_GETIDTLEVELSTATISTICS:
			case USER_PREUPDATEINFO:
				layout.refreshFailed();
				ToastUtils.showShortToast(mContext,
						object.getMsg());
				break;
			default:
				break;
		}
	}

	@Override
	public void onServerError(final NewHYTask task,final int failedType){
		switch (task.getService()) {
			case WORKER_GETIDTKINDSTATISTICS:	
			case WORKER_GETIDTLEVELSTATISTICS:
			case USER_PREUPDATEINFO:
				layout.refreshFailed();
				onResultShow(failedType);
				break;
			default:
				break;
		}
	}

	@Override
	public void initViews() {
		titleView = (TitleView) findViewById(R.id.titleview_object);
		titleView.setTv_back(false);
		
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_company = (TextView) findViewById(R.id.tv_company);
		layout = (RefreshLoadmoreLayout) findViewById(R.id.layout);
		
		//查询各残疾类型总人数的控件
		visionLy = (LinearLayout)findViewById(R.id.vision_ly);	//视力
		hearing_ll = (LinearLayout)findViewById(R.id.hearing_ll);  //听力
		language_ll = (LinearLayout)findViewById(R.id.language_ll);   //言语
		limbs_ll = (LinearLayout)findViewById(R.id.limbs_ll);    // 肢体
		intelligence_ll = (LinearLayout)findViewById(R.id.intelligence_ll);  // 智力
		spirit_ll = (LinearLayout)findViewById(R.id.spirit_ll);   // 精神
		more_ll = (LinearLayout)findViewById(R.id.more_ll);    // 多重
		statistics_ll = (LinearLayout)findViewById(R.id.statistics_ll);  // 全部
		layouts.add(visionLy);
		layouts.add(hearing_ll);
		layouts.add(language_ll);
		layouts.add(limbs_ll);
		layouts.add(intelligence_ll);
		layouts.add(spirit_ll);
		layouts.add(more_ll);
		layouts.add(statistics_ll);
		
		//查询各残疾等级总人数的控件
		level_one_ll = (LinearLayout)findViewById(R.id.level_one_ll);
		level_two_ll = (LinearLayout)findViewById(R.id.level_two_ll);
		level_three_ll = (LinearLayout)findViewById(R.id.level_three_ll);
		level_fourth_ll = (LinearLayout)findViewById(R.id.level_fourth_ll);
		level_statistics_ll = (LinearLayout)findViewById(R.id.level_statistics_ll);
		layoutsLevel.add(level_one_ll);
		layoutsLevel.add(level_two_ll);
		layoutsLevel.add(level_three_ll);
		layoutsLevel.add(level_fourth_ll);
		layoutsLevel.add(level_statistics_ll);
		
		num_container = (LinearLayout)findViewById(R.id.num_container);
	}

	@Override
	public void setListener() {
		// A pull-to-refresh re-sends all three requests, just as onCreate does.
		layout.setOnStartListener(new BaseRefreshLoadmoreLayout.OnStartListener() {

			@Override
			public void onStartRefresh(final BaseRefreshLoadmoreLayout v) {
				getClient();
				getIdtKindStatistics();
				getIdtLevelStatistics();
			}
			@Override
			public void onStartLoadmore(final BaseRefreshLoadmoreLayout v) {
				
			}
	
		});
		// Load-more is turned off, so onStartLoadmore above is left empty.
		layout.setLoadmoreable(false);
		
		//残疾类型事件监听
		visionLy.setOnClickListener(this);
		hearing_ll.setOnClickListener(this);
		language_ll.setOnClickListener(this);
		limbs_ll.setOnClickListener(this);
		intelligence_ll.setOnClickListener(this);
		spirit_ll.setOnClickListener(this);
		more_ll.setOnClickListener(this);
		statistics_ll.setOnClickListener(this);
		
		//残疾等级事件监听
		level_one_ll.setOnClickListener(this);
		level_two_ll.setOnClickListener(this);
		level_three_ll.setOnClickListener(this);	
		level_fourth_ll.setOnClickListener(this);
		level_statistics_ll.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The label is taken from the slot's first child and the value from the tag set by the
		// fill methods. keytype is "1" for a kind slot and "0" for a level slot.
		switch(v.getId()){
			case R.id.vision_ly:
			case R.id.hearing_ll:
			case R.id.language_ll:
			case R.id.limbs_ll:
			case R.id.intelligence_ll:
			case R.id.spirit_ll:
			case R.id.more_ll:
			case R.id.statistics_ll: 	
				LinearLayout layoutType = (LinearLayout) v;
				TextView typeViewTYpe = (TextView)layoutType.getChildAt(0);
				Intent iType = new Intent(mContext,ActivityDisableList.class);
				iType.putExtra("barName", typeViewTYpe.getText());
				iType.putExtra("value", (String) v.getTag());
				iType.putExtra("keytype", "1");
				startActivity(iType);
				break;
			case R.id.level_one_ll:
			case R.id.level_two_ll:
			case R.id.level_three_ll:
			case R.id.level_fourth_ll:
			case R.id.level_statistics_ll:
			case R.id.level_zero_ll:
				LinearLayout layoutLevel = (LinearLayout) v;
				TextView typeViewLevel = (TextView)layoutLevel.getChildAt(0);
				Intent iLevel = new Intent(mContext,ActivityDisableList.class);
				iLevel.putExtra("barName",typeViewLevel.getText());
				iLevel.putExtra("value", (String) v.getTag());
				iLevel.putExtra("keytype","0");
				startActivity(iLevel);
				break;
			default :
				break;			
		}
	}
}
