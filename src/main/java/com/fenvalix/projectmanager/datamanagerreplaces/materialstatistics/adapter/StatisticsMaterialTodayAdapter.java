/*
 * Shows material statistics in a RecyclerView, with a header row first. Position 0 holds fixed
 * column titles, and each later position p shows list item p - 1. The item count is therefore the
 * list size plus one, or zero when the list is null or empty. Rows use
 * item_data_statistics_material with the time, amount and person columns hidden, and the storage
 * type code is shown as a text label. Clicks pass through the holder to an optional listener along
 * with the adapter position.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.materialstatistics.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.MaterialStatisticRes;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class StatisticsMaterialTodayAdapter extends RecyclerView.Adapter<StatisticsMaterialTodayAdapter.WorkStateGCLVH> {
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Null until setOnItemClickListener is called; holders holding null ignore clicks.
	 */
	private WorkStateGCLVH.MyItemClickListener mItemClickListener;

	/**
	 * Kept by reference from the constructor, so changes to the caller's list show up after a
	 * notify call.
	 */
	private List<MaterialStatisticRes.BodyBean.ListsBean> statisticsDatas;

	public StatisticsMaterialTodayAdapter(Context context, List<MaterialStatisticRes.BodyBean.ListsBean> materialStatisticBeans) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);

		statisticsDatas = materialStatisticBeans;
	}

	@Override
	public WorkStateGCLVH onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = mInflater.inflate(R.layout.item_data_statistics_material, parent, false);
		WorkStateGCLVH holder = new WorkStateGCLVH(view, mItemClickListener);
		return holder;
	}

	@Override
	public void onBindViewHolder(final WorkStateGCLVH holder, final int position) {
		// Visibility is set on every bind because holders are recycled and must not keep state
		// from an earlier row.
		holder.llStatistics.setVisibility(View.VISIBLE);

		holder.time.setVisibility(View.GONE);
		holder.amount.setVisibility(View.GONE);
		holder.person.setVisibility(View.GONE);

		// Position 0 is the header, so data rows start at position 1.
		if (position == 0) {
			holder.name.setText("材料");
			holder.unit.setText("单位");
			holder.dayPrice.setText("单价");
			holder.totalAmount.setText("材料量");
			holder.signType.setText("采集类型");
		} else {

			// The header shifts the index by one: position 3 shows statisticsDatas.get(2).
			MaterialStatisticRes.BodyBean.ListsBean listsBean = statisticsDatas.get(position - 1);

			// With an empty model only the name is shown; otherwise name "Steel" and model
			// "HRB400" display as "Steel_HRB400".
			if (("").equals(CheckNullUtil.checkStringNull(listsBean.getMaterialmodel()))) {
				holder.name.setText(listsBean.getName());
			} else {
				String name = listsBean.getName() + "_" + CheckNullUtil.checkStringNull(listsBean.getMaterialmodel());
				holder.name.setText(name);
			}
			holder.dayPrice.setText(listsBean.getUnitprice());
			holder.unit.setText(listsBean.getUnit());
			holder.totalAmount.setText(listsBean.getTotal());

			// Maps the storage type code 0 to 7 to its label. Any other code clears the label.
			switch (listsBean.getStoragetype()) {
				case 0:
					holder.signType.setText("入库");
					break;
				case 1:
					holder.signType.setText("出库");
					break;
				case 2:
					holder.signType.setText("退库");
					break;
				case 3:
					holder.signType.setText("调出");
					break;
				case 4:
					holder.signType.setText("调入");
					break;
				case 5:
					holder.signType.setText("现场消耗");
					break;
				case 6:
					holder.signType.setText("库调出");
					break;
				case 7:
					holder.signType.setText("库调入");
					break;
				default:
					holder.signType.setText("");
					break;
			}
		}
	}

	@Override
	public int getItemCount() {
		// The inner conditional guards the size call, because | evaluates both operands. A null
		// list gives 0, an empty list gives 0, and 5 items give 6 rows including the header.
		return (statisticsDatas == null | (statisticsDatas != null ? statisticsDatas.size() : 0) == 0) ? 0 : statisticsDatas.size() + 1;
	}

	/**
	 * The listener is passed to each holder when it is created, so holders made before this call
	 * keep the listener they had.
	 */
	public void setOnItemClickListener(WorkStateGCLVH.MyItemClickListener myItemClickListener) {
		this.mItemClickListener = myItemClickListener;
	}

	public static class WorkStateGCLVH extends RecyclerView.ViewHolder implements View.OnClickListener {

		private TextView name;
		private TextView time;
		private TextView person;
		private TextView amount;
		private LinearLayout llStatistics;
		private TextView unit;
		private TextView dayPrice;
		private TextView totalAmount;
		private TextView signType;


		private MyItemClickListener mListener;

		/**
		 * Views are looked up once per holder and reused on each bind; autoSize scales the
		 * inflated row before the lookups.
		 */
		public WorkStateGCLVH(View itemView, MyItemClickListener listener) {
			super(itemView);
			AutoUtils.autoSize(itemView);
			itemView.requestLayout();

			mListener = listener;
			itemView.setOnClickListener(this);

			time = (TextView) itemView.findViewById(R.id.tv_time);
			amount = (TextView) itemView.findViewById(R.id.tv_amount);
			name = (TextView) itemView.findViewById(R.id.tv_name);
			signType = (TextView) itemView.findViewById(R.id.tv_sign_type);
			dayPrice = (TextView) itemView.findViewById(R.id.tv_price);
			unit = (TextView) itemView.findViewById(R.id.tv_unit);
			totalAmount = (TextView) itemView.findViewById(R.id.tv_total_amount);
			person = (TextView) itemView.findViewById(R.id.tv_person);
			llStatistics = (LinearLayout) itemView.findViewById(R.id.ll);
		}

		@Override
		public void onClick(View v) {
			if (mListener != null) {
				// The position includes the header, so the header reports 0 and a listener must
				// subtract 1 to index the data list.
				mListener.onItemClick(v, getPosition());
			}
		}

		public interface MyItemClickListener {
			void onItemClick(View view, int postion);
		}
	}
}
