/*
 * Shows one of two fixed text documents, the user agreement or the privacy policy, in a portrait
 * full-screen WebView with JavaScript on and caching off. The document and its title are chosen by
 * the "payType" int extra, and the back button closes the screen.
 */
package com.caldevia.sdklibrary.controller;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.caldevia.sdklibrary.R;

/**
 * 加载网页
 *
 */
public class InWebController extends AppCompatActivity {

    WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_in_web_controller);
        webView = findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings(); //获取WebView的所有配置信息
        webSettings.setJavaScriptEnabled(true);//js交互
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webSettings.setDomStorageEnabled(false);//关闭DomStorage
        Intent intent = getIntent();
        // A missing extra defaults to 0. Any value other than 1 or 2 leaves url null and the title
        // at its layout text.
        int pageType = intent.getIntExtra("payType",0);
        String url = null;

        if (pageType == 1) {
            TextView textView = findViewById(R.id.web_title);
            textView.setText("用户协议");
            url = "https://docs.example/txt/user-agreement.txt";
        }else if (pageType == 2) {
            TextView textView = findViewById(R.id.web_title);
            textView.setText("隐私协议");
            url = "https://docs.example/txt/privacy-policy.txt";
        }
        webView.loadUrl(url);

        // The back button only finishes this activity and does not step back through the WebView's
        // own history.
        findViewById(R.id.web_top_back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
