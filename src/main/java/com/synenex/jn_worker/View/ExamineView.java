/*
 * Shows one approval step: a level label, an agree/disagree radio pair, an advice box with a
 * character counter, the approver name and a time field that opens a picker when tapped.
 * setExamineContent copies an ExamineBean into these widgets. It also uses the current user's role
 * list to decide whether the whole row is visible and whether it can still be edited.
 * getExamineContent later writes the widget state back into that same bean. The radio group and
 * the advice box are linked, because picking an option replaces the advice text, and an inner
 * watcher caps the advice at 100 characters.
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

/**
 *
 * 审批自定义控件
 */

public class ExamineView extends LinearLayout {

    private Context mContext;
    private TextView mTvName;
    private RadioGroup mRgAgree;
    private RadioButton mRbNo;
    private RadioButton mRbYes;
    private EditText mEtAdvice;
    private TextView mTvNum;
    private ExamineBean examineBean;
    private DateTimePickDialog dateTimePickDialog;
    private TextView mTvExmineTime;
    private TextView mTvExamineName;
    /**
     * Cleared in setExamineContent once the bean already holds a decision ("1" or "2"), which
     * disables every input and hides the counter.
     */
    private boolean isEditable=true;//true 可编辑 false 不可编辑

    public ExamineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        // The layout is attached to this view before findViews and setListener run, since both
        // look up its children.
        LayoutInflater.from(context).inflate(R.layout.item_examine,this,true);
        findViews();
        setListener();
    }

    public void findViews() {
        mTvName= (TextView) findViewById(R.id.tv_name);
        mRgAgree= (RadioGroup) findViewById(R.id.rg_agree);
        mRbYes= (RadioButton) findViewById(R.id.rb_yes);
        mRbNo= (RadioButton) findViewById(R.id.rb_no);
        mEtAdvice= (EditText) findViewById(R.id.advice);
        mTvNum= (TextView) findViewById(R.id.tv_num);
        mTvExamineName = (TextView) findViewById(R.id.examine_tv);
        mTvExmineTime=(TextView) findViewById(R.id.examine_time_tv);
    }

    public void setListener(){
        mEtAdvice.addTextChangedListener(new EditNumWatcher());
        mRgAgree.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Picking an option replaces whatever advice was typed with the fixed text for
                // that option and moves the cursor to its end, so the user can keep typing after
                // it.
                switch (checkedId){
                    case R.id.rb_yes:
                        mEtAdvice.setText("同意");
                        mEtAdvice.setSelection(mEtAdvice.getText().length());
                        break;
                    case R.id.rb_no:
                        mEtAdvice.setText("不同意");
                        mEtAdvice.setSelection(mEtAdvice.getText().length());
                        break;
                }
            }
        });
        mTvExmineTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is built on the first tap and reused after that; the cast throws
                // ClassCastException if this view lives in a context that is not a BaseActivity.
                if(dateTimePickDialog==null){
                    dateTimePickDialog=new DateTimePickDialog((BaseActivity)mContext,null);
                }
                dateTimePickDialog.dateTimePicKDialog(mTvExmineTime);
            }
        });
    }

    public void setExamineContent(ExamineBean examineBean){
        this.examineBean=examineBean;
        // Visibility rule: an empty role list hides the row. When the role list equals the bean's
        // level, a step with workType 0 shows only once it is decided ("1" or "2"), and any other
        // workType always shows. For any other user the row shows only once it is decided.
        // Example: level equal, workType 1, isAgree "0" gives VISIBLE.
        String auth = MyApplication.getInstance().getUserInfo().getRoleIdList();

        if(!TextUtils.isEmpty(auth)){
            if(auth.equals(examineBean.getLevel())){
                if(examineBean.getWorkType()==0){
                    if("1".equals(examineBean.getIsAgree())||"2".equals(examineBean.getIsAgree())){
                        setVisibility(VISIBLE);
                    }else{
                        setVisibility(GONE);
                    }
                }else{
                    setVisibility(VISIBLE);
                }
            }else{
                if("1".equals(examineBean.getIsAgree())||"2".equals(examineBean.getIsAgree())){
                    setVisibility(VISIBLE);
                }else{
                    setVisibility(GONE);
                }
            }

        }else{
            setVisibility(GONE);
        }

        if("1".equals(examineBean.getIsAgree())||"2".equals(examineBean.getIsAgree())){
            isEditable = false;
        }else {
            isEditable = true;
        }
        mRgAgree.setEnabled(isEditable);
        mRbYes.setClickable(isEditable);
        mRbYes.setEnabled(isEditable);
        mRbNo.setClickable(isEditable);
        mRbNo.setEnabled(isEditable);
        mEtAdvice.setEnabled(isEditable);
        mTvExmineTime.setEnabled(isEditable);
        mTvNum.setVisibility(isEditable?View.VISIBLE:View.INVISIBLE);
        mTvName.setText(NewUtil.getCheckLevel(examineBean.getLevel()));
        String nickname = MyApplication.getInstance().getUserInfo().getNickname();
        mTvExamineName.setText(!TextUtils.isEmpty(examineBean.getExamineName())?examineBean.getExamineName():nickname);
        // A missing time falls back to the current date, and both pass through the same formatter,
        // so the field never starts empty.
        mTvExmineTime.setText(DataUtil.formatDateOther(TextUtils.isEmpty(examineBean.getExamimeTime())? NewUtil.getCurrentDate():examineBean.getExamimeTime()));
        // Any value other than "1" or "2", including null, preselects agree.
        if("1".equals(examineBean.getIsAgree())){
            mRbYes.setChecked(true);
        }else if ("2".equals(examineBean.getIsAgree())){
            mRbNo.setChecked(true);
        }else{
            mRbYes.setChecked(true);
        }
        // Must stay after the radio choice: checking a button can fire the listener above, and its
        // fixed agree or disagree text would otherwise replace the stored advice.
        mEtAdvice.setText(examineBean.getAdvice());
        if(TextUtils.isEmpty(examineBean.getAdvice())){
            mEtAdvice.setHint("");
        }
    }

    /**
     * Must be called after setExamineContent, because it fills in and returns the bean stored
     * there. If no button is checked, the result is "0". The time saved is the formatted text
     * shown on screen, not the raw value that was passed in.
     */
    public ExamineBean getExamineContent(){
        int rbId=mRgAgree.getCheckedRadioButtonId();
        if(rbId==R.id.rb_yes){
            examineBean.setIsAgree("1");
        }else if(rbId==R.id.rb_no){
            examineBean.setIsAgree("2");
        }else{
            examineBean.setIsAgree("0");
        }
        examineBean.setAdvice(mEtAdvice.getText().toString().trim());
        examineBean.setExamineName(mTvExamineName.getText().toString());
        examineBean.setExamimeTime(mTvExmineTime.getText().toString().trim());
        return examineBean;
    }

    /**
     * Limits the advice to MAX_SIZE characters and shows the count as n/MAX_SIZE after every edit.
     */
    class EditNumWatcher implements TextWatcher{
        private CharSequence temp;
        public static final int MAX_SIZE = 100;
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp=s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            int number = 0;
            // The count is capped at the limit: 37 characters show "37/100", and 120 show
            // "100/100" before the text is cut.
            if (MAX_SIZE - s.length() <= 0)
                number = MAX_SIZE;
            else
                number = s.length();
            mTvNum.setText(number + "/" + String.valueOf(MAX_SIZE));
            // temp is set by onTextChanged, which runs just before this method, so it is non-null
            // here. After the cut, setText runs this watcher again with exactly MAX_SIZE
            // characters, which ends the recursion.
            if (temp.length() > MAX_SIZE) {
                // keep only the first MAX_SIZE characters
                s.delete(MAX_SIZE, s.length());
                mEtAdvice.setText(s);
            }
            // The cursor is moved to the end after every edit, including inserts made in the
            // middle of the text.
            mEtAdvice.setSelection(s.length());
        }
    }



}
