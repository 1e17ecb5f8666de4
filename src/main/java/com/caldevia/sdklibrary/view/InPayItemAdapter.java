/*
 * List adapter that renders pay options. Each row shows the item's name and an icon looked up by
 * name among the mipmap resources. It also shows a selected or normal background and a check
 * image, driven by isSelected. The adapter keeps the list reference it is given, so changes to
 * that list appear after notifyDataSetChanged. Rows are recycled through a ViewHolder stored in
 * the view tag.
 */
package com.caldevia.sdklibrary.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldevia.sdklibrary.Model.InPayItem;
import com.caldevia.sdklibrary.R;
import com.caldevia.sdklibrary.manager.PluginManager;

import java.util.ArrayList;
import java.util.HashSet;

public class InPayItemAdapter extends BaseAdapter {
    private  LayoutInflater layoutInflater=null;
    private Context context;
    private ArrayList<InPayItem> list;
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id changes whenever items shift in the list.
        return position;
    }

    public static final String[] mapKey = new String[] {"image", "text_file_info", "file_info","image_select"};

    private HashSet<InPayItem> selectFileSet = null;
    private InPayItem currentFi = null;

    public InPayItemAdapter(Context context, ArrayList<InPayItem> list) {

        this.context = context;
        this.list = list;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;

        // A new row is inflated and its child views are looked up once. Recycled rows reuse the
        // holder kept in their tag.
        if (view == null) {
            view =  layoutInflater.inflate(R.layout.fragment_in_list_item,null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        else {
            holder =(ViewHolder)view.getTag();
        }
        InPayItem item = list.get(position);
        // Both branches set visibility and background, since a recycled row may still show the
        // previous item's state.
        if(item.isSelected) {
            holder.selected_img.setVisibility(View.VISIBLE);
            holder.content_layout.setBackgroundResource(R.drawable .in_pay_item_selected);
        }
        else {
            holder.selected_img.setVisibility(View.INVISIBLE);
            holder.content_layout.setBackgroundResource(R.drawable.in_pay_item_normal);
        }
        holder.tx.setText(item.name);
        holder.imgView.setImageResource(getResource(item.icon));

        return view;
    }

    /**
     * Resolves the drawable id by name under the mipmap type in the presenting controller's
     * package. getIdentifier returns 0 when no such resource exists.
     */
    public int getResource(String actName){
        Context context=PluginManager.getInstance().presentController;
        return PluginManager.getInstance().presentController.getResources().getIdentifier(actName, "mipmap", context.getPackageName());
    }

    class ViewHolder {
        public RelativeLayout content_layout;
        public ImageView imgView = null;
        public TextView tx = null;
        public ImageView selected_img;
        public ViewHolder() {}
        /**
         * Looks up the four row views once per inflated row, so getView does not repeat
         * findViewById.
         */
        public ViewHolder(View view){
            this.tx = view.findViewById(R.id.pay_in_item_name);
            this.imgView = view.findViewById(R.id.pay_item_icon);
            this.content_layout = view.findViewById(R.id.pay_item_content);
            this.selected_img = view.findViewById(R.id.pay_item_selected_img);
        }
    }

    public InPayItem getCurrentFi() {
        return currentFi;
    }

}
