/*
 * Shows a list of sign-in functions; each row has a name and an icon loaded by Glide. A divider
 * text is hidden on the first row. The list can be given to the three-argument constructor or
 * later through setDatas; until then the row count is 0. Taps flow from each holder to the
 * listener set by setOnItemClickListener. Holders receive that listener when they are created, so
 * it must be set before rows are built.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.SignMessageData;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SDFileHelper;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.util.List;

public class SignMessageAdapter extends RecyclerView.Adapter<SignMessageAdapter.SignMessageVH> {
    private List<SignMessageData.BodyBean> mDatas;
    private Context mContext;
    private SignMessageVH.MyItemClickListener mItemClickListener;
    private LayoutInflater mInflater;
    /**
     * Created only by the context-only constructor; the other constructor leaves it null.
     */
    private SDFileHelper helper;

    /**
     * Builds the adapter with no data. Rows appear only after setDatas is called and the adapter
     * is notified.
     */
    public SignMessageAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.helper = new SDFileHelper(mContext);
    }

    public SignMessageAdapter(List<SignMessageData.BodyBean> datas, Context context, RecyclerView rv) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);

    }

    @Override
    public SignMessageVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_sign_message, parent, false);
        SignMessageVH holder = new SignMessageVH(view, mItemClickListener);
        return holder;
    }


    public void setDatas(List<SignMessageData.BodyBean> data) {
        // Replaces the list reference only. The caller must call a notify method for the
        // RecyclerView to redraw.
        this.mDatas = data;
    }

    private boolean isFileExist(String fileName) {
        // Looks for the file directly under HYConstant.FILE_DIR. For the name a.png, the path is
        // FILE_DIR, then the platform separator, then a.png.
        String path = HYConstant.FILE_DIR + File.separator + fileName;
        File file = new File(path);
        return file.exists();
    }

    @Override
    public void onBindViewHolder(SignMessageVH holder, final int position) {
        holder.signType.setText(mDatas.get(position).getFunctionName());
        // The first row has no divider. The else branch is needed so that a holder recycled from
        // row 0 shows the divider again.
        if (position == 0) {
            holder.tvCut.setVisibility(View.GONE);
        } else {
            holder.tvCut.setVisibility(View.VISIBLE);
        }
        // DiskCacheStrategy.RESULT stores the decoded, resized image on disk, so later binds of
        // the same URL reuse it instead of decoding the source again.
        Glide.with(mContext).load(mDatas.get(position).getImgUrl())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(holder.icon);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(SignMessageVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class SignMessageVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private MyItemClickListener mListener;
        private TextView signType;
        private ImageView icon;
        private TextView tvCut;

        public SignMessageVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            signType = (TextView) itemView.findViewById(R.id.tv_type);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            tvCut = (TextView) itemView.findViewById(R.id.tv_cut);
        }

        @Override
        public void onClick(View v) {
            // Ignored when the holder was created without a listener.
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {

            void onItemClick(View view, int postion);
        }
    }
}
