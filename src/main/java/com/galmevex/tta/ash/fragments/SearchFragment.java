/*
 * Shows keyword search results grouped by type and opens the matching screen when a result is
 * tapped. A keyword arrives either from the fragment arguments when the view is created or from
 * each edit of the text field. search sends a non-empty keyword to AcupointModel, and on success
 * buildResult groups the reply into resultMap by type name before setupViews rebuilds the list. An
 * empty keyword clears resultMap and rebuilds the list empty instead of querying. resultMap is
 * created in onCreateView, so search, buildResult and setupViews rely on the view having been
 * created first.
 */
package com.galmevex.tta.ash.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.activities.NetworkActivity;
import com.galmevex.tta.ash.activities.PointDetailActivity;
import com.galmevex.tta.ash.activities.RecipeActivity;
import com.galmevex.tta.ash.adapters.SearchResultAdapter;
import com.galmevex.tta.ash.dtos.SearchResultDTO;
import com.galmevex.tta.ash.entities.Acupoint;
import com.galmevex.tta.ash.entities.Recipe;
import com.galmevex.tta.ash.helpers.DividerItemDecoration;
import com.galmevex.tta.ash.models.AcupointModel;
import com.galmevex.tta.ash.models.DataListResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchFragment extends Fragment{

    @BindView(R.id.fragment_search_keyword_et)
    EditText keywordET;
    @BindView(R.id.fragment_search_recyclerview)
    RecyclerView recyclerView;
    /**
     * Bundle key under which newInstance stores the starting keyword and onCreateView reads it
     * back.
     */
    public static final String ARG_KEYWORD = "com.galmevex.tta.ash.fragments.SearchFragment.ARG_KEYWORD";
    private String keyword = "";

    private Unbinder unbinder = null;
    /**
     * Result lists keyed by the localized type name, refilled by each buildResult call and handed
     * to a new adapter by setupViews.
     */
    Map<String, List<SearchResultDTO>> resultMap = null;

    /**
     * The keyword may be null or empty; onCreateView then leaves the field blank and starts no
     * search from the arguments.
     */
    public static SearchFragment newInstance(String keyword){
        SearchFragment fragment = new SearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_KEYWORD, keyword);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        unbinder = ButterKnife.bind(this, view);

        resultMap = new HashMap<>();

        // Instances made through newInstance always carry an arguments Bundle, so this read has
        // something to read from.
        keyword = getArguments().getString(ARG_KEYWORD);
        if(!TextUtils.isEmpty(keyword)){
            keywordET.setText(keyword);
            search(keyword);
        }

        return view;
    }

    /**
     * Runs on each change to the field, so every keystroke or deletion starts a new search with
     * the full current text.
     */
    @OnTextChanged(R.id.fragment_search_keyword_et)
    void searchByKeyword(){
        String keyword = keywordET.getText().toString();
        search(keyword);
    }

    /**
     * A non-empty keyword goes to the model with a callback; failure and complete do nothing, so
     * the list keeps its previous results when a request fails.
     */
    private void search(String keyword){
        if(!TextUtils.isEmpty(keyword)){
            AcupointModel acupointModel = new AcupointModel();
            acupointModel.searchByKeyword(keyword, new DataListResponseHandler<SearchResultDTO>() {
                @Override
                public void complete() {}

                @Override
                public void failure(Throwable e) {}

                @Override
                public void success(List<SearchResultDTO> entities) {
                    // The view is gone when the user left before the reply.
                    if (getView() != null) {
                        buildResult(entities);
                    }
                }
            });
        }else{
            // Clearing instead of querying empties the list when the user erases the whole field.
            resultMap.clear();
            setupViews();
        }
    }

    /**
     * Groups results by type in reply order; for example, replies of types 1, 3, 1 give two
     * entries: the point name with two results and the recipe name with one.
     */
    private void buildResult(List<SearchResultDTO> searchResultList){
        resultMap.clear();
        // Indexes 0 to 2 hold the names for types 1 to 3, the same numbering the click switch in
        // setupViews uses.
        String[] typeNames = {getString(R.string.RESULT_TYPE_NAME_POINT),
                getString(R.string.RESULT_TYPE_NAME_NETWORK), getString(R.string.RESULT_TYPE_NAME_RECIPE)};
        for(SearchResultDTO result:searchResultList){
            // result types are 1-based
            String typeName = typeNames[result.getType() - 1];
            List<SearchResultDTO> typeResultList;
            if(resultMap.containsKey(typeName)){
                typeResultList = resultMap.get(typeName);
            }else{
                typeResultList = new ArrayList<>();
                resultMap.put(typeName, typeResultList);
            }

            typeResultList.add(result);
        }

        setupViews();
    }

    private void setupViews(){
        // A new adapter is built over the shared resultMap on each call, so the list shows the
        // latest grouping or the cleared state.
        SearchResultAdapter adapter = new SearchResultAdapter(resultMap, new SearchResultAdapter.SearchResultAdapterHandler() {
            @Override
            public void clickAtItem(SearchResultDTO dto) {
                // Type 1 opens a point, 2 a network and 3 a recipe; any other type opens nothing
                // but still reaches the save below.
                switch (dto.getType()){
                    case 1:
                        startActivity(PointDetailActivity.newIntent(getContext(),
                                new Acupoint(dto.getId(), dto.getName())));
                        break;
                    case 2:
                        startActivity(NetworkActivity.newIntent(getContext(), dto.getId(), dto.getName()));
                        break;
                    case 3:
                        startActivity(RecipeActivity.newIntent(getContext(), new Recipe(dto.getId(),
                                dto.getName())));
                        break;
                }

                // The tapped result's name, not the typed text, is what gets saved as the keyword.
                AcupointModel acupointModel = new AcupointModel();
                acupointModel.saveKeyword(dto.getName());
            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list keeps its dividers when it is filled again.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(
                    new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is still null if onCreateView never ran, so the guard skips unbinding in that
        // case.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
