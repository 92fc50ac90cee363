/*
 * Shows a list of diagnosis results, each row with the main type name, any alternative type names
 * and the creation time. Taps report the row's layout position to the ClickHandler, found through
 * the RecyclerView stored on attach.
 */
package com.galmevex.tta.ash.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.dtos.DiagnosisResultListDTO;
import com.galmevex.tta.ash.helpers.ClickHandler;

import java.util.List;

public class DiagnosisResultListAdapter extends RecyclerView.Adapter<DiagnosisResultListAdapter.VH> {

    private List<DiagnosisResultListDTO> list = null;
    private ClickHandler clickHandler = null;
    Context context = null;
    RecyclerView recyclerView;

    public DiagnosisResultListAdapter(Context context, List<DiagnosisResultListDTO> list,
                                      ClickHandler clickHandler) {
        this.list = list;
        this.clickHandler = clickHandler;
        this.context = context;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_item_fragment_body_check_result_list, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {

        DiagnosisResultListDTO dto = list.get(position);
        holder.mainTypeTV.setText(dto.getMainTypeName());
        // The alternative types line shows the names with fixed text placed before them, and is
        // cleared when there are none, so a recycled row keeps no earlier result's names.
        if(!TextUtils.isEmpty(dto.getAlternativeTypeNames())){
            holder.alternativeTypesTV.setText("兼有" + dto.getAlternativeTypeNames());
        } else {
            holder.alternativeTypesTV.setText("");
        }
        // The creation time is shown exactly as the DTO supplies it, with no trimming or
        // formatting.
        holder.createdAtTV.setText(dto.getCreatedAt());
    }

    @Override
    public int getItemCount() {
        // The list must be non-null; no empty list is put in its place.
        return list.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The click listener reads this field, so it has to be set before any tap.
        this.recyclerView = recyclerView;
    }

    class VH extends RecyclerView.ViewHolder {

        TextView mainTypeTV;
        TextView alternativeTypesTV;
        TextView createdAtTV;

        public VH(View itemView) {
            super(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looked up at tap time so the position stays correct after rows are recycled;
                    // NO_POSITION (-1) is passed on unchanged.
                    int position = recyclerView.getChildLayoutPosition(itemView);
                    // With no handler, taps are ignored.
                    if (clickHandler != null) {
                        clickHandler.clickAt(position);
                    }
                }
            });

            mainTypeTV = (TextView) itemView.findViewById(R.id.recyclerview_item_fragment_body_check_result_list_main_type);
            alternativeTypesTV = (TextView) itemView.findViewById(R.id.recyclerview_item_fragment_body_check_result_list_alternative_types);
            createdAtTV = (TextView) itemView.findViewById(R.id.recyclerview_item_fragment_body_check_result_list_created_at);

        }
    }
}
