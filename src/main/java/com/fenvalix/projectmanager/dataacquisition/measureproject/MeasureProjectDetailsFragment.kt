/*
 * Shows one measure-project fee record read-only, reusing the add form's layout with its inputs
 * disabled and edit-only widgets hidden. The init method registers with EventBus, builds the
 * delete dialog and the image grid, then asks the presenter for permission flags and for the
 * record. The presenter answers through dataFuctionFlag, which decides whether the more button
 * shows and builds the update/delete popup, and through getMeasureProjectDetailsResponse, which
 * fills the fields. A successful delete posts an update event and leaves the screen. Any update
 * event clears the image list and reloads the record.
 */
package com.fenvalix.projectmanager.dataacquisition.measureproject

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.fenvalix.projectmanager.R
import com.fenvalix.projectmanager.activity.MainActivity
import com.fenvalix.projectmanager.activity.ShowImageActivity
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean
import com.fenvalix.projectmanager.base.BaseFragment
import com.fenvalix.projectmanager.base.BasePresenter
import com.fenvalix.projectmanager.costmanager.fee.ContractPicDetailsAdapter
import com.fenvalix.projectmanager.dataacquisition.measureproject.presenter.MeasureProjectDetailsPresenter
import com.fenvalix.projectmanager.dataacquisition.measureproject.presenter.contract.MeasureProjectDetailsContract
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener
import com.fenvalix.projectmanager.model.bean.MeasureProjectDetailBean
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack
import com.fenvalix.projectmanager.utils.ConfirmDialog
import com.fenvalix.projectmanager.utils.FragmentFactory
import com.fenvalix.projectmanager.utils.HYConstant
import com.fenvalix.projectmanager.utils.ToastUtil
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplaceNewPopupWindow
import com.fenvalix.projectmanager.widget.SecondEditText

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MeasureProjectDetailsFragment : BaseFragment<Any, BasePresenter<Any>>(), MeasureProjectDetailsContract.View, UpdateOrDeleteListener {




    /**
     * Typed reference to the same object returned by createPresenter, so this fragment can call
     * its measure-project requests directly.
     */
    lateinit var presenter: MeasureProjectDetailsPresenter
    lateinit var sureDelteDialog: Dialog
    /**
     * Created only in dataFuctionFlag, so both back handlers check isInitialized before touching
     * it.
     */
    lateinit var updateOrDeletePopupWindow: UpdateOrDeleteReplaceNewPopupWindow
    /**
     * Set to true when the permission list contains the matching function name, and passed into
     * the popup to choose which actions it offers.
     */
    var isEdit = false
    var isDelete = false
    /**
     * Shared with the adapter and handed to ShowImageActivity, so it must be cleared before a
     * reload or the images would be added twice.
     */
    val urls = ArrayList<String>()
    lateinit var adapter: ContractPicDetailsAdapter
    /**
     * Filled by the detail response, and onUpdateClick does nothing until then.
     */
    lateinit var bean:MeasureProjectDetailBean
    lateinit var function:List<MeasureProjectDetailBean.FunctionBean>




    override fun onFailed(msg: String?) {

    }

    override fun showLoading() {
        dialog.show()
    }

    override fun hideLoading() {
        dialog.cancel()
    }

    override fun createPresenter(): BasePresenter<Any>? {
        presenter = MeasureProjectDetailsPresenter()
        return presenter
    }

    override fun setListeners() {
        // When the popup is open, the first back press only closes it, and a second press pops the
        // fragment; setCodeBack applies the same rule to the system back key.
        view!!.findViewById<LinearLayout>(R.id.ll_back).setOnClickListener {
            if (::updateOrDeletePopupWindow.isInitialized) {
                if (updateOrDeletePopupWindow.getpWindow()!!.isShowing) {
                    updateOrDeletePopupWindow.getpWindow()!!.dismiss()
                    return@setOnClickListener
                }
            }
            FragmentFactory.backFragment(this@MeasureProjectDetailsFragment)
        }


        view!!.findViewById<TextView>(R.id.tv_right).setOnClickListener {
            updateOrDeletePopupWindow.show()
        }


    }

    override fun initViews() {

    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_add_measure_project
    }

    override fun init() {
        EventBus.getDefault().register(this)

        // The add form's layout is reused, so its inputs are disabled and its picker, divider and
        // buttons are hidden, while the time row, hidden by default, is shown.
        view!!.findViewById<TextView>(R.id.tv_title).text = "措施项目费"
        view!!.findViewById<TextView>(R.id.tv_right).visibility = View.GONE
        view!!.findViewById<SecondEditText>(R.id.et_price).isEnabled = false
        view!!.findViewById<SecondEditText>(R.id.et_price).hint = ""
        view!!.findViewById<EditText>(R.id.et_remark).isEnabled = false
        view!!.findViewById<TextView>(R.id.tvTime).isEnabled = false
        view!!.findViewById<ImageView>(R.id.iv_chose).visibility=View.GONE
        view!!.findViewById<TextView>(R.id.tv_line1).visibility=View.GONE
        view!!.findViewById<LinearLayout>(R.id.ll_button).visibility=View.GONE
        view!!.findViewById<TextView>(R.id.lineTime).visibility=View.VISIBLE
        view!!.findViewById<RelativeLayout>(R.id.rlTime).visibility=View.VISIBLE


        // The confirm button closes the dialog before sending the delete request, and the result
        // arrives in deleteMeasureProjectDetailsResponse.
        sureDelteDialog = ConfirmDialog.createConfirmLoading(context, "提示", "是否删除该条信息", "取消", "确定", View.OnClickListener {
            sureDelteDialog.dismiss()
            presenter.deleteMeasureProjectDetailsRequest()
        })


        adapter = ContractPicDetailsAdapter(urls, context)

        //点击图片打开大图浏览
        adapter.setOnItemClickListener(object : ContractPicDetailsAdapter.DanweiVH.MyItemClickListener {
            override fun onItemClick(view: View, postion: Int) {
                // Passes the whole url list with the tapped index, so the viewer can open on that
                // image and page through the others.
                startActivity(Intent(activity, ShowImageActivity::class.java).putStringArrayListExtra("url", urls).putExtra("position", postion))
            }
        })


        // Lays attachments out four per row.
        view!!.findViewById<RecyclerView>(R.id.rv_img).layoutManager = GridLayoutManager(context, 4)
        view!!.findViewById<RecyclerView>(R.id.rv_img).adapter = adapter


        // Both requests run on each open, and the more button stays hidden until the flag response
        // makes it visible.
        presenter.getFuctionFlag()
        presenter.getMeasureProjectDetailsRequest()

    }

    override fun setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(object : OnCodeBack {
            override fun onBackPressed() {
                if (this@MeasureProjectDetailsFragment::updateOrDeletePopupWindow.isInitialized) {
                    if (updateOrDeletePopupWindow.getpWindow()!!.isShowing) {
                        updateOrDeletePopupWindow.getpWindow()!!.dismiss()
                        return
                    }
                }
                FragmentFactory.backFragment(this@MeasureProjectDetailsFragment)
            }
        })
    }

    override fun getItemId(): Int {
        // Supplies the record id from the "id" argument, and the !! throws if the fragment was
        // created without arguments.
        return arguments!!.getInt("id")
    }


    override fun getMeasureProjectDetailsResponse(bean: MeasureProjectDetailBean) {
        this.bean=bean
        view!!.findViewById<TextView>(R.id.tv_industry_name).text = bean.itemMeasureDetails.industryType
        view!!.findViewById<TextView>(R.id.tv_project_name).text = bean.itemMeasureDetails.projectName
        view!!.findViewById<TextView>(R.id.tv_name).text = bean.itemMeasureDetails.name
        // The money value is shown through toString, so its text comes straight from the number's
        // default string form.
        view!!.findViewById<SecondEditText>(R.id.et_price).setText(bean.itemMeasureDetails.money.toString())
        view!!.findViewById<EditText>(R.id.et_remark).setText(bean.itemMeasureDetails.remark)
        view!!.findViewById<TextView>(R.id.tvTime).text=bean.itemMeasureDetails.time
        view!!.findViewById<TextView>(R.id.tv_people).text=bean.itemMeasureDetails.createName


        // A null or empty attachment list hides both the label and the grid. Otherwise each url is
        // prefixed with HYConstant.NEW_IMAGE_URL, so "a.jpg" becomes NEW_IMAGE_URL + "a.jpg".
        if (bean.itemMeasureDetails.attachmentList != null&&bean.itemMeasureDetails.attachmentList.size!=0) {
            bean.itemMeasureDetails.attachmentList.forEach { urls.add(HYConstant.NEW_IMAGE_URL + it.url) }

            view!!.findViewById<TextView>(R.id.text).visibility=View.VISIBLE
            view!!.findViewById<RecyclerView>(R.id.rv_img).visibility=View.VISIBLE
            adapter.notifyDataSetChanged()
        } else {
            view!!.findViewById<TextView>(R.id.text).visibility=View.GONE
            view!!.findViewById<RecyclerView>(R.id.rv_img).visibility=View.GONE
        }

    }

    override fun deleteMeasureProjectDetailsResponse(bean: RequestStatusBean) {
        // Only an exact match on the success message acts, and any other message leaves the screen
        // as it is, with no feedback.
        if(bean.msg=="成功") {
            ToastUtil.showToast(context, "删除成功")
            // Other subscribers receive this update event, and so does this fragment, because it
            // is still registered until onDestroy.
            EventBus.getDefault().post(WorkUpdateBean("update"))
            FragmentFactory.backFragment(this@MeasureProjectDetailsFragment)
        }
    }

    override fun onUpdateClick() {
        if (!::bean.isInitialized) return
        val addMeasureProjectFragment = AddMeasureProjectFragment()
        val bundle = Bundle()
        bundle.putSerializable("bean", bean)
        // mProjectId is read as an int and forwarded as a string, and a missing key gives "0".
        bundle.putString("proId",arguments!!.getInt("mProjectId").toString())
        bundle.putInt("id",arguments!!.getInt("id"))
        addMeasureProjectFragment.arguments = bundle
        FragmentFactory.addFragment(addMeasureProjectFragment, this@MeasureProjectDetailsFragment)
    }

    override fun onDeleteClick() {
        // Closes the popup first, so it is not left showing behind the confirm dialog.
        updateOrDeletePopupWindow.getpWindow()!!.dismiss()
        //删除确认
        sureDelteDialog.show()
    }


    override fun dataFuctionFlag(data: PlatformAuthoBean) {
        try {
            // Only the first group's list is checked. An empty data list throws and the exception
            // is swallowed, so the more button stays hidden and no popup is created.
            data.data[0].list.forEach {
                if (it.functionName == "编辑") {
                    isEdit = true
                }
                if (it.functionName == "删除") {
                    isDelete = true
                }
            }

            // If the list grants, for example, edit but not delete, the button shows "更多" and the
            // popup offers only update.
            if (isEdit||isDelete){
                view!!.findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
                view!!.findViewById<TextView>(R.id.tv_right).text = "更多"
            }else{
                view!!.findViewById<TextView>(R.id.tv_right).visibility = View.GONE
            }

            updateOrDeletePopupWindow = UpdateOrDeleteReplaceNewPopupWindow(activity!!, isEdit, isDelete)
            updateOrDeletePopupWindow.setListener(this)
        } catch (e: Exception) {

        }
    }

    @Subscribe
    fun onEventMainThread(event: WorkUpdateBean) {
        // Events of any other type are ignored, and clearing urls first keeps the refreshed
        // response from duplicating images.
        if (event.type == "update"){
            urls.clear()
            presenter.getMeasureProjectDetailsRequest()
        }
    }

    override fun onDestroy() {
        // Pairs with the registration in init, so the bus stops delivering to a fragment that has
        // been destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }



}
