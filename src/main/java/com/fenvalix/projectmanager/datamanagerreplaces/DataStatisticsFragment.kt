/*
 * Shows six categories of one project's data (work amount, members, machines, materials, oil and
 * cars) for a date range, either as ledger rows or as statistics, with the first five rows of each
 * category and links to the full lists. The presenter reads the current filters back through the
 * getter overrides (project id, bill item id, start and end time, paging offset) and answers
 * through dataRecordResponse or dataStatisticsResponse, which fill the six adapters and attach
 * row-click listeners that open detail fragments. Every control that changes mProjectId,
 * mQingDanId, the time range or recordOrStatistics then calls getRecord or getStatistics, chosen
 * by recordOrStatistics. initRv must run before a response arrives, because every adapter call
 * goes through ?. and is skipped while the adapters are null. The fragment registers with EventBus
 * in init and unregisters in onDestroy, and DataUpdateBean events posted elsewhere push a project
 * and range into it.
 */
package com.fenvalix.projectmanager.datamanagerreplaces

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.fenvalix.projectmanager.HongYouApplication
import com.fenvalix.projectmanager.R
import com.fenvalix.projectmanager.activity.MainActivity
import com.fenvalix.projectmanager.adapter.PopupSelectProjectNameHolder
import com.fenvalix.projectmanager.adapter.QingDanHolder
import com.fenvalix.projectmanager.base.BaseFragment
import com.fenvalix.projectmanager.base.BasePresenter
import com.fenvalix.projectmanager.datamanagerreplaces.adapter.DataStatisticsAmountAdapter
import com.fenvalix.projectmanager.datamanagerreplaces.adapter.DataStatisticsCarAdapter
import com.fenvalix.projectmanager.datamanagerreplaces.adapter.DataStatisticsMachineAdapter
import com.fenvalix.projectmanager.datamanagerreplaces.adapter.DataStatisticsMaterialAdapter
import com.fenvalix.projectmanager.datamanagerreplaces.adapter.DataStatisticsOilAdapter
import com.fenvalix.projectmanager.datamanagerreplaces.adapter.DataStatisticsWorkerAdapter
import com.fenvalix.projectmanager.datamanagerreplaces.equipmentrecord.fragment.EquipmentRecordDetailsFragment
import com.fenvalix.projectmanager.datamanagerreplaces.equipmentstatistics.fragment.EquipmentStatisticsDetailsFragment
import com.fenvalix.projectmanager.datamanagerreplaces.materialrecords.fragment.MaterialRecordsDetailFragment
import com.fenvalix.projectmanager.datamanagerreplaces.materialstatistics.fragment.StatisticsMaterialDetailFragment
import com.fenvalix.projectmanager.datamanagerreplaces.oilrecords.fragment.RecordOilDetailFragment
import com.fenvalix.projectmanager.datamanagerreplaces.recordscar.fragment.RecordCarDetailFragment
import com.fenvalix.projectmanager.datamanagerreplaces.statisticscar.fragment.StatisticCarDetailFragment
import com.fenvalix.projectmanager.datamanagerreplaces.statisticsoil.fragment.StatisticOilDetailFragment
import com.fenvalix.projectmanager.datamanagerreplaces.workamountrecord.WorkAmountRecordDetailsFragment
import com.fenvalix.projectmanager.datamanagerreplaces.workamountstatistics.WorkAmountConsumptionStatisticsDetailsFragment
import com.fenvalix.projectmanager.datamanagerreplaces.workdayrecord.fragment.WorkDayRecordDetailsReplaceFragment
import com.fenvalix.projectmanager.datamanagerreplaces.wrokdaystatistics.fragment.WorkDayStatisticsDetailsReplaceFragment
import com.fenvalix.projectmanager.listener.PopUpItemClickedListener
import com.fenvalix.projectmanager.model.bean.DataRecordBean
import com.fenvalix.projectmanager.model.bean.DataStatisticsBean
import com.fenvalix.projectmanager.model.bean.DataUpdateBean
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack
import com.fenvalix.projectmanager.presenter.DataStatisticsPresenter
import com.fenvalix.projectmanager.presenter.contract.DataStatisticsContract
import com.fenvalix.projectmanager.projectmessage.NewAddProjectMessageFragment
import com.fenvalix.projectmanager.utils.DateCalculator
import com.fenvalix.projectmanager.utils.FragmentFactory
import com.fenvalix.projectmanager.utils.HYPopupWindow
import com.fenvalix.projectmanager.utils.NewTimeDialog
import com.fenvalix.projectmanager.utils.ToastUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Serves both as the contract View the presenter reports to and as the PopUpItemClickedListener
 * for the project popup, which is built with this@DataStatisticsFragment as its listener;
 * onItemClicked and onUnitComing below answer that popup.
 */
