/*
 * Builds a home dashboard from five token-authenticated requests: profile, two statistics
 * breakdowns, pending matters and job messages. They are sent in onCreate and again on every
 * pull-to-refresh, and onResponseSuccessful routes each parsed result by service into a field list
 * and its matching refresh method. Each statistics list drives a donut pie chart with a hand-built
 * legend, capped at seven slices to match the seven-color palette; tapping a slice opens a detail
 * list for that entry. The matters and jobs lists share one area switched by a radio group. An
 * EventBus subscription, held between onCreate and onDestroy, reloads the matters when a
 * FRAGMENT_NEED event arrives.
 */
package com.synenex.jn_worker.Fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.synenex.jn_worker.Activity.ActivityCertificate;
import com.synenex.jn_worker.Activity.ActivityDisableList;
import com.synenex.jn_worker.Activity.ActivityEducation;
import com.synenex.jn_worker.Activity.ActivityJobInformation;
import com.synenex.jn_worker.Activity.ActivityRehabilitationApplication;
import com.synenex.jn_worker.Activity.ActivitySearchDisableList;
import com.synenex.jn_worker.Adapter.JobInfoAdapter;
import com.synenex.jn_worker.Adapter.MatterItemAdapter;
import com.synenex.jn_worker.BaseFragment;
import com.synenex.jn_worker.Bean.IdtKindStatisticsBean;
import com.synenex.jn_worker.Bean.IdtKindStatisticsBeanComparator;
import com.synenex.jn_worker.Bean.JobInfoBean;
import com.synenex.jn_worker.Bean.MatterBean;
import com.synenex.jn_worker.Bean.MessageEvent;
import com.synenex.jn_worker.Bean.UserInfo;
import com.synenex.jn_worker.MyApplication;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.NewLogUtil;
import com.synenex.jn_worker.Utils.NewUtil;
import com.synenex.jn_worker.Utils.SharedPreferencedUtils;
import com.synenex.jn_worker.Utils.ToastUtils;
import com.synenex.jn_worker.View.TitleView;
import com.synenex.jn_worker.View.refresh.BaseRefreshLoadmoreLayout;
import com.synenex.jn_worker.View.refresh.RefreshLoadmoreLayout;
import com.synenex.jn_worker.config.NewHYConfig;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.model.DataParser;
import com.synenex.jn_worker.model.UserBean;
import com.synenex.jn_worker.net.ClientInfoTask;
import com.synenex.jn_worker.net.IdtKindStatisticsTask;
import com.synenex.jn_worker.net.JobListTask;
import com.synenex.jn_worker.net.MatterListTask;
import com.synenex.jn_worker.net.NewHYTask;
import com.synenex.jn_worker.net.RequestServiceList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentIndex extends BaseFragment implements View.OnClickListener {
	private TitleView titleView;
	private RefreshLoadmoreLayout layout;
	private UserInfo userInfo;
	/**
	 * Profile from the USER_PREUPDATEINFO response; null until that response arrives, and
	 * freshClient reads it only after it is set.
	 */
	private UserBean bean = null;
	private TextView tv_area;
	/**
	 * Backing list for the matters adapter; it is cleared and refilled in place on each response,
	 * so the adapter keeps pointing at the same list object.
	 */
	private List<MatterBean> matters = new ArrayList<>();
	private ListView matterListView = null;
	private MatterItemAdapter matterItemAdapter = null;
	private ListView workList;
	private JobInfoAdapter jobInfoAdapter;
	/**
	 * Same clear-and-refill pattern as matters, feeding jobInfoAdapter.
	 */
	private ArrayList<JobInfoBean> jobInfoBeens = new ArrayList<>();
	private TextView more_tv = null;
	private TextView search_tv = null;
	private TextView cert_tv = null;
	private TextView aid_tv = null;
	private TextView education_tv = null;

	private RadioGroup radiogr_disable;
	private RadioGroup radiogr_tab;
	/**
	 * Passed to both charts' setHasCenterCircle, which draws them as donuts rather than full pies.
	 */
	private boolean hasCenterCircle = true;
	private LinearLayout type_ll;
	/**
	 * Also held by the type chart's touch listener, so it must keep slice order: slice i is built
	 * from element i.
	 */
	private ArrayList<IdtKindStatisticsBean> typeStatistics = new ArrayList<>();
	private PieChartView typeChartView = null;
	private PieChartData typeData;
	private LinearLayout type_container;

	private LinearLayout level_ll;
	/**
	 * After freshLevelStatistic runs, this holds only the sorted, displayed entries, which the
	 * level chart's listener indexes by slice position.
	 */
	private ArrayList<IdtKindStatisticsBean> levelStatistics = new ArrayList<>();
	private PieChartView levelChartView = null;
	private PieChartData levelData;
	private LinearLayout level_container;

	public FragmentIndex() {
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		// The layout is set before super.onCreate, and education_tv is used right after that call,
		// so the views must already be bound once super.onCreate returns.
		setContentView(R.layout.fragment_index);
		super.onCreate(savedInstanceState);
		userInfo = MyApplication.getInstance().getUserInfo();
		//注册事件订阅者
		EventBus.getDefault().register(this);
		// These five calls are the same set that onStartRefresh issues; each is handled
		// independently as its response arrives, in no fixed order.
		getClient();
		getIdtKindStatistics();
		getIdtLevelStatistics();
		getNeedDone();
		getWorkMessage();
		// Role id "5" hides the education entry; any other role, or no cached user, shows it.
		if (userInfo != null && "5".equals(userInfo.getRoleIdList())) {
			education_tv.setVisibility(View.GONE);
		} else {
			education_tv.setVisibility(View.VISIBLE);
		}
	}

	//订阅方法，参数类型即为发布消息的参数类型
	@Subscribe
	public void onEventMainThread(MessageEvent event) {

		// Only FRAGMENT_NEED events are acted on, reloading just the pending matters. Because the
		// subscription sets no threadMode, EventBus calls this on the thread that posted the
		// event.
		if (event.getType() == NewHYConfig.FRAGMENT_NEED) {
			NewLogUtil.debug(event.getMsg());
			getNeedDone();
		}

	}

	@Override
	public void onDestroy() {
		// Unregistering here balances the register call in onCreate, so a destroyed fragment gets
		// no more events.
		super.onDestroy();
		//反注册
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Kind and level statistics use the same task class and differ only in the service id, which
	 * is how the response switch tells them apart.
	 */
	public void getIdtKindStatistics() {
		HashMap<String, String> params = new HashMap<>();
		// The token is read from shared preferences on every call, so a token saved later is
		// picked up on the next refresh.
		params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
		NewHYTask task = new IdtKindStatisticsTask(RequestServiceList.WORKER_GETIDTKINDSTATISTICS, params);
		executeRequest(task);
	}

	public void getIdtLevelStatistics() {
		HashMap<String, String> params = new HashMap<>();
		params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
		NewHYTask task = new IdtKindStatisticsTask(RequestServiceList.WORKER_GETIDTLEVELSTATISTICS, params);
		executeRequest(task);
	}

	public void getClient() {
		HashMap<String, String> params = new HashMap<>();
		params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
		NewHYTask task = new ClientInfoTask(RequestServiceList.USER_PREUPDATEINFO, params);
		executeRequest(task);
	}

	public void getNeedDone() {
		HashMap<String, String> params = new HashMap<>();
		params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
		NewHYTask task = new MatterListTask(RequestServiceList.WORKER_BUSINESS_GETNEEDDONE, params);
		executeRequest(task);
	}

	public void getWorkMessage() {
		HashMap<String, String> params = new HashMap<>();
		params.put("token", SharedPreferencedUtils.getInstance(mContext).getString("token"));
		NewHYTask task = new JobListTask(RequestServiceList.WORKER_SEARCH_GETWORKMESSAGE, params);
		executeRequest(task);
	}

	@Override
	public void onResponseBefore(NewHYTask task) {
		// The same five services show a non-cancellable progress dialog before each request;
		// onResponseAfter cancels it.
		switch (task.getService()) {
			case WORKER_GETIDTKINDSTATISTICS:
			case WORKER_GETIDTLEVELSTATISTICS:
			case USER_PREUPDATEINFO:
			case WORKER_BUSINESS_GETNEEDDONE:
			case WORKER_SEARCH_GETWORKMESSAGE:
				showProgress("请稍后", false);
				break;
		}
	}

	@Override
	public void onResponseAfter(NewHYTask task) {
		switch (task.getService()) {
			case WORKER_GETIDTKINDSTATISTICS:
			case WORKER_GETIDTLEVELSTATISTICS:
			case USER_PREUPDATEINFO:
			case WORKER_BUSINESS_GETNEEDDONE:
			case WORKER_SEARCH_GETWORKMESSAGE:
				cancleProgress();
				break;
		}
	}

	@Override
	public void onResponseSuccessful(NewHYTask task, BaseResult object) {
		// Each branch ends the refresh state and then replaces its list only when the parsed
		// result is not null; otherwise the previous data stays on screen.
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
				DataParser<UserBean> mResultClient = (DataParser<UserBean>) object;
				if (mResultClient != null) {
					// Only the first parsed object is used as the profile, so the response must
					// carry at least one.
					bean = mResultClient.getObjects().get(0);
					freshClient();
				}
				break;
			case WORKER_BUSINESS_GETNEEDDONE:
				layout.refreshSuccess();
				DataParser<MatterBean> mResultMatter = (DataParser<MatterBean>) object;
				if (mResultMatter != null) {
					matters.clear();
					matters.addAll(mResultMatter.getObjects());
					freshMatter();
				}
				break;
			case WORKER_SEARCH_GETWORKMESSAGE:
				layout.refreshSuccess();
				DataParser<JobInfoBean> mResultJob = (DataParser<JobInfoBean>) object;
				if (mResultJob != null) {
					jobInfoBeens.clear();
					jobInfoBeens.addAll(mResultJob.getObjects());
					freshData();
				}
				break;
		}
	}

	public void freshTypeStatisic() {
		//图表的数据节点信息
		int numValues;
		// Capped at seven because the colors array has exactly seven entries; indexing colors[i]
		// past six would throw.
		if (typeStatistics.size() > 7) {
			numValues = 7;
		} else {
			numValues = typeStatistics.size();
		}
		String[] colors = {"#255E91", "#5B9BD5", "#ED7D31", "#A5A5A5", "#FFC000", "#4472C4", "#70AD47"};
		List<SliceValue> values = new ArrayList<SliceValue>();
		double totalNum = 0;
		//获取到的数据为0至多条不等
		if (type_container.getChildCount() > 0) {
			type_container.removeAllViews();
		}
		// The total covers only the shown slices, so the legend percentages of the shown entries
		// add up to about 100. Example: nums 30 and 10 give a total of 40, and the first row
		// passes 30 * 100.0 / 40 = 75.0 to formatData.
		for (int i = 0; i < numValues; i++) {
			totalNum += typeStatistics.get(i).getNum();
		}
		for (int i = 0; i < numValues; i++) {
			SliceValue sliceValue = new SliceValue(typeStatistics.get(i).getNum(), Color.parseColor(colors[i]));
			values.add(sliceValue);

			//动态添加到container中的view
			View child = LayoutInflater.from(mContext).inflate(R.layout.item_type, null);
			TextView tv_name = (TextView) child.findViewById(R.id.type_name);
			TextView tv_hot = (TextView) child.findViewById(R.id.type_hot);
			tv_hot.setBackground(NewUtil.getDrawable(mContext.getResources().getDimension(R.dimen.dimen_20), Color.parseColor(colors[i])));
			// Each legend row reads "kind:count/percent%", colored to match its slice.
			tv_name.setText(typeStatistics.get(i).getIdtkind() + ":" + String.valueOf(typeStatistics.get(i).getNum()) + "/" + NewUtil.formatData(typeStatistics.get(i).getNum() * 100.0 / totalNum) + "%");
			type_container.addView(child);

		}
		typeData = new PieChartData(values);
		typeData.setHasCenterCircle(hasCenterCircle);//是否镂空
		typeChartView.setChartRotationEnabled(false);//禁止饼图旋转
		typeChartView.setValueTouchEnabled(true);//设置值是否被触摸
		typeChartView.setPieChartData(typeData);//饼图数据添加进去
		typeChartView.setValueSelectionEnabled(false);
		// Keytype "1" marks this as the kind chart, so a tapped slice sends its idtkind as the bar
		// name.
		typeChartView.setOnValueTouchListener(new PieChartOnValueSelectListener(typeStatistics, "1"));


	}

	public void freshLevelStatistic() {

		// Drops the first entry whose level equals that marker; the break ends the loop right
		// after the removal, before the iterator advances again.
		for (IdtKindStatisticsBean bean : levelStatistics) {
			if ("未定级".equals(bean.getIdlevel())) {
				levelStatistics.remove(bean);
				break;
			}
		}

		//图表的数据节点信息
		int numValues;
		if (levelStatistics.size() > 7) {
			numValues = 7;
		} else {
			numValues = levelStatistics.size();
		}
		String[] colors = {"#255E91", "#5B9BD5", "#ED7D31", "#A5A5A5", "#FFC000", "#4472C4", "#70AD47"};
		List<SliceValue> values = new ArrayList<SliceValue>();
		double totalNum = 0;
		//获取到的数据为0至多条不等
		if (level_container.getChildCount() > 0) {
			level_container.removeAllViews();
		}

		//存储排序后的
		TreeMap<IdtKindStatisticsBean, String> map = new TreeMap<IdtKindStatisticsBean, String>(new IdtKindStatisticsBeanComparator());

		// The total is summed over the first seven unsorted entries before sorting, so it matches
		// the slices drawn below.
		for (int i = 0; i < numValues; i++) {
			totalNum += levelStatistics.get(i).getNum();
			map.put(levelStatistics.get(i), levelStatistics.get(i).getValue());
		}
		Set<Map.Entry<IdtKindStatisticsBean, String>> set = map.entrySet();
		Iterator<Map.Entry<IdtKindStatisticsBean, String>> iterator = set.iterator();

		// levelStatistics is refilled in sorted order, so slice i and listener index i refer to
		// the same bean.
		levelStatistics.clear();
		while (iterator.hasNext()) {
			Map.Entry entry = iterator.next();
			IdtKindStatisticsBean bean = (IdtKindStatisticsBean) entry.getKey();
			levelStatistics.add(bean);
		}
		// Recomputed because the TreeMap may hold fewer entries than numValues if keys collapsed.
		numValues = levelStatistics.size();
		for (int i = 0; i < numValues; i++) {
			SliceValue sliceValue = new SliceValue(levelStatistics.get(i).getNum(), Color.parseColor(colors[i]));
			values.add(sliceValue);

			//动态添加到container中的view
			View child = LayoutInflater.from(mContext).inflate(R.layout.item_type, null);
			TextView tv_name = (TextView) child.findViewById(R.id.type_name);
			TextView tv_hot = (TextView) child.findViewById(R.id.type_hot);
			tv_hot.setBackground(NewUtil.getDrawable(mContext.getResources().getDimension(R.dimen.dimen_20), Color.parseColor(colors[i])));
			tv_name.setText(levelStatistics.get(i).getIdlevel() + ":" + String.valueOf(levelStatistics.get(i).getNum()) + "/" + NewUtil.formatData(levelStatistics.get(i).getNum() * 100.0 / totalNum) + "%");
			level_container.addView(child);

		}
		levelData = new PieChartData(values);
		levelData.setHasCenterCircle(hasCenterCircle);//是否镂空
		levelChartView.setChartRotationEnabled(false);//禁止饼图旋转
		levelChartView.setValueTouchEnabled(true);//设置值是否被触摸
		levelChartView.setPieChartData(levelData);//饼图数据添加进去
		levelChartView.setValueSelectionEnabled(false);
		// Keytype "0" marks the level chart, so a tapped slice sends its idlevel as the bar name.
		levelChartView.setOnValueTouchListener(new PieChartOnValueSelectListener(levelStatistics, "0"));


	}

	public void freshClient() {
		// With no company, only the fixed heading is shown; otherwise the company name is put in
		// front of it.
		tv_area.setText(bean.getCompany() == null ? "残疾人数据统计" : bean.getCompany().getName() + "残疾人数据统计");

		//更新缓存
		UserInfo userInfo = MyApplication.getInstance().getUserInfo();
		if (userInfo != null) {
			userInfo.setNickname(bean.getName());
			userInfo.setOfficeName(bean.getCompany() == null ? "" : bean.getCompany().getName());

			log_d(userInfo.toString());
			MyApplication.getInstance().updateUserInfo(userInfo);
		}


	}

	@Override
	public void onResponseError(NewHYTask task, BaseResult object) {
		// A business error ends the refresh as failed and shows the server's message as a short
		// toast.
		switch (task.getService()) {
			case WORKER_GETIDTKINDSTATISTICS:
			case WORKER_GETIDTLEVELSTATISTICS:
			case USER_PREUPDATEINFO:
			case WORKER_BUSINESS_GETNEEDDONE:
			case WORKER_SEARCH_GETWORKMESSAGE:
				layout.refreshFailed();
				ToastUtils.showShortToast(mContext, object.getMsg());
				break;
		}
	}

	@Override
	public void onServerError(NewHYTask task, int failedType) {
		// A transport-level failure ends the refresh as failed and passes failedType to
		// onResultShow for display.
		switch (task.getService()) {
			case WORKER_GETIDTKINDSTATISTICS:
			case WORKER_GETIDTLEVELSTATISTICS:
			case USER_PREUPDATEINFO:
			case WORKER_BUSINESS_GETNEEDDONE:
			case WORKER_SEARCH_GETWORKMESSAGE:
				layout.refreshFailed();
				onResultShow(failedType);
				break;
		}

	}

	public void freshMatter() {

		// The adapter is created once, set to not show all items, and attached; later responses
		// only swap in the data and notify.
		if (matterItemAdapter == null) {
			matterItemAdapter = new MatterItemAdapter(mContext, matters, R.layout.matter_item);
			matterItemAdapter.setIS_SHOW_ALL(false);
			matterListView.setAdapter(matterItemAdapter);
		} else {
			matterItemAdapter.setmData(matters);
			matterItemAdapter.notifyDataSetChanged();
		}
		// After the data changes, NewUtil recomputes the list height from its child rows.
		NewUtil.setListViewHeightBasedOnChildren(matterListView);

	}


	/**
	 * Same lazy-adapter pattern as freshMatter, for the job list.
	 */
	public void freshData() {

		if (jobInfoAdapter == null) {
			jobInfoAdapter = new JobInfoAdapter(mContext, jobInfoBeens, R.layout.item_job);
			jobInfoAdapter.setShowAll(false);
			workList.setAdapter(jobInfoAdapter);
		} else {
			jobInfoAdapter.setmData(jobInfoBeens);
			jobInfoAdapter.notifyDataSetChanged();
		}
		NewUtil.setListViewHeightBasedOnChildren(workList);
	}

	@Override
	public void initViews() {
		titleView = (TitleView) findViewById(R.id.titleview_index);
		// Hides the back control, since this fragment is a top-level page.
		titleView.setTv_back(false);
		titleView.setOnTitleClik(null, null);
		layout = (RefreshLoadmoreLayout) findViewById(R.id.layout);
		tv_area = (TextView) findViewById(R.id.tv_area);
		workList = (ListView) findViewById(R.id.infos);
		matterListView = (ListView) findViewById(R.id.items);
		more_tv = (TextView) findViewById(R.id.more);
		radiogr_tab = (RadioGroup) findViewById(R.id.radiogr_tab);
		search_tv = (TextView) findViewById(R.id.search_tv);
		cert_tv = (TextView) findViewById(R.id.cert_tv);
		aid_tv = (TextView) findViewById(R.id.aid_tv);
		education_tv = (TextView) findViewById(R.id.education_tv);
		radiogr_disable = (RadioGroup) findViewById(R.id.radiogr_disable);

		type_ll = (LinearLayout) findViewById(R.id.type_ll);
		typeChartView = (PieChartView) findViewById(R.id.chart_type);
		type_container = (LinearLayout) findViewById(R.id.type_container);
		levelChartView = (PieChartView) findViewById(R.id.chart_level);
		level_container = (LinearLayout) findViewById(R.id.level_container);

		level_ll = (LinearLayout) findViewById(R.id.level_ll);
	}

	@Override
	public void setListener() {
		more_tv.setOnClickListener(this);
		search_tv.setOnClickListener(this);
		cert_tv.setOnClickListener(this);
		aid_tv.setOnClickListener(this);
		education_tv.setOnClickListener(this);
		// Pull-to-refresh reloads all five sections; load-more is switched off below, so its
		// callback stays empty.
		layout.setOnStartListener(new BaseRefreshLoadmoreLayout.OnStartListener() {
			@Override
			public void onStartRefresh(BaseRefreshLoadmoreLayout v) {
				getClient();
				getIdtKindStatistics();
				getIdtLevelStatistics();
				getNeedDone();
				getWorkMessage();
			}

			@Override
			public void onStartLoadmore(BaseRefreshLoadmoreLayout v) {

			}
		});
		layout.setLoadmoreable(false);
		// Switches between the kind and level chart panels; only one is visible at a time.
		radiogr_disable.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
				switch (checkedId) {
					case R.id.type:
						type_ll.setVisibility(View.VISIBLE);
						level_ll.setVisibility(View.GONE);
						break;
					case R.id.level:
						level_ll.setVisibility(View.VISIBLE);
						type_ll.setVisibility(View.GONE);
						break;
				}
			}
		});
		// rh_0 shows the pending matters and rh_1 the job list; the visibility checks only change
		// a view that is not already in the wanted state.
		radiogr_tab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
				switch (checkedId) {
					case R.id.rh_0:
						if (matterListView.getVisibility() != View.VISIBLE) {
							matterListView.setVisibility(View.VISIBLE);
						}
						if (workList.getVisibility() == View.VISIBLE) {
							workList.setVisibility(View.GONE);
						}
						break;
					case R.id.rh_1:
						if (workList.getVisibility() != View.VISIBLE) {
							workList.setVisibility(View.VISIBLE);
						}
						if (matterListView.getVisibility() == View.VISIBLE) {
							matterListView.setVisibility(View.GONE);
						}
						break;
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.cert_tv:
				Intent intent = new Intent(mContext, ActivityCertificate.class);
				startActivity(intent);
				break;
			case R.id.education_tv:
				Intent intent4 = new Intent(mContext, ActivityEducation.class);
				startActivity(intent4);
				break;
			case R.id.more:
				// The keytype tells ActivityJobInformation which list to open: "1" when the job
				// tab is checked, "2" for anything else, including the matters tab.
				if (radiogr_tab.getCheckedRadioButtonId() == R.id.rh_1) {
					Intent intent1 = new Intent(mContext, ActivityJobInformation.class);
					intent1.putExtra("keytype", "1");
					startActivity(intent1);
				} else {
					Intent intent2 = new Intent(mContext, ActivityJobInformation.class);
					intent2.putExtra("keytype", "2");
					startActivity(intent2);
				}
				break;
			case R.id.search_tv:
				// Opens the search screen only when a "code" value is stored; otherwise the tap
				// does nothing.
				String code = SharedPreferencedUtils.getInstance(mContext).getString("code");
				if (!isNull(code)) {
					Intent intent3 = new Intent(mContext, ActivitySearchDisableList.class);
					startActivity(intent3);
				}

				break;
			case R.id.aid_tv:
				Intent intent5 = new Intent(mContext, ActivityRehabilitationApplication.class);
				startActivity(intent5);
				break;
		}
	}

	/**
	 * Opens ActivityDisableList for a tapped slice, passing keytype, the bean's value, and a bar
	 * name chosen by keytype.
	 */
	public class PieChartOnValueSelectListener implements lecho.lib.hellocharts.listener.PieChartOnValueSelectListener {
		private ArrayList<IdtKindStatisticsBean> beans;
		private String keytype;

		public PieChartOnValueSelectListener(ArrayList<IdtKindStatisticsBean> beans, String keytype) {
			this.beans = beans;
			this.keytype = keytype;
		}

		@Override
		public void onValueSelected(int i, SliceValue sliceValue) {
			// Index i is the slice position, which is valid because each chart's slices were built
			// in the same order as the list held here.
			IdtKindStatisticsBean bean = beans.get(i);
			if ("1".equals(keytype)) {
				Intent intent2 = new Intent(mContext, ActivityDisableList.class);
				intent2.putExtra("keytype", keytype);
				intent2.putExtra("value", bean.getValue());//值
				intent2.putExtra("barName", bean.getIdtkind());
				startActivity(intent2);
			} else {
				Intent intent2 = new Intent(mContext, ActivityDisableList.class);
				intent2.putExtra("keytype", keytype);
				intent2.putExtra("value", bean.getValue());//值
				intent2.putExtra("barName", bean.getIdlevel());
				startActivity(intent2);
			}
		}

		@Override
		public void onValueDeselected() {

		}
	}
}
