/*
 * Shows a paged, searchable list of fee records for one fee type, and opens a detail screen when a
 * row is tapped. The fragment is the view side of a presenter contract. Init, pull-to-refresh,
 * load-more and every search edit call presenter.getList(), the getters below supply the query
 * values, and results come back through setList or onFailed. Paging state lives in limitStartPage
 * and mDatas, which are reset together before a fresh query and extended together after each
 * non-empty page. Arguments read in init decide the title, whether search is shown and whether
 * rows can be tapped.
 */
package com.fenvalix.projectmanager.costmanager.managerfee

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.cjj.MaterialRefreshLayout
import com.cjj.MaterialRefreshListener
import com.fenvalix.projectmanager.R
import com.fenvalix.projectmanager.activity.MainActivity
import com.fenvalix.projectmanager.base.BaseFragment
import com.fenvalix.projectmanager.base.BasePresenter
import com.fenvalix.projectmanager.costmanager.managerfee.adapter.ManagerTypeListAdapter
import com.fenvalix.projectmanager.costmanager.managerfee.presenter.ManagerFeeApproveTypePresenter
import com.fenvalix.projectmanager.costmanager.managerfee.presenter.contract.ManagerFeeApproveTypeContract
import com.fenvalix.projectmanager.model.bean.ManagerTypeListBean
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack
import com.fenvalix.projectmanager.utils.ClearEditText
import com.fenvalix.projectmanager.utils.FragmentFactory
import com.fenvalix.projectmanager.utils.ToastUtil