class DataStatisticsFragment : BaseFragment<Any, BasePresenter<Any>>(), DataStatisticsContract.View,
        PopUpItemClickedListener {


    /**
     * Range code set by the range buttons, custom() and DataUpdateBean events: 0 today, 1 week, 2
     * month, 3 year, 4 custom. It is only forwarded to the list pages through jumpMoreList.
     */
    var timeType: Int = 0
    /**
     * Project id as a decimal string; "0" means no default project, which makes init skip its
     * fetch and clearDatas do nothing. The click handlers call toInt on it, so it must stay an
     * integer string.
     */
    var mProjectId: String = ""
    /**
     * Selected bill or quota item; the empty string means no item filter. The presenter reads it
     * through getListId, and the member, machine and car statistics rows pass it on as
     * buildDepartId.
     */
    private var mQingDanId: String = ""
    /**
     * Range bounds in whatever format DateCalculator or NewTimeDialog returns; for "today" both
     * hold the same value.
     */
    private var mStartTime: String = ""
    private var mEndTime: String = ""


    /**
     * Assigned only in createPresenter; using it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: DataStatisticsPresenter

    private var projectNameDatas: List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>? = null
    /**
     * Project popup, built lazily on the first tap of rl_projectName and reused afterwards;
     * WorkUpdateBean events refresh it.
     */
    private var hyPopupWindow: HYPopupWindow<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>? = null
    /**
     * Bill-item popup, rebuilt from the new list on every non-empty dataBack.
     */
    private var qdPopupWindow: HYPopupWindow<SelectQingDanNameData.BodyBean.ItemBillModelsBean>? = null

    /**
     * A null value is replaced by "1" in init and in onItemClicked, so bill mode is the default.
     */
    private var pricingCodeState: String? = null             //是否是清单项   1是清单项 其他是定额项
    private var industryTypeCodeState: String? = null

    private var qingdanNameDatas: List<SelectQingDanNameData.BodyBean.ItemBillModelsBean>? = null


    /**
     * Read from the "from" argument; when it is "WorkBenchFragment", both back paths post
     * "showIndexFragment" and delete this fragment instead of going back.
     */
    private var from: String? = null

    /**
     * Paging offset the presenter reads through getStartLimit. Code in this class only ever sets
     * it to 0, whenever the project, bill item or mode changes.
     */
    private var limitStart = 0

    /**
     * Loads the logged-in user's default project and pricing mode from the local database, sets
     * the range to today and makes the first fetch in ledger mode. It does none of this when no
     * default project is set.
     */
    override fun init() {
        isShowNavigation(false)
        EventBus.getDefault().register(this)
        val mDaoSession = HongYouApplication.getDaoSession()
        // The first row of the user table is taken as the logged-in user; an empty table makes [0]
        // throw IndexOutOfBoundsException.
        val loginUser = mDaoSession.userDao.queryBuilder().list()[0]

        /**读取数据库*/
        view.findViewById<TextView>(R.id.tv_project_name_show).text = loginUser.defaultProjectName
        // Round-tripped through Int so that mProjectId is a plain integer string that the later
        // toInt calls can parse back.
        mProjectId = loginUser.defaultProjectId.toInt().toString()
        pricingCodeState = loginUser.pricingCode
        if (pricingCodeState == null) pricingCodeState = "1"
        // arguments is a platform type from Java, so it is checked before getString is called on
        // it.
        if (arguments != null)
            from = arguments.getString("from")

        // A project id of 0 means no default project: only the toast appears, no adapters are
        // created and nothing is fetched until a project is picked in the popup.
        if (mProjectId.equals("0")) {
            ToastUtil.showToast(context, "请设置默认项目")
        } else {
            // The label text matters later, because dataBack reads it back to choose the popup
            // title and the empty-list message.
            if (pricingCodeState == "1") {
                view.findViewById<TextView>(R.id.tv_list_name).text = "选择清单项:"
            } else {
                view.findViewById<TextView>(R.id.tv_list_name).text = "选择定额项:"
            }
            industryTypeCodeState = loginUser.industryTypeCode
            // Both bounds are today, the same as the "today" button in the range listener; the !!
            // throws if DateCalculator returns null.
            mStartTime = DateCalculator.getCurrentTime()!!
            mEndTime = mStartTime
            updateView(DateCalculator.getCurrentTime()!!)

            // Adapters are created before the fetch so the response has adapters to fill.
            // recordOrStatistics is still 0 here, so the adapters are built for ledger mode,
            // matching getRecord.
            initRv()
            presenter.getRecord()
        }

    }

    /**
     * Fills every category from a statistics response and rebinds each adapter's row click to a
     * statistics detail page. A null response only shows a toast, and the existing rows stay.
     */
    override fun dataStatisticsResponse(list: DataStatisticsBean?) {
        if (list == null) {
            ToastUtil.showToast(context, "数据为空")
            return
        }
        // Kept in the field so the row-click listeners index the latest response, not a list
        // captured at the time the listener was attached.
        bean = list
        // Only when all six categories are empty does the no-data panel replace every section;
        // otherwise the panel is hidden and each section decides its own visibility below.
        if (list.body.project.size < 1 &&
                list.body.member.size < 1 &&
                list.body.machine.size < 1 &&
                list.body.material.size < 1 &&
                list.body.oil.size < 1 &&
                list.body.car.size < 1) {
            view.findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.ll_parent1).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.ll_parent2).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.ll_parent3).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.ll_parent4).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.ll_parent5).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.ll_parent6).visibility = View.GONE
        } else {
            view.findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.GONE
        }

        // Each section shows at most five rows: with 8 projects, subList(0, 5) passes the first
        // five; with 3, all three are passed; with 0, the section is hidden and setStatisticsDatas
        // is not called.
        if (list.body.project.size < 1) {
            view.findViewById<LinearLayout>(R.id.ll_parent1).visibility = View.GONE
        } else if (list.body.project.size > 5) {
            view.findViewById<LinearLayout>(R.id.ll_parent1).visibility = View.VISIBLE
            amountAdapter?.setStatisticsDatas(list.body.project.subList(0, 5))
        } else {
            view.findViewById<LinearLayout>(R.id.ll_parent1).visibility = View.VISIBLE
            amountAdapter?.setStatisticsDatas(list.body.project)
        }

        // Row position 0 is ignored and the others index the list with position - 1, so the
        // adapter's position 0 is a header row. For example, tapping position 3 opens project[2].
        amountAdapter?.setOnItemClickListener(object : DataStatisticsAmountAdapter.WorkStateGCLVH.MyItemClickListener {
            override fun onItemClick(view: View?, postion: Int) {
                if (postion == 0)
                    return
                val mFragment = WorkAmountConsumptionStatisticsDetailsFragment()
                val args: Bundle = Bundle()
                args.putInt("projectId", mProjectId.toInt())
                // startTime and otherTime are Kotlin property access to getStartTime() and
                // getOtherTime(), so they carry mStartTime and mEndTime.
                args.putString("searchStartTime", startTime)
                args.putString("searchEndTime", otherTime)
                // The work-amount statistics detail takes buildDepartId from the row itself, while
                // the member, machine and car details pass the page's mQingDanId.
                args.putString("buildDepartId", bean.body.project[postion - 1].buildDepartId.toString())
                args.putString("pricingCodeState", pricingCodeState)
                mFragment.arguments = args
                FragmentFactory.addFragment(mFragment, this@DataStatisticsFragment)
            }
        })

        if (list.body.member.size < 1) {
            view.findViewById<LinearLayout>(R.id.ll_parent2).visibility = View.GONE
        } else if (list.body.member.size > 5) {
            view.findViewById<LinearLayout>(R.id.ll_parent2).visibility = View.VISIBLE
            workerAdapter?.setStatisticsDatas(list.body.member.subList(0, 5))
        } else {
            view.findViewById<LinearLayout>(R.id.ll_parent2).visibility = View.VISIBLE
            workerAdapter?.setStatisticsDatas(list.body.member)
        }

        workerAdapter?.setOnItemClickListener(object : DataStatisticsWorkerAdapter.WorkStateGCLVH.MyItemClickListener {
            override fun onItemClick(view: View?, postion: Int) {
                if (postion == 0)
                    return
                val mFragment = WorkDayStatisticsDetailsReplaceFragment()
                val args: Bundle = Bundle()
                // Besides its id and fields, the whole member row goes into the bundle as a
                // Serializable under "bean".
                args.putInt("projectMemberId", bean.body.member[postion - 1].id)
                args.putInt("signedtype", bean.body.member[postion - 1].signedtype)
                args.putInt("projectId", mProjectId.toInt())
                args.putString("searchStartTime", startTime)
                args.putString("searchEndTime", otherTime)
                args.putString("buildDepartId", mQingDanId)
                args.putSerializable("bean", bean.body.member[postion - 1])
                args.putInt("from", 10086)
                args.putString("contractCode", bean.body.member[postion - 1].contractCode)
                args.putString("searchName", bean.body.member[postion - 1].name)
                mFragment.arguments = args
                FragmentFactory.addFragment(mFragment, this@DataStatisticsFragment)
            }
        })

        if (list.body.machine.size < 1) {
            view.findViewById<LinearLayout>(R.id.ll_parent3).visibility = View.GONE
        } else if (list.body.machine.size > 5) {
            view.findViewById<LinearLayout>(R.id.ll_parent3).visibility = View.VISIBLE
            machineAdapter?.setStatisticsDatas(list.body.machine.subList(0, 5))
        } else {
            view.findViewById<LinearLayout>(R.id.ll_parent3).visibility = View.VISIBLE
            machineAdapter?.setStatisticsDatas(list.body.machine)
        }

        machineAdapter?.setOnItemClickListener(object : DataStatisticsMachineAdapter.WorkStateGCLVH.MyItemClickListener {
            override fun onItemClick(view: View?, postion: Int) {
                if (postion == 0)
                    return
                val mFragment = EquipmentStatisticsDetailsFragment()
                val args: Bundle = Bundle()
                args.putInt("projectId", mProjectId.toInt())
                // The material info id is sent as a string for machines, whereas the material and
                // oil details below receive it with putInt.
                args.putString("materialInfoId", bean.body.machine[postion - 1].materialInfoId.toString())
                args.putString("searchStartTime", startTime)
                args.putString("searchEndTime", otherTime)
                args.putString("buildDepartId", mQingDanId)
                args.putString("contractCode", bean.body.machine[postion - 1].contractCode)
                args.putString("searchName", bean.body.machine[postion - 1].name)
                args.putString("code", bean.body.machine[postion - 1].code)
                mFragment.arguments = args
                FragmentFactory.addFragment(mFragment, this@DataStatisticsFragment)
            }
        })

        if (list.body.material.size < 1) {
            view.findViewById<LinearLayout>(R.id.ll_parent4).visibility = View.GONE
        } else if (list.body.material.size > 5) {
            view.findViewById<LinearLayout>(R.id.ll_parent4).visibility = View.VISIBLE
            materialAdapter?.setStatisticsDatas(list.body.material.subList(0, 5))
        } else {
            view.findViewById<LinearLayout>(R.id.ll_parent4).visibility = View.VISIBLE
            materialAdapter?.setStatisticsDatas(list.body.material)
        }
        materialAdapter?.setOnItemClickListener(object : DataStatisticsMaterialAdapter.WorkStateGCLVH.MyItemClickListener {
            override fun onItemClick(view: View?, postion: Int) {
                if (postion == 0)
                    return
                val mFragment = StatisticsMaterialDetailFragment()
                val args: Bundle = Bundle()
                // The material detail also receives the row's storage type and mLevel, plus the
                // pricing mode, so that it can label bill or quota items.
                args.putInt("materialInfoId", bean.body.material[postion - 1].materialInfoId)
                args.putInt("storagetype", bean.body.material[postion - 1].storagetype)
                args.putInt("projectId", mProjectId.toInt())
                args.putString("buildDepartId", bean.body.material[postion - 1].buildDepartId.toString())
                args.putString("contractCode", bean.body.material[postion - 1].contractCode)
                args.putString("searchStartTime", startTime)
                args.putString("searchEndTime", otherTime)
                args.putString("searchName", bean.body.material[postion - 1].name)
                args.putString("code", bean.body.material[postion - 1].code)
                args.putString("pricingCodeState", pricingCodeState)
                args.putInt("mLevel", bean.body.material[postion - 1].mLevel)
                mFragment.arguments = args
                FragmentFactory.addFragment(mFragment, this@DataStatisticsFragment)
            }
        })

        if (list.body.oil.size < 1) {
            view.findViewById<LinearLayout>(R.id.ll_parent5).visibility = View.GONE
        } else if (list.body.oil.size > 5) {
            view.findViewById<LinearLayout>(R.id.ll_parent5).visibility = View.VISIBLE
            oilAdapter?.setStatisticsDatas(list.body.oil.subList(0, 5))
        } else {
            view.findViewById<LinearLayout>(R.id.ll_parent5).visibility = View.VISIBLE
            oilAdapter?.setStatisticsDatas(list.body.oil)
        }
        oilAdapter?.setOnItemClickListener(object : DataStatisticsOilAdapter.WorkStateGCLVH.MyItemClickListener {
            override fun onItemClick(view: View?, postion: Int) {
                if (postion == 0)
                    return
                val mFragment = StatisticOilDetailFragment()
                val args: Bundle = Bundle()
                // The oil detail receives the same keys as the material detail except mLevel.
                args.putInt("storagetype", bean.body.oil[postion - 1].storagetype)
                args.putInt("projectId", mProjectId.toInt())
                args.putInt("materialInfoId", bean.body.oil[postion - 1].materialInfoId)
                args.putString("buildDepartId", bean.body.oil[postion - 1].buildDepartId.toString())
                args.putString("searchStartTime", startTime)
                args.putString("searchEndTime", otherTime)
                args.putString("contractCode", bean.body.oil[postion - 1].contractCode)
                args.putString("searchName", bean.body.oil[postion - 1].name)
                args.putString("code", bean.body.oil[postion - 1].code)
                args.putString("pricingCodeState", pricingCodeState)
                mFragment.arguments = args
                FragmentFactory.addFragment(mFragment, this@DataStatisticsFragment)
            }
        })

        if (list.body.car.size < 1) {
            view.findViewById<LinearLayout>(R.id.ll_parent6).visibility = View.GONE
        } else if (list.body.car.size > 5) {
            view.findViewById<LinearLayout>(R.id.ll_parent6).visibility = View.VISIBLE
            carAdapter?.setStatisticsDatas(list.body.car.subList(0, 5))
        } else {
            view.findViewById<LinearLayout>(R.id.ll_parent6).visibility = View.VISIBLE
            carAdapter?.setStatisticsDatas(list.body.car)
        }
        carAdapter?.setOnItemClickListener(object : DataStatisticsCarAdapter.WorkStateGCLVH.MyItemClickListener {
            override fun onItemClick(view: View?, postion: Int) {
                if (postion == 0)
                    return
                // Only vehicleId is read through mBean; the other car fields index the list again
                // with the same postion - 1.
                val mBean: DataStatisticsBean.BodyBean.CarBean = bean.body.car[postion - 1]
                val mFragment = StatisticCarDetailFragment()
                val args: Bundle = Bundle()
                args.putInt("projectId", mProjectId.toInt())
                args.putString("buildDepartId", mQingDanId)
                args.putString("searchStartTime", startTime)
                args.putString("searchEndTime", otherTime)
                args.putInt("vehicleId", mBean.vehicleId)
                args.putString("contractCode", bean.body.car[postion - 1].contractCode)
                args.putString("searchName", bean.body.car[postion - 1].vehiclename)
                args.putString("code", bean.body.car[postion - 1].vehiclecode)
                mFragment.arguments = args
                FragmentFactory.addFragment(mFragment, this@DataStatisticsFragment)
            }
        })
    }

    /**
     * Set by dataRecordResponse. The ledger row listeners that read it are attached only after it
     * has been set, so they cannot hit an uninitialized property.
     */
    lateinit var recordBean: DataRecordBean
    /**
     * The ledger counterpart of dataStatisticsResponse: the same five-row sections, filled with
     * setRecordDatas, with row clicks that open record detail pages. A null response returns
     * without a toast.
     */
    override fun dataRecordResponse(list: DataRecordBean?) {
        if (list == null) {
            return
        }
        recordBean = list
        if (list.body.project.size < 1 &&
                list.body.member.size < 1 &&
                list.body.machine.size < 1 &&
                list.body.material.size < 1 &&
                list.body.oil.size < 1 &&
                list.body.car.size < 1) {
            view.findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.VISIBLE
            view.findViewById<LinearLayout>(R.id.ll_parent1).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.ll_parent2).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.ll_parent3).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.ll_parent4).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.ll_parent5).visibility = View.GONE
            view.findViewById<LinearLayout>(R.id.ll_parent6).visibility = View.GONE
        } else {
            view.findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.GONE
        }

        if (list.body.project.size < 1) {
            view.findViewById<LinearLayout>(R.id.ll_parent1).visibility = View.GONE
        } else if (list.body.project.size > 5) {
            view.findViewById<LinearLayout>(R.id.ll_parent1).visibility = View.VISIBLE
            amountAdapter?.setRecordDatas(list.body.project.subList(0, 5))
        } else {
            view.findViewById<LinearLayout>(R.id.ll_parent1).visibility = View.VISIBLE
            amountAdapter?.setRecordDatas(list.body.project)
        }

        // Replaces whatever listener the last statistics response attached. A ledger detail needs
        // only the row id and the code states, because the record is looked up by id.
        amountAdapter?.setOnItemClickListener(object : DataStatisticsAmountAdapter.WorkStateGCLVH.MyItemClickListener {
            override fun onItemClick(view: View?, postion: Int) {
                if (postion == 0)
                    return
                val mFragment = WorkAmountRecordDetailsFragment()
                val args: Bundle = Bundle()
                args.putInt("id", recordBean.body.project[postion - 1].id)
                args.putString("pricingCodeState", pricingCodeState)
                args.putString("industryTypeCodeState", industryTypeCodeState)
                mFragment.arguments = args
                FragmentFactory.addFragment(mFragment, this@DataStatisticsFragment)
            }
        })

        if (list.body.member.size < 1) {
            view.findViewById<LinearLayout>(R.id.ll_parent2).visibility = View.GONE
        } else if (list.body.member.size > 5) {
            view.findViewById<LinearLayout>(R.id.ll_parent2).visibility = View.VISIBLE
            workerAdapter?.setRecordDatas(list.body.member.subList(0, 5))
        } else {
            view.findViewById<LinearLayout>(R.id.ll_parent2).visibility = View.VISIBLE
            workerAdapter?.setRecordDatas(list.body.member)
        }

        workerAdapter?.setOnItemClickListener(object : DataStatisticsWorkerAdapter.WorkStateGCLVH.MyItemClickListener {
            override fun onItemClick(view: View?, postion: Int) {
                if (postion == 0)
                    return
                // Member ledger rows open the record detail, which is keyed only by the row id,
                // unlike the member statistics page with its range and bill item.
                val mFragment = WorkDayRecordDetailsReplaceFragment()
                val args: Bundle = Bundle()
                args.putInt("id", recordBean.body.member[postion - 1].id)
                args.putString("pricingCodeState", pricingCodeState)
                args.putString("industryTypeCodeState", industryTypeCodeState)
                mFragment.arguments = args
                FragmentFactory.addFragment(mFragment, this@DataStatisticsFragment)
            }
        })

        if (list.body.machine.size < 1) {
            view.findViewById<LinearLayout>(R.id.ll_parent3).visibility = View.GONE
        } else if (list.body.machine.size > 5) {
            view.findViewById<LinearLayout>(R.id.ll_parent3).visibility = View.VISIBLE
            machineAdapter?.setRecordDatas(list.body.machine.subList(0, 5))
        } else {
            view.findViewById<LinearLayout>(R.id.ll_parent3).visibility = View.VISIBLE
            machineAdapter?.setRecordDatas(list.body.machine)
        }

        machineAdapter?.setOnItemClickListener(object : DataStatisticsMachineAdapter.WorkStateGCLVH.MyItemClickListener {
            override fun onItemClick(view: View?, postion: Int) {
                if (postion == 0)
                    return
                val mFragment = EquipmentRecordDetailsFragment()
                val args: Bundle = Bundle()
                args.putInt("id", recordBean.body.machine[postion - 1].id)
                args.putString("pricingCodeState", pricingCodeState)
                args.putString("industryTypeCodeState", industryTypeCodeState)
                mFragment.arguments = args
                FragmentFactory.addFragment(mFragment, this@DataStatisticsFragment)
            }
        })

        if (list.body.material.size < 1) {
            view.findViewById<LinearLayout>(R.id.ll_parent4).visibility = View.GONE
        } else if (list.body.material.size > 5) {
            view.findViewById<LinearLayout>(R.id.ll_parent4).visibility = View.VISIBLE
            materialAdapter?.setRecordDatas(list.body.material.subList(0, 5))
        } else {
            view.findViewById<LinearLayout>(R.id.ll_parent4).visibility = View.VISIBLE
            materialAdapter?.setRecordDatas(list.body.material)
        }
        materialAdapter?.setOnItemClickListener(object : DataStatisticsMaterialAdapter.WorkStateGCLVH.MyItemClickListener {
            override fun onItemClick(view: View?, postion: Int) {
                if (postion == 0)
                    return
                // Material ledger rows open the material record detail, again keyed by id along
                // with both code states.
                val mFragment = MaterialRecordsDetailFragment()
                val args: Bundle = Bundle()
                args.putInt("id", recordBean.body.material[postion - 1].id)
                args.putString("pricingCodeState", pricingCodeState)
                args.putString("industryTypeCodeState", industryTypeCodeState)
                mFragment.arguments = args
                FragmentFactory.addFragment(mFragment, this@DataStatisticsFragment)
            }
        })

        if (list.body.oil.size < 1) {
            view.findViewById<LinearLayout>(R.id.ll_parent5).visibility = View.GONE
        } else if (list.body.oil.size > 5) {
            view.findViewById<LinearLayout>(R.id.ll_parent5).visibility = View.VISIBLE
            oilAdapter?.setRecordDatas(list.body.oil.subList(0, 5))
        } else {
            view.findViewById<LinearLayout>(R.id.ll_parent5).visibility = View.VISIBLE
            oilAdapter?.setRecordDatas(list.body.oil)
        }
        oilAdapter?.setOnItemClickListener(object : DataStatisticsOilAdapter.WorkStateGCLVH.MyItemClickListener {
            override fun onItemClick(view: View?, postion: Int) {
                if (postion == 0)
                    return
                val mFragment = RecordOilDetailFragment()
                val args: Bundle = Bundle()
                args.putInt("id", recordBean.body.oil[postion - 1].id)
                args.putString("pricingCodeState", pricingCodeState)
                args.putString("industryTypeCodeState", industryTypeCodeState)
                mFragment.arguments = args
                FragmentFactory.addFragment(mFragment, this@DataStatisticsFragment)
            }
        })

        if (list.body.car.size < 1) {
            view.findViewById<LinearLayout>(R.id.ll_parent6).visibility = View.GONE
        } else if (list.body.car.size > 5) {
            view.findViewById<LinearLayout>(R.id.ll_parent6).visibility = View.VISIBLE
            carAdapter?.setRecordDatas(list.body.car.subList(0, 5))
        } else {
            view.findViewById<LinearLayout>(R.id.ll_parent6).visibility = View.VISIBLE
            carAdapter?.setRecordDatas(list.body.car)
        }
        carAdapter?.setOnItemClickListener(object : DataStatisticsCarAdapter.WorkStateGCLVH.MyItemClickListener {
            override fun onItemClick(view: View?, postion: Int) {
                if (postion == 0)
                    return
                // Unlike the other five ledger details, the car record detail is given no
                // industryTypeCodeState.
                val mFragment = RecordCarDetailFragment()
                val args: Bundle = Bundle()
                args.putInt("id", recordBean.body.car[postion - 1].id)
                args.putString("pricingCodeState", pricingCodeState)
                mFragment.arguments = args
                FragmentFactory.addFragment(mFragment, this@DataStatisticsFragment)
            }
        })
    }

    /**
     * Presenter failures only show the message; the sections keep what they last showed.
     */
    override fun onFailed(msg: String?) {
        ToastUtil.showToast(context, msg)
    }

    override fun showSuccessMsg() {

    }

    /**
     * dialog is inherited from the base fragment.
     */
    override fun showLoading() {
        dialog.show()
    }

    override fun hideLoading() {
        // Dialog.cancel also runs any cancel listener before dismissing.
        dialog.cancel()
    }

    override fun showErrorMsg() {

    }

    /**
     * Keeps the project list the presenter delivered.
     */
    override fun dataArrived(list: MutableList<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>?) {
        projectNameDatas = list
    }

    /**
     * Handles the bill or quota item list asked for by the rl_list tap: builds a new popup over
     * the list, or shows a toast when the list is null or empty.
     */
    override fun dataBack(list: List<SelectQingDanNameData.BodyBean.ItemBillModelsBean>?) {
        this.qingdanNameDatas = list
        // This outer content is the label text; inside the click callback below, the parameter of
        // the same name shadows it.
        var content = view.findViewById<TextView>(R.id.tv_list_name).text.toString()
        if (list != null && list.size > 0) {
            this.qdPopupWindow = HYPopupWindow<SelectQingDanNameData.BodyBean.ItemBillModelsBean>(activity as Activity,
                    R.layout.dialog_select_qian_dan_name, R.layout.item_select_qingdan_name,
                    object : PopUpItemClickedListener {
                        // Picking an item filters by its id, swaps the icon to the cancel image
                        // (tapping it then clears the filter), resets the offset and refetches in
                        // the current mode.
                        override fun onItemClicked(type: Int, id1: String, content: String?, pricingCode: String?, industryTypeCode: String?) {
                            mQingDanId = id1
                            view.findViewById<TextView>(R.id.tv_list_name_show).text = content
                            view.findViewById<ImageView>(R.id.iv_select_list_name).setImageResource(R.mipmap.lginset_cancel)
                            limitStart = 0
                            if (recordOrStatistics == 0)
                                presenter.getRecord()
                            else
                                presenter.getStatistics()
                            if (qdPopupWindow != null)
                                qdPopupWindow!!.dimiss()
                        }

                        // Any unit callback from this popup only closes it.
                        override fun onUnitComing(unit: String?) {
                            if (qdPopupWindow != null)
                                qdPopupWindow!!.dimiss()
                        }
                    }, QingDanHolder::class.java, list)

            // The default popup title is kept for bill items; only quota mode sets its own title
            // and then calls init() on the popup.
            if (content.contains("定额")) {
                if (qdPopupWindow != null)
                    qdPopupWindow!!.setTitle("请选择定额名称")
                if (qdPopupWindow != null)
                    qdPopupWindow!!.init()
            }
            if (qdPopupWindow != null)
                // The popup is given the project id and today's date.
                qdPopupWindow!!.injectParams(mProjectId, DateCalculator.getCurrentTime())
            if (qdPopupWindow != null)
                qdPopupWindow!!.showPopWindow()

        } else {
            // The message follows the label: "清单" in it means bill mode, otherwise quota mode.
            if (content.contains("清单"))
                ToastUtil.showToast(activity as Context, "该项目下没有清单项")
            else
                ToastUtil.showToast(activity as Context, "该项目下没有定额项")
        }
    }

    /**
     * The presenter pulls its query parameters through these getters, so every fetch uses the
     * field values current at the moment of the call.
     */
    override fun getPorjectId(): String {
        return mProjectId
    }

    override fun getListId(): String {
        return mQingDanId
    }

    override fun getStartTime(): String {
        return mStartTime
    }

    override fun getOtherTime(): String {
        return mEndTime
    }

    /**
     * The offset is handed over as a string, "0" after any reset.
     */
    override fun getStartLimit(): String {
        return limitStart.toString()
    }

    /**0是台账，1是统计*/
    var recordOrStatistics = 0

    override fun createPresenter(): BasePresenter<Any> {
        // Also kept in the typed field so the fragment can call the DataStatisticsPresenter
        // methods directly.
        presenter = DataStatisticsPresenter()
        return presenter
    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_data_statistics
    }

    /**
     * Read only by the statistics row listeners, which are attached after it is assigned.
     */
    lateinit var bean: DataStatisticsBean

    /**
     * All six stay null until initRv, which is why every call on them uses ?.
     */
    private var amountAdapter: DataStatisticsAmountAdapter? = null
    private var workerAdapter: DataStatisticsWorkerAdapter? = null
    private var machineAdapter: DataStatisticsMachineAdapter? = null
    private var materialAdapter: DataStatisticsMaterialAdapter? = null
    private var oilAdapter: DataStatisticsOilAdapter? = null
    private var carAdapter: DataStatisticsCarAdapter? = null

    /**
     * Creates a fresh adapter for each section in the current mode and attaches it to its
     * RecyclerView, so the old adapters and their rows are dropped. The material and oil adapters
     * receive no pricing code state here or in onItemClicked.
     */
    private fun initRv() {
        view.findViewById<RecyclerView>(R.id.rvAmount).layoutManager = LinearLayoutManager(context)
        amountAdapter = DataStatisticsAmountAdapter(context, recordOrStatistics)
        amountAdapter?.setPricingCodeState(pricingCodeState)
        view.findViewById<RecyclerView>(R.id.rvAmount).adapter = amountAdapter

        view.findViewById<RecyclerView>(R.id.rvWorker).layoutManager = LinearLayoutManager(context)
        workerAdapter = DataStatisticsWorkerAdapter(context, recordOrStatistics)
        workerAdapter?.setPricingCodeState(pricingCodeState)
        view.findViewById<RecyclerView>(R.id.rvWorker).adapter = workerAdapter

        view.findViewById<RecyclerView>(R.id.rvMachine).layoutManager = LinearLayoutManager(context)
        machineAdapter = DataStatisticsMachineAdapter(context, recordOrStatistics)
        machineAdapter?.setPricingCodeState(pricingCodeState)
        view.findViewById<RecyclerView>(R.id.rvMachine).adapter = machineAdapter

        view.findViewById<RecyclerView>(R.id.rvMaterial).layoutManager = LinearLayoutManager(context)
        materialAdapter = DataStatisticsMaterialAdapter(context, recordOrStatistics)
        view.findViewById<RecyclerView>(R.id.rvMaterial).adapter = materialAdapter

        view.findViewById<RecyclerView>(R.id.rvOil).layoutManager = LinearLayoutManager(context)
        oilAdapter = DataStatisticsOilAdapter(context, recordOrStatistics)
        view.findViewById<RecyclerView>(R.id.rvOil).adapter = oilAdapter

        view.findViewById<RecyclerView>(R.id.rvCar).layoutManager = LinearLayoutManager(context)
        carAdapter = DataStatisticsCarAdapter(context, recordOrStatistics)
        carAdapter?.setPricingCodeState(pricingCodeState)
        view.findViewById<RecyclerView>(R.id.rvCar).adapter = carAdapter

    }


    /**
     * Opens a full-list page with the current filters. The keys differ from those in the detail
     * bundles (proId, buildId, startTime, endTime), and qingDanName is empty when no item is
     * chosen.
     */
    fun jumpMoreList(baseFragment: BaseFragment<Any, BasePresenter<Any>>) {
        val args: Bundle = Bundle()
        args.putString("proId", mProjectId)
        args.putString("proName", view.findViewById<TextView>(R.id.tv_project_name_show).text.toString())
        args.putString("qingDanName", view.findViewById<TextView>(R.id.tv_list_name_show).text.toString())
        args.putString("pricingCodeState", pricingCodeState)
        args.putString("industryTypeCodeState", industryTypeCodeState)
        args.putString("buildId", mQingDanId)
        args.putString("startTime", startTime)
        args.putString("endTime", otherTime)
        args.putInt("timeType", timeType)
        baseFragment.arguments = args
        FragmentFactory.addFragment(baseFragment, this@DataStatisticsFragment)
    }

    /**
     * Wires every control. Each one that changes a filter or the mode ends by fetching in the mode
     * recordOrStatistics names.
     */
    override fun setListeners() {

        // The same branching as the hardware back handler in setCodeBack.
        view.findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            if ("WorkBenchFragment" == from) {
                EventBus.getDefault().post("showIndexFragment")
                FragmentFactory.delFragment(this@DataStatisticsFragment)
            } else
                FragmentFactory.backFragment(this@DataStatisticsFragment)
        }

        // The first tap only constructs the popup; later taps call showPopWindow1 on the kept
        // instance.
        view.findViewById<RelativeLayout>(R.id.rl_projectName).setOnClickListener {
            if (hyPopupWindow == null)
                hyPopupWindow = HYPopupWindow<SelectProjectNameData.BodyBean.ProjectInfoModelsBean>(activity as Activity,
                        R.layout.dialog_select_project_name, R.layout.item_project_msg, this@DataStatisticsFragment,
                        PopupSelectProjectNameHolder::class.java)
            else hyPopupWindow!!.showPopWindow1()
        }

        // Clears the bill item filter and restores the select icon, then refetches. The adapters
        // are not cleared first, and limitStart is left as it is.
        view.findViewById<ImageView>(R.id.iv_select_list_name).setOnClickListener {
            mQingDanId = ""
            view.findViewById<TextView>(R.id.tv_list_name_show).text = ""
            view.findViewById<ImageView>(R.id.iv_select_list_name).setImageResource(R.mipmap.select)
            if (recordOrStatistics == 0) {
                presenter.getRecord()
            } else
                presenter.getStatistics()
        }

        // Each More link opens the record list or the statistics list for its category, depending
        // on the mode.
        view.findViewById<TextView>(R.id.tvAmountMore).setOnClickListener {
            if (recordOrStatistics == 0)
                jumpMoreList(DataStatisticsAmountRecordListFragment())
            else
                jumpMoreList(DataStatisticsAmountStatisticsListFragment())
        }
        view.findViewById<TextView>(R.id.tvWorkerMore).setOnClickListener {
            if (recordOrStatistics == 0)
                jumpMoreList(DataStatisticsWorkerRecordListFragment())
            else
                jumpMoreList(DataStatisticsWorkerStatisticsListFragment())
        }
        view.findViewById<TextView>(R.id.tvMachineMore).setOnClickListener {
            if (recordOrStatistics == 0)
                jumpMoreList(DataStatisticsMachineRecordListFragment())
            else
                jumpMoreList(DataStatisticsMachineStatisticsListFragment())
        }
        view.findViewById<TextView>(R.id.tvMaterialMore).setOnClickListener {
            if (recordOrStatistics == 0)
                jumpMoreList(DataStatisticsMaterialRecordListFragment())
            else
                jumpMoreList(DataStatisticsMaterialStatisticsListFragment())
        }
        view.findViewById<TextView>(R.id.tvOilMore).setOnClickListener {
            if (recordOrStatistics == 0)
                jumpMoreList(DataStatisticsOilRecordListFragment())
            else
                jumpMoreList(DataStatisticsOilStatisticsListFragment())
        }
        view.findViewById<TextView>(R.id.tvCarMore).setOnClickListener {
            if (recordOrStatistics == 0)
                jumpMoreList(DataStatisticsCarRecordListFragment())
            else
                jumpMoreList(DataStatisticsCarStatisticsListFragment())
        }

        // The bill items can be listed only with a project: an empty name or the placeholder turns
        // the project row into a red warning. Otherwise the presenter is asked for the items, and
        // the answer comes through dataBack.
        view.findViewById<RelativeLayout>(R.id.rl_list).setOnClickListener {
            if ((view.findViewById<TextView>(R.id.tv_project_name_show).text.toString() == "")
                    .or(view.findViewById<TextView>(R.id.tv_project_name_show).text.toString() == "请必须选择项目名称")) {
                ToastUtil.showToast(activity as Context, "请必须选择项目名称")
                view.findViewById<RelativeLayout>(R.id.rl_projectName).setBackgroundResource(R.drawable.shape_project_background)
                view.findViewById<TextView>(R.id.tv_project_name_show).text = "请必须选择项目名称"
                view.findViewById<TextView>(R.id.tv_project_name_show).setTextColor(ContextCompat.getColor(context, R.color.color_ff0))
            } else
                presenter.selectQingdanName()
        }

        // Switching between ledger and statistics resets the offset and rebuilds the adapters,
        // because each adapter fixes its mode when it is constructed, then fetches in the new
        // mode.
        view.findViewById<RadioGroup>(R.id.RgInventory).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rbOneInventory -> {
                    recordOrStatistics = 0
                    limitStart = 0
                    initRv()
                    presenter.getRecord()
                }
                R.id.rbTwoInventory -> {
                    recordOrStatistics = 1
                    limitStart = 0
                    initRv()
                    presenter.getStatistics()
                }
            }
        }

        // Each range button sets timeType and both bounds, updates the label, empties the sections
        // and refetches. rtn5 has no branch here; its click listener below opens the custom
        // dialog.
        view.findViewById<RadioGroup>(R.id.fragment_home_page_one_rg).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.fragment_home_page_one_rtn1 -> {
                    timeType = 0
                    // Today: both bounds are the current date, shown alone through the
                    // single-argument updateView.
                    mEndTime = DateCalculator.getCurrentTime()!!
                    mStartTime = mEndTime
                    updateView(mStartTime)
                    clearDatas()
                    if (recordOrStatistics == 0) {
                        presenter.getRecord()
                    } else
                        presenter.getStatistics()
                }
                R.id.fragment_home_page_one_rtn2 -> {
                    timeType = 1
                    // Week, month and year run from DateCalculator's period start up to today,
                    // shown as start~end.
                    mStartTime = DateCalculator.getCurrentWeek()!!
                    mEndTime = DateCalculator.getCurrentTime()!!
                    updateView(mStartTime, mEndTime)
                    clearDatas()
                    if (recordOrStatistics == 0) {
                        presenter.getRecord()
                    } else
                        presenter.getStatistics()
                }
                R.id.fragment_home_page_one_rtn3 -> {
                    timeType = 2
                    mStartTime = DateCalculator.getCurrentMonth()!!
                    mEndTime = DateCalculator.getCurrentTime()!!
                    updateView(mStartTime, mEndTime)
                    clearDatas()
                    if (recordOrStatistics == 0) {
                        presenter.getRecord()
                    } else
                        presenter.getStatistics()
                }
                R.id.fragment_home_page_one_rtn4 -> {
                    timeType = 3
                    mStartTime = DateCalculator.getCurrentYear()!!
                    mEndTime = DateCalculator.getCurrentTime()!!
                    updateView(mStartTime, mEndTime)
                    clearDatas()
                    if (recordOrStatistics == 0) {
                        presenter.getRecord()
                    } else
                        presenter.getStatistics()
                }
            }
        }

        // A click listener fires on every tap, even when rtn5 is already checked, so the custom
        // dialog can be reopened; a checked-change listener would fire only on a change.
        view.findViewById<RadioButton>(R.id.fragment_home_page_one_rtn5).setOnClickListener {
            custom()
        }
    }

    /**
     * Does nothing while no project is set ("0"), and each call uses ?. because the adapters may
     * not exist yet.
     */
    private fun clearDatas() {
        if (mProjectId != "0") {
            amountAdapter?.clearData()
            workerAdapter?.clearData()
            materialAdapter?.clearData()
            machineAdapter?.clearData()
            oilAdapter?.clearData()
            carAdapter?.clearData()
        }
    }

    /**
     * timeType becomes 4 before the user confirms. If the dialog closes without a click callback,
     * the bounds keep their old values while timeType stays 4.
     */
    fun custom() {
        timeType = 4
        val newTime = NewTimeDialog(context, activity as Activity, object : NewTimeDialog.sureClick {
            // The two picked values become the range as given and are shown as time1~time2.
            override fun click(time1: String, time2: String) {
                mStartTime = time1
                mEndTime = time2
                updateView(mStartTime, mEndTime)
                clearDatas()
                if (recordOrStatistics == 0) {
                    presenter.getRecord()
                } else
                    presenter.getStatistics()
            }
        }, 0)
        // The dialog is anchored to the tv_project_name view.
        newTime.showPop(view.findViewById(R.id.tv_project_name))
    }

    /**
     * Range label: start "A" and end "B" show as "A~B".
     */
    private fun updateView(start: String, end: String) {
        view.findViewById<TextView>(R.id.tv_start_time).text = "${start}~${end}"
    }

    /**
     * Single-date label, used for the "today" range and for type "0" events.
     */
    private fun updateView(todayOrYestoday: String) {
        view.findViewById<TextView>(R.id.tv_start_time).text = todayOrYestoday
    }


    override fun initViews() {
    }

    /**
     * The hardware back key follows the same branching as ivBack.
     */
    override fun setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(object : OnCodeBack {
            override fun onBackPressed() {
                if ("WorkBenchFragment" == from) {
                    EventBus.getDefault().post("showIndexFragment")
                    FragmentFactory.delFragment(this@DataStatisticsFragment)
                } else
                    FragmentFactory.backFragment(this@DataStatisticsFragment)
            }
        })
    }

    /**
     * Types "0" to "4" map to the five range buttons. Setting isChecked fires the
     * RgInventory-style range listener above only when the checked button changes. That listener
     * recomputes mStartTime/mEndTime and fetches, with the event's project set just before; this
     * branch then fetches again.
     */
    @Subscribe
    fun onEventMainThread(event: DataUpdateBean) {
        // A project changed on the list page drops this page's bill item, as picking one here does.
        // Other screens' DataUpdateBean events (types other than "0" to "4") carry no project.
        if (event.type in arrayOf("0", "1", "2", "3", "4") && event.projectId != mProjectId) {
            // Clearing the item filter mirrors the reset in onItemClicked, since an item id
            // belongs to the old project.
            mQingDanId = ""
            view.findViewById<TextView>(R.id.tv_list_name_show).text = ""
            view.findViewById<ImageView>(R.id.iv_select_list_name).setImageResource(R.mipmap.select)
        }
        // Types "0" to "3" set the project, check the matching button, show the event's title
        // (and, for 1 to 3, its name as the end) and refetch. They do not assign mStartTime or
        // mEndTime from the event; only the range listener, if it fires, resets them.
        if (event.type.equals("0")) {
            timeType = 0
            mProjectId = event.projectId
            view.findViewById<RadioButton>(R.id.fragment_home_page_one_rtn1).isChecked = true
            updateView(event.title)
            view.findViewById<TextView>(R.id.tv_project_name_show).text = event.projectName
            clearDatas()
            if (recordOrStatistics == 0) {
                presenter.getRecord()
            } else
                presenter.getStatistics()
        } else if (event.type.equals("1")) {
            timeType = 1
            mProjectId = event.projectId
            view.findViewById<RadioButton>(R.id.fragment_home_page_one_rtn2).isChecked = true
            updateView(event.title, event.name)
            view.findViewById<TextView>(R.id.tv_project_name_show).text = event.projectName
            clearDatas()
            if (recordOrStatistics == 0) {
                presenter.getRecord()
            } else
                presenter.getStatistics()
        } else if (event.type.equals("2")) {
            timeType = 2
            mProjectId = event.projectId
            view.findViewById<RadioButton>(R.id.fragment_home_page_one_rtn3).isChecked = true
            updateView(event.title, event.name)
            view.findViewById<TextView>(R.id.tv_project_name_show).text = event.projectName
            clearDatas()
            if (recordOrStatistics == 0) {
                presenter.getRecord()
            } else
                presenter.getStatistics()
        } else if (event.type.equals("3")) {
            timeType = 3
            mProjectId = event.projectId
            view.findViewById<RadioButton>(R.id.fragment_home_page_one_rtn4).isChecked = true
            updateView(event.title, event.name)
            view.findViewById<TextView>(R.id.tv_project_name_show).text = event.projectName
            clearDatas()
            if (recordOrStatistics == 0) {
                presenter.getRecord()
            } else
                presenter.getStatistics()
        } else if (event.type.equals("4")) {
            // For type "4", checking rtn5 starts no fetch, because the range listener has no
            // branch for it; the bounds come from the event's title and name, and the fetch below
            // is the only one.
            timeType = 4
            view.findViewById<RadioButton>(R.id.fragment_home_page_one_rtn5).isChecked = true
            updateView(event.title, event.name)
            mStartTime = event.title
            mEndTime = event.name
            view.findViewById<TextView>(R.id.tv_project_name_show).text = event.projectName
            mProjectId = event.projectId
            clearDatas()
            if (recordOrStatistics == 0) {
                presenter.getRecord()
            } else
                presenter.getStatistics()
        }
    }

    /**
     * 用户选择了项目
     */
    override fun onItemClicked(type: Int, id1: String?, content: String?, pricingCode: String?, industryTypeCode: String?) {
        // Runs when the user picks a project in the popup. It takes the project's pricing and
        // industry codes (null pricing becomes "1"), relabels the item row, sets the project and
        // clears the item filter and the offset.
        pricingCodeState = pricingCode
        if (pricingCodeState == null) pricingCodeState = "1"
        industryTypeCodeState = industryTypeCode
        if (pricingCodeState == "1") {
            view.findViewById<TextView>(R.id.tv_list_name).text = "选择清单项:"
        } else {
            view.findViewById<TextView>(R.id.tv_list_name).text = "选择定额项:"
        }
        // id1 is nullable; Any?.toString() turns a null id into the string "null".
        mProjectId = id1.toString()
        view.findViewById<TextView>(R.id.tv_project_name_show).text = content
        mQingDanId = ""
        view.findViewById<TextView>(R.id.tv_list_name_show).text = ""
        view.findViewById<ImageView>(R.id.iv_select_list_name).setImageResource(R.mipmap.select)

        limitStart = 0

        // When init skipped initRv because no default project was set, the adapters are created
        // here so the fetch below has somewhere to render.
        if (amountAdapter == null) initRv()
        // Only four adapters receive the new pricing state; the material and oil adapters are left
        // as they are.
        amountAdapter?.setPricingCodeState(pricingCodeState)
        workerAdapter?.setPricingCodeState(pricingCodeState)
        machineAdapter?.setPricingCodeState(pricingCodeState)
        carAdapter?.setPricingCodeState(pricingCodeState)
        clearDatas()
        if (recordOrStatistics == 0)
            presenter.getRecord()
        else
            presenter.getStatistics()

        // The popup closes after the fetch starts.
        if (hyPopupWindow != null)
            hyPopupWindow!!.dimiss()
    }

    /**
     * 新增项目消息
     */
    override fun onUnitComing(unit: String?) {
        // Only the "refresh" unit from the project popup does anything: it closes the popup and
        // opens the new-project page, telling it which fragment opened it.
        if (unit == "refresh") {
            if (hyPopupWindow != null) {
                hyPopupWindow!!.dimiss()
            }
            val mFragment = NewAddProjectMessageFragment()
            val args = Bundle()
            args.putString("type", "DataStatisticsFragment")
            mFragment.arguments = args
            FragmentFactory.addFragment(mFragment, this@DataStatisticsFragment)
        }
    }

    @Subscribe
    fun onEventMainThread(event: WorkUpdateBean) {
        // When GeneralConfigurationFragment posts an update, the project popup reloads its data,
        // but only if it has already been built.
        if ("GeneralConfigurationFragment" == event.type) {
            hyPopupWindow?.refreshData()
        }
    }

    override fun onDestroy() {
        // Unregistering here pairs with the register call in init; without it, EventBus would keep
        // delivering events to a destroyed fragment.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

}
