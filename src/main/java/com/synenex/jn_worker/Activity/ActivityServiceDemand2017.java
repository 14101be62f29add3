/*
 * Shows one record's service-demand answers as read-only text. getExtraParam reads a
 * WholeLifeBaseBean from the Intent, initViews binds the TextViews including a separate view for
 * O10C_2, and freshData maps coded bean fields to labels through NewUtil. When a gate field is
 * set, a code is empty or the age is outside 16–59, freshData writes the placeholder 无. The
 * network callbacks are empty, so nothing is fetched, and the title bar's back action finishes the
 * activity.
 */
package com.synenex.jn_worker.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.Bean.WholeLifeBaseBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.DataUtil;
import com.synenex.jn_worker.Utils.NewUtil;
import com.synenex.jn_worker.View.TitleView;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.net.NewHYTask;

public class ActivityServiceDemand2017 extends BaseActivity{

	private TitleView titleview;
	private TextView tv_disa4_ss, tv_disa4_gnxl, tv_disa4_fzqj, tv_disa6_kf, tv_disa4_ywjy, tv_disa4_gzjys, tv_disa4_jy, tv_disa4_px;
	/**
	 * tv_disa6_relation_edu receives the O10_C label when O10C is O10C_2, and 无 in every other
	 * handled case.
	 */
	private TextView tv_disa6_jtwzfgz, tv_disa6_tuoyang, tv_disa6_wt, tv_disa6_relation_edu;
	/**
	 * Set only by getExtraParam. It is null when the Intent lacks a "bean" extra, and then
	 * freshData leaves the layout untouched.
	 */
	private WholeLifeBaseBean wholeLifeBaseBean;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout comes before super.onCreate. The freshData call right after relies on
		// initViews and getExtraParam having filled the views and the bean, since nothing else in
		// this class assigns them.
		setContentView(R.layout.activity_service_demand_2017);
		super.onCreate(savedInstanceState);
		freshData();
	}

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
		titleview = (TitleView) findViewById(R.id.titleview);
		tv_disa4_ss = (TextView) findViewById(R.id.tv_disa4_ss);
		tv_disa4_gnxl = (TextView) findViewById(R.id.tv_disa4_gnxl);
		tv_disa4_fzqj = (TextView) findViewById(R.id.tv_disa4_fzqj);
		tv_disa6_kf = (TextView) findViewById(R.id.tv_disa6_kf);
		tv_disa4_ywjy = (TextView) findViewById(R.id.tv_disa4_ywjy);
		tv_disa4_gzjys = (TextView) findViewById(R.id.tv_disa4_gzjys);
		tv_disa6_relation_edu = (TextView) findViewById(R.id.tv_disa6_relation_edu);
		tv_disa4_jy = (TextView) findViewById(R.id.tv_disa4_jy);
		tv_disa4_px = (TextView) findViewById(R.id.tv_disa4_px);
		tv_disa6_jtwzfgz = (TextView) findViewById(R.id.tv_disa6_jtwzfgz);
		tv_disa6_tuoyang = (TextView) findViewById(R.id.tv_disa6_tuoyang);
		tv_disa6_wt = (TextView) findViewById(R.id.tv_disa6_wt);
	}

	@Override
	public void getExtraParam() {
		
		Intent intent = getIntent();
		// A missing "bean" key yields null. An extra of another Serializable type would make the
		// cast throw ClassCastException.
		wholeLifeBaseBean = (WholeLifeBaseBean) intent.getSerializableExtra("bean");
		
	}

	@Override
	public void setListener() {
		titleview.setOnTitleClik(new TitleView.BackListenner() {
			@Override
			public void BackSet() {
				ActivityServiceDemand2017.this.finish();
			}
		}, null);
	}
	
	/**
	 * Every section applies the same rule. A non-empty gate field sets all its views to 无;
	 * otherwise each view shows its code's label, or 无 for an empty code. It can be called again
	 * to re-render from the bean.
	 */
	public void freshData(){
		if(wholeLifeBaseBean != null){
			// The title puts the G205 value, formatted by DataUtil.formatDateOther, in
			// parentheses.
			titleview.setTextName("服务需求("+ DataUtil.formatDateOther(wholeLifeBaseBean.getG205()) + ")");
			//九、康复需求
			String key = wholeLifeBaseBean.getG36();
			if(isNull(key)){
				key = wholeLifeBaseBean.getO4();
				if(!isNull(key)){
					tv_disa4_ss.setText(NewUtil.keyToValues(mContext, wholeLifeBaseBean.getO4(), "O4"));
				}
				else{
					tv_disa4_ss.setText("无");
				}
				key = wholeLifeBaseBean.getO5();
				if(!isNull(key)){
					tv_disa4_gnxl.setText(NewUtil.keyToValues(mContext, wholeLifeBaseBean.getO5(), "O5"));
				}
				else{
					tv_disa4_gnxl.setText("无");
				}
				key = wholeLifeBaseBean.getO6();
				if(!isNull(key)){
					// O6 is resolved by keyToValuesWithRelationKey with relation key "O6_1", with
					// the O22 value and list name passed alongside.
					tv_disa4_fzqj.setText(NewUtil.keyToValuesWithRelationKey(mContext, key, "O6", "O6_1", wholeLifeBaseBean.getO22(), "O22"));
				}
				else{
					tv_disa4_fzqj.setText("无");
				}
				key = wholeLifeBaseBean.getO7();
				if(!isNull(key)){
					tv_disa6_kf.setText(NewUtil.keyToValues(mContext, key, "O7"));
				}
				else{
					tv_disa6_kf.setText("无");
				}
			}
			else{
				tv_disa4_ss.setText("无");
				tv_disa4_gnxl.setText("无");
				tv_disa4_fzqj.setText("无");
				tv_disa6_kf.setText("无");
			}
			//十、就学就业情况
			key = wholeLifeBaseBean.getO10A();
			if(isNull(key)){
				key = wholeLifeBaseBean.getO10();
				// Only O10_1 and O10_2 are matched, ignoring case. Any other O10 value leaves all
				// three views with their previous text.
				if("O10_1".equalsIgnoreCase(key)){
					if(isNull(wholeLifeBaseBean.getO10B())){
						tv_disa4_ywjy.setText("无");
					}
					else{
						tv_disa4_ywjy.setText(NewUtil.keyToValues(mContext, wholeLifeBaseBean.getO10B(), "O10_B"));
					}
					tv_disa4_gzjys.setText("无");
					// Under O10_1 only the O10B label may show, so both study-related views are
					// set to 无.
					tv_disa6_relation_edu.setText("无");
				}else if("O10_2".equalsIgnoreCase(key)){
					tv_disa4_ywjy.setText("无");
					key = wholeLifeBaseBean.getO10C();
					// O10C_1 combines two lookups: labels X for O10_C and Y for O10_D display as
					// "X(Y)".
					if("O10C_1".equalsIgnoreCase(key)){
						String student = NewUtil.keyToValues(mContext, wholeLifeBaseBean.getO10C(), "O10_C");
						student = student + "(" + NewUtil.keyToValues(mContext, wholeLifeBaseBean.getO10D(), "O10_D") + ")";
						tv_disa4_gzjys.setText(student);
					}
					else{
						tv_disa4_gzjys.setText("无");
					}
					// The O10C_2 label goes to its own view, so the O10C_1 view keeps 无 in this
					// case and the two never overwrite each other.
					if("O10C_2".equalsIgnoreCase(key)){
						tv_disa6_relation_edu.setText(NewUtil.keyToValues(mContext, wholeLifeBaseBean.getO10C(), "O10_C"));
					}
					else{
						tv_disa6_relation_edu.setText("无");
					}
				}
			}
			else{
				tv_disa4_ywjy.setText("无");
				tv_disa4_gzjys.setText("无");
				tv_disa6_relation_edu.setText("无");
			}
			//十一、就业需求
			int age = 0;
			try {
				// The parsed age defaults to 0 if getAge's result cannot be parsed or anything
				// throws. That keeps it outside 16–59, so employment and training both show 无.
				age = Integer.parseInt(NewUtil.getAge(wholeLifeBaseBean.getO17()));
			} catch (Exception e) {}
			key = wholeLifeBaseBean.getO11A();
			if(isNull(key)){
				key = wholeLifeBaseBean.getO11B();
				if(!isNull(key)){
					// Inclusive bounds: an age of 16 or 59 shows the label, while 15 or 60 shows
					// 无.
					if(age >= 16 && age <= 59){
						// O11 uses relation key "O11B_7", with the O11C value passed alongside.
						tv_disa4_jy.setText(NewUtil.keyToValuesWithRelationKey(mContext, key, "O11", "O11B_7", wholeLifeBaseBean.getO11C(), "O11C"));
					}else{
						tv_disa4_jy.setText("无");
					}
				}
				else{
					tv_disa4_jy.setText("无");
				}
			}
			else{
				tv_disa4_jy.setText("无");
			}
			//十二、培训需求
			key = wholeLifeBaseBean.getO12A();
			if(isNull(key)){
				key = wholeLifeBaseBean.getO12B();
				if(!isNull(key)){
					// Training shares the inclusive 16–59 rule and the single age computed above.
					if(age >= 16 && age <= 59){
						if(isNull(wholeLifeBaseBean.getO12B())){
							tv_disa4_px.setText("无");
						}
						else{
							tv_disa4_px.setText(NewUtil.keyToValues(mContext, wholeLifeBaseBean.getO12B(), "O12"));
						}
					}else{
						tv_disa4_px.setText("无");
					}
				}
				else{
					tv_disa4_px.setText("无");
				}
			}
			else{
				tv_disa4_px.setText("无");
			}
			//十三、其他需求
			key = wholeLifeBaseBean.getG30A();
			if(isNull(key)){
				key = wholeLifeBaseBean.getG30B();
				if(isNull(key)){
					tv_disa6_tuoyang.setText("无");
				}
				else{
					// The G30 label is shown exactly as returned by keyToValues, with no text
					// substitution.
					tv_disa6_tuoyang.setText(NewUtil.keyToValues(mContext, key, "G30"));
				}
			}
			else{
				tv_disa6_tuoyang.setText("无");
			}
			// G38 and O13 repeat the pattern: a non-empty A field forces 无, otherwise the B code's
			// label is shown.
			key = wholeLifeBaseBean.getG38A();
			if(isNull(key)){
				key = wholeLifeBaseBean.getG38B();
				if(isNull(key)){
					tv_disa6_jtwzfgz.setText("无");
				}
				else{
					tv_disa6_jtwzfgz.setText(NewUtil.keyToValues(mContext, key, "G38"));
				}
			}
			else{
				tv_disa6_jtwzfgz.setText("无");
			}
			key = wholeLifeBaseBean.getO13A();
			if(isNull(key)){
				key = wholeLifeBaseBean.getO13B();
				if(isNull(key)){
					tv_disa6_wt.setText("无");
				}
				else{
					tv_disa6_wt.setText(NewUtil.keyToValues(mContext, key, "O13"));
				}
			}
			else{
				tv_disa6_wt.setText("无");
			}
		}
	}

}
