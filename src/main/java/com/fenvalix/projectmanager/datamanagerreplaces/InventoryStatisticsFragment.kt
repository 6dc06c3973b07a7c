/*
 * Shows a paged inventory list for one project in a single RecyclerView, switching between a
 * material list and an oil list. The project id, start offset and list type live in fields that
 * the view contract getters expose. Every load goes through presenter.repertory(), and its results
 * come back through dataMaterialRepertory or dataOilRepertory, which append them to the matching
 * list. Changing tab, pulling down or picking a project resets the offset to 0 and clears rows
 * before fetching, while pulling up fetches from the current offset. Row taps open a details
 * fragment and the search button opens a search fragment for the current project.
 */
package com.fenvalix.projectmanager.datamanagerreplaces

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.cjj.MaterialRefreshLayout
import com.cjj.MaterialRefreshListener
import com.fenvalix.projectmanager.HongYouApplication
import com.fenvalix.projectmanager.R
import com.fenvalix.projectmanager.activity.MainActivity
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder
import com.fenvalix.projectmanager.base.BaseFragment
import com.fenvalix.projectmanager.base.BasePresenter
import com.fenvalix.projectmanager.datamanagerreplaces.materialrepertory.adapter.MaterialRepertoryAdapter
import com.fenvalix.projectmanager.datamanagerreplaces.materialrepertory.fragment.MaterialRepertoryDetailsFragment
import com.fenvalix.projectmanager.datamanagerreplaces.oilrepertory.adapter.OilRepertoryAdapter
import com.fenvalix.projectmanager.datamanagerreplaces.oilrepertory.fragment.OilRepertoryDetailsFragment
import com.fenvalix.projectmanager.datamanagerreplaces.oilrepertory.presenter.OilRepertoryPresenter
import com.fenvalix.projectmanager.datamanagerreplaces.oilrepertory.presenter.contract.OilRepertoryContract
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener
import com.fenvalix.projectmanager.model.bean.MaterialRepertoryBean
import com.fenvalix.projectmanager.model.bean.OilRepertoryBean
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack
import com.fenvalix.projectmanager.projectmessage.NewAddProjectMessageFragment
import com.fenvalix.projectmanager.search.SearchFragment
import com.fenvalix.projectmanager.utils.FragmentFactory
import com.fenvalix.projectmanager.utils.HYPopupWindow
import com.fenvalix.projectmanager.utils.ToastUtil
import kotlinx.android.synthetic.main.fragment_inventory_statistics.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class InventoryStatisticsFragment : BaseFragment<Any, BasePresenter<Any>>(), OilRepertoryContract.View, PopUpItemClickedListener {

    /**
     * 0 selects the material list and 1 the oil list; it picks the search tag and is what
     * getOilOrMaterialType returns.
     */
    var type: Int = 0
    /**
     * Stays null until the first tap on the project row or the first dataArrived call.
     */
    private var hyPopupWindow: HYPopupWindow<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>? = null
    private var projectNameDatas: List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>? = null
    /**
     * Must hold a decimal integer string, because the search button parses it with toInt(); "0"
     * means no default project is set.
     */
    var mProjectId: String = ""
    /**
     * Offset of the next page to request. limitEnd leads it by pageSize after every reset and
     * successful page, so with pageSize 10 a success moves the pair from 0/10 to 10/20.
     */
    private var limitStart: Int = 0
    val pageSize: Int = 10//每页显示的最大条数
    private var limitEnd: Int = 0
    /**
     * Filled only by appending pages and emptied on resets; item taps read rows from these lists
     * by position.
     */
    lateinit var oilData: ArrayList<OilRepertoryBean.BodyBean.ListsBean>
    lateinit var materialData: ArrayList<MaterialRepertoryBean.BodyBean.ListsBean>
    lateinit var adapter: OilRepertoryAdapter
    lateinit var materilaAdapter: MaterialRepertoryAdapter
    private var pricingCodeState: String? = null
    private var industryTypeCodeState: String? = null
    lateinit var presenter: OilRepertoryPresenter


    override fun initViews() {

    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_inventory_statistics
    }

    override fun init() {
        EventBus.getDefault().register(this)

        // Takes the first stored user row as the source of the default project, pricing code and
        // industry type; it throws if no user row is stored.
        val daoSession = HongYouApplication.getDaoSession()!!
        val user = daoSession.userDao.queryBuilder().list()[0]!!
        tv_project_name_show.text = user.defaultProjectName
        // Normalizes the stored id to an Int string. A value of 0 only triggers the toast, and the
        // first load still runs with it.
        mProjectId = user.defaultProjectId.toInt().toString()
        if (mProjectId.equals("0")) {
            ToastUtil.showToast(context, "请设置默认项目")
        }
        pricingCodeState = user.pricingCode
        industryTypeCodeState = user.industryTypeCode
        refresh.setLoadMore(true)
        limitStart = 0
        limitEnd = limitStart + pageSize
        oilData = arrayListOf()
        materialData = arrayListOf()
        rvInventory.layoutManager = LinearLayoutManager(context)
        // Both adapters are built once here, and the material one is attached first to match type
        // 0.
        adapter = OilRepertoryAdapter(oilData, context)
        materilaAdapter = MaterialRepertoryAdapter(materialData, context, rvInventory)
        rvInventory.adapter = materilaAdapter



        // First page request; it needs createPresenter to have set presenter already.
        presenter.repertory()
    }

    override fun createPresenter(): BasePresenter<Any>? {
        // Assigns the lateinit presenter that init and the listeners call. Reading it before this
        // runs throws UninitializedPropertyAccessException.
        presenter = OilRepertoryPresenter()
        return presenter

    }

    override fun setListeners() {
        ivBack.setOnClickListener {
            FragmentFactory.backFragment(this)
        }

        rl_projectName.setOnClickListener {
            // The first tap only constructs the popup, without a list, and later taps reuse it
            // through showPopWindow1. dataArrived replaces it with a popup that carries the
            // project list.
            if (hyPopupWindow == null) {
                hyPopupWindow = HYPopupWindow(activity, R.layout.dialog_select_project_name,
                        R.layout.item_project_msg, this, PopupSelectProjectNameHolder::class.java)
            } else {
                hyPopupWindow?.showPopWindow1()
            }
        }

        ivSearch.setOnClickListener {
            // The two branches differ only in the tag passed to SearchFragment, chosen by the
            // current list type.
            if (type == 0) {
                val searchFragment = SearchFragment()
                val bundle = Bundle()
                bundle.putInt("tag", 16)
                bundle.putInt("projectId", mProjectId.toInt())
                bundle.putString("pricingCodeState", pricingCodeState)
                searchFragment.arguments = bundle
                FragmentFactory.addFragment(searchFragment, this)
            } else {
                val searchFragment = SearchFragment()
                val bundle = Bundle()
                bundle.putInt("tag", 17)
                bundle.putInt("projectId", mProjectId.toInt())
                bundle.putString("pricingCodeState", pricingCodeState)
                searchFragment.arguments = bundle
                FragmentFactory.addFragment(searchFragment, this)
            }
        }

        RgInventory.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rbOneInventory

                -> {
                    //材料
                    type = 0
                    // Paging is reset before the adapter swap and clear, so the first request for
                    // the new tab starts at offset 0.
                    limitStart = 0
                    limitEnd = limitStart + pageSize
                    rvInventory.adapter = materilaAdapter
                    materialData.clear()
                    materilaAdapter.notifyDataSetChanged()
                    presenter.repertory()
                }
                R.id.rbTwoInventory

                -> {
                    //油料
                    type = 1
                    limitStart = 0
                    limitEnd = limitStart + pageSize
                    rvInventory.adapter = adapter
                    oilData.clear()
                    adapter.notifyDataSetChanged()
                    presenter.repertory()
                }
            }
        }

        refresh.setMaterialRefreshListener(object : MaterialRefreshListener() {
            override fun onRefresh(materialRefreshLayout: MaterialRefreshLayout) {
                //下拉刷新
                limitStart = 0 //start从0开始
                limitEnd = limitStart + pageSize
                // Both lists are cleared because either one may hold rows from earlier loads.
                materialData.clear()
                oilData.clear()
                materilaAdapter.notifyDataSetChanged()
                adapter.notifyDataSetChanged()
                presenter.repertory()
            }

            // Offsets are not reset here, so the request continues from the limitStart left by the
            // last successful page.
            override fun onRefreshLoadMore(materialRefreshLayout: MaterialRefreshLayout) {
                //上拉加载
                presenter.repertory()
            }
        })


    }

    override fun showLoading() {
        dialog.show()
    }

    override fun hideLoading() {

        dialog.cancel()
    }

    override fun showErrorMsg() {
    }

    override fun showSuccessMsg() {
    }

    /**
     * Ends both refresh indicators so that no spinner stays active after a failed request.
     */
    override fun onFailed(msg: String?) {
        ToastUtil.showToast(context, msg)
        refresh.finishRefreshLoadMore()
        refresh.finishRefresh()
    }

    /**
     * Each delivery builds a fresh popup bound to the new list and shows it at once.
     */
    override fun dataArrived(list: List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>?) {
        projectNameDatas = list
        hyPopupWindow = HYPopupWindow(activity, R.layout.dialog_select_project_name,
                R.layout.item_project_msg, this, PopupSelectProjectNameHolder::class.java, projectNameDatas)
        hyPopupWindow!!.showPopWindow()
    }

    override fun dataOilRepertory(list: OilRepertoryBean?) {
        // Paging stops once the reported total falls to or below the next start offset. With total 25,
        // requests at 0, 10 and 20 append rows, and the request at 30 only shows the toast. A
        // total of 0 never counts as exhausted and takes the else branch.
        if (list!!.body.total != 0 && list.body.total <= limitStart) {
            ToastUtil.showToast(context, "无更多数据")
            refresh.finishRefreshLoadMore()
            refresh.finishRefresh()
        } else {
            // Offsets advance even when the page is empty, so a reply with total 0 still moves the
            // next request forward by pageSize.
            limitStart = limitEnd
            limitEnd = limitStart + pageSize
            if (list.body.lists.size != 0) {
                oilData.addAll(list.body.lists)
                adapter.notifyDataSetChanged()
            }
            refresh.finishRefreshLoadMore()
            refresh.finishRefresh()

            // The listener is set again after every page. Position 0 opens nothing, and position n
            // opens oilData[n - 1].
            adapter.setOnItemClickListener(object : OilRepertoryAdapter.OilRepertoryVH.MyItemClickListener {
                override fun onItemClick(view: View, postion: Int) {
                    if (postion != 0) {
                        //Item点击
                        val bundle = Bundle()
                        val oilRepertoryDetailsFragment = OilRepertoryDetailsFragment()
                        bundle.putSerializable("bean", oilData[postion - 1])
                        oilRepertoryDetailsFragment.arguments = bundle
                        FragmentFactory.addFragment(oilRepertoryDetailsFragment, this@InventoryStatisticsFragment)
                    }
                }
            })
        }
    }

    override fun dataMaterialRepertory(list: MaterialRepertoryBean?) {
        // Same exhaustion rule and offset step as dataOilRepertory, applied to the material list.
        if (list!!.body.total != 0 && list.body.total <= limitStart) {
            ToastUtil.showToast(context, "无更多数据")
            refresh.finishRefreshLoadMore()
            refresh.finishRefresh()
        } else {
            limitStart = limitEnd
            limitEnd = limitStart + pageSize
            if (list.body.lists.size != 0) {
                materialData.addAll(list.body.lists)
                materilaAdapter.notifyDataSetChanged()
            }
            refresh.finishRefreshLoadMore()
            refresh.finishRefresh()

            materilaAdapter.setOnItemClickListener(object : MaterialRepertoryAdapter.MaterialRepertoryVH.MyItemClickListener {
                override fun onItemClick(view: View, postion: Int) {
                    // Same position shift as the oil list: a tap at 3 opens materialData[2].
                    if (postion != 0) {
                        //Item点击
                        val bundle = Bundle()
                        val materialRepertoryDetailsFragment = MaterialRepertoryDetailsFragment()
                        bundle.putSerializable("bean", materialData[postion - 1])
                        materialRepertoryDetailsFragment.arguments = bundle
                        FragmentFactory.addFragment(materialRepertoryDetailsFragment, this@InventoryStatisticsFragment)
                    }
                }
            })
        }
    }

    override fun getPorjectId(): String {
        return mProjectId
    }

    /**
     * Sent as a string; after two successful pages it reads "20".
     */
    override fun getStartLimit(): String {
        return limitStart.toString()
    }

    override fun getOilOrMaterialType(): Int {
        return type
    }

    /**
     * Swaps the project id, codes and label, then resets paging and clears both adapters before
     * reloading the current tab.
     */
    override fun onItemClicked(type: Int, id: String?, content: String?, pricingCode: String?, industryTypeCode: String?) {

        pricingCodeState = pricingCode
        industryTypeCodeState = industryTypeCode
        // id.toString() turns a null id into the string "null".
        mProjectId = id.toString()
        tv_project_name_show.text = content
        limitStart = 0
        limitEnd = limitStart + pageSize
        adapter.clearData()
        materilaAdapter.clearData()
        presenter.repertory()

        if (hyPopupWindow != null) {
            hyPopupWindow!!.dimiss()
        }
    }

    override fun onUnitComing(unit: String?) {
        //点击添加
        if (unit == "refresh") {
            //新建工程页面
            if (hyPopupWindow != null) {
                hyPopupWindow!!.dimiss()
            }
            //创建并显示Fragment
            val fragment = NewAddProjectMessageFragment()
            val bundle = Bundle()
            bundle.putString("type", "InventoryStatisticsFragment")
            fragment.arguments = bundle
            FragmentFactory.addFragment(fragment, this)
        }
    }

    /**
     * A WorkUpdateBean of type "GeneralConfigurationFragment" reloads the popup's data, but only
     * once the popup exists.
     */
    @Subscribe
    fun onEventMainThread(event: WorkUpdateBean) {
        if ("GeneralConfigurationFragment" == event.type) {
            if (hyPopupWindow != null) {
                hyPopupWindow!!.refreshData()
            }
        }
    }

    override fun onDestroy() {
        // Pairs with the register call in init so that events stop reaching this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun setCodeBack() {
        // Routes the activity's back press to the same backFragment call as the back icon.
        MainActivity.getMainActivity().setCodeBack(object : OnCodeBack{
            override fun onBackPressed() {
                FragmentFactory.backFragment(this@InventoryStatisticsFragment)
            }
        })
    }

}
