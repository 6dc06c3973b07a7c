/*
 * Connects each bound field of NewAddCarTeamFragment to its view and disconnects them again. The
 * constructor looks up thirteen views by id in the given root view, each required to exist and to
 * have the declared type, and stores them in the fragment's fields. unbind drops the stored target
 * first and then nulls the same thirteen fields, so a second call finds no target and throws.
 */
package com.fenvalix.projectmanager.projectmessage.carteam;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.SecondEditText;

public class NewAddCarTeamFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind, so it also serves as the
     * already-unbound flag.
     */
    private NewAddCarTeamFragment target;

    @UiThread
    public NewAddCarTeamFragment_ViewBinding(NewAddCarTeamFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view has
        // another type, with the quoted field description in the message, so layout edits must
        // keep these ids and types.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivIconSet = Utils.findRequiredViewAsType(source, R.id.iv_icon_set, "field 'ivIconSet'", ImageView.class);
        target.etCarTeamName = Utils.findRequiredViewAsType(source, R.id.et_car_team_name, "field 'etCarTeamName'", EditText.class);
        // The three price inputs are typed as SecondEditText, so the layout must use that widget
        // for these ids rather than a plain EditText.
        target.etBeginPrice = Utils.findRequiredViewAsType(source, R.id.et_begin_price, "field 'etBeginPrice'", SecondEditText.class);
        target.etBeginDistance = Utils.findRequiredViewAsType(source, R.id.et_begin_distance, "field 'etBeginDistance'", SecondEditText.class);
        target.etAddOnePrice = Utils.findRequiredViewAsType(source, R.id.et_add_one_price, "field 'etAddOnePrice'", SecondEditText.class);
        target.tvCreateMan = Utils.findRequiredViewAsType(source, R.id.tv_create_man, "field 'tvCreateMan'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
        target.tvUpdateMan = Utils.findRequiredViewAsType(source, R.id.tv_update_man, "field 'tvUpdateMan'", TextView.class);
        target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
        target.llCreate = Utils.findRequiredViewAsType(source, R.id.ll_create, "field 'llCreate'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the field is nulled, so the fields below can still be cleared
        // after the reference is dropped.
        NewAddCarTeamFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.ivIconSet = null;
        target.etCarTeamName = null;
        target.etBeginPrice = null;
        target.etBeginDistance = null;
        target.etAddOnePrice = null;
        target.tvCreateMan = null;
        target.tvCreateTime = null;
        target.tvUpdateMan = null;
        target.tvUpdateTime = null;
        target.llCreate = null;
    }
}
