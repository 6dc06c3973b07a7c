/*
 * A RecyclerView adapter for the man, material and machine statistics detail list. It shows one of
 * three bean lists, chosen by an int type: 1 for members, 2 for materials and any other value for
 * vehicles. Row 0 is always a header whose captions depend on that type, and each row after it
 * shows one list element. The type set in the constructor or in setStatisticsDatas decides which
 * list field is filled, and it also drives getItemCount, clearData and onBindViewHolder. Row
 * clicks reach the listener given to setOnItemClickListener, but only holders created after that
 * call receive it.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.datamanmachine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.StatisticsMaterialMoreBean;
import com.fenvalix.projectmanager.model.bean.StatisticsMemberMoreBean;
import com.fenvalix.projectmanager.model.bean.StatisticsVehicleMoreBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 人材机统计明细---适配器（首行为表头）
 *
 *
 */

public class DataStatisticsManMachineMoreAdapter extends RecyclerView.Adapter<DataStatisticsManMachineMoreAdapter.WorkStateGCLVH> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Each list field holds the caller's own list reference. Assigning one type leaves the other
     * two fields untouched, so lists from an earlier type stay in memory.
     */
    private List<StatisticsMemberMoreBean.BodyBean.ListBean> statisticsDatasMan;
    private List<StatisticsMaterialMoreBean.BodyBean.ListBean> statisticsDatasMaterial;
    private List<StatisticsVehicleMoreBean.BodyBean.ListBean> statisticsDatasMechanical;

    /**
     * Read only in onCreateViewHolder, so each holder keeps the listener that was current when the
     * holder was built.
     */
    private DataStatisticsManMachineMoreAdapter.WorkStateGCLVH.MyItemClickListener mItemClickListener;

    /**
     * 1 selects the member list and captions, 2 the material ones, and every other value the
     * vehicle ones.
     */
    private int type;

    /**
     * The cast of datas is unchecked. A list with the wrong element type is accepted here and
     * fails with a ClassCastException only when onBindViewHolder reads an element.
     */
    public DataStatisticsManMachineMoreAdapter(Context mContext, List<?> datas, int type) {
        this.mContext = mContext;
        this.type = type;
        // Built once and reused for every row inflated in onCreateViewHolder.
        mInflater = LayoutInflater.from(mContext);

        if (type == 1) {
            statisticsDatasMan = (List<StatisticsMemberMoreBean.BodyBean.ListBean>) datas;
        } else if (type == 2) {
            statisticsDatasMaterial = (List<StatisticsMaterialMoreBean.BodyBean.ListBean>) datas;
        } else {
            statisticsDatasMechanical = (List<StatisticsVehicleMoreBean.BodyBean.ListBean>) datas;
        }


    }

    // 刷新数据
    public void setStatisticsDatas(List<?> datas, int type) {

        // Type is replaced before the list, so the counting, clearing and binding that follow all
        // use the new type.
        this.type = type;

        if (type == 1) {
            statisticsDatasMan = (List<StatisticsMemberMoreBean.BodyBean.ListBean>) datas;
        } else if (type == 2) {
            statisticsDatasMaterial = (List<StatisticsMaterialMoreBean.BodyBean.ListBean>) datas;
        } else {
            statisticsDatasMechanical = (List<StatisticsVehicleMoreBean.BodyBean.ListBean>) datas;
        }

        // A full refresh is needed because the header captions as well as the rows depend on type.
        notifyDataSetChanged();

    }

    //清空当前类型的数据
    public void clearData() {

        // Only the list of the current type is emptied. Because the field is the caller's own
        // list, the caller's list is emptied too.
        if (type == 1) {
            if (statisticsDatasMan != null) {
                statisticsDatasMan.clear();
            }
        } else if (type == 2) {
            if (statisticsDatasMaterial != null) {
                statisticsDatasMaterial.clear();
            }
        } else {
            if (statisticsDatasMechanical != null) {
                statisticsDatasMechanical.clear();
            }
        }

        // After clearing, getItemCount returns 1, so only the header row stays visible.
        notifyDataSetChanged();

    }

    @Override
    public DataStatisticsManMachineMoreAdapter.WorkStateGCLVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and data rows share one layout, and viewType is ignored.
        View view = mInflater.inflate(R.layout.item_data_statistics_man, parent, false);
        // The listener is captured at this point and is not updated in holders that already exist.
        DataStatisticsManMachineMoreAdapter.WorkStateGCLVH holder = new DataStatisticsManMachineMoreAdapter.WorkStateGCLVH(view, mItemClickListener);
        return holder;
    }

    //第0行显示表头，其余行显示数据
    @Override
    public void onBindViewHolder(DataStatisticsManMachineMoreAdapter.WorkStateGCLVH holder, int position) {
        // Position 0 is the header. Data rows read element position - 1, so position 3 shows list
        // element 2.
        if (position == 0) {
            // Holders are recycled between header and data rows, so each branch sets the image and
            // all four dividers explicitly. Otherwise a reused header holder would keep its
            // dividers on a data row.
            holder.iv_image.setVisibility(View.GONE);

            holder.v_view1.setVisibility(View.VISIBLE);
            holder.v_view2.setVisibility(View.VISIBLE);
            holder.v_view3.setVisibility(View.VISIBLE);
            holder.v_view4.setVisibility(View.VISIBLE);

            // Member captions are construction team, total headcount, bill items, cumulative
            // workdays and cumulative cost. Material captions are material, quantity, unit, bill
            // items and cost. Vehicle captions are equipment on site, machine shifts, haul
            // distance, bill items and cost.
            if (type == 1) {
                holder.tv_name.setText("施工队");
                holder.tv_sum.setText("总人数");
                holder.tv_text1.setText("清单项");
                holder.tv_text2.setText("累计工日");
                holder.tv_text3.setText("累计成本");
            } else if (type == 2) {
                holder.tv_name.setText("材料");
                holder.tv_sum.setText("用量");
                holder.tv_text1.setText("单位");
                holder.tv_text2.setText("清单项");
                holder.tv_text3.setText("累计成本");
            } else {
                holder.tv_name.setText("进场设备");
                holder.tv_sum.setText("台班");
                holder.tv_text1.setText("运距");
                holder.tv_text2.setText("清单项");
                holder.tv_text3.setText("累计成本");
            }
        } else {

            // Data rows show the image and hide the dividers that only the header uses.
            holder.iv_image.setVisibility(View.VISIBLE);

            holder.v_view1.setVisibility(View.GONE);
            holder.v_view2.setVisibility(View.GONE);
            holder.v_view3.setVisibility(View.GONE);
            holder.v_view4.setVisibility(View.GONE);

            if (type == 1) {
                holder.tv_name.setText(statisticsDatasMan.get(position - 1).getName());
                holder.tv_sum.setText("" + statisticsDatasMan.get(position - 1).getMemberCount());
                holder.tv_text1.setText(statisticsDatasMan.get(position - 1).getBuildDepartCount() + "");
                // A null value is shown as empty text, because concatenating it with "" would
                // display the word "null".
                if (statisticsDatasMan.get(position - 1).getActualNumber() == null) {
                    holder.tv_text2.setText("");
                } else {
                    holder.tv_text2.setText(statisticsDatasMan.get(position - 1).getActualNumber() + "");
                }

                if (statisticsDatasMan.get(position - 1).getActualTotal() == null) {
                    holder.tv_text3.setText("");
                } else {
                    // Costs are prefixed with the yen sign, for example a total of 1200 displays
                    // as ￥1200.
                    holder.tv_text3.setText("￥" + statisticsDatasMan.get(position - 1).getActualTotal() + "");
                }


            } else if (type == 2) {
                // The model is appended after an underscore only when it is neither null nor
                // empty. Name "Cement" with model "P42.5" shows "Cement_P42.5", and a null or ""
                // model shows "Cement" alone.
                if (statisticsDatasMaterial.get(position - 1).getMaterialModel() == null) {

                    holder.tv_name.setText(statisticsDatasMaterial.get(position - 1).getName());
                } else {
                    if ("".equals(statisticsDatasMaterial.get(position - 1).getMaterialModel())) {
                        holder.tv_name.setText(statisticsDatasMaterial.get(position - 1).getName());
                    } else {
                        holder.tv_name.setText(statisticsDatasMaterial.get(position - 1)
                                .getName() + "_" + statisticsDatasMaterial.get(position - 1)
                                .getMaterialModel());
                    }
                }

                // Quantity, unit, bill-item count and total price each fall back to empty text
                // when null.
                if (statisticsDatasMaterial.get(position - 1).getQuantity() == null) {
                    holder.tv_sum.setText("");
                } else {
                    holder.tv_sum.setText(statisticsDatasMaterial.get(position - 1)
                            .getQuantity() + "");
                }
                if (statisticsDatasMaterial.get(position - 1).getUnit() == null) {
                    holder.tv_text1.setText("");
                } else {
                    holder.tv_text1.setText(statisticsDatasMaterial.get(position - 1).getUnit());
                }
                if (statisticsDatasMaterial.get(position - 1).getBuildDepartCount() == null) {
                    holder.tv_text2.setText("");
                } else {
                    holder.tv_text2.setText(statisticsDatasMaterial.get(position - 1)
                            .getBuildDepartCount() + "");
                }
                if (statisticsDatasMaterial.get(position - 1).getTotalPrice() == null) {
                    holder.tv_text3.setText("");
                } else {
                    holder.tv_text3.setText("￥" + statisticsDatasMaterial.get(position - 1)
                            .getTotalPrice() + "");
                }

            } else {
                // Equipment names follow the same rule as materials: the model is appended after
                // an underscore only when present.
                if (statisticsDatasMechanical.get(position - 1).getMaterialModel() == null) {

                    holder.tv_name.setText(statisticsDatasMechanical.get(position - 1).getName());
                } else {
                    if ("".equals(statisticsDatasMechanical.get(position - 1).getMaterialModel())) {
                        holder.tv_name.setText(statisticsDatasMechanical.get(position - 1)
                                .getName());
                    } else {
                        holder.tv_name.setText(statisticsDatasMechanical.get(position - 1)
                                .getName() + "_" + statisticsDatasMechanical.get(position - 1)
                                .getMaterialModel());
                    }

                }

                // Null machine shifts and haul distance are shown as empty text.
                if (statisticsDatasMechanical.get(position - 1).getComplete() == null) {
                    holder.tv_sum.setText("");
                } else {
                    holder.tv_sum.setText(statisticsDatasMechanical.get(position - 1)
                            .getComplete());
                }
                if (statisticsDatasMechanical.get(position - 1).getHaulDistance() == null) {
                    holder.tv_text1.setText("");
                } else {
                    holder.tv_text1.setText(
                            statisticsDatasMechanical.get(position - 1).getHaulDistance() + ""
                    );
                }

                holder.tv_text2.setText(
                        statisticsDatasMechanical.get(position - 1).getBuildDepartCount() + ""
                );
                // The vehicle cost gets the same yen prefix as the other types, and a null total
                // gives empty text.
                if (statisticsDatasMechanical.get(position - 1).getTotalPrice() == null) {
                    holder.tv_text3.setText("");
                } else {
                    holder.tv_text3.setText(
                            "￥" + statisticsDatasMechanical.get(position - 1).getTotalPrice() + ""
                    );
                }

            }


        }

    }

    //数据条数加表头一行
    @Override
    public int getItemCount() {
        int times;

        // The count is the size of the current type's list plus one for the header. A null list
        // still gives 1, and three materials give 4 rows.
        if (type == 1) {
            times = (statisticsDatasMan == null ? 1 : statisticsDatasMan.size() + 1);

        } else if (type == 2) {
            times = (statisticsDatasMaterial == null ? 1 : statisticsDatasMaterial.size() + 1);
        } else {
            times = (statisticsDatasMechanical == null ? 1 : statisticsDatasMechanical.size() + 1);
        }

        return times;
    }

    /**
     * Call this before the RecyclerView creates its holders, because holders built earlier keep a
     * null listener.
     */
    public void setOnItemClickListener(DataStatisticsManMachineMoreAdapter.WorkStateGCLVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }
