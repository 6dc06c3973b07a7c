/*
 * Binds the fields of AddBuildersDiaryFragment to views inside a given root view, and releases
 * them again. The constructor looks up each view by id and assigns it to the matching field.
 * unbind clears the stored target and then sets each of those fields back to null, so it must
 * follow the constructor and run only once.
 */
package com.fenvalix.projectmanager.buildersdiary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.widget.AlignTextView;

import io.rong.imkit.R;

public class AddBuildersDiaryFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are bound; it is null after unbind, which is how a second unbind
   * call is detected.
   */
  private AddBuildersDiaryFragment target;

  @UiThread
  public AddBuildersDiaryFragment_ViewBinding(AddBuildersDiaryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field from the quoted
    // description, when the id is missing under source or the view is not of the given class.
    target.ivBack = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_back, "field 'ivBack'", ImageView.class);
    // This id alone is resolved through the imported io.rong.imkit.R class; every other lookup
    // uses com.fenvalix.projectmanager.R.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivIconSet = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project_name, "field 'tvProjectName'", AlignTextView.class);
    target.tvProjectNameShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_project_name_show, "field 'tvProjectNameShow'", TextView.class);
    target.ivSelectProjectName = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_select_project_name, "field 'ivSelectProjectName'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_date, "field 'tvDate'", AlignTextView.class);
    target.tvDateShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_date_show, "field 'tvDateShow'", TextView.class);
    target.ivSelectDate = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_select_date, "field 'ivSelectDate'", ImageView.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_weather, "field 'tvWeather'", AlignTextView.class);
    target.tvWeatherShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_weather_show, "field 'tvWeatherShow'", TextView.class);
    target.ivSelectWeather = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_select_weather, "field 'ivSelectWeather'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_content, "field 'tvContent'", AlignTextView.class);
    // Despite its tv prefix this field is bound as an EditText, so the fragment's field must be
    // typed to accept one.
    target.tvContentShow = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_content_show, "field 'tvContentShow'", EditText.class);
    target.tvPicture = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.tv_picture, "field 'tvPicture'", AlignTextView.class);
    target.ivAddPicture = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.iv_add_picture, "field 'ivAddPicture'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, com.fenvalix.projectmanager.R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBuildersDiaryFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to these views, so they can be
    // garbage-collected while the fragment object lives on.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivIconSet = null;
    target.tvProjectName = null;
    target.tvProjectNameShow = null;
    target.ivSelectProjectName = null;
    target.tvDate = null;
    target.tvDateShow = null;
    target.ivSelectDate = null;
    target.tvWeather = null;
    target.tvWeatherShow = null;
    target.ivSelectWeather = null;
    target.tvContent = null;
    target.tvContentShow = null;
    target.tvPicture = null;
    target.ivAddPicture = null;
    target.rv = null;
  }
}
