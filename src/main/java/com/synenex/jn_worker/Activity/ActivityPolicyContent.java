/*
 * Shows the details of one policy, handed over in the intent as a PolicyInfoBean. getExtraParam
 * reads the bean, initViews binds the views and sets up the WebView, and onCreate then calls
 * freshData. freshData needs both the bean and the views to be in place, and it does nothing when
 * the bean is null. It fills the text fields, turns codes into labels through
 * DictionaryDatabaseManager, ticks classification checkboxes parsed from the bean's comma lists,
 * and loads the body as styled HTML. The remarks section is shown only when there are remarks.
 */
package com.synenex.jn_worker.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.Bean.PolicyInfoBean;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.Utils.DataBaseUtils.DictionaryDatabaseManager;
import com.synenex.jn_worker.Utils.DataUtil;
import com.synenex.jn_worker.Utils.NewUtil;
import com.synenex.jn_worker.View.TitleView;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.net.NewHYTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 政策详情
 */

public class ActivityPolicyContent extends BaseActivity {

    private TitleView titleview;
    private WebView mContentTv;
    private TextView mDateTv;
    private TextView mTypeTv;
    private TextView mFileTv;
    private TextView mSubTitleTv;
    private TextView mKeywordsTv;
    private TextView mReferenceTv;
    private TextView mFromTv;
    private LinearLayout mO151;
    private LinearLayout mO152;
    private LinearLayout mO153;
    private LinearLayout mO154;
    private LinearLayout mO155;
    private LinearLayout mO156;
    private LinearLayout mO15;
    /**
     * Position k-1 holds classification group k: positions 0 to 5 are O15_1 to O15_6, and position
     * 6 is O15.
     */
    private ArrayList<LinearLayout> linearLayouts = null;
    private LinearLayout contentLy = null;
    private PolicyInfoBean bean;
    private ProgressBar mBar = null;
    private TextView mTitleTv;
    private LinearLayout mRemarkLl;
    private TextView mRemarkTv;
    private LinearLayout mReferenceLy;
    private DictionaryDatabaseManager dictionaryDatabaseManager;
    private TextView mLevelTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_policy_content);
        super.onCreate(savedInstanceState);
        // Created before freshData, which needs it to resolve every dictionary label.
        dictionaryDatabaseManager = new DictionaryDatabaseManager(mContext);
        freshData();
    }

    public void freshData() {
        if (bean != null) {
            mTitleTv.setText(bean.getTitle());
            mSubTitleTv.setText(bean.getSubtitle());
            mKeywordsTv.setText(bean.getKeyWord());
            // With no reference, the whole reference row is hidden; otherwise only the text view
            // is made visible and filled.
            if (isNull(bean.getReference())) {
                mReferenceLy.setVisibility(View.GONE);
            } else {
                mReferenceTv.setVisibility(View.VISIBLE);
                mReferenceTv.setText(bean.getReference());
            }

            mFromTv.setText(bean.getIssueNumber());
            mDateTv.setText(DataUtil.formatDateOther(bean.getPublishDate()));
            // A label key is the dictionary category, an underscore and the bean's code, looked up
            // in that category; the kind and level labels below follow the same pattern.
            mTypeTv.setText(dictionaryDatabaseManager.keyTOvalue("issuetype_" + bean.getIssuetype(), "issuetype"));
            String policyKind = dictionaryDatabaseManager.keyTOvalue("policyKind_" + bean.getPolicyKind(), "policyKind");
            // An empty kind label is shown as "无" ("none").
            mFileTv.setText(isNull(policyKind) ? "无" : policyKind);

            mLevelTv.setText(dictionaryDatabaseManager.keyTOvalue("projectLevel_" + bean.getPolicyLevel(), "projectLevel"));

            //勾选分类

            JSONObject jsonObject = null;
            try {
                // The bean is turned into JSON so that the second-level fields can be read by a
                // built name, "idtLevel" plus the group number, without a getter for each group.
                jsonObject = new JSONObject(new Gson().toJson(bean));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String idtKind = bean.getIdtKind();
            HashMap<String, String[]> map = new HashMap<>(); //所有分类  key：第几个id  val：第二级id
            if (!isNull(idtKind)) {
                // Example: "a_1,a_3," becomes "a_1,a_3" and splits into "a_1" and "a_3".
                if (idtKind.endsWith(",")) {
                    idtKind = idtKind.substring(0, idtKind.length() - 1);
                }
                String[] idsKindArr = idtKind.split(",");
                for (int i = 0; i < idsKindArr.length; i++) {
                    // Each entry must contain '_'; the part after it is the group number, so "a_3"
                    // gives "3" and the key "idtLevel3".
                    String num = idsKindArr[i].split("_")[1];
                    String key = "idtLevel" + num;
                    // optString returns an empty string when the field is absent, so the group is
                    // then stored with null and gets only its header ticked.
                    String secondKey = jsonObject.optString(key);
                    if (!isNull(secondKey)) {
                        if (secondKey.endsWith(",")) {
                            secondKey = secondKey.substring(0, secondKey.length() - 1);
                        }
                        String[] secondidsKindArr = secondKey.split(",");
                        String[] arr = new String[secondidsKindArr.length];
                        for (int j = 0; j < secondidsKindArr.length; j++) {
                            String secondNum = secondidsKindArr[j].split("_")[1];
                            arr[j] = secondNum;
                        }
                        // The full second-level strings are stored; their numbers are split out
                        // again when the boxes are ticked. A repeated group number overwrites the
                        // earlier entry.
                        map.put(num, secondidsKindArr);
                    } else {
                        map.put(num, null);
                    }
                }

                //开始勾选id对应的第一个view

                for (Iterator<Map.Entry<String, String[]>> iter = map.entrySet().iterator(); iter.hasNext(); ) {
                    Map.Entry<String, String[]> entry = iter.next();
                    int k = Integer.parseInt(entry.getKey());
                    String[] vals = entry.getValue();

                    // The group number must be 1 to 7, or this lookup throws.
                    LinearLayout outLayout = linearLayouts.get(k - 1);
                    // Groups 1 to 6 have a header row at child 0 whose first child is ticked.
                    // Group 7 (position 6) gets no header tick.
                    if (k - 1 != 6) {
                        LinearLayout linearLayout = (LinearLayout) outLayout.getChildAt(0);
                        CheckBox checkBox = (CheckBox) linearLayout.getChildAt(0);
                        checkBox.setChecked(true);
                    }
                    if (vals != null && vals.length > 0) {
                        for (int i = 0; i < vals.length; i++) {
                            // Example: in group 3, "b_2" ticks the first child of child 2 in
                            // O15_3.
                            int index = Integer.parseInt(vals[i].split("_")[1]);
                            if (k - 1 == 6) {
                                // In group 7, numbers are shifted down by one, so "b_2" ticks
                                // child 1 of O15.
                                index = index - 1;
                            }
                            LinearLayout l = (LinearLayout) outLayout.getChildAt(index);
                            CheckBox v = (CheckBox) l.getChildAt(0);
                            v.setChecked(true);
                        }
                    }
                }
            }

            /**
             * 处理正文
             */


            String html = "<html><head><meta http-equiv='content-type' content='text/html; charset=UTF-8'/><meta name='viewport' id='viewport' content='width=device-width,initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=yes'></head>";

            // The CSS clears default spacing, gives the wrapper side margins, and sets a 16px font
            // and double line height for paragraphs.
            String cssLayout = html + "<style>*{padding: 0;margin: 0}#webview_content_wrapper{margin: 10px 15px 0 15px;} p{color: #191919;line-height: 2em;font-size:16px;opacity: 1;}</style>";

            String content = bean.getPolicyContent();
            // Removes the tabs and line breaks, and then every '?' from the body before wrapping it
            // in the styled page.
            Pattern p = Pattern.compile("\t|\r|\n");
            Matcher m = p.matcher(content);
            content = m.replaceAll("").replaceAll("\\?", "");

            String htmlcontent = cssLayout + "<body><div id='webview_content_wrapper'>" + content + "</div></body><html>";
            // No base URL is given, and the page is read as UTF-8 to match the meta tag.
            mContentTv.loadDataWithBaseURL(null, htmlcontent, "text/html", "UTF-8", null);

            if (!isNull(bean.getRemarks())) {
                mRemarkLl.setVisibility(View.VISIBLE);
                mRemarkTv.setText(bean.getRemarks());
            } else {
                mRemarkLl.setVisibility(View.GONE);
                // Without remarks, the content block gets a bottom margin of dimen_20.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentLy.getLayoutParams();
                params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dimen_20);
                contentLy.setLayoutParams(params);

            }

        }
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
        mTitleTv = (TextView) findViewById(R.id.title_tv);
        mSubTitleTv = (TextView) findViewById(R.id.sub_title_tv);
        mKeywordsTv = (TextView) findViewById(R.id.keywords_tv);
        mReferenceTv = (TextView) findViewById(R.id.reference_tv);
        mFromTv = (TextView) findViewById(R.id.from_tv);
        mDateTv = (TextView) findViewById(R.id.date_tv);
        mTypeTv = (TextView) findViewById(R.id.type_tv);
        mFileTv = (TextView) findViewById(R.id.file_tv);
        mLevelTv = (TextView) findViewById(R.id.level_tv);
        mO151 = (LinearLayout) findViewById(R.id.O15_1);
        mO152 = (LinearLayout) findViewById(R.id.O15_2);
        mO153 = (LinearLayout) findViewById(R.id.O15_3);
        mO154 = (LinearLayout) findViewById(R.id.O15_4);
        mO155 = (LinearLayout) findViewById(R.id.O15_5);
        mO156 = (LinearLayout) findViewById(R.id.O15_6);
        mO15 = (LinearLayout) findViewById(R.id.O15);
        linearLayouts = new ArrayList<>();
        linearLayouts.add(0, mO151);
        linearLayouts.add(1, mO152);
        linearLayouts.add(2, mO153);
        linearLayouts.add(3, mO154);
        linearLayouts.add(4, mO155);
        linearLayouts.add(5, mO156);
        linearLayouts.add(6, mO15);
        contentLy = (LinearLayout) findViewById(R.id.content_ly);
        mContentTv = (WebView) findViewById(R.id.content_tv);

        mBar = (ProgressBar) findViewById(R.id.myProgressBar);
        mRemarkTv = (TextView) findViewById(R.id.remark_tv);
        mRemarkLl = (LinearLayout) findViewById(R.id.remark_ll);
        mReferenceLy = (LinearLayout) findViewById(R.id.reference_ly);
        WebSettings webSettings = mContentTv.getSettings();
        // JavaScript stays off, so the page shows only static HTML.
        webSettings.setJavaScriptEnabled(false);//禁用js脚本
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setSupportZoom(true);//支持缩放
        // Single column layout, overview mode and a wide viewport together fit the page to the
        // screen width while still allowing zoom.
        webSettings.setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);

        mContentTv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar shows progress below 100 and is hidden once loading is complete.
                if (newProgress == 100) {
                    mBar.setVisibility(View.GONE);
                } else {
                    mBar.setVisibility(View.VISIBLE);
                    mBar.setProgress(newProgress);
                }

                super.onProgressChanged(view, newProgress);
            }
        });

        // Returning true consumes the long press, so the WebView's default selection on long press
        // does not start.
        mContentTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                //禁用长按事件
                return true;
            }
        });


    }

    @Override
    public void getExtraParam() {
        // If the extra is missing, bean stays null and freshData leaves the screen empty.
        bean = (PolicyInfoBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    public void setListener() {
        // The null second argument gives the title bar no right-button action on this screen.
        titleview.setOnTitleClik(new TitleView.BackListenner() {
            @Override
            public void BackSet() {
                finish();
            }
        }, null);
    }
}