/*-------------------------------------------------------------------------------------------------------*/
    /**viewholder*/
    public static class WorkStateGCLVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Null when the adapter had no listener at creation time; onClick checks for this.
         */
        private DataStatisticsManMachineMoreAdapter.WorkStateGCLVH.MyItemClickListener mListener;
        private TextView tv_name, tv_sum, tv_text1, tv_text2, tv_text3;
        private LinearLayout llStatistics, llRecord;
        private ImageView iv_image;

        /**
         * These four dividers are visible only on the header row.
         */
        private View v_view1;
        private View v_view2;
        private View v_view3;
        private View v_view4;

        public WorkStateGCLVH(View itemView, DataStatisticsManMachineMoreAdapter.WorkStateGCLVH.MyItemClickListener listener) {
            super(itemView);
            // AutoUtils.autoSize rescales the inflated row's dimensions for the screen, and
            // requestLayout makes the scaled sizes take effect.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            this.mListener = listener;
            // The holder itself handles clicks on the whole row and forwards them to mListener.
            itemView.setOnClickListener(this);

            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_sum = (TextView) itemView.findViewById(R.id.tv_sum);
            tv_text1 = (TextView) itemView.findViewById(R.id.tv_text1);
            tv_text2 = (TextView) itemView.findViewById(R.id.tv_text2);
            tv_text3 = (TextView) itemView.findViewById(R.id.tv_text3);

            v_view1 = itemView.findViewById(R.id.v_view1);
            v_view2 = itemView.findViewById(R.id.v_view2);
            v_view3 = itemView.findViewById(R.id.v_view3);
            v_view4 = itemView.findViewById(R.id.v_view4);

        }

        /**
         * The reported position counts the header, so position 0 is the header and data element n
         * arrives as n + 1.
         */
        public interface MyItemClickListener {
            void onItemClick(View view, int postion);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // getPosition gives the holder's current position in the list, including the
                // header row.
                mListener.onItemClick(v, getPosition());
            }
        }

    }
}
