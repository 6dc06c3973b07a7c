package com.fenvalix.projectmanager.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.R;

import java.io.File;

/**
 * 加载图片
 */
public class LoadUrlUtils {

    /**
     * Loads a picture that is either a full address or a local file as it is, or a path on the
     * file server (MANAGE_URL), which the API address does not serve.
     */
    public static void loadUrlWithOutApi(Context context, String url, ImageView imageView) {
        String path = url;
        if (url != null && !url.startsWith("http") && !new File(url).exists()) {
            path = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + url;
        }
        Glide.with(context).load(path).error(R.mipmap.me_add_picture).into(imageView);
    }
}
