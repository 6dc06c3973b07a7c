/*
 * Displays step records as a vertical RecyclerView with a timeline node decoration and row
 * dividers. The three-argument constructor first converts dp defaults to pixels, then overrides
 * them from the StepView styled attributes, and only after that calls init, because init hands
 * those values to the decoration builders. setDatas copies a caller's list into itemDatas and
 * refreshes the inner StepAdapter. The adapter casts each element to
 * ClientStepBean.DataBeanX.DataBean, colors the first row differently from the rest, and passes
 * taps on the phone text to an optional BindViewListener.
 */
package com.fenvalix.projectmanager.widget.stepview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.ClientStepBean;
import com.fenvalix.projectmanager.widget.stepview.item.LinearDividerItemDecoration;
import com.fenvalix.projectmanager.widget.stepview.item.StepNodeItemDecoration;
import com.fenvalix.projectmanager.widget.stepview.utils.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OperationRecordsView extends RecyclerView {
	private Context mContext;

	/**
	 * Like the other DEFAULT_ sizes, this is in dp and is turned into pixels by ScreenUtils.dp2px
	 * in the constructor.
	 */
	private static final int DEFAULT_LINE_WIDTH = 1;

	private StepAdapter mAdapter;

	/**
	 * Serves both as the fallback line color and as the divider color in init.
	 */
	private int defaultColor = Color.parseColor("#eeeeee");

	// 列表项数据
	private List itemDatas = new ArrayList();

	public static final int DEFAULT_DOT_RADIUS = 6; // 圆点半径
	public static final int DEFAULT_LEFT_MARGIN = 25;
	public static final int DEFAULT_RIGHT_MARGIN = 25;

	private int leftMargin;
	private int rightMargin;
	private int lineWidth;
	private int radius;
	private int lineColor;
	private int defaultDotColor; // 默认圆点颜色
	private int highDotColor; // 高亮圆点颜色
	private int dotPosition; // 圆点位置，默认0

	private Drawable defaultDotDrawable; // 默认背景
	private Drawable highDotDrawable; // 高亮背景

	public OperationRecordsView(final Context context) {
		this(context, null);
	}

	public OperationRecordsView(final Context context, @Nullable final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public OperationRecordsView(final Context context, @Nullable final AttributeSet attrs,
								final int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		// Pixel defaults are computed before the styled read so they act as fallbacks when an
		// attribute is not set.
		leftMargin = ScreenUtils.dp2px(context, DEFAULT_LEFT_MARGIN);
		rightMargin = ScreenUtils.dp2px(context, DEFAULT_RIGHT_MARGIN);
		lineWidth = ScreenUtils.dp2px(context, DEFAULT_LINE_WIDTH);
		radius = ScreenUtils.dp2px(context, DEFAULT_DOT_RADIUS);

		// 按 StepView 属性下标读取
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.StepView, defStyle, 0);
		// Reads by raw index into the R.styleable.StepView array, so these numbers must match that
		// array's order; the (int) cast truncates, so 12.75 px becomes 12.
		leftMargin = (int) ta.getDimension(5, leftMargin);
		rightMargin = (int) ta.getDimension(9, rightMargin);
		lineWidth = (int) ta.getDimension(7, lineWidth);
		radius = (int) ta.getDimension(8, radius);
		lineColor = ta.getColor(6, defaultColor); // 默认线条的颜色
		defaultDotColor = ta.getColor(0, Color.parseColor("#d0d0d0"));
		highDotColor = ta.getColor(3, Color.parseColor("#1c980f"));
		dotPosition = ta.getInteger(2, 0);

		// getDrawable returns null when the attribute is unset, and that null is passed on to the
		// node decoration.
		defaultDotDrawable = ta.getDrawable(1);
		highDotDrawable = ta.getDrawable(4);

		// The TypedArray may not be used after recycle, so every read happens above.
		ta.recycle();
		init();
	}

	private void init() {
		mAdapter = new StepAdapter();
		// Declares that content changes do not change this view's own size, letting RecyclerView
		// skip a full relayout on updates.
		setHasFixedSize(true);
		setLayoutManager(new LinearLayoutManager(getContext()));
		setAdapter(mAdapter);
		// Decorations are applied in the order they are added, so the node decoration draws before
		// the divider.
		addItemDecoration(new StepNodeItemDecoration.Builder(getContext())
				.setLineColor(lineColor)
				.setLeftMargin(leftMargin)
				.setRightMargin(rightMargin)
				.setDefaultDotColor(defaultDotColor)
				.setHighDotColor(highDotColor)
				.setLineWidth(lineWidth)
				.setRadius(radius)
				.setDefaultDotDrawable(defaultDotDrawable)
				.setHighDotDrawable(highDotDrawable)
				.setDotPosition(dotPosition)
				.build());
		addItemDecoration(new LinearDividerItemDecoration.Builder()
				.setOrientation(LinearLayoutManager.VERTICAL)
				.setDividerColor(defaultColor)
				.setDividerHeight(2)
				.isShowLastDivider(false)
				.build());
	}

	/**
	 * Copies the elements instead of keeping the caller's list, so later changes to that list are
	 * not shown; datas must be non-null, since addAll(null) throws. Every call refreshes all rows.
	 */
	public void setDatas(List datas) {
		itemDatas.clear();
		itemDatas.addAll(datas);
		mAdapter.notifyDataSetChanged();
	}

	class StepViewHolder extends ViewHolder {
		TextView name;
		TextView charge_show;
		TextView tel;
		TextView time_show;
		TextView charge;
		TextView time, tv_content, tv_content_name;
		LinearLayout ll_content;

		StepViewHolder(View itemView) {
			super(itemView);
			name = (TextView) itemView.findViewById(R.id.name);
			charge_show = (TextView) itemView.findViewById(R.id.charge_show);
			tel = (TextView) itemView.findViewById(R.id.tel);
			time_show = (TextView) itemView.findViewById(R.id.time_show);
			charge = (TextView) itemView.findViewById(R.id.charge);
			time = (TextView) itemView.findViewById(R.id.time);
			tv_content = (TextView) itemView.findViewById(R.id.tv_content);
			tv_content_name = (TextView) itemView.findViewById(R.id.tv_content_name);
			ll_content = (LinearLayout) itemView.findViewById(R.id.ll_content);
		}
	}

	/**
	 * 设置监听
	 *
	 * @param listener 监听
	 */
	public void setBindViewListener(BindViewListener listener) {
		// mListener is read at click time, so setting or clearing it also affects rows that are
		// already bound.
		mListener = listener;
	}

	private BindViewListener mListener;

	public interface BindViewListener {
		void onBindView(String tel);
	}

	private class StepAdapter extends Adapter<StepViewHolder> {
		/**
		 * Formats to minute precision in the device's default time zone, dropping seconds.
		 */
		private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");


		/**
		 * Together with setGrayColor, sets every one of the seven text views, so a reused holder
		 * never keeps the previous row's color; tel is not recolored.
		 */
		private void setBlackColor(final StepViewHolder holder) {
			holder.name.setTextColor(ContextCompat.getColor(mContext, R.color.color_313131));
			holder.charge.setTextColor(ContextCompat.getColor(mContext, R.color.color_313131));
			holder.charge_show.setTextColor(ContextCompat.getColor(mContext, R.color.color_313131));
			holder.time.setTextColor(ContextCompat.getColor(mContext, R.color.color_313131));
			holder.time_show.setTextColor(ContextCompat.getColor(mContext, R.color.color_313131));
			holder.tv_content.setTextColor(ContextCompat.getColor(mContext, R.color.color_313131));
			holder.tv_content_name.setTextColor(ContextCompat.getColor(mContext, R.color.color_313131));
		}

		private void setGrayColor(final StepViewHolder holder) {
			holder.name.setTextColor(ContextCompat.getColor(mContext, R.color.color_898989));
			holder.charge.setTextColor(ContextCompat.getColor(mContext, R.color.color_898989));
			holder.charge_show.setTextColor(ContextCompat.getColor(mContext, R.color.color_898989));
			holder.time.setTextColor(ContextCompat.getColor(mContext, R.color.color_898989));
			holder.time_show.setTextColor(ContextCompat.getColor(mContext, R.color.color_898989));
			holder.tv_content.setTextColor(ContextCompat.getColor(mContext, R.color.color_898989));
			holder.tv_content_name.setTextColor(ContextCompat.getColor(mContext, R.color.color_898989));
		}

		@Override
		public StepViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.step_record_item, parent, false);
			return new StepViewHolder(itemView);
		}

		@Override
		public void onBindViewHolder(final StepViewHolder holder, final int position) {

			// position indexes itemDatas, whose size is what getItemCount reports.
			ClientStepBean.DataBeanX.DataBean data = (ClientStepBean.DataBeanX.DataBean) itemDatas.get(position);
			String charge_show_text = data.getCreator();
			String name_text = data.getName();
			String tel_text = data.getTel();
			long last_time = data.getCreated();
			// getCreated is treated as milliseconds since the epoch.
			Date dt = new Date(last_time);
			String sDateTime = sdf.format(dt);
			holder.time_show.setText(sDateTime);
			holder.name.setText(name_text);
			holder.charge_show.setText(charge_show_text);
			holder.charge.setText("负责人员：");
			holder.time.setText("创建时间：");
			// Only the first row is drawn dark; all later rows are gray.
			if (position == 0) {
				setBlackColor(holder);
			} else {
				setGrayColor(holder);
			}
			holder.tel.setText(tel_text);
			// Each bind replaces the previous listener, and the number is read from the view when
			// tapped, so it always matches the current row.
			holder.tel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(final View view) {
					if (null != mListener) {
						mListener.onBindView(holder.tel.getText().toString());
					}
				}
			});
			String content = data.getContent();
			// content must be non-null because equals is called on it. An empty string hides the
			// content block; setting visibility in both branches resets reused holders.
			if (content.equals("")) {
				holder.ll_content.setVisibility(GONE);
			} else {
				holder.ll_content.setVisibility(VISIBLE);
				holder.tv_content_name.setText("拜访内容：");
				holder.tv_content.setText(data.getContent());
			}

		}

		@Override
		public int getItemCount() {
			return itemDatas.size();
		}
	}
}
