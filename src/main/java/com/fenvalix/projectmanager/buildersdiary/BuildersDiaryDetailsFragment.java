/*
 * Shows one builder's diary entry and lets its creator edit or delete it, depending on granted
 * functions. init reads the stored user id and the "id" argument, then asks the presenter for
 * function flags. dataFuctionFlag sets canEdit/canDelete before it requests the detail, so
 * dataAddNoticeArrived always has the flags when it decides which buttons to show. The detail
 * fills the text views, the weather icon and the image grid. pathList is shared between initPhotos
 * and the image viewer launch. EventBus registration is held from init to onDestroy so that an
 * "ok" WorkUpdateBean reloads the detail.
 */
package com.fenvalix.projectmanager.buildersdiary;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.activity.ShowImageActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.buildersdiary.adapter.BuildersDetailImageAdapter;
import com.fenvalix.projectmanager.buildersdiary.presenter.BuildersDiaryDetailContract;
import com.fenvalix.projectmanager.buildersdiary.presenter.BuildersDiaryDetailPresenter;
import com.fenvalix.projectmanager.listener.ClickListener;
import com.fenvalix.projectmanager.model.bean.BuilderDiaryDetailBean;
import com.fenvalix.projectmanager.model.bean.DeleteBuilderDiaryBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.ConfirmDialog;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 施工或工程日志详情
 * update  施工或者工程日志修改返回操作
 */

