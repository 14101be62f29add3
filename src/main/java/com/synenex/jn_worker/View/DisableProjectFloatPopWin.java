/*
 * A popup menu with four text entries (list, condition, delete, hand) whose visible entries,
 * dividers and rounded backgrounds depend on a work type and an editable flag. It also carries a
 * project id, name and content for the caller. Any tap on an entry only dismisses the popup.
 * setWorkType should be called before setEditable, because setEditable reads workType to choose
 * the layout.
 */
package com.synenex.jn_worker.View;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.synenex.jn_worker.R;

public class DisableProjectFloatPopWin extends PopupWindow implements View.OnClickListener{
    private View convertView = null;
    private Context mContext = null;
    private TextView mListTv;
    private TextView mCoditionTv;
    private TextView mDeleteTv;
    private TextView mHandTv;
    private View lineViewOne = null;
    private View lineViewTwo = null;
    private View lineViewThree = null;
    private String projectId = null;
    private String workType = "";
    private String projectName = "";
    private String content = "";
    private boolean isEditable = true;

    public DisableProjectFloatPopWin(Context context) {
        super(context);
        mContext = context;
        // Sizes the popup to its content in both directions.
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        convertView = LayoutInflater.from(mContext).inflate(R.layout.disable_project_pop_layout,null);
        initView();
        setListener();


        setFocusable(true); // 设置PopupWindow可获得焦点
        // A transparent background is set together with outside touch so that taps outside close
        // the popup.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        // 设置 点击外面 pop取消显示
        setOutsideTouchable(true);
        setContentView(convertView);
    }

    public void setWorkType(String workType) {
        this.workType = workType;
        // Work type "2" hides the condition entry; any other value shows it.
        if("2".equals(workType)){
            mCoditionTv.setVisibility(View.GONE);
        }else {
            mCoditionTv.setVisibility(View.VISIBLE);
        }
    }

    public void setContent(String content){
        this.content = content;

    }

    public void setProjectId(String pId) {
        projectId = pId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectName(String name){
        projectName = name;
    }

    public String getProjectName(){
        return projectName;
    }

    public void setEditable(boolean isEditable){
        this.isEditable = isEditable;
        // When not editable, the delete and hand entries are hidden.
        if(!isEditable()){
            mDeleteTv.setVisibility(View.GONE);
            mHandTv.setVisibility(View.GONE);
        }else{
            mDeleteTv.setVisibility(View.VISIBLE);
            mHandTv.setVisibility(View.VISIBLE);
        }
        // For "2" and not editable, only the list entry remains: it gets a fully rounded
        // background and all dividers are hidden. For "2" and editable, dividers one and two are
        // shown. For "1" and not editable, list and condition get left and right rounded ends with
        // divider one between them. Every other case shows all three dividers. Backgrounds set
        // here are not reset by the other branches.
        if("2".equals(workType) && !isEditable()){
            mListTv.setBackgroundResource(R.drawable.disable_project_pop_circle);
            lineViewTwo.setVisibility(View.GONE);
            lineViewOne.setVisibility(View.GONE);
            lineViewThree.setVisibility(View.GONE);
        }else if("2".equals(workType) && isEditable()){
            lineViewOne.setVisibility(View.VISIBLE);
            lineViewTwo.setVisibility(View.VISIBLE);
            lineViewThree.setVisibility(View.GONE);
        }else if("1".equals(workType) && !isEditable()){
            mListTv.setBackgroundResource(R.drawable.disable_project_pop_circle_left);
            mCoditionTv.setBackgroundResource(R.drawable.disable_project_pop_circle_right);
            lineViewOne.setVisibility(View.VISIBLE);
            lineViewTwo.setVisibility(View.GONE);
            lineViewThree.setVisibility(View.GONE);
        }else{
            lineViewOne.setVisibility(View.VISIBLE);
            lineViewTwo.setVisibility(View.VISIBLE);
            lineViewThree.setVisibility(View.VISIBLE);
        }
    }

    public boolean isEditable(){
        return isEditable;
    }

    public void initView() {
        mListTv = (TextView) convertView.findViewById(R.id.list_tv);
        mCoditionTv = (TextView) convertView.findViewById(R.id.codition_tv);
        mDeleteTv = (TextView) convertView.findViewById(R.id.delete_tv);
        mHandTv = (TextView) convertView.findViewById(R.id.hand_tv);
        lineViewOne = convertView.findViewById(R.id.line_one);
        lineViewTwo = convertView.findViewById(R.id.line_two);
        lineViewThree = convertView.findViewById(R.id.line_three);
    }

    public void setListener() {
        mListTv.setOnClickListener(this);
        mCoditionTv.setOnClickListener(this);
        mDeleteTv.setOnClickListener(this);
        mHandTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The switch has only a default case, so every entry tap just closes the popup.
        dismiss();
        switch (view.getId()){
            default:
                break;
        }
    }



}
