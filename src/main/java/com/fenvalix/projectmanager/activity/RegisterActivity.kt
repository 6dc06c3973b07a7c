/*
 * Runs a two-stage phone registration screen: the user first proves a phone number with an SMS
 * code, then enters name, company and password. The buttons call the presenter (sendMsgCode,
 * getByPlatForm, sendRegisterFirstRequest, sendRegisterRequest), and results come back through the
 * RegisterContract.View callbacks, which switch the visible part of the layout. State shared
 * between these steps lives in fields: title picks the mode, msgCode and codePhone hold the
 * current valid code and its number, and secondInitNumber marks the second stage. The contract
 * getters expose this state to the presenter. Two countdown timers, one to lock resending and one
 * to expire the code, enforce the timing of the SMS step.
 */
package com.fenvalix.projectmanager.activity

import android.content.Intent
import android.os.CountDownTimer
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.fenvalix.projectmanager.R
import com.fenvalix.projectmanager.base.BaseActivity
import com.fenvalix.projectmanager.base.BasePresenter
import com.fenvalix.projectmanager.model.bean.LoginRes
import com.fenvalix.projectmanager.model.bean.MsgCheckBean
import com.fenvalix.projectmanager.model.bean.PlatFormBean
import com.fenvalix.projectmanager.model.bean.RegisterBean
import com.fenvalix.projectmanager.presenter.RegisterPresenter
import com.fenvalix.projectmanager.presenter.contract.RegisterContract
import com.fenvalix.projectmanager.utils.InPutUtils
import com.fenvalix.projectmanager.utils.KeyBoardUtils
import com.fenvalix.projectmanager.utils.MD5Util
import com.fenvalix.projectmanager.utils.ToastUtil

import butterknife.bindView

/**
 * Registers itself as the TextWatcher of all five input fields, so every edit recolours both
 * action buttons.
 */
class RegisterActivity : BaseActivity<Any, BasePresenter<Any>>(), TextWatcher, RegisterContract.View {

    private val telNumberEdit: EditText by bindView(R.id.et_phone_number)
    private val ll_rule: LinearLayout by bindView(R.id.ll_rule)
    private val llRegisterPart: LinearLayout by bindView(R.id.ll_register_part)
    private val llLoginIn: LinearLayout by bindView(R.id.ll_login_in)
    private val llCheckPart: LinearLayout by bindView(R.id.ll_check_part)
    private val registerBtn: Button by bindView(R.id.btn_register)
    private val loginInBtn: Button by bindView(R.id.btn_login_in)
    private val userNameEdit: EditText by bindView(R.id.et_user_name)
    private val companyEdit: EditText by bindView(R.id.et_company_name)
    private val passWordEdit: EditText by bindView(R.id.et_password)
    private val progressLine: View by bindView(R.id.view_progress_line)
    private val checkPassWord: CheckBox by bindView(R.id.cbDisplayPassword)
    private val ll_name: LinearLayout by bindView(R.id.ll_name)
    private val ll_password: LinearLayout by bindView(R.id.ll_password)
    private val tv_remark: TextView by bindView(R.id.tv_remark)
    private val tv_remark1: TextView by bindView(R.id.tv_remark1)
    private val ruleTv: TextView by bindView(R.id.tv_rule)