class ManagerApproveTypeListFragment : BaseFragment<Any, BasePresenter<Any>>(), ManagerFeeApproveTypeContract.View {
    var proId: Int = 0
    var feeTypeId = 0
    /**
     * Offset of the next page to request. It grows by 10 for each non-empty page, so after two
     * pages it is 20.
     */
    var limitStartPage: Int = 0
    lateinit var mDatas: ArrayList<ManagerTypeListBean.ListBean>
    lateinit var adapter: ManagerTypeListAdapter
    lateinit var presenter: ManagerFeeApproveTypePresenter
    /**
     * Both refresh indicators are stopped first, so the spinner ends whatever the result. An empty
     * page while rows are already shown means paging has reached its end, so only a toast appears
     * and the rows are kept. An empty page with no rows shows a different toast and leaves the
     * list empty. Any other page is appended and the offset moves on by 10.
     */
    override fun setList(list: ManagerTypeListBean) {
        view!!.findViewById<MaterialRefreshLayout>(R.id.refresh).finishRefresh()
        view!!.findViewById<MaterialRefreshLayout>(R.id.refresh).finishRefreshLoadMore()
        if (list.list.size==0){
            if (mDatas.size!=0){
                ToastUtil.showToast(activity,"无更多数据")
                return
            }
        }
        if (list.list.size==0){
            ToastUtil.showToast(activity,"查询出没有信息")
            mDatas.clear()
            adapter.notifyDataSetChanged()
        }else{
            limitStartPage+=10
            mDatas.addAll(list.list)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Reads the "buildId" argument on each call rather than the stored proId.
     */
    override fun getDepartId(): Int {
      return  arguments.getInt("buildId")
    }

    /**
     * Reads the search box text on each call, so a query started from a keystroke uses the new
     * text.
     */
    override fun getSearchName(): String {
        return view!!.findViewById<ClearEditText>(R.id.etSearch).text.toString()
        }

    /**
     * This is 0 after a refresh or a search edit, and a multiple of 10 after pages have been
     * appended.
     */
    override fun getLimitStart(): Int {
         return limitStartPage
    }

    override fun getStartTime(): String {
        return arguments.getString("startTime")
    }

    override fun getEndTime(): String {
               return arguments.getString("endTime")
    }

    /**
     * Stays empty until init copies the "from" argument. It picks the layout branch in init and is
     * also handed to the adapter.
     */
    private var from:String=""
    override fun getFrom(): String {
       return  from
    }

    override fun createPresenter(): BasePresenter<Any>? {
        presenter=ManagerFeeApproveTypePresenter()
        return presenter
    }

    /**
     * Stops the indicators the same way setList does, so a failed load leaves no spinner running.
     * A null message shows no toast.
     */
    override fun onFailed(msg: String?) {
        view!!.findViewById<MaterialRefreshLayout>(R.id.refresh).finishRefresh()
        view!!.findViewById<MaterialRefreshLayout>(R.id.refresh).finishRefreshLoadMore()
        if (msg != null) {
            ToastUtil.showToast(activity, msg)
        }
    }

    override fun initViews() {
    }

    override fun setListeners() {
        view!!.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            FragmentFactory.backFragment(this)
        }
        view!!.findViewById<ClearEditText>(R.id.etSearch).addTextChangedListener(object :TextWatcher{
            // Every edit restarts paging at offset 0 with an emptied list, so one query runs per
            // keystroke.
            override fun afterTextChanged(s: Editable?) {
                //当文本变化完成后
                limitStartPage=0
                mDatas.clear()
                adapter.notifyDataSetChanged()
                presenter.getList()

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //文本变化前

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //文本变化时
            }
        })
        view!!.findViewById<MaterialRefreshLayout>(R.id.refresh).setMaterialRefreshListener(object :MaterialRefreshListener(){
            // Pull-to-refresh does the same reset as a search edit: offset 0, emptied list, then a
            // new query.
            override fun onRefresh(materialRefreshLayout: MaterialRefreshLayout?) {
                limitStartPage=0
                mDatas.clear()
                adapter.notifyDataSetChanged()
                presenter.getList()
            }

            // Load-more keeps the current offset and rows, so the returned page is appended after
            // them.
            override fun onRefreshLoadMore(materialRefreshLayout: MaterialRefreshLayout?) {
                presenter.getList()
            }
        })
    }

    /**
     * Turns on load-more, copies the arguments into fields, starts the first query, then binds the
     * adapter to the RecyclerView.
     */
    override fun init() {
        view!!.findViewById<MaterialRefreshLayout>(R.id.refresh).setLoadMore(true)
        if (arguments!=null){
            proId=arguments.getInt("projectId")
            feeTypeId=arguments.getInt("id")
            from=arguments.getString("from")
        }
        presenter.getList()
        mDatas= ArrayList()
        adapter= ManagerTypeListAdapter(mDatas,activity,from)
        view!!.findViewById<RecyclerView>(R.id.rv)!!.layoutManager= LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.rv)!!.adapter=adapter
        // The statistics caller gets a fixed title, with search hidden and no row taps. Any other
        // caller gets a title built from the "name" argument, a visible search box, and row taps
        // that open ManagerFeeNewDetailsFragment.
        if (from=="DataStatisticsBillDetailFragment"){
            view!!.findViewById<TextView>(R.id.tv_title)!!.text="管理费"
            view!!.findViewById<ClearEditText>(R.id.etSearch)!!.visibility= View.GONE
            view!!.findViewById<View >(R.id.line)!!.visibility= View.GONE
            view!!.findViewById<TextView>(R.id.tv_line)!!.visibility= View.VISIBLE
        }else{
            view!!.findViewById<TextView>(R.id.tv_title)!!.text=arguments.getString("name") +"费列表"
            view!!.findViewById<ClearEditText>(R.id.etSearch)!!.visibility= View.VISIBLE
            view!!.findViewById<View>(R.id.line)!!.visibility= View.VISIBLE
            view!!.findViewById<TextView>(R.id.tv_line)!!.visibility= View.GONE
            adapter.setOnItemClickListener(object :ManagerTypeListAdapter.NewApproveListVH.MyItemClickListener{
                override fun onItemClick(view: View?, postion: Int) {
                    val fragment=ManagerFeeNewDetailsFragment()
                    val bundle=Bundle()
                    // The tapped row's id and detailsId go out under the keys "id" and "detailsId".
                    bundle.putInt("id",mDatas[postion].id)
                    bundle.putInt("detailsId",mDatas[postion].detailsId)
                    fragment.arguments=bundle
                    FragmentFactory.addFragment(fragment,this@ManagerApproveTypeListFragment)
                }
            })
        }
    }

    override fun showSuccessMsg() {
    }

    override fun showErrorMsg() { }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_manager_approve_type
    }

    /**
     * dialog comes from the base fragment; hideLoading cancels that same instance.
     */
    override fun showLoading() {
        dialog.show()
    }

    override fun hideLoading() {
        dialog.cancel()
    }

    /**
     * Routes the activity's back press to popping this fragment, the same action as the back icon
     * set in setListeners.
     */
    override fun setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(object :OnCodeBack{
            override fun onBackPressed() {
                FragmentFactory.backFragment(this@ManagerApproveTypeListFragment)
            }
        })
    }
}
