/*
 * Lists favourite Acupoint entries by name, using the shared favourites row layout that holds a
 * title and a delete icon. Each row wires two separate tap targets: the title goes through clickAt
 * to ClickHandler.clickAt, and the delete icon goes straight to ClickHandler.deleteAt. Both
 * resolve the row's position through the RecyclerView stored in onAttachedToRecyclerView. The
 * adapter itself never changes the list; it only reports positions.
 */
package com.galmevex.tta.ash.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.entities.Acupoint;

import java.util.List;

public class FavAcupointListAdapter extends RecyclerView.Adapter<FavAcupointListAdapter.VH> {

    private RecyclerView recyclerView=null;
    private Context context=null;
    private List<Acupoint> points=null;
    private ClickHandler clickHandler=null;

    public FavAcupointListAdapter(Context context, List<Acupoint> points, ClickHandler clickHandler) {
        this.context=context;
        this.points=points;
        this.clickHandler=clickHandler;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(context).inflate(R.layout.recyclerview_item_fragment_fav_list,parent,false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        Acupoint point=points.get(position);
        holder.titleTV.setText(point.getName());
    }

    @Override
    public int getItemCount() {
        return points.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView=recyclerView;
    }

    /**
     * Row callbacks; both receive layout positions, which index the points list directly.
     */
    public interface ClickHandler{
        void clickAt(int position);
        void deleteAt(int position);
    }

    public class VH extends RecyclerView.ViewHolder{

        TextView titleTV=null;
        ImageView delIV=null;

        public VH(View itemView) {
            super(itemView);
            titleTV=(TextView)itemView.findViewById(R.id.recyclerview_item_fragment_fav_list_title);
            // Taps are bound to the title rather than the whole row, so they stay separate from
            // the delete icon's taps.
            titleTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position=recyclerView.getChildLayoutPosition(itemView);
                    clickAt(position);
                }
            });
            delIV=(ImageView)itemView.findViewById(R.id.recyclerview_item_fragment_fav_delete_button);
            delIV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This path calls the handler directly, so it assumes a non-null ClickHandler
                    // was passed to the constructor.
                    int delAt=recyclerView.getChildLayoutPosition(itemView);
                    clickHandler.deleteAt(delAt);
                }
            });
        }
    }

    /**
     * Skips the callback when no handler was given.
     */
    private void clickAt(int position){
        if(clickHandler!=null){
            clickHandler.clickAt(position);
        }
    }
}
