/*
 * Lists contract document templates and marks whether each one is already in the app's download
 * folder on external storage. A stored file is found by turning the template URL into a flat name.
 * If that file exists, the row turns light blue and a tap opens it with an Intent that
 * FileOpenUtil builds for its extension. Otherwise the tap goes to the item click listener.
 * Existence is checked again on every bind and every tap, so the owner must rebind a row after a
 * download for its colour and label to change.
 */
package com.fenvalix.projectmanager.bargain.material.adapter;

import android.content.Context;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.MaterialBargainDocumentBean;
import com.fenvalix.projectmanager.utils.FileOpenUtil;

import java.io.File;
import java.util.List;

public class MaterialBargainDocumentAdapter extends RecyclerView.Adapter<MaterialBargainDocumentAdapter.MaterialBargainDocumentVH> {
    //创建的目录
    private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";
    /**
     * The list is held by reference. getItemCount treats a null list as empty.
     */
    private List<MaterialBargainDocumentBean.BodyBean.ListBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    private MaterialBargainDocumentVH.MyItemClickListener mItemClickListener;

    public MaterialBargainDocumentAdapter(List<MaterialBargainDocumentBean.BodyBean.ListBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public MaterialBargainDocumentVH onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_document, parent, false);
        MaterialBargainDocumentVH holder = new MaterialBargainDocumentVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MaterialBargainDocumentVH holder, final int position) {
        //文件名
        holder.documentTv.setText(mDatas.get(position).getFormworkname());
        // The URL becomes a file name by turning each slash into an underscore, e.g.
        // files/doc/a.docx becomes files_doc_a.docx. A null URL stays null, so the row shows as
        // not downloaded and taps go to the listener.
        String url = mDatas.get(position).getFormworkurl();
        if (url != null && url.contains("/")) {
            url = url.replace("/", "_");
        }
        // Copied into a final local so the click listener below can capture it.
        final String fileName = url;
        if (isFileExist(fileName)) {
            //下载完成
            holder.downloadTv.setText("下载完成");
            holder.rlPro.setBackgroundResource(R.color.slight_blue);
        } else {
            //下载查看
            holder.downloadTv.setText("下载查看");
            holder.rlPro.setBackgroundResource(R.color.white);
        }
        //大小
        holder.fileSizeShowTv.setText("大小：" + mDatas.get(position).getFormworksize());
        //格式
        holder.fileFormatShowTv.setText("格式:" + mDatas.get(position).getFormworkextends());
        //创建人
        holder.fileCreateShowTv.setText("创建人：" + mDatas.get(position).getCreateName());
        // Taps that land on rlPro are handled here, not by the holder's onClick.
        // mItemClickListener is read at tap time, so a listener set after binding still applies,
        // while position keeps the value from this bind.
        holder.rlPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Suffix matching is case-sensitive. A stored file ending in DOCX, or in an
                // extension not listed below, starts no activity and is not passed to the
                // listener. startActivity throws ActivityNotFoundException when no installed app
                // accepts the Intent.
                if (isFileExist(fileName) && fileName != null) {
                    String s = getSuffix(fileName);
                    if ("doc".equals(s) || "docx".equals(s)) {
                        //Word
                        mContext.startActivity(FileOpenUtil.getWordFileIntent(dir + fileName));
                    } else if ("xlsx".equals(s) || "xls".equals(s)) {
                        //Excel
                        mContext.startActivity(FileOpenUtil.getExcelFileIntent(dir + fileName));
                    } else if ("jpg".equals(s) || "png".equals(s)) {
                        //图片
                        mContext.startActivity(FileOpenUtil.getImageFileIntent(dir + fileName));
                    } else if ("ppt".equals(s) || "pptx".equals(s)) {
                        //PPT
                        mContext.startActivity(FileOpenUtil.getPptFileIntent(dir + fileName));
                    } else if ("txt".equals(s)) {
                        //TXT
                        mContext.startActivity(FileOpenUtil.getTextFileIntent(dir + fileName, false));
                    } else if ("pdf".equals(s)) {
                        //pdf
                        mContext.startActivity(FileOpenUtil.getPdfFileIntent(dir + fileName));
                    } else if ("chm".equals(s)) {
                        //chm
                        mContext.startActivity(FileOpenUtil.getChmFileIntent(dir + fileName));
                    }
                } else {
                    // The file is not stored yet: the owner's listener gets the tapped view and
                    // the bind-time position so it can react, for instance by downloading.
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(v, position);
                    }
                }
            }
        });
    }

    /**
     * 截取文件名后缀名
     */
    private String getSuffix(String filename) {
        String extention = "";
        // Takes the text after the last dot. idx > 0 excludes a name whose only dot is its first
        // character, so "a.pdf" gives "pdf", while ".pdf" and "readme" give an empty string.
        int idx = filename.lastIndexOf(".");
        if (idx > 0) {
            extention = filename.substring(idx + 1);
        }
        return extention;
    }

    private boolean isFileExist(String filename) {
        // A null name counts as not downloaded.
        if (filename == null) {
            return false;
        }
        // Resolved against dir, the same external-storage folder expression that
        // MaterialAttachmentPresenter writes downloads into. dir ends in a slash, so dir +
        // fileName elsewhere forms the same full path.
        File file = new File(dir, filename);
        return file.exists();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return (null != mDatas && null != mDatas) ? mDatas.size() : 0;
    }

    public void setOnItemClickListener(MaterialBargainDocumentVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Same holder shape as in MaterialBargainClearAdapter. Child views are looked up once, and
     * taps on the item view go, with the position read at tap time, to the listener captured at
     * creation.
     */
    public static class MaterialBargainDocumentVH extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private RelativeLayout rlPro;
        private TextView documentTv;
        private TextView downloadTv;
        private TextView fileSizeShowTv;
        private TextView fileFormatShowTv;
        private TextView fileCreateShowTv;
        private MyItemClickListener mListener;

        public MaterialBargainDocumentVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            this.documentTv = (TextView) itemView.findViewById(R.id.tv_document);
            this.downloadTv = (TextView) itemView.findViewById(R.id.tv_download);
            this.fileSizeShowTv = (TextView) itemView.findViewById(R.id.tv_file_size_show);
            this.fileFormatShowTv = (TextView) itemView.findViewById(R.id.tv_file_format_show);
            this.fileCreateShowTv = (TextView) itemView.findViewById(R.id.tv_create_show);
            this.rlPro = (RelativeLayout) itemView.findViewById(R.id.rl);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getPosition());
            }
        }

        public interface MyItemClickListener {
            public void onItemClick(View view, int postion);
        }

    }
}
