/*
 * ImageView drawn through its own Matrix. fitImage resets the matrix to a centred fit whenever the
 * drawable or the view size changes. A ScaleGestureDetector multiplies pinch zoom into the matrix
 * around the fingers' focus, and onTouchEvent adds drag translations while the image is zoomed.
 * mScale tracks zoom relative to the fitted size, so 1 means fitted. Every path writes the matrix
 * back with setImageMatrix.
 */
package com.fenvalix.projectmanager.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView for a full-screen photo: the image is fitted and centred, pinching zooms it between
 * one and four times, and dragging moves the zoomed image.
 */
public class ZoomImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix mMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    /**
     * Fit scale computed by fitImage; the matrix already carries it, and mScale is measured on top
     * of it.
     */
    private float mBaseScale = 1f;
    private float mScale = 1f;
    private float mLastX;
    private float mLastY;
    /**
     * Pointer count of the previous event; a change resets the drag anchor.
     */
    private int mLastPointerCount;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The factor is rescaled so that the total stays within 1..4: at mScale 3.5, a
                // factor of 1.5 becomes 4 / 3.5, about 1.14.
                float target = Math.max(1f, Math.min(MAX_SCALE, mScale * factor));
                factor = target / mScale;
                mScale = target;
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /**
     * 图片缩放到控件内并居中
     */
    private void fitImage() {
        Drawable d = getDrawable();
        // Before layout, or without a drawable of real size, there is nothing to fit, and the
        // matrix keeps its old value.
        if (d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        // The smaller ratio fits the whole image: a 2000×1000 image in a 1080×1920 view gives
        // 0.54, and the image is then shifted by (0, 690) to centre it.
        mBaseScale = Math.min((float) getWidth() / dw, (float) getHeight() / dh);
        mScale = 1f;
        mMatrix.reset();
        mMatrix.postScale(mBaseScale, mBaseScale);
        mMatrix.postTranslate((getWidth() - dw * mBaseScale) / 2, (getHeight() - dh * mBaseScale) / 2);
        setImageMatrix(mMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        float x = 0, y = 0;
        int count = event.getPointerCount();
        // Dragging follows the average of all pointers, so a two-finger pinch also pans.
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        // When a finger lands or lifts, the average jumps; resetting the anchor stops that jump
        // from moving the image.
        if (count != mLastPointerCount) {
            mLastX = x;
            mLastY = y;
            mLastPointerCount = count;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // At fitted size dragging is ignored, so the image cannot be pushed off-centre.
                if (mScale > 1f) {
                    mMatrix.postTranslate(x - mLastX, y - mLastY);
                    setImageMatrix(mMatrix);
                }
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastPointerCount = 0;
                // Ending a touch at fitted size refits the image, which also undoes any shift left
                // by zooming out around an off-centre focus.
                if (mScale <= 1f) {
                    fitImage();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
