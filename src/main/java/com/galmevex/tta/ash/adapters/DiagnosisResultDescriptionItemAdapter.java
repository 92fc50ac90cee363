/*
 * Lists a body type's descriptions in a recycler, with each row showing the category name and the
 * remark. The adapter keeps the recycler it is attached to. A row's click listener uses it to turn
 * the tapped view back into its layout position, which then goes to the click handler.
 */
package com.galmevex.tta.ash.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.entities.diagnosis.TypeDescription;
import com.galmevex.tta.ash.helpers.ClickHandler;

import java.util.List;

/**
 * Descriptions of a body type, each shown under its category name. A tap reports the row's
 * layout position.
 */
public class DiagnosisResultDescriptionItemAdapter extends RecyclerView.Adapter<DiagnosisResultDescriptionItemAdapter.VH> {

    private List<TypeDescription> descriptions = null;
    private ClickHandler clickHandler = null;
    Context context = null;
    /**
     * Set in onAttachedToRecyclerView. Each row's click listener reads it to find where that row
     * is.
     */
    RecyclerView recyclerView;

    public DiagnosisResultDescriptionItemAdapter(Context context, List<TypeDescription> descriptions,
                                                 ClickHandler clickHandler) {
        this.context = context;
        this.descriptions = descriptions;
        this.clickHandler = clickHandler;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context)
                .inflate(R.layout.recyclerview_item_fragment_body_check_result_description, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        TypeDescription description = descriptions.get(position);
        // getCategory() must not be null, because its name is read directly.
        holder.categoryTV.setText(description.getCategory().getName());
        holder.remarkTV.setText(description.getRemark());
    }

    @Override
    public int getItemCount() {
        return descriptions.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    class VH extends RecyclerView.ViewHolder {

        TextView categoryTV;
        TextView remarkTV;

        public VH(View itemView) {
            super(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read from the recycler at tap time, so it matches where the
                    // row sits now even after views are recycled and rebound. It is -1
                    // (NO_POSITION) if the view is not a child of the recycler.
                    int position = recyclerView.getChildLayoutPosition(itemView);
                    // The handler may be null, and then taps do nothing.
                    if (clickHandler != null) {
                        clickHandler.clickAt(position);
                    }
                }
            });

            categoryTV = (TextView) itemView.findViewById(R.id.recyclerview_item_fragment_body_check_result_description_category);
            remarkTV = (TextView) itemView.findViewById(R.id.recyclerview_item_fragment_body_check_result_description_remark);
        }
    }
}
