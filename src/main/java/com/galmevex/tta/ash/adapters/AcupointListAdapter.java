/*
 * Shows acupoints in a sectioned list with one section per network. The constructor groups the
 * flat point list into PointHolderDTO sections, and the section and item callbacks read those
 * sections by index. Header rows show a section's category and network name, and item rows show a
 * point's name. Each bound row stores its DTO or point as the tag of a text view, and the click
 * listener set up when the holder is built reads that tag back to call PointClickHandler or
 * NetworkClickHandler. Grouping runs only in the constructor, so later changes to the passed list
 * do not reach the sections.
 */
package com.galmevex.tta.ash.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.dtos.PointHolderDTO;
import com.galmevex.tta.ash.entities.Acupoint;

import java.util.ArrayList;
import java.util.List;

public class AcupointListAdapter
        extends SectionedRecyclerViewAdapter<AcupointListAdapter.PointHeaderVH,
        AcupointListAdapter.PointVH, AcupointListAdapter.PointFooterVH> {

    /**
     * The flat input list as passed in; only translateData reads it, during construction.
     */
    private List<Acupoint> points = null;

    /**
     * Sections in order of each network's first appearance; the section index in every callback is
     * an index into this list.
     */
    private List<PointHolderDTO> pointList = new ArrayList<>();

    private PointClickHandler pointClickHandler = null;

    private NetworkClickHandler networkClickHandler = null;

    public AcupointListAdapter(List<Acupoint> points,
                               PointClickHandler pointClickHandler,
                               NetworkClickHandler networkClickHandler) {
        this.points = points;
        // Runs before the handlers are stored, which does no harm since grouping does not use
        // them; points must be non-null because the loop iterates it.
        translateData();
        this.pointClickHandler = pointClickHandler;
        this.networkClickHandler = networkClickHandler;
    }

    /**
     * Groups points by network id with a linear search over the existing sections for each point.
     * Example: points A (network 1), B (network 2), C (network 1) give sections [network 1: A, C]
     * and [network 2: B]. A section takes its category and network name from the first point seen
     * for that id, so later points with other values do not change them.
     */
    private void translateData() {

        for (Acupoint p : points) {
            PointHolderDTO holderDTO = null;
            for (PointHolderDTO ph : pointList) {
                if (ph.getNetworkId() == p.getNetworkId()) {
                    holderDTO = ph;
                }
            }

            if (holderDTO == null) {
                holderDTO = new PointHolderDTO(p.getCategory(), p.getNetworkId(), p.getNetwork());
                pointList.add(holderDTO);
            }

            // A new DTO may start with no list, so one is created before the first add.
            if (holderDTO.getPoints() == null) {
                holderDTO.setPoints(new ArrayList<Acupoint>());
            }

            List<Acupoint> aps = holderDTO.getPoints();
            aps.add(p);
        }

    }

    @Override
    protected int getSectionCount() {
        return pointList.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // Counts come from the grouped lists, so every section has at least one item.
        return pointList.get(section).getPoints().size();
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected PointHeaderVH onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        return new PointHeaderVH(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_item_fragment_main_point_header, parent, false));
    }

    @Override
    protected PointFooterVH onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected PointVH onCreateItemViewHolder(ViewGroup parent, int viewType) {

        return new PointVH(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_item_fragment_main_point_item, parent, false));
    }

    @Override
    protected void onBindSectionHeaderViewHolder(PointHeaderVH holder, int section) {

        PointHolderDTO pp = pointList.get(section);
        holder.categoryTV.setText(pp.getCategory());
        holder.networkTV.setText(pp.getNetworkName());
        // The DTO is the tag so that the header listener, set once per holder, acts on whichever
        // section the holder shows now.
        holder.networkTV.setTag(pp);

    }

    @Override
    protected void onBindSectionFooterViewHolder(PointFooterVH holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(PointVH holder, int section, int position) {

        Acupoint a = pointList.get(section).getPoints().get(position);
        holder.nameTV.setText(a.getName());
        holder.nameTV.setTag(a);

    }

    public class PointVH extends RecyclerView.ViewHolder {

        private TextView nameTV;

        public PointVH(View itemView) {
            super(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Acupoint a = (Acupoint) nameTV.getTag();
                    if (pointClickHandler != null) {
                        pointClickHandler.clickAtPoint(a);
                    }
                }
            });

            nameTV = (TextView) itemView.findViewById(R.id.recyclerview_item_fragment_main_point_name_tv);

        }
    }

    public class PointHeaderVH extends RecyclerView.ViewHolder {

        private TextView categoryTV;
        private TextView networkTV;

        public PointHeaderVH(View itemView) {
            super(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (networkClickHandler != null) {
                        // The cast relies on the tag set in onBindSectionHeaderViewHolder; the
                        // handler gets the network id and name, not the DTO.
                        PointHolderDTO pp = (PointHolderDTO) networkTV.getTag();
                        networkClickHandler.clickAtNetwork(pp.getNetworkId(), pp.getNetworkName());
                    }
                }
            });

            categoryTV = (TextView) itemView.findViewById(R.id.recyclerview_item_fragment_main_category_name_tv);
            networkTV = (TextView) itemView.findViewById(R.id.recyclerview_item_fragment_main_point_network_name_tv);
        }
    }

    public class PointFooterVH extends RecyclerView.ViewHolder {

        public PointFooterVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Callbacks for item and header taps; either handler may be null, and then those taps are
     * ignored.
     */
    public interface PointClickHandler {
        void clickAtPoint(Acupoint a);
    }

    public interface NetworkClickHandler {
        void clickAtNetwork(int id, String name);
    }
}
