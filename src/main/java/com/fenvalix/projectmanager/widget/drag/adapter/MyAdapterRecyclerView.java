/*
 * Shows a list of FastRunBtnBean.BodyBean entries, one inflated item_drag_list row each.
 * onBindViewHolder writes the function name into the row's text view and chooses a fixed mipmap
 * icon by matching that same name. The adapter keeps the caller's list by reference, so a caller
 * that reorders or edits it must notify the adapter before the rows match. getItemCount treats a
 * null list as empty, so no row is bound in that case.
 */
package com.fenvalix.projectmanager.widget.drag.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.FastRunBtnBean;
import com.fenvalix.projectmanager.utils.HYConstant;

import java.io.File;
import java.util.List;

public class MyAdapterRecyclerView extends RecyclerView.Adapter<MyAdapterRecyclerView.MyViewHolder> {
    /**
     * Assigned, not copied: later changes the caller makes to this list are what get bound after a
     * notify call.
     */
    private List<FastRunBtnBean.BodyBean> mList;
    private Context mContext;

    public MyAdapterRecyclerView(List<FastRunBtnBean.BodyBean> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself, while the
        // parent still supplies layout params for the inflated root.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drag_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Only reached for positions below getItemCount, which is zero when mList is null, so
        // mList is non-null here.
        final FastRunBtnBean.BodyBean item = mList.get(position);
        // The same name drives the switch below, and a switch on a null String throws
        // NullPointerException, so entries are expected to carry a non-null function name.
        holder.setName(item.getFunctionName());
        holder.setDescription("");

        // Names must match a case exactly. Any other name reaches default and clears ivUser's
        // image, so a reused holder does not keep the previous row's icon.
        switch (item.getFunctionName()) {
            case "设备采集":
                holder.ivUser.setImageResource(R.mipmap.setting_sb);
                break;
            case "审批":
                holder.ivUser.setImageResource(R.mipmap.sz_home_tysp);
                break;
            case "二维码采集":
                holder.ivUser.setImageResource(R.mipmap.setting_ewm);
                break;
            case "其他项目":
                holder.ivUser.setImageResource(R.mipmap.setting_qt);
                break;
            case "施工日志":
                holder.ivUser.setImageResource(R.mipmap.sz_home_sgrz);
                break;
            case "现场消耗":
                holder.ivUser.setImageResource(R.mipmap.setting_ch);
                break;
            case "工日采集":
                holder.ivUser.setImageResource(R.mipmap.setting_gr);
                break;
            case "工程量":
                holder.ivUser.setImageResource(R.mipmap.setting_gc);
                break;
            case "车辆采集":
                holder.ivUser.setImageResource(R.mipmap.setting_cl);
                break;
            case "分部分项":
                holder.ivUser.setImageResource(R.mipmap.setting_xm);
                break;
            case "规费管理":
                holder.ivUser.setImageResource(R.mipmap.sz_home_gf);
                break;
            case "税金管理":
                holder.ivUser.setImageResource(R.mipmap.sz_home_sj);
                break;
            case "签到":
                holder.ivUser.setImageResource(R.mipmap.sz_home_qd);
                break;
            case "措施项目":
                holder.ivUser.setImageResource(R.mipmap.sz_home_csxm);
                break;
            case "库存消耗":
                holder.ivUser.setImageResource(R.mipmap.setting_yh);
                break;
            case "管理费用":
                holder.ivUser.setImageResource(R.mipmap.sz_home_glfy);
                break;
            case "工作报告":
                holder.ivUser.setImageResource(R.mipmap.setting_gzbg);
                break;
            case "设置":
                holder.ivUser.setImageResource(R.mipmap.setting_sz);
                break;
            case "工长报告单采集":
                holder.ivUser.setImageResource(R.mipmap.sz_home_sjcj);
                break;
            default:
                holder.ivUser.setImageDrawable(null);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than an exception.
        return mList == null ? 0 : mList.size();
    }


    /**
     * 判断app文件夹中文件是否存在
     * @param fileName  文件名称
     */
    private boolean isFileExist(String fileName) {
        // Joins HYConstant.FILE_DIR and fileName with the platform separator; for example "a.png"
        // becomes FILE_DIR + "/" + "a.png" on Android.
        String path = HYConstant.FILE_DIR + File.separator + fileName;
        File file = new File(path);
        // File.exists is also true for a directory with that name, so this does not prove a
        // regular file is there.
        return file.exists();
    }




    /**
     * Looks the row's views up once per inflated row so binding does not search the view tree each
     * time.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivUser;
        TextView tvName;
        ImageView ivDescription;

        public MyViewHolder(View itemView) {
            super(itemView);
            // findViewById returns null when the id is absent from item_drag_list, and the first
            // later use of that field then throws.
            ivUser = (ImageView) itemView.findViewById(R.id.ivUser);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            ivDescription = (ImageView) itemView.findViewById(R.id.ivDescription);
        }

        public void setName(String name) {
            tvName.setText(name);
        }

        public void setDescription(String description) {
        }

        /**
         * onBindViewHolder sets ivUser directly instead of going through this method.
         */
        public void setImage(int idImage) {
            ivUser.setImageResource(idImage);
        }

    }
}
