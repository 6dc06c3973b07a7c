// Stand-in for Album 1.x (com.yanzhenjie.album): reads the picked image paths from the picker's result.
package com.yanzhenjie.album;

import android.content.Intent;

import java.util.ArrayList;

public class Album {

    static final String KEY_OUTPUT_IMAGE_PATH_LIST = "KEY_OUTPUT_IMAGE_PATH_LIST";

    /** The absolute paths of the images picked in AlbumActivity, in the order picked; empty when none. */
    public static ArrayList<String> parseResult(Intent data) {
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(KEY_OUTPUT_IMAGE_PATH_LIST);
        return paths == null ? new ArrayList<String>() : paths;
    }
}
