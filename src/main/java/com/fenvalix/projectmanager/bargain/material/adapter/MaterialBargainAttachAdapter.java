/*
 * Lists the attachments of a purchase contract and opens those already saved on the device. Each
 * row's local file name is derived from the attachment URL. Whether that file is present under a
 * fixed folder on external storage sets the row's label and background at bind time, and decides
 * again what a tap does. A stored file is handed to a viewer intent chosen by its suffix through
 * FileOpenUtil; otherwise the tap is passed to the host's MyItemClickListener.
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
import com.fenvalix.projectmanager.model.bean.MaterialAttachmentBean;
import com.fenvalix.projectmanager.utils.FileOpenUtil;

import java.io.File;
import java.util.List;

//物料采购详情的附件adapter
public class MaterialBargainAttachAdapter extends RecyclerView.Adapter<MaterialBargainAttachAdapter.MaterialBargainAttachVH> {

    /**
     * Each holder receives this value when it is created, so it must be set before the list
     * creates holders for their whole-item clicks to report. The row-area tap handler reads it at
     * tap time instead.
     */
    private MaterialBargainAttachVH.MyItemClickListener mItemClickListener;
    private List<MaterialAttachmentBean.BodyBean.ListBean> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Local folder for saved attachments; every existence check and every open path is built from
     * it.
     */
    private String dir = Environment.getExternalStorageDirectory() + "/hongyou/";


    public MaterialBargainAttachAdapter(List<MaterialAttachmentBean.BodyBean.ListBean> datas, Context context) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);

    }


    @Override
    public MaterialBargainAttachVH onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.item_document, parent, false);
        MaterialBargainAttachVH holder = new MaterialBargainAttachVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(MaterialBargainAttachVH holder, final int position) {

        holder.documentTv.setText(mDatas.get(position).getAttachmentname());//文档名称

        // Slashes become underscores so that the URL maps to one flat file name in dir; for
        // example, "files/2/plan.pdf" becomes "files_2_plan.pdf". A null URL stays null, and the
        // row shows as not present.
        String attachmenturl= mDatas.get(position).getAttachmenturl();
        if(attachmenturl!=null){
            if(attachmenturl.contains("/")){
                attachmenturl = attachmenturl.replace("/", "_");
            }
        }
        final String fileName = attachmenturl;
        // Existence is checked on each bind; a file saved later only changes the label and
        // background after the row is bound again.
        if(isFileExist(fileName)){
            holder.downloadTv.setText("下载完成");
            holder.rlPro.setBackgroundResource(R.color.slight_blue);
        }else{
            holder.downloadTv.setText("下载查看");
            holder.rlPro.setBackgroundResource(R.color.white);
        }
        holder.fileSizeShowTv.setText("大小："+mDatas.get(position).getAttachmentsize());//大小
        holder.fileFormatShowTv.setText("格式:"+mDatas.get(position).getAttachmentextends());//格式
        holder.fileCreateShowTv.setText("创建人："+mDatas.get(position).getCreateName());//创建人

        holder.rlPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //有文件的话点击直接跳转到打开文件界面
                if(isFileExist(fileName)&&fileName!=null){
                    // Suffix matching is exact and case-sensitive: "PDF" or "jpeg" match no
                    // branch, and an unlisted suffix does nothing on tap.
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
                }else{//没有文件的话，回调onItemClick
                    // Without a listener, a tap on a missing file does nothing.
                    if(mItemClickListener!=null){
                        mItemClickListener.onItemClick(view,position);
                    }
                }

            }
        });

    }
    //得到文件后缀名不包括'.'
    private String getSuffix(String name) {
        // Only a dot after the first character counts: "a_b.docx" gives "docx", while ".pdf",
        // "readme" and "file." give an empty suffix.
        int idx = name.lastIndexOf(".");
        String extention = "";
        if (idx > 0) {
            extention = name.substring(idx + 1);
        }
        return extention;
    }

    //判断文件是否存在
    private boolean isFileExist(String fileName) {
        // A null name comes from a null URL; it is reported as absent rather than used to build a
        // File.
        if (fileName == null) {
            return false;
        }
        // The name is resolved inside dir, matching the paths the open intents use.
        File file = new File(dir,fileName);
        return file.exists();
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return mDatas!=null&&mDatas!=null?mDatas.size():0;
    }

    public void setOnItemClickListener(MaterialBargainAttachVH.MyItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Also listens for clicks on the whole item view and reports them to the listener given at
     * creation.
     */
    public static class MaterialBargainAttachVH extends RecyclerView.ViewHolder implements View.OnClickListener {

        private MaterialBargainAttachVH.MyItemClickListener mListener;
        private TextView documentTv;//文档名称
        private TextView downloadTv;//下载查看 下载完成
        private TextView fileSizeShowTv;//大小
        private TextView fileFormatShowTv;//格式
        private TextView fileCreateShowTv;//创建人
        private RelativeLayout rlPro;

        public MaterialBargainAttachVH(View itemView, MaterialBargainAttachVH.MyItemClickListener listener) {
            super(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);

            documentTv = (TextView)itemView.findViewById(R.id.tv_document);
            downloadTv = (TextView)itemView.findViewById(R.id.tv_download);
            fileSizeShowTv = (TextView)itemView.findViewById(R.id.tv_file_size_show);
            fileFormatShowTv = (TextView)itemView.findViewById(R.id.tv_file_format_show);
            fileCreateShowTv = (TextView)itemView.findViewById(R.id.tv_create_show);
            rlPro = (RelativeLayout) itemView.findViewById(R.id.rl);

        }

        @Override
        public void onClick(View view) {
            if (mListener != null) {
                // The position is read from the holder at tap time rather than captured at bind.
                mListener.onItemClick(view, getPosition());
            }
        }

        public interface MyItemClickListener {
            void onItemClick(View view, int postion);
        }
    }
}
