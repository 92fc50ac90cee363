/*
 * Shows the given text as a short-duration toast in the given context.
 */
package com.galmevex.tta.ash.helpers;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    public static void show(String title, Context context) {
        Toast.makeText(context, title, Toast.LENGTH_SHORT).show();
    }
}
