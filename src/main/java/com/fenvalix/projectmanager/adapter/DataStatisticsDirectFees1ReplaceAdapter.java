/*
 * Shows one expandable card per direct-fee row in a RecyclerView. Each bind fills the card's
 * header fields, sums the completed quantity over the row's project entries, and shows or hides
 * sections depending on which sub-lists are null. Each non-null list goes into a nested
 * DataStatisticsDirectFees2Adapter tagged with a type code from 1 to 9. Every tap inside a card is
 * passed to one shared MyItemClickListener. Each callback carries the row position, plus either
 * the inner position and type code or an action label. The listener is read when a tap happens, so
 * setOnItemClickListener must be called before the user can tap any card.
 */
package com.fenvalix.projectmanager.adapter;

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
import com.fenvalix.projectmanager.dataacquisition.directfees.DataStatisticsDirectFees2Adapter;
import com.fenvalix.projectmanager.model.bean.HomeDataDirectFeesListBean;
import com.fenvalix.projectmanager.model.bean.NewHomeDataDirectFeesListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class DataStatisticsDirectFees1ReplaceAdapter extends RecyclerView.Adapter<DataStatisticsDirectFees1ReplaceAdapter.WorkStateGCLVH> {
    private Context mContext;
    private LayoutInflater mInflater;
    private WorkStateGCLVH.MyItemClickListener mItemClickListener;
    private List<HomeDataDirectFeesListBean.ListBean.MaterialOilBean.MaterialBean> material;
    private List<NewHomeDataDirectFeesListBean.ListBean> statisticsDatasMan;
    private List<HomeDataDirectFeesListBean.ListBean.CarMachineBean.MachineBean> machine;
    private List<HomeDataDirectFeesListBean.ListBean.CarMachineBean.CarBean> car;
    private List<HomeDataDirectFeesListBean.ListBean.MaterialOilBean.OilBean> oil;
    /**
     * These nested adapter fields are replaced on every bind, so each one only holds the adapter
     * of the row bound most recently, not of any particular row.
     */
    private DataStatisticsDirectFees2Adapter adapter1;
    private DataStatisticsDirectFees2Adapter adapter2;
    private DataStatisticsDirectFees2Adapter adapter3;
    private DataStatisticsDirectFees2Adapter adapter4;
    private DataStatisticsDirectFees2Adapter adapter5;
    private DataStatisticsDirectFees2Adapter zhuanAdapter;
    private DataStatisticsDirectFees2Adapter laoAdapter;
    private DataStatisticsDirectFees2Adapter guanAdapter;
    private DataStatisticsDirectFees2Adapter qingAdapter;
    private List<HomeDataDirectFeesListBean.ListBean.MemberBean> member;

    /**
     * 构造方法，传入数据
     *
     * @param context
     * @param datas
     */
    public DataStatisticsDirectFees1ReplaceAdapter(Context context, List<NewHomeDataDirectFeesListBean.ListBean> datas) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        statisticsDatasMan = datas;
    }

    /**
     * Replaces the whole backing list and redraws every card, so nothing about the old rows is
     * kept.
     */
    public void setStatisticsDatas(List<NewHomeDataDirectFeesListBean.ListBean> datas) {
        statisticsDatasMan = datas;
        notifyDataSetChanged();
    }

    /**
     * Empties the shared list object itself, so the caller's list is cleared too. This needs a
     * non-null list, because clear() is called on it directly.
     */
    public void clearData() {
        statisticsDatasMan.clear();
        notifyDataSetChanged();
    }

    /**
     * Each card comes from the same layout. The listener given to the holder is the one set at the
     * time the holder is created, but the click code below reads the adapter's field instead.
     */
    @Override
    public WorkStateGCLVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_data_statistics_direct_fees1, parent, false);
        WorkStateGCLVH holder = new WorkStateGCLVH(view, mItemClickListener);
        return holder;
    }

    /**
     * Sets every part of the card on each bind, because recycled holders keep whatever an earlier
     * row left in them. The position is final so the click listeners can capture it. A tap
     * therefore reports the row this holder was bound to at bind time.
     */
    @Override
    public void onBindViewHolder(final WorkStateGCLVH holder, final int position) {

        // The expanded or collapsed state comes only from the bean's isOpen(). A toggle done in
        // the card itself is lost on rebind unless something outside this adapter updates that
        // flag.
        if (statisticsDatasMan.get(position).isOpen()) {
            holder.ll_parent.setVisibility(View.VISIBLE);
            holder.tv_chose.setText("收起");
            holder.iv_fold.setImageResource(R.mipmap.button_fold);
        } else {
            holder.ll_parent.setVisibility(View.GONE);
            holder.tv_chose.setText("展开");
            holder.iv_fold.setImageResource(R.mipmap.button_unfold);
        }

        // These add, QR-code and delete buttons are hidden on every bind, and nothing in this
        // adapter makes them visible again.
        holder.ll_car_add.setVisibility(View.GONE);
        holder.ll_ce_ewm.setVisibility(View.GONE);
        holder.ll_equipment_add.setVisibility(View.GONE);
        holder.ll_material_add.setVisibility(View.GONE);
        holder.ll_mo_ewm.setVisibility(View.GONE);
        holder.ll_oil_add.setVisibility(View.GONE);
        holder.ll_people_add.setVisibility(View.GONE);
        holder.ll_people_ewm.setVisibility(View.GONE);
        holder.ll_delete.setVisibility(View.GONE);

        holder.ll_add_zy.setVisibility(View.GONE);
        holder.ll_add_lw.setVisibility(View.GONE);
        holder.ll_add_fee.setVisibility(View.GONE);
        holder.ll_add_qd.setVisibility(View.GONE);

        holder.tv_code.setText(statisticsDatasMan.get(position).getCode());
        holder.tv_name.setText(statisticsDatasMan.get(position).getName());

        holder.tv_profit.setText(statisticsDatasMan.get(position).getProfit());

        holder.tv_unit.setText(statisticsDatasMan.get(position).getUnit());

        // A null work content hides the label completely. An empty string still shows the "项目特征："
        // prefix.
        if (statisticsDatasMan.get(position).getWorkcontent() == null) {
            holder.tv_workcontent.setVisibility(View.GONE);
        } else {
            holder.tv_workcontent.setVisibility(View.VISIBLE);
            holder.tv_workcontent.setText("项目特征：" + statisticsDatasMan.get(position).getWorkcontent());
        }
        // Adds up getCompletquanty() over all project entries. For example, entries of 2.5 and 1.5
        // show "4.0". A null project list shows "0.0", because "" + double always prints at least
        // one decimal place.
        double Completquanty = 0.00;
        if (statisticsDatasMan.get(position).getProject() != null) {
            for (int x = 0; x < statisticsDatasMan.get(position).getProject().size(); x++) {
                Completquanty = Completquanty + statisticsDatasMan.get(position).getProject().get(x).getCompletquanty();
            }
        }
        holder.tv_completquanty.setText("" + Completquanty);
        // 无周计划时只显示工程量，有周计划时显示实际完成量
        if (statisticsDatasMan.get(position).getWeekPlanId() == 0) {
            holder.ll_quantities.setVisibility(View.GONE);
            holder.tv_completquanty_name.setText("工程量:");
        } else {
            holder.ll_quantities.setVisibility(View.VISIBLE);
            holder.tv_completquanty_name.setText("实际完成量:");
            holder.tv_quantities.setText(statisticsDatasMan.get(position).getQuantities());
        }

        // Each section and its divider is shown only when its backing list is non-null. An empty
        // but non-null list still shows the section header with no items under it.
        if (statisticsDatasMan.get(position).getMember() == null) {
            holder.ll_parent1.setVisibility(View.GONE);
            holder.tv_line1.setVisibility(View.GONE);
        } else {
            holder.ll_parent1.setVisibility(View.VISIBLE);
            holder.tv_line1.setVisibility(View.VISIBLE);
        }
        // Materials and oil share one section, so it stays visible if either list is non-null.
        if (statisticsDatasMan.get(position).getMaterial() == null && statisticsDatasMan.get(position).getOil() == null) {
            holder.ll_parent2.setVisibility(View.GONE);
            holder.tv_line2.setVisibility(View.GONE);
        } else {
            holder.ll_parent2.setVisibility(View.VISIBLE);
            holder.tv_line2.setVisibility(View.VISIBLE);
        }

        // Cars and machines share the third section in the same way: it hides only when both lists
        // are null.
        if (statisticsDatasMan.get(position).getCar() == null && statisticsDatasMan.get(position).getMachine() == null) {
            holder.ll_parent3.setVisibility(View.GONE);
            holder.tv_line3.setVisibility(View.GONE);
        } else {
            holder.ll_parent3.setVisibility(View.VISIBLE);
            holder.tv_line3.setVisibility(View.VISIBLE);
        }

        if (statisticsDatasMan.get(position).getPro() == null) {
            holder.ll_zhuan.setVisibility(View.GONE);
            holder.tv_line4.setVisibility(View.GONE);
        } else {
            holder.ll_zhuan.setVisibility(View.VISIBLE);
            holder.tv_line4.setVisibility(View.VISIBLE);
        }

        if (statisticsDatasMan.get(position).getLabor() == null) {
            holder.ll_lao.setVisibility(View.GONE);
            holder.tv_line5.setVisibility(View.GONE);
        } else {
            holder.ll_lao.setVisibility(View.VISIBLE);
            holder.tv_line5.setVisibility(View.VISIBLE);
        }

        if (statisticsDatasMan.get(position).getManageFee() == null) {
            holder.ll_guan.setVisibility(View.GONE);
            holder.tv_line6.setVisibility(View.GONE);
        } else {
            holder.ll_guan.setVisibility(View.VISIBLE);
            holder.tv_line6.setVisibility(View.VISIBLE);
        }

        if (statisticsDatasMan.get(position).getMeasureList() == null) {
            holder.ll_qing.setVisibility(View.GONE);
            holder.tv_line7.setVisibility(View.GONE);
        } else {
            holder.ll_qing.setVisibility(View.VISIBLE);
            holder.tv_line7.setVisibility(View.VISIBLE);
        }

        // A fresh nested adapter and layout manager are created on every bind. A recycled holder
        // therefore never shows a previous row's items. Type code 1 marks member items in the
        // callbacks.
        adapter1 = new DataStatisticsDirectFees2Adapter(mContext, statisticsDatasMan.get(position).getMember(), 1);
        holder.rv1.setLayoutManager(new LinearLayoutManager(mContext));
        holder.rv1.setAdapter(adapter1);
        // An inner tap is forwarded as the outer row position, the inner item position and the
        // section's type code.
        adapter1.setOnItemClickListener(new DataStatisticsDirectFees2Adapter.WorkStateGCLVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                mItemClickListener.onItemClick(position, postion, 1);
            }
        });

        // Type code 2 marks material items. They share the second section with oil, which uses
        // code 3.
        adapter2 = new DataStatisticsDirectFees2Adapter(mContext, statisticsDatasMan.get(position).getMaterial(), 2);
        holder.rv2.setLayoutManager(new LinearLayoutManager(mContext));
        holder.rv2.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new DataStatisticsDirectFees2Adapter.WorkStateGCLVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                mItemClickListener.onItemClick(position, postion, 2);
            }
        });

        // Oil items use type code 3 and their own inner list, rv3.
        adapter3 = new DataStatisticsDirectFees2Adapter(mContext, statisticsDatasMan.get(position).getOil(), 3);
        holder.rv3.setLayoutManager(new LinearLayoutManager(mContext));
        holder.rv3.setAdapter(adapter3);
        adapter3.setOnItemClickListener(new DataStatisticsDirectFees2Adapter.WorkStateGCLVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                mItemClickListener.onItemClick(position, postion, 3);
            }
        });

        // Car items use type code 4, and machine items below use code 5. Both sit in the third
        // section.
        adapter4 = new DataStatisticsDirectFees2Adapter(mContext, statisticsDatasMan.get(position).getCar(), 4);
        holder.rv4.setLayoutManager(new LinearLayoutManager(mContext));
        holder.rv4.setAdapter(adapter4);
        adapter4.setOnItemClickListener(new DataStatisticsDirectFees2Adapter.WorkStateGCLVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                mItemClickListener.onItemClick(position, postion, 4);
            }
        });

        // Machine items use type code 5.
        adapter5 = new DataStatisticsDirectFees2Adapter(mContext, statisticsDatasMan.get(position).getMachine(), 5);
        holder.rv5.setLayoutManager(new LinearLayoutManager(mContext));
        holder.rv5.setAdapter(adapter5);
        adapter5.setOnItemClickListener(new DataStatisticsDirectFees2Adapter.WorkStateGCLVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                mItemClickListener.onItemClick(position, postion, 5);
            }
        });

        // The professional subcontract list uses type code 6 and is shown in the ll_zhuan section.
        zhuanAdapter = new DataStatisticsDirectFees2Adapter(mContext, statisticsDatasMan.get(position).getPro(), 6);
        holder.rv_zhuan.setLayoutManager(new LinearLayoutManager(mContext));
        holder.rv_zhuan.setAdapter(zhuanAdapter);
        zhuanAdapter.setOnItemClickListener(new DataStatisticsDirectFees2Adapter.WorkStateGCLVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                mItemClickListener.onItemClick(position, postion, 6);
            }
        });

        // The labour subcontract list uses type code 7 and is shown in the ll_lao section.
        laoAdapter = new DataStatisticsDirectFees2Adapter(mContext, statisticsDatasMan.get(position).getLabor(), 7);
        holder.rv_lao.setLayoutManager(new LinearLayoutManager(mContext));
        holder.rv_lao.setAdapter(laoAdapter);
        laoAdapter.setOnItemClickListener(new DataStatisticsDirectFees2Adapter.WorkStateGCLVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                mItemClickListener.onItemClick(position, postion, 7);
            }
        });

        // The management fee list uses type code 8 and is shown in the ll_guan section.
        guanAdapter = new DataStatisticsDirectFees2Adapter(mContext, statisticsDatasMan.get(position).getManageFee(), 8);
        holder.rv_guan.setLayoutManager(new LinearLayoutManager(mContext));
        holder.rv_guan.setAdapter(guanAdapter);
        guanAdapter.setOnItemClickListener(new DataStatisticsDirectFees2Adapter.WorkStateGCLVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                mItemClickListener.onItemClick(position, postion, 8);
            }
        });

        // The measure list uses type code 9, the last code used. The receiver can tell the nine
        // inner lists apart only by this number.
        qingAdapter = new DataStatisticsDirectFees2Adapter(mContext, statisticsDatasMan.get(position).getMeasureList(), 9);
        holder.rv_qing.setLayoutManager(new LinearLayoutManager(mContext));
        holder.rv_qing.setAdapter(qingAdapter);
        qingAdapter.setOnItemClickListener(new DataStatisticsDirectFees2Adapter.WorkStateGCLVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                mItemClickListener.onItemClick(position, postion, 9);
            }
        });

        // Button taps go to onItemPeopleAddClick with the row position and a fixed Chinese action
        // label. The receiver picks the action by comparing that string, so a label cannot change
        // in one place only.
        holder.ll_people_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemPeopleAddClick(position, "人工添加");
            }
        });

        // The people QR-code button sends its own label. It reaches the receiver through the same
        // callback as the people add button.
        holder.ll_people_ewm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemPeopleAddClick(position, "人工二维码");
            }
        });

        // The material add button sends its label through the same callback.
        holder.ll_material_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemPeopleAddClick(position, "材料添加");
            }
        });

        // The oil add button sends its label through the same callback.
        holder.ll_oil_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemPeopleAddClick(position, "油料添加");
            }
        });

        // The material QR-code button sends its label through the same callback.
        holder.ll_mo_ewm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemPeopleAddClick(position, "材料二维码");
            }
        });

        // The car add button sends its label through the same callback.
        holder.ll_car_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemPeopleAddClick(position, "车辆添加");
            }
        });

        // The machine add button sends its label through the same callback.
        holder.ll_equipment_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemPeopleAddClick(position, "机械添加");
            }
        });

        // The machine QR-code button sends its label through the same callback.
        holder.ll_ce_ewm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemPeopleAddClick(position, "机械二维码");
            }
        });

        // The edit icon is not hidden during bind. This makes it the one action in this group that
        // is shown here, and it asks the receiver to edit the work amount.
        holder.iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemPeopleAddClick(position, "工程量编辑");
            }
        });

        // The four subcontract and fee add buttons follow the same pattern. Each one sends the
        // label of the section it adds to.
        holder.ll_add_zy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemPeopleAddClick(position, "专业分包");
            }
        });

        holder.ll_add_lw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemPeopleAddClick(position, "劳务分包");
            }
        });

        holder.ll_add_fee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemPeopleAddClick(position, "管理费用");
            }
        });

        holder.ll_add_qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemPeopleAddClick(position, "清单措施费");
            }
        });
        // The delete button also goes through onItemPeopleAddClick, with its own label, instead of
        // through a separate callback.
        holder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemPeopleAddClick(position, "删除清单");
            }
        });

        // The listener is told about the toggle before the card changes. The card then flips by
        // comparing the label text on screen with "收起". Changing that text in one branch without
        // changing the comparison would stop the toggle from flipping back.
        holder.ll_chose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemChose(position);

                if (holder.tv_chose.getText().toString().equals("收起")) {
                    holder.ll_parent.setVisibility(View.GONE);
                    holder.tv_chose.setText("展开");
                    holder.iv_fold.setImageResource(R.mipmap.button_unfold);
                } else {
                    holder.ll_parent.setVisibility(View.VISIBLE);
                    holder.tv_chose.setText("收起");
                    holder.iv_fold.setImageResource(R.mipmap.button_fold);
                }
            }
        });

    }

    /**
     * Returns zero for a null list. This is the only place in the adapter that checks for a null
     * list.
     */
    @Override

    public int getItemCount() {
        return statisticsDatasMan == null ? 0 : statisticsDatasMan.size();
    }

    /**
     * 设置Item点击监听
     *
     * @param listener
     */
    public void setOnItemClickListener(WorkStateGCLVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }


    /**
     * Holds the views of one card, looked up once so that binding does not search the view tree
     * again.
     */
    public static class WorkStateGCLVH extends RecyclerView.ViewHolder {

        private MyItemClickListener mListener;
        private RecyclerView rv1;
        private RecyclerView rv2;
        private RecyclerView rv3;
        private RecyclerView rv4;
        private RecyclerView rv5;
        private RecyclerView rv_zhuan;
        private RecyclerView rv_lao;
        private RecyclerView rv_guan;
        private RecyclerView rv_qing;

        private TextView tv_completquanty;
        private TextView tv_completquanty_name;
        private TextView tv_name;
        private TextView tv_unit;
        private LinearLayout ll_parent1;
        private LinearLayout ll_parent2;
        private LinearLayout ll_parent3;
        private LinearLayout ll_zhuan;
        private LinearLayout ll_lao;
        private LinearLayout ll_guan;
        private LinearLayout ll_qing;

        private LinearLayout ll_chose;
        private LinearLayout ll_parent;
        private TextView tv_chose;
        private ImageView iv_fold;

        private LinearLayout ll_add_zy;
        private LinearLayout ll_add_lw;
        private LinearLayout ll_add_fee;
        private LinearLayout ll_add_qd;

        private LinearLayout ll_people_add;
        private LinearLayout ll_people_ewm;
        private LinearLayout ll_material_add;
        private LinearLayout ll_oil_add;
        private LinearLayout ll_mo_ewm;
        private LinearLayout ll_equipment_add;
        private LinearLayout ll_car_add;
        private LinearLayout ll_ce_ewm;

        private ImageView iv_edit;
        private TextView tv_line1;
        private TextView tv_line2;
        private TextView tv_line3;
        private TextView tv_line4;
        private TextView tv_line5;
        private TextView tv_line6;
        private TextView tv_line7;
        private LinearLayout ll_delete;
        private TextView tv_workcontent;
        private TextView tv_code;
        private TextView tv_profit;
        private LinearLayout ll_quantities;
        private TextView tv_quantities;

        /**
         * 初始化布局中控件
         *
         * @param itemView
         * @param listener
         */
        public WorkStateGCLVH(View itemView, MyItemClickListener listener) {
            // AutoUtils rescales the inflated card's sizes before the views are looked up.
            // requestLayout then makes the view measure again with the new sizes.
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            this.mListener = listener;

            // Each lookup needs the matching id to exist in item_data_statistics_direct_fees1. A
            // missing id leaves the field null, and binding would then fail on it.
            rv1 = (RecyclerView) itemView.findViewById(R.id.rv1);
            rv2 = (RecyclerView) itemView.findViewById(R.id.rv2);
            rv3 = (RecyclerView) itemView.findViewById(R.id.rv3);
            rv4 = (RecyclerView) itemView.findViewById(R.id.rv4);
            rv5 = (RecyclerView) itemView.findViewById(R.id.rv5);
            rv_zhuan = (RecyclerView) itemView.findViewById(R.id.rv_zhuan);
            rv_lao = (RecyclerView) itemView.findViewById(R.id.rv_lao);
            rv_guan = (RecyclerView) itemView.findViewById(R.id.rv_guan);
            rv_qing = (RecyclerView) itemView.findViewById(R.id.rv_qing);
            iv_edit = (ImageView) itemView.findViewById(R.id.iv_edit);
            ll_people_add = (LinearLayout) itemView.findViewById(R.id.ll_people_add);
            ll_people_ewm = (LinearLayout) itemView.findViewById(R.id.ll_people_ewm);
            ll_material_add = (LinearLayout) itemView.findViewById(R.id.ll_material_add);
            ll_oil_add = (LinearLayout) itemView.findViewById(R.id.ll_oil_add);
            ll_mo_ewm = (LinearLayout) itemView.findViewById(R.id.ll_mo_ewm);
            ll_equipment_add = (LinearLayout) itemView.findViewById(R.id.ll_equipment_add);
            ll_car_add = (LinearLayout) itemView.findViewById(R.id.ll_car_add);
            ll_ce_ewm = (LinearLayout) itemView.findViewById(R.id.ll_ce_ewm);
            ll_parent1 = (LinearLayout) itemView.findViewById(R.id.ll_parent1);
            ll_parent2 = (LinearLayout) itemView.findViewById(R.id.ll_parent2);
            ll_parent3 = (LinearLayout) itemView.findViewById(R.id.ll_parent3);
            ll_zhuan = (LinearLayout) itemView.findViewById(R.id.ll_zhuan);
            ll_lao = (LinearLayout) itemView.findViewById(R.id.ll_lao);
            ll_guan = (LinearLayout) itemView.findViewById(R.id.ll_guan);
            ll_qing = (LinearLayout) itemView.findViewById(R.id.ll_qing);
            tv_completquanty = (TextView) itemView.findViewById(R.id.tv_completquanty);
            tv_completquanty_name = (TextView) itemView.findViewById(R.id.tv_completquanty_name);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_unit = (TextView) itemView.findViewById(R.id.tv_unit);
            ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
            ll_chose = (LinearLayout) itemView.findViewById(R.id.ll_chose);
            tv_chose = (TextView) itemView.findViewById(R.id.tv_chose);
            iv_fold = (ImageView) itemView.findViewById(R.id.iv_fold);

            ll_add_zy = (LinearLayout) itemView.findViewById(R.id.ll_add_zy);
            ll_add_lw = (LinearLayout) itemView.findViewById(R.id.ll_add_lw);
            ll_add_fee = (LinearLayout) itemView.findViewById(R.id.ll_add_fee);
            ll_add_qd = (LinearLayout) itemView.findViewById(R.id.ll_add_qd);

            tv_line1 = (TextView) itemView.findViewById(R.id.tv_line1);
            tv_line2 = (TextView) itemView.findViewById(R.id.tv_line2);
            tv_line3 = (TextView) itemView.findViewById(R.id.tv_line3);
            tv_line4 = (TextView) itemView.findViewById(R.id.tv_line4);
            tv_line5 = (TextView) itemView.findViewById(R.id.tv_line5);
            tv_line6 = (TextView) itemView.findViewById(R.id.tv_line6);
            tv_line7 = (TextView) itemView.findViewById(R.id.tv_line7);
            ll_delete = (LinearLayout) itemView.findViewById(R.id.ll_delete);
            tv_workcontent = (TextView) itemView.findViewById(R.id.tv_workcontent);
            tv_code = (TextView) itemView.findViewById(R.id.tv_code);
            tv_profit = (TextView) itemView.findViewById(R.id.tv_profit);

            ll_quantities = (LinearLayout) itemView.findViewById(R.id.ll_quantities);
            tv_quantities = (TextView) itemView.findViewById(R.id.tv_quantities);

        }

        /**
         * 创建一个回调接口
         */
        public interface MyItemClickListener {

            /**
             * Receives the row position when its expand toggle is tapped, before the card flips.
             */
            void onItemChose(int postion);

            /**
             * Item点击方法
             */
            void onItemClick(int postion, int position1, int type);

            /**
             * Receives the row position and the fixed action label of the button that was tapped.
             */
            void onItemPeopleAddClick(int postion, String type);
        }
    }
}
