package com.fenvalix.projectmanager.utils;

import android.content.Context;
import android.widget.EditText;

/**
 * Leaving a screen with a text field: the field gives up its focus and the soft keyboard closes.
 */
public class EditTextChangeUtils {

    /**
     * 列表的搜索框
     */
    public static void edit(EditText editText, Context context) {
        editText.clearFocus();
        KeyBoardUtils.closeKeybord(editText, context);
    }

    /**
     * 搜索页和输入页的输入框
     */
    public static void editSearch(EditText editText, Context context) {
        editText.clearFocus();
        KeyBoardUtils.closeKeybord(editText, context);
    }
}
