/*
 * Shows one of three pages in an embedded web view, chosen by the "type" intent extra: "1" loads a
 * bundled agreement page, while "2" and "3" load remote pages whose query string carries the
 * URL-encoded "name" and "citizenId" extras. initViews binds the views and configures the web
 * view, getExtraParam reads the extras, and setListener sets the title and back handling. onCreate
 * reads type, name and sfzNum only after super.onCreate returns, so those fields must already be
 * filled by then. For type "3" both the title-bar back button and the hardware back key ask for
 * confirmation and return RESULT_OK on exit; other types close at once.
 */
package com.synenex.jn_worker.Activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.synenex.jn_worker.BaseActivity;
import com.synenex.jn_worker.R;
import com.synenex.jn_worker.View.NewWebView;
import com.synenex.jn_worker.View.TitleView;
import com.synenex.jn_worker.config.NewHYConfig;
import com.synenex.jn_worker.model.BaseResult;
import com.synenex.jn_worker.net.NewHYTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class WebViewActivity extends BaseActivity implements NewWebView.OnWebViewCallBackImpl {

    private TitleView title_ysxy;
    private String type,sfzNum;
    private String name;
    private ProgressBar mBar = null;
    private NewWebView webview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout goes in before super.onCreate, so any findViewById made during the superclass
        // call already sees these views.
        setContentView(R.layout.page_mine_xsxieyi);
        super.onCreate(savedInstanceState);
        // The permission request is asynchronous, so the page load below does not wait for the
        // user's answer.
        requestStoragePermission();
        // Any type other than "1", "2" or "3" leaves the web view empty.
        if("1".equals(type)){//隐私协议
            webview.loadUrl("file:///android_asset/xieyi.html");
        }else if("2".equals(type)){//需求查看
            try {
                // Both values are URL-encoded as UTF-8, so non-ASCII characters become percent
                // escapes and a space becomes "+"; if encoding throws, the bundled error page is
                // loaded instead.
                webview.loadUrl(NewHYConfig.DYNAMIC_URL_LOOK+"g1="+ URLEncoder.encode(name, "utf-8")+"&o17="+ URLEncoder.encode(sfzNum, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                webview.loadUrl("file:///android_asset/error.html");
            }
        }else if("3".equals(type)){//需求调查
            try {
                // Same encoding as type "2", but against a different base URL and with the
                // parameters named name and sfzNum.
                webview.loadUrl(NewHYConfig.DYNAMIC_URL+"name="+URLEncoder.encode(name, "utf-8")+"&sfzNum="+ URLEncoder.encode(sfzNum, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                webview.loadUrl("file:///android_asset/error.html");
            }
        }

    }

    /**
     * 设置 WebView
     */
    public void initWebView() {
        // JavaScript, DOM storage and script-opened windows are enabled, and the page is fitted to
        // the viewport in overview mode with zoom allowed.
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportZoom(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden only at exactly 100; every lower value shows it and moves it,
                // e.g. 40 shows the bar at 40.
                if (newProgress == 100 ) {
                    mBar.setVisibility(View.GONE);
                }
                else {
                    mBar.setVisibility(View.VISIBLE);
                    mBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        //禁止复制粘贴
        webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the web view's own long-press
                // handling never runs.
                return true;
            }
        });

    }

    @Override
    public void initViews() {
        mBar = (ProgressBar) findViewById(R.id.myProgressBar);
        title_ysxy = (TitleView) findViewById(R.id.titleview_mine_ysxy);
        webview = (NewWebView) findViewById(R.id.webview);
        // initWebView runs here because it needs webview and mBar, which are only set by the
        // lookups above.
        initWebView();
    }

    @Override
    public void getExtraParam() {
        // This method uses webview, so it depends on initViews having already run.
        type =  getIntent().getStringExtra("type");
        if("2".equals(type)||"3".equals(type)){
            name =  getIntent().getStringExtra("name");
            sfzNum =  getIntent().getStringExtra("citizenId");
            // Only the remote page types register this activity for the web view's load callbacks.
            webview.setOnWebViewCallBack(this);
        }
    }

    @Override
    public void setListener() {

        if("1".equals(type)){//隐私协议
            title_ysxy.setTextName("隐私协议");
        }else if("2".equals(type)){//需求查看
            title_ysxy.setTextName("需求查看");
        }else if("3".equals(type)){//需求调查
            title_ysxy.setTextName("需求调查");
        }
        // For type "3" the back button asks first: confirming sets RESULT_OK and finishes, and
        // declining leaves the page open; other types finish without setting a result.
        title_ysxy.setOnTitleClik(new TitleView.BackListenner() {
            @Override
            public void BackSet() {
                if ("3".equals(type)) {
                    ChoiceTishiDialog("确定退出需求调查?", false, new OnChoiceDialogYes() {
                        @Override
                        public void onChoiceDialogYes(DialogInterface dialog, int which) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }, new OnChoiceDialogNo() {
                        @Override
                        public void onChoiceDialogNo(DialogInterface dialog, int which) {

                        }
                    });
                }else{
                    finish();
                }
            }
        },null);
    }


    @Override
    public void onSuccess(WebView view, String url) {

    }

    @Override
    public void onError(WebView view, WebResourceRequest request, WebResourceError error) {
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

    /**
     * 申请悬浮窗权限
     */
    public void requestStoragePermission() {
        // Runtime permission requests exist only from API 23; on older versions nothing is asked.
        // Request code 129 ties the answer to onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.SYSTEM_ALERT_WINDOW) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SYSTEM_ALERT_WINDOW}, 129);
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 129 is handled here and not passed to the superclass; all other codes go to super.
        switch (requestCode) {
            case 129:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if(KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            // Only type "3" shows the confirmation, and keeps the page open until it is answered.
            if ("3".equals(type)) {
                ChoiceTishiDialog("确定退出需求调查?", false, new OnChoiceDialogYes() {
                    @Override
                    public void onChoiceDialogYes(DialogInterface dialog, int which) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }, new OnChoiceDialogNo() {
                    @Override
                    public void onChoiceDialogNo(DialogInterface dialog, int which) {

                    }
                });
                // Returning true consumes the key, so the default back handling does not close the
                // activity while the dialog is shown.
                return true;
            }
        }
        // Non-back keys, and the back key for other types, keep the default behaviour.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is detached from its parent before destroy and the field is set to null
        // afterwards, so nothing touches it after destruction; the null check skips all of this if
        // the view was never bound.
        if (webview != null) {
            webview.removeAllViews();
            ((ViewGroup) webview.getParent()).removeView(webview);
            webview.setTag(null);
            webview.clearHistory();
            webview.destroy();
            webview = null;
        }
    }
}
