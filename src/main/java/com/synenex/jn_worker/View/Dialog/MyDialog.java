/*
 * Shows a dialog through BaseDialog.Builder in one of three forms, picked by constructor: an
 * inflated custom layout, a plain message, or a single-choice list built from a string array.
 * Constructors only store title, button texts and content. The setOnDiaLogListener overloads
 * attach callbacks and return this for chaining. showDialog then assembles, shows and widens the
 * dialog, and its click handlers read the listener fields at click time.
 */
package com.synenex.jn_worker.View.Dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.NewUtil;
import com.synenex.jn_worker.View.Dialog.MyDialogBean.DanxuanBean;

import java.util.ArrayList;
import java.util.List;

public class MyDialog {
    private Context context;
    private int customeLayoutId;
    private String dialogTitle;
    private String positiveText;
    private String negativeText;
    private View dialogView;
    private String dialogMessage;
    private OnDialogListenerPN listener;
    private OnDialogListenerP listenerp;
    private OnDialogListenerN listenern;
    private OnDialogListenerD listenerd;
    /**
     * Filled only by the string-array constructor; showDialog adds the selection list only when it
     * is non-empty.
     */
    private List<DanxuanBean> dlist=  new ArrayList<>();
    /**
     * Defaults to true, but every constructor overwrites it; showDialog uses it for both create
     * and setCancelable.
     */
    private boolean isOutTouchCancel = true;

    /**
     * 自定义布局的构造函数
     * @param context 上下文对象
     * @param customeLayoutId 自定义布局的LayoutId
     * @param dialogTitle Dialog标题
     * @param positiveText 确定按钮文本
     * @param negativeText 取消按钮文本
     * @param isCancel Dialog点击外部是否取消
     */
    public MyDialog(Context context, int customeLayoutId,String dialogTitle, String positiveText, String negativeText,boolean isCancel) {
        this.context = context;
        this.customeLayoutId = customeLayoutId;
        this.dialogTitle = dialogTitle;
        // A null text leaves the field null, which showDialog treats as "no such button".
        if (positiveText != null) {
            this.positiveText = positiveText;
        }
        if (negativeText != null) {
            this.negativeText = negativeText;
        }
        // Inflated without a parent so it can be passed to the builder as content; getDialogView
        // lets callers reach its child views.
        dialogView = View.inflate(context,customeLayoutId,null);
        isOutTouchCancel = isCancel;
    }

    /**
     * 无布局Dialog的构造函数
     * @param context 上下文对象
     * @param dialogMessage 提示信息
     * @param dialogTitle Dialog标题
     * @param positiveText 确定按钮文本
     * @param negativeText 取消按钮文本
     * @param isCancel Dialog点击外部是否取消
     */
    public MyDialog(Context context, String dialogMessage,String dialogTitle, String positiveText, String negativeText,boolean isCancel) {
        // dialogView stays null here, so showDialog relies on dialogMessage being set to pick the
        // message form.
        this.context = context;
        this.dialogTitle = dialogTitle;
        this.dialogMessage = dialogMessage;
        if (positiveText != null) {
            this.positiveText = positiveText;
        }
        if (negativeText != null) {
            this.negativeText = negativeText;
        }
        isOutTouchCancel = isCancel;
    }

    /**
     * 单选列表Dialog的构造函数
     * @param context 上下文对象
     * @param sData 单选列表数据
     * @param dialogTitle Dialog标题
     * @param negativeText 取消按钮文本
     * @param isCancel Dialog点击外部是否取消
     */
    public MyDialog(Context context, String[]sData,String dialogTitle,String negativeText,boolean isCancel){
        // No positive text is stored, so this form shows at most the negative button besides the
        // list.
        this.context = context;
        customeLayoutId = R.layout.dialog_mine_item_dxlist;
        // Beans keep array order, so a click's position is the array index: for {"A","B"}, which 1
        // yields "B".
        for (int i = 0;i<sData.length;i++){
            DanxuanBean b = new DanxuanBean(sData[i]);
            dlist.add(b);
        }
        this.dialogTitle = dialogTitle;
        if (negativeText != null) {
            this.negativeText = negativeText;
        }
        dialogView = View.inflate(context,customeLayoutId,null);
        isOutTouchCancel = isCancel;
    }

