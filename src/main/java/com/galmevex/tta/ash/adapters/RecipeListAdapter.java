/*
 * Shows recipes in a recycler, each row with its title and, when the recipe has one, a thumbnail
 * loaded from the server by the shared image loader. The adapter records the recycler it is
 * attached to. A row's click listener asks that recycler for the row's layout position and passes
 * it to clickAt, which forwards it to the handler if one was given.
 */
package com.galmevex.tta.ash.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.entities.Recipe;
import com.galmevex.tta.ash.helpers.ClickHandler;
import com.galmevex.tta.ash.rest.RestfulServiceFactory;

import java.util.List;

/**
 * Recipes of one category, each with its thumbnail and title. A tap reports the row's layout position.
 */
public class RecipeListAdapter extends RecyclerView.Adapter<RecipeListAdapter.VH> {
    private Context context=null;
    private RecyclerView recyclerView=null;
    private List<Recipe> recipes=null;
    private ClickHandler clickHandler=null;

    public RecipeListAdapter(Context context, List<Recipe> recipes, ClickHandler clickHandler) {
        this.context=context;
        this.recipes=recipes;
        this.clickHandler=clickHandler;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(context).inflate(R.layout.recyclerview_item_fragment_recipe_list,parent,false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        Recipe r=recipes.get(position);
        holder.titleTV.setText(r.getTitle());
        // Thumbnails are paths relative to the server, so one is loaded only when the path is
        // non-empty. The path p is joined as SERVER_URL + p.
        if (!TextUtils.isEmpty(r.getThumbnail())) {
            // displayImage needs the image loader to be initialised first, which
            // AshApplication.onCreate does when the app starts.
            ImageLoader.getInstance().displayImage(RestfulServiceFactory.SERVER_URL + r.getThumbnail(), holder.thumbnailIV);
        }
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

    public class VH extends RecyclerView.ViewHolder{

        ImageView thumbnailIV=null;
        TextView titleTV=null;

        public VH(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taken from the recycler when the tap happens rather than captured at bind
                    // time, so it indexes the recipes list as currently laid out.
                    int position=recyclerView.getChildLayoutPosition(itemView);
                    clickAt(position);
                }
            });
            thumbnailIV=(ImageView)itemView.findViewById(R.id.recyclerview_item_fragment_recipe_list_image);
            titleTV=(TextView)itemView.findViewById(R.id.recyclerview_item_fragment_recipe_list_title);
        }
    }

    /**
     * Forwards the position only when a handler was supplied; otherwise the tap is ignored.
     */
    private void clickAt(int position){
        if(clickHandler!=null){
            clickHandler.clickAt(position);
        }
    }
}
