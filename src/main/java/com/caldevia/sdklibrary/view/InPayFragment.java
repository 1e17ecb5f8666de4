/*
 * Payment screen: shows the order price from InPayManager's payModel and offers a close button and
 * two pay buttons. Each pay button takes a fixed entry of InPayManager.payItems and saves it under
 * app_pay_info through AndroidUserDefault, where getSelectedPay can read it later. It then asks
 * InPayManager to create an order of that pay type. onCreateView binds the views and sets the
 * price before wiring listeners, since button_action dereferences the bound buttons.
 */
package com.caldevia.sdklibrary.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.caldevia.sdklibrary.Model.InPayItem;
import com.caldevia.sdklibrary.R;
import com.caldevia.sdklibrary.manager.InPayManager;
import com.caldevia.sdklibrary.manager.PluginManager;
import com.caldevia.sdklibrary.utils.AndroidUserDefault;

import java.text.DecimalFormat;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link InPayFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class InPayFragment extends Fragment {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private ImageButton pay_close_button;
    private ImageButton back_button;
    private ListView pay_item_listView;
    public Button wx_pay_btn;
    public Button ali_pay_btn;
    public Button pay_item_button;
    private Button reCharge_button;
    public TextView money;


    public InPayFragment() {
        // Required empty public constructor
    }


    /**
     * Stores both parameters in the arguments bundle under param1 and param2.
     */
    public static InPayFragment newInstance(String param1, String param2) {
        InPayFragment fragment = new InPayFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }

    }
  /**
   * Must run after onCreateView has bound the buttons; calling it earlier dereferences null
   * fields.
   */
  public void button_action(){
        // 关闭事件
        this.pay_close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing goes through the presenting controller rather than this fragment's own
                // manager.
                PluginManager.getInstance().presentController.closeViewController();
            }
        });
        //切换到微信
      this.wx_pay_btn.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              // This button uses index 0 and the other pay button uses index 1, so payItems must
              // hold at least two entries in that order.
              InPayItem item=InPayManager.getInstance().payItems.get(0);
              //本地存储支付方式
              AndroidUserDefault.saveObject(PluginManager.getInstance().activity,"app_pay_info",item);
              InPayManager.getInstance().createOrder(InPayManager.PAYTYPE_WXPAY,1);
          }
      });
        //切换到支付宝
        this.ali_pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                   InPayItem item=InPayManager.getInstance().payItems.get(1);
                   AndroidUserDefault.saveObject(PluginManager.getInstance().activity,"app_pay_info",item);
                   InPayManager.getInstance().createOrder(InPayManager.PAYTYPE_ALIPAY,1);
            }
        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_in_pay, container, false);
        this.pay_close_button = view.findViewById(R.id.pay_close_button);
        this.wx_pay_btn=view.findViewById(R.id.btn_wx_pay);
        this.ali_pay_btn=view.findViewById(R.id.btn_ali_pay);
        this.money=view.findViewById(R.id.pay_money_number_textView);
//        设置订单价格
        float money=(float)(Integer.valueOf(InPayManager.getInstance().payModel.price)*0.01);
        DecimalFormat df  = new DecimalFormat("#0.00");
        String pricestr=df.format(money);
        this.money.setText("￥"+pricestr);
        // 设置按钮事件
        button_action();
        return view;
    }
}
