package com.caldevia.sdklibrary.view;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.caldevia.sdklibrary.controller.InWebController;
import com.caldevia.sdklibrary.manager.PluginManager;

/**
 * 可点击字体
 */
public class InColorClickableSpan extends ClickableSpan {

    public InColorClickableSpan(int textColor) {
        this.textColor = textColor;
    }

    private int textColor;

    // 记录页面, 1 - 用户协议, 2 - 隐私协议
    public int pageType = 0;

    /**
     * Opens InWebController from presentController and passes pageType under the extra key
     * "payType". pageType is 0 unless the caller sets it.
     */
    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(PluginManager.getInstance().presentController, InWebController.class);
        intent.putExtra("payType",pageType);
        PluginManager.getInstance().presentController.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // 设置颜色
        ds.setColor(textColor);
        // 去掉下划线
        ds.setUnderlineText(false);
    }

}
