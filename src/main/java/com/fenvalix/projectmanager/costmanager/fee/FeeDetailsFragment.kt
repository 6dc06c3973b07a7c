/*
 * Shows one fee record read-only and, for its creator with edit or delete rights, offers a menu to
 * edit or delete it. The calls run in a fixed order: init asks the presenter for function flags,
 * dataFuctionFlag records them and only then requests the details, and getFeeDetailsResponse fills
 * the fields, builds the menu popup and the attachment grid. Editing opens AddFeeFragment with the
 * loaded bean. Deleting first shows a confirmation popup and leaves after a successful delete.
 * Showing or hiding the fragment clears the image URLs and reloads the details.
 */
package com.fenvalix.projectmanager.costmanager.fee

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View

import com.fenvalix.projectmanager.HongYouApplication
import com.fenvalix.projectmanager.R
import com.fenvalix.projectmanager.activity.MainActivity
import com.fenvalix.projectmanager.activity.ShowImageActivity
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean
import com.fenvalix.projectmanager.base.BaseFragment
import com.fenvalix.projectmanager.base.BasePresenter
import com.fenvalix.projectmanager.costmanager.fee.presenter.FeeDetailsContract
import com.fenvalix.projectmanager.costmanager.fee.presenter.FeeDetailsPresenter
import com.fenvalix.projectmanager.dataacquisition.fee.AddFeeFragment
import com.fenvalix.projectmanager.listener.DeleteOrCancleListener
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener
import com.fenvalix.projectmanager.model.bean.FeeOrTaxDetailsBean
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack
import com.fenvalix.projectmanager.utils.DeleteOrCanclePopupWindow
import com.fenvalix.projectmanager.utils.FragmentFactory
import com.fenvalix.projectmanager.utils.HYConstant
import com.fenvalix.projectmanager.utils.SPTool
import com.fenvalix.projectmanager.utils.ToastUtil
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplaceNewPopupWindow

import kotlinx.android.synthetic.main.fragment_add_fee.*

class FeeDetailsFragment : BaseFragment<Any, BasePresenter<Any>>(), FeeDetailsContract.View, UpdateOrDeleteListener, DeleteOrCancleListener {
    override fun initViews() {
    }

