/*
 * A compound view for one examine step: a level label, an agree/disagree radio pair, an advice box
 * capped at 100 characters with a counter, the examiner name, the examine time, and a recommend
 * time picked through DateTimePickDialog. setExamineContent fills the widgets from an ExamineBean
 * and the logged-in user's role, and decides visibility and editability. getExamineContent writes
 * the widget state back into that same bean and returns it, so setExamineContent must be called
 * first or the bean field is null. Listeners are wired once in the constructor.
 */
package com.synenex.jn_worker.View;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.Bean.ExamineBean;
import com.synenex.jn_worker.MyApplication;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.DataUtil;
import com.synenex.jn_worker.Utils.NewUtil;

public class ApplyJobExamineView extends LinearLayout {
    private Context mContext;
    private TextView mTvName;
    private RadioGroup mRgAgree;
    private RadioButton mRbYes;
    private RadioButton mRbNo;
    private EditText mEtAdvice;
    private TextView mTvNum;
    private TextView mTvExamineName;
    private TextView mTvExmineTime;
    private TextView mTvExamineNameHint;
    private TextView mTvExamineTmeHint;
    private TextView mTvRecommandTime;
    private LinearLayout layoutRecommandTime;
    private LinearLayout layoutAdvice;
    private ExamineBean examineBean;
    private DateTimePickDialog dateTimePickDialog;
    private DateTimePickDialog dateTimeRecommandPickDialog;
    /**
     * Recomputed on every setExamineContent call from the role, level, work type and state.
     */
    private boolean isEditable = true;


