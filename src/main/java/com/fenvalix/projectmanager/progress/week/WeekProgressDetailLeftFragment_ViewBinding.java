package com.fenvalix.projectmanager.progress.week;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvalix.projectmanager.R;

/**
 * Holds the Butter Knife bindings for the left-hand week-progress detail fragment. The constructor
 * fills fourteen view fields on the target from the source layout: text views, linear layouts, a
 * RecyclerView and a no-data container. unbind sets the same fields back to null, so the fragment
 * no longer references views after they are released. A binding object serves one target, and
 * unbind can succeed only once.
 */
public class WeekProgressDetailLeftFragment_ViewBinding implements Unbinder {
    private WeekProgressDetailLeftFragment target;

    @UiThread
    public WeekProgressDetailLeftFragment_ViewBinding(WeekProgressDetailLeftFragment target, View source) {
        this.target = target;

        // Each lookup fails fast if the view with that id is missing from the layout or has
        // another type, so the layout must define all fourteen ids.
        target.tv_text1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tv_text1'", TextView.class);
        target.tv_text2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tv_text2'", TextView.class);
        target.tv_text3 = Utils.findRequiredViewAsType(source, R.id.tv_text3, "field 'tv_text3'", TextView.class);
        target.tv_text4 = Utils.findRequiredViewAsType(source, R.id.tv_text4, "field 'tv_text4'", TextView.class);
        target.tv_top1 = Utils.findRequiredViewAsType(source, R.id.tv_top1, "field 'tv_top1'", TextView.class);
        target.tv_top2 = Utils.findRequiredViewAsType(source, R.id.tv_top2, "field 'tv_top2'", TextView.class);
        target.ll_bottom1 = Utils.findRequiredViewAsType(source, R.id.ll_bottom1, "field 'll_bottom1'", LinearLayout.class);
        target.ll_bottom2 = Utils.findRequiredViewAsType(source, R.id.ll_bottom2, "field 'll_bottom2'", LinearLayout.class);
        target.tv_bottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tv_bottom'", TextView.class);
        target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
        target.ll_parent1 = Utils.findRequiredViewAsType(source, R.id.ll_parent1, "field 'll_parent1'", LinearLayout.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WeekProgressDetailLeftFragment target = this.target;
        // target is cleared before the fields are, so a second call throws IllegalStateException
        // instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These assignments mirror the constructor one for one; a field added to the constructor
        // must also be cleared here.
        target.tv_text1 = null;
        target.tv_text2 = null;
        target.tv_text3 = null;
        target.tv_text4 = null;
        target.tv_top1 = null;
        target.tv_top2 = null;
        target.ll_bottom1 = null;
        target.ll_bottom2 = null;
        target.tv_bottom = null;
        target.ll_parent = null;
        target.ll_parent1 = null;
        target.tv_name = null;
        target.ll_no_data = null;
        target.rv = null;
    }
}
