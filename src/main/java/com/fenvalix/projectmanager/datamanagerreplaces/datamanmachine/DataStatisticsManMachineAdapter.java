/*
 * Drives a statistics table for crews, materials and machinery, with one adapter serving all three
 * data kinds through an int type. Only the list that matches the current type is read. Row 0 is
 * always a header whose column titles depend on type, and the data rows follow it shifted by one.
 * setStatisticsDatas switches type and list together, while clearData empties the current type's
 * list in place. Row clicks go through the holder, which receives the listener when it is created.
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
import com.fenvalix.projectmanager.model.bean.StatisticsManMachinePageBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 人材机统计Adapter
 */
public class DataStatisticsManMachineAdapter extends RecyclerView.Adapter<DataStatisticsManMachineAdapter.WorkStateGCLVH> {
    /**
     * There are three typed lists, one per type. Only the one selected by type is set or read; the
     * others keep whatever they last held.
     */
    private List<StatisticsManMachinePageBean.BodyBean.MemberModelVoMapBean.ListBeanX> statisticsDatasMan;
    private List<StatisticsManMachinePageBean.BodyBean.MaterialModelVoMapBean.ListBean> statisticsDatasMaterial;
    private List<StatisticsManMachinePageBean.BodyBean.MechanicModelVoMapBean.ListBeanXX> statisticsDatasMechanical;

    private LayoutInflater mInflater;
    private Context mContext;
    private WorkStateGCLVH.MyItemClickListener mItemClickListener;
    /**
     * 1 selects crew data, 2 selects material data, and any other value selects machinery data.
     * The same rule is repeated in every method that branches on type.
     */
    private int type;

    /**
     * The caller must pass a list whose element class matches type. The cast is unchecked, so a
     * mismatch only shows up as ClassCastException when onBindViewHolder reads an element.
     */
    public DataStatisticsManMachineAdapter(Context context, List<?> StatisticsDatas,int type) {
        this.mContext = context;
        this.type = type;
        mInflater = LayoutInflater.from(mContext);
        if (type == 1){
            statisticsDatasMan = (List<StatisticsManMachinePageBean.BodyBean.MemberModelVoMapBean.ListBeanX>) StatisticsDatas;
        }else if (type == 2){
            statisticsDatasMaterial = (List<StatisticsManMachinePageBean.BodyBean.MaterialModelVoMapBean.ListBean>) StatisticsDatas;
        }else {
            statisticsDatasMechanical = (List<StatisticsManMachinePageBean.BodyBean.MechanicModelVoMapBean.ListBeanXX>) StatisticsDatas;
        }

    }

