/*
 * Fills ShareDialog's four LinearLayout fields by view id from the inflated dialog view and clears
 * them again on unbind. ShareDialog's constructor triggers it through ButterKnife.bind.
 */
package com.fenvalix.projectmanager.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

public class ShareDialog_ViewBinding implements Unbinder {
    private ShareDialog target;

    @UiThread
    public ShareDialog_ViewBinding(ShareDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or its view is not a
        // LinearLayout; the quoted field name appears in that error message.
        target.mLlShareWechat = Utils.findRequiredViewAsType(source, R.id.ll_share_wechat, "field 'mLlShareWechat'", LinearLayout.class);
        target.mLlShareCircle = Utils.findRequiredViewAsType(source, R.id.ll_share_circle, "field 'mLlShareCircle'", LinearLayout.class);
        target.mLlShareQq = Utils.findRequiredViewAsType(source, R.id.ll_share_qq, "field 'mLlShareQq'", LinearLayout.class);
        target.mLlShareQzone = Utils.findRequiredViewAsType(source, R.id.ll_share_qzone, "field 'mLlShareQzone'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareDialog target = this.target;
        // A second unbind on the same object throws, because target was set to null by the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlShareWechat = null;
        target.mLlShareCircle = null;
        target.mLlShareQq = null;
        target.mLlShareQzone = null;
    }
}
