/*
 * Full-screen, untitled dialog fragment with a transparent background that shows a loading
 * message; InTool keeps one shared instance. The setters only change fields that are read in
 * onCreateView, so their values take effect the next time the dialog is shown.
 */
package com.caldevia.sdklibrary.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.caldevia.sdklibrary.R;

/**
 * 全局加载动画
 */
public class InLoading extends DialogFragment {

    private boolean onTouchOutside = false;

    /**
     * Returns this so calls can be chained. The default is false, so taps outside do not dismiss
     * the dialog.
     */
    public InLoading setOnTouchOutside(boolean onTouchOutside) {
        this.onTouchOutside = onTouchOutside;
        return this;
    }

    private String hintMsg = "正在加载";
    /**
     * msg must be non-null. An empty string leaves the previous message in place.
     */
    public InLoading setHintMsg(String msg){
        if(!msg.isEmpty()) {
            this.hintMsg = msg;
        }
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_in_loading, container);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN
        );
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().setCanceledOnTouchOutside(onTouchOutside);

        // 设置消息
        ((TextView)rootView.findViewById(R.id.loading_text)).setText(hintMsg);

        return rootView;
    }
}
