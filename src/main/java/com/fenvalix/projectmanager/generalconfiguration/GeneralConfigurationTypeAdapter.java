/*
 * Shows a list of industry types, where each row has a multi-select tick and a separate default
 * marker. A Boolean list parallel to the data records which rows are ticked, and a single index
 * records the default row, with -1 meaning none. The adapter does not act on row clicks itself.
 * Both the row and its default area forward the position to an external listener, which calls back
 * into the toggle and default setters. Every setter redraws the whole list with
 * notifyDataSetChanged.
 */
package com.fenvalix.projectmanager.generalconfiguration;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.IndustryTypeBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class GeneralConfigurationTypeAdapter extends RecyclerView.Adapter<GeneralConfigurationTypeAdapter.DanweiVH> {

    private List<IndustryTypeBean.TypeBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Has the same length as mDatas from construction onward. Entry i is true when row i is
     * ticked.
     */
    private List<Boolean> ischose;
    /**
     * Index of the default row, or -1 when no row is default. In that case every row shows the
     * unselected default icon with its label hidden.
     */
    private int chose_default = -1;

    //由外部设置的条目点击监听器
    private MyItemClickListener mItemClickListener;

    /**
     * The data list must be non-null here, because its size seeds one false flag per row. ischose
     * is not resized if the list later changes length.
     */
    public GeneralConfigurationTypeAdapter(List<IndustryTypeBean.TypeBean> data, Context context) {
        this.mDatas = data;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        ischose = new ArrayList<>();
        for (int x = 0; x < mDatas.size(); x++) {
            ischose.add(false);
        }
    }

    @Override
    public DanweiVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // 实例化展示的view
        View v = mInflater.inflate(R.layout.item_geberal_configuration_type, parent, false);
        // 实例化viewholder
        DanweiVH holder = new DanweiVH(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final DanweiVH holder, final int position) {

        holder.tv_name.setText(mDatas.get(position).getName());
        // The listeners capture the position given at bind time and call mItemClickListener
        // directly, so setOnItemClickListener must be called before any row is tapped.
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemClick(v, position);
            }
        });
        holder.ll_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onDefaultClick(v, position);
            }
        });

        // Both branches set icons on every bind. This is needed because recycled holders keep the
        // images of the row they last showed.
        if (ischose.get(position)) {
            holder.iv_image.setImageResource(R.mipmap.hy_icon_dxxz);
        } else {
            holder.iv_image.setImageResource(R.mipmap.hy_icon_dxwx);
        }
        if (position == chose_default) {
            holder.iv_default.setImageResource(R.mipmap.hy_icon_mrxz);
            holder.tv_default.setVisibility(View.VISIBLE);
        } else {
            holder.iv_default.setImageResource(R.mipmap.hy_icon_mrwx);
            holder.tv_default.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Ticks each row whose name equals any entry in choseTypeName, and makes the last row named
     * defaultName the default. Existing ticks are kept, not cleared. Example: names [A,B,C],
     * choseTypeName [B,C] and defaultName "C" give flags [false,true,true] and default 2. If no
     * name matches defaultName, the default index stays as it was.
     */
    public void setChoseType(List<String> choseTypeName, String defaultName) {

        for (int i = 0; i < mDatas.size(); i++) {
            for (int x = 0; x < choseTypeName.size(); x++) {
                if (mDatas.get(i).getName().equals(choseTypeName.get(x))) {
                    ischose.set(i, true);
                }
            }

            if (mDatas.get(i).getName().equals(defaultName)) {
                chose_default = i;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Flips the tick at selectedPosition, so true becomes false and false becomes true. An index
     * outside the data throws.
     */
    public void setSelectedPosition(int selectedPosition) {
        if (ischose.get(selectedPosition)) {
            ischose.set(selectedPosition, false);
        } else {
            ischose.set(selectedPosition, true);
        }
        notifyDataSetChanged();
    }

    /**
     * Ticks the row without toggling, so calling it on a ticked row leaves it ticked.
     */
    public void setPositionChose(int position) {
        ischose.set(position, true);
        notifyDataSetChanged();
    }


    /**
     * Moves only the default marker and leaves the row's tick unchanged, so callers tick the row
     * themselves when needed.
     */
    public void setDefault(int position) {
        chose_default = position;
        notifyDataSetChanged();
    }

    public int getDefault() {
        return chose_default;
    }

    public boolean getPositionIsChose(int position) {
        return ischose.get(position);
    }

    /**
     * Returns the adapter's own list, so any change a caller makes alters the ticks and shows on
     * the next redraw.
     */
    public List<Boolean> getChoseList() {
        return ischose;
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public static class DanweiVH extends RecyclerView.ViewHolder {

        private ImageView iv_image;
        private ImageView iv_default;
        private TextView tv_name;
        private TextView tv_default;
        private LinearLayout ll_default;
        private LinearLayout ll_parent;


        public DanweiVH(View itemView) {
            super(itemView);

            // AutoUtils.autoSize scales the inflated row before its child views are looked up.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
            tv_default = (TextView) itemView.findViewById(R.id.tv_default);
            ll_default = (LinearLayout) itemView.findViewById(R.id.ll_default);
            iv_default = (ImageView) itemView.findViewById(R.id.iv_default);
        }
    }

    //定义接口
    public interface MyItemClickListener {
        public void onItemClick(View view, int postion);

        public void onDefaultClick(View view, int postion);
    }

    //提供方法给外部设置监听器
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
