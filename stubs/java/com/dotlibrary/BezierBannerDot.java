// Stand-in for BezierBannerDot (com.dotlibrary): a row of dots under a ViewPager, the current page's dot
// filled and the others hollow, following the pager as it scrolls.
package com.dotlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class BezierBannerDot extends View {

    private ViewPager viewPager;
    private int position;
    private float offset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BezierBannerDot(Context context) {
        this(context, null);
    }

    public BezierBannerDot(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void attachToViewpager(ViewPager pager) {
        viewPager = pager;
        position = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int p, float positionOffset, int positionOffsetPixels) {
                position = p;
                offset = positionOffset;
                invalidate();
            }
        });
        invalidate();
    }

    private int count() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        int width = (int) (Math.max(1, count()) * 16 * d);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) (16 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        if (n == 0) {
            return;
        }
        float step = 16 * getResources().getDisplayMetrics().density;
        float start = (getWidth() - n * step) / 2f + step / 2f;
        float radius = Math.min(step, getHeight()) / 4f;
        float cy = getHeight() / 2f;
        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < n; i++) {
            canvas.drawCircle(start + step * i, cy, radius, paint);
        }
        paint.setColor(Color.rgb(0x48, 0xa0, 0xec));
        paint.setStyle(Paint.Style.FILL);
        // The filled dot slides straight between circles, where the library stretches it into a
        // joined Bezier shape; colours and sizes are fixed here, as layout attributes are not
        // read.
        canvas.drawCircle(start + step * (position + offset), cy, radius, paint);
    }
}
