/*
 * Binds attachment records to rows of the item_document layout, showing name, size, format and
 * creator, and marks whether each attachment already exists locally. The attachment URL is
 * flattened into one file name under dir, which drives both the row's label and background and the
 * click behaviour. A tap on an existing file launches the FileOpenUtil intent chosen by its
 * extension. A tap on a missing file is passed with its position to the registered
 * MyItemClickListener.
 */
package com.fenvalix.projectmanager.bargain.qualitybargain.adapter;

import android.content.Context;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.QualityAttachmentBean;
import com.fenvalix.projectmanager.utils.FileOpenUtil;

import java.io.File;
import java.util.List;

public class QualityBargainAttachAdapter extends RecyclerView.Adapter<QualityBargainAttachAdapter
        .BargainAttachVH> {

    private List<QualityAttachmentBean.BodyBean.ListBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private BargainAttachVH.MyItemClickListener mItemClickListener;
    /**
     * Local folder shared by the existence check and the opened paths. A file saved anywhere else,
     * or under another name, never shows as downloaded.
     */
    private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";


    /**
     * Stores the caller's list reference itself. Later changes to that list need an adapter
     * notification before they appear.
     */
    public QualityBargainAttachAdapter(List<QualityAttachmentBean.BodyBean.ListBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public BargainAttachVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_document, parent, false);
        // The listener is handed to the holder at creation. Holders created before
        // setOnItemClickListener keep a null listener for their item view clicks.
        BargainAttachVH holder = new BargainAttachVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final BargainAttachVH holder, final int position) {
        holder.documentTv.setText(mDatas.get(position).getAttachmentname());
        // Every slash becomes an underscore, so "files/7/spec.docx" is looked up and opened as
        // "files_7_spec.docx" directly in dir.
        String url = mDatas.get(position).getAttachmenturl();
        if (url != null && url.contains("/")) {
            url = url.replace("/", "_");
        }
        final String fileName = url;
        // Checked only during binding. The label switches to the downloaded state after the row is
        // bound again.
        if (isFileExist(fileName)) {
            holder.downloadTv.setText("下载完成");
            holder.rlPro.setBackgroundResource(R.color.slight_blue);
        } else {
            holder.downloadTv.setText("下载查看");
            holder.rlPro.setBackgroundResource(R.color.white);

        }
        holder.fileSizeShowTv.setText("大小：" + mDatas.get(position).getAttachmentsize());

        holder.fileFormatShowTv.setText("格式:" + mDatas.get(position).getAttachmentextends());

        holder.fileCreateShowTv.setText("创建人：" + mDatas.get(position).getCreateName());
        // Click-time recheck of the file: a download that finishes after binding opens on the next
        // tap even before the row is rebound.
        holder.rlPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFileExist(fileName) && fileName != null) {
                    // Extension comparison is case-sensitive and exact. "x.JPG" or an unlisted
                    // type matches no branch, so the tap does nothing.
                    String end = getSuffix(fileName);
                    if ("doc".equals(end) || "docx".equals(end)) {
                        mContext.startActivity(FileOpenUtil.getWordFileIntent(dir + fileName));
                    } else if ("xlsx".equals(end) || "xls".equals(end)) {
                        mContext.startActivity(FileOpenUtil.getExcelFileIntent(dir + fileName));
                    } else if ("jpg".equals(end) || "png".equals(end)) {
                        mContext.startActivity(FileOpenUtil.getImageFileIntent(dir + fileName));

                    } else if ("ppt".equals(end) || "pptx".equals(end)) {

                        mContext.startActivity(FileOpenUtil.getPptFileIntent(dir + fileName));
                    } else if ("txt".equals(end)) {

                        mContext.startActivity(FileOpenUtil.getTextFileIntent(dir + fileName, false));
                    } else if ("pdf".equals(end)) {

                        mContext.startActivity(FileOpenUtil.getPdfFileIntent(dir + fileName));
                    } else if ("chm".equals(end)) {

                        mContext.startActivity(FileOpenUtil.getChmFileIntent(dir + fileName));
                    }

                } else {
                    // Without a registered listener, a tap on a missing attachment does nothing.
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(v, position);
                    }
                }
            }
        });
    }

    /**
     * Takes the text after the last dot. With no dot, or a dot only at the first character, the
     * result is "": "a.b.xlsx" gives "xlsx" and ".txt" gives "".
     */
    private String getSuffix(String filename) {
        String suffix = "";
        int pos = filename.lastIndexOf(".");
        if (pos > 0) {
            suffix = filename.substring(pos + 1);
        }
        return suffix;
    }


    /**
     * A null URL counts as absent, which keeps a null child name away from new File.
     */
    private boolean isFileExist(String fileName) {
        if (fileName == null) {
            return false;
        }
        File file = new File(dir, fileName);
        return file.exists();
    }

    @Override
    public int getItemCount() {
        // Null data counts as zero rows.
        return mDatas == null ? 0 : mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(BargainAttachVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Caches the row's views and is itself the click listener of the item view. It reports the
     * holder's click-time position to the listener it was built with.
     */
    public static class BargainAttachVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView documentTv;
        private TextView fileSizeShowTv;
        private TextView fileFormatShowTv;
        private TextView downloadTv;
        private TextView fileCreateShowTv;
        private RelativeLayout rlPro;
        private MyItemClickListener mListener;

        public BargainAttachVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            this.mListener = listener;
            itemView.setOnClickListener(this);
            documentTv = itemView.findViewById(R.id.tv_document);
            downloadTv = itemView.findViewById(R.id.tv_download);
            fileSizeShowTv = itemView.findViewById(R.id.tv_file_size_show);
            fileFormatShowTv = itemView.findViewById(R.id.tv_file_format_show);
            fileCreateShowTv = itemView.findViewById(R.id.tv_create_show);
            rlPro = itemView.findViewById(R.id.rl);
        }


        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        /**
         * Shared by both click paths: the whole item view here, and the adapter's handler for
         * attachments not yet saved.
         */
        public static interface MyItemClickListener {
            void onItemClick(View view, int position);
        }
    }
}