    var presenter: RegisterPresenter? = null
    private var isHidden = false
    var width: Int? = null
    /**
     * Resend lock of 60000 ms, ticking once a second; getCodeBtn stays unclickable until it
     * finishes.
     */
    private var time = TimeCount(1 * 60 * 1000, 1 * 1000)
    /**
     * Code lifetime of 180000 ms; when it finishes, msgCode is reset to "0", so the stored code
     * stops being accepted.
     */
    private var limitTime = LimitTimeCount(3 * 60 * 1000, 1 * 1000)
    private var titleTv: TextView? = null
    private var backIv: ImageView? = null
    private var codeEdit: EditText? = null
    private var getCodeBtn: TextView? = null
    private var submitBtn: Button? = null
    private var alreadyLoginTv: TextView? = null
    /**
     * Stays empty until the second stage starts, then becomes "3".
     */
    private var secondInitNumber = ""
    /**
     * "0" means no valid code; the submit handler asks for a new code while it holds this value.
     */
    private var msgCode = "0"
    /**
     * Holds the number at request time and is copied to codePhone only when the send succeeds. If
     * the user then edits the number, submit asks for a resend.
     */
    private var sentPhone = ""
    private var codePhone = ""
    /**
     * "注册" makes the password required and MD5-hashed; "完善信息" is the info-completion mode with the
     * password taken from the server data.
     */
    private var title = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_register
    }

    override fun createPresenter(): BasePresenter<Any>? {
        presenter = RegisterPresenter()
        return presenter
    }


    override fun init() {
        val dm = resources.displayMetrics
        width = dm.widthPixels
        val layoutParams = progressLine.layoutParams
        // The progress line shows a third of the screen width per stage. For example, 1080 px
        // gives 360 px here; later stages use width / 3 * 2, so 1000 px gives 333 * 2 = 666 px.
        layoutParams.width = width!! / 3

        title = intent.getStringExtra("title")
        titleTv?.text = title
        if (title.equals("完善信息")) {
            fromType = intent.getStringExtra("fromType")
            val data = intent.getSerializableExtra("data") as PlatFormBean.BodyBean
            // fromType "0" jumps straight to the second stage with name, password and phone
            // prefilled from the passed PlatFormBean body; any other value only prefills the
            // phone.
            if (fromType.equals("0")) {
                registerBtn.text = "完成"
                ll_name.visibility = View.GONE
                ll_password.visibility = View.GONE
                val layoutParams2 = progressLine.layoutParams
                layoutParams2.width = width!! / 3 * 2
                llCheckPart.visibility = View.GONE
                llRegisterPart.visibility = View.VISIBLE
                ll_rule.visibility = View.GONE
                secondInitNumber = "3"
                userNameEdit.setText(data.name)
                passWordEdit.setText(data.passWord)
                telNumberEdit.setText(data.telphone)
            } else {
                telNumberEdit.setText(data.telphone)
            }
        }
        submitBtn?.setBackgroundColor(ContextCompat.getColor(baseContext, R.color.color_85BDEE))
    }


    /**
     * Looks up the views that are not bound by delegate; until this runs, these nullable fields
     * are null and every ?. call on them does nothing.
     */
    override fun findViews() {
        titleTv = findViewById(R.id.tv_title) as TextView
        backIv = findViewById(R.id.iv_left) as ImageView
        codeEdit = findViewById(R.id.et_verification_code) as EditText
        getCodeBtn = findViewById(R.id.btn_get_verification_code) as TextView
        submitBtn = findViewById(R.id.btn_login) as Button
        alreadyLoginTv = findViewById(R.id.tv_already_login) as TextView
    }

    override fun setListeners() {
        backIv?.setOnClickListener {
            KeyBoardUtils.closeKeybord(telNumberEdit, baseContext)
            finish()
        }

        ruleTv.setOnClickListener {
            startActivity(Intent(this, AppRuleActivity::class.java))
        }
        loginInBtn.setOnClickListener {
            startActivity(Intent(this, LoginActivity::class.java))
        }

        // The password starts visible, which matches isHidden being false.
        passWordEdit.transformationMethod = HideReturnsTransformationMethod.getInstance()
        // isChecked is ignored; each change of the checkbox just flips isHidden and swaps the
        // transformation, so visibility follows the number of toggles.
        this.checkPassWord.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isHidden) {
                this@RegisterActivity.passWordEdit.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                this@RegisterActivity.passWordEdit.transformationMethod = PasswordTransformationMethod.getInstance()
            }

            this@RegisterActivity.isHidden = !this@RegisterActivity.isHidden
            this@RegisterActivity.passWordEdit.postInvalidate()
            // Changing the transformation resets the cursor, so it is moved back to the end of the
            // text.
            val charSequence = (this@RegisterActivity.passWordEdit).text
            if (charSequence is Spannable) {
                Selection.setSelection(charSequence, charSequence.length)
            }
        }

        alreadyLoginTv?.setOnClickListener {
            val intent = Intent()
            intent.setClass(this@RegisterActivity, LoginActivity::class.java)
            // CLEAR_TOP brings back an existing LoginActivity in the task and drops the activities
            // above it, instead of stacking a new one.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            finish()
        }

        // The checks run in order: phone format, code entered, a code received for this exact
        // number and not expired, then code match. For example, a code sent to number A followed
        // by an edit to B gives "请重新发送验证码" even if the digits match.
        submitBtn?.setOnClickListener {
            if (!InPutUtils.isMobilePhone(telNumberEdit?.text.toString())) {
                ToastUtil.showToast(baseContext, "请输入正确的手机号");
            } else if (TextUtils.isEmpty(codeEdit?.text)) {
                ToastUtil.showToast(baseContext, "请输入验证码")
            } else if (msgCode.equals("0") || telNumberEdit.text.toString() != codePhone) {
                ToastUtil.showToast(baseContext, "请重新发送验证码")
            } else if (!codeEdit?.text.toString().equals(msgCode)) {
                ToastUtil.showToast(baseContext, "验证码错误")
            } else {
                presenter?.getByPlatForm()
            }
        }

        getCodeBtn?.setOnClickListener {
            if (!InPutUtils.isMobilePhone(telNumberEdit?.text.toString())) {
                ToastUtil.showToast(baseContext, "请输入正确的手机号");
            } else {
                // The number is captured before the request so that checkMsgCode can bind the
                // returned code to it.
                sentPhone = telNumberEdit.text.toString()
                presenter?.sendMsgCode()
            }
        }

        // The password rules apply only in "注册" mode. The length range is 6 to 16 inclusive: 5
        // characters are rejected and 16 are accepted.
        registerBtn.setOnClickListener {
            if (TextUtils.isEmpty(userNameEdit.text)) {
                ToastUtil.showToast(baseContext, "请输入用户名")
            } else if (TextUtils.isEmpty(companyEdit.text)) {
                ToastUtil.showToast(baseContext, "请输入公司名称")
            } else if (title.equals("注册") && TextUtils.isEmpty(passWordEdit.text)) {
                ToastUtil.showToast(baseContext, "请输入密码")
            } else if (title.equals("注册") && (passWordEdit.text.toString().length < 6 || passWordEdit.text.toString().length > 16)) {
                ToastUtil.showToast(baseContext, "请输入6到16位的密码")
            } else {
                presenter?.sendRegisterRequest()
            }
        }

        telNumberEdit.addTextChangedListener(this)
        codeEdit?.addTextChangedListener(this)
        userNameEdit.addTextChangedListener(this)
        companyEdit.addTextChangedListener(this)
        passWordEdit.addTextChangedListener(this)

        telNumberEdit.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                KeyBoardUtils.openKeybord(telNumberEdit, baseContext);
            }
        }
    }

    private var fromType = ""
    /**
     * A null body leads to a fresh registration through sendRegisterFirstRequest. Otherwise the
     * screen switches to completion mode, the same layout changes as init's fromType "0" branch,
     * without touching the phone field.
     */
    override fun platFormArrived(data: PlatFormBean) {
        if (data.body == null) {
            title = "注册"
            titleTv?.text = "注册"
            presenter?.sendRegisterFirstRequest()
        } else {
            title = "完善信息"
            titleTv?.text = "完善信息"
            registerBtn.text = "完成"
            ll_name.visibility = View.GONE
            ll_password.visibility = View.GONE
            val layoutParams2 = progressLine.layoutParams
            layoutParams2.width = width!! / 3 * 2
            llCheckPart.visibility = View.GONE
            llRegisterPart.visibility = View.VISIBLE
            ll_rule.visibility = View.GONE
            secondInitNumber = "3"
            userNameEdit.setText(data.body.name)
            passWordEdit.setText(data.body.passWord)
        }

    }

    /**
     * On "成功", limitTime.onFinish() is called directly to clear any earlier code, the resend
     * button is locked and both timers restart. Only then are the new code and its phone stored.
     */
    override fun checkMsgCode(msgCheckBean: MsgCheckBean) {
        if ("成功" == msgCheckBean.msg) {
            limitTime.onFinish();
            getCodeBtn?.isClickable = false;
            getCodeBtn?.setBackgroundResource(R.drawable.forget_password_button_bg);
            time.start();
            limitTime.start();
            msgCode = msgCheckBean.code
            codePhone = sentPhone
        } else {
            ToastUtil.showToast(baseContext, msgCheckBean.msg)
        }
    }

    override fun getIpAddress(): String {
        return intent.getStringExtra("ip")
    }

    override fun getCity(): String {
        return intent.getStringExtra("city")
    }

    /**
     * A successful response only cancels the resend countdown; a failure shows the server message.
     */
    override fun loginResponse(bean: LoginRes) {
        if ("成功" == bean.msg) {
            time.cancel()
        } else {
            ToastUtil.showToast(baseContext, bean.msg)
        }
    }

    override fun getSecondInit(): String {
        return this.secondInitNumber
    }

    /**
     * secondInit "1" hands the phone number to SelectCompanyActivity and closes this screen. "3"
     * reveals the second-stage form and records the stage for getSecondInit. Any other value
     * leaves the screen unchanged.
     */
    override fun firstRegisterResponse(bean: RegisterBean) {
        val intent = Intent()
        when (bean.secondInit) {
            "1" -> {
                intent.setClass(this@RegisterActivity, SelectCompanyActivity::class.java)
                intent.putExtra("telephone", telNumberEdit?.text.toString())
                startActivity(intent)
                finish()
            }
            "3" -> {
                val layoutParams = progressLine.layoutParams
                layoutParams.width = width!! / 3 * 2
                llCheckPart.visibility = View.GONE
                llRegisterPart.visibility = View.VISIBLE
                secondInitNumber = bean.secondInit
            }
            else -> {

            }
        }
    }

    override fun onFailed(msg: String?) {
        ToastUtil.showToast(baseContext, msg)
    }

    override fun getName(): String {
        return this.userNameEdit.text.toString()
    }

    /**
     * Always returns the typed password as plain text, whatever the mode.
     */
    fun getPwdOrigin():String{
        return passWordEdit.text.toString()
    }

    /**
     * Only in "注册" mode is the typed password hashed. In completion mode the field holds the
     * server-supplied data.passWord, which is returned unchanged.
     */
    override fun getPassWord(): String {
        return if (title.equals("注册")) {
            MD5Util.EncoderByMd5(passWordEdit.text.toString())
        } else {
            passWordEdit.text.toString()
        }
    }

    override fun getTel(): String {
        return telNumberEdit?.text.toString()
    }

    override fun getCompany(): String {
        return companyEdit.text.toString()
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

    /**
     * On success, the login panel is shown and the title bar is hidden; the remark text is
     * replaced only in completion mode.
     */
    override fun registerResponse(bean: RegisterBean) {
        if (bean.msg == "成功") {
            if (title.equals("完善信息")) {
                tv_remark.text = "恭喜您信息完善成功并提交审核！"
            }
            KeyBoardUtils.closeKeybord(companyEdit, this)
            llLoginIn.visibility = View.VISIBLE
            val layout = findViewById<RelativeLayout>(R.id.ll_title)
            layout.visibility = View.GONE
        } else {
            ToastUtil.showToast(baseContext, bean.msg)
        }
    }


    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Recomputes both button backgrounds from all fields on every change in any watched field.
     * registerBtn looks active only when the name, company and password fields are all non-empty,
     * including in completion mode, where the password row is hidden but prefilled.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        if (TextUtils.isEmpty(telNumberEdit?.text) || TextUtils.isEmpty(codeEdit?.text)) {
            submitBtn?.setBackgroundResource(R.drawable.shape_second_login)
        } else {
            submitBtn?.setBackgroundResource(R.drawable.shape_to_index)
        }

        if (TextUtils.isEmpty(userNameEdit.text) || TextUtils.isEmpty(companyEdit.text) || TextUtils.isEmpty(passWordEdit.text)) {
            registerBtn.setBackgroundResource(R.drawable.shape_second_login)
        } else {
            registerBtn.setBackgroundResource(R.drawable.shape_to_index)
        }
    }

    // Countdown before another verification code can be requested
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates; 59500 ms remaining shows as 59.
            getCodeBtn?.text = "(" + millisUntilFinished / 1000 + ") 重新发送"
            getCodeBtn?.setTextColor(ContextCompat.getColor(baseContext, R.color.color_b2b2b2))
        }

        override fun onFinish() {
            getCodeBtn?.text = "重新发送"
            getCodeBtn?.isClickable = true
            getCodeBtn?.setTextColor(ContextCompat.getColor(baseContext, R.color.color_48a0ec))
            getCodeBtn?.setBackgroundResource(R.drawable.forget_password_button_blue_bg)
        }
    }

    // Invalidates the received verification code once it expires
    inner class LimitTimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {

        }

        override fun onFinish() {
            // Restores the "no code" sentinel, so submit demands a fresh code after expiry.
            msgCode = "0";
        }
    }

    override fun initDialog() {
    }

    /**
     * Both timers are cancelled so that their callbacks stop touching views of a destroyed
     * activity.
     */
    override fun onDestroy() {
        time.cancel()
        limitTime.cancel()
        super.onDestroy()
    }

    /**
     * The back key closes the screen directly; returning false reports the key as not consumed for
     * every key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
        }
        return false
    }
}
