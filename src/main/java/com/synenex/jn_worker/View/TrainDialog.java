/*
 * Collects a subsidy record in a dialog. It takes a start date, an end date and a payout date,
 * each picked through its own lazily built DateTimePickDialog, plus an amount whose watcher limits
 * it to two decimals. The positive button checks the fields in turn and computes the month count
 * between start and end. Only when every check passes does it dismiss the dialog and pass all
 * values, as strings, to the OnDialogConfirmClick set by the caller. Back presses and outside
 * touches cannot close the dialog, so it closes only through its two buttons, and the host context
 * must be a BaseActivity for the pickers.
 */
package com.synenex.jn_worker.View;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.NewUtil;
import com.synenex.jn_worker.Utils.ToastUtils;

/**
 * 输入救助发放信息
 *
 */
public class TrainDialog extends Dialog implements View.OnClickListener {
    private Button positiveButton;
    private Button cancelButton;
    private EditText mEtMoney;
    private TextView mStartTimeTv;
    private TextView mEndTimeTv;
    private TextView mMonthTv;
    private TextView mSendTimeTv;
    private DateTimePickDialog startDialog;
    private DateTimePickDialog endDialog;
    private DateTimePickDialog sendDialog;
    private Context mContext;
    private OnDialogConfirmClick onClickBack;

    public TrainDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.train_dialog);
        findViewById();
        setListener();
    }

    public void findViewById() {
        positiveButton = (Button) findViewById(R.id.positiveButton);
        cancelButton = (Button) findViewById(R.id.cancelButton);
        mEtMoney = (EditText) findViewById(R.id.aid_money_tv);
        // textWatcher is a field initialiser, so it is already set here: field initialisers run
        // after super(context) and before the rest of the constructor.
        mEtMoney.addTextChangedListener(textWatcher);
        mStartTimeTv = (TextView) findViewById(R.id.aid_start_time_tv);
        mEndTimeTv = (TextView) findViewById(R.id.aid_end_time_tv);
        mMonthTv = (TextView) findViewById(R.id.aid_month_tv);
        mSendTimeTv = (TextView) findViewById(R.id.aid_time_tv);
    }

    public void setListener() {
        positiveButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        mStartTimeTv.setOnClickListener(this);
        mEndTimeTv.setOnClickListener(this);
        mSendTimeTv.setOnClickListener(this);

        // These anonymous listeners replace the ones set just above for the three time fields, so
        // onClick below only receives the two buttons.
        mStartTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each picker is created on its first tap and reused afterwards; the cast requires
                // a BaseActivity context.
                if(startDialog==null){
                    startDialog=new DateTimePickDialog((BaseActivity)mContext,null);
                }
                startDialog.dateTimePicKDialog(mStartTimeTv);
            }
        });

        mEndTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(endDialog==null){
                    endDialog=new DateTimePickDialog((BaseActivity)mContext,null);
                }
                endDialog.dateTimePicKDialog(mEndTimeTv);
            }
        });

        mSendTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sendDialog==null){
                    sendDialog=new DateTimePickDialog((BaseActivity)mContext,null);
                }
                sendDialog.dateTimePicKDialog(mSendTimeTv);
            }
        });
    }

    public void setOnClickBack(OnDialogConfirmClick onClickBack) {
        this.onClickBack = onClickBack;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.positiveButton://确定
                String starTime=mStartTimeTv.getText().toString();
                String endTime=mEndTimeTv.getText().toString();
                String sendTime=mSendTimeTv.getText().toString();
                // Checks run in screen order and stop at the first failure with a toast, which
                // leaves the dialog open.
                if("".equals(starTime)){
                    ToastUtils.showShortToast(mContext,"请选择开始时间!");
                    return;
                }
                if("".equals(endTime)){
                    ToastUtils.showShortToast(mContext,"请选择结束时间!");
                    return;
                }
                // A negative result from getMonthDiff is rejected; zero passes and is sent as "0".
                int months=NewUtil.getMonthDiff(starTime,endTime);
                if(months<0){
                    ToastUtils.showShortToast(mContext,"时间无效，请重新选择!");
                    return;
                }
                String subsidyMonth=String.valueOf(months);
                String subsidyMoney=mEtMoney.getText().toString();
                if(TextUtils.isEmpty(subsidyMoney)){
                    ToastUtils.showShortToast(mContext,"请输入救助金额!");
                    return;
                }
                if("".equals(sendTime)){
                    ToastUtils.showShortToast(mContext,"请选择发放时间!");
                    return;
                }
                // The dialog is dismissed before the callback, and the amount is passed exactly as
                // typed, already limited by the watcher.
                dismiss();
                if (onClickBack != null) {
                    onClickBack.inputConfirm(starTime, endTime,sendTime,subsidyMonth,subsidyMoney);
                }
                break;
            case R.id.cancelButton://取消

                dismiss();
                break;
        }
    }

    public interface OnDialogConfirmClick {
       void inputConfirm(String starTime, String endTime,String sendTime,String subsidyMonth,String subsidyMoney) ;
    }

    /**
     * 限制输入金额最大两位小数点
     */
    TextWatcher textWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // More than two digits after the point are cut. For "12.345" the point is at index 2
            // and 6-1-2 = 3 digits follow it, so the text becomes its first 5 characters, "12.34".
            if (s.toString().contains(".")) {
                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 3);
                    mEtMoney.setText(s);
                    mEtMoney.setSelection(s.length());
                }
            }
            // A lone point becomes "0." with the cursor placed after it.
            if (s.toString().trim().substring(0).equals(".")) {
                s = "0" + s;
                mEtMoney.setText(s);
                mEtMoney.setSelection(2);
            }

            // A leading zero may only be followed by a point: "05" resets to "0", while "0.5" is
            // kept. Each setText here runs this watcher again with the corrected text.
            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    mEtMoney.setText(s.subSequence(0, 1));
                    mEtMoney.setSelection(1);
                    return;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width is set after super.show() to 80 percent of the screen width on every show; on
        // a screen 1080 pixels wide that is 864.
        lp.width=(int)(NewUtil.getScreenWidth(mContext)*0.8);
        getWindow().setAttributes(lp);
    }
}
