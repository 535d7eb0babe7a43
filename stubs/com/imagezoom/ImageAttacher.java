// Stand-in for the ImageAttacher pinch-zoom helper, which no registry serves: only the members this app calls.
package com.imagezoom;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * Pinch-zoom and drag for an ImageView through its image matrix. The drawable is first fitted
 * into the view (centred); the zoom is relative to that fit and kept between MIN_ZOOM and
 * MAX_ZOOM. A new drawable or view size resets the zoom on the next layout.
 */
public class ImageAttacher implements View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {
    public static float MAX_ZOOM = 3.0f;
    public static float MIN_ZOOM = 1.0f;

    public interface OnPhotoTapListener {
        /** x and y are the tap's place in the displayed image, each from 0 to 1. */
        void onPhotoTap(View view, float x, float y);
    }

    public interface OnMatrixChangedListener {
        /** rect is where the image is now displayed, in the view's coordinates. */
        void onMatrixChanged(RectF rect);
    }

    private final ImageView imageView;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector tapDetector;
    private OnMatrixChangedListener matrixListener;
    private OnPhotoTapListener photoTapListener;
    private Drawable fittedDrawable;
    private int fittedWidth, fittedHeight;
    private float lastX, lastY;

    public ImageAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float[] values = new float[9];
                zoomMatrix.getValues(values);
                float scale = values[Matrix.MSCALE_X];
                float target = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, scale * detector.getScaleFactor()));
                zoomMatrix.postScale(target / scale, target / scale,
                        detector.getFocusX() - ImageAttacher.this.imageView.getPaddingLeft(),
                        detector.getFocusY() - ImageAttacher.this.imageView.getPaddingTop());
                applyMatrix();
                return true;
            }
        });
        tapDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                if (photoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    photoTapListener.onPhotoTap(ImageAttacher.this.imageView,
                            (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                }
                return true;
            }
        });
        onGlobalLayout();
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        matrixListener = listener;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Drawable drawable = imageView.getDrawable();
        int width = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int height = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        if (drawable == fittedDrawable && width == fittedWidth && height == fittedHeight) {
            return;
        }
        fittedDrawable = drawable;
        fittedWidth = width;
        fittedHeight = height;
        baseMatrix.reset();
        zoomMatrix.reset();
        if (drawable != null && width > 0 && height > 0 && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    zoomMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    applyMatrix();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // carry on dragging from the finger that stays down
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stays);
                lastY = event.getY(stays);
                return true;
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    /** The drawable's bounds as now displayed, in view coordinates; null without a drawable. */
    private RectF getDisplayRect() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        rect.offset(imageView.getPaddingLeft(), imageView.getPaddingTop());
        return rect;
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        imageView.setImageMatrix(drawMatrix);
        RectF rect = getDisplayRect();
        if (matrixListener != null && rect != null) {
            matrixListener.onMatrixChanged(rect);
        }
    }
}
