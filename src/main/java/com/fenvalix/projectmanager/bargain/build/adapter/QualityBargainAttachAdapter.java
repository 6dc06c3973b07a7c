/*
 * Shows a list of attachment rows and lets a tapped row either open a local copy of the file or
 * report the tap to a listener. onBindViewHolder turns each item's attachment URL into a file name
 * under the external-storage "hongyou" folder. It checks whether that file exists to choose the
 * row's label and background. It then sets a click handler on the row container. That handler
 * opens an existing file through a FileOpenUtil intent chosen by its extension, or else passes the
 * view and position to the registered MyItemClickListener.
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
import com.fenvalix.projectmanager.model.bean.QualityAttachmentBean;
import com.fenvalix.projectmanager.utils.FileOpenUtil;

import java.io.File;
import java.util.List;

public class QualityBargainAttachAdapter extends RecyclerView.Adapter<QualityBargainAttachAdapter.BargainAttachVH> {
    private List<QualityAttachmentBean.BodyBean.ListBean> mDatas;
    private Context mContext;
    private BargainAttachVH.MyItemClickListener mItemClickListener;
    private LayoutInflater mInflater;
    /**
     * Root folder used both by the existence check and by the paths handed to FileOpenUtil, so a
     * file counts as downloaded only if it sits directly in this folder.
     */
    private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";


    public QualityBargainAttachAdapter(List<QualityAttachmentBean.BodyBean.ListBean> datas, Context context) {
        this.mDatas = datas;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public BargainAttachVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_document, parent, false);
        // The holder keeps whatever listener is set at this moment, so a listener set through
        // setOnItemClickListener after holders exist never reaches those holders.
        BargainAttachVH holder = new BargainAttachVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(BargainAttachVH holder, final int position) {
        holder.documentTv.setText(mDatas.get(position).getAttachmentname());
        // The local file name is the URL with every "/" replaced by "_", so "files/plan/a.pdf"
        // becomes "files_plan_a.pdf"; a null URL stays null, and isFileExist then returns false,
        // so the row shows as not downloaded.
        String attachmenturl=mDatas.get(position).getAttachmenturl();
        if (attachmenturl!=null){
            if (attachmenturl.contains("/")){
                attachmenturl=attachmenturl.replace("/","_");
            }
        }
        final String fileName=attachmenturl;
        // Both branches set the label and the background because holders are recycled, and a row
        // would otherwise keep the state of the item it showed before.
        if (isFileExist(fileName)) {
            holder.downloadTv.setText("下载完成");
            holder.rlPro.setBackgroundResource(R.color.slight_blue);
        } else {
            holder.downloadTv.setText("下载查看");
            holder.rlPro.setBackgroundResource(R.color.white);
        }
        holder.fileSizeShowTv.setText("大小："+mDatas.get(position).getAttachmentsize());
        holder.fileFormatShowTv.setText("格式:"+mDatas.get(position).getAttachmentextends());
        holder.fileCreateShowTv.setText("创建人："+mDatas.get(position).getCreateName());
        // This handler sits on the rlPro container, so taps there come here rather than to the
        // holder's row listener; the position is the one captured at bind time.
        holder.rlPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFileExist(fileName)) {
                    if (fileName!=null) {
                        // The extension is compared case-sensitively, so "A.PDF" gives "PDF" and
                        // matches no branch; a file with an unlisted extension such as "zip" also
                        // opens nothing.
                        String suffix = getSuffix(fileName);
                        //word文档
                        if ("doc".equals(suffix) || "docx".equals(suffix)) {
                            mContext.startActivity(FileOpenUtil.getWordFileIntent(dir + fileName));
                        }
                        //excel文档
                        else if ("xlsx".equals(suffix) || "xls".equals(suffix)) {
                            mContext.startActivity(FileOpenUtil.getExcelFileIntent(dir + fileName));
                        }
                        //图片
                        else if ("jpg".equals(suffix) || "png".equals(suffix)) {
                            mContext.startActivity(FileOpenUtil.getImageFileIntent(dir + fileName));
                        }
                        //ppt文档
                        else if ("ppt".equals(suffix) || "pptx".equals(suffix)) {
                            mContext.startActivity(FileOpenUtil.getPptFileIntent(dir + fileName));
                        }
                        //txt文档
                        else if ("txt".equals(suffix)) {
                            mContext.startActivity(FileOpenUtil.getTextFileIntent(dir + fileName, false));
                        }
                        //pdf文档
                        else if ("pdf".equals(suffix)) {
                            mContext.startActivity(FileOpenUtil.getPdfFileIntent(dir + fileName));
                        }
                        //chm文档
                        else if ("chm".equals(suffix)) {
                            mContext.startActivity(FileOpenUtil.getChmFileIntent(dir + fileName));
                        }

                    }
                }else {
                    if (mItemClickListener!=null){
                        mItemClickListener.onItemClick(v,position);
                    }
                }
            }
        });
    }

    /**
     * 字符串的截取 ：截取一段字符 中的某个字符之后的字符
     * 因为我们通过文件的格式来识别文件类别  所以我们要截取文件的格式（通过字符".")
     */
    private String getSuffix(String str) {
        int idx = str.lastIndexOf(".");//返回指定子字符串最后一次出现的字符串中的索引
        String extention = "";
        // idx > 0 also rejects a dot in the first position, so ".pdf" gives "" just like a name
        // with no dot at all (idx -1).
        if (idx > 0) {                             //mp3.png->png  x.tar.gz->gz
            extention = str.substring(idx + 1);//获取str中idx+1位置后的字符串
        }
        return extention;
    }
    /**
     * 判断一个文件是否存在
     *
     * @param fileName 文件名称 不包括路径的，要包括后缀
     */
    private boolean isFileExist(String fileName) {
        if (fileName == null) {
            return false;
        }
        // The name is resolved against dir, so it must be a bare file name; the "/" replacement in
        // onBindViewHolder keeps it free of path separators.
        File file = new File(dir, fileName);
        return file.exists();
    }


    @Override
    public int getItemCount() {
        return (mDatas != null) && (mDatas != null) ? mDatas.size() : 0;
    }

    public void setOnItemClickListener(BargainAttachVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Holds the views of one item_document row and forwards taps on the whole row to the listener
     * it was built with.
     */
    public static class BargainAttachVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView documentTv;//资料名称
        private TextView downloadTv;//是否下载
        private TextView fileSizeShowTv;//文件大小
        private TextView fileFormatShowTv;//文件格式
        private MyItemClickListener mListener;
        private TextView fileCreateShowTv;//创建人
        private RelativeLayout rlPro;//进度条容器

        public BargainAttachVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();//请求重新布局
            mListener = listener;
            itemView.setOnClickListener(this);
            documentTv = (TextView) itemView.findViewById(R.id.tv_document);
            downloadTv = (TextView) itemView.findViewById(R.id.tv_download);
            fileSizeShowTv = (TextView) itemView.findViewById(R.id.tv_file_size_show);
            fileFormatShowTv = (TextView) itemView.findViewById(R.id.tv_file_format_show);
            fileCreateShowTv=(TextView)itemView.findViewById(R.id.tv_create_show);
            rlPro=(RelativeLayout)itemView.findViewById(R.id.rl);

        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The position is read when the row is tapped rather than when it was bound; taps
                // that land on rlPro are handled by the adapter's own listener instead of this
                // one.
                mListener.onItemClick(v, getPosition());
            }
        }

        //创建一个回调接口
        public interface MyItemClickListener {
            void onItemClick(View v, int position);
        }
    }

}
