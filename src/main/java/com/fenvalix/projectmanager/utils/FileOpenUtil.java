package com.fenvalix.projectmanager.utils;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 打开本地文件: the intent that opens a downloaded file of each kind in an app that shows it.
 */
public class FileOpenUtil {

    private static Intent getIntent(String path, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(getUri(path), mimeType);
        return intent;
    }

    /**
     * The file through the app's FileProvider, or as a file address where the provider does not
     * share its folder.
     */
    private static Uri getUri(String path) {
        File file = new File(path);
        try {
            return FileProvider.getUriForFile(UIUtils.getContext(), "com.fenvalix.projectmanager.FileProvider", file);
        } catch (IllegalArgumentException e) {
            return Uri.fromFile(file);
        }
    }

    public static Intent getImageFileIntent(String path) {
        return getIntent(path, "image/*");
    }

    public static Intent getPdfFileIntent(String path) {
        return getIntent(path, "application/pdf");
    }

    /**
     * @param paramBoolean true when the path is a web address, false for a local file
     */
    public static Intent getTextFileIntent(String path, boolean paramBoolean) {
        if (paramBoolean) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse(path), "text/plain");
            return intent;
        }
        return getIntent(path, "text/plain");
    }

    public static Intent getWordFileIntent(String path) {
        return getIntent(path, "application/msword");
    }

    public static Intent getExcelFileIntent(String path) {
        return getIntent(path, "application/vnd.ms-excel");
    }

    public static Intent getPptFileIntent(String path) {
        return getIntent(path, "application/vnd.ms-powerpoint");
    }

    public static Intent getChmFileIntent(String path) {
        return getIntent(path, "application/x-chm");
    }
}
