/*
 * Edit screen for one department's warning-analysis text. It is opened with a departId argument
 * and an optional content argument; content, when present, prefills the text and switches to the
 * edit title. Submitting non-empty text calls WarningAddPresenter.saveData, which reads the data
 * back through getDepartId and getContent. A status code of "1" shows a success toast, posts a
 * WorkUpdateBean tagged WarningAddFragment so the list screen reloads, and goes back; any other
 * code shows the server's message.
 */
package com.fenvalix.projectmanager.warning;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.warning.contract.WarningAddContract;
import com.fenvalix.projectmanager.warning.presenter.WarningAddPresenter;

import org.greenrobot.eventbus.EventBus;

public class WarningAddFragment extends BaseFragment implements WarningAddContract.View{
   @BindView(R.id.et_text)
    EditText et_text;
   @BindView(R.id.iv_back)
    ImageView mBack;
    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.tv_right)
    TextView tv_right;
    /**
     * Holds the same instance handed to the base class, typed so that onClick can call saveData.
     */
    private WarningAddPresenter presenter;
    private int departId;
    @Override
    protected BasePresenter createPresenter() {
        presenter = new WarningAddPresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        mBack.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_warning_add;
    }

    @Override
    protected void init() {
        isShowNavigation(false);
        Bundle bundle=getArguments();
        // Arguments must be set before the fragment starts; a missing departId key reads as 0.
        departId=bundle.getInt("departId");
        // The key's presence, not its value, selects edit mode, so an empty string still opens the
        // edit title.
        if (bundle.getString("content")!=null){
            mTitle.setText("编辑预警分析内容");
            et_text.setText(bundle.getString("content"));
        }else {
            mTitle.setText("预警分析内容");
        }
        tv_right.setText("提交");
    }
    @Override
    protected void setCodeBack() {
        // Sends the hardware back key to the same moveBack as the header arrow. onHiddenChanged
        // registers it again whenever this screen reappears.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_right:
                // Only completely empty text is rejected; text made only of spaces is still sent
                // to the presenter.
                if (et_text.getText().toString().equals("")){
                    ToastUtil.showToast(getContext(), "请输入预警分析内容！");
                }else {
                    presenter.saveData();
                }
                break;
            default:
                break;
        }
    }



    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Runs when this fragment becomes visible again, and takes back the back-key handler from
        // whichever screen held it.
        if (!hidden) {
            setCodeBack();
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

    @Override
    public void dataSuccessd(BackData data) {
        // Only the string "1" counts as success. The same content check as in init chooses between
        // the edit and add toasts.
        if (data.getStatusCode().equals("1")){
            if (getArguments().getString("content")!=null){
                ToastUtil.showToast(getContext(), "编辑成功！");
            }else {
                ToastUtil.showToast(getContext(), "添加成功！");
            }
            // The type string must match the one WarningAnalyzeFragment tests for, or that screen
            // will not reload.
            EventBus.getDefault().post(new WorkUpdateBean("WarningAddFragment"));
            moveBack();
        }else {
            ToastUtil.showToast(getContext(), data.getMsg());

        }
    }

    @Override
    public int getDepartId() {
        return departId;
    }

    /**
     * Read when the presenter saves, so it reflects the text as it stood at submit.
     */
    @Override
    public String getContent() {
        return et_text.getText().toString();
    }
}
