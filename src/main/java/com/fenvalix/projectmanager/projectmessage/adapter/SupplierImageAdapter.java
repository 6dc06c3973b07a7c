package com.fenvalix.projectmanager.projectmessage.adapter;

import android.app.Activity;

import com.fenvalix.projectmanager.adapter.ReimbursementImageAdapter;

/**
 * Thumbnail grid of a supplier's pictures with a trailing add cell; tapping one offers to delete it.
 */
public class SupplierImageAdapter extends ReimbursementImageAdapter {

    public SupplierImageAdapter(Activity context) {
        super(context);
    }
}
