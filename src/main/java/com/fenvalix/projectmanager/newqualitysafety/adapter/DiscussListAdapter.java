/*
 * Shows a list of discussion messages, each with the poster's avatar, name, time, text and a
 * three-column grid of attached files. Binding a row builds the full file URLs for its message and
 * gives them to a fresh grid adapter. It also attaches a tap handler that opens a video screen for
 * .mp4 entries and an image viewer for the others. Row taps go through the view holder, which
 * receives the adapter's listener once at creation, so the listener must be set before rows are
 * first created.
 */
package com.fenvalix.projectmanager.newqualitysafety.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.ShowImageActivity;
import com.fenvalix.projectmanager.activity.VideoActivity;
import com.fenvalix.projectmanager.buildersdiary.adapter.BuildersDetailImageAdapter;
import com.fenvalix.projectmanager.listener.ClickListener;
import com.fenvalix.projectmanager.newqualitysafety.bean.NewQualitySafetyDetailsBean;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DiscussListAdapter extends RecyclerView.Adapter<DiscussListAdapter.ScreenChooseString> {
    private Activity mContext;
    private LayoutInflater mInflater;
    private DiscussListAdapter.ScreenChooseString.MyItemClickListener mItemClickListener;
    /**
     * Beans are read by position on each bind; the list reference is kept rather than copied, so
     * changes to it appear only after the adapter is notified.
     */
    private List<NewQualitySafetyDetailsBean.DataBean.ListMessageBean> mDatas;
    private int mChoosedPosition = -1;

    public DiscussListAdapter(List<NewQualitySafetyDetailsBean.DataBean.ListMessageBean> datas, Activity context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = datas;
    }

    @Override
    public DiscussListAdapter.ScreenChooseString onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_discuss_list, parent, false);
        DiscussListAdapter.ScreenChooseString holder = new DiscussListAdapter.ScreenChooseString(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(DiscussListAdapter.ScreenChooseString holder, int position) {
        NewQualitySafetyDetailsBean.DataBean.ListMessageBean item = mDatas.get(position);
        // The avatar URL is the stored MANAGE_URL setting, with HYConstant.DEFAULT_WEB as the
        // fallback value, followed by the bean's head picture path; the default user photo shows
        // while loading and when loading fails.
        Glide.with(mContext).load(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + item.getHeadPicture()).placeholder(R.mipmap.userdefaultphoto).
                error(R.mipmap.userdefaultphoto).into(holder.iv_head);
        holder.tv_name.setText(item.getCreateName());
        holder.tv_time.setText(item.getCreateAt());
        holder.tv_message.setText(item.getMessage());
        // Each bind creates a new list, and this row's click handler captures it, so a recycled
        // holder never opens another message's files.
        final List<String> mFileList = new ArrayList<>();
        // A null or empty file field empties the grid for this bind.
        if (!TextUtils.isEmpty(item.getFile())) {
            // The file field is comma-separated and each entry gets the NEW_IMAGE_URL prefix; for
            // example "a.jpg,b.mp4" yields two full URLs in the same order the grid shows them.
            List<String> result = Arrays.asList(item.getFile().split(","));
            for (String str : result) {
                mFileList.add(HYConstant.NEW_IMAGE_URL + str);
            }
            // Every bind sets a new layout manager and grid adapter, replacing whatever the
            // recycled row showed before.
            holder.rv_imgs.setLayoutManager(new GridLayoutManager(mContext, 3));
            BuildersDetailImageAdapter buildersDetailImageAdapter = new BuildersDetailImageAdapter(mContext, mFileList);
            holder.rv_imgs.setAdapter(buildersDetailImageAdapter);
            buildersDetailImageAdapter.setListener(new ClickListener() {
                @Override
                public void clicked(Object obj, int pos) {
                    if (obj != null) {//跳转到相应的页面
                        // The .mp4 test runs on the full URL and is case-sensitive, so only an
                        // entry ending exactly in lower-case .mp4 counts as a video.
                        if (mFileList.get(pos).endsWith(".mp4")) { //视频
                            Intent intent = new Intent(mContext, VideoActivity.class);
                            intent.putExtra("name", "视频");
                            intent.putExtra("url", mFileList.get(pos));
                            mContext.startActivity(intent);
                        } else {
                            //判断是否是 .mp4结尾，如果是就过滤
                            //用来装过滤以后的图片集合
                            int tempPostion = pos;
                            ArrayList<String> tempPathList = new ArrayList<>();
                            for (int i = 0; i < mFileList.size(); i++) {
                                if (i < pos && mFileList.get(i).endsWith(".mp4")) {
                                    tempPostion--;
                                }
                                if (!mFileList.get(i).endsWith(".mp4")) {
                                    tempPathList.add(mFileList.get(i));
                                }
                            }
                            Intent intent = new Intent(mContext, ShowImageActivity.class);
                            intent.putStringArrayListExtra("url", tempPathList);
                            intent.putExtra("position", tempPostion);
                            mContext.startActivity(intent);
                        }
                    }
                }
            });

        } else {
            holder.rv_imgs.setAdapter(null);
        }

    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(DiscussListAdapter.ScreenChooseString.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class ScreenChooseString extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_head;
        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_message;
        private RecyclerView rv_imgs;
        private DiscussListAdapter.ScreenChooseString.MyItemClickListener mListener;

        public ScreenChooseString(View itemView, DiscussListAdapter.ScreenChooseString.MyItemClickListener listener) {
            super(itemView);

            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            iv_head = (ImageView) itemView.findViewById(R.id.iv_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name_show);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time_show);
            tv_message = (TextView) itemView.findViewById(R.id.tv_message);
            rv_imgs = (RecyclerView) itemView.findViewById(R.id.rv_imgs);


        }

        public interface MyItemClickListener {
            void onItemClick(View view, int position);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The position is read at tap time, so it matches the row's place in the adapter
                // at that moment, not when the holder was created.
                mListener.onItemClick(v, getPosition());
            }
        }
    }
}