    // Set to true only in dataFuctionFlag and never reset, so rights found once stay for this
    // fragment's lifetime.
    var isEdit: Boolean = false
    var isDelete: Boolean = false
    // Rebuilt on every details response, so it always carries the current edit and delete flags.
    lateinit var updateOrDeletePopupWindow: UpdateOrDeleteReplaceNewPopupWindow
    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_add_fee
    }

    // Reuses the add-fee layout as a read-only view by disabling its inputs and hiding submit.
    override fun init() {
        tv_title.text = "规费"
        etFeeMoney.isEnabled = false
        etFeeName.isEnabled = false
        etReport.isEnabled = false
        btn_submit.visibility = View.GONE
        presenter.getFuctionFlag()
    }

    override fun dataFuctionFlag(data: PlatformAuthoBean) {
        // Any exception while reading the flags, such as an empty data list, is swallowed; the
        // flags keep their prior values and the details are still requested.
        try {
            val list = data.data[0].list
            for (i in list.indices) {
                if (list[i].functionName == "编辑") {
                    isEdit = true
                }
                if (list[i].functionName == "删除") {
                    isDelete = true
                }
            }
        } catch (e: Exception) {

        }
        presenter.getFeeDetailsRequest()
    }


    override fun getItemId(): String {
       // Throws if the fragment was created without arguments.
       return  arguments!!.getString("itemId")
    }

    lateinit var adapter: ContractPicDetailsAdapter
    override fun getFeeDetailsResponse(bean: FeeOrTaxDetailsBean) {
        this.bean = bean
        val daoSession = HongYouApplication.getDaoSession()
        // Uses the first stored user as the current user and throws if that table is empty.
        val userId = daoSession.userDao.queryBuilder().list()[0].userId!!
        // the "more" menu is only offered to the creator of the record, and only with edit or delete rights
        if (isEdit || isDelete) {
            if (userId == bean.taxFees.userId) {

                tv_right.visibility = View.VISIBLE
                tv_right.text = "更多"
            } else {
                tv_right.visibility = View.GONE
            }
        } else {
            tv_right.visibility = View.GONE
        }
        updateOrDeletePopupWindow = UpdateOrDeleteReplaceNewPopupWindow(activity, isEdit, isDelete)
        updateOrDeletePopupWindow.setListener(this@FeeDetailsFragment)
        etFeeName.setText(bean.taxFees.name)
        etFeeMoney.setText(bean.taxFees.money)
        etReport.setText(bean.taxFees.remark)
        tv_time.text = bean.taxFees.time
        tvPerson.text = bean.taxFees.createName
        // Each attachment URL is prefixed with the saved MANAGE_URL or HYConstant.DEFAULT_WEB, so
        // a base of B and a url of /a.png give B/a.png; the images show in a four-column grid.
        if (bean.taxFees.attachmentList != null && bean.taxFees.attachmentList.size != 0) {
            bean.taxFees.attachmentList.forEach {
                // urls only grows here, which is why onHiddenChanged clears it before reloading;
                // otherwise every reload would repeat the images.
                urls.add(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + it.url)
            }
            adapter = ContractPicDetailsAdapter(urls, this@FeeDetailsFragment.context)
            adapter.setOnItemClickListener(object : ContractPicDetailsAdapter.DanweiVH.MyItemClickListener {
                override fun onItemClick(view: View?, postion: Int) {
                    val intent = Intent(this@FeeDetailsFragment.activity, ShowImageActivity::class.java)
                    // The viewer gets the whole list plus the tapped index, so it can open on that
                    // image.
                    intent.putStringArrayListExtra("url", urls)
                    intent.putExtra("position", postion)
                    startActivity(intent)
                }
            })
            text.visibility = View.VISIBLE
            rvContract.layoutManager = GridLayoutManager(this@FeeDetailsFragment.context, 4)
            rvContract.adapter = adapter
        } else {
            text.visibility = View.GONE
        }
    }

    val urls = ArrayList<String>()
    override fun setListeners() {
        ll_back.setOnClickListener {
            // Back first closes an open popup instead of leaving; the popup does not exist until
            // the first details response arrives.
            if (::updateOrDeletePopupWindow.isInitialized) {
                if (updateOrDeletePopupWindow.getpWindow()!!.isShowing) {
                    updateOrDeletePopupWindow.getpWindow()!!.dismiss()
                } else {
                    FragmentFactory.backFragment(this@FeeDetailsFragment)
                }
            } else {
                FragmentFactory.backFragment(this@FeeDetailsFragment)
            }
        }
        tv_right.setOnClickListener {
            updateOrDeletePopupWindow.show()
        }
    }

    override fun showLoading() {
        dialog!!.show()
    }

    override fun onFailed(msg: String?) {
    }

    override fun setCodeBack() {
        // The system back key registered here leaves directly, without checking the popup.
        MainActivity.getMainActivity().setCodeBack(object : OnCodeBack {
            override fun onBackPressed() {
                FragmentFactory.backFragment(this@FeeDetailsFragment)
            }
        })
    }

    override fun hideLoading() {
        dialog!!.cancel()
    }

    override fun createPresenter(): BasePresenter<Any>? {
        // Kept in the typed field so the fragment can call FeeDetailsPresenter methods.
        presenter = FeeDetailsPresenter()
        return presenter
    }

    lateinit var presenter: FeeDetailsPresenter
    override fun onUpdateClick() {
        val bundle = Bundle()
        val fragment = AddFeeFragment()
        // The edit screen receives the loaded bean and the same item id as this fragment.
        bundle.putSerializable("bean", bean)
        bundle.putString("id", arguments!!.getString("itemId"))
        fragment.arguments = bundle
        FragmentFactory.addFragment(fragment, this@FeeDetailsFragment)
    }

    lateinit var utils: DeleteOrCanclePopupWindow
    override fun onDeleteClick() {
        // Delete only opens a confirmation; the request is sent from onDeleteItemClick once the
        // user confirms.
        utils = DeleteOrCanclePopupWindow()
        utils.setListener(this)
        utils.DeleteOrCancle(activity)
    }

    lateinit var bean: FeeOrTaxDetailsBean

    override fun onDeleteItemClick() {
        presenter.deleteFeeDetailsRequest()
    }

    override fun deleteFeeDetailsResponse(bean: RequestStatusBean) {
        ToastUtil.showToast(context, bean.msg)
        // Success is judged only by this exact message text; any other reply is toasted and the
        // fragment stays open.
        if (bean.msg == "成功") {
            FragmentFactory.backFragment(this)
        }
    }

    override fun onCancleClick() {

    }

    // Runs on both hide and show, so returning from the edit screen reloads the updated record.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        urls.clear()
        presenter.getFeeDetailsRequest()
    }
}
