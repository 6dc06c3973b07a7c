/*
 * Opens a full-screen pager over the image addresses passed in, starting at the tapped one. init
 * reads the extras, attaches ImagePagerAdapter and registers the activity as its page listener, so
 * every page change rewrites the "current/total" title through showIndex. Each page is an
 * ImageView that Glide loads, and a tap on a page or on the back icon finishes the screen.
 */
package com.fenvalix.projectmanager.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseActivity;
import com.fenvalix.projectmanager.base.BasePresenter;

import java.util.ArrayList;

/**
 * Full-screen image viewer. Callers hand over the whole list of image addresses under "url" and
 * the tapped index under "position"; the pager opens at that index and pages through the rest.
 */
public class ShowImageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private ImageView ivBack;
    private TextView tvTitle;
    private ViewPager vpImage;
    /**
     * Never null after init; a missing extra becomes an empty list, so the adapter and showIndex
     * can read it without checks.
     */
    private ArrayList<String> urls;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_image;
    }

    @Override
    protected void findViews() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        vpImage = (ViewPager) findViewById(R.id.vp_image);
    }

    @Override
    protected void initDialog() {

    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        urls = intent.getStringArrayListExtra("url");
        if (urls == null) {
            urls = new ArrayList<>();
        }
        // Defaults to 0 when no index is passed.
        int position = intent.getIntExtra("position", 0);
        vpImage.setAdapter(new ImagePagerAdapter());
        vpImage.addOnPageChangeListener(this);
        // An index outside the list is ignored and the pager stays on its first page.
        if (position >= 0 && position < urls.size()) {
            vpImage.setCurrentItem(position);
        }
        // Reads the position back from the pager, so the title is right even when the requested
        // index was rejected.
        showIndex(vpImage.getCurrentItem());
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
    }

    @Override
    public void click(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    private void showIndex(int position) {
        // Shown as one-based: index 2 of 5 images gives "3/5". An empty list gives a blank title.
        tvTitle.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the title in step as the user swipes.
        showIndex(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Builds each page on demand from urls; the pager adds and removes the views through
     * instantiateItem and destroyItem.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The view itself is the key object returned by instantiateItem, so the two are
            // compared directly.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ShowImageActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The same no-data image is shown while loading and when the load fails.
            Glide.with(ShowImageActivity.this).load(urls.get(position)).placeholder(R.mipmap.approve_nodata).error(R.mipmap.approve_nodata).into(imageView);
            // A tap on the picture closes the viewer.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The view has to be added to the container before it is returned, or the page shows
            // nothing.
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view when the pager no longer keeps it, which lets pages far away
            // be collected.
            container.removeView((View) object);
        }
    }
}
