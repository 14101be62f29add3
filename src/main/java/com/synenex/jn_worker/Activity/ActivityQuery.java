/*
 * Shows a filter form for a list page and hands the filled-in criteria back to the calling screen
 * as a map of request parameters. The caller picks the form through the "actType" extra, and some
 * pages also read "type" or "workType". initUI turns these into a title and twelve show/hide flags
 * for the form rows and their separator lines. Choice rows open single-choice dialogs that write
 * the picked label into their TextView, while text rows are typed in directly. On query, each
 * filled field is converted, coded values through dictionary lookups, and stored in params, which
 * is returned with RESULT_OK before the activity finishes.
 */
package com.synenex.jn_worker.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.DataBaseUtils.DictionaryDatabaseManager;
import com.synenex.jn_worker.Utils.DataParseUtil;
import com.synenex.jn_worker.Utils.ToastUtils;
import com.synenex.jn_worker.View.Dialog.MyDialog;
import com.synenex.jn_worker.View.TitleView;
import com.synenex.jn_worker.config.NewHYConfig;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.net.NewHYTask;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Registers itself as the click listener, so every dialog row and both buttons are routed through
 * onClick by view id.
 */
public class ActivityQuery extends BaseActivity implements View.OnClickListener {
	private LinearLayout mNameLl;
	private LinearLayout mIdLl;
	private LinearLayout mDisidLl;
	private LinearLayout mSexLl;
	private LinearLayout mResidenceLl;
	private LinearLayout mTypeLl;
	private LinearLayout mLevelLl;
	private LinearLayout mEducationLl;
	private LinearLayout mYearLl;
	private LinearLayout mStatusLl;
	private LinearLayout mFamilyLl;
	private TextView mReset;
	private TextView mQuery;
	private EditText mEtName;
	private EditText mEtId;
	private EditText mEtDisID;
	private LinearLayout mLiscenseLl;
	private EditText mEtLiscese;
	private View mLine0;
	private View mLine1;
	private View mLine2;
	private View mLine3;
	private View mLine4;
	private View mLine5;
	private View mLine6;
	private View mLine7;
	private View mLine8;
	private View mLine9;
	private View mLine10;
	private View mLine11;
	private TitleView titleView = null;
	/**
	 * Parallel lists indexed 0 to 11 in the same order: name, id, disability card, sex, residence,
	 * type, level, education, year, status, family, license. Index i of visiables decides both
	 * layouts[i] and lines[i].
	 */
	private ArrayList<LinearLayout> layouts = null;
	private ArrayList<Integer> visiables = null;
	private ArrayList<View> lines = null;
	/**
	 * Defaults to NewHYConfig.ACTIVITY_DISABLE_LIST when the intent carries no "actType".
	 */
	private int actType = 0;
	/**
	 * Labels for the disability level dialog. The index the dialog reports is used straight into
	 * this array, so dialog order and array order must match.
	 */
	private String[] mData = { "一级", "二级", "三级", "四级" };
	private String[] mSex = { "男", "女" };
	private String[] mResidence = { "农业", "非农业" };
	private String[] mType = { "视力", "听力", "言语", "肢体", "智力", "精神", "多重" };
	/**
	 * A fixed list of choosable years; the picked label is sent as the "year" value without
	 * conversion.
	 */
	private String[] mYear = { "2009", "2010", "2011", "2012", "2013", "2014",
			"2015", "2016", "2017", "2018", "2019", "2020" };
	private String[] mStatus = { "已发放", "未发放" };
	private String[] mFamily = { "一户多残", "单亲", "孤残" };
	private String[] mEducation = { "未上学", "小学", "初中", "高中（中专）", "大专", "本科",
			"研究生", "硕士", "博士", "文体特长生" };
	private TextView mTvLevel;// 级别
	private TextView mTvSex;// 性别
	private TextView mTvResidence;// 户口性质
	private TextView mTvType;// 残疾类别
	private TextView mTvYear;// 年度
	private TextView mTvEducation;// 学历
	private TextView mTvStatus;// 状态
	private TextView mTvFamily;// 家庭类型
	private DictionaryDatabaseManager dictionaryDatabaseManager = null;
	private String barName = null;
	/**
	 * Read from the "type" extra, with -1 when it is absent. Only the ACTIVITY_DISABLE_LIST case
	 * uses it, to choose between the type row and the level row.
	 */
	private int type;
	/**
	 * Collects the criteria across a reset/query cycle. Reset empties it, and query only adds
	 * keys. A HashMap is used because it is put into the result intent as a Serializable extra.
	 */
	private HashMap<String, String> params = new HashMap<String, String>();
	private String workType;// 补贴类型 贫困 / 重度

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before anything else, because the findViewById calls in initViews only
		// find these views once it is in place.
		setContentView(R.layout.activity_query);
		super.onCreate(savedInstanceState);
		actType = getIntent().getIntExtra("actType", NewHYConfig.ACTIVITY_DISABLE_LIST);
		workType = getIntent().getStringExtra("workType");
		type = getIntent().getIntExtra("type", -1);
		// initUI reads visiables, layouts, lines and titleView, which initViews creates, so
		// initViews must have run by this point or these reads fail on null.
		initUI();
		// Created after initUI because it is only needed when the query button converts labels to
		// codes. It is closed in onDestroy.
		dictionaryDatabaseManager = new DictionaryDatabaseManager(mContext);
	}

	/**
	 * The task callbacks are left empty: this screen returns its params to the caller through
	 * setResult and does not issue a NewHYTask here.
	 */
	@Override
	public void onResponseBefore(NewHYTask task) {
	}

	@Override
	public void onResponseAfter(NewHYTask task) {
	}

	@Override
	public void onResponseSuccessful(NewHYTask task, BaseResult object) {
	}

	@Override
	public void onResponseError(NewHYTask task, BaseResult object) {
	}

	@Override
	public void onServerError(NewHYTask task, int failedType) {
	}

	/**
	 * Each branch sets the title text and appends exactly twelve flags (1 shows, 0 hides) in the
	 * index order of layouts. The loop at the end then reads one flag per row.
	 */
	public void initUI() {
		switch (actType) {// 根据不同页面显示不同查询条件
		case NewHYConfig.ACTIVITY_DISABLE_LIST:
			barName = "残疾人查询";
			visiables.add(0, 1);
			visiables.add(1, 1);
			visiables.add(2, 1);
			visiables.add(3, 1);
			visiables.add(4, 1);
			// The disability list shows the type row only when type is 1 and the level row only
			// when type is 0. With the default type of -1, both rows are hidden.
			visiables.add(5, type == 1 ? 1 : 0);
			visiables.add(6, type == 0 ? 1 : 0);
			visiables.add(7, 0);
			visiables.add(8, 0);
			visiables.add(9, 0);
			visiables.add(10, 0);
			visiables.add(11, 0);
			break;
		case NewHYConfig.ACTIVITY_FAMLILY_TRANSFROMATION:
			barName = "家庭无障碍改造查询";
			visiables.add(0, 1);
			visiables.add(1, 0);
			visiables.add(2, 0);
			visiables.add(3, 0);
			visiables.add(4, 0);
			visiables.add(5, 0);
			visiables.add(6, 0);
			visiables.add(7, 0);
			visiables.add(8, 0);
			visiables.add(9, 0);
			visiables.add(10, 0);
			visiables.add(11, 0);
			break;
		case NewHYConfig.ACTIVITY_REHABILITATION_APPLICATION:
			barName = "康复服务查询";
			visiables.add(0, 1);
			visiables.add(1, 1);
			visiables.add(2, 0);
			visiables.add(3, 0);
			visiables.add(4, 0);
			visiables.add(5, 0);
			visiables.add(6, 0);
			visiables.add(7, 0);
			visiables.add(8, 0);
			visiables.add(9, 0);
			visiables.add(10, 0);
			visiables.add(11, 0);
			break;
		case NewHYConfig.ACTIVITY_TOOLS_APPLICATION:
			barName = "辅助申请查询";
			visiables.add(0, 1);
			visiables.add(1, 0);
			visiables.add(2, 0);
			visiables.add(3, 0);
			visiables.add(4, 0);
			visiables.add(5, 0);
			visiables.add(6, 0);
			visiables.add(7, 0);
			visiables.add(8, 0);
			visiables.add(9, 0);
			visiables.add(10, 0);
			visiables.add(11, 0);
			break;
		case NewHYConfig.ACTIVITY_WALK_APPLICATION:
			barName = "定向行走查询";
			visiables.add(0, 1);
			visiables.add(1, 0);
			visiables.add(2, 1);
			visiables.add(3, 0);
			visiables.add(4, 0);
			visiables.add(5, 0);
			visiables.add(6, 0);
			visiables.add(7, 0);
			visiables.add(8, 1);
			visiables.add(9, 0);
			visiables.add(10, 0);
			visiables.add(11, 0);
			break;
		case NewHYConfig.ACTIVITY_EMPLOYMENT_APPLICATION:
			barName = "残疾个体扶持补贴查询";
			visiables.add(0, 1);
			visiables.add(1, 0);
			visiables.add(2, 1);
			visiables.add(3, 0);
			visiables.add(4, 0);
			visiables.add(5, 0);
			visiables.add(6, 0);
			visiables.add(7, 0);
			visiables.add(8, 0);
			visiables.add(9, 0);
			visiables.add(10, 0);
			visiables.add(11, 0);
			break;
		case NewHYConfig.ACTIVITY_FOSTER_APPLICATION:
			barName = "托养查询";
			visiables.add(0, 1);
			visiables.add(1, 0);
			visiables.add(2, 0);
			visiables.add(3, 0);
			visiables.add(4, 0);
			visiables.add(5, 0);
			visiables.add(6, 0);
			visiables.add(7, 0);
			visiables.add(8, 0);
			visiables.add(9, 0);
			visiables.add(10, 0);
			visiables.add(11, 0);
			break;
		case NewHYConfig.ACTIVITY_EDUCATION_APPLICATION_STUDENT:
		// Both education cases share one row set (name, disability card, year) and differ only in
		// title.
		case NewHYConfig.ACTIVITY_EDUCATION_APPLICATION_CHILD:
			if (actType == NewHYConfig.ACTIVITY_EDUCATION_APPLICATION_STUDENT) {
				barName = "残疾学生教育救助查询";
			} else {
				barName = "残疾子女教育救助查询";
			}
			visiables.add(0, 1);
			visiables.add(1, 0);
			visiables.add(2, 1);
			visiables.add(3, 0);
			visiables.add(4, 0);
			visiables.add(5, 0);
			visiables.add(6, 0);
			visiables.add(7, 0);
			visiables.add(8, 1);
			visiables.add(9, 0);
			visiables.add(10, 0);
			visiables.add(11, 0);
			break;
		case NewHYConfig.ACTIVITY_REWARD_APPLICATION:
			barName = "教育奖励查询";
			visiables.add(0, 1);
			visiables.add(1, 0);
			visiables.add(2, 1);
			visiables.add(3, 0);
			visiables.add(4, 0);
			visiables.add(5, 0);
			visiables.add(6, 0);
			visiables.add(7, 1);
			visiables.add(8, 1);
			visiables.add(9, 0);
			visiables.add(10, 0);
			visiables.add(11, 0);
			break;
		case NewHYConfig.ACTIVITY_HOME_AID_FUND:
			barName = "家庭扶助金查询";
			visiables.add(0, 1);
			visiables.add(1, 0);
			visiables.add(2, 1);
			// The home aid fund is the only page here that shows sex (3) and family (10).
			visiables.add(3, 1);
			visiables.add(4, 0);
			visiables.add(5, 1);
			visiables.add(6, 1);
			visiables.add(7, 0);
			visiables.add(8, 0);
			visiables.add(9, 0);
			visiables.add(10, 1);
			visiables.add(11, 0);
			break;
		case NewHYConfig.ACTIVITY_ENDOWMENT_INSURANCE:
			barName = "个体工商养老保险查询";
			visiables.add(0, 1);
			visiables.add(1, 0);
			visiables.add(2, 1);
			visiables.add(3, 0);
			visiables.add(4, 0);
			visiables.add(5, 1);
			visiables.add(6, 1);
			visiables.add(7, 0);
			visiables.add(8, 1);
			visiables.add(9, 0);
			visiables.add(10, 0);
			// Only this page shows the business license row (index 11).
			visiables.add(11, 1);
			break;
		case NewHYConfig.ACTIVITY_SUBSISTENCE_ALLOWANCE:
			// Only "1" and "2" set a title here. Any other workType leaves barName at whatever it
			// held before, which is null on the first call, when it reaches setTextName.
			if ("1".equals(workType)) {
				barName = "贫困残疾人生活补贴查询";
			} else if ("2".equals(workType)) {
				barName = "重度残疾人护理补贴查询";
			}
			visiables.add(0, 1);
			visiables.add(1, 1);
			visiables.add(2, 1);
			visiables.add(3, 0);
			visiables.add(4, 0);
			visiables.add(5, 1);
			visiables.add(6, 1);
			visiables.add(7, 0);
			visiables.add(8, 0);
			visiables.add(9, 0);
			visiables.add(10, 0);
			visiables.add(11, 0);
			break;
		case NewHYConfig.ACTIVITY_TOOLS_ADMIN:
			barName = "辅具发放列表查询";
			visiables.add(0, 1);
			visiables.add(1, 0);
			visiables.add(2, 0);
			visiables.add(3, 0);
			visiables.add(4, 0);
			visiables.add(5, 0);
			visiables.add(6, 0);
			visiables.add(7, 0);
			visiables.add(8, 0);
			// Only this page shows the status row (index 9), whose value is later sent as "ext3".
			visiables.add(9, 1);
			visiables.add(10, 0);
			visiables.add(11, 0);
			break;
		case NewHYConfig.ACTIVITY_APPLY_JOB_LIST:
			if (!"1".equals(workType) && "2".equals(workType)) {
				barName = "盲导中心培训列表查询";
			}
			// overwritten: this page always shows the job-application title
			barName = "求职申请列表查询";
			visiables.add(0, 1);
			visiables.add(1, 0);
			visiables.add(2, 0);
			visiables.add(3, 0);
			visiables.add(4, 0);
			visiables.add(5, 1);
			visiables.add(6, 1);
			visiables.add(7, 0);
			visiables.add(8, 0);
			visiables.add(9, 0);
			visiables.add(10, 0);
			visiables.add(11, 0);
			break;
		case NewHYConfig.ACTIVITY_APPLY_GUIDE_LIST:
			barName = "盲导中心培训列表查询";
			visiables.add(0, 1);
			visiables.add(1, 0);
			visiables.add(2, 0);
			visiables.add(3, 0);
			visiables.add(4, 0);
			visiables.add(5, 1);
			visiables.add(6, 1);
			visiables.add(7, 0);
			visiables.add(8, 0);
			visiables.add(9, 0);
			visiables.add(10, 0);
			visiables.add(11, 0);
			break;
		default:
			break;
		}
		// The row and its separator line share a flag, so a hidden row leaves no stray divider.
		// For example, flag 0 at index 2 sets both mDisidLl and mLine2 to GONE.
		titleView.setTextName(barName);
		for (int i = 0; i < layouts.size(); i++) {
			layouts.get(i).setVisibility(
					visiables.get(i) == 0 ? View.GONE : View.VISIBLE);
			lines.get(i).setVisibility(
					visiables.get(i) == 0 ? View.GONE : View.VISIBLE);
		}
	}

	@Override
	public void initViews() {
		// Fills the twelve-entry lists that initUI indexes. The add(index, value) calls insert at
		// the end, so each list index matches its row number.
		titleView = (TitleView) findViewById(R.id.titleview_service);
		mEtName = (EditText) findViewById(R.id.et_name);
		mNameLl = (LinearLayout) findViewById(R.id.name_ll);
		mEtId = (EditText) findViewById(R.id.et_id);
		mIdLl = (LinearLayout) findViewById(R.id.id_ll);
		mEtDisID = (EditText) findViewById(R.id.et_disID);
		mDisidLl = (LinearLayout) findViewById(R.id.disid_ll);
		mTvSex = (TextView) findViewById(R.id.tv_sex);
		mSexLl = (LinearLayout) findViewById(R.id.sex_ll);
		mTvResidence = (TextView) findViewById(R.id.tv_residence);
		mResidenceLl = (LinearLayout) findViewById(R.id.residence_ll);
		mTvType = (TextView) findViewById(R.id.tv_type);
		mTypeLl = (LinearLayout) findViewById(R.id.type_ll);
		mTvLevel = (TextView) findViewById(R.id.tv_level);
		mLevelLl = (LinearLayout) findViewById(R.id.level_ll);
		mTvEducation = (TextView) findViewById(R.id.tv_education);
		mEducationLl = (LinearLayout) findViewById(R.id.education_ll);
		mTvYear = (TextView) findViewById(R.id.tv_year);
		mYearLl = (LinearLayout) findViewById(R.id.year_ll);
		mTvStatus = (TextView) findViewById(R.id.tv_status);
		mStatusLl = (LinearLayout) findViewById(R.id.status_ll);
		mTvFamily = (TextView) findViewById(R.id.tv_family);
		// The family row's id is family_l1, not family_ll; onClick switches on this same id.
		mFamilyLl = (LinearLayout) findViewById(R.id.family_l1);
		mEtLiscese = (EditText) findViewById(R.id.liscense_et);
		mLiscenseLl = (LinearLayout) findViewById(R.id.liscense_ll);
		mReset = (TextView) findViewById(R.id.reset);
		mQuery = (TextView) findViewById(R.id.query);
		mLine0 = findViewById(R.id.line_0);
		mLine1 = findViewById(R.id.line_1);
		mLine2 = findViewById(R.id.line_2);
		mLine3 = findViewById(R.id.line_3);
		mLine4 = findViewById(R.id.line_4);
		mLine5 = findViewById(R.id.line_5);
		mLine6 = findViewById(R.id.line_6);
		mLine7 = findViewById(R.id.line_7);
		mLine8 = findViewById(R.id.line_8);
		mLine9 = findViewById(R.id.line_9);
		mLine10 = findViewById(R.id.line_10);
		mLine11 = findViewById(R.id.line_11);
		lines = new ArrayList<View>();
		lines.add(0, mLine0);
		lines.add(1, mLine1);
		lines.add(2, mLine2);
		lines.add(3, mLine3);
		lines.add(4, mLine4);
		lines.add(5, mLine5);
		lines.add(6, mLine6);
		lines.add(7, mLine7);
		lines.add(8, mLine8);
		lines.add(9, mLine9);
		lines.add(10, mLine10);
		lines.add(11, mLine11);
		layouts = new ArrayList<LinearLayout>();
		layouts.add(0, mNameLl);
		layouts.add(1, mIdLl);
		layouts.add(2, mDisidLl);
		layouts.add(3, mSexLl);
		layouts.add(4, mResidenceLl);
		layouts.add(5, mTypeLl);
		layouts.add(6, mLevelLl);
		layouts.add(7, mEducationLl);
		layouts.add(8, mYearLl);
		layouts.add(9, mStatusLl);
		layouts.add(10, mFamilyLl);
		layouts.add(11, mLiscenseLl);
		// Only created empty here. The flags are filled in later by initUI according to actType.
		visiables = new ArrayList<Integer>();
	}

	@Override
	public void setListener() {

		// The title's back action just finishes, so no result is set and the caller receives
		// RESULT_CANCELED.
		titleView.setOnTitleClik(new TitleView.BackListenner() {
			@Override
			public void BackSet() {
				ActivityQuery.this.finish();
			}
		}, null);
		// Only choice rows and the two buttons get listeners. The name, id, disability card and
		// license rows are EditTexts and take typed input directly.
		mLevelLl.setOnClickListener(this);
		mSexLl.setOnClickListener(this);
		mResidenceLl.setOnClickListener(this);
		mTypeLl.setOnClickListener(this);
		mYearLl.setOnClickListener(this);
		mStatusLl.setOnClickListener(this);
		mFamilyLl.setOnClickListener(this);
		mEducationLl.setOnClickListener(this);
		mReset.setOnClickListener(this);
		mQuery.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sex_ll:// 性别
			// Each choice row builds a new MyDialog over its label array, with a title and the
			// cancel text. The callback's which index selects the label from that same array to
			// show in the row's TextView.
			MyDialog myDialog = new MyDialog(mContext, mSex, "性别", "取消", false);
			myDialog.setOnDiaLogListener(
					new MyDialog.OnDialogListenerD() {
						@Override
						public void dialogDanxuanListener(View customView,
								String select, int which) {
							mTvSex.setText(mSex[which]);
						}
					}, null);
			myDialog.showDialog();
			break;
		case R.id.residence_ll:
			MyDialog myDialog2 = new MyDialog(mContext, mResidence, "户口性质",
					"取消", false);
			myDialog2.setOnDiaLogListener(
					new MyDialog.OnDialogListenerD() {
						@Override
						public void dialogDanxuanListener(View customView,
								String select, int which) {
							mTvResidence.setText(mResidence[which]);
						}
					}, null);
			myDialog2.showDialog();
			break;
		case R.id.type_ll:
			MyDialog myDialog3 = new MyDialog(mContext, mType, "残疾类别", "取消",
					false);
			myDialog3.setOnDiaLogListener(
					new MyDialog.OnDialogListenerD() {
						@Override
						public void dialogDanxuanListener(View customView,
								String select, int which) {
							mTvType.setText(mType[which]);
						}
					}, null);
			myDialog3.showDialog();
			break;
		case R.id.level_ll:
			MyDialog myDialog4 = new MyDialog(mContext, mData, "残疾等级", "取消",
					false);
			myDialog4.setOnDiaLogListener(
					new MyDialog.OnDialogListenerD() {
						@Override
						public void dialogDanxuanListener(View customView,
								String select, int which) {
							mTvLevel.setText(mData[which]);
						}
					}, null);
			myDialog4.showDialog();
			break;
		case R.id.education_ll:
			MyDialog myDialog5 = new MyDialog(mContext, mEducation, "学历",
					"取消", false);
			myDialog5.setOnDiaLogListener(
					new MyDialog.OnDialogListenerD() {
						@Override
						public void dialogDanxuanListener(View customView,
								String select, int which) {
							mTvEducation.setText(mEducation[which]);
						}
					}, null);
			myDialog5.showDialog();
			break;
		case R.id.year_ll:
			MyDialog myDialog6 = new MyDialog(mContext, mYear, "年度", "取消",
					false);
			myDialog6.setOnDiaLogListener(
					new MyDialog.OnDialogListenerD() {
						@Override
						public void dialogDanxuanListener(View customView,
								String select, int which) {
							mTvYear.setText(mYear[which]);
						}
					}, null);
			myDialog6.showDialog();
			break;
		case R.id.status_ll:
			MyDialog myDialog7 = new MyDialog(mContext, mStatus, "状态", "取消",
					false);
			myDialog7.setOnDiaLogListener(
					new MyDialog.OnDialogListenerD() {
						@Override
						public void dialogDanxuanListener(View customView,
								String select, int which) {
							mTvStatus.setText(mStatus[which]);
						}
					}, null);
			myDialog7.showDialog();
			break;
		case R.id.family_l1:
			MyDialog myDialog8 = new MyDialog(mContext, mFamily, "家庭类型",
					"取消", false);
			myDialog8.setOnDiaLogListener(
					new MyDialog.OnDialogListenerD() {
						@Override
						public void dialogDanxuanListener(View customView,
								String select, int which) {
							mTvFamily.setText(mFamily[which]);
						}
					}, null);
			myDialog8.showDialog();
			break;
		case R.id.reset:
			// The name field is cleared unconditionally. Every other field is cleared only when
			// its own view reports VISIBLE.
			mEtName.setText("");
			if (mEtId.getVisibility() == View.VISIBLE) {
				mEtId.setText("");
			}
			if (mEtDisID.getVisibility() == View.VISIBLE) {
				mEtDisID.setText("");
			}
			if (mTvSex.getVisibility() == View.VISIBLE) {
				mTvSex.setText("");
			}
			if (mTvResidence.getVisibility() == View.VISIBLE) {
				mTvResidence.setText("");
			}
			if (mTvType.getVisibility() == View.VISIBLE) {
				mTvType.setText("");
			}
			if (mTvLevel.getVisibility() == View.VISIBLE) {
				mTvLevel.setText("");
			}
			if (mTvEducation.getVisibility() == View.VISIBLE) {
				mTvEducation.setText("");
			}
			if (mTvYear.getVisibility() == View.VISIBLE) {
				mTvYear.setText("");
			}
			if (mTvStatus.getVisibility() == View.VISIBLE) {
				mTvStatus.setText("");
			}
			if (mTvFamily.getVisibility() == View.VISIBLE) {
				mTvFamily.setText("");
			}
			if (mEtLiscese.getVisibility() == View.VISIBLE) {
				mEtLiscese.setText("");
			}
			// Clearing params as well drops any criteria gathered before, so a later query starts
			// only from what is on screen.
			params.clear();
			break;
		case R.id.query:
			Intent intent = new Intent();
			// Every block below adds a key only when the field's view reports VISIBLE and its text
			// is not empty (as judged by isNull). Untouched fields therefore send nothing.
			if (!isNull(mEtName.getText().toString())) {
				params.put("name", mEtName.getText().toString());
			}
			if (mEtId.getVisibility() == View.VISIBLE) {
				if (!isNull(mEtId.getText().toString())) {
					// The same id input goes under "citizenId" for the disability list and under
					// "idcard" for every other page.
					if (NewHYConfig.ACTIVITY_DISABLE_LIST == actType) {
						params.put("citizenId", mEtId.getText().toString());
					} else {
						params.put("idcard", mEtId.getText().toString());
					}
				}
			}
			if (mEtDisID.getVisibility() == View.VISIBLE) {
				if (!isNull(mEtDisID.getText().toString())) {
					params.put("cardNum", mEtDisID.getText().toString());
				}
			}
			if (mTvSex.getVisibility() == View.VISIBLE) {
				if (!isNull(mTvSex.getText().toString())) {
					if (NewHYConfig.ACTIVITY_DISABLE_LIST == actType) {
						// The shown label ("男" or "女") is turned into its stored code through the
						// "O18" dictionary category. The key name depends on the page, as with the
						// id.
						params.put("gender", dictionaryDatabaseManager
								.valueTOkey(mTvSex.getText().toString(), "O18"));
					} else {
						params.put("sex", dictionaryDatabaseManager
								.valueTOkey(mTvSex.getText().toString(), "O18"));
					}
				}
			}
			if (mTvResidence.getVisibility() == View.VISIBLE) {
				if (!isNull(mTvResidence.getText().toString())) {
					params.put("hukouKind", dictionaryDatabaseManager
							.valueTOkey(mTvResidence.getText().toString(),
									"G3"));
				}
			}
			if (mTvType.getVisibility() == View.VISIBLE) {
				if (!isNull(mTvType.getText().toString())) {
					params.put("idtKind", dictionaryDatabaseManager.valueTOkey(
							mTvType.getText().toString(), "O15"));
				}
			}
			if (mTvLevel.getVisibility() == View.VISIBLE) {
				if (!isNull(mTvLevel.getText().toString())) {
					params.put("idtLevel", dictionaryDatabaseManager.valueTOkey(
							mTvLevel.getText().toString(), "O16"));
				}
			}
			if (mTvEducation.getVisibility() == View.VISIBLE) {
				if (!isNull(mTvEducation.getText().toString())) {
					params.put("education", dictionaryDatabaseManager
							.valueTOkey(mTvEducation.getText().toString(),
									"G13"));
				}
			}
			if (mTvYear.getVisibility() == View.VISIBLE) {
				if (!isNull(mTvYear.getText().toString())) {
					params.put("year", mTvYear.getText().toString());
				}
			}
			if (mTvStatus.getVisibility() == View.VISIBLE) {
				if (!isNull(mTvStatus.getText().toString())) {
					// Status is converted by DataParseUtil.getStatus instead of the dictionary,
					// and goes under the "ext3" key.
					params.put("ext3", DataParseUtil.getStatus(mTvStatus
							.getText().toString()));
				}
			}
			if (mTvFamily.getVisibility() == View.VISIBLE) {
				if (!isNull(mTvFamily.getText().toString())) {
					// The dictionary key for a family type is expected to hold one underscore.
					// Only the part after it is sent: a key shaped "x_y" sends "y". A key with no
					// underscore or with more than one gives a split length other than 2, and no
					// familyType is added.
					String family = dictionaryDatabaseManager.valueTOkey(
							mTvFamily.getText().toString(), "familyType");
					String[] splits = family.split("_");
					if (splits != null && splits.length == 2) {
						params.put("familyType", splits[1]);
					}

				}
			}
			if (mEtLiscese.getVisibility() == View.VISIBLE) {
				if (!isNull(mEtLiscese.getText().toString())) {
					params.put("businessLicense", mEtLiscese.getText()
							.toString());
				}
			}
			// If every field was empty or hidden, no key was added. The user gets a toast and the
			// screen stays open, so nothing is returned.
			if (params.isEmpty()) {
				ToastUtils.showShortToast(mContext, "请输入查询内容");
				return;
			}
			// The map goes back under the "params" extra with RESULT_OK. Finishing right after
			// means a successful query ends the screen.
			intent.putExtra("params", params);
			setResult(Activity.RESULT_OK, intent);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the dictionary database that onCreate opened; the manager is not used after this
		// point.
		dictionaryDatabaseManager.closeDB();
	}
}
