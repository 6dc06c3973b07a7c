/*
 * Connects CompanyQrcodeFragment's annotated view fields to its layout. The constructor looks up
 * each view by id, checks its type and assigns it to the matching field. unbind later sets every
 * field back to null. The two methods are used as a pair: one bind, then one unbind.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class CompanyQrcodeFragment_ViewBinding implements Unbinder {
    private CompanyQrcodeFragment target;

    @UiThread
    public CompanyQrcodeFragment_ViewBinding(CompanyQrcodeFragment target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
        target.tvShareDownload = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_share_download, "field 'tvShareDownload'", TextView.class);
        target.ivShareDownload = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_share_download, "field 'ivShareDownload'", ImageView.class);
        target.ivDownloadQrCode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_download_qrCode, "field 'ivDownloadQrCode'", ImageView.class);
        target.tvEnterCompany = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_enter_company, "field 'tvEnterCompany'", TextView.class);
        target.ivShareCompany = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_share_company, "field 'ivShareCompany'", ImageView.class);
        target.ivCompanyQrCode = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_company_qrCode, "field 'ivCompanyQrCode'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CompanyQrcodeFragment target = this.target;
        // A second unbind throws, because the first call clears target; this makes double release
        // fail loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null releases the views, so the fragment keeps no references to
        // them after its view is torn down.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.ivIconSet = null;
        target.tvShareDownload = null;
        target.ivShareDownload = null;
        target.ivDownloadQrCode = null;
        target.tvEnterCompany = null;
        target.ivShareCompany = null;
        target.ivCompanyQrCode = null;
    }
}
