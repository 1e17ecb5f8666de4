/*
 * Acts as the single full-screen container in which the SDK's agreement, order and payment-method
 * screens are shown as fragments. onCreate registers this instance as PluginManager's
 * presentController, so other screens can close it, and then picks a fragment from the "show_view"
 * extra. Each show method calls presentViewController, which swaps the fragment in place when this
 * activity is on top and otherwise starts a new instance from the host activity with the matching
 * key. onResume reruns InPayManager's order query while its isWXPaying flag is set and an order id
 * is present.
 */
package com.caldevia.sdklibrary.controller;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.caldevia.sdklibrary.R;
import com.caldevia.sdklibrary.manager.InPayManager;
import com.caldevia.sdklibrary.manager.PluginManager;
import com.caldevia.sdklibrary.sdkTools.InTool;
import com.caldevia.sdklibrary.view.InFragmentAgreement;
import com.caldevia.sdklibrary.view.InPayFragment;
import com.caldevia.sdklibrary.view.InPayItemFragment;

import java.util.List;

/**
 * 界面容器页，其他管理界面以fragument展示
 *
 */
public class InPresentController extends AppCompatActivity {
    /**
     * Intent extra key whose value selects the screen; the other three constants are its accepted
     * values.
     */
    public static final String FILENAME_KEY_SHOW_VIEW = "show_view";
    public static final String FILENAME_KEY_SHOW_VIEW_PAY = "show_view_pay";
    public static final String FILENAME_KEY_SHOW_VIEW_PAYMENTS = "show_view_payments";
    public static final String FILENAME_SHOW_AGREEMENT_VIEW = "FragmentAgreement_VIEW";

    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    /**
     * Each fragment is created once per activity instance and reused by repeated show calls.
     */
    private final InFragmentAgreement agreementFragment = new InFragmentAgreement();
    private final InPayFragment payFragment = new InPayFragment();
    private final InPayItemFragment payItemFragment = new InPayItemFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_in_present_controller);

        Intent intent = this.getIntent();
        String showView = intent.getStringExtra(FILENAME_KEY_SHOW_VIEW);

        PluginManager.getInstance().presentController = this;
        // A value other than the three keys shows no fragment and leaves the container empty.
        if (showView.equals(FILENAME_SHOW_AGREEMENT_VIEW)) {
            Log.d("WHLPresentController", "onCreateonCreate");
            showAgreementView();
        } else if (showView.equals(FILENAME_KEY_SHOW_VIEW_PAY)) {
            showPayView();
        } else if (showView.equals(FILENAME_KEY_SHOW_VIEW_PAYMENTS)) {
            showPaymentsView();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides any loading dialog whenever this activity is paused.
        InTool.HiddenLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean isWXPayPull = InPayManager.getInstance().isWXPaying;
        if (isWXPayPull && InPayManager.getInstance().orderId != null) {
            InPayManager.getInstance().searchOrderStatus(InPayManager.getInstance().orderId);
        }
    }

    /**
     * 去掉关闭界面的过渡动画
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }


    //协议页
    public void showAgreementView() {
        presentViewController(agreementFragment, FILENAME_SHOW_AGREEMENT_VIEW, R.layout.fragment_in_agreement);
    }

    //支付方法管理页
    public void showPaymentsView() {
        presentViewController(payItemFragment, FILENAME_KEY_SHOW_VIEW_PAYMENTS, R.layout.fragment_in_pay_item);
    }

    //下单页面
    public void showPayView() {
        presentViewController(payFragment, FILENAME_KEY_SHOW_VIEW_PAY, R.layout.fragment_in_pay);
    }

    //关闭界面
    public void closeViewController() {
        // finish() first sets a zero transition, and the call after it replaces that, so closing
        // through this method plays the enter and exit animations.
        finish();
        overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim);
    }

    //展示界面
    private void presentViewController(Fragment fragment, String showView, int layout) {
        // Compares only the simple class name of the top task's activity, using the host activity
        // as context.
        String topActivity = getTopActivity(PluginManager.getInstance().activity);
        if (topActivity.equals("InPresentController")) {
            fragmentManager = getSupportFragmentManager();
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fl_main_container, fragment);
            transaction.commit();
        } else {
            //跳转需要展示的fragment
            final Activity activity = PluginManager.getInstance().activity;
            Intent intent = new Intent(activity, InPresentController.class);
            Bundle bundle = new Bundle();
            bundle.putString(FILENAME_KEY_SHOW_VIEW, showView);
            intent.putExtras(bundle);
            activity.startActivity(intent);

            // Cancels the opening transition so the new container appears without animation.
            overridePendingTransition(0, 0);
        }
    }

    /**
     * 返回最上层的activity名字
     */
    public static String getTopActivity(Context context) {
        // getRunningTasks(1) returns at most the front task. The class name of its top activity is
        // split on dots and the last part is returned, so a.b.InPresentController gives
        // InPresentController. An empty list returns null.
        ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        if (!runningTaskInfos.isEmpty()) {
            String className = runningTaskInfos.get(0).topActivity.getClassName();
            String[] split = className.split("\\.");
            return split[split.length - 1];
        }
        return null;
    }
}
