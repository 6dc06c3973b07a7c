/*
 * Binds tree nodes from TreeRecyclerAdapter into rows. Each row is indented by depth and shows a
 * checkbox when the node is selectable, a marker image chosen by node type, and the node's name.
 * When a node is checked in plan mode, the row also shows its quantity figures and an editable
 * field for today's planned amount. That field's text is checked against the node's remaining
 * quantity and written back to the node. Checkbox clicks go to setChecked together with the
 * canChoseAll mode. Everything shown on a row is read from its Node, so rebinding a recycled
 * holder fully restores its state.
 */
package com.fenvalix.projectmanager.dataacquisition.tree.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.dataacquisition.tree.util.Node;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.widget.SecondEditText;

import java.util.List;

public class SimpleTreeRecyclerAdapter extends TreeRecyclerAdapter {

	public SimpleTreeRecyclerAdapter(RecyclerView mTree, Context context,
									 List<Node> datas, int defaultExpandLevel, int iconExpand, int iconNoExpand, boolean canChoseAll,boolean isPlan) {
		super(mTree, context, datas, defaultExpandLevel, iconExpand,iconNoExpand,canChoseAll,isPlan);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// The row is inflated with no parent, so layout parameters declared on the item's root are
		// not applied.
		MyHoder holder = new MyHoder(View.inflate(mContext,R.layout.tree_data_list_item,null));
		return holder;
	}

	@Override
	public void onBindViewHolder(final Node node,RecyclerView.ViewHolder holders, int position, final boolean canChoseAll, final boolean isPlan) {

		final MyHoder viewHolder = (MyHoder)holders;
		// Indents 30 pixels per tree level; for example, a level-2 node gets 60 px of left
		// padding.
		viewHolder.ll_item.setPadding(node.getLevel()*30, 0, 0, 0);
		viewHolder.cb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// isChecked is read after the click has toggled the box, so it reports the state
				// the user just chose.
				setChecked(node, viewHolder.cb.isChecked(),canChoseAll);
			}
		});
		if (node.isChecked()) {
			viewHolder.cb.setChecked(true);
			if (isPlan) {
				viewHolder.ll_parent.setVisibility(View.VISIBLE);
				viewHolder.tv_quantities.setText(node.getQuantities() + "");
				viewHolder.tv_completQuanty.setText(node.getCompletQuanty() + "");
				viewHolder.tv_unQuanty.setText(node.getUnQuanty() + "");
				// Holders are recycled. If the previous bind's watcher were still attached, the
				// setText below would fire it and write this node's text into the earlier node.
				if (viewHolder.et_plan.getTag() instanceof TextWatcher) {
					viewHolder.et_plan.removeTextChangedListener((TextWatcher) viewHolder.et_plan.getTag());
				}
				viewHolder.et_plan.setText(node.getTodayPlan());
				TextWatcher watcher = new TextWatcher() {
					@Override
					public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

					}

					@Override
					public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

					}

					@Override
					public void afterTextChanged(Editable editable) {

						// Clearing the field clears the stored plan.
						if (editable.toString().equals("")) {
							node.setTodayPlan(editable.toString());
						} else if (editable.toString().startsWith(".")) {
							viewHolder.et_plan.setText("0" + editable.toString());
							viewHolder.et_plan.setSelection(viewHolder.et_plan.getText().toString().length());
						} else if (node.getUnQuanty() < Double.parseDouble(editable.toString())) {
							viewHolder.et_plan.setText(node.getTodayPlan());
							viewHolder.et_plan.setSelection(viewHolder.et_plan.getText().toString().length());
							ToastUtil.showToast(mContext, "今日关联工程量不能大于本周可关联工程量！");
						} else if (editable.toString().endsWith(".")) {
							String s = editable.toString();
							node.setTodayPlan(s.substring(0, s.length() - 1));
						} else {
							node.setTodayPlan(editable.toString());
						}
					}
				};
				viewHolder.et_plan.addTextChangedListener(watcher);
				// The tag keeps this watcher so the next bind of this holder can find it and
				// remove it.
				viewHolder.et_plan.setTag(watcher);
			} else {
				viewHolder.ll_parent.setVisibility(View.GONE);
			}
		} else {
			viewHolder.cb.setChecked(false);
			viewHolder.ll_parent.setVisibility(View.GONE);
		}

		// An icon of -1 means no expand icon. INVISIBLE rather than GONE keeps its space, so
		// labels stay aligned across rows.
		if (node.getIcon() == -1) {
			viewHolder.icon.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.icon.setVisibility(View.VISIBLE);
			viewHolder.icon.setImageResource(node.getIcon());
		}
		// The checkbox is shown only when both the node's choose status and its canChoose flag are
		// set.
		if (node.isChooseStatus()&&node.isCanChoose()) {
			viewHolder.cb.setVisibility(View.VISIBLE);
		} else {
			viewHolder.cb.setVisibility(View.INVISIBLE);
		}
		// The two matched type strings each get their own image and never show work content. Every
		// other type uses a third image and shows the work-content row only when that text is
		// non-empty.
		if (node.getType().equals("项")) {
			viewHolder.iv_image.setVisibility(View.VISIBLE);
			viewHolder.ll_feature.setVisibility(View.GONE);
			viewHolder.iv_image.setImageResource(R.mipmap.icon_xiang);
		} else if (node.getType().equals("部")) {
			viewHolder.iv_image.setVisibility(View.VISIBLE);
			viewHolder.ll_feature.setVisibility(View.GONE);
			viewHolder.iv_image.setImageResource(R.mipmap.icon_bu);
		} else {
			if (node.getWorkContent().equals("")) {
				viewHolder.ll_feature.setVisibility(View.GONE);
			} else {
				viewHolder.ll_feature.setVisibility(View.VISIBLE);
				viewHolder.tv_workContent.setText(node.getWorkContent());
			}
			viewHolder.iv_image.setVisibility(View.VISIBLE);
			viewHolder.iv_image.setImageResource(R.mipmap.icon_qing);
		}

		viewHolder.label.setText(node.getName());
	}
	/**
	 * Caches the row's views once, at creation, so binding does no view lookups.
	 */
	class MyHoder extends RecyclerView.ViewHolder {
		public LinearLayout ll_feature;
		public CheckBox cb;
		public TextView label;
		public ImageView icon;
		public ImageView iv_image;
		public TextView tv_workContent;
		public LinearLayout ll_item;
		public SecondEditText et_plan;
		public LinearLayout ll_parent;
		public TextView tv_quantities;
		public TextView tv_completQuanty;
		public TextView tv_unQuanty;
		public MyHoder(View itemView) {
			super(itemView);
			cb = (CheckBox) itemView.findViewById(R.id.cb_select_tree);
			label = (TextView) itemView.findViewById(R.id.id_treenode_label);
			ll_feature = (LinearLayout) itemView.findViewById(R.id.ll_feature);
			icon = (ImageView) itemView.findViewById(R.id.icon);
			iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
			ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
			tv_workContent = itemView.findViewById(R.id.tv_workContent);
			ll_parent = itemView.findViewById(R.id.ll_parent);
			et_plan = itemView.findViewById(R.id.et_plan);
			tv_quantities = itemView.findViewById(R.id.tv_quantities);
			tv_completQuanty = itemView.findViewById(R.id.tv_completQuanty);
			tv_unQuanty = itemView.findViewById(R.id.tv_unQuanty);
		}
	}
}
