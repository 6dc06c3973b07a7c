/*
 * Plays one camera stream at a time in an EZUIPlayer, above a list of that project's other
 * cameras. init starts the EZUIKit SDK, reads the type argument and asks the presenter for either
 * the project camera list or the "smart_video" list. The presenter answers through dataArrived or
 * smartDataArrived, which store the list and access token, build a LiveVideoAdapter and start a
 * stream. The select index is shared by the adapter, the tap handlers, the full-screen button and
 * the lifecycle methods. onStop stops the player, onResume restarts it when flagged, and onDestroy
 * releases it.
 */
package com.fenvalix.projectmanager.projectmessage.livevideo;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ezvizuikit.open.EZUIKit;
import com.ezvizuikit.open.EZUIPlayer;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.AllVideosBean;
import com.fenvalix.projectmanager.model.bean.LiveVideoBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.smartsite.MonitorFullActivity;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import java.util.List;

public class LiveVideoFragment extends BaseFragment implements LiveVideoContract.View ,View.OnClickListener{

    private ImageView iv_back,ivFullScreen;
    private RecyclerView rv_vedio;
    private LiveVideoPresenter presenter;
    private LiveVideoAdapter adapter;
    private List<LiveVideoBean.ProjectWithCamerasBean> mdata;
    private TextView tv_num;
    private RelativeLayout ll_no_data;/*萤石云播放器*/
    private EZUIPlayer mEZUIPlayer;
    private String appkey,accesstoken,playUrl;
    /**
     * Empty until a data callback stores the token from the response, and forwarded to the
     * full-screen activities.
     */
    private String accessToken="";
    /**
     * Set by onStop when the player status was not 2, then read and cleared by onResume.
     */
    private boolean isResumePlay = false;
    /**
     * Index into mdata or mSmartData, whichever type selects. It starts at 0, which matches the
     * select each adapter is built with.
     */
    private int select = 0;
    private String type;
    private ScrollView scroll_view;
    private List<AllVideosBean.ListBean> mSmartData;
    private TextView tv_other;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected BasePresenter createPresenter() {
        // The concrete reference is kept so init can call getData and getSmartData on it.
        presenter = new LiveVideoPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
        ivFullScreen.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
        mEZUIPlayer = (EZUIPlayer) rootView.findViewById(R.id.player_ui);
        iv_back =(ImageView) rootView.findViewById(R.id.iv_back);
        ivFullScreen = (ImageView)rootView.findViewById(R.id.ivFullScreen);
        rv_vedio = (RecyclerView)rootView.findViewById(R.id.rv_vedio);
        tv_num = (TextView)rootView.findViewById(R.id.tv_num);
        ll_no_data = (RelativeLayout) rootView.findViewById(R.id.ll_no_data);
        scroll_view = (ScrollView)rootView.findViewById(R.id.scroll_view);
        tv_other = (TextView)rootView.findViewById(R.id.tv_other);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_live_video;
    }

    @Override
    public void onClick(View v) {
        if (v == iv_back){
            moveBack();
        }else if (v == ivFullScreen){
            // Both branches read the item at select from the list for the current type, so the
            // button depends on a data callback having run. The project camera branch also passes
            // serialNo and channelNo.
            if (type.equals( "smart_video")){
                Intent intent = new Intent(getContext(),MonitorFullActivity.class);
                intent.putExtra("url",mSmartData.get(select).getNetworkAddress());
                intent.putExtra("name",mSmartData.get(select).getCameraName());
                intent.putExtra("accessToken",accessToken);
                startActivity(intent);
            }else {
                Intent intent = new Intent(getContext(),LiveVideoFullActivity.class);
                intent.putExtra("url",mdata.get(select).getUrl());
                intent.putExtra("name",mdata.get(select).getName());
                intent.putExtra("accessToken",accessToken);
                intent.putExtra("serialNo",mdata.get(select).getSerialNo());
                intent.putExtra("channelNo",mdata.get(select).getChannelNo());
                startActivity(intent);
            }

        }
    }

