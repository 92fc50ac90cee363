/*
 * Turns each cure into a single block of text in a recycler list. onBindViewHolder starts from the
 * cure's day and appends one line per treatment, and the holder writes the result into the title
 * view of the row layout. The list passed in is held by reference, not copied.
 */
package com.galmevex.tta.ash.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.entities.Cure;
import com.galmevex.tta.ash.entities.Treatment;

import java.util.List;

/**
 * The cures of a recipe, one row each: its day, then one line per treatment.
 */
public class CureListAdapter extends RecyclerView.Adapter<CureListAdapter.VH> {
    private Context context=null;
    private List<Cure> cures=null;

    public CureListAdapter(Context context, List<Cure> cures) {
        this.context=context;
        this.cures=cures;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the recipe list row layout; only its title view is filled.
        View v= LayoutInflater.from(context).inflate(R.layout.recyclerview_item_fragment_recipe_list,parent,false);
        return new VH(v);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        Cure c=cures.get(position);
        // Example: a cure with two treatments gives three lines. The day comes first, then one
        // line for each treatment.
        StringBuilder sb=new StringBuilder(c.getDay());
        for (Treatment t : c.getTreatments()) {
            // Each treatment adds a newline and then four values separated by single spaces:
            // acupoint name, temp, time, remark. StringBuilder appends a null object value as the
            // text "null".
            sb.append('\n').append(t.getAcupointName()).append(' ').append(t.getTemp())
                    .append(' ').append(t.getTime()).append(' ').append(t.getRemark());
        }
        // setText accepts the builder as a CharSequence, so no toString call is needed.
        holder.textTV.setText(sb);
    }

    @Override
    public int getItemCount() {
        return cures.size();
    }

    public class VH extends RecyclerView.ViewHolder{

        TextView textTV=null;

        public VH(View itemView) {
            super(itemView);
            textTV=(TextView)itemView.findViewById(R.id.recyclerview_item_fragment_recipe_list_title);
        }
    }
}
