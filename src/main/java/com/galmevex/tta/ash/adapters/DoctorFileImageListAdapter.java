/*
 * Shows a doctor's files as an image list. Each image is loaded from SERVER_URL plus the file's
 * path through ImageLoader, and rows reuse the consulting order image layout. There is no add
 * cell, so a tap's layout position is the index into images and goes straight to the ClickHandler.
 */
package com.galmevex.tta.ash.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.entities.DoctorFile;
import com.galmevex.tta.ash.helpers.ClickHandler;
import com.galmevex.tta.ash.rest.RestfulServiceFactory;

import java.util.ArrayList;
import java.util.List;

public class DoctorFileImageListAdapter extends RecyclerView.Adapter<DoctorFileImageListAdapter.VH> {

    private List<DoctorFile> images = null;
    private ClickHandler clickHandler = null;
    private Context context = null;
    private RecyclerView recyclerView;

    public DoctorFileImageListAdapter(Context context, List<DoctorFile> images,
                                      ClickHandler clickHandler) {
        this.context = context;
        this.images = images;
        // A null list becomes empty so that getItemCount returns 0 rather than failing.
        if (this.images == null) {
            this.images = new ArrayList<>();
        }
        this.clickHandler = clickHandler;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context)
                .inflate(R.layout.recyclerview_item_fragment_consulting_order_image, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {

        DoctorFile img = images.get(position);
        // ImageLoader fills the view asynchronously; the path must be relative to SERVER_URL.
        ImageLoader.getInstance().displayImage(RestfulServiceFactory.SERVER_URL + img.getPath(), holder.imageView);


    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    private void clickAt(int position) {
        if (clickHandler != null) {
            clickHandler.clickAt(position);
        }
    }

    public class VH extends RecyclerView.ViewHolder {

        ImageView imageView;

        public VH(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.recyclerview_item_fragment_consulting_order_imageview);
            // The listener is on the image view rather than the whole row, so only taps on the
            // image count; the position comes from the RecyclerView saved on attach.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = recyclerView.getChildLayoutPosition(itemView);
                    clickAt(position);
                }
            });

        }

    }
}
