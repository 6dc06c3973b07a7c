/*
 * A screen where the user sets a new password for the phone number passed in the "tel" intent
 * extra. The user types the password twice. A text watcher restyles the submit button while
 * typing, and the button runs validation before asking the presenter to send the reset request.
 * The presenter reads its inputs back through getPhoneNumber and getPassWord, and its reply
 * arrives in resetResponse, which either returns to LoginActivity or shows the server's message.
 */
package com.fenvalix.projectmanager.activity

import android.content.Intent
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent

import com.fenvalix.projectmanager.R
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean
import com.fenvalix.projectmanager.base.BaseActivity
import com.fenvalix.projectmanager.base.BasePresenter
import com.fenvalix.projectmanager.presenter.LoginEditPwdPresenter
import com.fenvalix.projectmanager.presenter.contract.LoginEditPwdContract
import com.fenvalix.projectmanager.utils.KeyBoardUtils
import com.fenvalix.projectmanager.utils.ToastUtil

import kotlinx.android.synthetic.main.activity_login_edit_pwd.*

class LoginEditPwdActivity : BaseActivity<Any, BasePresenter<Any>>(), TextWatcher,
        LoginEditPwdContract.View {

    // Assigned only in createPresenter; while it is null, the button's safe call skips the request
    // without any message.
    var presenter: LoginEditPwdPresenter? = null
    // Filled in init from the "tel" extra and handed to the presenter through getPhoneNumber; it
    // stays empty until init runs.
    private var phoneNumber = ""
    // True while et_password is masked; each checkbox change flips it, whatever the value of
    // isChecked.
    private var isHidden = true
    // The same masking flag, but for et_password_confirm.
    private var isHidden2 = true
    override fun getPhoneNumber(): String {
        return phoneNumber
    }

    override fun showSuccessMsg() {

    }

    override fun showLoading() {
        dialog.show()
    }

    override fun hideLoading() {
        dialog.cancel()
    }

    override fun showErrorMsg() {
    }

    override fun resetResponse(requestStatusBean: RequestStatusBean?) {
        // Success is an exact match on the reply's msg text; a null bean or any other text falls
        // to the else branch, which shows msg as the toast.
        if ("成功" == requestStatusBean?.msg) {
            ToastUtil.showToast(baseContext, "设置密码成功");
            var intent: Intent = Intent();
            intent.setClass(baseContext, LoginActivity::class.java)
            // CLEAR_TOP removes the activities above an existing LoginActivity, and the finish()
            // below closes this screen too, so Back cannot lead here again.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent);
            finish()
        } else {
            ToastUtil.showToast(baseContext, requestStatusBean?.msg)
        }
    }

    // This screen has no user id, so it always supplies an empty string.
    override fun getUserId_2(): String {
        return ""
    }

    override fun getPassWord(): String {
        // The confirm field is what gets sent; the click handler only calls the presenter once it
        // equals et_password.
        return et_password_confirm.text.toString()
    }

    override fun onFailed(msg: String?) {

    }

    override fun afterTextChanged(p0: Editable?) {
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        // This only changes the button's look when both fields are non-empty; the click still runs
        // the full validation.
        if (!TextUtils.isEmpty(et_password.text) && !TextUtils.isEmpty(et_password_confirm.text)) {
            btn_update?.setBackgroundResource(R.drawable.shape_to_index);
        } else {
            btn_update?.setBackgroundResource(R.drawable.shape_second_login);
        }
    }

    override fun findViews() {
    }

    override fun initDialog() {
    }

    override fun init() {
        tv_title.text = "设置密码"
        phoneNumber = intent.getStringExtra("tel")
    }

    override fun setListeners() {
        iv_back.setOnClickListener {
            finish()
        }
        et_password.addTextChangedListener(this)
        et_password_confirm.addTextChangedListener(this)
        btn_update.setOnClickListener {
            // The checks run in order and stop at the first failure: empty first field, then its
            // length (6 to 16), then the same two checks on the confirm field, then equality. For
            // example, "abc12" fails the length check, while "abcdef" with "abcdeg" reaches the
            // mismatch toast.
            if (TextUtils.isEmpty(et_password.text.toString())) {
                ToastUtil.showToast(baseContext, "请输入密码")
            } else if (et_password.text.toString().length < 6 || et_password.text.toString().length > 16) {
                ToastUtil.showToast(baseContext, "请输入6到16位的密码")
            } else if (TextUtils.isEmpty(et_password_confirm.text.toString())) {
                ToastUtil.showToast(baseContext, "请输入密码")
            } else if (et_password_confirm.text.toString().length < 6 || et_password_confirm.text.toString().length > 16) {
                ToastUtil.showToast(baseContext, "请输入6到16位的密码")
            } else if (et_password.text.toString() == et_password_confirm.text.toString()) {
                presenter?.sendResetRequest()
            } else if (et_password.text.toString() != et_password_confirm.text.toString()) {
                ToastUtil.showToast(baseContext, "两次密码输入不一致")
            }
        }
        // Which masking method is chosen depends on isHidden, not on the checkbox's isChecked
        // value.
        cb_password.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isHidden) {
                //设置EditText文本为可见的
                et_password.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                //设置EditText文本为隐藏的
                et_password.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            isHidden = !isHidden
            et_password.postInvalidate()
            //切换后将EditText光标置于末尾
            val charSequence = et_password.text
            if (charSequence is Spannable) {
                Selection.setSelection(charSequence, charSequence.length)
            }
        }

        // Works the same way as the first toggle, but for the confirm field with isHidden2.
        cb_password_confirm.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isHidden2) {
                //设置EditText文本为可见的
                et_password_confirm.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                //设置EditText文本为隐藏的
                et_password_confirm.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            isHidden2 = !isHidden2
            et_password_confirm.postInvalidate()
            //切换后将EditText光标置于末尾
            val charSequence = et_password_confirm.text
            if (charSequence is Spannable) {
                Selection.setSelection(charSequence, charSequence.length)
            }
        }

        // Gaining focus on the first field opens the soft keyboard; the confirm field has no such
        // listener.
        et_password.setOnFocusChangeListener({ view, b ->
            if (b) {
                KeyBoardUtils.openKeybord(et_password, baseContext);
            }
        });

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login_edit_pwd
    }

    override fun createPresenter(): BasePresenter<Any>? {
        // This also stores the presenter in the typed field, so the click handler can call
        // sendResetRequest without a cast.
        presenter = LoginEditPwdPresenter()
        return presenter
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning false for every key reports it as unhandled and never reaches
        // super.onKeyDown, so only Back gets any handling here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The keyboard is closed before finish() so it does not stay open after this screen
            // closes.
            KeyBoardUtils.closeKeybord(et_password, baseContext);
            finish()
        }
        return false
    }

}
