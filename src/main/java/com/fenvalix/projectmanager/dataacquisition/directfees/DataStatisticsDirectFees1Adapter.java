/*
 * Shows one foldable card for each top-level direct-fee entry. Inside each card are nine nested
 * lists, one per cost category, each built with DataStatisticsDirectFees2Adapter. Binding reads
 * the entry's fields to fill the header texts, to choose which category blocks and divider lines
 * are visible, and to sum the completed quantity of its project list. Every click in a card goes
 * to the single MyItemClickListener together with the card's position: nested items, add and scan
 * buttons, the edit icon, delete and the fold toggle. The fold state starts from the entry's
 * isOpen flag and is then flipped in place by the toggle, which also informs the listener.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees;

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
import com.fenvalix.projectmanager.model.bean.HomeDataDirectFeesListBean;
import com.fenvalix.projectmanager.model.bean.NewHomeDataDirectFeesListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 直接费用数据统计界面,
 * 一级列表的适配器
 */

public class DataStatisticsDirectFees1Adapter extends RecyclerView.Adapter<DataStatisticsDirectFees1Adapter.WorkStateGCLVH> {
    private final LayoutInflater mInflater;
    private final Context mContext;
    /**
     * Receives every click callback from the cards and the nested lists. It is passed to each
     * holder at creation, and every listener set in onBindViewHolder calls it directly, so it must
     * be non-null before the user taps anything.
     */
    private WorkStateGCLVH.MyItemClickListener mItemClickListener;
    private List<NewHomeDataDirectFeesListBean.ListBean> statisticsDatasMan;
    private List<HomeDataDirectFeesListBean.ListBean.MaterialOilBean.OilBean> oil;
    private List<HomeDataDirectFeesListBean.ListBean.MaterialOilBean.MaterialBean> material;
    private List<HomeDataDirectFeesListBean.ListBean.CarMachineBean.CarBean> car;
    private List<HomeDataDirectFeesListBean.ListBean.CarMachineBean.MachineBean> machine;
    private List<HomeDataDirectFeesListBean.ListBean.MemberBean> member;
    /**
     * Child adapters built during binding. Each bind creates new instances and overwrites these
     * fields, so they only refer to the lists of the card bound last.
     */
    private DataStatisticsDirectFees2Adapter adapter1,adapter2,adapter3,adapter4,adapter5,zhuanAdapter,laoAdapter,guanAdapter,qingAdapter;



