/*
 * Form screen for creating a new team from a single name field. Clicking submit checks that the
 * name is not empty and asks the presenter to add it, reading the text through getName. The
 * presenter's result arrives in addRes: on code "1" the screen announces the change over EventBus
 * and closes itself, otherwise it shows a failure toast. The back icon and the hardware back key
 * both leave through moveBack.
 */
package com.fenvalix.projectmanager.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.BanZuAddPresenter;
import com.fenvalix.projectmanager.presenter.contract.BanZuAddContract;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class BanZuAddFragment extends BaseFragment implements BanZuAddContract.View {
    /**
     * Kept with its concrete type so click can call addBanZu without a cast; the same instance is
     * handed to the base class.
     */
    private BanZuAddPresenter presenter;
    private ImageView iv_back;
    private TextView tv_submit,title;
    private EditText et_name;
    @Override
    protected BasePresenter createPresenter() {
        presenter=new BanZuAddPresenter();;
        return presenter;
    }

    @Override
    protected void setListeners() {
        // Relies on initViews having already assigned these fields. A click on et_name reaches
        // click but falls into the default branch.
        iv_back.setOnClickListener(this);
        et_name.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
        iv_back = (ImageView) rootView.findViewById(R.id.icon_back);
        tv_submit = (TextView) rootView.findViewById(R.id.tv_submit);
        title = (TextView) rootView.findViewById(R.id.tv_title);
        et_name = (EditText) rootView.findViewById(R.id.et_name);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_add_banzu;
    }

    @Override
    protected void init() {
        title.setText("新建班组");
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back key to moveBack, so it behaves the same as the back icon.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.icon_back:
                moveBack();
                break;
            case R.id.tv_submit:
                // TextUtils.isEmpty only rejects an empty string, so a name of "  " passes and is
                // submitted.
                if(TextUtils.isEmpty(et_name.getText().toString())){
                    ToastUtil.showToast(getActivity(),"请输入班组名称");
                }else{
                    presenter.addBanZu();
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
    public void addRes(String code) {
        // Only the exact string "1" counts as success; "0" or any other code leaves the user on
        // this screen. code must be non-null because equals is called on it.
        if(code.equals("1")){
            ToastUtil.showToast(getActivity(),"添加成功");
            // Subscribers to WorkUpdateBean get this class name as the tag; the event is posted
            // before moveBack.
            EventBus.getDefault().post(new WorkUpdateBean("BanZuAddFragment"));
            moveBack();
        }else{
            ToastUtil.showToast(getActivity(),"添加失败");
        }
    }

    @Override
    public String getName() {
        // Returns the raw text, untrimmed.
        return et_name.getText().toString();
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }
}