    @Override
    protected void init() {
        EZUIKit.setDebug(true);
        // The SDK is initialised with the application object here. The access token is set later,
        // when data arrives.
        EZUIKit.initWithAppKey(getActivity().getApplication(), "YOUR_EZVIZ_APP_KEY");
        // The "type" argument must be present, because equals is called on it here and again in
        // onClick and onResume.
        type = getArguments().getString("type");
        if (type.equals("smart_video")){
            // Smart video items carry no viewer count, so the label is made invisible while
            // keeping its space in the layout.
            tv_num.setVisibility(View.INVISIBLE);
            presenter.getSmartData();
        }else {
            presenter.getData();
        }
    }

    @Override
    public void dataArrived(final LiveVideoBean liveVideoBean) {
        mdata = liveVideoBean.getProjectWithCameras();
        // The response token is set on EZUIKit before any call to preparePlay below.
        accessToken = liveVideoBean.getAccessToken();
        EZUIKit.setAccessToken(accessToken);
        // There are three cases by list size. An empty list shows the no-data view and hides the
        // scroll view. A single item hides tv_other and plays that item. A longer list plays the
        // requested camera or the first one.
        if (mdata.size() < 1){
            ll_no_data.setVisibility(View.VISIBLE);
            scroll_view.setVisibility(View.GONE);
        }else if (mdata.size() == 1){
            tv_other.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.VISIBLE);
            scroll_view.setVisibility(View.VISIBLE);
            // The adapter is built with select 0, so the only row is collapsed and the list stays
            // empty while that camera plays.
            adapter = new LiveVideoAdapter(getContext(),mdata,0,type );
            rv_vedio.setLayoutManager(new LinearLayoutManager(getContext()));
            rv_vedio.setAdapter(adapter);
            adapter.setOnItemClickListener(new LiveVideoAdapter.WorkStateGCLVH.MyItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // A tap on the row already playing is ignored, so the stream is not restarted.
                    // Otherwise the new index is stored, the adapter moves the hidden row, the
                    // viewer count is updated and the tapped camera's url is played.
                    if (select != position){
                        select = position;
                        adapter.setSelect(select);
                        tv_num.setText("观看人数："+mdata.get(select).getNum()+"人");
                        preparePlay(mdata.get(position).getUrl());
                    }
                }
            });
            tv_num.setText("观看人数："+mdata.get(0).getNum()+"人");
            preparePlay(mdata.get(0).getUrl());
        }else {
            tv_other.setVisibility(View.VISIBLE);
            ll_no_data.setVisibility(View.GONE);
            scroll_view.setVisibility(View.VISIBLE);
            adapter = new LiveVideoAdapter(getContext(),mdata,0,type );
            rv_vedio.setLayoutManager(new LinearLayoutManager(getContext()));
            rv_vedio.setAdapter(adapter);
            adapter.setOnItemClickListener(new LiveVideoAdapter.WorkStateGCLVH.MyItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (select != position){
                        select = position;
                        adapter.setSelect(select);
                        tv_num.setText("观看人数："+mdata.get(select).getNum()+"人");
                        preparePlay(mdata.get(position).getUrl());
                    }
                }
            });
            // A nonzero "id" argument asks for a specific camera, and the loop selects and plays
            // the item whose id matches. For ids 5, 9 and 12 with argument 9, select becomes 1,
            // row 1 is hidden and its url plays. If nothing matches, nothing plays and select
            // keeps its value.
            if (getArguments().getInt("id") != 0){
                for (int x =0; x < mdata.size(); x++){
                    if (getArguments().getInt("id") == mdata.get(x).getId()){
                        select = x;
                        adapter.setSelect(select);
                        tv_num.setText("观看人数："+mdata.get(select).getNum()+"人");
                        preparePlay(mdata.get(select).getUrl());
                    }
                }
            }else {
                // With id 0 the first camera plays; the adapter already hides its row.
                tv_num.setText("观看人数："+mdata.get(0).getNum()+"人");
                preparePlay(mdata.get(0).getUrl());
            }
        }
    }

    @Override
    public void smartDataArrived(AllVideosBean data) {
        // The cases match dataArrived, but there is no viewer count and no id lookup, so a
        // non-empty list always starts with item 0.
        mSmartData = data.getList();
        accessToken = data.getAccessToken();
        EZUIKit.setAccessToken(accessToken);
        if (mSmartData.size() < 1){
            ll_no_data.setVisibility(View.VISIBLE);
            scroll_view.setVisibility(View.GONE);
        }else if (mSmartData.size() == 1){
            ll_no_data.setVisibility(View.VISIBLE);
            scroll_view.setVisibility(View.VISIBLE);
            adapter = new LiveVideoAdapter(getContext(),mSmartData,0,type );
            rv_vedio.setLayoutManager(new LinearLayoutManager(getContext()));
            rv_vedio.setAdapter(adapter);
            adapter.setOnItemClickListener(new LiveVideoAdapter.WorkStateGCLVH.MyItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (select != position){
                        select = position;
                        adapter.setSelect(select);
                        preparePlay(mSmartData.get(position).getNetworkAddress());
                    }
                }
            });
            preparePlay(mSmartData.get(0).getNetworkAddress());
        }else {
            ll_no_data.setVisibility(View.GONE);
            scroll_view.setVisibility(View.VISIBLE);
            adapter = new LiveVideoAdapter(getContext(),mSmartData,0,type );
            rv_vedio.setLayoutManager(new LinearLayoutManager(getContext()));
            rv_vedio.setAdapter(adapter);
            adapter.setOnItemClickListener(new LiveVideoAdapter.WorkStateGCLVH.MyItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (select != position){
                        select = position;
                        adapter.setSelect(select);
                        preparePlay(mSmartData.get(position).getNetworkAddress());
                    }
                }
            });
            preparePlay(mSmartData.get(0).getNetworkAddress());
        }
    }

    /**
     * 准备播放视频
     */
    private void preparePlay(String url) {
        // 设置视频播放所需的ProgressBar
        mEZUIPlayer.setLoadingView(initProgressBar());
        // 视频地址
        mEZUIPlayer.setUrl(url);
        // 开始播放(取决于播放器的播放模式)
        mEZUIPlayer.startPlay();
    }

    /**
     * 初始化旋转的ProgessBar
     */
    private View initProgressBar() {
        // 设置居中的ProgessBar
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        // Builds a fresh full-size black layer with a centered indeterminate ProgressBar drawn
        // with R.drawable.progress. preparePlay calls this on every play, so each stream start
        // gets a new loading view.
        relativeLayout.setBackgroundColor(Color.parseColor("#000000"));
        RelativeLayout.LayoutParams lp =
                new RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(lp);
        RelativeLayout.LayoutParams rlp =
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        rlp.addRule( RelativeLayout.CENTER_IN_PARENT);
        ProgressBar mProgressBar = new ProgressBar(getContext());
        mProgressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress));
        relativeLayout.addView(mProgressBar, rlp);
        return relativeLayout;
    }


    @Override
    protected void setCodeBack() {
        // Registers a back-key callback on MainActivity that leaves this fragment the same way the
        // back arrow does.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The callback is registered again each time the fragment is shown after being hidden, so
        // back presses route here while it is visible.
        if (!hidden){
            setCodeBack();
        }
    }

    /**
     * 返回上一页
     */
    private void moveBack() {
            // Both the arrow and the back key leave through FragmentFactory.backFragment.
            FragmentFactory.backFragment(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only restarts when onStop flagged it. It replays the camera at select, and only when
        // the list loaded earlier holds that item.
        if (isResumePlay) {
            isResumePlay = false;
            if (type.equals("smart_video")){
                if (mSmartData != null && select < mSmartData.size()) {
                    preparePlay(mSmartData.get(select).getNetworkAddress());
                }
            }else if (mdata != null && select < mdata.size()) {
                tv_num.setText("观看人数："+mdata.get(select).getNum()+"人");
                preparePlay(mdata.get(select).getUrl());
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The resume flag is set only when getStatus() is not 2, while stopPlay runs in every
        // case.
        if (mEZUIPlayer.getStatus() != 2) {
            isResumePlay = true;
        }
        mEZUIPlayer.stopPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mEZUIPlayer.releasePlayer();
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showLoading() {
        // Both methods use the dialog from the base fragment, and the presenter calls them around
        // each request.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public String getProjectId() {
        // Read from the "project" argument. The presenter sends it as "id" for the camera list and
        // as "projectId" for the smart video list.
        return getArguments().getString("project");
    }
}
