/*
 * A Glide transformation that redraws a bitmap with rounded corners, using a radius fixed when it
 * is created.
 */
package com.fenvalix.projectmanager.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 圆角图片 for the project picture: corners rounded by 10dp.
 */
public class RoundTransformation extends BitmapTransformation {

    private final float radius;

    public RoundTransformation(Context context) {
        super(context);
        // Uses the system density rather than the context's resources. For example, density 3
        // gives a 30 px radius.
        radius = Resources.getSystem().getDisplayMetrics().density * 10;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        if (source == null) return null;
        // The output keeps the source size, not outWidth × outHeight. A pooled bitmap is reused
        // when the pool returns one; otherwise a new one is created.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // The shader fills the rounded rectangle with the source pixels at the same positions.
        canvas.drawRoundRect(new RectF(0f, 0f, source.getWidth(), source.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The radius is part of the id, so cached results with different radii are kept apart.
        return getClass().getName() + radius;
    }
}
