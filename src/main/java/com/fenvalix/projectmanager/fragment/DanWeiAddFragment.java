/*
 * Collects a name and a description for a new DanWei entry, sends them through DanWeiAddPresenter
 * and returns to the DanWeiMsgFragment list. Save is blocked while the name is empty; otherwise
 * the presenter is asked to add, and the result comes back through addRes. getName and getDesible
 * give the field text to the contract. The backToHome flag is set only on a successful add, and
 * moveBack uses it to decide whether to post a BackToHomeEvent so the list reloads. Cancel, the
 * back key and a successful add all leave through moveBack, which deletes this fragment.
 */
package com.fenvalix.projectmanager.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.BackToHomeEvent;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.DanWeiAddPresenter;
import com.fenvalix.projectmanager.presenter.contract.DanWeiAddContract;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 单位添加界面
 *
 */

public class DanWeiAddFragment extends BaseFragment implements DanWeiAddContract.View {
    private TextView title;
    private EditText nameEt;
    private EditText describleEt;
    private TextView save;
    private TextView cancle;
    /**
     * False by default and set true only when addRes sees success, so cancel and the back key
     * return to the list without forcing a reload.
     */
    private boolean backToHome;

    @Override
    protected BasePresenter createPresenter() {
        return new DanWeiAddPresenter();
    }

    @Override
    protected void setListeners() {
        save.setOnClickListener(this);
        cancle.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
        // The title id comes from the io.rong.imkit R class, not from the app's own R.
        title = rootView.findViewById(io.rong.imkit.R.id.tv_title);
        save = rootView.findViewById(R.id.tv_save);
        cancle = rootView.findViewById(R.id.tv_cancle);
        nameEt = rootView.findViewById(R.id.et_danwei_name);
        describleEt = rootView.findViewById(R.id.et_danwei_describe);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_danwei_update;
    }

    @Override
    protected void init() {

        title.setText("添加单位信息");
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
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // Only an empty string is rejected, so a name made only of spaces, such as " ",
                // passes this check and is sent.
                if (TextUtils.isEmpty(nameEt.getText().toString())) {
                    ToastUtil.showToast(getActivity(), "请输入单位名称");
                } else {
                    ((DanWeiAddPresenter) mPresenter).addDanWei();
                }
                break;

            case R.id.tv_cancle:
                backToHome = false;
                moveBack();
                break;
        }

    }

    /**
     * Always shows the DanWeiMsgFragment found under its tag and then removes this fragment
     * through FragmentFactory.delFragment; only the event post depends on backToHome.
     */
    private void moveBack() {

        if (backToHome) {
            DanWeiMsgFragment fragment =
                    (DanWeiMsgFragment) FragmentFactory.findFragmentByTag("DanWeiMsgFragment");
            // Posting before showing the list lets the subscriber in DanWeiMsgFragment clear its
            // rows and request the first page again.
            EventBus.getDefault().post(new BackToHomeEvent(true));
            FragmentFactory.showFragment(fragment);
        } else {
            FragmentFactory.showFragment(FragmentFactory.findFragmentByTag("DanWeiMsgFragment"));

        }

        FragmentFactory.delFragment(this);
    }

    @Override
    public void showSuccessMsg() {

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
    public void showErrorMsg() {

    }

    @Override
    public void addRes(String res) {
        // Only the exact reply "1" counts as success; any other value shows a failure toast and
        // leaves the form open so the user can try again.
        if (res.equals("1")) {
            ToastUtil.showToast(getActivity(), "添加成功");
            backToHome = true;
            moveBack();
        } else {
            ToastUtil.showToast(getActivity(), "添加失败");
        }
    }

    @Override
    public String getName() {
        return nameEt.getText().toString();
    }

    @Override
    public String getDesible() {
        return describleEt.getText().toString();
    }

    @Override
    public void onFailed(String eMsg) {
        toastException(eMsg);

    }
}
