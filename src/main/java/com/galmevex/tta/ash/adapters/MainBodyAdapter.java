package com.galmevex.tta.ash.adapters;

import android.content.Context;

import com.galmevex.tta.ash.entities.Category;
import com.galmevex.tta.ash.helpers.ClickHandler;

import java.util.List;

/**
 * Body-part categories, one name per row, shown as the sub-category list shows its rows.
 */
public class MainBodyAdapter extends SubCategoryAdapter {
    public MainBodyAdapter(Context context, List<Category> categories, ClickHandler clickHandler) {
        super(context, categories, clickHandler);
    }
}
