/*
 * Lists Function entries as rows with a name and an icon. The icon file name is the last path
 * segment of the entry's URL. If a file with that name exists under HYConstant.FILE_DIR, it is
 * loaded from there. Otherwise the icon is loaded from the stored management URL plus the entry
 * URL, and downPic saves a copy in the background so later binds can use it. The local check only
 * finds these downloads if FILE_DIR names the same external "hongyou" directory that downPic
 * writes to.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.Context;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.base.HYService;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SDFileHelper;
import com.fenvalix.projectmanager.utils.SPTool;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import www.hy.com.Function;

public class BasicMsgAdapter extends RecyclerView.Adapter<BasicMsgAdapter.BasicMsgVH> {

    private List<Function> mDatas;
    private LayoutInflater mInflater;
    private Context mContext;
    private BasicMsgVH.MyItemClickListener mItemClickListener;
    private SDFileHelper helper;

    public BasicMsgAdapter(List<Function> datas, Context context, RecyclerView rv) {
        mDatas = datas;
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        helper = new SDFileHelper(mContext);
    }

    @Override
    public BasicMsgVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_basic_msg, parent, false);
        // The listener is captured when the holder is created, so setOnItemClickListener only
        // affects holders created after it is called.
        BasicMsgVH holder = new BasicMsgVH(view, mItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(BasicMsgVH holder, int position) {
        //绑定数据
        holder.basicTv.setText(mDatas.get(position).getFunctionName());
        String url = mDatas.get(position).getUrl();
        String substring = "";
        // A URL such as "/img/a.png" gives "a.png". A null or empty URL gives "", which makes the
        // existence check test the directory path itself.
        if (url!=null && url.length()>0) {
             substring = url.substring(url.lastIndexOf("/") + 1, url.length());
        }
        // The server address comes from SPTool's "MANAGE_URL" value, falling back to
        // HYConstant.DEFAULT_WEB, and is joined directly to the relative URL.
        String web = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);
        String httpFile=web+url;
        boolean fileExist = isFileExist(substring);
        if (fileExist){
            // Glide's disk cache is turned off, so the downloaded file acts as the only persistent
            // copy of the icon.
            Glide.with(mContext).load(HYConstant.FILE_DIR + File.separator + substring).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.basicIcon);
        }else{
            Glide.with(mContext).load(httpFile).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.basicIcon);
            // Every bind while the file is still missing starts another download. This includes
            // rebinds that happen before the first download finishes.
            downPic(substring, httpFile);
        }
    }
    private boolean isFileExist(String fileName) {
        String path = HYConstant.FILE_DIR + File.separator + fileName;
        final File file = new File(path);
        return file.exists();
    }
    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setOnItemClickListener(BasicMsgVH.MyItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public static class BasicMsgVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView basicTv;
        private ImageView basicIcon;
        private MyItemClickListener mListener;

        public BasicMsgVH(View itemView, MyItemClickListener listener) {
            super(itemView);
            // AutoUtils.autoSize scales the row's dimensions for the autolayout library before the
            // views are used.
            AutoUtils.autoSize(itemView);
            itemView.requestLayout();
            mListener = listener;
            itemView.setOnClickListener(this);
            basicIcon = (ImageView) itemView.findViewById(R.id.iv_cost_apply);
            basicTv = (TextView) itemView.findViewById(R.id.tv_cost_play);
        }

        public interface MyItemClickListener {
            void onItemClick(View v, int position);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // getPosition reports the holder's position at the moment of the click, not at
                // bind time.
                mListener.onItemClick(v, getPosition());
            }
        }
    }
    /**
     * Downloads one icon and streams it into external storage under the given name, using a
     * Retrofit and OkHttp client built for this call with 90-second timeouts.
     */
    public void downPic(String name, String url){
        String path = Environment.getExternalStorageDirectory() + "/hongyou/";
        final File file = new File(path + name);
        Retrofit.Builder retrofit = new Retrofit.Builder().baseUrl(HYConstant.BASE_URL);
        OkHttpClient builder = new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS).build();
        Retrofit httpRetrofit = retrofit.client(builder).baseUrl(HYConstant.BASE_URL).build();
        // 得到API接口
        HYService api = httpRetrofit.create(HYService.class);
        // 初始化调用器, 传入参数
        Call<ResponseBody> call = api.upData(url);
        // 下载文件
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // Only a 200 response is written. The body is copied on a new thread so the copy
                // does not run on the thread that delivers the callback.
                if (response.code() == 200) {
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            BufferedSink bufferedSink = null;
                            try {
                                bufferedSink = Okio.buffer(Okio.sink(file));
                                bufferedSink.writeAll(response.body().source());
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A failed copy deletes the partial file, so a later bind does not
                                // find a truncated icon and downloads it again.
                                file.delete();
                            } finally {
                                // The body and the sink are closed in finally, whether or not the
                                // copy succeeded.
                                if (response.body() != null) {
                                    response.body().close();
                                }
                                if (bufferedSink != null) {
                                    try {
                                        bufferedSink.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }.start();
                } else if (response.errorBody() != null) {
                    // The error body of a non-200 response is closed to release the connection.
                    response.errorBody().close();
                }
            }

            // Failures are ignored. The next bind of that row finds no file and starts a new
            // download.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }
}
