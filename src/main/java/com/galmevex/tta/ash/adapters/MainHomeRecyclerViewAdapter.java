/*
 * Builds the home screen list: position 0 is a header with five shortcut areas, and the rows after
 * it show at most the first 15 recipes, each with a title and an optional thumbnail.
 * getItemViewType picks header or item by position, and onCreateViewHolder inflates the matching
 * layout. onBindViewHolder fills only item rows, shifting the position down by one to index the
 * recipe list. Header taps call a separate HomeClickHandler method for each area. Item taps
 * resolve a layout position through the RecyclerView saved on attach and go through clickAt, which
 * also removes the header offset before calling the handler.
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
import com.galmevex.tta.ash.helpers.HomeClickHandler;
import com.galmevex.tta.ash.rest.RestfulServiceFactory;

import java.util.List;

/**
 * 首页用的recycler view
 */

public class MainHomeRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder; they only
     * need to differ from each other.
     */
    int TYPE_HEADER=0;
    int TYPE_ITEM=1;

    private List<Recipe> typicalRecipes=null;
    private Context context=null;
    RecyclerView recyclerView=null;
    HomeClickHandler clickHandler=null;


    public MainHomeRecyclerViewAdapter(List<Recipe>recipes, Context context, HomeClickHandler clickHandler) {
        this.typicalRecipes=recipes;
        this.context=context;
        this.clickHandler=clickHandler;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row is the header, and it is there even when the recipe list is empty.
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType==TYPE_ITEM){
            View v= LayoutInflater.from(context).inflate(R.layout.recyclerview_item_fragment_main_recipe_icon_list,parent,false);
            return new ItemVH(v);
        }else {
            View v= LayoutInflater.from(context).inflate(R.layout.fragment_home_header,parent,false);
            return new HeaderVH(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows need no binding, because their listeners are set once in HeaderVH.
        if(getItemViewType(position)==TYPE_ITEM){
            // Row 1 shows recipe 0, row 2 shows recipe 1, and so on.
            Recipe r=typicalRecipes.get(position-1);
            ItemVH itemHolder=(ItemVH)holder;
            //塞入数据
            itemHolder.tvRecipe.setText(r.getTitle());
            // An empty or null thumbnail path skips the load instead of requesting the bare server
            // URL.
            if (!TextUtils.isEmpty(r.getThumbnail())) {
                ImageLoader.getInstance().displayImage(RestfulServiceFactory.SERVER_URL + r.getThumbnail(), itemHolder.ivIcon);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One header plus up to 15 recipes: 20 recipes give 16 rows, 3 give 4, and an empty list
        // still gives 1 row for the header.
        return Math.min(typicalRecipes.size(),15)+1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView=recyclerView;
    }

    /**
     * Converts a layout position to a recipe index, so a tap on row 3 reports 2 to the handler.
     */
    private void clickAt(int position){
        if(clickHandler!=null){
            clickHandler.clickAt(position-1);
        }
    }

    /**
     * 主页recyclerView的头部
     */
    public class HeaderVH extends RecyclerView.ViewHolder{
        View bodyToRecipe=null;//人体部位——>食疗方
        View deptToRecipe=null;//科室分类——>食疗方
        View acupointView=null;//穴位分类
        View courseView=null;//五色养生法
        View searchView=null;//模糊搜索

        public HeaderVH(View view) {
            super(view);
            bodyToRecipe=view.findViewById(R.id.fragment_home_header_body_container);
            deptToRecipe=view.findViewById(R.id.fragment_home_header_dept_container);
            acupointView=view.findViewById(R.id.fragment_home_header_acupoint_container);
            courseView=view.findViewById(R.id.fragment_home_header_course_container);
            searchView=view.findViewById(R.id.fragment_home_header_search_container);
            // Header listeners call the handler directly, so they need a non-null
            // HomeClickHandler.
            bodyToRecipe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickHandler.toRecipeFromBody();
                }
            });
            deptToRecipe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickHandler.toRecipeFromDept();
                }
            });
            acupointView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickHandler.toAcupoints();
                }
            });
            courseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickHandler.toCourses();
                }
            });
            searchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickHandler.clickOnSearch();
                }
            });
        }
    }

    /**
     * 主页recyclerview的普通条目
     */
    public class ItemVH extends RecyclerView.ViewHolder{

        ImageView ivIcon;
        TextView tvRecipe;

        public ItemVH(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ItemVH only sits at positions 1 and up, so while the view is a child the
                    // value passed to clickAt is at least 1.
                    int position=recyclerView.getChildLayoutPosition(itemView);
                    clickAt(position);
                }
            });
            this.ivIcon=(ImageView)itemView.findViewById(R.id.recyclerview_item_fragment_main_recipe_image_view);
            this.tvRecipe=(TextView)itemView.findViewById(R.id.recyclerview_item_fragment_main_recipe_text_view);

        }
    }
}
