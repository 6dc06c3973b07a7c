/*
 * Shows one manager-fee record as a read-only detail screen. init sets the header and asks the
 * presenter for the record, and setDetails receives the result: it fills the text fields, disables
 * editing and builds an image grid from a comma-separated path string. Record ids come from the
 * fragment arguments through getItemId and getDetailsId. Image taps open ShowImageActivity with
 * full URLs made by prefixing each stored path with the MANAGE_URL preference, or with
 * HYConstant.DEFAULT_WEB if that preference is not set.
 */
package com.fenvalix.projectmanager.costmanager.managerfee

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.fenvalix.projectmanager.R
import com.fenvalix.projectmanager.activity.MainActivity
import com.fenvalix.projectmanager.activity.ShowImageActivity
import com.fenvalix.projectmanager.base.BaseFragment
import com.fenvalix.projectmanager.base.BasePresenter
import com.fenvalix.projectmanager.costmanager.managerfee.adapter.ManagerPicAdapter
import com.fenvalix.projectmanager.costmanager.managerfee.presenter.ManagerFeeNewDetailsPresenter
import com.fenvalix.projectmanager.costmanager.managerfee.presenter.contract.ManagerFeeNewDetailsContract
import com.fenvalix.projectmanager.model.bean.ManagerFeeNewDetailsBean
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack
import com.fenvalix.projectmanager.utils.FragmentFactory
import com.fenvalix.projectmanager.utils.HYConstant
import com.fenvalix.projectmanager.utils.SPTool
import com.fenvalix.projectmanager.view.MyRecyclerView

class ManagerFeeNewDetailsFragment : BaseFragment<Any, BasePresenter<Any>>(), ManagerFeeNewDetailsContract.View{
    /**
     * Holds the first image path from the last setDetails call so the add-picture button can show
     * it, and stays empty until a record with images arrives.
     */
    var url = ""
    lateinit var presenter: ManagerFeeNewDetailsPresenter
    /**
     * The arguments bundle is required because of the !! check, and Bundle.getInt returns 0 for a
     * missing key.
     */
    override fun getItemId(): Int = arguments!!.getInt("id")
    override fun getDetailsId(): Int = arguments!!.getInt("detailsId")

