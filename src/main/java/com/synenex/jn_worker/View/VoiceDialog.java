/*
 * A non-cancellable dialog that shows a given content string under one of two titles, with a
 * switch for public or private. The caller sets the content and, if needed, the flag, then calls
 * show. Confirm dismisses the dialog and reports the stored content together with a code taken
 * from the switch. Cancel dismisses it and calls inputCancel.
 */
package com.synenex.jn_worker.View;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.NewUtil;

/**
 * 输入提示框
 *
 */
public class VoiceDialog extends Dialog implements View.OnClickListener {
    private Button positiveButton;
    private Button cancelButton;
    private Switch aSwitch;
    private TextView mContentTv;
    private TextView mTitleTv;
    private String content;
    private Context mContext;
    private OnDialogConfirmClick onClickBack;
    /**
     * 0 selects the first title and any other value the second; the constructor applies the
     * default 0.
     */
    private int flag=0;


    public VoiceDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.voice_dialog);
        findViewById();
        setListener();
    }

    public void setFlag(int flag) {
        this.flag = flag;
        // the title is first set in the constructor, so refresh it here
        if(flag==0){
            mTitleTv.setText("语音内容");
        }else{
            mTitleTv.setText("文字内容");
        }
    }

    public void setContent(String content) {
        this.content = content;
        mContentTv.setText(content);
    }

    /**
     * Returns the string last passed to setContent, not the TextView's text, so it is null until
     * setContent has been called.
     */
    public String getContent() {
        return content;
    }

    public void findViewById() {
        positiveButton = (Button) findViewById(R.id.positiveButton);
        cancelButton = (Button) findViewById(R.id.cancelButton);
        mTitleTv = (TextView) findViewById(R.id.title);
        mContentTv = (TextView) findViewById(R.id.content_tv);
        aSwitch = (Switch) findViewById(R.id.is_public);
    }

    public void setListener() {
        positiveButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        mContentTv.setOnClickListener(this);
        if(flag==0){
            mTitleTv.setText("语音内容");
        }else{
            mTitleTv.setText("文字内容");
        }
        // The label starts as the public text whatever the switch's initial checked state is;
        // later toggles keep label and state in step.
        aSwitch.setText("公开");
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    aSwitch.setText("公开");
                }else{
                    aSwitch.setText("隐私");
                }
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
                dismiss();
                if (onClickBack != null) {
                    // The switch becomes a two-character code: checked sends "00", unchecked sends
                    // "01". The dialog is dismissed before the callback runs.
                    onClickBack.inputConfirm(getContent(),aSwitch.isChecked()?"00":"01");
                }
                break;
            case R.id.cancelButton://取消

                dismiss();
                if (onClickBack != null) {
                    onClickBack.inputCancel();
                }
                break;
        }
    }


    public interface OnDialogConfirmClick {
       void inputConfirm(String content,String isPublic) ;
       void inputCancel();
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Resized to 80 percent of the screen width after every show, in the same way as
        // TrainDialog.
        lp.width=(int)(NewUtil.getScreenWidth(mContext)*0.8);
        getWindow().setAttributes(lp);
    }
}
