/*
 * Turns the Uri in a picker result Intent into a file path, reading the "_data" column of the
 * first row the content resolver returns, or falling back to the Uri's own path when the query
 * yields no cursor.
 */
package com.galmevex.tta.ash.helpers;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

public class GalleryHelper {
    public static String grabFilePathFromGallery(Context context, Intent data) {
        String result;

        Uri selectedImage = data.getData();

        Cursor cursor = context.getContentResolver().query(selectedImage,
                null, null, null, null);

        if (cursor == null) {
            result = selectedImage.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex("_data");

            result = cursor.getString(idx);
            cursor.close();
        }

        return result;
    }
}
