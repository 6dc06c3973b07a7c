/*
 * Shows a cost report for one project and time range, split into three groups: labor, material and
 * machinery. init takes the default project from the first stored user, starts with an empty
 * range, builds the three adapters and requests the record. dataRecordResponse fills the totals,
 * shows or hides each group, feeds the adapters and wires row clicks to a details screen. The
 * range buttons, the custom-time dialog, the project popup and DataUpdateBean events all update
 * mProjectId, mStartTime, mEndTime and timeType, clear the adapters, and only then call
 * presenter.getRecord(). The contract getters return those fields, so the fields must be set
 * before each request.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.datamanmachine

import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import com.fenvalix.projectmanager.HongYouApplication
import com.fenvalix.projectmanager.R
import com.fenvalix.projectmanager.activity.MainActivity
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder
import com.fenvalix.projectmanager.base.BaseFragment
import com.fenvalix.projectmanager.base.BasePresenter
import com.fenvalix.projectmanager.datamanagerreplaces.datamanmachine.contract.DataStatisticsManMachineContract
import com.fenvalix.projectmanager.datamanagerreplaces.datamanmachine.presenter.DataStatisticsManMachinePresenter
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener
import com.fenvalix.projectmanager.model.bean.DataStatisticsBean
import com.fenvalix.projectmanager.model.bean.DataUpdateBean
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData
import com.fenvalix.projectmanager.model.bean.StatisticsManMachinePageBean
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack
import com.fenvalix.projectmanager.projectmessage.NewAddProjectMessageFragment
import com.fenvalix.projectmanager.utils.DateCalculator
import com.fenvalix.projectmanager.utils.FragmentFactory
import com.fenvalix.projectmanager.utils.HYPopupWindow
import com.fenvalix.projectmanager.utils.NewTimeDialog
import com.fenvalix.projectmanager.utils.ToastUtil
import com.fenvalix.projectmanager.view.MyRecyclerView
import com.fenvalix.projectmanager.widget.MyScrollView
import kotlinx.android.synthetic.main.fragment_data_statistics_man_machine.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 成本报表分析（按人材机统计）
 */
class DataStatisticsManMachineFragment : BaseFragment<Any, BasePresenter<Any>>(), DataStatisticsManMachineContract.View,PopUpItemClickedListener {




    /**
     * Project picker. The first tap on rl_projectName only creates it, and later taps re-show it.
     * Its selections come back through onItemClicked.
     */
    private var hyPopupWindow: HYPopupWindow<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>? = null
    private var projectNameDatas: List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>? = null
    private var qdPopupWindow: HYPopupWindow<SelectQingDanNameData.BodyBean.ItemBillModelsBean>? = null
    private var qingdanNameDatas: List<SelectQingDanNameData.BodyBean.ItemBillModelsBean>? = null
    /**
     * The three adapters are created in initRv, which init calls before the first request.
     * clearDatas and dataRecordResponse touch them, so nothing may call those two methods before
     * initRv runs.
     */
    lateinit var workerAdapter: DataStatisticsManMachineAdapter
    lateinit var materialAdapter: DataStatisticsManMachineAdapter
    lateinit var carAdapter: DataStatisticsManMachineAdapter
    lateinit var presenter: DataStatisticsManMachinePresenter
    lateinit var bean: DataStatisticsBean
    /**
     * Project id returned by getPorjectId and forwarded to detail and more-list screens. It is set
     * by init, onItemClicked and DataUpdateBean events, and "0" means the user has no default
     * project.
     */
    var mProjectId: String = ""
    /**
     * The last response is kept so that row-click listeners read from the same lists that were
     * handed to the adapters.
     */
    lateinit var recordBean: StatisticsManMachinePageBean
    /**
     * Range mode: -1 means no range (init or a "-1" event), 0 is day, 1 is week, 2 is month, 3 is
     * year and 4 is custom. Only jumpMoreList reads it back.
     */
    var timeType: Int = 0
    /**
     * Returned by getListId and forwarded as buildId by jumpMoreList. This class never assigns it,
     * so it stays empty.
     */
    private var mQingDanId: String = ""
    /**
     * Range bounds as strings, taken from DateCalculator, NewTimeDialog or event fields. Both are
     * empty after init.
     */
    private var mStartTime: String = ""
    private var mEndTime: String = ""
    private var mScrollView: MyScrollView? = null
    private var mBackToTop: ImageView? = null
    /**
     * Codes of the current project. They come from the stored user in init, are replaced in
     * onItemClicked, and are only forwarded by jumpMoreList.
     */
    private var pricingCodeState: String? = null
    private var industryTypeCodeState: String? = null

