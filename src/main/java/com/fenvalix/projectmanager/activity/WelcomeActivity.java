/*
 * Shows a splash screen that animates the whole inflated layout and, when the animation ends,
 * opens MainActivity and closes itself. Before the animation starts, it asks WelcomePresenter for
 * two function lists. The presenter answers through dataFuctionFlag and dataFuctionFlag1, which
 * turn the returned function names into values saved with SPTool under "type", "chengBen",
 * "kanBan" and "dongTai". The move to MainActivity does not wait for either reply. presenter is
 * assigned only in createPresenter, so the calls in onCreate need the base class to have called
 * createPresenter before this code runs.
 */
package com.fenvalix.projectmanager.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseActivity;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.presenter.WelcomePresenter;
import com.fenvalix.projectmanager.presenter.contract.WelcomeContract;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.view.HYProgressDialog;

import java.util.List;

public class WelcomeActivity extends BaseActivity implements WelcomeContract.View {

    private ImageView welcomeIv;
    private Handler mHandler;
    /**
     * Value that dataFuctionFlag works out and saves under the "type" key.
     */
    private String type;
    /**
     * These three flags are only ever set to true, so a second dataFuctionFlag reply keeps the
     * true values from earlier replies.
     */
    private boolean isOa=false;
    private boolean isSmart=false;
    private boolean isProject=false;
    private WelcomePresenter presenter;

    @Override
    protected void findViews() {
        welcomeIv = (ImageView) findViewById(R.id.iv_welcome);
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initDialog() {
        hyProgressDialog = new HYProgressDialog(this);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status and navigation bar flags exist from API 19 on, so older devices
        // keep opaque bars.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // Inflates the layout by hand to keep a reference to its root view, which the animation
        // below runs on.
        LayoutInflater inflater = LayoutInflater.from(this);
        View inflate = inflater.inflate(R.layout.activity_welcome, null);
        setContentView(inflate);
        // Both requests start before the animation, so their replies can be saved while the splash
        // is showing.
        presenter.getFuctionFlag();
        presenter.getFuctionFlag1();
        mHandler = new Handler();
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.welcome);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting to the handler runs the navigation after the animation callback has
                // returned. finish() removes the splash from the back stack.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent2 = new Intent(WelcomeActivity.this, MainActivity.class);
                        startActivity(intent2);
                        finish();
                    }
                });
            }
        });
        inflate.startAnimation(animation);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public void dataFuctionFlag(PlatformAuthoBean bean) {
        // Any exception, such as a null list or a null function name, is swallowed. If it happens
        // before the save, the stored "type" stays unchanged.
        try {
            type="";
            List<PlatformAuthoBean.DataBean> data = bean.getData();
            for (int i = 0; i < data.size(); i++) {
                if(data.get(i).getFunctionName().equals("筑智OA办公管理")){
                    isOa=true;
                }
                if(data.get(i).getFunctionName().equals("智慧工地管理")){
                    isSmart=true;
                }
                if(data.get(i).getFunctionName().equals("筑智项目管理")){
                    isProject=true;
                }
            }

            // Project and smart give "project_smart", and project alone gives "". Without project,
            // OA gives "oa". Smart gives "smart" even when OA is also set, because the smart check
            // runs second and overwrites "oa". No match gives "".
            if(isProject){
                if(isSmart){
                    type="project_smart";
                }else{
                    type="";
                }
            }else{
                if(isOa){
                    type="oa";
                }
                if(isSmart){
                    type="smart";
                }
            }
            SPTool.saveString("type",type);
        } catch(Exception e) {
        }
    }

    @Override
    public void dataFuctionFlag1(PlatformAuthoBean content) {
        try {
            // All three flags are reset to 0 first, so a function missing from the reply reads as
            // 0. An exception partway through keeps whatever was saved before it.
            SPTool.saveInt("chengBen", 0);
            SPTool.saveInt("kanBan", 0);
            SPTool.saveInt("dongTai", 0);
            List<PlatformAuthoBean.DataBean> data = content.getData();
            for (int i = 0; i < data.size(); i++) {
                // Each of the three functions sets its own flag to 1 only when its sub-list holds
                // an entry with the compared sub-function name. Otherwise the flag stays 0.
                if (data.get(i).getFunctionName().equals("项目时间成本曲线分析")) {
                    for (int j = 0; j < data.get(i).getList().size(); j++) {
                        if (data.get(i).getList().get(j).getFunctionName().equals("查看")) {
                            SPTool.saveInt("chengBen", 1);
                        }
                    }
                } else if (data.get(i).getFunctionName().equals("项目看板分析")) {
                    for (int j = 0; j < data.get(i).getList().size(); j++) {
                        if (data.get(i).getList().get(j).getFunctionName().equals("查看")) {
                            SPTool.saveInt("kanBan", 1);
                        }
                    }
                } else if (data.get(i).getFunctionName().equals("工作动态分析")) {
                    for (int j = 0; j < data.get(i).getList().size(); j++) {
                        if (data.get(i).getList().get(j).getFunctionName().equals("查看")) {
                            SPTool.saveInt("dongTai", 1);
                        }
                    }
                }
            }
        } catch(Exception e) {
        }
    }

    @Override
    public void onFailed(String error) {

    }

    @Override
    protected BasePresenter createPresenter() {
        // Keeping the instance in the field lets onCreate call the presenter's request methods
        // directly.
        presenter=new WelcomePresenter();
        return presenter;
    }
}
