/*
 * Connects 44 views of TransportBargainDetailsFragment's layout to its fields and releases them
 * again. The constructor resolves each id in the given root view with
 * Utils.findRequiredViewAsType, which throws if a view is missing or has another class, so the
 * layout must hold every one of these ids with a compatible view type. unbind clears target first,
 * so a second call throws, and then nulls each of the same 44 fields, letting the fragment drop
 * its references to the view tree.
 */
package com.fenvalix.projectmanager.bargain.transport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.fenvalix.projectmanager.view.MyRecyclerView;

import io.rong.imkit.R;

public class TransportBargainDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check at the start of unbind relies on this to refuse a second call.
   */
  private TransportBargainDetailsFragment target;

  @UiThread
  public TransportBargainDetailsFragment_ViewBinding(TransportBargainDetailsFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // tv_title is looked up through the imported io.rong.imkit.R, while every other id here uses
    // the app's own R, so ids from both resource sets must resolve to views in this layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.ivIconSet1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set1, "field 'ivIconSet1'", ImageView.class);
    // These four ids are bound as TextView, so the layout may place any TextView subclass there, a
    // Button included.
    target.btnBanzuMember = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_banzu_member, "field 'btnBanzuMember'", TextView.class);
    target.btnProjectDocument = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_project_document, "field 'btnProjectDocument'", TextView.class);
    target.btnMonthMachine = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_month_machine, "field 'btnMonthMachine'", TextView.class);
    target.btn_hetong_member = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_hetong_member, "field 'btn_hetong_member'", TextView.class);
    // mChart must be the charting library's BarChart or a subclass of it; any other view at this
    // id makes the lookup throw.
    target.mChart = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.chart, "field 'mChart'", BarChart.class);
    target.changeLand = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.change_land, "field 'changeLand'", ImageView.class);
    target.tv_project_name = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project_name, "field 'tv_project_name'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_code, "field 'tv_code'", TextView.class);
    // Each required lookup fails on its own, so removing any one of these ids from the layout
    // stops construction at that line.
    target.ll_show = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_show, "field 'll_show'", LinearLayout.class);
    target.tv_show = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_show, "field 'tv_show'", TextView.class);
    target.iv_show = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_show, "field 'iv_show'", ImageView.class);
    target.updateName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.update_name, "field 'updateName'", TextView.class);
    target.updateAt = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.update_at, "field 'updateAt'", TextView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    // ll_parent is bound as RelativeLayout while ll_parent1 to ll_parent4 are LinearLayout;
    // changing a container's type in the layout needs the matching class here.
    target.ll_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent, "field 'll_parent'", RelativeLayout.class);
    target.ll_parent1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent1, "field 'll_parent1'", LinearLayout.class);
    target.ll_parent2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent2, "field 'll_parent2'", LinearLayout.class);
    target.ll_parent3 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent3, "field 'll_parent3'", LinearLayout.class);
    target.ll_pass_or_not = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_pass_or_not, "field 'll_pass_or_not'", LinearLayout.class);
    target.iv_have_read = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_have_read, "field 'iv_have_read'", ImageView.class);
    target.ll_opinion1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_opinion1, "field 'll_opinion1'", LinearLayout.class);
    target.ll_opinion2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_opinion2, "field 'll_opinion2'", LinearLayout.class);
    // et_opinion1 and et_opinion2 need EditText, and btn_finished and btn_abandon further down
    // need Button, stricter than the TextView used for the earlier button ids.
    target.et_opinion1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_opinion1, "field 'et_opinion1'", EditText.class);
    target.et_opinion2 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.et_opinion2, "field 'et_opinion2'", EditText.class);
    target.btn_finished = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_finished, "field 'btn_finished'", Button.class);
    target.btn_abandon = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.btn_abandon, "field 'btn_abandon'", Button.class);
    // A second set of header ids with a 1 suffix is bound apart from iv_back, tv_title and
    // tv_right, so the layout must hold both sets.
    target.ivBack1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back1, "field 'ivBack1'", ImageView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tv_right1 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right1, "field 'tv_right1'", TextView.class);
    target.ll_parent4 = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_parent4, "field 'll_parent4'", LinearLayout.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_remark, "field 'tv_remark'", TextView.class);
    // rv_img and rv_file must be the app's MyRecyclerView, while rv_chose_approve further down
    // needs only a plain RecyclerView.
    target.rv_img = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_img, "field 'rv_img'", MyRecyclerView.class);
    target.ll_image = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_image, "field 'll_image'", LinearLayout.class);
    target.rv_file = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_file, "field 'rv_file'", MyRecyclerView.class);
    target.ll_file = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_file, "field 'll_file'", LinearLayout.class);
    target.tv_contract_name = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_contract_name, "field 'tv_contract_name'", TextView.class);
    target.tv_invoice = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_invoice, "field 'tv_invoice'", TextView.class);
    target.ll_chose_parent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_chose_parent, "field 'll_chose_parent'", LinearLayout.class);
    target.rv_chose_approve = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv_chose_approve, "field 'rv_chose_approve'", RecyclerView.class);
    target.ll_look_help = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.ll_look_help, "field 'll_look_help'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Keeps a local copy of target before clearing the field, so the lines below can still null
    // the fragment's views after this binding has let go of it.
    TransportBargainDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields in the same order the constructor set them, so adding a binding means
    // adding a line in both places.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivIconSet = null;
    target.ivIconSet1 = null;
    target.btnBanzuMember = null;
    target.btnProjectDocument = null;
    target.btnMonthMachine = null;
    target.btn_hetong_member = null;
    target.mChart = null;
    target.changeLand = null;
    target.tv_project_name = null;
    target.tv_code = null;
    target.ll_show = null;
    target.tv_show = null;
    target.iv_show = null;
    target.updateName = null;
    target.updateAt = null;
    target.iv_bg = null;
    target.ll_parent = null;
    target.ll_parent1 = null;
    target.ll_parent2 = null;
    target.ll_parent3 = null;
    target.ll_pass_or_not = null;
    target.iv_have_read = null;
    target.ll_opinion1 = null;
    target.ll_opinion2 = null;
    target.et_opinion1 = null;
    target.et_opinion2 = null;
    target.btn_finished = null;
    target.btn_abandon = null;
    target.ivBack1 = null;
    target.tvTitle1 = null;
    target.tv_right1 = null;
    target.ll_parent4 = null;
    target.tv_remark = null;
    target.rv_img = null;
    target.ll_image = null;
    target.rv_file = null;
    target.ll_file = null;
    target.tv_contract_name = null;
    target.tv_invoice = null;
    target.ll_chose_parent = null;
    target.rv_chose_approve = null;
    // After this line none of the fragment's bound view fields refer to a view until a new binding
    // is made.
    target.ll_look_help = null;
  }
}
