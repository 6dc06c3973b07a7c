/*
 * Shows one project's detail screen. Title, date range and ids come from stored preferences, the
 * function grid comes from the local database, and the pager gets the project id and edit right.
 * EventBus events supply the project status, the header picture, the edit/delete rights and the
 * project bean, and these set up the settings popup and later navigation. With the edit right,
 * tapping the header image opens a camera/gallery chooser. onActivityResult scales and
 * recompresses the image, saves it to external storage and calls the presenter, which reads the
 * file and ids back through the View getters. The back key first closes an open popup, then
 * returns to ProjectMsgFragment.
 */
package com.fenvalix.projectmanager.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.FragmentAdapter;
import com.fenvalix.projectmanager.adapter.ProjectMsgItemAdapter;
import com.fenvalix.projectmanager.bargainplan.BargainPlanFragment;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.generalconfiguration.GeneralConfigurationFragment;
import com.fenvalix.projectmanager.listener.ChangeHeadPortraitListener;
import com.fenvalix.projectmanager.listener.DeleteOrCancleListener;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.bean.PictureEvent;
import com.fenvalix.projectmanager.model.bean.ProjectItem;
import com.fenvalix.projectmanager.model.bean.ProjectMsgDetailsBeanEvent;
import com.fenvalix.projectmanager.model.bean.WorkEvent;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.ProjectMsgPicturePresenter;
import com.fenvalix.projectmanager.presenter.contract.ProjectMsgPictureContract;
import com.fenvalix.projectmanager.utils.ChangeHeadPortraitPopupWindow;
import com.fenvalix.projectmanager.utils.DeleteOrCanclePopupWindow;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.RoundTransformation;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplacePopupWindow;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.Function;
import www.hy.com.FunctionDao;

/**
 * Serves as its own listener for the picture chooser, the edit/delete popup and the delete
 * confirmation, and as the view for ProjectMsgPicturePresenter.
 */
public class ProjectMsgDetailsFragment extends BaseFragment implements ChangeHeadPortraitListener, ProjectMsgPictureContract.View, UpdateOrDeleteListener, DeleteOrCancleListener {

