/*
 * Lists dated cost records for one category chosen by the type string, across fourteen categories.
 * For thirteen of them a row shows the date, an icon, a label and the amount from that category's
 * getter, and a tap on its parent layout reports the row position. For the total-price measure
 * category the parent layout is hidden. Each row instead hosts a nested RecyclerView built from
 * the record's statistical measures, and a tap there reports both the outer row and the inner
 * item. Both kinds of tap read mItemClickListener when they happen, so a listener must be set
 * before the user taps.
 */
package com.fenvalix.projectmanager.timecost.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.ShowMemberCostDetailListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class TimeCostTwoDetailAdapter extends RecyclerView.Adapter<TimeCostTwoDetailAdapter.CarMessageVH> {
    private List<ShowMemberCostDetailListBean.BodyBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Read at tap time by the plain-row handlers and by the nested-list forwarder. It may be set
     * after binding, but it must be non-null before any tap.
     */
    private MyItemClickListener mItemClickListener;
    /**
     * Selects one of fourteen branches in onBindViewHolder. It is fixed at construction, so all
     * rows share one branch. A value that matches none leaves the row with only its date filled
     * and no click handler.
     */
    private String type;

    /**
     * 监听回调接口
     */
    public interface MyItemClickListener {
        /**
         * Called for a tap on a plain row, with the position that row was bound at.
         */
        void onItemClick(int position);

        /**
         * Called from the nested list of a total-price measure row, with the outer row position
         * first and the inner item position second.
         */
        void onItemtTwoClick(int position, int subPosition);
    }

    /**
     * datas and type must be non-null, because getItemCount reads the list size and
     * onBindViewHolder calls type.equals.
     */
    public TimeCostTwoDetailAdapter(List<ShowMemberCostDetailListBean.BodyBean> datas, Context context, String type) {
        mDatas = datas;
        mContext = context;
        this.type = type;
        mInflater = LayoutInflater.from(mContext);//new 一个inflater做xml到view的实例化
    }


    @Override
    public CarMessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        //item控件的承载布局
        View view = mInflater.inflate(R.layout.item_time_cost_two_detail, parent, false);
        // The holder does not store the listener passed here; taps go through the adapter field
        // instead.
        CarMessageVH holder = new CarMessageVH(view, mItemClickListener);
        return holder;
    }

    /**
     * 绑定ViewHolder数据
     */
    @Override
    public void onBindViewHolder(CarMessageVH holder, final int position) {
        // showDate is split on hyphens into year, month and day. The month and day are shown as
        // given, followed by the weekday from getWeek, and a date with fewer than three parts
        // throws.
        String[] split = mDatas.get(position).getShowDate().split("-");
        holder.tv_time.setText(split[1] + "月" + split[2] + "日 " + getWeek(mDatas.get(position).getShowDate()));
        // Every branch except the total-price measure one sets the same views. The parent layout
        // is shown, the nested list is hidden, and the row gets a category icon, a label and the
        // amount from that category's getter.
        if (type.equals("人工费")) {
            holder.ll_parent.setVisibility(View.VISIBLE);
            holder.rv_view.setVisibility(View.GONE);
            holder.iv_image.setImageResource(R.mipmap.bb_icon_rgf);
            holder.tv_name.setText("人工费");
            holder.tv_cost.setText(mDatas.get(position).getMemberCost());

            // position is the final value from this bind, and the listener field is read only when
            // the row is tapped.
            holder.ll_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(position);
                }
            });
        } else if (type.equals("材料费")) {
            holder.ll_parent.setVisibility(View.VISIBLE);
            holder.rv_view.setVisibility(View.GONE);
            holder.iv_image.setImageResource(R.mipmap.bb_icon_cl);
            holder.tv_name.setText("材料费");
            holder.tv_cost.setText(mDatas.get(position).getMaterialPrice());

            holder.ll_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(position);
                }
            });
        } else if (type.equals("机械费")) {
            holder.ll_parent.setVisibility(View.VISIBLE);
            holder.rv_view.setVisibility(View.GONE);
            holder.iv_image.setImageResource(R.mipmap.bb_icon_jxf);
            holder.tv_name.setText("机械费");
            holder.tv_cost.setText(mDatas.get(position).getMechanicPrice());

            holder.ll_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(position);
                }
            });
        } else if (type.equals("车辆费")) {
            holder.ll_parent.setVisibility(View.VISIBLE);
            holder.rv_view.setVisibility(View.GONE);
            holder.iv_image.setImageResource(R.mipmap.bb_icon_clf);
            holder.tv_name.setText("车辆费");
            holder.tv_cost.setText(mDatas.get(position).getVehiclePrice());

            holder.ll_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(position);
                }
            });
        } else if (type.equals("油料费")) {
            holder.ll_parent.setVisibility(View.VISIBLE);
            holder.rv_view.setVisibility(View.GONE);
            holder.iv_image.setImageResource(R.mipmap.bb_icon_ylf);
            holder.tv_name.setText("油料费");
            holder.tv_cost.setText(mDatas.get(position).getOilPrice());

            holder.ll_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(position);
                }
            });
        } else if (type.equals("专业分包")) {
            holder.ll_parent.setVisibility(View.VISIBLE);
            holder.rv_view.setVisibility(View.GONE);
            holder.iv_image.setImageResource(R.mipmap.bb_icon_zyfb);
            holder.tv_name.setText("专业分包");
            holder.tv_cost.setText(mDatas.get(position).getProfessionCost());

            holder.ll_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(position);
                }
            });
        } else if (type.equals("劳务分包")) {
            holder.ll_parent.setVisibility(View.VISIBLE);
            holder.rv_view.setVisibility(View.GONE);
            holder.iv_image.setImageResource(R.mipmap.bb_icon_lwfb);
            holder.tv_name.setText("劳务分包");
            holder.tv_cost.setText(mDatas.get(position).getLaborCost());

            holder.ll_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(position);
                }
            });
        } else if (type.equals("清单措施")) {
            holder.ll_parent.setVisibility(View.VISIBLE);
            holder.rv_view.setVisibility(View.GONE);
            holder.iv_image.setImageResource(R.mipmap.bb_icon_qdcs);
            holder.tv_name.setText("清单措施");
            holder.tv_cost.setText(mDatas.get(position).getMeasureBillCost());

            holder.ll_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(position);
                }
            });
        } else if (type.equals("单价措施")) {
            holder.ll_parent.setVisibility(View.VISIBLE);
            holder.rv_view.setVisibility(View.GONE);
            holder.iv_image.setImageResource(R.mipmap.bb_icon_csf);
            holder.tv_name.setText("单价措施");
            holder.tv_cost.setText(mDatas.get(position).getUnitPriceMeasureCost());

            holder.ll_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(position);
                }
            });
        } else if (type.equals("总价措施")) {
            // The total-price measure branch swaps the layouts. The single-row view is hidden, the
            // nested list and the total line are shown, and both text views get the record's
            // measure cost.
            holder.ll_parent.setVisibility(View.GONE);
            holder.rv_view.setVisibility(View.VISIBLE);
            holder.tv_all_cost.setVisibility(View.VISIBLE);
            holder.tv_all_cost.setText("产生成本：" + mDatas.get(position).getMeasureCost());
            holder.tv_cost.setText(mDatas.get(position).getMeasureCost());
            // A new inner adapter, layout manager and listener are created on every bind, so a
            // recycled row keeps nothing from the previous record's inner list.
            TimeCostMeasureCostTwoAdapter adapter = new TimeCostMeasureCostTwoAdapter(mDatas.get(position).getStatisticalMeasures(), mContext);
            holder.rv_view.setLayoutManager(new LinearLayoutManager(mContext));
            holder.rv_view.setAdapter(adapter);
            // Inner taps are forwarded with this row's bound position first and the inner item
            // position second.
            adapter.setOnItemClickListener(new TimeCostMeasureCostTwoAdapter.MyItemClickListener() {
                @Override
                public void onItemClick(int postion) {
                    mItemClickListener.onItemtTwoClick(position, postion);
                }
            });
        } else if (type.equals("其他项目")) {
            // The other-items label here is shorter than the one TimeCostOtherCostAdapter checks,
            // so the same type string does not select this category in both adapters.
            holder.ll_parent.setVisibility(View.VISIBLE);
            holder.rv_view.setVisibility(View.GONE);
            holder.tv_name.setText("其他项目");
            holder.iv_image.setImageResource(R.mipmap.bb_icon_qtxmf);
            holder.tv_cost.setText(mDatas.get(position).getItemOtherCost());

            holder.ll_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(position);
                }
            });
        } else if (type.equals("管理费")) {
            holder.ll_parent.setVisibility(View.VISIBLE);
            holder.rv_view.setVisibility(View.GONE);
            holder.tv_name.setText("管理费");
            holder.iv_image.setImageResource(R.mipmap.bb_icon_glf);
            holder.tv_cost.setText(mDatas.get(position).getManageCost());

            holder.ll_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(position);
                }
            });
        } else if (type.equals("规费")) {
            holder.ll_parent.setVisibility(View.VISIBLE);
            holder.rv_view.setVisibility(View.GONE);
            holder.tv_name.setText("规费");
            holder.iv_image.setImageResource(R.mipmap.bb_icon_gf2);
            holder.tv_cost.setText(mDatas.get(position).getFeesCost());

            holder.ll_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(position);
                }
            });
        } else if (type.equals("税金")) {
            // Tax is the last check. A type that matches no check gets no click handler, so its
            // rows do not react to taps.
            holder.ll_parent.setVisibility(View.VISIBLE);
            holder.rv_view.setVisibility(View.GONE);
            holder.tv_name.setText("税金");
            holder.iv_image.setImageResource(R.mipmap.bb_icon_sj2);
            holder.tv_cost.setText(mDatas.get(position).getTaxCost());

            holder.ll_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemClickListener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed at construction. No setter replaces that list, so
        // the owner must change it in place and then notify.
        return mDatas.size();
    }

    /**
     * 设置item的监听事件的接口
     *
     * @param listener
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        // Stored in the single field that both the plain-row handlers and the nested forwarders
        // read at tap time.
        mItemClickListener = listener;
    }

    /**
     * Holds every view that any branch touches. tv_all_cost and rv_view are used only by the
     * total-price measure branch.
     */
    public static class CarMessageVH extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_cost, tv_time, tv_all_cost;
        private LinearLayout ll_parent;
        private RecyclerView rv_view;
        private ImageView iv_image;

        public CarMessageVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // autoSize from the autolayout library resizes the row, and requestLayout then asks
            // for a layout pass that uses those sizes.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            tv_cost = (TextView) itemView.findViewById(R.id.tv_cost);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
            rv_view = (RecyclerView) itemView.findViewById(R.id.rv_view);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
            tv_all_cost = (TextView) itemView.findViewById(R.id.tv_all_cost);
        }
    }

    /**
     * 根据时间判断星期几
     *
     * @param pTime
     * @return
     */
    private String getWeek(String pTime) {
        // On a parse error the exception is only printed and the calendar keeps the current time,
        // so today's weekday is returned.
        String Week = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format.parse(pTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so exactly one check
        // appends a name and Week never holds two names.
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            Week += "星期日";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            Week += "星期一";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            Week += "星期二";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            Week += "星期三";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            Week += "星期四";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            Week += "星期五";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            Week += "星期六";
        }
        return Week;
    }
}
