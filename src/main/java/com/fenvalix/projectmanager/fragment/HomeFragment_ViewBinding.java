/*
 * Connects thirty-six HomeFragment view fields to the views of its inflated layout, and releases
 * them again. The constructor looks up each id in source with its expected class. These include a
 * ViewPager, a custom recycler view, a pie chart, a combined chart, three doughnut views, and many
 * text and layout views. unbind then nulls the same fields in the same order. Unlike the two other
 * bindings in this package, every id here comes from the app's own R class. Each binding instance
 * can be unbound once; a second call throws.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.view.DoughnutView;
import com.fenvalix.projectmanager.view.MyRecyclerView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings were already released.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of another class, throws while
    // HomeFragment is being bound, and the message carries the quoted field name.
    target.mHomeViewpager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'mHomeViewpager'", ViewPager.class);
    target.tv_image1 = Utils.findRequiredViewAsType(source, R.id.tv_image1, "field 'tv_image1'", TextView.class);
    target.tv_image2 = Utils.findRequiredViewAsType(source, R.id.tv_image2, "field 'tv_image2'", TextView.class);
    // Cast to the app's MyRecyclerView, so the view under rv_view must be that class, not a plain
    // RecyclerView.
    target.rv_view = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rv_view'", MyRecyclerView.class);
    target.ll_projectName = Utils.findRequiredViewAsType(source, R.id.ll_projectName, "field 'll_projectName'", LinearLayout.class);
    target.tv_project = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", TextView.class);
    // The pie chart and, below, the combined chart are MPAndroidChart views, so the matching
    // HomeFragment fields must accept PieChart and CombinedChart.
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
    target.mark1 = Utils.findRequiredViewAsType(source, R.id.mark1, "field 'mark1'", TextView.class);
    target.mark2 = Utils.findRequiredViewAsType(source, R.id.mark2, "field 'mark2'", TextView.class);
    target.mark3 = Utils.findRequiredViewAsType(source, R.id.mark3, "field 'mark3'", TextView.class);
    target.mark4 = Utils.findRequiredViewAsType(source, R.id.mark4, "field 'mark4'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", CombinedChart.class);
    target.ll_no_data2 = Utils.findRequiredViewAsType(source, R.id.ll_no_data2, "field 'll_no_data2'", LinearLayout.class);
    // Three separate DoughnutView ids, all of which must exist in the layout.
    target.doughnutView1 = Utils.findRequiredViewAsType(source, R.id.doughnutView1, "field 'doughnutView1'", DoughnutView.class);
    target.doughnutView2 = Utils.findRequiredViewAsType(source, R.id.doughnutView2, "field 'doughnutView2'", DoughnutView.class);
    target.doughnutView3 = Utils.findRequiredViewAsType(source, R.id.doughnutView3, "field 'doughnutView3'", DoughnutView.class);
    // Nine text views in three suffix groups (1/2/3, 11/22/33, 111/222/333). Each id is bound on
    // its own line, and each needs a matching null in unbind.
    target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", TextView.class);
    target.tv_text2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tv_text2'", TextView.class);
    target.tv_text3 = Utils.findRequiredViewAsType(source, R.id.tv_text3, "field 'tv_text3'", TextView.class);
    target.tv_text11 = Utils.findRequiredViewAsType(source, R.id.tv_text11, "field 'tv_text11'", TextView.class);
    target.tv_text22 = Utils.findRequiredViewAsType(source, R.id.tv_text22, "field 'tv_text22'", TextView.class);
    target.tv_text33 = Utils.findRequiredViewAsType(source, R.id.tv_text33, "field 'tv_text33'", TextView.class);
    target.tv_text111 = Utils.findRequiredViewAsType(source, R.id.tv_text111, "field 'tv_text111'", TextView.class);
    target.tv_text222 = Utils.findRequiredViewAsType(source, R.id.tv_text222, "field 'tv_text222'", TextView.class);
    target.tv_text333 = Utils.findRequiredViewAsType(source, R.id.tv_text333, "field 'tv_text333'", TextView.class);
    target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
    target.ll_left = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'll_left'", LinearLayout.class);
    target.ll_right = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'll_right'", LinearLayout.class);
    target.tv_page = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tv_page'", TextView.class);
    target.ll_notice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'll_notice'", LinearLayout.class);
    // iv_notice is bound as a LinearLayout, so the view under that id must be a LinearLayout.
    target.iv_notice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'iv_notice'", LinearLayout.class);
    target.ivSelectProjectName = Utils.findRequiredViewAsType(source, R.id.iv_select_project_name, "field 'ivSelectProjectName'", ImageView.class);
    // Four circumstance containers, bound one by one. Adding another needs a lookup here and a
    // null in unbind.
    target.llCircumstance = Utils.findRequiredViewAsType(source, R.id.ll_circumstance, "field 'llCircumstance'", LinearLayout.class);
    target.llCircumstance1 = Utils.findRequiredViewAsType(source, R.id.ll_circumstance1, "field 'llCircumstance1'", LinearLayout.class);
    target.llCircumstance2 = Utils.findRequiredViewAsType(source, R.id.ll_circumstance2, "field 'llCircumstance2'", LinearLayout.class);
    target.llCircumstance3 = Utils.findRequiredViewAsType(source, R.id.ll_circumstance3, "field 'llCircumstance3'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before clearing the field, so the nulling below still reaches
    // the fragment.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all thirty-six fields set in the constructor, so the fragment holds none of these view
    // references after unbind.
    target.mHomeViewpager = null;
    target.tv_image1 = null;
    target.tv_image2 = null;
    target.rv_view = null;
    target.ll_projectName = null;
    target.tv_project = null;
    target.pieChart = null;
    target.mark1 = null;
    target.mark2 = null;
    target.mark3 = null;
    target.mark4 = null;
    target.chart = null;
    target.ll_no_data2 = null;
    target.doughnutView1 = null;
    target.doughnutView2 = null;
    target.doughnutView3 = null;
    target.tv_text1 = null;
    target.tv_text2 = null;
    target.tv_text3 = null;
    target.tv_text11 = null;
    target.tv_text22 = null;
    target.tv_text33 = null;
    target.tv_text111 = null;
    target.tv_text222 = null;
    target.tv_text333 = null;
    target.ll_parent = null;
    target.ll_left = null;
    target.ll_right = null;
    target.tv_page = null;
    target.ll_notice = null;
    target.iv_notice = null;
    target.ivSelectProjectName = null;
    target.llCircumstance = null;
    target.llCircumstance1 = null;
    target.llCircumstance2 = null;
    target.llCircumstance3 = null;
  }
}
