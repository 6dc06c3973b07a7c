/*
 * Shows one tax record read-only in the fee form layout. Startup is a chain: init disables the
 * fields and asks the presenter for the user's function permissions, dataFuctionFlag turns them
 * into the edit/delete flags and then requests the details, and getFeeDetailsResponse fills the
 * form, the attachment grid and the popup. The "更多" button opens that popup, which sends update to
 * AddTaxFragment or delete through a confirmation popup to the presenter.
 */
package com.fenvalix.projectmanager.costmanager.tax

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
import com.fenvalix.projectmanager.costmanager.fee.ContractPicDetailsAdapter
import com.fenvalix.projectmanager.costmanager.tax.presenter.TaxDetailsContract
import com.fenvalix.projectmanager.costmanager.tax.presenter.TaxDetailsPresenter
import com.fenvalix.projectmanager.dataacquisition.tax.AddTaxFragment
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

/**
 * 税金详情
 */
class TaxDetailsFragment : BaseFragment<Any, BasePresenter<Any>>(), TaxDetailsContract.View, UpdateOrDeleteListener, DeleteOrCancleListener {

    lateinit var presenter: TaxDetailsPresenter
    var isEdit = false
    var isDelete = false
    // Full image URLs shared by the grid adapter and ShowImageActivity; getFeeDetailsResponse only
    // appends, so onHiddenChanged clears this before each reload to avoid duplicates.
    val urls = ArrayList<String>()
    lateinit var updateOrDeletePopupWindow: UpdateOrDeleteReplaceNewPopupWindow
    lateinit var utils: DeleteOrCanclePopupWindow
    lateinit var bean: FeeOrTaxDetailsBean


    lateinit var adapter: ContractPicDetailsAdapter

    override fun deleteFeeDetailsResponse(bean: RequestStatusBean) {
        ToastUtil.showToast(context, bean.msg)
        // Only the exact message "成功" closes the fragment; any other message is just shown as a
        // toast.
        if (bean.msg == "成功") {
            FragmentFactory.backFragment(this)
        }
    }

    override fun onUpdateClick() {
        // Passes the loaded bean and the same itemId argument so AddTaxFragment opens on this
        // record; reachable only through the popup, which exists once bean is set.
        val addFeeFragment = AddTaxFragment()
        var bundle = Bundle()
        bundle.putSerializable("bean", bean)
        bundle.putString("id", arguments.getString("itemId"))
        addFeeFragment.arguments = bundle
        FragmentFactory.addFragment(addFeeFragment, this)
    }

    override fun onCancleClick() {
    }

    override fun onDeleteItemClick() {
        run {
            presenter.deleteFeeDetailsRequest()
        }
    }

    override fun onDeleteClick() {
        // A new confirmation popup is built per click; its confirm action comes back through
        // onDeleteItemClick.
        utils = DeleteOrCanclePopupWindow()
        utils.setListener(this)
        utils.DeleteOrCancle(activity)

    }

