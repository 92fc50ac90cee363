/*
 * Shows search results grouped by type name through the sectioned adapter base class, which asks
 * this class for section counts, item counts and the header and item holders. typeNames fixes the
 * key order once, so section i always means the i-th key. Each item binds its result's name and
 * stores the result itself as the name view's tag. The row's click listener reads that tag back
 * and hands the result to the handler.
 */
package com.galmevex.tta.ash.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.truizlop.sectionedrecyclerview.SectionedRecyclerViewAdapter;
import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.dtos.SearchResultDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Sectioned list of search results: one section per type name, with the name as header followed
 * by that type's results, and never a footer. Sections follow the map's iteration order.
 */
public class SearchResultAdapter
        extends SectionedRecyclerViewAdapter<SearchResultAdapter.TypeHeaderVH,
        SearchResultAdapter.ResultVH, SearchResultAdapter.ResultFooterVH> {

    private Map<String, List<SearchResultDTO>> resultMap = null;

    /**
     * Snapshot of the map's keys taken in the constructor. Keys added to the map later get no
     * section.
     */
    private List<String> typeNames = null;

    private SearchResultAdapterHandler handler = null;

    public SearchResultAdapter(Map<String, List<SearchResultDTO>> resultMap,
                               SearchResultAdapterHandler handler) {
        this.resultMap = resultMap;
        // Copying the key set into a list gives the index-based access that section numbers need.
        this.typeNames = new ArrayList<>(resultMap.keySet());
        this.handler = handler;
    }

    @Override
    protected int getSectionCount() {
        return typeNames.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // Every key must map to a non-null list, since its size is read directly. Example: keys A
        // with 2 results and B with 3 give 2 sections, and section 1 has 3 items.
        return resultMap.get(typeNames.get(section)).size();
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // Every section returns false here, which is why the footer factory can return null and
        // the footer binder does nothing.
        return false;
    }

    @Override
    protected TypeHeaderVH onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        return new TypeHeaderVH(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_item_fragment_search_header, parent, false));
    }

    @Override
    protected ResultFooterVH onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected ResultVH onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ResultVH(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recyclerview_item_fragment_search_item, parent, false));
    }

    @Override
    protected void onBindSectionHeaderViewHolder(TypeHeaderVH holder, int section) {
        holder.typeTV.setText(typeNames.get(section));
    }

    @Override
    protected void onBindSectionFooterViewHolder(ResultFooterVH holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(ResultVH holder, int section, int position) {
        SearchResultDTO dto = resultMap.get(typeNames.get(section)).get(position);
        holder.nameTV.setText(dto.getName());
        // The tag carries the bound result. The listener is created once per holder, so it always
        // reports whichever result the holder currently shows.
        holder.nameTV.setTag(dto);
    }

    public class ResultVH extends RecyclerView.ViewHolder {

        private TextView nameTV;

        public ResultVH(View itemView) {
            super(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (handler != null) {
                        // Reads the tag set in onBindItemViewHolder. If no handler was given, taps
                        // are ignored.
                        handler.clickAtItem((SearchResultDTO) nameTV.getTag());
                    }
                }
            });

            nameTV = (TextView) itemView.findViewById(R.id.recyclerview_item_fragment_search_name_tv);
        }
    }

    public class TypeHeaderVH extends RecyclerView.ViewHolder {

        private TextView typeTV;

        public TypeHeaderVH(View itemView) {
            super(itemView);
            typeTV = (TextView) itemView.findViewById(R.id.recyclerview_item_fragment_search_type_tv);
        }
    }

    public class ResultFooterVH extends RecyclerView.ViewHolder {

        public ResultFooterVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the result whose row was clicked.
     */
    public interface SearchResultAdapterHandler {
        void clickAtItem(SearchResultDTO dto);
    }
}
