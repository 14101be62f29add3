/*
 * Shows one employment and entrepreneurship record, read only, from the EmploymentBean passed in
 * the launching Intent under "bean". getExtraParam reads the bean, initViews binds the text views,
 * and freshData fills them once during onCreate. Tapping the contact number asks for confirmation
 * and then opens the dialer with that number.
 */
package com.synenex.jn_worker.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.Bean.EmploymentBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.NewUtil;
import com.synenex.jn_worker.View.TitleView;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.net.NewHYTask;

/**
 * 就业创业信息展示
 * 
 */
public class ActivityEmploymentInfoShow extends BaseActivity implements
		View.OnClickListener {
	private TextView mNameTv;
	private TextView mAgeTv;
	private TextView mSexTv;
	private TextView mCertTv;
	private TextView mCitizenTv;
	private TextView mTypeTv;
	private TextView mLevelTv;
	private TextView mContactTv;
	private TextView mProjectTv;
	private TextView mAddressTv;
	private TextView mNumTv;
	private TextView mLiscenseTv;
	private TitleView titleview_disable;
	
	/**
	 * Stays null if the Intent has no "bean" extra, and then freshData and the contact click do
	 * nothing.
	 */
	private EmploymentBean bean = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, and freshData runs after it, because freshData
		// needs the views from initViews and the bean from getExtraParam.
		setContentView(R.layout.activity_employment_info_show);
		super.onCreate(savedInstanceState);
		 freshData();
	}

	
	
	public void freshData(){
		if(bean != null){
			mNameTv.setText(NewUtil.dataShowWithoutNull(bean.getName()));
			// Age and worker count are turned into text with String.valueOf, since the other
			// fields reach dataShowWithoutNull as strings.
			mAgeTv.setText(NewUtil.dataShowWithoutNull(String.valueOf(bean.getAge())));
			// Sex, identity kind and identity level are codes, turned into display text by
			// keyToValues with the code-table keys given here.
			mSexTv.setText(NewUtil.keyToValues(mContext,bean.getSex(),"O18"));
			mCertTv.setText(NewUtil.dataShowWithoutNull(bean.getCardNum()));
			mCitizenTv.setText(NewUtil.dataShowWithoutNull(bean.getIdcard()));
			mTypeTv.setText(NewUtil.keyToValues(mContext,bean.getIdtKind(),"O15"));
			mLevelTv.setText(NewUtil.keyToValues(mContext,bean.getIdtLevel(),"O16"));
			mContactTv.setText(NewUtil.dataShowWithoutNull(bean.getTel()));
			mProjectTv.setText(NewUtil.dataShowWithoutNull(bean.getBusinessPro()));
			mAddressTv.setText(NewUtil.dataShowWithoutNull(bean.getBusinessAddress()));
			mNumTv.setText(NewUtil.dataShowWithoutNull(String.valueOf(bean.getWorkerNum())));
			mLiscenseTv.setText(NewUtil.dataShowWithoutNull(bean.getBusinessLince()));
		}
	}
	
	/**
	 * This screen issues no requests of its own, so the BaseActivity task callbacks are left
	 * empty.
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

	@Override
	public void initViews() {
		titleview_disable = (TitleView)findViewById(R.id.titleview_disable);
		mNameTv = (TextView)findViewById(R.id.name_tv);
		mAgeTv = (TextView)findViewById(R.id.age_tv);
		mSexTv = (TextView)findViewById(R.id.sex_tv);
		mCertTv = (TextView)findViewById(R.id.cert_tv);
		mCitizenTv = (TextView)findViewById(R.id.citizen_tv);
		mTypeTv = (TextView)findViewById(R.id.type_tv);
		mLevelTv = (TextView)findViewById(R.id.level_tv);
		mContactTv = (TextView)findViewById(R.id.contact_tv);
		mProjectTv = (TextView)findViewById(R.id.project_tv);
		mAddressTv = (TextView)findViewById(R.id.address_tv);
		mNumTv = (TextView)findViewById(R.id.num_tv);
		mLiscenseTv = (TextView)findViewById(R.id.liscense_tv);
		
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void getExtraParam() {
		bean = (EmploymentBean) getIntent().getSerializableExtra("bean");
	}
	
	@Override
	public void setListener() {
		titleview_disable.setOnTitleClik(new TitleView.BackListenner() {
			@Override
			public void BackSet() {
				finish();
			}
		}, null);
		
		// Only the contact number reacts to taps, and onClick dispatches on the view id.
		mContactTv.setOnClickListener(this);
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.contact_tv:
			// The prompt only appears for a loaded bean with a non-empty phone number. The number
			// is read again from the bean when confirmed, and ACTION_DIAL opens the dialer
			// prefilled, leaving placing the call to the user.
			if(bean!=null&&!isNull(bean.getTel())){
				ChoiceTishiDialog("确定拨打" + bean.getTel()+"？", false, new OnChoiceDialogYes() {

					@Override
					public void onChoiceDialogYes(DialogInterface dialog, int which) {
						Intent intent = new Intent(Intent.ACTION_DIAL);
						intent.setData(Uri.parse("tel:" + bean.getTel()));
						startActivity(intent);
					}
				}, new OnChoiceDialogNo() {

					@Override
					public void onChoiceDialogNo(DialogInterface dialog, int which) {
					}
				});
			}
			break;
		}
	}
}