    /**
     * Paging offset exposed as a string by getStartLimit. It is reset to 0 when a project is
     * picked and is not advanced anywhere in this class.
     */
    private var limitStart = 0
    private var isLoadingMoreData = false
    override fun onFailed(msg: String?) {
    }


    override fun showLoading() {
        // dialog is inherited from BaseFragment.
        dialog.show()
    }

    override fun hideLoading() {
        dialog.cancel()
    }

    override fun showErrorMsg() {
    }

    override fun showSuccessMsg() {
    }

    override fun getStartLimit(): String {
        return limitStart.toString()
    }

    override fun getListId(): String {

        return mQingDanId
    }

    override fun dataArrived(list: MutableList<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>?) {
        projectNameDatas = list
    }

    override fun dataBack(list: MutableList<SelectQingDanNameData.BodyBean.ItemBillModelsBean>?) {
    }

    override fun getPorjectId(): String {
        return mProjectId
    }

    override fun getStartTime(): String {
        return mStartTime
    }

    override fun getOtherTime(): String {
        return mEndTime
    }

    /**
     * Keeps a typed reference so the handlers can call getRecord directly. The cast is needed
     * because the base class works with BasePresenter<Any>.
     */
    override fun createPresenter(): BasePresenter<Any> {
        presenter = DataStatisticsManMachinePresenter()
        return presenter  as BasePresenter<Any>
    }