    /**
     * Every lookup uses view!!, so this must run while the fragment's view exists.
     */
    override fun setDetails(list: ManagerFeeNewDetailsBean) {
        val tvName = view!!.findViewById<TextView>(R.id.name)
        tvName.text = list.body.createName
        val tvDepartment = view!!.findViewById<TextView>(R.id.department)
        tvDepartment.text = list.body.departName
        val tvFeeType = view!!.findViewById<TextView>(R.id.fee_type_show)
        tvFeeType.text = list.body.feeTypeName
        val tvType = view!!.findViewById<TextView>(R.id.pos_reimbursement)
        tvType.text = "费用明细"
        val ivHead = view!!.findViewById<ImageView>(R.id.select)
        // INVISIBLE hides the selector icon but keeps its space, so the row layout does not shift.
        ivHead.visibility = View.INVISIBLE
        val tvTime = view!!.findViewById<TextView>(R.id.use_show)
        tvTime.text = list.body.useTime
        val tvMoney = view!!.findViewById<EditText>(R.id.money_show)
        tvMoney.setText(list.body.money)
        val tvRemark = view!!.findViewById<EditText>(R.id.remark_show)
        tvRemark.setText(list.body.remark)
        // Disabling the inputs makes the shown values read-only, because the screen only displays
        // a saved record.
        view!!.findViewById<TextView>(R.id.use_show).isEnabled = false
        view!!.findViewById<EditText>(R.id.money_show).isEnabled = false
        view!!.findViewById<EditText>(R.id.remark_show).isEnabled = false
        // TextUtils.isEmpty treats null and "" alike, and in both cases the picture row and its
        // divider are hidden.
        if (TextUtils.isEmpty(list.body.url)) {
            view!!.findViewById<LinearLayout>(R.id.ll_picture).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.tv_line).visibility = View.GONE
        } else {
            view!!.findViewById<LinearLayout>(R.id.ll_picture).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.tv_line).visibility = View.VISIBLE
            val pathList = ArrayList<String>()
            // For example, "a.jpg,b.jpg," splits to [a.jpg, b.jpg] because dropLastWhile removes
            // only trailing empties, while "a,,b" keeps its empty middle entry and gives three
            // paths.
            if (list.body.url.contains(",")) {
                val bitmaps = list.body.url.split(",".toRegex()).dropLastWhile {
                    it.isEmpty()
                }.toTypedArray()!!
                for (path in bitmaps) {
                    pathList.add(path)
                }
            } else {
                pathList.add(list.body.url)
            }
            // Only the first path is kept for the add-picture button, even when several images
            // exist.
            url = pathList.firstOrNull() ?: ""
            val imgAdapter = ManagerPicAdapter(pathList, context)
            imgAdapter.setOnItemClickListener(object : ManagerPicAdapter.MyItemClickListener {
                override fun onItemClick(view: View, postion: Int) {
                    val it = Intent(activity, ShowImageActivity::class.java)
                    val mList = ArrayList<String>()
                    for (i in pathList.indices) {
                        // The prefix is read on every tap, so a changed MANAGE_URL value applies
                        // to the next tap; for example, path a.jpg becomes prefix plus a.jpg.
                        mList.add(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + pathList[i])
                    }
                    it.putStringArrayListExtra("url", mList)
                    it.putExtra("position", postion)
                    startActivity(it)
                }
            })
            // The grid shows six thumbnails per row.
            view!!.findViewById<MyRecyclerView>(R.id.rv_img).layoutManager = GridLayoutManager(context, 6)
            view!!.findViewById<MyRecyclerView>(R.id.rv_img).adapter = imgAdapter
        }
    }

    override fun initViews() {

    }

    override fun createPresenter(): BasePresenter<Any>? {
        // The presenter field is set here, and init calls presenter.getDetails, so createPresenter
        // must run before init or the lateinit access throws.
        presenter = ManagerFeeNewDetailsPresenter()
        return presenter
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_manager_new_details
    }

    override fun showErrorMsg() {
    }

    override fun showLoading() {
        // This assumes the base class has created dialog; if dialog is null, the !! check throws.
        dialog!!.show()
    }

    override fun onFailed(msg: String?) {
    }

    override fun showSuccessMsg() {}
    override fun setListeners() {
        view!!.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            FragmentFactory.backFragment(this@ManagerFeeNewDetailsFragment)
        }
        view!!.findViewById<ImageView>(R.id.iv_add_picture).setOnClickListener {
            val it = Intent(activity, ShowImageActivity::class.java)
            val urls = ArrayList<String>()
            // If setDetails has not set url yet, this URL is only the prefix, with no path.
            urls.add(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + url)

            //传递一个对象集合
            it.putStringArrayListExtra("url", urls)

            it.putExtra("position", 0)
            startActivity(it)
        }
    }

    override fun init() {
        view!!.findViewById<TextView>(R.id.tv_title).text = "管理费"
        view!!.findViewById<TextView>(R.id.tv_save).visibility = View.INVISIBLE
        view!!.findViewById<LinearLayout>(R.id.del_item).visibility = View.INVISIBLE
        // The fetch starts after the header is set, and the result comes back through setDetails.
        presenter.getDetails()
    }

    override fun hideLoading() {
        dialog!!.cancel()
    }

    override fun setCodeBack() {
        //实现返回按钮监听
        MainActivity.getMainActivity().setCodeBack(object : OnCodeBack {
            override fun onBackPressed() {
                FragmentFactory.backFragment(this@ManagerFeeNewDetailsFragment)
            }
        })
    }
}