    //拍照
    private static final int PHOTO_REQUEST_CAREMA = 1;
    //相册
    private static final int PHOTO_REQUEST_GALLERY = 2;
    //项目图片文件
    private File logoFile;
    //临时文件
    private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * Assigned only in onCreameClick when external storage is mounted, so it stays null until a
     * camera capture has been started; both delete calls in onActivityResult are wrapped in
     * catch-all blocks.
     */
    private File tempFile;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_up_pro)
    RelativeLayout rlUpPro;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_end_time_show)
    TextView tvEndTimeShow;
    @BindView(R.id.tv_start_time_show)
    TextView tvStartTimeShow;
    @BindView(R.id.ll)
    RelativeLayout ll;
    /**
     * Built only when a WorkEvent arrives; the settings icon click and the back handler both use
     * this instance.
     */
    private UpdateOrDeleteReplacePopupWindow updateOrDeletePopupWindow;
    //是否可以编辑项目现场图片，默认false
    private boolean proLivePhotoEdit = false;
    private ProjectMsgItemAdapter adapter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_project_msg_bg)
    ImageView ivProjectMsgBg;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    private ProjectMsgPicturePresenter presenter;
    private List<Function> mDatas;
    /**
     * Becomes 1 when a ProjectItem event reports project status 3 or enable status 1, otherwise
     * stays 0; it is forwarded to GeneralConfigurationFragment.
     */
    private int enableTag;
    private ChangeHeadPortraitPopupWindow popupWindow;
    //编辑标记
    private int editTag;
    /**
     * Filled by ProjectMsgDetailsBeanEvent and handed to the edit fragment in onUpdateClick; null
     * if that event never arrived.
     */
    private ProjectItem itemBean;
    private DeleteOrCanclePopupWindow utils;
    /**
     * Read from the "id" preference with default 0; the presenter gets it through getProjectId.
     */
    private int mProjectId;


    @Override
    protected BasePresenter createPresenter() {
        // Also kept in the field so the picture and delete requests can call the concrete
        // presenter directly.
        return presenter = new ProjectMsgPicturePresenter();
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivIconSet.setOnClickListener(this);
        ivProjectMsgBg.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.project_meg_details;
    }

    @Override
    protected void init() {
        tvTitle.setText(SPTool.getString("projectName",null));
        EventBus.getDefault().register(this);
        // Uses non-short-circuit &, so both preferences are read; the date row is hidden only when
        // both are empty, and if just one is set the other shows empty text.
        if ("".equals(SPTool.getString("startDate", "")) & "".equals(SPTool.getString("endDate", ""))) {
            ll.setVisibility(View.GONE);
        }else{
            //显示开始时间
            tvStartTimeShow.setText(SPTool.getString("startDate", ""));
            //显示结束时间
            tvEndTimeShow.setText(SPTool.getString("endDate", ""));
        }
        mProjectId = SPTool.getInt("id", 0);
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        showFunctions();
        // Needs arguments to be set; the edit right read here decides both editTag and what the
        // pager adapter receives.
        boolean edit = getArguments().getBoolean("editRight", false);
        //编辑权限标记
        proLivePhotoEdit = edit;
        if (proLivePhotoEdit){
            editTag=1;
        }else {
            editTag=0;
        }
        //删除权限标记
        getArguments().getBoolean("deleteRight",false);
        // Must run after proLivePhotoEdit is set, because the adapter receives the edit right at
        // construction.
        initViewPager();
    }

    /**
     * 显示图标以及名字集合
     */
    private void showFunctions() {
        // Loads only functions whose SettingFunctionFlg equals "7"; an empty result hides the grid
        // and no adapter or click listener is created.
        mDatas = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.SettingFunctionFlg.eq("7")).list();
        if (mDatas.size() == 0) {
            rv.setVisibility(View.GONE);
        } else {
            adapter = new ProjectMsgItemAdapter(mDatas, getActivity(), rv);
            rv.setAdapter(adapter);
            adapter.setOnItemClickListener(new ProjectMsgItemAdapter.ProjectMsgItemVH.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    // The destination is chosen by the item's display name. Each branch adds the
                    // new fragment by tag and hides this one, so this screen stays in place for
                    // moveBack from those screens.
                    if (mDatas.get(postion).getFunctionName().equals("班组成员")) {
                        FragmentFactory.addFragmentByTag(new BanZuMemberFragment(), "BanZuMemberFragment");
                        FragmentFactory.hideFragment(ProjectMsgDetailsFragment.this);
                    } else if (mDatas.get(postion).getFunctionName().equals("项目文档")) {
                        FragmentFactory.addFragmentByTag(new ProjectDocumentFragment(), "ProjectDocumentFragment");
                        FragmentFactory.hideFragment(ProjectMsgDetailsFragment.this);
                    } else if (mDatas.get(postion).getFunctionName().equals("包月设备")) {
                        FragmentFactory.addFragmentByTag(new MonthMachineMsgFragment(), "MonthMachineMsgFragment");
                        FragmentFactory.hideFragment(ProjectMsgDetailsFragment.this);
                    } else if (mDatas.get(postion).getFunctionName().equals("料场信息")) {
                        FragmentFactory.addFragmentByTag(new StockGroundMsgFragment(), "StockGroundMsgFragment");
                        FragmentFactory.hideFragment(ProjectMsgDetailsFragment.this);
                    } else if (mDatas.get(postion).getFunctionName().equals("合同计划")) {
                        FragmentFactory.addFragmentByTag(new BargainPlanFragment(), "BargainPlanFragment");
                        FragmentFactory.hideFragment(ProjectMsgDetailsFragment.this);
                    } else {
                        // Any unmatched name opens the general configuration screen, with the edit
                        // right and enableTag values taken at click time.
                        GeneralConfigurationFragment generalConfigurationFragment= new GeneralConfigurationFragment();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("editRight",proLivePhotoEdit);
                        bundle.putInt("enableTag",enableTag);
                        generalConfigurationFragment.setArguments(bundle);
                        FragmentFactory.addFragmentByTag(generalConfigurationFragment, "GeneralConfigurationFragment");
                        FragmentFactory.hideFragment(ProjectMsgDetailsFragment.this);
                    }
                }
            });
        }
    }
    @Subscribe
    public void onEventMainThread(ProjectItem bean) {
        // Non-short-circuit |, so both getters are evaluated; once set to 1, enableTag is never
        // reset by a later event.
        if (bean.getBody().getProjectInfoModel().getProjectStatus() == 3 | bean.getBody().getProjectInfoModel().getEnableStatus() == 1) {
            enableTag = 1;
        }
    }
    @Subscribe
    public void onEventMainThread(PictureEvent bean) {
        // Status 3 hides the settings icon. The image URL is the MANAGE_URL preference (default
        // HYConstant.DEFAULT_WEB) followed by the event's name.
        if(bean.getStatus()==3){
            ivIconSet.setVisibility(View.INVISIBLE);
        }
        Glide.with(getActivity()).load(SPTool.getString("MANAGE_URL",HYConstant.DEFAULT_WEB) + bean.getName())
                .placeholder(R.mipmap.picture_position)
                .transform(new RoundTransformation(getActivity()))
                .into(ivProjectMsgBg);
    }
    @Subscribe
    public void onEventMainThread(WorkEvent bean) {
        //判断是否能删除、编辑图标
        if (bean.isEdit()) {
            //编辑
            ivIconSet.setBackgroundResource(R.mipmap.more);
            ivIconSet.setEnabled(true);
        } else if (bean.isDelete()) {
            //删除
            ivIconSet.setBackgroundResource(R.mipmap.more);
            ivIconSet.setEnabled(true);
        }
        updateOrDeletePopupWindow = new UpdateOrDeleteReplacePopupWindow(getActivity(), bean.isEdit(), bean.isDelete());
        updateOrDeletePopupWindow.setListener(this);
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        List<String> titles = new ArrayList<>();
        titles.add("详细信息");
        titles.add("现场照片");
        // Two fixed tabs, in the order 详细信息 then 现场照片; the adapter gets the same title list.
        for (int i = 0; i < titles.size(); i++) {
            tab.addTab(tab.newTab().setText(titles.get(i)));
        }
        //给ViewPager设置适配器
        FragmentAdapter mFragmentAdapteradapter = new FragmentAdapter(getChildFragmentManager(), titles,mProjectId,proLivePhotoEdit);
        viewpager.setAdapter(mFragmentAdapteradapter);
        //将TabLayout和ViewPager关联起来
        viewpager.setCurrentItem(0);
        tab.setupWithViewPager(viewpager);
        //给TabLayout设置适配器
        tab.setTabsFromPagerAdapter(mFragmentAdapteradapter);
    }
    /**
     * 返回键监听
     */
    @Override
    protected void setCodeBack() {
        // Registers this fragment's back handler on MainActivity. Order: close the picture
        // chooser, else close the edit/delete popup, else leave the screen.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                if (popupWindow != null && popupWindow.getpWindow().isShowing()) {
                    popupWindow.getpWindow().dismiss();
                } else if (updateOrDeletePopupWindow != null && updateOrDeletePopupWindow.getpWindow().isShowing()) {
                    updateOrDeletePopupWindow.getpWindow().dismiss();
                } else {
                    moveBack();
                }
            }
        });
    }

    /**
     * 监听
     *
     * @param v
     */
    @Override
    public void click(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_project_msg_bg:
                //判断否能编辑项目现场图片
                if (editTag==1){
                    //编辑图片
                    popupWindow = new ChangeHeadPortraitPopupWindow();
                    popupWindow.setListener(this);
                    popupWindow.UpdateOrDelete(getActivity());
                }
                break;
            case R.id.iv_icon_set:
                // Depends on a WorkEvent having already built the popup.
                updateOrDeletePopupWindow.show();
                break;
        }
    }

    /**
     * Returns to the project list. If a ProjectMsgFragment is registered, it is shown and this
     * fragment is deleted; otherwise a new one is started through startFragment.
     */
    private void moveBack() {
        ProjectMsgFragment fragment = (ProjectMsgFragment) FragmentFactory.findFragmentByTag("ProjectMsgFragment");
        if (fragment == null) {
            FragmentFactory.startFragment(new ProjectMsgFragment(), "ProjectMsgFragment");
        } else {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("ProjectMsgFragment"));
            FragmentFactory.delFragment(this);

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-registers the back handler each time this fragment becomes visible again, so the back
        // key reaches this screen's logic after a child screen hides.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init; without it, events would keep reaching a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }


    //编辑图片
    @Override
    public void onCreameClick() {
        // Without camera permission this call only asks for it (request code 0) and does not start
        // the camera; the user has to tap again.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            //提示用户开户权限
            String[] perms = {Manifest.permission.CAMERA};
            ActivityCompat.requestPermissions(getActivity(), perms, 0);
        } else {
            //有权限
            //拍照
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断存储卡是否可以用，可用进行存储
            if (hasSdcard()) {
                // Fixed file name in the external storage root. EXTRA_OUTPUT makes the camera
                // write the full image there, and onActivityResult reads it back from tempFile.
                tempFile = new File(Environment.getExternalStorageDirectory(),
                        PHOTO_FILE_NAME);
                Uri uri = Uri.fromFile(tempFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }

            // Request code 1 routes the result to the camera branch of onActivityResult.
            startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
        }

    }

    //编辑图片
    @Override
    public void onPictureClick() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Request code 2 routes the chosen image's content Uri to the gallery branch.
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);

    }

    //编辑图片
    @Override
    public void onLocalFileClick() {

    }

    // 判断存储卡是否可以用
    private boolean hasSdcard() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    //当使用startActivityForResult后使用，监听返回值之后，获取相应的内容
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches only on requestCode. In the camera branch tempFile is decoded regardless of
        // resultCode, and a missing file surfaces as an IOException caught below.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (data != null) {
                // 得到图片的全路径
                Uri uri = data.getData();
                if (uri != null) {
                    try {
                        // Returns null when the stream's size can't be read. A null bitmap is then
                        // passed to saveBitmapToFile.
                        Bitmap photoBmp = getBitmapFormUri(getActivity(), uri);
                        logoFile = saveBitmapToFile(photoBmp);
                        if (logoFile != null) {
                            //使用glide加载图片
                            Glide.with(getActivity()).load(logoFile.getAbsolutePath())
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .into(ivProjectMsgBg);
                            // Runs only after the file is saved, so getLogoFile returns the new
                            // image when the presenter asks for it.
                            presenter.getProjectMsgDetails();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }
            try {
                // Cleans up the camera temp file. After a gallery pick this is a file left from an
                // earlier capture, or null.
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            if (hasSdcard()) {
                //照相机
                Uri uri = Uri.fromFile(tempFile);
                if (uri != null) {
                    try {
                        Bitmap photoBmp = getBitmapFormUri(getActivity(), uri);
                        logoFile = saveBitmapToFile(photoBmp);
                        if (logoFile != null) {
                            // The saved file always has the same path, hogyou/logo.jpg, so memory
                            // and disk caching are skipped; otherwise Glide could show the
                            // previous picture for that path.
                            Glide.with(getActivity()).load(logoFile.getAbsolutePath())
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .into(ivProjectMsgBg);
                            presenter.getProjectMsgDetails();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            } else {
                ToastUtil.showToast(getActivity(), "未找到存储卡，无法存储照片！");
            }
            try {
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Decodes in two passes over the same Uri. The first reads only the dimensions, the second
     * decodes with a sample size that targets roughly 480x800, and the result is then
     * recompressed.
     */
    public static Bitmap getBitmapFormUri(Activity activity, Uri uri) throws FileNotFoundException, IOException {
        InputStream input = activity.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;//optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        // With inJustDecodeBounds no pixels are allocated; only outWidth and outHeight are filled.
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();

        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // A dimension of -1 means the stream could not be decoded as an image, so null is
        // returned.
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
        //图片分辨率以480x800为标准
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        //缩放比，由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // Landscape example: 4000x3000 gives (int)(4000/480) = 8, so it decodes at about 500x375.
        // Portrait 1080x1920 gives (int)(1920/800) = 2. Square images and those within the limits
        // keep be = 1.
        if (originalWidth > originalHeight && originalWidth > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (originalHeight / hh);
        }
        if (be <= 0)
            be = 1;
        //比例压缩
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = be;//设置缩放比例
        bitmapOptions.inDither = true;//optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        // The first stream was consumed and closed, so a new one is opened for the real decode.
        input = activity.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();

        return compressImage(bitmap);//再进行质量压缩
    }

    /**
     * Re-encodes as JPEG until the output is under about 100 KB. The loop tests length/1024 > 100,
     * so it stops once the size is below 103424 bytes. Quality steps through 100, 90, ... 0, which
     * is at most 11 passes, and the last result is used even if still larger.
     */
    public static Bitmap compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即让下一次的写入覆盖之前的内容
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//将压缩后的图片保存到baos中
            options -= 10;//图片质量每次减少10
        }
        // Decoding back gives a Bitmap carrying the JPEG quality loss. Its in-memory size still
        // depends only on the pixel dimensions.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }


    // 保存图片到SharedPreferences
    private void saveBitmapToSharedPreferences(Bitmap bitmap) {
        //Bitmap转换成字节数组
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        //bitmap转为字节数组保存
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, byteArrayOutputStream);
        // PNG is lossless, so the quality value 80 has no effect. The bytes are stored
        // Base64-encoded under key "image" in the "testSP" file, and commit writes synchronously.
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        //字节数组转为进行Base64编码
        String imageString = new String(Base64.encodeToString(byteArray, Base64.DEFAULT));
        //下面就是简单的存储到SharedPreferences代码
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("testSP", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("image", imageString);
        editor.commit();
    }

    //从SharedPreferences获取图片：
    private void getBitmapFromSharedPreferences() {
        //第一步:取出字符串形式的Bitmap
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("testSP", Context.MODE_PRIVATE);
        // Reads the entry stored by saveBitmapToSharedPreferences.
        String imageString = sharedPreferences.getString("image", "");
        //第二步:利用Base64将字符串转换为ByteArrayInputStream
        byte[] byteArray = Base64.decode(imageString, Base64.DEFAULT);
        // If nothing was stored, the decoded array is empty and the image view is left unchanged.
        if (byteArray.length != 0) {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArray);
            //第三步:利用ByteArrayInputStream生成Bitmap
            Bitmap bitmap = BitmapFactory.decodeStream(byteArrayInputStream);
            ivProjectMsgBg.setImageBitmap(bitmap);
        }
    }


    /**
     * Writes the bitmap as JPEG at quality 90 to hongyou/logo.jpg under external storage,
     * replacing any earlier file. Returns null if storage isn't mounted or the file can't be
     * opened.
     */
    private File saveBitmapToFile(Bitmap bitmap) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            FileOutputStream fOut = null;
            String sdCardDir = Environment.getExternalStorageDirectory() + "/hongyou";
            File file = new File(sdCardDir);
            if (!file.exists()) {
                file.mkdirs();// 创建文件夹
            }
            file = new File(sdCardDir, "logo.jpg");
            if (file.exists()) {
                file.delete();
            }
            try {
                fOut = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
                try {
                    fOut.flush();
                    fOut.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                return file;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                try {
                    if (fOut != null) {
                        fOut.flush();
                        fOut.close();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                // Shown only on the FileNotFoundException path, after which null is returned.
                ToastUtil.showToast(getActivity(), "保存已经至" + Environment.getExternalStorageDirectory()
                        + "/CoolImage/目录文件夹下");
            }
        }
        return null;
    }

    //编辑图片完成
    @Override
    public void showSuccessMsg() {

    }

    //编辑图片开始，开始网络请求
    @Override
    public void showLoading() {

        // Uses the dialog provided by BaseFragment; hideLoading cancels the same dialog.
        getDialog().show();
    }

    @Override
    public void hideLoading() {

        getDialog().cancel();
    }


    //编辑图片失败
    @Override
    public void showErrorMsg() {

    }

    //编辑图片
    @Override
    public void dataArrived(String code) {
        // Only the code "1" counts as a successful picture change; any other value, including
        // null, shows the failure toast.
        if ("1".equals(code)) {
            ToastUtil.showToast(getActivity(), "更换项目图片成功");
        } else {
            ToastUtil.showToast(getActivity(), "更换项目图片失败");
        }
    }

    //编辑图片
    @Override
    public int getProjectId() {
        return mProjectId;
    }

    //编辑图片
    @Override
    public int getListId() {


        // Reads the same "id" preference as mProjectId, but fresh on each call.
        return SPTool.getInt("id", 0);
    }

    //编辑图片
    @Override
    public File getLogoFile() {

        return logoFile;
    }


    @Override
    public void deleteResponse(BackData code) {
        // Only the message "成功" triggers the toast, the BackToHomeEvent and the return to the
        // list; other responses are ignored here.
        if(code.getMsg().equals("成功")){
            ToastUtil.showToast(getContext(), "删除成功");
            EventBus.getDefault().post(new BackToHomeEvent(true));
            moveBack();
        }
    }

    @Subscribe
    public void onEventMainThread(ProjectMsgDetailsBeanEvent bean) {
        this.itemBean = bean.getBean();
    }


    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void onCancleClick() {
        // utils exists only after onDeleteClick has shown the confirmation.
        utils.getpWindow().dismiss();
    }

    @Override
    public void onDeleteItemClick() {
        // The presenter's answer comes back through deleteResponse.
        presenter.sendDeleteRequest();
    }

    @Override
    public void onUpdateClick() {
        ProjectMsgAddFragment projectMsgAddFragment = new ProjectMsgAddFragment();
        Bundle bundle = new Bundle();
        // Passes the bean from the last ProjectMsgDetailsBeanEvent. This screen is hidden, not
        // removed, so it is still there when editing ends.
        bundle.putSerializable("bean",itemBean);
        projectMsgAddFragment.setArguments(bundle);
        FragmentFactory.addFragment(projectMsgAddFragment);
        FragmentFactory.hideFragment(this);
    }

    @Override
    public void onDeleteClick() {
        // A new confirmation popup is built on every delete tap; this fragment handles both its
        // cancel and its confirm.
        utils = new DeleteOrCanclePopupWindow();
        utils.setListener(this);
        utils.DeleteOrCancle(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view inflated by BaseFragment.
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