    public View getDialogView() {
        return dialogView;
    }

    public void setDialogView(View dialogView) {
        this.dialogView = dialogView;
    }

    public void showDialog(){
        BaseDialog.Builder dialog = new BaseDialog.Builder(context);
        dialog.setTitle(dialogTitle);
        // A message takes precedence over the content view when both are present.
        if (dialogMessage != null){
            dialog.setMessage(dialogMessage);
        }else {
            dialog.setContentView(dialogView);
        }
        if (positiveText != null){
            dialog.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The dialog is dismissed before any listener runs.
                    dialogInterface.dismiss();
                    // If both a two-button listener and a positive-only listener are set, both are
                    // called, the two-button one first.
                    if (listener != null){
                        listener.dialogPositiveListener(dialogView,dialogInterface,i);
                    }
                    if (listenerp != null){
                        if (negativeText != null){
                            listenerp.dialogPositiveListener(dialogView, dialogInterface, i);
                        }else {
                            listenerp.dialogPositiveListener(dialogView, dialogInterface, i);
                        }
                    }
                }
            });
        }if (negativeText != null){
            dialog.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    if (listener != null){
                        listener.dialogNegativeListener(dialogView,dialogInterface,i);
                    }
                    if(listenern != null){
                        if (positiveText != null){
                            listenern.dialogNegativeListener(dialogView,dialogInterface,i);
                        }else {
                            listenern.dialogNegativeListener(dialogView,dialogInterface,i);
                        }
                    }
                }
            });
        }if (dlist.size() != 0){
            dialog.setSelectOne(dlist, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                        // The selected text is looked up in dlist by the clicked position and
                        // passed with that position.
                        listenerd.dialogDanxuanListener(dialogView,dlist.get(which).getName(),which);
                }
            });
        }
        // The same flag controls outside-touch cancelling and general cancelability through
        // setCancelable.
        BaseDialog bdg = dialog.create(isOutTouchCancel);
        bdg.setCancelable(isOutTouchCancel);
        bdg.show();

        // Dialog宽度为屏幕宽度的80%
        WindowManager.LayoutParams lp = bdg.getWindow().getAttributes();
        int width = (int) (NewUtil.getScreenWidth(context)*0.8);
        lp.width = width;
        bdg.getWindow().setAttributes(lp);

    }

    /**
     * 确认或取消响应事件的接口
     *
     */
    public interface OnDialogListenerPN {
        public void dialogPositiveListener(View v, DialogInterface dialogInterface, int i);
        public void dialogNegativeListener(View v, DialogInterface dialogInterface, int i);
    }
    /**
     * 确认响应事件的接口
     *
     */
    public interface OnDialogListenerP {
        public void dialogPositiveListener(View v, DialogInterface dialogInterface, int i);
    }
    /**
     * 取消响应事件的接口
     *
     */
    public interface OnDialogListenerN {
        public void dialogNegativeListener(View v, DialogInterface dialogInterface, int i);
    }

    /**
     * Overload resolution uses the argument's static type; the positive-only and negative-only
     * interfaces share one method signature, so an untyped lambda cannot pick between them.
     */
    public MyDialog setOnDiaLogListener(OnDialogListenerPN listener){
        this.listener = listener;
        return this;
    }
    public MyDialog setOnDiaLogListener(OnDialogListenerP listener){
        this.listenerp = listener;
        return this;
    }
    public MyDialog setOnDiaLogListener(OnDialogListenerN listener){
        this.listenern = listener;
        return this;
    }
    /**
     * 自定义布局的单选列表的接口
     *
     */
    public interface OnDialogListenerD{
        public void dialogDanxuanListener(View v,String selectText,int position);
    }
    /**
     * A null negative listener keeps any negative listener set earlier, rather than clearing it.
     */
    public MyDialog setOnDiaLogListener(OnDialogListenerD listenerd,OnDialogListenerN listenern){
        this.listenerd = listenerd;
        if (listenern != null){
            this.listenern = listenern;
        }
        return this;
    }
}
