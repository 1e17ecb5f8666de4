/*
 * Shows the user agreement prompt: a text with two tappable titles, plus agree and refuse buttons.
 * onCreateView binds the views before styling the text and wiring the buttons, because both
 * helpers rely on those fields. Tapping a title opens the page for pageType 1 or 2 through
 * InColorClickableSpan. Refusing ends the app process. Agreeing closes the presenting screen,
 * records consent via SPMgr and reports completion through the plugin's event callback.
 */
package com.caldevia.sdklibrary.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.caldevia.sdklibrary.R;
import com.caldevia.sdklibrary.manager.PluginManager;
import com.caldevia.sdklibrary.manager.SPMgr;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link InFragmentAgreement#newInstance} factory method to
 * create an instance of this fragment.
 */
public class InFragmentAgreement extends Fragment {

    private Button button_refuse;
    private Button button_sure;

    private TextView text_agreement;

    public InFragmentAgreement() {
        // Required empty public constructor
    }

    /**
     * Both parameters are ignored, and the fragment gets an empty argument bundle.
     */
    public static InFragmentAgreement newInstance(String param1, String param2) {
        InFragmentAgreement fragment = new InFragmentAgreement();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_in_agreement, container, false);

        this.text_agreement = view.findViewById(R.id.agreement_text);
        this.button_refuse = view.findViewById(R.id.button_refuse);
        this.button_sure = view.findViewById(R.id.button_agree);


        // 设置可点击文字
        setText_agreement();
        // 设置按钮事件
        button_action();

        return view;
    }

    private void button_action(){

        this.button_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity closes this task's activities, and then System.exit(0) terminates
                // the process.
                PluginManager.getInstance().activity.finishAffinity();
                System.exit(0);
            }
        });

        this.button_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Finishes the presenting screen first, then stores consent, then signals
                    // completion to the host callback.
                    PluginManager.getInstance().presentController.finish();
                    SPMgr.getInstance().saveAgreement();
                    PluginManager.getInstance().eventCallback.completeHandle();
            }
        });

    }

    private void setText_agreement() {
        String agreement = "尊敬的用户：\n" +
                "        感谢您使用本游戏,您使用本游戏前应当阅读并同意《用户协议》、《隐私协议》当您点击同意并开始使用产品服务时,即表示您已理解并同意该条款内容,该条款将对您产生法律约束力。如您拒绝,将无法进入游戏。";

        SpannableString spannableString = new SpannableString(agreement);
        InColorClickableSpan icclickableSpan = new InColorClickableSpan(getResources().getColor(R.color.color_00D4BD));
        // The span passes pageType on as the "payType" intent extra, which tells the opened screen
        // which of the two pages to show.
        icclickableSpan.pageType = 1;
        // Offsets are end-exclusive character indices into the literal. The greeting line with its
        // newline takes 7 chars, then come 8 spaces, 9 for the first clause and 14 more, which
        // puts 《用户协议》 at 38–43. After 、, 《隐私协议》 sits at 45–50. Editing the text means recomputing
        // both ranges.
        spannableString.setSpan(icclickableSpan, 38, 44, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        InColorClickableSpan icclickableSpan2 = new InColorClickableSpan(getResources().getColor(R.color.color_00D4BD));
        icclickableSpan2.pageType = 2;
        spannableString.setSpan(icclickableSpan2, 45, 51, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        this.text_agreement.setText(spannableString);
        // White replaces the default highlight that is drawn behind a span while it is pressed.
        this.text_agreement.setHighlightColor(Color.WHITE);
        // 设置点击事件不生效的时候 调用
        this.text_agreement.setMovementMethod(LinkMovementMethod.getInstance());

    }
}
