/*
 * Shows categories as rows with a name and an icon, where the icon is a drawable found by the
 * category's picName at bind time. Taps go through the private clickAt, which forwards the row's
 * layout position to the ClickHandler if one is set. The RecyclerView stored on attach supplies
 * that position.
 */
package com.galmevex.tta.ash.adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.entities.Category;
import com.galmevex.tta.ash.helpers.ClickHandler;

import java.util.List;

public class CategoryWithIconAdapter extends RecyclerView.Adapter<CategoryWithIconAdapter.VH> {

    private List<Category> categories = null;
    private ClickHandler clickHandler = null;
    private Context context = null;
    private RecyclerView recyclerView;

    public CategoryWithIconAdapter(Context context, List<Category> categories,
                                   ClickHandler clickHandler) {
        this.context = context;
        this.categories = categories;
        this.clickHandler = clickHandler;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's.
        return new VH(LayoutInflater.from(context)
                .inflate(R.layout.recyclerview_item_fragment_category_with_icon, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        Category c = categories.get(position);
        holder.nameTV.setText(c.getName());

        // picName is looked up as a drawable name inside the package "com.galmevex.tta.ash", and the
        // bitmap is decoded again on every bind. Renaming a drawable or the package breaks this
        // lookup.
        holder.iconIV.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),
                context.getResources().getIdentifier(c.getPicName(), "drawable", "com.galmevex.tta.ash")));
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; no empty list is put in its place.
        return categories.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Keeps the null check in one place so the listener can call it whether or not a handler was
     * given.
     */
    private void clickAt(int position) {
        if (clickHandler != null) {
            clickHandler.clickAt(position);
        }
    }

    public class VH extends RecyclerView.ViewHolder {

        private TextView nameTV;
        private ImageView iconIV;

        public VH(View itemView) {
            super(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the RecyclerView saved in onAttachedToRecyclerView. The position is the
                    // row's position when tapped, or NO_POSITION (-1) if it has none.
                    int position = recyclerView.getChildLayoutPosition(itemView);
                    clickAt(position);
                }
            });

            nameTV = (TextView) itemView.findViewById(R.id.recyclerview_item_fragment_category_text);
            iconIV = (ImageView) itemView.findViewById(R.id.recyclerview_item_fragment_category_icon);
        }

    }
}