public class BuildersDiaryDetailsFragment extends BaseFragment implements BuildersDiaryDetailContract.View, ClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.rl_delete)
    RelativeLayout rl_delete;
    @BindView(R.id.rl_edit)
    RelativeLayout rl_edit;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_add_time)
    TextView tv_add_time;
    @BindView(R.id.iv_weather)
    ImageView iv_weather;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_weather)
    TextView tv_weather;
    /**
     * Last detail received; the edit action serialises its body, so it stays null until the first
     * detail arrives.
     */
    private BuilderDiaryDetailBean mdatas;
    @BindView(R.id.tv_content_show)
    TextView tv_content_show;
    @BindView(R.id.ll_accessory)
    LinearLayout llAccessory;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    /**
     * Typed handle to the presenter made in createPresenter, kept so this view can call its
     * contract methods directly.
     */
    private BuildersDiaryDetailPresenter presenter;
    /**
     * Bundle.getInt returns 0 when "id" is absent, so the id stays 0 without arguments.
     */
    private int builderItemId;       //日志Id
    private BuildersDetailImageAdapter adapter;
    private Dialog sureDelteDialog;
    /**
     * Full image URLs built by initPhotos; the same list is handed to the image viewer so that
     * click positions match.
     */
    private ArrayList<String> pathList;   //图片路径集合
    private List<String> urlListBeanList;
    /**
     * Read from SPTool with -1 as the default, so an absent stored id matches no creator.
     */
    private int userId;
    /**
     * Both flags start false and are only ever set true, from the function list in
     * dataFuctionFlag.
     */
    private boolean canEdit = false;
    private boolean canDelete = false;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new BuildersDiaryDetailPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
        rl_delete.setOnClickListener(this);
        rl_edit.setOnClickListener(this);
    }

    @Override
    protected void initViews() {

        isShowNavigation(false);


    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_build_dialy_details;
    }


    @Override
    protected void init() {

        EventBus.getDefault().register(this);
        tvTitle.setText("施工日志");
        // Compared with the entry's createBy to decide whether edit and delete may appear at all.
        userId = SPTool.getInt("USER_ID", -1);
        if (getArguments() != null) {
            builderItemId = getArguments().getInt("id");
        }    //获取日志Id
        pathList = new ArrayList<>();
        //删除确认对话框
        sureDelteDialog = ConfirmDialog.createConfirmLoading(getContext(), "提示", "是否确认删除该日志", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sureDelteDialog.dismiss();
                presenter.deleteBuildersDiary();        //删除日志
            }
        });
        // Starts the two-step load: flags first, then dataFuctionFlag requests the detail.
        presenter.getFuctionFlag();

    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.rl_delete:
                sureDelteDialog.show();
                break;
            case R.id.rl_edit:       //修改
                Bundle bundle = new Bundle();
                AddBuildersDiaryFragment addBuildersDiaryFragment = new AddBuildersDiaryFragment();
                // Passes the loaded body to the edit screen under "datas".
                bundle.putSerializable("datas", mdatas.getBody());
                addBuildersDiaryFragment.setArguments(bundle);
                FragmentFactory.addFragment(addBuildersDiaryFragment, this);
                break;
        }
    }

    private void moveBack() {
        FragmentFactory.backFragment(BuildersDiaryDetailsFragment.this);

    }

    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the root view that super inflated.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onFailed(String error_msg) {

    }


    private void handleSelectImage(List<String> photos) {
        adapter.notifyDataSetChanged(photos);
        if (photos == null || photos.size() == 0) {
            rv.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化图片功能
     */
    private void initPhotos() {
        pathList.clear();
        if (urlListBeanList != null && urlListBeanList.size() > 0) {
            for (String urlString : urlListBeanList) {
                pathList.add(HYConstant.NEW_IMAGE_URL + urlString);
            }
            rv.setVisibility(View.VISIBLE);
            rv.setLayoutManager(new GridLayoutManager(getActivity(), 3));    //网格布局
            adapter = new BuildersDetailImageAdapter(getActivity(), pathList);        //图片适配器
            rv.setAdapter(adapter);
            adapter.setListener(this);
        } else {
            rv.setVisibility(View.GONE);
        }
    }

    //图片监听
    @Override
    public void clicked(Object obj, int pos) {
        if (obj != null) {
            Intent intent = new Intent(getActivity(), ShowImageActivity.class);
            intent.putStringArrayListExtra("url", pathList);
            intent.putExtra("position", pos);
            startActivity(intent);
        }
    }

    @Override
    public String getBuildersId() {
        return "" + builderItemId;
    }

    @Override
    public void dataAddNoticeArrived(BuilderDiaryDetailBean bean) {
        this.mdatas = bean;
        tv_content_show.setText(bean.getBody().getProjectName());
        tv_weather.setText(bean.getBody().getWeather());
        // The weather text is matched against fixed labels to pick an icon; a label that matches
        // none leaves the current image unchanged.
        if (bean.getBody().getWeather().equals("晴")) {
            iv_weather.setImageResource(R.mipmap.icon_sunny);
        } else if (bean.getBody().getWeather().equals("阴")) {
            iv_weather.setImageResource(R.mipmap.icon_cloudy);
        } else if (bean.getBody().getWeather().equals("多云")) {
            iv_weather.setImageResource(R.mipmap.icon_cloudy2);
        } else if (bean.getBody().getWeather().equals("多云转晴")) {
            iv_weather.setImageResource(R.mipmap.icon_cloudy_sunny);
        } else if (bean.getBody().getWeather().equals("雷阵雨")) {
            iv_weather.setImageResource(R.mipmap.icon_rainy);
        } else if (bean.getBody().getWeather().equals("阵雨转晴")) {
            iv_weather.setImageResource(R.mipmap.icon_raniny_sunny);
        } else if (bean.getBody().getWeather().equals("中雨")) {
            iv_weather.setImageResource(R.mipmap.icon_zy);
        } else if (bean.getBody().getWeather().equals("大雨")) {
            iv_weather.setImageResource(R.mipmap.icon_bigrain);
        } else if (bean.getBody().getWeather().equals("中雪")) {
            iv_weather.setImageResource(R.mipmap.icon_snowy);
        } else if (bean.getBody().getWeather().equals("大雪")) {
            iv_weather.setImageResource(R.mipmap.icon_bigsnowy);
        } else if (bean.getBody().getWeather().equals("雨夹雪")) {
            iv_weather.setImageResource(R.mipmap.icon_rainy_snowy);
        } else if (bean.getBody().getWeather().equals("霜")) {
            iv_weather.setImageResource(R.mipmap.icon_frost);
        } else if (bean.getBody().getWeather().equals("冰雹")) {
            iv_weather.setImageResource(R.mipmap.icon_egg);
        } else if (bean.getBody().getWeather().equals("沙尘暴")) {
            iv_weather.setImageResource(R.mipmap.icon_egg);
        } else if (bean.getBody().getWeather().equals("雾霾")) {
            iv_weather.setImageResource(R.mipmap.icon_mai);
        }

        // The editor's name and time take priority when present, each with its own label prefix;
        // otherwise the creator's values are shown.
        if (bean.getBody().getUpdateName() != null) {
            tv_name.setText("修改人：" + bean.getBody().getUpdateName());
        } else {
            tv_name.setText("提交人：" + bean.getBody().getCreateName());
        }
        if (bean.getBody().getUpdateAt() != null) {
            tv_add_time.setText("修改时间：" + bean.getBody().getUpdateAt());        //添加时间
        } else {
            tv_add_time.setText("提交时间：" + bean.getBody().getCreateAt());        //添加时间
        }
        // Keeps only the text before the first space, dropping a time part; a value with no space
        // is shown whole.
        tv_date.setText(bean.getBody().getDiaryDate().split(" ")[0]);          //日志日期
        tv_content.setText(bean.getBody().getContent());           //日志内容

        urlListBeanList = bean.getBody().getImageUrls();        //图片集合
        // The attachment section is hidden only for a null list; an empty list keeps the section
        // visible, while initPhotos hides the grid itself.
        if (bean.getBody().getImageUrls() == null) {
            llAccessory.setVisibility(View.GONE);
        } else {
            llAccessory.setVisibility(View.VISIBLE);
        }

        // Buttons appear only for the creator with at least one flag. Example: userId 7, createBy
        // 7, canDelete true, canEdit false shows the bar and delete, and edit keeps its layout
        // visibility, because neither button is ever set GONE here.
        if (userId == bean.getBody().getCreateBy()) {  //如果是创建人，按权限显示删除、编辑按钮
            if (canDelete || canEdit) {

                ll_bottom.setVisibility(View.VISIBLE);//设置删除,编辑可见
                if (canDelete) {//删除方法权限
                    rl_delete.setVisibility(View.VISIBLE);
                }
                if (canEdit) {//修改日志
                    rl_edit.setVisibility(View.VISIBLE);
                }
            } else {
                ll_bottom.setVisibility(View.GONE);//设置删除,编辑不可见
            }
        } else {
            ll_bottom.setVisibility(View.GONE);//设置删除,编辑不可见
        }
        initPhotos();//显示图片
    }

    @Override
    public void dataFuctionFlag(PlatformAuthoBean data) {
        // Any failure while reading, such as null data or an empty outer list, is swallowed and
        // leaves the flags as they were.
        try {
            List<PlatformAuthoBean.DataBean.ListBean> list = data.getData().get(0).getList();

            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getFunctionName().equals("编辑")) {
                    canEdit = true;
                }
                if (list.get(i).getFunctionName().equals("删除")) {
                    canDelete = true;
                }
            }
        } catch (Exception e) {
        }
        // Called after the try block, so the detail loads even when the flag data is unusable.
        presenter.getBuildersDiaryDetail();
    }

    @Override
    public void dataDeleteBuildersArrived(DeleteBuilderDiaryBean banZuDetails) {
        if ("1".equals(banZuDetails.getStatusCode())) {
            ToastUtil.showToast(getActivity(), "删除成功");
            EventBus.getDefault().post(new WorkUpdateBean("ok"));
            moveBack();     //返回
        }
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Subscribe
    public void onEventMainThread(WorkUpdateBean event) {
        if ("ok".equals(event.getType())) {
            presenter.getBuildersDiaryDetail();
        }
    }

    @Override
    public void onDestroy() {
        // Balances the register in init, so the bus no longer delivers to this destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