    public ApplyJobExamineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Inflates with this view as the root so the children attach to it; findViews depends on
        // this.
        LayoutInflater.from(mContext).inflate(R.layout.item_apply_examine, this);
        findViews();
        setListener();
    }

    public void findViews() {
        mTvName = (TextView) findViewById(R.id.tv_name);
        mRgAgree = (RadioGroup) findViewById(R.id.rg_agree);
        mRbYes = (RadioButton) findViewById(R.id.rb_yes);
        mRbNo = (RadioButton)findViewById(R.id.rb_no);
        mEtAdvice = (EditText) findViewById(R.id.advice);
        mTvNum = (TextView) findViewById(R.id.tv_num);
        mTvExamineName = (TextView) findViewById(R.id.examine_tv);
        layoutRecommandTime = (LinearLayout) findViewById(R.id.layout_recommand_time);
        mTvRecommandTime = (TextView) findViewById(R.id.recommand_time_tv);
        mTvExmineTime = (TextView) findViewById(R.id.examine_time_tv);
        layoutAdvice = (LinearLayout) findViewById(R.id.layout_advice);
        mTvExamineNameHint = (TextView) findViewById(R.id.examine_name_hint_tv);
        mTvExamineTmeHint = (TextView) findViewById(R.id.examine_time_hint_tv);
    }

    public void setListener() {
        // The counter watcher is attached before any setText, so later programmatic text changes
        // also update the counter and the cap.
        mEtAdvice.addTextChangedListener(new EditNumWatcher());
        mRgAgree.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int index) {
                // Checking yes writes one preset text into the advice box and hides the recommend
                // time row; checking no writes another preset text and shows it.
                switch (index) {
                    case R.id.rb_yes:
                        mEtAdvice.setText("未推荐");
                        // Moves the cursor to the end of the preset text.
                        mEtAdvice.setSelection(mEtAdvice.getText().length());
                        layoutRecommandTime.setVisibility(GONE);
                        break;
                    case R.id.rb_no:
                        mEtAdvice.setText("已推荐");
                        mEtAdvice.setSelection(mEtAdvice.getText().length());
                        layoutRecommandTime.setVisibility(VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        });
        mTvExmineTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is created on the first tap and reused afterwards; the context is
                // cast to BaseActivity, so the host must be one or the cast throws.
                if (dateTimePickDialog == null) {
                    dateTimePickDialog = new DateTimePickDialog((BaseActivity) mContext, null);
                }
                // The target TextView is passed to the dialog.
                dateTimePickDialog.dateTimePicKDialog(mTvExmineTime);
            }
        });
        mTvRecommandTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dateTimeRecommandPickDialog == null) {
                    dateTimeRecommandPickDialog = new DateTimePickDialog((BaseActivity) mContext, null);
                }
                dateTimeRecommandPickDialog.dateTimePicKDialog(mTvRecommandTime);
            }
        });
    }

    public void setExamineContent(ExamineBean examineBean) {
        this.examineBean = examineBean;
        // The logged-in user's role string, compared below against the bean's level.
        String roleIdList = MyApplication.getInstance().getUserInfo().getRoleIdList(); //当前登录人权限等级
        // Visibility rules: an empty role hides the view. With the same level and workType 0, or
        // with a different level, the view is shown only when isAgree is "1" or "2". With the same
        // level and any other work type it is always shown. For example, role "3", level "3",
        // workType 1 and isAgree "0" give VISIBLE.
        if(!TextUtils.isEmpty(roleIdList)){
            if(roleIdList.equals(examineBean.getLevel())){//等级相同
                if(examineBean.getWorkType() == 0){
                    if ("1".equals(examineBean.getIsAgree()) || "2".equals(examineBean.getIsAgree())) {
                        setVisibility(View.VISIBLE);
                    } else {
                        setVisibility(View.GONE);
                    }
                } else {
                    setVisibility(View.VISIBLE);
                }
            } else{//等级不相同
                if ("1".equals(examineBean.getIsAgree()) || "2".equals(examineBean.getIsAgree())) {
                    setVisibility(View.VISIBLE);
                } else {
                    setVisibility(View.GONE);
                }
            }
        } else{
            setVisibility(View.GONE);
        }

        // Editable only when the role equals the level and workType is 1, and either the role is
        // "4" with state "1" to "3", or the role is "3" with state "2" or "3". For example, role
        // "3" with state "1" gives false.
        if(roleIdList != null && roleIdList.equals(examineBean.getLevel())){//等级相同
            if(examineBean.getWorkType() ==1&&("1".equals(examineBean.getState())||"2".equals(examineBean.getState())||"3".equals(examineBean.getState()))&&"4".equals(roleIdList)){
                isEditable = true;
            }else if(examineBean.getWorkType() ==1&&("2".equals(examineBean.getState())||"3".equals(examineBean.getState()))&&"3".equals(roleIdList)){
                isEditable = true;
            }else{
                isEditable = false;
            }
        }else{
            isEditable = false;
        }
        // Applies the flag to every input. The counter becomes INVISIBLE rather than GONE, so its
        // space is kept.
        mRgAgree.setEnabled(isEditable);
        mRbYes.setClickable(isEditable);
        mRbYes.setEnabled(isEditable);
        mRbNo.setClickable(isEditable);
        mRbNo.setEnabled(isEditable);
        mEtAdvice.setEnabled(isEditable);
        mTvExmineTime.setEnabled(isEditable);
        mTvRecommandTime.setEnabled(isEditable);
        mTvNum.setVisibility(isEditable?View.VISIBLE:View.INVISIBLE);

        mTvName.setText(NewUtil.getApplyJobCheckLevel(examineBean.getLevel()));
        String name = MyApplication.getInstance().getUserInfo().getNickname();
        // Falls back to the current user's nickname when the bean has no examiner name.
        mTvExamineName.setText(!TextUtils.isEmpty(examineBean.getExamineName())?examineBean.getExamineName():name);
        // An empty examine time is replaced by the current date before formatting.
        mTvExmineTime.setText(DataUtil.formatDateOther(TextUtils.isEmpty(examineBean.getExamimeTime())?NewUtil.getCurrentDate():examineBean.getExamimeTime()));
        // setChecked fires the radio listener above, which overwrites the advice box with preset
        // text and sets the recommend row's visibility. The advice is therefore set from the bean
        // only after this block, so the stored text wins.
        if ("1".equals(examineBean.getIsAgree())) {
            mRbYes.setChecked(true);
            layoutRecommandTime.setVisibility(GONE);
        } else if ("2".equals(examineBean.getIsAgree())) {
            mRbNo.setChecked(true);
            layoutRecommandTime.setVisibility(VISIBLE);
            mTvRecommandTime.setText(DataUtil.formatDateOther(examineBean.getApptjDate()));
        } else {
            // With neither "1" nor "2", yes is checked by default.
            mRbYes.setChecked(true);
        }
        mEtAdvice.setText(examineBean.getAdvice());
        // An empty stored advice also clears the placeholder hint.
        if (TextUtils.isEmpty(examineBean.getAdvice())) {
            mEtAdvice.setHint("");
        }
        // Level "3" hides the recommend time and advice rows and swaps both label texts. Any other
        // level makes the advice row follow this view's own visibility, as decided above.
        if("3".equals(examineBean.getLevel())){
            layoutRecommandTime.setVisibility(GONE);
            layoutAdvice.setVisibility(GONE);
            mTvExamineNameHint.setText("备  案  人：");
            mTvExamineTmeHint.setText("备案时间：");
        }else{
            layoutAdvice.setVisibility(getVisibility());
            mTvExamineNameHint.setText("审  核  人：");
            mTvExamineTmeHint.setText("审核时间：");
        }
    }

    public ExamineBean getExamineContent() {
        // Maps the checked radio to "1" for yes, "2" for no, and "0" when nothing is checked.
        int checkId = mRgAgree.getCheckedRadioButtonId();
        if(checkId == R.id.rb_yes){
            examineBean.setIsAgree("1");
        }else if(checkId == R.id.rb_no){
            examineBean.setIsAgree("2");
        }else{
            examineBean.setIsAgree("0");
        }
        // Advice and times are trimmed; the examiner name is copied as shown.
        examineBean.setAdvice(mEtAdvice.getText().toString().trim());
        examineBean.setExamineName(mTvExamineName.getText().toString());
        examineBean.setExamimeTime(mTvExmineTime.getText().toString().trim());
        // The recommend time is read even when its row is hidden.
        examineBean.setApptjDate(mTvRecommandTime.getText().toString().trim());
        return examineBean;
    }


    /**
     * Keeps the counter label in step with the advice text and cuts text longer than MAX_SIZE.
     */
    class EditNumWatcher implements TextWatcher {

        private CharSequence temp;
        public final static int MAX_SIZE = 100;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Holds the text as it stands after the change, read by afterTextChanged.
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {

            // The counter shows the length capped at 100: 42 characters give "42/100", and 120
            // give "100/100".
            int num = MAX_SIZE - s.length();
            int length = 0;
            if (num <= 0) {
                length = 100;
            } else {
                length = s.length();
            }

            mTvNum.setText(length + "/" + String.valueOf(MAX_SIZE));

            // For 105 characters, positions 100 to 105 are deleted. Setting the text again
            // re-enters this watcher with exactly 100 characters, so no further cut happens.
            if (temp.length() > MAX_SIZE) {
                // 截掉超出上限的部分
                s.delete(MAX_SIZE, s.length());
                mEtAdvice.setText(s);
                // The cursor is moved to the end after the text is cut.
                mEtAdvice.setSelection(s.length());
            }
        }
    }


}
