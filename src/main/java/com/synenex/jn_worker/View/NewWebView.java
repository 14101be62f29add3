/*
 * Installs its own WebViewClient in every constructor, so a later setWebViewClient call replaces
 * it and stops the callbacks. mainFrameFailed links the three client methods: onPageStarted clears
 * it, a main-frame error sets it, and onPageFinished reports success only when it stayed clear.
 * Errors on sub-resources such as images still reach onError but do not block onSuccess.
 */
package com.synenex.jn_worker.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView that keeps links inside itself and reports each page load to an
 * OnWebViewCallBackImpl: onSuccess when a page finished without a main-frame error, onError for
 * every failed request.
 */
public class NewWebView extends WebView {
    private OnWebViewCallBackImpl callBack;
    /**
     * Tracks one page load at a time. onPageFinished can still run after a main-frame error, which
     * is why it checks this flag.
     */
    private boolean mainFrameFailed;

    public NewWebView(Context context) {
        super(context);
        init();
    }

    public NewWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NewWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mainFrameFailed = false;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (callBack != null && !mainFrameFailed) {
                    callBack.onSuccess(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    mainFrameFailed = true;
                }
                if (callBack != null) {
                    callBack.onError(view, request, error);
                }
            }
        });
    }

    public void setOnWebViewCallBack(OnWebViewCallBackImpl callBack) {
        this.callBack = callBack;
    }

    public interface OnWebViewCallBackImpl {
        void onSuccess(WebView view, String url);

        void onError(WebView view, WebResourceRequest request, WebResourceError error);
    }
}
