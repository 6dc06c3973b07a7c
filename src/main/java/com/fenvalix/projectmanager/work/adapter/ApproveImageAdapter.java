package com.fenvalix.projectmanager.work.adapter;

import android.app.Activity;

import com.fenvalix.projectmanager.adapter.ReimbursementImageAdapter;

/**
 * Thumbnail grid of the pictures attached to an approval being filed, with a trailing add cell; tapping one offers to delete it.
 */
public class ApproveImageAdapter extends ReimbursementImageAdapter {

    public ApproveImageAdapter(Activity context) {
        super(context);
    }
}
