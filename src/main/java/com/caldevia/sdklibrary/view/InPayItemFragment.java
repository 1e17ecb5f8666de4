/*
 * Pay method picker: lists InPayManager.payItems through InPayItemAdapter and returns to the pay
 * view on back or after a choice. A tap saves the chosen item under app_pay_info, has InPayManager
 * update the selection flags, refreshes the list and then shows the pay view again. The adapter
 * holds the same list object as InPayManager, so positions in the click handler match the rows
 * shown.
 */
package com.caldevia.sdklibrary.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.caldevia.sdklibrary.Model.InPayItem;
import com.caldevia.sdklibrary.R;
import com.caldevia.sdklibrary.manager.InPayManager;
import com.caldevia.sdklibrary.manager.PluginManager;
import com.caldevia.sdklibrary.utils.AndroidUserDefault;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link InPayItemFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class InPayItemFragment extends Fragment {

    private ImageButton back_button;
    ArrayList<InPayItem>list=null;
    private ListView pay_item_listView;
    InPayItemAdapter adapter=null;
    public InPayItemFragment() {
        // Required empty public constructor
    }


    /**
     * Parameters are ignored, and only an empty bundle is set.
     */
    public static InPayItemFragment newInstance(String param1, String param2) {
        InPayItemFragment fragment = new InPayItemFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View payItemView = inflater.inflate(R.layout.fragment_in_pay_item, container, false);
        this.pay_item_listView = payItemView.findViewById(R.id.pay_item_listView);
        this.back_button = payItemView.findViewById(R.id.pay_item_close_button);
        list=InPayManager.getInstance().payItems;
        // The adapter receives InPayManager's list object itself, so selection changes made
        // through the manager are what it draws.
        adapter=new InPayItemAdapter(PluginManager.getInstance().activity,list);
        pay_item_listView.setAdapter(adapter);
        button_action();
        return payItemView;
    }

    private void button_action(){
        // 返回事件
        this.back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back returns to the pay view without changing the saved choice.
                PluginManager.getInstance().presentController.showPayView();
            }
        });
        // 设置列表监听
        this.pay_item_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes payItems directly because the adapter shows that same list in
                // order. The item is saved under the key that getSelectedPay reads.
                InPayItem item=InPayManager.getInstance().payItems.get(position);
                //本地存储支付方式
                AndroidUserDefault.saveObject(PluginManager.getInstance().activity,"app_pay_info",item);
                //处理列表选中状态
                InPayManager.getInstance().updateSelectedStatus();
                // Redraws the rows so each highlight follows the isSelected values that were just
                // updated.
                adapter.notifyDataSetChanged();
                PluginManager.getInstance().presentController.showPayView();
            }
        });
    }
}
