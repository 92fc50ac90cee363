/*
 * Lists favourite Recipe entries by title, in the shared favourites row layout with a title and a
 * delete icon. A tap on the title reaches ClickHandler.clickAt via clickAt, and a tap on the
 * delete icon reaches ClickHandler.deleteAt. Both first resolve the row's layout position from the
 * RecyclerView recorded in onAttachedToRecyclerView and skip the call when no handler exists. The
 * adapter reads the caller's list in place, so after a delete the caller must update that list and
 * notify the adapter before the row disappears.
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
import com.galmevex.tta.ash.entities.Recipe;

import java.util.List;

/**
 * 收藏夹中的食疗方，recycler view adapter
 */

public class FavRecipeListAdapter extends RecyclerView.Adapter<FavRecipeListAdapter.VH> {

    private RecyclerView recyclerView=null;
    private Context context=null;
    private List<Recipe> recipes=null;
    private ClickHandler clickHandler=null;

    public FavRecipeListAdapter(Context context, List<Recipe> recipes, ClickHandler clickHandler) {
        this.context=context;
        this.recipes=recipes;
        this.clickHandler=clickHandler;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout and view ids as the favourite acupoint list.
        View v= LayoutInflater.from(context).inflate(R.layout.recyclerview_item_fragment_fav_list,parent,false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        Recipe r=recipes.get(position);
        holder.titleTV.setText(r.getTitle());
    }

    @Override
    public int getItemCount() {
        return recipes.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView=recyclerView;
    }

    /**
     * Callbacks receive layout positions that index the recipes list directly.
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
            // Bound to the title instead of the whole row, so plain taps and delete taps stay
            // apart.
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
                    // The position is resolved at tap time rather than captured at bind time, so
                    // the index stays right after rows above it are added or removed.
                    int delAt=recyclerView.getChildLayoutPosition(itemView);
                    if(clickHandler!=null){
                        clickHandler.deleteAt(delAt);
                    }
                }
            });
        }
    }

    private void clickAt(int position){
        if(clickHandler!=null){
            clickHandler.clickAt(position);
        }
    }
}
