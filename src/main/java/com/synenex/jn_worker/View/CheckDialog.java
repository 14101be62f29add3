/*
 * A modal dialog that lists KeyValueBean options through CheckStatusAdapter, with confirm and
 * cancel buttons; the back key and outside touches do not close it. The caller supplies the
 * options through setData and a listener through setOnClickBack. Confirm passes the adapter's
 * getCheckStr result to inputConfirm with an empty input text, and cancel calls inputCancel; both
 * dismiss the dialog first. show widens the window to 80% of the screen width.
 */
package com.synenex.jn_worker.View;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.synenex.jn_worker.Adapter.CheckStatusAdapter;
import com.synenex.jn_worker.Bean.KeyValueBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.NewUtil;

import java.util.ArrayList;

/**
 * Description 残疾人状态确认
 */

public class CheckDialog extends Dialog implements View.OnClickListener {
    private Button positiveButton;
    private Button cancelButton;
    private ListView listView;

    private OnDialogConfirmClick onClickBack;// 实现该接口，来监听确认/取消事件
    private TextView mTitleTv;
    private Context mContext;
    private ArrayList<KeyValueBean> mData;
    private CheckStatusAdapter checkStatusAdapter;

    public CheckDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Must come before setContentView, because requesting a window feature after content is
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.check_dialog);
        findViewById();
        setListener();
    }

    /**
     * This no-argument method shares its name with Dialog's findViewById; the calls inside use the
     * int overload.
     */
    public void findViewById() {
        positiveButton = (Button) findViewById(R.id.positiveButton);
        cancelButton = (Button) findViewById(R.id.cancelButton);
        mTitleTv = (TextView) findViewById(R.id.title);
        listView = (ListView) findViewById(R.id.list);
    }

    public void setData(ArrayList<KeyValueBean> data,String str) {
        mData = data;
        // The first call builds the adapter with this list and str. Later calls only notify that
        // adapter, which keeps the list and str it was built with.
        if(checkStatusAdapter == null){
            checkStatusAdapter = new CheckStatusAdapter(mContext,str,data,R.layout.orderby_item);
            listView.setAdapter(checkStatusAdapter);
        }else{
            checkStatusAdapter.notifyDataSetChanged();
        }
    }

    public void setListener() {
        positiveButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        mTitleTv.setText("残疾人状态确认");
    }

    public void setOnClickBack(OnDialogConfirmClick onClickBack) {
        this.onClickBack = onClickBack;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.positiveButton:
                dismiss();
                // The confirm callback runs only after setData has created the adapter.
                if (null != onClickBack && checkStatusAdapter != null) {
                    onClickBack.inputConfirm("",checkStatusAdapter.getCheckStr());
                }
                break;
            case R.id.cancelButton:
                dismiss();
                if (null != onClickBack) {
                    onClickBack.inputCancel();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // Attributes are changed after super.show so the window is already laid out; on a 1080 px
        // wide screen the width becomes 864.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int) (NewUtil.getScreenWidth(mContext) * 0.8);
        getWindow().setAttributes(lp);
    }

    /**
     * 自定义监听器
     */
    public interface OnDialogConfirmClick {
        /**
         * Called on confirm with the adapter's selection string; inputCancel is called on cancel.
         */
        public void inputConfirm(String inputText,String checkStr);

        public void inputCancel();
    }
}
