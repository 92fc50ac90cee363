/*
 * Shows consulting orders, each row with a status label, the order id after a fixed prefix, the
 * creation time and a status icon. The order's status code drives both the label, taken from a
 * fixed four-entry array, and the icon, found by building a drawable resource name from the same
 * code. Row taps are resolved into layout positions by the RecyclerView recorded on attach. They
 * are then forwarded to the shared ClickHandler when one is present.
 */
package com.galmevex.tta.ash.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.dtos.ConsultingOrderDTO;
import com.galmevex.tta.ash.helpers.ClickHandler;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.VH> {

    private RecyclerView recyclerView=null;
    private List<ConsultingOrderDTO> orders=null;
    private ClickHandler clickHandler=null;
    private Context context=null;
    /**
     * Indexed by the order's status, so the status must lie in 0 to 3; any other value makes
     * onBindViewHolder throw ArrayIndexOutOfBoundsException.
     */
    private String[] statusTextArray=new String[]{"草稿","审核中","进行中","已关闭"};


    public OrderListAdapter(Context context, List<ConsultingOrderDTO> orders, ClickHandler clickHandler) {
        this.context=context;
        this.orders=orders;
        this.clickHandler=clickHandler;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v=LayoutInflater.from(context).inflate(R.layout.recyclerview_item_fragment_consulting_order_list,parent,false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        ConsultingOrderDTO order=orders.get(position);
        holder.statusTV.setText(statusTextArray[order.getStatus()]);
        // The id is appended to a fixed label prefix.
        holder.idTV.setText("咨询ID:"+order.getId());
        holder.dateTV.setText(order.getCreateTime());
        //设置图片,使用getidentifier，根据文件名来获取
        Resources r=context.getResources();
        // The resource is looked up by name, so status 2 becomes the drawable name
        // icon_order_state_2 in the app package, and each status code needs a drawable with that
        // name.
        holder.statusIV.setImageBitmap(BitmapFactory.decodeResource(r,r.getIdentifier("icon_order_state_" + order.getStatus(), "drawable", "com.galmevex.tta.ash")));
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView=recyclerView;
    }

    public class VH extends RecyclerView.ViewHolder{

        TextView statusTV=null;
        TextView idTV=null;
        TextView dateTV=null;
        ImageView statusIV=null;
        ImageView noticeIV=null;

        public VH(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resolved at tap time, so the index matches the orders list even after rows
                    // shift.
                    int position=recyclerView.getChildLayoutPosition(itemView);
                    clickAt(position);
                }
            });
            statusTV=(TextView)itemView.findViewById(R.id.recyclerview_item_fragment_order_list_status);
            idTV=(TextView)itemView.findViewById(R.id.recyclerview_item_fragment_order_list_id);
            dateTV=(TextView)itemView.findViewById(R.id.recyclerview_item_fragment_order_list_date);
            statusIV=(ImageView)itemView.findViewById(R.id.recyclerview_item_fragment_order_list_iv);
            noticeIV=(ImageView)itemView.findViewById(R.id.recyclerview_item_fragment_order_list_notice_iv);
        }
    }

    /**
     * With no handler the tap is dropped.
     */
    private void clickAt(int position){
        if(clickHandler!=null){
            clickHandler.clickAt(position);
        }
    }

}
