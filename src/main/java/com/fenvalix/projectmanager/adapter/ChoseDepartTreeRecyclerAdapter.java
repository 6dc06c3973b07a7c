/*
 * Renders tree nodes for choosing departments on top of TreeRecyclerAdapter, which owns the node
 * list, the expansion and the checking. Each row is indented by its node's orderId. It shows a
 * checkbox whose taps go to the base class's setChecked, a colored tag built from the node's type
 * and work content, an optional icon and the node name. The constructor only forwards the layout
 * and expansion settings to the base class.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.dataacquisition.tree.adapter.TreeRecyclerAdapter;
import com.fenvalix.projectmanager.dataacquisition.tree.util.Node;

import java.util.List;

/**
 * <pre>
 *     @desc : ChoseDepartTreeRecyclerAdapter
 * </pre>
 */

public class ChoseDepartTreeRecyclerAdapter extends TreeRecyclerAdapter {

    public ChoseDepartTreeRecyclerAdapter(RecyclerView mTree, Context context, List<Node> datas, int defaultExpandLevel, int iconExpand, int iconNoExpand, boolean canChoseAll, boolean isPlan) {
        super(mTree, context, datas, defaultExpandLevel, iconExpand, iconNoExpand, canChoseAll, isPlan);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without a parent, so the inflater does not apply layout parameters from a
        // parent to the root.
        return new MyHoder(View.inflate(mContext, R.layout.tree_chose_depart_item, null));
    }

    private int departId = -1;

    @Override
    public void onBindViewHolder(final Node node, RecyclerView.ViewHolder holder, final int position, final boolean canChoseAll, boolean isPlan) {

        final MyHoder viewHolder = (MyHoder) holder;
        // Indents by 30 pixels per level, so a node with orderId 2 starts 60 pixels in.
        viewHolder.ll_item.setPadding(30 * node.getOrderId(), 0, 0, 0);
        viewHolder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox has already toggled when this runs, so its new state is what goes
                // to setChecked.
                setChecked(node, viewHolder.cb.isChecked());
            }
        });

        // The checkbox is set from the node on every bind because holders are reused across nodes.
        if (node.isChecked()) {
            viewHolder.cb.setChecked(true);
        } else {
            viewHolder.cb.setChecked(false);
        }

        viewHolder.icon.setVisibility(View.VISIBLE);

        // Changes the button's background drawable in place; the background must be a
        // GradientDrawable or the cast fails.
        GradientDrawable mGroupDrawable = (GradientDrawable) viewHolder.btn_leave.getBackground();
        // node.getType() is read as a color string, so it must be in a form Color.parseColor
        // accepts, such as "#FF0000", or an IllegalArgumentException is thrown.
        mGroupDrawable.setStroke(1, Color.parseColor(node.getType()));
        viewHolder.btn_leave.setText(node.getWorkContent());
        viewHolder.btn_leave.setTextColor(Color.parseColor(node.getType()));

        // An icon value of -1 hides the icon but keeps its space, so the labels stay aligned
        // across rows.
        if (node.getIcon() == -1) {
            viewHolder.icon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.icon.setImageResource(node.getIcon());
        }
        viewHolder.cb.setVisibility(View.VISIBLE);
        viewHolder.label.setText(node.getName());
    }

    public interface Choosed {
        void choose(Node node, boolean isChosed, int departId);
    }

    /**
     * Holds the views of one tree row, looked up once for each inflated layout.
     */
    class MyHoder extends RecyclerView.ViewHolder {
        public CheckBox cb;
        public TextView label, tv_workContent;
        public LinearLayout ll_feature;
        public ImageView icon;
        private Button btn_leave;
        public LinearLayout ll_item;


        public MyHoder(View itemView) {
            super(itemView);

            cb = (CheckBox) itemView.findViewById(R.id.cb_select_tree);
            label = (TextView) itemView.findViewById(R.id.id_treenode_label);
            ll_feature = (LinearLayout) itemView.findViewById(R.id.ll_feature);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            btn_leave = (Button) itemView.findViewById(R.id.btn_leave);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            tv_workContent = (TextView) itemView.findViewById(R.id.tv_workContent);
        }


    }
}