    /**
     * Keeps the given list by reference without copying it. A null list is accepted here because
     * getItemCount reports zero for it.
     */
    public DataStatisticsDirectFees1Adapter(Context mContext, List<NewHomeDataDirectFeesListBean.ListBean> mDatasGould) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.statisticsDatasMan = mDatasGould;
    }

    /**
     * Replaces the list reference without copying and triggers a full rebind, so every card's
     * nested adapters and click handlers are rebuilt.
     */
    public void setStatisticsDatas(List<NewHomeDataDirectFeesListBean.ListBean> statisticsDatas) {
        this.statisticsDatasMan = statisticsDatas;
        notifyDataSetChanged();

    }

    /**
     * Empties the held list in place, which also empties the caller's list because the same object
     * is shared. The list must be non-null when this is called.
     */
    public void clearData() {
        this.statisticsDatasMan.clear();
        notifyDataSetChanged();
    }

    @Override
    public WorkStateGCLVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item layout is inflated with attachToRoot false because RecyclerView attaches the
        // view itself. The holder receives the listener value current at this moment.
        View view = mInflater.inflate(R.layout.item_data_statistics_direct_fees1, parent, false);
        WorkStateGCLVH holder = new WorkStateGCLVH(view, mItemClickListener);
        return holder;
    }

    /**
     * Fills one card in this order: fold state, quantity header, plain texts, the summed completed
     * quantity, the visibility of each category block, one nested adapter per category, then the
     * click handlers. Every value is read again from the entry at position for each field.
     */
    @Override
    public void onBindViewHolder(final WorkStateGCLVH holder, final int position) {

        // The stored isOpen flag sets the initial fold state. Expanded shows the body with the
        // collapse label and the fold icon; collapsed hides it and shows the expand label and the
        // unfold icon.
        if (statisticsDatasMan.get(position).isOpen()){
            holder.ll_parent.setVisibility(View.VISIBLE);
            holder.tv_chose.setText("收起");
            holder.iv_fold.setImageResource(R.mipmap.button_fold);
        }else{
            holder.ll_parent.setVisibility(View.GONE);
            holder.tv_chose.setText("展开");
            holder.iv_fold.setImageResource(R.mipmap.button_unfold);
        }
        // A weekPlanId of zero hides the quantities line and uses the plain quantity label. Any
        // other id shows getQuantities and switches the label to the actual-completion wording.
        if (statisticsDatasMan.get(position).getWeekPlanId()==0){
            holder.ll_quantities.setVisibility(View.GONE);
            holder.tv_completquanty_name.setText("工程量:");
        }else {
            holder.ll_quantities.setVisibility(View.VISIBLE);
            holder.tv_completquanty_name.setText("实际完成量:");
            holder.tv_quantities.setText(statisticsDatasMan.get(position).getQuantities());
        }
        holder.tv_code.setText(statisticsDatasMan.get(position).getCode());
        holder.tv_name.setText(statisticsDatasMan.get(position).getName());
        holder.tv_unit.setText(statisticsDatasMan.get(position).getUnit());
        holder.tv_profit.setText(statisticsDatasMan.get(position).getProfit());

        // The work content line is hidden only when the value is null. An empty string still shows
        // the line with just its prefix.
        if (statisticsDatasMan.get(position).getWorkcontent()==null) {
            holder.tv_workcontent.setVisibility(View.GONE);
        }else {
            holder.tv_workcontent.setVisibility(View.VISIBLE);
            holder.tv_workcontent.setText("项目特征："+statisticsDatasMan.get(position).getWorkcontent());
        }

        // Sums getCompletquanty over the project list, and a null list leaves the total at zero.
        // With two entries of 2.5 and 1.5 the total is 4.0. Concatenating the double with an empty
        // string displays it as 4.0, so whole numbers keep a trailing .0.
        double Completquanty = 0;
        if (statisticsDatasMan.get(position).getProject() != null) {
            for (int x = 0; x < statisticsDatasMan.get(position).getProject().size(); x++) {
                Completquanty += statisticsDatasMan.get(position).getProject().get(x).getCompletquanty();
            }
        }
        holder.tv_completquanty.setText(Completquanty + "");


        // Each category block and its divider line are hidden together only when the backing list
        // is null. An empty but non-null list still shows the block.
        if (statisticsDatasMan.get(position).getMember() == null) {
            holder.ll_parent1.setVisibility(View.GONE);//父布局的显示隐藏
            holder.tv_line1.setVisibility(View.GONE);//分割线的显示隐藏
        } else {
            //显示
            holder.ll_parent1.setVisibility(View.VISIBLE);
            holder.tv_line1.setVisibility(View.VISIBLE);
        }

        // This block depends on two lists and stays visible if either the material list or the oil
        // list exists.
        if (statisticsDatasMan.get(position).getMaterial()==null && statisticsDatasMan.get(position).getOil()==null
                ) {
            holder.ll_parent2.setVisibility(View.GONE);//父布局的显示隐藏
            holder.tv_line2.setVisibility(View.GONE);//分割线的显示隐藏
        } else {
            //显示
            holder.ll_parent2.setVisibility(View.VISIBLE);
            holder.tv_line2.setVisibility(View.VISIBLE);
        }
        // Same two-list rule for the vehicles block: it is hidden only when both the car list and
        // the machine list are null.
        if (statisticsDatasMan.get(position).getCar() == null && statisticsDatasMan.get(position).getMachine()==null) {
            holder.ll_parent3.setVisibility(View.GONE);//父布局的显示隐藏
            holder.tv_line3.setVisibility(View.GONE);//分割线的显示隐藏
        } else {
            //显示
            holder.ll_parent3.setVisibility(View.VISIBLE);
            holder.tv_line3.setVisibility(View.VISIBLE);
        }

        // The remaining four blocks each depend on a single list, in this order: pro, labor,
        // manageFee and measureList.
        if (statisticsDatasMan.get(position).getPro() == null) {
            holder.ll_zhuan.setVisibility(View.GONE);//父布局的显示隐藏
            holder.tv_line4.setVisibility(View.GONE);//分割线的显示隐藏
        } else {
            //显示
            holder.ll_zhuan.setVisibility(View.VISIBLE);
            holder.tv_line4.setVisibility(View.VISIBLE);
        }
        if (statisticsDatasMan.get(position).getLabor() == null) {
            holder.ll_lao.setVisibility(View.GONE);//父布局的显示隐藏
            holder.tv_line5.setVisibility(View.GONE);//分割线的显示隐藏
        } else {
            //显示
            holder.ll_lao.setVisibility(View.VISIBLE);
            holder.tv_line5.setVisibility(View.VISIBLE);
        }
        if (statisticsDatasMan.get(position).getManageFee() == null) {
            holder.ll_guan.setVisibility(View.GONE);//父布局的显示隐藏
            holder.tv_line6.setVisibility(View.GONE);//分割线的显示隐藏
        } else {
            //显示
            holder.ll_guan.setVisibility(View.VISIBLE);
            holder.tv_line6.setVisibility(View.VISIBLE);
        }
        if (statisticsDatasMan.get(position).getMeasureList() == null) {
            holder.ll_qing.setVisibility(View.GONE);//父布局的显示隐藏
            holder.tv_line7.setVisibility(View.GONE);//分割线的显示隐藏
        } else {
            //显示
            holder.ll_qing.setVisibility(View.VISIBLE);
            holder.tv_line7.setVisibility(View.VISIBLE);
        }

        // Every nested list gets a fresh adapter and layout manager on each bind, even when its
        // backing list is null and the block is hidden. The type number passed to the child
        // adapter is also the code reported to the listener: 1 member, 2 material, 3 oil, 4 car, 5
        // machine.
        adapter1 = new DataStatisticsDirectFees2Adapter(mContext, statisticsDatasMan.get(position).getMember(),1);
        // A RecyclerView lays out nothing without a layout manager, so one is set before each
        // adapter.
        holder.rv1.setLayoutManager(new LinearLayoutManager(mContext));
        holder.rv1.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new DataStatisticsDirectFees2Adapter.WorkStateGCLVH.MyItemClickListener() {
            // Reports the card position captured at bind time, the index inside the nested list
            // and the category code.
            public void onItemClick(View view, int postion) {
                //点击事件，根据类型id[1.岗位 2.材料 3油料 4车辆 5机械]
                mItemClickListener.onItemClick(position, postion, 1);
            }
        });
        adapter2 = new DataStatisticsDirectFees2Adapter(mContext, statisticsDatasMan.get(position).getMaterial(),2);
        holder.rv2.setLayoutManager(new LinearLayoutManager(mContext));
        holder.rv2.setAdapter(adapter2);
        adapter2.setOnItemClickListener(new DataStatisticsDirectFees2Adapter.WorkStateGCLVH.MyItemClickListener() {
            public void onItemClick(View view, int postion) {
                //点击事件，根据类型id[1.岗位 2.材料 3油料 4车辆 5机械]
                mItemClickListener.onItemClick(position, postion, 2);
            }
        });

        adapter3 = new DataStatisticsDirectFees2Adapter(mContext, statisticsDatasMan.get(position).getOil(),3);
        holder.rv3.setLayoutManager(new LinearLayoutManager(mContext));
        holder.rv3.setAdapter(adapter3);
        adapter3.setOnItemClickListener(new DataStatisticsDirectFees2Adapter.WorkStateGCLVH.MyItemClickListener() {
            public void onItemClick(View view, int postion) {
                //点击事件，根据类型id[1.岗位 2.材料 3油料 4车辆 5机械]
                mItemClickListener.onItemClick(position, postion, 3);
            }
        });

        adapter4 = new DataStatisticsDirectFees2Adapter(mContext, statisticsDatasMan.get(position).getCar(),4);
        holder.rv4.setLayoutManager(new LinearLayoutManager(mContext));
        holder.rv4.setAdapter(adapter4);
        adapter4.setOnItemClickListener(new DataStatisticsDirectFees2Adapter.WorkStateGCLVH.MyItemClickListener() {
            public void onItemClick(View view, int postion) {
                //点击事件，根据类型id[1.岗位 2.材料 3油料 4车辆 5机械]
                mItemClickListener.onItemClick(position, postion, 4);
            }
        });

        adapter5 = new DataStatisticsDirectFees2Adapter(mContext, statisticsDatasMan.get(position).getMachine(),5);
        holder.rv5.setLayoutManager(new LinearLayoutManager(mContext));
        holder.rv5.setAdapter(adapter5);
        adapter5.setOnItemClickListener(new DataStatisticsDirectFees2Adapter.WorkStateGCLVH.MyItemClickListener() {
            public void onItemClick(View view, int postion) {
                //点击事件，根据类型id[1.岗位 2.材料 3油料 4车辆 5机械]
                mItemClickListener.onItemClick(position, postion, 5);
            }
        });

        // Codes 6 to 9 extend the numbering beyond the five listed in the inline comments: pro,
        // labor, manageFee and measureList, in that order.
        zhuanAdapter = new DataStatisticsDirectFees2Adapter(mContext, statisticsDatasMan.get(position).getPro(),6);
        holder.rv_zhuan.setLayoutManager(new LinearLayoutManager(mContext));
        holder.rv_zhuan.setAdapter(zhuanAdapter);
        zhuanAdapter.setOnItemClickListener(new DataStatisticsDirectFees2Adapter.WorkStateGCLVH.MyItemClickListener() {
            public void onItemClick(View view, int postion) {
                //点击事件，根据类型id[1.岗位 2.材料 3油料 4车辆 5机械]
                mItemClickListener.onItemClick(position, postion, 6);
            }
        });

        laoAdapter = new DataStatisticsDirectFees2Adapter(mContext, statisticsDatasMan.get(position).getLabor(),7);
        holder.rv_lao.setLayoutManager(new LinearLayoutManager(mContext));
        holder.rv_lao.setAdapter(laoAdapter);
        laoAdapter.setOnItemClickListener(new DataStatisticsDirectFees2Adapter.WorkStateGCLVH.MyItemClickListener() {
            public void onItemClick(View view, int postion) {
                //点击事件，根据类型id[1.岗位 2.材料 3油料 4车辆 5机械]
                mItemClickListener.onItemClick(position, postion, 7);
            }
        });

        guanAdapter = new DataStatisticsDirectFees2Adapter(mContext, statisticsDatasMan.get(position).getManageFee(),8);
        holder.rv_guan.setLayoutManager(new LinearLayoutManager(mContext));
        holder.rv_guan.setAdapter(guanAdapter);
        guanAdapter.setOnItemClickListener(new DataStatisticsDirectFees2Adapter.WorkStateGCLVH.MyItemClickListener() {
            public void onItemClick(View view, int postion) {
                //点击事件，根据类型id[1.岗位 2.材料 3油料 4车辆 5机械]
                mItemClickListener.onItemClick(position, postion, 8);
            }
        });

        qingAdapter = new DataStatisticsDirectFees2Adapter(mContext, statisticsDatasMan.get(position).getMeasureList(),9);
        holder.rv_qing.setLayoutManager(new LinearLayoutManager(mContext));
        holder.rv_qing.setAdapter(qingAdapter);
        qingAdapter.setOnItemClickListener(new DataStatisticsDirectFees2Adapter.WorkStateGCLVH.MyItemClickListener() {
            public void onItemClick(View view, int postion) {
                //点击事件，根据类型id[1.岗位 2.材料 3油料 4车辆 5机械]
                mItemClickListener.onItemClick(position, postion, 9);
            }
        });

        // The add, scan, edit and delete controls all go through onItemPeopleAddClick with the
        // card position and a fixed action string. That string is the only value that tells these
        // actions apart, so each one must stay distinct.
        holder.ll_people_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemPeopleAddClick(position,"人工添加");
            }
        });
        holder.ll_people_ewm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemPeopleAddClick(position,"人工二维码");
            }
        });

        holder.ll_material_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemPeopleAddClick(position,"材料添加");
            }
        });
        holder.ll_oil_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemPeopleAddClick(position,"油料添加");
            }
        });
        holder.ll_mo_ewm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemPeopleAddClick(position,"材料二维码");
            }
        });
        holder.ll_car_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemPeopleAddClick(position,"车辆添加");
            }
        });
        holder.ll_equipment_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemPeopleAddClick(position,"机械添加");
            }
        });
        holder.ll_ce_ewm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemPeopleAddClick(position,"机械二维码");
            }
        });
        // The edit icon reuses the same callback with its own action string rather than a separate
        // method.
        holder.iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemPeopleAddClick(position,"工程量编辑");
            }
        });

        holder.ll_add_zy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemPeopleAddClick(position,"专业分包");
            }
        });

        holder.ll_add_lw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemPeopleAddClick(position,"劳务分包");
            }
        });

        holder.ll_add_fee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemPeopleAddClick(position,"管理费用");
            }
        });

        holder.ll_add_qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemPeopleAddClick(position,"清单措施费");
            }
        });

        // Deletion is only requested here; this adapter does not remove the entry itself. Whoever
        // handles the callback has to change the list and notify the adapter.
        holder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemPeopleAddClick(position,"删除清单");
            }
        });

        // The listener is told first, and then the card flips its own views. The new state is
        // chosen from the current toggle label rather than from isOpen, so the label text set here
        // and the string checked must stay identical. isOpen is not changed in this method, and a
        // later rebind resets the views from that flag.
        holder.ll_chose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemChose(position);
                if (  holder.tv_chose.getText().toString().equals("收起")){
                    holder.ll_parent.setVisibility(View.GONE);
                    holder.tv_chose.setText("展开");
                    holder.iv_fold.setImageResource(R.mipmap.button_unfold);
                }else {
                    holder.ll_parent.setVisibility(View.VISIBLE);
                    holder.tv_chose.setText("收起");
                    holder.iv_fold.setImageResource(R.mipmap.button_fold);
                }

            }
        });



    }


    @Override
    public int getItemCount() {

        // A null list counts as empty, so the RecyclerView can be attached before any data
        // arrives.
        return statisticsDatasMan == null ? 0 : statisticsDatasMan.size();
    }

    /**
     * Must be called before the first holder is created, because onCreateViewHolder hands the
     * current listener to each holder. The bind-time handlers read this field when the click
     * happens.
     */
    public void setOnItemClickListener(WorkStateGCLVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Looks up every view of one card by id once, at creation, so binding only has to set values.
     */
    public static class WorkStateGCLVH extends RecyclerView.ViewHolder {
        private LinearLayout ll_people_add;
        private LinearLayout ll_people_ewm;
        private LinearLayout ll_material_add;
        private LinearLayout ll_oil_add;
        private LinearLayout ll_car_add;
        private LinearLayout ll_equipment_add;
        private LinearLayout ll_mo_ewm;
        private LinearLayout ll_ce_ewm;
        private RecyclerView rv1;
        private MyItemClickListener mListener;
        private RecyclerView rv2;
        private RecyclerView rv3;
        private RecyclerView rv4;
        private RecyclerView rv5;
        private RecyclerView rv_zhuan;
        private RecyclerView rv_lao;
        private RecyclerView rv_guan;
        private RecyclerView rv_qing;
        private TextView tv_completquanty;
        private ImageView iv_edit;
        private LinearLayout ll_parent1;
        private LinearLayout ll_parent2;
        private LinearLayout ll_parent3;
        private LinearLayout ll_chose;
        private LinearLayout ll_parent;
        private TextView tv_unit;
        private TextView tv_name;
        private LinearLayout ll_zhuan;
        private LinearLayout ll_lao;
        private LinearLayout ll_guan;
        private LinearLayout ll_qing;
        private TextView tv_chose;
        private ImageView iv_fold;
        private LinearLayout ll_add_zy;
        private LinearLayout ll_add_lw;
        private LinearLayout ll_add_fee;
        private LinearLayout ll_add_qd;
        private TextView tv_line1;
        private TextView tv_line2;
        private TextView tv_line3;
        private TextView tv_line4;
        private TextView tv_line5;
        private TextView tv_line6;
        private TextView tv_line7;
        private TextView tv_completquanty_name;
        private LinearLayout ll_delete;
        private TextView tv_workcontent;
        private TextView tv_code;
        private TextView tv_profit;
        private TextView tv_quantities;
        private LinearLayout ll_quantities;

        public WorkStateGCLVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // Scales the inflated view's sizes through the AutoLayout utility before the lookups,
            // then requests a new layout pass so the adjusted sizes take effect.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            this.mListener = listener;
            rv1 = itemView.findViewById(R.id.rv1);
            rv2 = itemView.findViewById(R.id.rv2);
            rv3 = itemView.findViewById(R.id.rv3);
            rv4 = itemView.findViewById(R.id.rv4);
            rv5 = itemView.findViewById(R.id.rv5);
            rv_zhuan = itemView.findViewById(R.id.rv_zhuan);
            rv_lao = itemView.findViewById(R.id.rv_lao);
            rv_guan = itemView.findViewById(R.id.rv_guan);
            rv_qing = itemView.findViewById(R.id.rv_qing);
            iv_edit = itemView.findViewById(R.id.iv_edit);
            ll_people_add = itemView.findViewById(R.id.ll_people_add);
            ll_people_ewm = itemView.findViewById(R.id.ll_people_ewm);
            ll_material_add = itemView.findViewById(R.id.ll_material_add);
            ll_oil_add = itemView.findViewById(R.id.ll_oil_add);
            ll_mo_ewm = itemView.findViewById(R.id.ll_mo_ewm);
            ll_equipment_add = itemView.findViewById(R.id.ll_equipment_add);
            ll_car_add = itemView.findViewById(R.id.ll_car_add);
            ll_ce_ewm = itemView.findViewById(R.id.ll_ce_ewm);
            ll_parent1 = itemView.findViewById(R.id.ll_parent1);
            ll_parent2 = itemView.findViewById(R.id.ll_parent2);
            ll_parent3 = itemView.findViewById(R.id.ll_parent3);
            ll_zhuan = itemView.findViewById(R.id.ll_zhuan);
            ll_lao = itemView.findViewById(R.id.ll_lao);
            ll_guan = itemView.findViewById(R.id.ll_guan);
            ll_qing = itemView.findViewById(R.id.ll_qing);
            tv_completquanty = itemView.findViewById(R.id.tv_completquanty);
            tv_completquanty_name = itemView.findViewById(R.id.tv_completquanty_name);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_unit = itemView.findViewById(R.id.tv_unit);
            ll_parent = itemView.findViewById(R.id.ll_parent);
            ll_chose = itemView.findViewById(R.id.ll_chose);
            tv_chose = itemView.findViewById(R.id.tv_chose);
            iv_fold = itemView.findViewById(R.id.iv_fold);
            ll_add_zy = itemView.findViewById(R.id.ll_add_zy);
            ll_add_lw = itemView.findViewById(R.id.ll_add_lw);
            ll_add_fee = itemView.findViewById(R.id.ll_add_fee);
            ll_add_qd = itemView.findViewById(R.id.ll_add_qd);
            tv_line1 = itemView.findViewById(R.id.tv_line1);
            tv_line2 = itemView.findViewById(R.id.tv_line2);
            tv_line3 = itemView.findViewById(R.id.tv_line3);
            tv_line4 = itemView.findViewById(R.id.tv_line4);
            tv_line5 = itemView.findViewById(R.id.tv_line5);
            tv_line6 = itemView.findViewById(R.id.tv_line6);
            tv_line7 = itemView.findViewById(R.id.tv_line7);
            ll_delete = itemView.findViewById(R.id.ll_delete);
            tv_workcontent = itemView.findViewById(R.id.tv_workcontent);
            tv_code = itemView.findViewById(R.id.tv_code);
            tv_profit = itemView.findViewById(R.id.tv_profit);
            ll_quantities = itemView.findViewById(R.id.ll_quantities);
            tv_quantities = itemView.findViewById(R.id.tv_quantities);
        }


        /**
         * Callback contract for a card. onItemClick gets the card position, the index inside the
         * nested list and the category code from 1 to 9. onItemPeopleAddClick gets the card
         * position and an action string. onItemChose gets the card position when the fold toggle
         * is tapped.
         */
        public interface MyItemClickListener {
            //标题栏的点击事件        type 代表  人材机，   position代表二级标题, postion代表三级标题
            void onItemClick(int Position, int postion, int type);

            //添加的点击事件
            void onItemPeopleAddClick(int position, String s1);

            void onItemChose(int position);
        }
    }
}