    /**
     * Fills totals and groups from one response. A null response is ignored, so the previous
     * content stays on screen.
     */
    override fun dataRecordResponse(list: StatisticsManMachinePageBean?) {

        list?.let {
            recordBean = list
            when{
                // A null totalCost is shown as "0.0" rather than the text "null".
                recordBean.body.totalCost==null -> {
                    tv_text1.text="0.0"
                }
                else -> {
                    tv_text1.text = recordBean.body.totalCost.toString()

                }
            }
            val t = recordBean.body.memberModelVoMap.total
            tv_text2.text = recordBean.body.memberModelVoMap.mainCost.toString()
            val t2 =recordBean.body.materialModelVoMap.total
            tv_text3.text = recordBean.body.materialModelVoMap.mainCost.toString()
            val t3 =recordBean.body.mechanicModelVoMap.total
            tv_text4.text = recordBean.body.mechanicModelVoMap.mainCost.toString()

            when{
                // The outer container is shown if any group has at least one row. For example,
                // sizes 0, 3 and 0 show ll_parent, while 0, 0 and 0 show ll_no_data and hide all
                // four containers.
                it.body.memberModelVoMap.list.size >=1 || it.body.materialModelVoMap.list.size >=1 || it.body.mechanicModelVoMap.list.size >=1 ->{
                    ll_no_data.visibility = View.GONE
                    ll_parent.visibility = View.VISIBLE
                }
                else -> {
                    ll_no_data.visibility = View.VISIBLE
                    ll_parent1.visibility = View.GONE
                    ll_parent2.visibility = View.GONE
                    ll_parent3.visibility = View.GONE
                    ll_parent.visibility = View.GONE
                }
            }


            when{
                // Each group is shown or hidden on its own. An empty group is not pushed to its
                // adapter, but clearDatas has already emptied it before the request.
                it.body.memberModelVoMap.list.size<1 -> ll_parent1.visibility = View.GONE
                else -> {
                    ll_parent1.visibility = View.VISIBLE
                    // The second argument is the group number, matching the number given in
                    // initRv.
                    workerAdapter.setStatisticsDatas(it.body.memberModelVoMap.list,1)
                }
            }

            // Position 0 is ignored and position n reads list item n-1, so adapter rows are offset
            // by one from the data list. For example, tapping position 2 opens member list entry
            // 1.
            workerAdapter.setOnItemClickListener(object : DataStatisticsManMachineAdapter.WorkStateGCLVH.MyItemClickListener {
                override fun onItemClick(view: View?, postion: Int) {
                    if (postion != 0) {
                        var bundle = Bundle()
                        val workDayRecordDetailsReplaceFragment = DataStatisticsManMachineDetailsFragment()
                        bundle.putInt("type", 1)
                        bundle.putString("mProjectId", mProjectId)
                        // Labor details are keyed by the member id, stored under "name", together
                        // with the current project and range.
                        bundle.putString("name", recordBean.body.memberModelVoMap.list.get(postion - 1).id.toString())
                        bundle.putString("statTime", mStartTime)
                        bundle.putString("endTime", mEndTime)
                        workDayRecordDetailsReplaceFragment.arguments = bundle
                        FragmentFactory.addFragment(workDayRecordDetailsReplaceFragment, this@DataStatisticsManMachineFragment)
                    }
                }

            })
            when{
                it.body.materialModelVoMap.list.size<1 -> ll_parent2.visibility = View.GONE
                else -> {
                    ll_parent2.visibility = View.VISIBLE
                    materialAdapter.setStatisticsDatas(it.body.materialModelVoMap.list,2)
                }
            }
            materialAdapter.setOnItemClickListener(object : DataStatisticsManMachineAdapter.WorkStateGCLVH.MyItemClickListener {
                override fun onItemClick(view: View?, postion: Int) {
                    if (postion != 0) {
                        var bundle = Bundle()
                        val materialRecordsDetailFragment = DataStatisticsManMachineDetailsFragment()
                        bundle.putInt("type", 2)
                        // Material rows also pass their type as "myType". Model and level are
                        // added only when they are non-null.
                        bundle.putInt("myType",recordBean.body.materialModelVoMap.list.get(postion - 1).type)
                        bundle.putString("mProjectId", mProjectId)
                        bundle.putString("name", recordBean.body.materialModelVoMap.list.get(postion - 1).name)
                        if(recordBean.body.materialModelVoMap.list.get(postion - 1).materialModel!=null){
                            bundle.putString("materialModel",  recordBean.body.materialModelVoMap.list.get(postion - 1).materialModel)
                        }
                        bundle.putString("statTime", mStartTime)
                        bundle.putString("endTime", mEndTime)
                        if(recordBean.body.materialModelVoMap.list.get(postion - 1).materialLevel!=null){
                            bundle.putString("materialLevel", recordBean.body.materialModelVoMap.list.get(postion - 1).materialLevel)
                        }
                        materialRecordsDetailFragment.arguments = bundle
                        FragmentFactory.addFragment(materialRecordsDetailFragment, this@DataStatisticsManMachineFragment)
                    }
                }

            })

            when{
                it.body.mechanicModelVoMap.list.size<1 -> ll_parent3.visibility = View.GONE
                else -> {
                    ll_parent3.visibility = View.VISIBLE
                    carAdapter.setStatisticsDatas(it.body.mechanicModelVoMap.list,3)
                }
            }
            carAdapter.setOnItemClickListener(object : DataStatisticsManMachineAdapter.WorkStateGCLVH.MyItemClickListener {
                override fun onItemClick(view: View?, postion: Int) {
                    if (postion != 0) {
                        var bundle = Bundle()
                        val materialRecordsDetailFragment = DataStatisticsManMachineDetailsFragment()
                        bundle.putInt("type", 3)
                        // Machinery rows pass type, name and an optional model, but no level.
                        bundle.putInt("myType",recordBean.body.mechanicModelVoMap.list.get(postion - 1).type)
                        bundle.putString("mProjectId", mProjectId)
                        bundle.putString("name", recordBean.body.mechanicModelVoMap.list.get(postion - 1).name)
                       if( recordBean.body.mechanicModelVoMap.list.get(postion - 1).materialModel!=null){
                           bundle.putString("materialModel",  recordBean.body.mechanicModelVoMap.list.get(postion - 1).materialModel)
                       }
                        bundle.putString("statTime", mStartTime)
                        bundle.putString("endTime", mEndTime)
                        materialRecordsDetailFragment.arguments = bundle
                        FragmentFactory.addFragment(materialRecordsDetailFragment, this@DataStatisticsManMachineFragment)
                    }
                }

            })

        }
    }

