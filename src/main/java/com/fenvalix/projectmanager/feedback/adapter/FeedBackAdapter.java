package com.fenvalix.projectmanager.feedback.adapter;

import android.app.Activity;

import com.fenvalix.projectmanager.adapter.ReimbursementImageAdapter;

/**
 * Thumbnail grid of the pictures attached to feedback; tapping one offers to delete it.
 */
public class FeedBackAdapter extends ReimbursementImageAdapter {

    public FeedBackAdapter(Activity context) {
        super(context);
    }
}
