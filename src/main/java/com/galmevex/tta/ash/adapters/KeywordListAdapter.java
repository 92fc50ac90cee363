/*
 * Shows search keywords (SearchKey values) as a plain list of titles, using the recipe-list row
 * layout and its title view id. A tap on any row is converted to a layout position through the
 * RecyclerView saved on attach. That position goes to the shared ClickHandler if one was supplied.
 */
package com.galmevex.tta.ash.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.entities.SearchKey;
import com.galmevex.tta.ash.helpers.ClickHandler;

import java.util.List;

public class KeywordListAdapter extends RecyclerView.Adapter<KeywordListAdapter.VH> {
    private Context context=null;
    private RecyclerView recyclerView =null;
    private List<SearchKey> keywords=null;
    private ClickHandler clickHandler=null;

    public KeywordListAdapter(Context context, List<SearchKey> keywords,ClickHandler clickHandler) {
        this.context=context;
        this.keywords=keywords;
        this.clickHandler=clickHandler;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the recipe list row, so the title id looked up in VH must exist in that layout.
        View v= LayoutInflater.from(context).inflate(R.layout.recyclerview_item_fragment_recipe_list,parent,false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        SearchKey key = keywords.get(position);
        // The key text is the only thing shown per row.
        holder.titleTV.setText(key.getKey());
    }

    @Override
    public int getItemCount() {
        return keywords.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public class VH extends RecyclerView.ViewHolder{

        TextView titleTV=null;

        public VH(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the index into keywords, since this list has no header
                    // offset.
                    int position= recyclerView.getChildLayoutPosition(itemView);
                    clickAt(position);
                }
            });
            titleTV=(TextView)itemView.findViewById(R.id.recyclerview_item_fragment_recipe_list_title);
        }
    }

    /**
     * Does nothing when no handler was given.
     */
    private void clickAt(int position){
        if(clickHandler !=null){
            clickHandler.clickAt(position);
        }
    }
}
