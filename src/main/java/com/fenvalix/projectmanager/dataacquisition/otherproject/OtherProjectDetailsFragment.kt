/*
 * Shows one "other project fee" record read-only by reusing the add-form layout with its inputs
 * disabled, and offers edit or delete to users who have those permissions. init sets up the delete
 * confirmation dialog and the image grid, then asks the presenter for permissions and details.
 * Presenter callbacks fill the fields, build the "更多" popup menu and handle the delete result.
 * urls is shared by the grid adapter and the full-screen image viewer, and it is cleared and
 * refetched whenever a WorkUpdateBean "update" event arrives. Back presses from the title bar or
 * the activity close an open popup first, and otherwise pop this fragment.
 */
package com.fenvalix.projectmanager.dataacquisition.otherproject

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.util.Log
import android.view.View

import com.fenvalix.projectmanager.R
import com.fenvalix.projectmanager.activity.MainActivity
import com.fenvalix.projectmanager.activity.ShowImageActivity
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean
import com.fenvalix.projectmanager.base.BaseFragment
import com.fenvalix.projectmanager.base.BasePresenter
import com.fenvalix.projectmanager.costmanager.fee.ContractPicDetailsAdapter
import com.fenvalix.projectmanager.dataacquisition.otherproject.presenter.OtherProjectDetailsContract
import com.fenvalix.projectmanager.dataacquisition.otherproject.presenter.OtherProjectDetailsPresenter
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener
import com.fenvalix.projectmanager.model.bean.OtherProjectDetailBean
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack
import com.fenvalix.projectmanager.utils.ConfirmDialog
import com.fenvalix.projectmanager.utils.FragmentFactory
import com.fenvalix.projectmanager.utils.HYConstant
import com.fenvalix.projectmanager.utils.SPTool
import com.fenvalix.projectmanager.utils.ToastUtil
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplaceNewPopupWindow

import kotlinx.android.synthetic.main.fragment_add_other_project.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class OtherProjectDetailsFragment: BaseFragment<Any, BasePresenter<Any>>(),  OtherProjectDetailsContract.View, UpdateOrDeleteListener {
    /**
     * Holds full image URLs. The adapter and ShowImageActivity use this same instance, so it must
     * be changed in place and never reassigned.
     */
    val urls = ArrayList<String>()
    var isEdit = false//是否有编辑权限
    var isDelete = false//是否有删除权限
    lateinit var presenter: OtherProjectDetailsPresenter
    lateinit var bean: OtherProjectDetailBean
    lateinit var adapter: ContractPicDetailsAdapter
    lateinit var updateOrDeletePopupWindow: UpdateOrDeleteReplaceNewPopupWindow
    lateinit var function: List<OtherProjectDetailBean.FunctionBean>
    lateinit var sureDelteDialog: Dialog//是否删除

    /**
     * Success means msg is exactly "成功"; any other reply is ignored silently. This fragment is
     * registered itself, so the posted event also reaches onEventMainThread here and starts a
     * refetch just before the fragment is popped.
     */
    override fun deleteOtherProjectDetailsResponse(bean: RequestStatusBean) {
        if (bean.msg == "成功"){
            ToastUtil.showToast(context,"删除成功")
            //发送广播到工作列表刷新
            EventBus.getDefault().post(WorkUpdateBean("update"))
            FragmentFactory.backFragment(this)
        }
    }
    /**
     * 更新item
     */
    override fun onUpdateClick() {
        val targetFragment = AddOtherProjectFragment()
        val bundle = Bundle()
        // Details may not have arrived when the menu is used. Without bean there is nothing to
        // hand to the editor, so the click does nothing.
        if (!this::bean.isInitialized) return
        bundle.putSerializable("bean", bean)
        // The project id arrives as an Int but is passed on as a String, e.g. 12 becomes "12".
        bundle.putString("proId", arguments.getInt("mProjectId").toString())
        bundle.putInt("id", arguments.getInt("id"))
        targetFragment.arguments = bundle
        FragmentFactory.addFragment(targetFragment, this)
    }

    /**
     * 删除item
     */
    override fun onDeleteClick() {
        // The popup exists here because this listener is only set on it in dataFuctionFlag.
        updateOrDeletePopupWindow.getpWindow()!!.dismiss()
        sureDelteDialog.show()
    }
    /**
     * 获取工作权限功能信息回调
     * @param data
     */
    override fun dataFuctionFlag(data: PlatformAuthoBean) {
        // Any exception, such as an empty data list at index 0, is swallowed. The popup is then
        // never created, which is why the back handlers test isInitialized.
        try {
            // Only the first entry's function list is read. The flags are only ever set to true.
            val list = data.data[0].list
            for (i in list.indices) {
                //编辑权限
                if (list[i].functionName == "编辑") {
                    isEdit = true
                }
                //删除权限
                if (list[i].functionName == "删除") {
                    isDelete = true
                }
            }
            // Example: if the list holds only "删除", isDelete is true, "更多" is shown and the popup
            // is built with (false, true).
            if (!isEdit && !isDelete) {
                tv_right.visibility = View.GONE
            } else {
                tv_right.visibility = View.VISIBLE
                tv_right.text = "更多"
            }
            updateOrDeletePopupWindow = UpdateOrDeleteReplaceNewPopupWindow(activity, isEdit, isDelete)
            updateOrDeletePopupWindow.setListener(this)

        } catch (e: Exception) {
        }
    }

    /**
     * Fills the form from bean.body.itemOther. Attachment URLs are appended, not replaced, so the
     * refresh path clears urls first.
     */
    override fun getOtherProjectDetailsResponse(bean: OtherProjectDetailBean) {
        this.bean = bean
        Log.i("LogsInterceptor",SPTool.getInt("USER_ID",-1).toString())
        et_name.setText(bean.body.itemOther.name)
        et_price.setText(bean.body.itemOther.total)
        et_remark.setText(bean.body.itemOther.remark)
        tvTime.text = bean.body.itemOther.updateat
        tv_people.text = bean.body.itemOther.createName
        if(bean.body.itemOther.attachmentList==null||bean.body.itemOther.attachmentList.size==0){
            text.visibility = View.GONE
            rv_img.visibility = View.GONE

        }else {
            for (i in  bean.body.itemOther.attachmentList.indices) {
                // Each relative path gets the stored MANAGE_URL as its prefix, or
                // HYConstant.DEFAULT_WEB when none is stored.
                urls.add(SPTool.getString( "MANAGE_URL", HYConstant.DEFAULT_WEB) + bean.body.itemOther.attachmentList[i].url)
            }
            text.visibility = View.VISIBLE
            rv_img.visibility = View.VISIBLE
            // The adapter reads the same urls list, so only a notify is needed to redraw it.
            adapter.notifyDataSetChanged()
        }

    }

    override fun getItemId(): Int {
        // Bundle.getInt returns 0 when "id" is missing.
        return arguments.getInt("id")
    }

    override fun onFailed(msg: String?) {
    }

    override fun showLoading() {
        dialog.show()
    }

    override fun hideLoading() {
        dialog.cancel()
    }

    override fun createPresenter(): BasePresenter<Any>? {
        // Keeps a typed reference so this class can call the detail-specific requests used in init
        // and in the dialog.
        presenter = OtherProjectDetailsPresenter()
        return presenter
    }

    override fun setListeners() {
        ll_back.setOnClickListener {
            // The popup only exists once the permission callback has succeeded.
            if (this::updateOrDeletePopupWindow.isInitialized) {
                if (updateOrDeletePopupWindow.getpWindow()!!.isShowing) {
                    updateOrDeletePopupWindow.getpWindow()!!.dismiss()
                } else {
                    FragmentFactory.backFragment(this)
                }
            } else {
                FragmentFactory.backFragment(this)
            }
        }
        tv_right.setOnClickListener {
            updateOrDeletePopupWindow.show()
        }
    }

    override fun initViews() {

    }

    override fun getFragmentLayoutId(): Int = R.layout.fragment_add_other_project
    /**
     * The matching unregister is in onDestroy.
     */
    override fun init() {
        EventBus.getDefault().register(this)
        tv_title.text = "其他项目费"
        // Disabling the inputs and clearing their hints makes the add form read as a detail view.
        // The save buttons are hidden and the time row is shown.
        et_name.isEnabled = false
        et_name.hint = ""
        et_price.isEnabled = false
        et_price.hint = ""
        et_remark.isEnabled = false
        tvTime.isEnabled = false
        ll_button.visibility = View.GONE
        lineTime.visibility = View.VISIBLE
        rlTime.visibility = View.VISIBLE
        // The confirm button dismisses the dialog and sends the delete. The result returns in
        // deleteOtherProjectDetailsResponse.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(context,"提示","是否删除该条信息","取消","确定",View.OnClickListener {
            sureDelteDialog.dismiss()
            presenter.deleteOtherProjectDetailsRequest()
        })
        adapter = ContractPicDetailsAdapter(urls,context)
        adapter.setOnItemClickListener(object : ContractPicDetailsAdapter.DanweiVH.MyItemClickListener{
            override fun onItemClick(view: View?, postion: Int) {
                val intent = Intent(activity, ShowImageActivity::class.java)
                intent.putStringArrayListExtra("url", urls)
                intent.putExtra("position", postion)
                startActivity(intent)
            }
        })
        // Shows the images as a grid of four columns.
        rv_img.layoutManager = GridLayoutManager(context,4)
        rv_img.adapter = adapter
        // Both requests are fired together and nothing here orders their replies, hence the bean
        // guard in onUpdateClick.
        presenter.getFuctionFlag()
        presenter.getOtherProjectDetailsRequest()

    }

    override fun setCodeBack() {
        // Installs an activity-level back handler that follows the same popup-first rule as
        // ll_back.
        MainActivity.getMainActivity().setCodeBack(object : OnCodeBack{
            override fun onBackPressed() {
                if (this@OtherProjectDetailsFragment::updateOrDeletePopupWindow.isInitialized) {
                    if (updateOrDeletePopupWindow.getpWindow()!!.isShowing) {
                        updateOrDeletePopupWindow.getpWindow()!!.dismiss()
                    } else {
                        FragmentFactory.backFragment(this@OtherProjectDetailsFragment)
                    }
                } else {
                    FragmentFactory.backFragment(this@OtherProjectDetailsFragment)
                }
            }

        })
    }


    @Subscribe
    fun onEventMainThread(event: WorkUpdateBean) {
        // Only the "update" type triggers a reload. Clearing urls and notifying before the refetch
        // stops the appended response from duplicating the old images.
        if (event.type == "update"){
            urls.clear()
            adapter.notifyDataSetChanged()
            presenter.getOtherProjectDetailsRequest()
        }
    }
    override fun onDestroy() {
        // Unregisters before super so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
