/*
 * Declares the view/presenter contract for account registration and login. The presenter's
 * abstract methods start each request, the view supplies form input through its getters, and the
 * view receives each result through a matching callback.
 */
package com.fenvalix.projectmanager.presenter.contract

import com.fenvalix.projectmanager.base.BasePresenter
import com.fenvalix.projectmanager.base.BaseView
import com.fenvalix.projectmanager.model.bean.LoginRes
import com.fenvalix.projectmanager.model.bean.MsgCheckBean
import com.fenvalix.projectmanager.model.bean.PlatFormBean
import com.fenvalix.projectmanager.model.bean.RegisterBean

interface RegisterContract {

    /**
     * The string getters supply the request input. The response methods take the parsed bean for
     * each step: first registration, SMS code check, login, full registration and platform data.
     */
    interface View : BaseView<Presenter> {
        fun getName(): String

        fun getTel(): String

        fun firstRegisterResponse(bean:RegisterBean)
        fun checkMsgCode(bean: MsgCheckBean)

        fun loginResponse(bean: LoginRes)

        fun getCompany(): String
        fun getCity(): String
        fun getPassWord(): String
        fun getSecondInit(): String

        fun registerResponse(bean: RegisterBean)

    fun showLoading()

    fun hideLoading()

    fun showErrorMsg()

    fun getIpAddress(): String

    fun showSuccessMsg()

    fun platFormArrived(data: PlatFormBean)
    }

    /**
     * Each request method returns nothing, so its result reaches the screen only through the
     * matching View callback.
     */
    abstract class Presenter : BasePresenter<Any>() {

        abstract fun sendRegisterFirstRequest()
        abstract fun sendMsgCode()
        abstract fun sendLoginRequest()

        abstract fun getIpAddress()

        abstract fun getByPlatForm()

        abstract fun sendRegisterRequest()


    }
}
