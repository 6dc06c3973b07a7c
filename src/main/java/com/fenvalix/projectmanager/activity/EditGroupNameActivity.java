/*
 * Screen for renaming a group, acting as the view side of EditGroupNameContract with
 * EditGroupNamePresenter doing the request. init reads the group id and owner flag from the
 * launching intent, and the contract exposes them together with the typed name through groupId(),
 * groupOwner() and getGroupName(). Both the confirm button and the right title text run the same
 * check and then call editName(). onEditArrived handles the reply: status code "1" notifies
 * EventBus subscribers and closes the screen, while any other code shows the returned message.
 */
package com.fenvalix.projectmanager.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseActivity;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.presenter.contract.EditGroupNameContract;
import com.fenvalix.projectmanager.presenter.selectcompany.EditGroupNamePresenter;
import com.fenvalix.projectmanager.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class EditGroupNameActivity extends BaseActivity implements EditGroupNameContract.View {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.rl_del)
    RelativeLayout rl_del;
    @BindView(R.id.et_group_name)
    EditText et_group_name;
    @BindView(R.id.bt_sure_group)
    Button bt_sure_group;
    private String groupId;
    private String groupName;
    /**
     * Defaults to -1 when the intent lacks the "groupOwner" extra, and stays 0 if there is no
     * intent at all.
     */
    private int groupOwner;
    /**
     * Typed reference to the presenter handed to the base class in createPresenter, kept so
     * onClick can call editName() directly.
     */
    private EditGroupNamePresenter editGroupNamePresenter;


    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // The dialog comes from BaseActivity's getDialog(); hideLoading cancels the same dialog.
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
    public String groupId() {
        return groupId;
    }

    /**
     *
     * @return 获取修改后的名字
     */
    @Override
    public String getGroupName() {
        // Read live from the field at call time, so it returns whatever text is showing when the
        // presenter asks.
        return et_group_name.getText().toString();
    }

    @Override
    public void onEditArrived(BackData data) {
        // The status code is compared as the string "1" with the constant first, so a null code
        // falls into the failure branch instead of throwing.
        if ("1".equals(data.getStatusCode())){
            ToastUtil.showToast(this,"编辑成功");
            // Posts the plain string "update" so EventBus subscribers taking a String are notified
            // before this screen finishes.
            EventBus.getDefault().post("update");
            finish();
        }else ToastUtil.showToast(this,"编辑失败:"   +data.getMsg());
    }

    @Override
    public int groupOwner() {
        return groupOwner;
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void initDialog() {

    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        if (intent!=null){
            // Missing extras leave groupId null; nothing here checks it before the edit request.
            groupId = intent.getStringExtra("groupId");
            groupOwner = intent.getIntExtra("groupOwner",-1);
        }

    }

    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
        rl_del.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        bt_sure_group.setOnClickListener(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_name;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_del:
                et_group_name.setText("");
                break;
            // Falls through, so the right title text and the confirm button start the same rename.
            case R.id.tv_right:
            case R.id.bt_sure_group:
                String name = et_group_name.getText().toString();
                // Only a zero-length name is rejected; any other text, including spaces, goes on
                // to the request.
                if (name.length()==0) {
                    ToastUtil.showToast(this,"请填写群组名称");
                    return;
                }
                // editName takes no arguments; the new name is read back through getGroupName().
                editGroupNamePresenter.editName();
                break;

        }
    }

    @Override
    protected BasePresenter createPresenter() {
        editGroupNamePresenter = new EditGroupNamePresenter();
        return editGroupNamePresenter;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen and returns false without passing the event to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