    /**
     * Sets type before storing the list so the same branch picks the field. It then redraws all
     * rows, including the header, whose titles depend on type.
     */
    public void setStatisticsDatas(List<?> StatisticsDatas, int type) {
        this.type = type;
        if (type == 1){
            statisticsDatasMan = (List<StatisticsManMachinePageBean.BodyBean.MemberModelVoMapBean.ListBeanX>) StatisticsDatas;
        }else if (type == 2){
            statisticsDatasMaterial = (List<StatisticsManMachinePageBean.BodyBean.MaterialModelVoMapBean.ListBean>) StatisticsDatas;
        }else {
            statisticsDatasMechanical = (List<StatisticsManMachinePageBean.BodyBean.MechanicModelVoMapBean.ListBeanXX>) StatisticsDatas;
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the current type's list in place with clear(). The adapter holds the caller's list
     * by reference, so the caller's list is emptied too. Afterwards only the header row remains,
     * and a null list is skipped.
     */
    public void clearData() {
        if (type == 1){
           if (statisticsDatasMan != null){
               statisticsDatasMan.clear();
           }
        }else if (type == 2){
            if (statisticsDatasMaterial != null){
                statisticsDatasMaterial.clear();
            }
        }else {
            if (statisticsDatasMechanical != null){
                statisticsDatasMechanical.clear();
            }
        }
        this.notifyDataSetChanged();
    }

    @Override
    public WorkStateGCLVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_data_statistics_man, parent, false);
        // The listener is captured when the holder is built, so setOnItemClickListener must be
        // called before the RecyclerView creates holders. Holders made earlier keep the old value,
        // which may be null.
        WorkStateGCLVH holder = new WorkStateGCLVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(WorkStateGCLVH holder, int position) {
        // Position 0 is the header: the icon is hidden and the four divider views are shown. Data
        // rows do the reverse.
        if (position == 0) {
            holder.iv_image.setVisibility(View.GONE);
            holder.v_view1.setVisibility(View.VISIBLE);
            holder.v_view2.setVisibility(View.VISIBLE);
            holder.v_view3.setVisibility(View.VISIBLE);
            holder.v_view4.setVisibility(View.VISIBLE);
            // Header titles are chosen per type for the name, sum, text1, text2 and text3 columns.
            if (type == 1) {
                holder.tv_name.setText("施工队");
                holder.tv_sum.setText("总人数");
                holder.tv_text1.setText("清单项");
                holder.tv_text2.setText("累计工日");
                holder.tv_text3.setText("累计成本");
            }else if (type == 2) {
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
            holder.iv_image.setVisibility(View.VISIBLE);
            holder.v_view1.setVisibility(View.GONE);
            holder.v_view2.setVisibility(View.GONE);
            holder.v_view3.setVisibility(View.GONE);
            holder.v_view4.setVisibility(View.GONE);
            // Data rows read element position - 1, so position 3 shows the list element at index
            // 2.
            if (type == 1) {
                holder.tv_name.setText(statisticsDatasMan.get(position - 1).getName());
                holder.tv_sum.setText(statisticsDatasMan.get(position - 1).getMemberCount()+"");
                holder.tv_text1.setText(statisticsDatasMan.get(position - 1).getBuildDepartCount().toString());
                // Null working-day or cost values show as empty text; concatenating them with ""
                // would display the word null.
                if (statisticsDatasMan.get(position - 1).getActualNumber() == null){
                    holder.tv_text2.setText("");
                }else {
                    holder.tv_text2.setText(statisticsDatasMan.get(position - 1).getActualNumber()+"");
                }
                if (statisticsDatasMan.get(position - 1).getActualTotal() == null){
                    holder.tv_text3.setText("");
                }else {
                    // Cost gets a ￥ prefix, so 1200.5 shows as ￥1200.5.
                    holder.tv_text3.setText("￥"+statisticsDatasMan.get(position - 1).getActualTotal());
                }

            }else if (type == 2){
                // The name gets "_" plus the model appended only when the model is neither null
                // nor empty, so name Cement with model P42 shows as Cement_P42.
                if (statisticsDatasMaterial.get(position - 1).getMaterialModel() == null){
                    holder.tv_name.setText(statisticsDatasMaterial.get(position - 1).getName());
                }else if ("".equals(statisticsDatasMaterial.get(position - 1).getMaterialModel())){
                    holder.tv_name.setText(statisticsDatasMaterial.get(position - 1).getName());
                }else {
                    holder.tv_name.setText(statisticsDatasMaterial.get(position - 1).getName()+ "_" +
                            statisticsDatasMaterial.get(position - 1).getMaterialModel());
                }
                // These values have no null guard, so quantity, build depart count and total price
                // must be present on every material row.
                holder.tv_sum.setText(statisticsDatasMaterial.get(position - 1).getQuantity().toString());
                holder.tv_text1.setText(statisticsDatasMaterial.get(position - 1).getUnit());
                holder.tv_text2.setText(statisticsDatasMaterial.get(position - 1).getBuildDepartCount().toString());
                holder.tv_text3.setText("￥"+statisticsDatasMaterial.get(position - 1).getTotalPrice().toString());
            } else {
                if (statisticsDatasMechanical.get(position - 1).getMaterialModel() == null){
                    holder.tv_name.setText(statisticsDatasMechanical.get(position - 1).getName());
                }else if ("".equals(statisticsDatasMechanical.get(position - 1).getMaterialModel())){
                    holder.tv_name.setText(statisticsDatasMechanical.get(position - 1).getName());
                }else {
                    holder.tv_name.setText(statisticsDatasMechanical.get(position - 1).getName()+ "_" +
                            statisticsDatasMechanical.get(position - 1).getMaterialModel());
                }
                // For machinery, the complete value fills the sum column (header 台班) and haul
                // distance fills the text1 column (header 运距). Null values show as blank.
                if (statisticsDatasMechanical.get(position - 1).getComplete() == null){
                    holder.tv_sum.setText("");
                }else {
                    holder.tv_sum.setText(statisticsDatasMechanical.get(position - 1).getComplete());
                }

                if (statisticsDatasMechanical.get(position - 1).getHaulDistance() == null){
                    holder.tv_text1.setText("");
                }else {
                    holder.tv_text1.setText(statisticsDatasMechanical.get(position - 1).getHaulDistance()+"");
                }

                holder.tv_text2.setText(statisticsDatasMechanical.get(position - 1).getBuildDepartCount().toString());

                if (statisticsDatasMechanical.get(position - 1).getTotalPrice() == null){
                    holder.tv_text3.setText("");
                }else {
                    holder.tv_text3.setText("￥"+statisticsDatasMechanical.get(position - 1).getTotalPrice()+"");
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count is the list size plus the header row. A null list still yields 1, so the
        // header always shows; 4 machinery items give 5 rows.
        if (type == 1) {
            return statisticsDatasMan == null ? 1 : statisticsDatasMan.size() + 1;
        }else if (type == 2){
            return statisticsDatasMaterial == null ? 1 : statisticsDatasMaterial.size() + 1;
        } else {
            return statisticsDatasMechanical == null ? 1 : statisticsDatasMechanical.size() + 1;
        }
    }

    /**
     * This only affects holders created after the call; see onCreateViewHolder.
     */
    public void setOnItemClickListener(WorkStateGCLVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }


    /**
     * ViewHolder 初始化组件
     */
    public static class WorkStateGCLVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Captured at construction; when it is null, clicks are ignored.
         */
        private MyItemClickListener mListener;
        private ImageView iv_image;
        private TextView tv_name;
        private TextView tv_sum;
        private TextView tv_text1;
        private TextView tv_text2;
        private TextView tv_text3;
        private View v_view1;
        private View v_view2;
        private View v_view3;
        private View v_view4;
        private LinearLayout llRecord;
        private LinearLayout llStatistics;

        public WorkStateGCLVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            iv_image = itemView.findViewById(R.id.iv_image);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_sum = itemView.findViewById(R.id.tv_sum);
            tv_text1 = itemView.findViewById(R.id.tv_text1);
            tv_text2 = itemView.findViewById(R.id.tv_text2);
            tv_text3 = itemView.findViewById(R.id.tv_text3);
            v_view1 = itemView.findViewById(R.id.v_view1);
            v_view2 = itemView.findViewById(R.id.v_view2);
            v_view3 = itemView.findViewById(R.id.v_view3);
            v_view4 = itemView.findViewById(R.id.v_view4);
        }

        /**
         * The whole row is the click target. The reported position counts the header as 0, so the
         * listener must subtract 1 to get a data index.
         */
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }
    }
}
