/*
 * Generated-style ButterKnife binding that looks up each of the fragment's eight annotated views
 * in the inflated layout and assigns them to its fields, then clears them on unbind. onCreateView
 * creates it through ButterKnife.bind.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.FinderView;

public class ScanQRCodeFragment_ViewBinding implements Unbinder {
    private ScanQRCodeFragment target;

    @UiThread
    public ScanQRCodeFragment_ViewBinding(ScanQRCodeFragment target, View source) {
        this.target = target;

        // Throws if a view with this id is missing from the layout or has a different type, with
        // the field name in the message.
        target.previewView = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'previewView'", SurfaceView.class);
        target.finderView = Utils.findRequiredViewAsType(source, R.id.finder_view, "field 'finderView'", FinderView.class);
        target.ivCancelScan = Utils.findRequiredViewAsType(source, R.id.iv_cancel_scan, "field 'ivCancelScan'", ImageView.class);
        target.fragmentSignTvTitle = Utils.findRequiredViewAsType(source, R.id.fragment_sign_tv_title, "field 'fragmentSignTvTitle'", TextView.class);
        target.ivLight = Utils.findRequiredViewAsType(source, R.id.iv_light, "field 'ivLight'", ImageView.class);
        target.ivWrite = Utils.findRequiredViewAsType(source, R.id.iv_write, "field 'ivWrite'", ImageView.class);
        target.tvWrite = Utils.findRequiredViewAsType(source, R.id.tv_write, "field 'tvWrite'", TextView.class);
        target.tvLight = Utils.findRequiredViewAsType(source, R.id.tv_light, "field 'tvLight'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanQRCodeFragment target = this.target;
        // A second unbind call throws, because target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to the views once its layout is torn
        // down.
        target.previewView = null;
        target.finderView = null;
        target.ivCancelScan = null;
        target.fragmentSignTvTitle = null;
        target.ivLight = null;
        target.ivWrite = null;
        target.tvWrite = null;
        target.tvLight = null;
    }
}