    /**
     * Copies the current filter state into the arguments of the given screen. startTime and
     * otherTime are property-style calls to getStartTime and getOtherTime, so they return
     * mStartTime and mEndTime. Arguments are set before the fragment is added.
     */
    fun jumpMoreList(baseFragment: BaseFragment<Any, BasePresenter<Any>>, type: Int){
        val bundle = Bundle()
        bundle.putString("proId",mProjectId)
        bundle.putInt("type",type)
        bundle.putString("proName",tv_project_name_show.text.toString())
        bundle.putString("pricingCodeState",pricingCodeState)
        bundle.putString("industryTypeCodeState",industryTypeCodeState)
        bundle.putString("buildId",mQingDanId)
        bundle.putString("startTime",startTime)
        bundle.putString("endTime",otherTime)
        bundle.putInt("timeType",timeType)
        baseFragment.arguments = bundle
        FragmentFactory.addFragment(baseFragment,this)
    }

    override fun setListeners() {
        iv_back.setOnClickListener {
            FragmentFactory.backFragment(this)
        }
        rl_projectName.setOnClickListener {
            if (hyPopupWindow == null) {
                hyPopupWindow = HYPopupWindow(activity as Activity, R.layout.dialog_select_project_name, R.layout.item_project_msg,
                        this, PopupSelectProjectNameHolder::class.java)
            } else if (hyPopupWindow != null) {
                // Only reached on the second and later taps, because the first tap just constructs
                // the popup.
                hyPopupWindow?.showPopWindow1()
            }

        }

        scroll.setOnScrollListener(object : MyScrollView.OnScrollListener {
            override fun onScroll(scrollY: Int) {
                // The back-to-top button appears once the scroll passes 300 and hides again at 300
                // or below.
                if (scrollY > 300) {
                    iv_back_top.visibility = View.VISIBLE
                } else {
                    iv_back_top.visibility = View.GONE
                }
            }
        })
        iv_back_top.setOnClickListener {
            // Hidden right away instead of waiting for the scroll callback to report a small
            // scrollY.
            scroll.smoothScrollTo(0, 0)
            iv_back_top.visibility = View.GONE
        }


        tvWorkerMore.setOnClickListener {
            // Type 1, 2 or 3 tells the more-list screen which group to list.
            jumpMoreList(DataStatisticsManMachineMoreFragment(),1)
        }

        tvMaterialMore.setOnClickListener {
            jumpMoreList(DataStatisticsManMachineMoreFragment(),2)
        }

        tvCarMore.setOnClickListener {
            jumpMoreList(DataStatisticsManMachineMoreFragment(),3)
        }


        // Each preset hides back-to-top, sets timeType and the range, updates the label, clears
        // the adapters and then requests. Day uses the current time for both bounds and shows a
        // single date. Week, month and year start from DateCalculator and end at the current time.
        fragment_home_page_one_rg.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.fragment_home_page_one_rtn1 -> {
                    iv_back_top.visibility = View.GONE
                    timeType = 0
                    mEndTime = DateCalculator.getCurrentTime()
                    mStartTime = mEndTime
                    updateView(mStartTime)
                    clearDatas()
                    presenter.getRecord()
                }

                R.id.fragment_home_page_one_rtn2 -> {
                    iv_back_top.visibility = View.GONE
                    timeType = 1
                    mStartTime = DateCalculator.getCurrentWeek()
                    mEndTime = DateCalculator.getCurrentTime()

                    updateView(mStartTime, mEndTime)
                    clearDatas()
                    presenter.getRecord()
                }
                R.id.fragment_home_page_one_rtn3 -> {
                    iv_back_top.visibility = View.GONE
                    timeType = 2
                    mStartTime = DateCalculator.getCurrentMonth()
                    mEndTime = DateCalculator.getCurrentTime()
                    updateView(mStartTime, mEndTime)
                    clearDatas()
                    presenter.getRecord()
                }
                R.id.fragment_home_page_one_rtn4 -> {
                    iv_back_top.visibility = View.GONE
                    timeType = 3
                    mStartTime = DateCalculator.getCurrentYear()
                    mEndTime = DateCalculator.getCurrentTime()
                    updateView(mStartTime, mEndTime)
                    clearDatas()
                    presenter.getRecord()
                }

            }

        }

        // Custom range uses a click listener, so the dialog opens on every tap, even when the
        // button is already checked.
        fragment_home_page_one_rtn5.setOnClickListener {
            iv_back_top.visibility = View.GONE
            custom()
        }

    }
    private fun clearDatas(){
        workerAdapter.clearData()
        materialAdapter.clearData()
        carAdapter.clearData()
    }

    /**
     * timeType becomes 4 before the user confirms. The range changes and a request is sent only
     * when the dialog's sure callback runs.
     */
    fun custom() {
        timeType = 4

        val newTimeDialog = NewTimeDialog(context, activity as Activity, object : NewTimeDialog.sureClick {
            override fun click(time1: String, time2: String) {
                mStartTime = time1
                mEndTime = time2
                updateView(mStartTime, mEndTime)
                clearDatas()
                presenter.getRecord()
            }
        }, 0)

        // The dialog is shown anchored to tv_project_name.
        newTimeDialog.showPop(tv_project_name)

    }

    private fun updateView(start: String, end: String) {
        tv_start_time.text = start + "~" + end
    }


    /**
     * Single-date label, used by the day preset and by "0" events.
     */
    private fun updateView(todayOrYestoday: String) {
        tv_start_time.text = todayOrYestoday
    }


    override fun initViews() {
    }


    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_data_statistics_man_machine
    }

    /**
     * Registers for events first, then sets the title and loads the default project and codes. It
     * then clears the range, builds the adapters and sends the first request.
     */
    override fun init() {
        EventBus.getDefault().register(this)
        isShowNavigation(false)
        tv_title.setText("成本报表分析（按人材机统计）")
        //添加默认项目
        val daoSession = HongYouApplication.getDaoSession()
        // Takes the first stored user row, so at least one user row must exist when this screen
        // opens.
        val user = daoSession.userDao.queryBuilder().list().get(0)
        tv_project_name_show.text = user.defaultProjectName
        // The id is passed through toInt, so the "0" check compares a plain decimal form. The
        // toast only warns; the request below still goes out.
        mProjectId = user.defaultProjectId.toInt().toString()
        if(mProjectId.equals("0")){
            ToastUtil.showToast(context,"请设置默认项目")
        }
        pricingCodeState = user.pricingCode
        industryTypeCodeState = user.industryTypeCode
        // Matches the state set by a "-1" event: no mode, an empty range and an empty label.
        timeType = -1
        mStartTime = ""
        mEndTime = ""
        tv_start_time.text = ""
        initRv()
        presenter.getRecord()

    }

    /**
     * Each adapter starts with no data and its group number, 1 for labor, 2 for material and 3 for
     * machinery.
     */
    private fun initRv(){
        rvWorker.layoutManager = LinearLayoutManager(context)
        workerAdapter = DataStatisticsManMachineAdapter(context,null,1)
        rvWorker.adapter =workerAdapter
        rvMaterial.layoutManager = LinearLayoutManager(context)
        materialAdapter = DataStatisticsManMachineAdapter(context,null,2)
        rvMaterial.adapter =materialAdapter
        rvCar.layoutManager = LinearLayoutManager(context)
        carAdapter = DataStatisticsManMachineAdapter(context,null,3)
        rvCar.adapter =carAdapter
    }

    override fun setCodeBack() {
        // Routes the hardware back key to the same backFragment call used by iv_back.
        MainActivity.getMainActivity().setCodeBack(object :OnCodeBack{
            override fun onBackPressed() {
                FragmentFactory.backFragment(this@DataStatisticsManMachineFragment)
            }

        })
    }

    override fun onDestroy() {
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    /**
     * The type string picks the mode, and the event also supplies the project id and name. Types 0
     * to 3 check the matching button. If that changes the group's selection, the group listener
     * also runs, setting the range from DateCalculator and sending one request. This branch then
     * overwrites the label and sends another request. Types 0 to 3 do not set mStartTime or
     * mEndTime themselves.
     */
    @Subscribe
    fun onEventMainThread(event: DataUpdateBean) {
        if (event.getType().equals("0")) {
            timeType = 0
            mProjectId = event.getProjectId()
            fragment_home_page_one_rtn1.setChecked(true)
            val title = event.getTitle()
            updateView(title)
            tv_project_name_show.text = event.getProjectName()
            clearDatas()
            presenter.getRecord()

        } else if (event.getType().equals("1")) {
            timeType = 1
            mProjectId = event.getProjectId()
            fragment_home_page_one_rtn2.setChecked(true)
            var title = event.getTitle()
            var name = event.getName()
            updateView(title, name)
            tv_project_name_show.text = event.getProjectName()
            clearDatas()
            presenter.getRecord()
        } else if (event.getType().equals("2")) {

            timeType = 2
            mProjectId = event.getProjectId()
            fragment_home_page_one_rtn3.setChecked(true)
            var title = event.getTitle()
            var name = event.getName()
            updateView(title, name)
            tv_project_name_show.text = event.getProjectName()
            clearDatas()
            presenter.getRecord()
        } else if (event.getType().equals("3")) {
            timeType = 3
            mProjectId = event.getProjectId()
            fragment_home_page_one_rtn4.setChecked(true)
            var title = event.getTitle()
            var name = event.getName()
            updateView(title, name)
            tv_project_name_show.text = event.getProjectName()
            clearDatas()
            presenter.getRecord()

        }else if (event.getType().equals("4")) {
            // Custom mode takes the range from the event, with title as the start and name as the
            // end, so the label and the request match.
            timeType = 4
            fragment_home_page_one_rtn5.setChecked(true)
            var title = event.getTitle()
            var name = event.getName()
            updateView(title, name)
            tv_project_name_show.text = event.getProjectName()
            mProjectId = event.getProjectId()
            var starttime = event.getTitle()
            mStartTime = starttime
            var endtime = event.getName()
            mEndTime = endtime
            clearDatas()
            presenter.getRecord()

        } else if (event.getType().equals("-1")) {
            // Clears the label but still copies title and name into the range, which can leave it
            // empty as in init.
            timeType = -1
            tv_start_time.text = ""
            tv_project_name_show.text = event.getProjectName()
            mProjectId = event.getProjectId()
            var starttime = event.getTitle()
            mStartTime = starttime
            var endtime = event.getName()
            mEndTime = endtime
            clearDatas()
            presenter.getRecord()
        }
    }

    @Subscribe
    fun onEventMainThread(event: WorkUpdateBean) {
        if ("GeneralConfigurationFragment" == event.getType()) {
            // Reloads the project list after general configuration changes. Nothing happens if the
            // popup was never opened.
            hyPopupWindow?.refreshData()

        }
    }

    /**
     * Popup callback for a picked project. It stores the codes and id, shows the name and resets
     * paging. It then clears the adapters, requests the record and closes the popup. A null id
     * becomes the text "null".
     */
    override fun onItemClicked(type: Int, id: String?, content: String?, pricingCode: String?, industryTypeCode: String?) {
        pricingCodeState = pricingCode
        industryTypeCodeState = industryTypeCode
        mProjectId= id.toString()

        tv_project_name_show.text = content
        limitStart = 0
        clearDatas()
        presenter.getRecord()
        hyPopupWindow?.dimiss()
    }

    override fun onUnitComing(unit: String?) {
        // "refresh" closes the popup and opens the add-project screen, passing this fragment's
        // name as "type".
        if (unit == "refresh") {
            hyPopupWindow?.dimiss()
            val fragment = NewAddProjectMessageFragment()
            val bundle = Bundle()
            bundle.putString("type", "DataStatisticsManMachineFragment")
            fragment.arguments = bundle
            FragmentFactory.addFragment(fragment, this)
        }
    }
}
