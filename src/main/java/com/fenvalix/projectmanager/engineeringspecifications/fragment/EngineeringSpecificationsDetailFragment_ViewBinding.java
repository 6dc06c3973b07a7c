/*
 * Binds the views of an engineering-specifications detail screen into its fragment's fields and
 * later releases them, following the ButterKnife Unbinder contract. The constructor looks up each
 * view in the given root and assigns it straight into the fragment's fields, so those fields
 * cannot be private. unbind drops the fragment reference and nulls every field the constructor
 * set, and may run only once per binding.
 */
package com.fenvalix.projectmanager.engineeringspecifications.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.fenvalix.projectmanager.view.ProgressWebView;

import io.rong.imkit.R;

public class EngineeringSpecificationsDetailFragment_ViewBinding implements Unbinder {
  private EngineeringSpecificationsDetailFragment target;

  /**
   * A lookup throws an exception quoting the field description if the id is missing from source or
   * the view has another type, so the layout must contain all ten views. The title id comes from
   * the imported io.rong.imkit R class, while the others use the app's own R.
   */
  @UiThread
  public EngineeringSpecificationsDetailFragment_ViewBinding(
      EngineeringSpecificationsDetailFragment target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mIvIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'mIvIconSet'", ImageView.class);
    target.mTvFileName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_file_name, "field 'mTvFileName'", TextView.class);
    target.mRvClassify = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_classify, "field 'mRvClassify'", RecyclerView.class);
    target.mTvUploadTime = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_upload_time, "field 'mTvUploadTime'", TextView.class);
    target.mRlRootFile = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rl_root_file, "field 'mRlRootFile'", RelativeLayout.class);
    target.mProgressWebView = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ProgressWebView, "field 'mProgressWebView'", ProgressWebView.class);
    target.mPdfView = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.pdfView, "field 'mPdfView'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EngineeringSpecificationsDetailFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvIconSet = null;
    target.mTvFileName = null;
    target.mRvClassify = null;
    target.mTvUploadTime = null;
    target.mRlRootFile = null;
    target.mProgressWebView = null;
    target.mPdfView = null;
  }
}