    override fun getFeeDetailsResponse(bean: FeeOrTaxDetailsBean) {
        this.bean = bean
        val daoSession = HongYouApplication.getDaoSession()
        val userData = daoSession.userDao.queryBuilder().list()
        // Takes the first stored user row; with an empty table the index throws.
        val userId = userData[0].userId!!
        // The button appears only when the user has edit or delete permission and also created
        // this record; otherwise it is hidden.
        if (isEdit||isDelete){
            if (userId==bean.taxFees.userId) {
                tv_right.visibility = View.VISIBLE
                tv_right.text = "更多"
            }else{
                tv_right.visibility=View.GONE
            }
        }else{
            tv_right.visibility=View.GONE
        }
        // Rebuilt on every response with the current flags, so each reload replaces the earlier
        // popup.
        updateOrDeletePopupWindow = UpdateOrDeleteReplaceNewPopupWindow(activity, isEdit, isDelete)
        updateOrDeletePopupWindow.setListener(this)

        etFeeName.setText(bean.taxFees.name)
        etFeeMoney.setText(bean.taxFees.money)
        etReport.setText(bean.taxFees.remark)
        tv_time.text = bean.taxFees.time
        tvPerson.text = bean.taxFees.createName
        if (bean.taxFees.attachmentList != null && bean.taxFees.attachmentList.size != 0) {
            for (item in bean.taxFees.attachmentList) {
                // Base URL comes from preferences, defaulting to HYConstant.DEFAULT_WEB, and is
                // joined to item.url by plain concatenation with no separator added.
                val imageUrl = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB)
                urls.add(imageUrl + item.url)
            }
            // Adapter and grid are set up only when attachments exist; otherwise the attachment
            // label is hidden.
            adapter = ContractPicDetailsAdapter(urls, context)
            adapter.setOnItemClickListener(object : ContractPicDetailsAdapter.DanweiVH.MyItemClickListener {
                override fun onItemClick(view: View, postion: Int) {
                    val intent = Intent(activity, ShowImageActivity::class.java)
                    // The viewer gets the whole URL list plus the tapped index so it can page from
                    // that image.
                    intent.putStringArrayListExtra("url", urls)
                    intent.putExtra("position", postion)
                    startActivity(intent)
                }
            })
            text.visibility = View.VISIBLE
            rvContract.layoutManager = GridLayoutManager(context, 4)
            rvContract.adapter = adapter
        } else {
            text.visibility = View.GONE
        }

    }

    override fun getItemId(): String {
        // Read from the fragment arguments under "itemId", the same value onUpdateClick forwards
        // as "id".
        return arguments.getString("itemId")
    }

    override fun onFailed(msg: String?) {
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_add_fee
    }

    override fun showLoading() {
        dialog.show()
    }

    override fun hideLoading() {
        dialog.cancel()
    }

    override fun createPresenter(): BasePresenter<Any>? {
        presenter = TaxDetailsPresenter()
        return presenter
    }

    override fun initViews() {

    }

    override fun setListeners() {
        ll_back.setOnClickListener {
            // the popup only exists once the details have been loaded
            if (this::updateOrDeletePopupWindow.isInitialized) {
                // Back first closes an open popup; only a second press leaves the fragment.
                if (updateOrDeletePopupWindow.getpWindow()!!.isShowing) {
                    updateOrDeletePopupWindow.getpWindow()!!.dismiss()
                } else {
                    FragmentFactory.backFragment(this@TaxDetailsFragment)
                }
            }else{
                FragmentFactory.backFragment(this@TaxDetailsFragment)
            }
        }

        tv_right.setOnClickListener {
            // Opens the popup built in getFeeDetailsResponse.
            updateOrDeletePopupWindow.show()
        }
    }

    override fun dataFuctionFlag(data: PlatformAuthoBean) {
        // Reads only the first data entry; any exception, such as an empty list, is swallowed and
        // leaves the flags as they were, and the flags are never reset to false.
        try {
            val dataBean = data.data[0]
            val list = dataBean.list
            for (i in list.indices) {
                if (list[i].functionName == "编辑") {
                    isEdit = true
                }
                if ( list[i].functionName == "删除") {
                    isDelete = true
                }
            }
        } catch (e: Exception) {

        }
        // Details are requested only after permissions are processed, so the flags are set before
        // getFeeDetailsResponse decides the button's visibility.
        presenter.getFeeDetailsRequest()
    }

    override fun init() {
        tv_title.setText("税金")
        etFeeMoney.setEnabled(false)
        etFeeName.setEnabled(false)
        etReport.setEnabled(false)
        btn_submit.visibility=View.GONE
        // Starts the load chain; the details request follows in dataFuctionFlag.
        presenter.getFuctionFlag()
    }

    override fun setCodeBack() {
        // The system back key leaves directly, without the popup check done for ll_back.
        MainActivity.getMainActivity().setCodeBack(object : OnCodeBack {
            override fun onBackPressed() {
                FragmentFactory.backFragment(this@TaxDetailsFragment)
            }
        })
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Runs on both hide and show, clearing and reloading the details either way.
        urls.clear()
        presenter.getFeeDetailsRequest()
    }
}
