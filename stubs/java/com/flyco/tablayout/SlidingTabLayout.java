// Stand-in for FlycoTabLayout's SlidingTabLayout (com.flyco.tablayout): one tab per page of a support
// ViewPager, titled with the adapter's page titles, the current one underlined in the indicator colour;
// a tap selects its page, and a tab can carry a red count badge.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout tabs;
    private ViewPager viewPager;
    private int current;
    private float offset;
    private int indicatorColor = Color.rgb(0x48, 0xa0, 0xec);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        tabs.removeAllViews();
        // A pager without an adapter gives no tabs here, where the library throws
        // IllegalStateException.
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            CharSequence text = pager.getAdapter().getPageTitle(i);
            title.setText(text == null ? "" : text);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            title.setPadding((int) (10 * density), 0, (int) (10 * density), 0);
            tab.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            TextView badge = new TextView(getContext());
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            badge.setGravity(Gravity.CENTER);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.RED);
            background.setCornerRadius(9 * density);
            badge.setBackground(background);
            badge.setMinWidth((int) (18 * density));
            badge.setPadding((int) (4 * density), 0, (int) (4 * density), 0);
            badge.setVisibility(GONE);
            tab.addView(badge, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    (int) (18 * density), Gravity.TOP | Gravity.RIGHT));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Tabs share the width equally here, where by default the library sizes each tab to
            // its title plus padding.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        current = pager.getCurrentItem();
        updateTitles();
        // Each call adds another listener and none is removed, where the library removes its own
        // before adding it again.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                current = position;
                offset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                current = position;
                offset = 0;
                View tab = tabs.getChildAt(position);
                if (tab != null) {
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
                updateTitles();
            }
        });
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        updateTitles();
    }

    /** The current tab's title in the indicator colour, the others grey. */
    private void updateTitles() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ((TextView) ((FrameLayout) tabs.getChildAt(i)).getChildAt(0)).setTextColor(i == current ? indicatorColor : Color.GRAY);
        }
        invalidate();
    }

    /** Shows the badge of the tab at position with num in it. */
    public void showMsg(int position, int num) {
        TextView badge = badge(position);
        if (badge != null) {
            // Zero shows as "0" here, where the library shows a small dot with no number for zero
            // or less.
            badge.setText(String.valueOf(num));
            badge.setVisibility(VISIBLE);
        }
    }

    public void hideMsg(int position) {
        TextView badge = badge(position);
        if (badge != null) {
            badge.setVisibility(GONE);
        }
    }

    /** Moves the badge of the tab at position: left and down from the tab's top right corner, in dp. */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        TextView badge = badge(position);
        if (badge != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) badge.getLayoutParams();
            lp.rightMargin = (int) (-leftPadding * density);
            lp.topMargin = (int) (bottomPadding * density);
            badge.setLayoutParams(lp);
        }
    }

    private TextView badge(int position) {
        if (position < 0 || position >= tabs.getChildCount()) {
            return null;
        }
        return (TextView) ((FrameLayout) tabs.getChildAt(position)).getChildAt(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabs.getChildAt(current);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft(), right = tab.getRight();
        View next = tabs.getChildAt(current + 1);
        if (next != null && offset > 0) {
            left += (next.getLeft() - left) * offset;
            right += (next.getRight() - right) * offset;
        }
        paint.setColor(indicatorColor);
        canvas.drawRect(left, getHeight() - 2 * density, right, getHeight(), paint);
    }
}
