package com.fenvalix.projectmanager.work.adapter;

import android.app.Activity;

import com.fenvalix.projectmanager.adapter.ReimbursementDetailAdapter;

/**
 * Read-only thumbnail grid of an approval's attached pictures; a tap goes to the ClickListener.
 */
public class ApproveDetailsImageAdapter extends ReimbursementDetailAdapter {

    public ApproveDetailsImageAdapter(Activity context) {
        super(context);
    }
}
