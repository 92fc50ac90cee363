package com.galmevex.tta.ash.helpers;

import android.content.Context;

/**
 * A divider between list rows (VERTICAL) or columns (HORIZONTAL); the support library draws it.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {
    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
