/*
 * Shows category names in a recycler, one name in each row's title view. The adapter keeps the
 * recycler it is attached to. Each row's click listener asks that recycler for the row's layout
 * position and passes it to clickAt, which forwards it to the handler when one was given. The list
 * is held as passed, so a reported position indexes the caller's list directly.
 */
package com.galmevex.tta.ash.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.entities.Category;
import com.galmevex.tta.ash.helpers.ClickHandler;

import java.util.List;

/**
 * Sub-categories of one category, one name per row. A tap reports the row's layout position.
 */
public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.VH> {
    private Context context=null;
    /**
     * Set in onAttachedToRecyclerView. The click listeners use it to look up the tapped row's
     * position.
     */
    private RecyclerView recyclerView=null;
    private List<Category> categories=null;
    private ClickHandler clickHandler=null;

    public SubCategoryAdapter(Context context, List<Category> categories, ClickHandler clickHandler) {
        this.context=context;
        this.categories=categories;
        this.clickHandler=clickHandler;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the recipe list row layout; only its title view is filled.
        View v= LayoutInflater.from(context).inflate(R.layout.recyclerview_item_fragment_recipe_list,parent,false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.nameTV.setText(categories.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView=recyclerView;
    }

    public class VH extends RecyclerView.ViewHolder{

        TextView nameTV=null;

        public VH(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time, so it matches the row's current place. It is -1 if the
                    // view is not a child of the recycler.
                    int position=recyclerView.getChildLayoutPosition(itemView);
                    clickAt(position);
                }
            });
            nameTV=(TextView)itemView.findViewById(R.id.recyclerview_item_fragment_recipe_list_title);
        }
    }

    /**
     * Does nothing when the adapter was built with a null handler.
     */
    private void clickAt(int position){
        if(clickHandler!=null){
            clickHandler.clickAt(position);
        }
    }
}
