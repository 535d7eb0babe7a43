/*
 * Draws a horizontal row of page dots for a ViewPager and keeps the row in step with page changes.
 * setViewPager registers this view as the pager's page listener and reads the current page;
 * onPageSelected then updates mCurrentPage and redraws. All three pager callbacks are passed on to
 * the optional listener. The dot count is read from the pager's adapter on every measure and draw,
 * so with no pager or no adapter nothing is drawn.
 */
package com.GC;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Row of dots under a ViewPager, one per page: the current page's dot is filled, the others are
 * outlined. It listens to the pager itself and passes the pager's callbacks on to the listener set
 * with setOnPageChangeListener.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mCurrentPage;
    private float mRadius;
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // The default radius is 3 dp in pixels, e.g. 6 px at density 2; the outline stroke is 1 dp
        // wide.
        mRadius = 3 * density;
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(Color.parseColor("#52928c"));
        mPaintStroke.setStyle(Paint.Style.STROKE);
        mPaintStroke.setColor(Color.parseColor("#52928c"));
        mPaintStroke.setStrokeWidth(density);
    }

    public void setViewPager(ViewPager view) {
        // Detaches from any earlier pager first, so that pager's page changes no longer move the
        // filled dot.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = view;
        mViewPager.addOnPageChangeListener(this);
        mCurrentPage = mViewPager.getCurrentItem();
        // A layout pass is requested because the new pager's page count, and so the wanted width,
        // may differ.
        requestLayout();
        invalidate();
    }

    public void setRadius(float radius) {
        mRadius = radius;
        requestLayout();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    private int getPageCount() {
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return 0;
        }
        return mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        // Dots are 3 radii apart, centred in the view.
        float spacing = 3 * mRadius;
        // Example: 4 pages at radius 6 give spacing 18 and a span of 54 px between the first and
        // last centres; left is the first centre, placed so that span sits in the middle of the
        // padded area.
        float totalWidth = (count - 1) * spacing;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - totalWidth) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            float cx = left + i * spacing;
            if (i == mCurrentPage) {
                canvas.drawCircle(cx, cy, mRadius, mPaintFill);
            } else {
                // The stroke straddles the circle's outline, so shrinking the radius by half the
                // stroke width keeps each outlined dot the same outer size as the filled one.
                canvas.drawCircle(cx, cy, mRadius - mPaintStroke.getStrokeWidth() / 2f, mPaintStroke);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // The wanted width covers the centre span plus one radius at each end and 1 px for
        // rounding: 4 pages at radius 6 give 54 + 12 + 1 = 67 px plus padding. resolveSize lets an
        // exact or at-most spec override it.
        int width = (int) Math.ceil(getPaddingLeft() + getPaddingRight() + (count > 0 ? (count - 1) * 3 * mRadius + 2 * mRadius : 0) + 1);
        int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * mRadius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Only a selection moves the filled dot; scroll offsets are just passed on, so the dot
        // jumps from one page to the next instead of sliding.
        mCurrentPage = position;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }
}
