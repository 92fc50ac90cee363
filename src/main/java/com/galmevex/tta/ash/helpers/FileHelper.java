package com.galmevex.tta.ash.helpers;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * Makes the image files the camera writes into before a photo is uploaded.
 */
public class FileHelper {
    public static boolean isSDCardOK() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * A new empty file in the shared pictures folder.
     */
    public static File createImageFile() throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return File.createTempFile("IMG_" + System.currentTimeMillis(), ".jpg", dir);
    }

    /**
     * A new empty file in the app's own files folder, or null when it cannot be made.
     */
    public static File createInternalImageFile(Context context) {
        try {
            return File.createTempFile("IMG_" + System.currentTimeMillis(), ".jpg", context.getFilesDir());
        } catch (IOException e) {
            return null;
        }
    }
}
