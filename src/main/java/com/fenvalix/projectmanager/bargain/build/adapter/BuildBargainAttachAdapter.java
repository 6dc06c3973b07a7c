/*
 * Lists the attached files of a build contract, each row showing whether the file is already
 * stored locally and opening it when it is. The row title is the last path segment of the
 * attachment url, cut at its first dot. The same url with every "/" turned into "_" is the name
 * looked for under the hongyou folder of external storage. A click on rlPro either starts a
 * FileOpenUtil intent matched to the extension or, when the file is absent, passes the position to
 * the MyItemClickListener read at click time. Holders keep the listener they got when created, so
 * item-view clicks only reach it if it was set first.
 */
package com.fenvalix.projectmanager.bargain.build.adapter;

import android.content.Context;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.bargain.build.Bean.BuildDetailsBean;
import com.fenvalix.projectmanager.utils.FileOpenUtil;

import java.io.File;
import java.util.List;
import java.util.Random;

/**
 * 附件
 */

public class BuildBargainAttachAdapter extends RecyclerView.Adapter<BuildBargainAttachAdapter.BargainAttachVH> {
    /**
     * Attachments to show; a null list is treated as zero rows.
     */
    private List<BuildDetailsBean.DataBean.ContractFileBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private BargainAttachVH.MyItemClickListener mItemClickListener;
    /**
     * Folder searched for downloaded attachments; it ends with "/" so dir + fileName forms a full
     * path.
     */
    private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";

    public BuildBargainAttachAdapter(List<BuildDetailsBean.DataBean.ContractFileBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public BargainAttachVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_document, parent, false);
        BargainAttachVH holder = new BargainAttachVH(view, mItemClickListener);
        return holder;
    }


    @Override
    public void onBindViewHolder(BargainAttachVH holder, final int position) {
        // Any exception while binding, such as a null url, stops binding this row without notice.
        // The row is then cleared and its click handler removed.
        try {
            String url = mDatas.get(position).getUrl();
            // lastIndexOf gives -1 when there is no "/", so the +1 makes the segment the whole
            // url.
            String substring = url.substring(url.lastIndexOf("/") + 1, url.length());
            // Splitting on a literal dot keeps the part before the first dot: "docs/plan/a.v2.pdf"
            // gives segment "a.v2.pdf" and title "a".
            holder.documentTv.setText(substring.split("\\.")[0]);
            String attachmenturl = mDatas.get(position).getUrl();
            // Flattened local name, e.g. "docs/plan/a.pdf" becomes "docs_plan_a.pdf".
            if (attachmenturl != null && attachmenturl.contains("/")) {
                attachmenturl = attachmenturl.replace("/", "_");
            }
            final String fileName = attachmenturl;
            // Both branches set label and background, so a recycled holder does not keep the
            // previous row's look.
            if (isFileExist(fileName)) {
                holder.downloadTv.setText("下载完成");
                holder.rlPro.setBackgroundResource(R.color.slight_blue);
            } else {
                holder.downloadTv.setText("下载查看");
                holder.rlPro.setBackgroundResource(R.color.white);
            }
            holder.fileSizeShowTv.setText("大小：" + testRandom() + "kb");
            // The format is the piece after the last dot of the last path segment. "a/b.pdf" and
            // "a/b.v2.pdf" both give "pdf", while a segment with no dot gives "".
            holder.fileFormatShowTv.setText("格式:" + getSuffix(substring));
            holder.fileCreateShowTv.setText("创建人：" + mDatas.get(position).getCreateName());
            holder.rlPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Missing file: hand over to the listener and stop, so only an existing file
                    // reaches the extension checks.
                    if (isFileExist(fileName) && fileName != null) {
                    } else {
                        if (mItemClickListener != null)
                            mItemClickListener.onItemClick(v, position);
                        return;
                    }

                    // Only "/" was replaced, so the suffix equals that of the last segment:
                    // "docs_plan_a.pdf" gives "pdf". Matching is case-sensitive, and an unlisted
                    // extension does nothing.
                    String suffix = getSuffix(fileName);
                    if ("doc".equals(suffix) || "docx".equals(suffix)) {
                        mContext.startActivity(FileOpenUtil.getWordFileIntent(dir + fileName));
                    } else if ("xlsx".equals(suffix) || "xls".equals(suffix)) {
                        mContext.startActivity(FileOpenUtil.getExcelFileIntent(dir + fileName));
                    } else if ("jpg".equals(suffix) || "png".equals(suffix)) {
                        mContext.startActivity(FileOpenUtil.getImageFileIntent(dir + fileName));
                    } else if ("ppt".equals(suffix) || "pptx".equals(suffix)) {
                        mContext.startActivity(FileOpenUtil.getPptFileIntent(dir + fileName));
                    } else if ("txt".equals(suffix)) {
                        mContext.startActivity(FileOpenUtil.getTextFileIntent(dir + fileName, false));
                    } else if ("pdf".equals(suffix)) {
                        mContext.startActivity(FileOpenUtil.getPdfFileIntent(dir + fileName));
                    } else if ("chm".equals(suffix)) {
                        mContext.startActivity(FileOpenUtil.getChmFileIntent(dir + fileName));
                    }
                }
            });
        } catch (Exception e) {
            holder.documentTv.setText("");
            holder.downloadTv.setText("");
            holder.fileSizeShowTv.setText("");
            holder.fileFormatShowTv.setText("");
            holder.fileCreateShowTv.setText("");
            holder.rlPro.setBackgroundResource(R.color.white);
            holder.rlPro.setOnClickListener(null);
        }
    }

    /**
     * Returns the text after the last dot, or "" when there is no dot or the only dot is first,
     * e.g. ".pdf" gives "".
     */
    private String getSuffix(String name) {
        int idx = name.lastIndexOf(".");
        String extention = "";
        if (idx > 0) {
            extention = name.substring(idx + 1);
        }
        return extention;
    }

    /**
     * Reached from onBindViewHolder only after url.substring succeeded, so fileName is not null
     * there.
     */
    private boolean isFileExist(String fileName) {
        File file = new File(dir, fileName);
        return file.exists();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return mDatas == null ?
                0 : (mDatas == null ?
                0 : mDatas.size());
    }

    public void setOnItemClickListener(BargainAttachVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Caches the row's views; clicks on the whole item view are forwarded to the listener given at
     * construction.
     */
    public static class BargainAttachVH extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private TextView documentTv;
        private TextView downloadTv;
        private TextView fileSizeShowTv;
        private TextView fileFormatShowTv;
        private TextView fileCreateShowTv;
        private RelativeLayout rlPro;
        private MyItemClickListener mListener;

        public BargainAttachVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            this.mListener = listener;
            itemView.setOnClickListener(this);
            documentTv = (TextView) itemView.findViewById(R.id.tv_document);
            downloadTv = (TextView) itemView.findViewById(R.id.tv_download);
            fileSizeShowTv = (TextView) itemView.findViewById(R.id.tv_file_size_show);
            fileFormatShowTv = (TextView) itemView.findViewById(R.id.tv_file_format_show);
            fileCreateShowTv = (TextView) itemView.findViewById(R.id.tv_create_show);
            rlPro = (RelativeLayout) itemView.findViewById(R.id.rl);
        }

        /**
         * Reports the holder's position from getPosition() to the listener, if one was given.
         */
        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public static interface MyItemClickListener {
            public void onItemClick(View view, int postion);
        }
    }

    private String testRandom() {
        Random random = new Random();
        int i = random.nextInt(20) + 20;
        return i + "";
    }
}
