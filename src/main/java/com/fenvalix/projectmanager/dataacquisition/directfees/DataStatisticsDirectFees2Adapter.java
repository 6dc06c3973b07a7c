/*
 * Fills the rows of a RecyclerView of direct-fee statistics from one of nine bean lists, picked by
 * an integer type code. The constructor and setStatisticsDatas store the given list in the field
 * for that code and record the code. getItemCount and onBindViewHolder then read only that field.
 * Each type fills the same row layout its own way: it hides the name column, the fourth column or
 * both, and turns bean fields into text. A listener given to setOnItemClickListener is handed to
 * each holder when the holder is created, and it reports the clicked adapter position.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.NewHomeDataDirectFeesListBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.util.List;

public class DataStatisticsDirectFees2Adapter extends RecyclerView.Adapter<DataStatisticsDirectFees2Adapter.WorkStateGCLVH> {
    private Context mContext;
    /**
     * Selects which list is shown. Codes 1 to 9 each own one list field, and getItemCount treats
     * any other code as 9.
     */
    private int type;
    /**
     * Lists for codes 1 to 9 in order. Only the list for the current code is read, and lists
     * stored for other codes stay in place until they are replaced.
     */
    private List<NewHomeDataDirectFeesListBean.ListBean.MemberBean> mdata1;
    private List<NewHomeDataDirectFeesListBean.ListBean.MaterialBean> mdata2;
    private List<NewHomeDataDirectFeesListBean.ListBean.OilBean> mdata3;
    private List<NewHomeDataDirectFeesListBean.ListBean.CarBean> mdata4;
    private List<NewHomeDataDirectFeesListBean.ListBean.MachineBean> mdata5;
    private List<NewHomeDataDirectFeesListBean.ListBean.ProBean> mdata6;
    private List<NewHomeDataDirectFeesListBean.ListBean.LaborBean> mdata7;
    private List<NewHomeDataDirectFeesListBean.ListBean.ManageFeeBean> mdata8;
    /**
     * Holds ProBean rows like mdata6, and both are bound the same way.
     */
    private List<NewHomeDataDirectFeesListBean.ListBean.ProBean> mdata9;
    private LayoutInflater mInflater;
    /**
     * Passed to each holder in onCreateViewHolder, so it reaches only holders created after it is
     * set.
     */
    private DataStatisticsDirectFees2Adapter.WorkStateGCLVH.MyItemClickListener mItemClickListener;

    /**
     * The raw list is cast without checking its elements, so the caller must pass beans that match
     * type. A mismatch shows up as a ClassCastException only when a row is bound. A code outside 1
     * to 9 stores nothing, and getItemCount then reports the size of the type-9 list.
     */
    public DataStatisticsDirectFees2Adapter(Context context, List<?> datas, int type) {
        mContext = context;
        this.type = type;
        mInflater = LayoutInflater.from(mContext);
        if (type == 1) {
            mdata1 = (List<NewHomeDataDirectFeesListBean.ListBean.MemberBean>) datas;
        } else if (type == 2) {
            mdata2 = (List<NewHomeDataDirectFeesListBean.ListBean.MaterialBean>) datas;
        } else if (type == 3) {
            mdata3 = (List<NewHomeDataDirectFeesListBean.ListBean.OilBean>) datas;
        } else if (type == 4) {
            mdata4 = (List<NewHomeDataDirectFeesListBean.ListBean.CarBean>) datas;
        } else if (type == 5) {
            mdata5 = (List<NewHomeDataDirectFeesListBean.ListBean.MachineBean>) datas;
        } else if (type == 6) {
            mdata6 = (List<NewHomeDataDirectFeesListBean.ListBean.ProBean>) datas;
        } else if (type == 7) {
            mdata7 = (List<NewHomeDataDirectFeesListBean.ListBean.LaborBean>) datas;
        } else if (type == 8) {
            mdata8 = (List<NewHomeDataDirectFeesListBean.ListBean.ManageFeeBean>) datas;
        } else if (type == 9) {
            mdata9 = (List<NewHomeDataDirectFeesListBean.ListBean.ProBean>) datas;
        }
    }

    /**
     * Replaces only the list for the given code, switches to that code, then redraws every row.
     * Passing null empties the view, because getItemCount counts a null list as zero.
     */
    public void setStatisticsDatas(List<?> datas, int type) {
        this.type = type;
        if (type == 1) {
            mdata1 = (List<NewHomeDataDirectFeesListBean.ListBean.MemberBean>) datas;
        } else if (type == 2) {
            mdata2 = (List<NewHomeDataDirectFeesListBean.ListBean.MaterialBean>) datas;
        } else if (type == 3) {
            mdata3 = (List<NewHomeDataDirectFeesListBean.ListBean.OilBean>) datas;
        } else if (type == 4) {
            mdata4 = (List<NewHomeDataDirectFeesListBean.ListBean.CarBean>) datas;
        } else if (type == 5) {
            mdata5 = (List<NewHomeDataDirectFeesListBean.ListBean.MachineBean>) datas;
        } else if (type == 6) {
            mdata6 = (List<NewHomeDataDirectFeesListBean.ListBean.ProBean>) datas;
        } else if (type == 7) {
            mdata7 = (List<NewHomeDataDirectFeesListBean.ListBean.LaborBean>) datas;
        } else if (type == 8) {
            mdata8 = (List<NewHomeDataDirectFeesListBean.ListBean.ManageFeeBean>) datas;
        } else if (type == 9) {
            mdata9 = (List<NewHomeDataDirectFeesListBean.ListBean.ProBean>) datas;
        }
        notifyDataSetChanged();
    }

    @Override
    public DataStatisticsDirectFees2Adapter.WorkStateGCLVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type uses this one layout; onBindViewHolder decides which columns show.
        View view = mInflater.inflate(R.layout.item_data_statistics_direct_fees2, parent, false);
        DataStatisticsDirectFees2Adapter.WorkStateGCLVH holder = new DataStatisticsDirectFees2Adapter.WorkStateGCLVH(view, mItemClickListener);

        return holder;
    }

    @Override
    public void onBindViewHolder(DataStatisticsDirectFees2Adapter.WorkStateGCLVH holder, int position) {
        // Every column a branch may hide is first made visible, so a recycled holder does not
        // keep what an earlier bind hid.
        holder.tv_name.setVisibility(View.VISIBLE);
        holder.v_view1.setVisibility(View.VISIBLE);
        holder.tv_text3.setVisibility(View.VISIBLE);
        holder.v_view4.setVisibility(View.VISIBLE);
        // Type 1: the name column shows the build type, followed by the work type, the member
        // count and the actual number, and the fourth value column is hidden.
        if (type == 1) {
            holder.tv_text3.setVisibility(View.GONE);
            holder.v_view4.setVisibility(View.GONE);

            holder.tv_name.setText(mdata1.get(position).getBuildTypeName());
            holder.tv_sum.setText(mdata1.get(position).getWorkType());
            holder.tv_text1.setText(String.valueOf("" + mdata1.get(position).getMemberNums()));
            holder.tv_text2.setText(String.valueOf("" + mdata1.get(position).getActualnumber()));
        } else if (type == 2) {
            holder.tv_text3.setVisibility(View.GONE);
            holder.v_view4.setVisibility(View.GONE);

            // An empty model shows the bare name; otherwise the model is joined on with an
            // underscore, so name "A" and model "B" give "A_B". The model must be non-null,
            // because equals is called on it.
            if (mdata2.get(position).getMaterialModel().equals("")) {
                holder.tv_name.setText(mdata2.get(position).getName());
            }else {
                holder.tv_name.setText(mdata2.get(position).getName()+"_"+mdata2.get(position).getMaterialModel());
            }
            holder.tv_sum.setText("" + mdata2.get(position).getTotal());
            holder.tv_text1.setText(mdata2.get(position).getUnit());
            // Storage type codes 0 to 7 each map to one fixed label in tv_text2.
            if (mdata2.get(position).getStoragetype()==0)
            {
                holder.tv_text2.setText("入库");
            }else if (mdata2.get(position).getStoragetype()==1)
            {
                holder.tv_text2.setText("出库");
            }else if (mdata2.get(position).getStoragetype()==2)
            {
                holder.tv_text2.setText("退库");
            }else if (mdata2.get(position).getStoragetype()==3)
            {
                holder.tv_text2.setText("调出");
            }else if (mdata2.get(position).getStoragetype()==4)
            {
                holder.tv_text2.setText("调入");
            }else if (mdata2.get(position).getStoragetype()==5)
            {
                holder.tv_text2.setText("现场消耗");
            }else if (mdata2.get(position).getStoragetype()==6)
            {
                holder.tv_text2.setText("库调出");
            }else if (mdata2.get(position).getStoragetype()==7)
            {
                holder.tv_text2.setText("库调入");
            }
        } else if (type == 3) {
            holder.tv_text3.setVisibility(View.GONE);
            holder.v_view4.setVisibility(View.GONE);


            holder.tv_name.setText(mdata3.get(position).getName());
            holder.tv_sum.setText("" + mdata3.get(position).getTotal());
            holder.tv_text1.setText(mdata3.get(position).getUnit());
            // Oil rows use a shorter code table than materials, codes 0 to 4. Here codes 2 and 3
            // carry the labels that material codes 3 and 4 use.
            if (mdata3.get(position).getStoragetype()==0)
            {
                holder.tv_text2.setText("入库");
            }else if (mdata3.get(position).getStoragetype()==1)
            {
                holder.tv_text2.setText("出库");
            }else if (mdata3.get(position).getStoragetype()==2)
            {
                holder.tv_text2.setText("调出");
            }else if (mdata3.get(position).getStoragetype()==3)
            {
                holder.tv_text2.setText("调入");
            }else if (mdata3.get(position).getStoragetype()==4)
            {
                holder.tv_text2.setText("现场消耗");
            }
        } else if (type == 4) {
            // Type 4: the name column and its divider are hidden along with the fourth column.
            // tv_sum shows the vehicle name, with the model added as for materials, tv_text1 is
            // cleared and tv_text2 shows the haul distance.
            holder.tv_name.setVisibility(View.GONE);
            holder.v_view1.setVisibility(View.GONE);

            holder.tv_text3.setVisibility(View.GONE);
            holder.v_view4.setVisibility(View.GONE);

            if (mdata4.get(position).getMaterialModel().equals("")) {
                holder.tv_sum.setText(mdata4.get(position).getVehiclename());
            } else {
                holder.tv_sum.setText(mdata4.get(position).getVehiclename() + "_" + mdata4.get(position).getMaterialModel());
            }
            holder.tv_text1.setText("");
            holder.tv_text2.setText("" + mdata4.get(position).getHauldistance());
        } else if (type == 5) {
            holder.tv_name.setVisibility(View.GONE);
            holder.v_view1.setVisibility(View.GONE);

            holder.tv_text3.setVisibility(View.GONE);
            holder.v_view4.setVisibility(View.GONE);

            if (mdata5.get(position).getMaterialModel().equals("")) {
                holder.tv_sum.setText(mdata5.get(position).getName());
            }else {
                holder.tv_sum.setText(mdata5.get(position).getName()+"_"+mdata5.get(position).getMaterialModel());
            }
            // A null completion value shows an empty cell instead of the text "null" that string
            // concatenation would produce.
            if (mdata5.get(position).getComplete()==null)
            {
                holder.tv_text1.setText("");
            }else {
                holder.tv_text1.setText(String.valueOf(""+mdata5.get(position).getComplete()));
            }

            holder.tv_text2.setText("");
        } else if (type == 6) {
            // Types 6 and 9 keep all four value columns (unit, amount, unit price and total money)
            // and hide only the name.
            holder.tv_name.setVisibility(View.GONE);
            holder.v_view1.setVisibility(View.GONE);

            holder.tv_sum.setText(mdata6.get(position).getUnit());
            holder.tv_text1.setText("" + mdata6.get(position).getProAmount());
            holder.tv_text2.setText("" + mdata6.get(position).getUnitPrice());
            holder.tv_text3.setText("" + mdata6.get(position).getTotalMoney());
        } else if (type == 7) {
            holder.tv_text3.setVisibility(View.GONE);
            holder.v_view4.setVisibility(View.GONE);

            holder.tv_name.setVisibility(View.GONE);
            holder.v_view1.setVisibility(View.GONE);

            // Starts at 0 so that a null or non-numeric work-days value, whose toString or parse
            // throws and is caught, falls back to the amount.
            double workDays = 0;


            try {
                 workDays = Double.parseDouble(mdata7.get(position).getWorkDays().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Rows with work days show them; other rows show getProAmount(). For example, work
            // days "2.5" displays 2.5, while "0" or unparseable text displays the amount.
            if (workDays != 0) {

                holder.tv_sum.setText("" + mdata7.get(position).getWorkDays());
            } else {
                holder.tv_sum.setText("" + mdata7.get(position).getProAmount());
            }
            holder.tv_text1.setText("" + mdata7.get(position).getUnitPrice());
            holder.tv_text2.setText("" + mdata7.get(position).getTotalMoney());

        } else if (type == 8) {
            // Type 8: fee name, total and creation time, with the name column and the fourth
            // column hidden.
            holder.tv_name.setVisibility(View.GONE);
            holder.v_view1.setVisibility(View.GONE);
            holder.tv_text3.setVisibility(View.GONE);
            holder.v_view4.setVisibility(View.GONE);

            holder.tv_sum.setText(mdata8.get(position).getFeeName());
            holder.tv_text1.setText("" + mdata8.get(position).getTotal());
            holder.tv_text2.setText(mdata8.get(position).getCreateAt());
        } else if (type == 9) {
            holder.tv_name.setVisibility(View.GONE);
            holder.v_view1.setVisibility(View.GONE);

            holder.tv_sum.setText(mdata9.get(position).getUnit());
            holder.tv_text1.setText("" + mdata9.get(position).getProAmount());
            holder.tv_text2.setText("" + mdata9.get(position).getUnitPrice());
            holder.tv_text3.setText("" + mdata9.get(position).getTotalMoney());
        }
    }

    @Override
    public int getItemCount() {

        // Counts only the list for the current code, and a null list counts as zero. Any code
        // other than 1 to 8 falls through to the type-9 list.
        return type == 1 ? (mdata1 == null ? 0 : mdata1.size()) :type == 2 ? (mdata2 == null ? 0 : mdata2.size()) :
                type == 3 ? (mdata3 == null ? 0 : mdata3.size()) : type == 4 ? (mdata4 == null ? 0 : mdata4.size()) :
                        type == 5 ? (mdata5 == null ? 0 : mdata5.size()) : type == 6 ? (mdata6 == null ? 0 : mdata6.size()) :
                                type == 7 ? (mdata7 == null ? 0 : mdata7.size()) : type == 8 ? (mdata8 == null ? 0 : mdata8.size()) :(mdata9 == null ? 0 : mdata9.size());
    }

    /**
     * Looks up the row's views once and forwards item clicks to the listener the holder was built
     * with.
     */
    public static class WorkStateGCLVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private DataStatisticsDirectFees2Adapter.WorkStateGCLVH.MyItemClickListener mListener;
        private ImageView iv_image;
        private TextView tv_name;
        private TextView tv_sum;
        private TextView tv_text1;
        private TextView tv_text2;
        private TextView tv_text3;
        private LinearLayout llRecord;
        private LinearLayout llStatistics;

        private View v_view1;
        private View v_view2;
        private View v_view3;
        private View v_view4;

        public WorkStateGCLVH(View itemView, DataStatisticsDirectFees2Adapter.WorkStateGCLVH.MyItemClickListener listener) {
            super(itemView);
            // Scales the row's views through AutoUtils, then requests a new layout so the adjusted
            // sizes take effect.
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

        @Override
        public void onClick(View v) {
            // Clicks are ignored when no listener was set. The reported position is the holder's
            // position at the moment of the click.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public static interface MyItemClickListener {
            public void onItemClick(View view, int postion);
        }
    }

    public void setOnItemClickListener(DataStatisticsDirectFees2Adapter.WorkStateGCLVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Multiplies the two values and rounds the product half-up to two decimals. For example, 2.5 ×
     * 1.25 = 3.125 gives "3.13". Both arguments must be non-null, because unboxing null throws.
     */
    private String JustPrice(Double text1, Double text2) {
        double j = text1 * text2;
        //保留两位小数，四舍五入
        BigDecimal bigDecimal = new BigDecimal(j);
        bigDecimal.setScale(6, BigDecimal.ROUND_HALF_UP);
        return "" + bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
    }
}
