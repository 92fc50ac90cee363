/*
 * Shows a consulting order's images, led by an add-photo cell when showEdit is true. Images load
 * through ImageLoader from SERVER_URL plus each file's path. Taps on the image view report the raw
 * layout position to the ClickHandler, so in edit mode position 0 is the add cell and position n
 * is images[n - 1]. setImages swaps the list and redraws every row.
 */
package com.galmevex.tta.ash.adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.entities.consulting.ConsultingFile;
import com.galmevex.tta.ash.helpers.ClickHandler;
import com.galmevex.tta.ash.rest.RestfulServiceFactory;

import java.util.ArrayList;
import java.util.List;

public class ConsultingOrderImageListAdapter extends RecyclerView.Adapter<ConsultingOrderImageListAdapter.VH> {

    private List<ConsultingFile> images = null;
    private ClickHandler clickHandler = null;
    private Context context = null;
    private RecyclerView recyclerView;
    private boolean showEdit = false;

    public ConsultingOrderImageListAdapter(Context context, List<ConsultingFile> images,
                                           boolean showEdit, ClickHandler clickHandler) {
        this.context = context;
        this.images = images;
        // A null list becomes empty so that getItemCount and binding have a list to size.
        if (this.images == null) {
            this.images = new ArrayList<>();
        }
        this.clickHandler = clickHandler;
        this.showEdit = showEdit;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context)
                .inflate(R.layout.recyclerview_item_fragment_consulting_order_image, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {

        // In edit mode the first cell is the "add photo" button
        if (showEdit) {
            if (position == 0) {
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_add_photo));
            } else {
                // Shifts by one past the add cell; with showEdit, position 3 shows images[2].
                ConsultingFile img = images.get(position - 1);
                ImageLoader.getInstance().displayImage(RestfulServiceFactory.SERVER_URL + img.getPath(), holder.imageView);
            }
        } else {
            ConsultingFile img = images.get(position);
            ImageLoader.getInstance().displayImage(RestfulServiceFactory.SERVER_URL + img.getPath(), holder.imageView);
        }

    }

    @Override
    public int getItemCount() {
        // Example: three images give 4 rows in edit mode and 3 otherwise.
        return images.size() + (showEdit ? 1 : 0);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Does nothing when no handler was given.
     */
    private void clickAt(int position) {
        if (clickHandler != null) {
            clickHandler.clickAt(position);
        }
    }

    public void setImages(List<ConsultingFile> images) {
        // The list is used as passed; notifyDataSetChanged then rebinds all rows, the add cell
        // included.
        this.images = images;
        notifyDataSetChanged();
    }


    public class VH extends RecyclerView.ViewHolder {

        ImageView imageView;

        public VH(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.recyclerview_item_fragment_consulting_order_imageview);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is not adjusted for the add cell, so the handler has to account
                    // for it.
                    int position = recyclerView.getChildLayoutPosition(itemView);
                    clickAt(position);
                }
            });

        }

    }
}
