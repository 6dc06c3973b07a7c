/*
 * Shows a five-tab pager of QR code collection lists and a single collect button whose label
 * follows the selected tab. Tapping that button checks the camera permission and then opens a
 * scanning screen chosen by the label text. Most of these screens get this fragment's own
 * arguments Bundle, with keys such as "type" and "signTag" written into it first. The same Bundle
 * is also handed to every list page, so all of these screens share one argument object. EventBus
 * is registered in init and unregistered in onDestroy; while registered, the fragment receives
 * project updates and posts search text to listeners.
 */
package com.fenvalix.projectmanager.qrcodemanager

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.fenvalix.projectmanager.R
import com.fenvalix.projectmanager.activity.MainActivity
import com.fenvalix.projectmanager.base.BaseFragment
import com.fenvalix.projectmanager.base.BasePresenter
import com.fenvalix.projectmanager.fragment.CaptureFragment
import com.fenvalix.projectmanager.fragment.CarSignFragment
import com.fenvalix.projectmanager.fragment.MessageFragment
import com.fenvalix.projectmanager.fragment.ScanOilQRCodeFragment
import com.fenvalix.projectmanager.fragment.ScanQRCodeFragment
import com.fenvalix.projectmanager.model.bean.QRCodeManagerSearchNameEvent
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack
import com.fenvalix.projectmanager.projectmessage.worker.NewChoseWorkerFragment
import com.fenvalix.projectmanager.utils.ClearEditText
import com.fenvalix.projectmanager.utils.FragmentFactory
import com.fenvalix.projectmanager.utils.ToastUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 二维码 采集扫描
 */
class QRcodeManagerFragment : BaseFragment<Any, BasePresenter<Any>>() {
    /**
     * Read only by selectFunction, which copies it into the "xianchang" flag.
     */
    var showOne: Boolean = false
    /**
     * Read only by selectFunction, which copies it into the "kucun" flag.
     */
    var showTwo: Boolean = false
    /**
     * Returning null means this screen has no presenter.
     */
    override fun createPresenter(): BasePresenter<Any>? {
        return null
    }

    /**
     * 使用EventBus接收WorkerMsgFragment发出的项目信息
     * @param workUpdateBean
     */
    @Subscribe
    fun onEventMainThread(workUpdateBean: WorkUpdateBean) {
        // Events whose type is not "WorkerMsgFragment" are ignored; a matching event replaces
        // projects, which is what the worker chooser receives next.
        if (workUpdateBean.type == "WorkerMsgFragment") {
            projects = workUpdateBean.title
        }
    }

    override fun setListeners() {
        view.findViewById<LinearLayout>(R.id.ll_back).setOnClickListener { moveBack() }
        //选择人员
        view.findViewById<LinearLayout>(R.id.ll_chose).setOnClickListener {
            // The chooser gets the current projects string and a titleTag naming this screen.
            val fragment = NewChoseWorkerFragment()
            val bundle = Bundle()
            bundle.putString("projects", projects)
            bundle.putString("titleTag", "QRcodeManagerFragment")
            fragment.arguments = bundle
            FragmentFactory.addFragment(fragment, this)
        }
        //签到按钮
        view.findViewById<TextView>(R.id.tvSign).setOnClickListener {
            // The permission check runs first; if it has to ask for the camera, isPermission stays
            // false and this tap does nothing, so the user must tap again after granting.
            checkPermissionPat()
            if (isPermission) {
                val tvSign = view.findViewById<TextView>(R.id.tvSign)
                val text = tvSign.text
                // The label comes from onPageSelected as title plus "采集", so the branch follows
                // the tab; for example page 2 gives "车辆采集" and opens a capture screen with type
                // "TYPE5" and signTag 5.
                when {
                    text == "工日采集" -> toQRWorkFragment(0)
                    text == "机械采集" -> toQRMachineFragment(0)
                    text == "车辆采集" -> {
                        // No new Bundle is made here: type, signFlag and signTag are written into
                        // this fragment's own arguments, and that same object becomes the capture
                        // screen's arguments.
                        val captureFragment = CaptureFragment()
                        arguments.putString("type", "TYPE5")
                        arguments.putString("signFlag", "0")
                        if (!TextUtils.isEmpty(arguments.getString("zhang")))
                            arguments.putString("zhang", arguments.getString("zhang"))
                        if (!TextUtils.isEmpty(arguments.getString("industry")))
                            arguments.putString("industry", arguments.getString("industry"))
                        if (!TextUtils.isEmpty(arguments.getString("buildDepartName")))
                            arguments.putString("buildDepartName", arguments.getString("buildDepartName"))
                        arguments.putInt("signTag", 5)
                        captureFragment.arguments = arguments
                        FragmentFactory.addFragment(captureFragment, this)
                    }

                    text == "油料采集" -> {
                        // The oil and material scanners get the shared arguments without any type
                        // or signTag written here.
                        val qrOilFragment = ScanOilQRCodeFragment()
                        qrOilFragment.arguments = arguments
                        if (!TextUtils.isEmpty(arguments.getString("zhang")))
                            arguments.putString("zhang", arguments.getString("zhang"))
                        if (!TextUtils.isEmpty(arguments.getString("industry")))
                            arguments.putString("industry", arguments.getString("industry"))
                        if (!TextUtils.isEmpty(arguments.getString("buildDepartName")))
                            arguments.putString("buildDepartName", arguments.getString("buildDepartName"))
                        FragmentFactory.addFragment(qrOilFragment, this)

                    }
                    text == "材料采集" -> {
                        val qrFragment = ScanQRCodeFragment()
                        qrFragment.arguments = arguments
                        if (!TextUtils.isEmpty(arguments.getString("zhang")))
                            arguments.putString("zhang", arguments.getString("zhang"))
                        if (!TextUtils.isEmpty(arguments.getString("industry")))
                            arguments.putString("industry", arguments.getString("industry"))
                        if (!TextUtils.isEmpty(arguments.getString("buildDepartName")))
                            arguments.putString("buildDepartName", arguments.getString("buildDepartName"))

                        FragmentFactory.addFragment(qrFragment, this)
                    }

                }

            }
        }
        //EditText搜索监听
        view.findViewById<ClearEditText>(R.id.etSearch).addTextChangedListener(object : TextWatcher {
            // Fires after every edit with the whole current text, so listeners always see the full
            // query rather than a diff; a null Editable becomes the string "null".
            override fun afterTextChanged(s: Editable?) { EventBus.getDefault().post(QRCodeManagerSearchNameEvent(s.toString())) }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        //ViewPage 滑动改变
        view.findViewById<ViewPager>(R.id.vp).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // Keeps the collect button label, and so the click dispatch above, in step with
                // the swiped or tapped page.
                view.findViewById<TextView>(R.id.tvSign).text = "${mTitles[position]}采集"
            }
        })
    }

    /**
     * 拍照权限
     */
    var isPermission: Boolean = false

    /**
     * Sets isPermission synchronously: below Android 6.0 the camera permission is granted at
     * install, so it is true; otherwise it is true only if already granted, and a request with
     * code 3 is started when it is not.
     */
    private fun checkPermissionPat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(arrayOf(Manifest.permission.CAMERA), 3)
                isPermission = false
            } else {
                isPermission = true
            }
        } else {
            isPermission = true
        }
    }

    //版本6.0处理
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only code 3 is handled here; the code 0 requests in toQRWorkFragment and
        // toQRMachineFragment go through the activity and do not match.
        if (requestCode == 3) {
            // An empty result array, as when the dialog is dismissed, counts as a denial and shows
            // the toast.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                isPermission = true
                return
            } else {
                isPermission = false
                //没有授权
                ToastUtil.showToast(context, "获取拍照权限失败，请手动开启！")
                return
            }
        }
    }

    /**
     * mFragments and mTitles are parallel: index i of one goes with index i of the other, and the
     * adapter reads both, so they must stay the same length.
     */
    private lateinit var mFragments: ArrayList<Fragment>
    private lateinit var mTitles: ArrayList<String>

    private fun moveBack() {
        // A missing "fastrun" key reads as false, so by default the fragment is popped; when it is
        // true, MessageFragment is started instead.
        if (arguments.getBoolean("fastrun")) {
            FragmentFactory.startFragment(MessageFragment())
        } else {
            FragmentFactory.backFragment(this)
        }
    }

    override fun initViews() {
    }

    override fun getFragmentLayoutId(): Int = R.layout.fragment_qrcode_manager

    /**
     * Builds the tab lists and adapter and picks the starting page; mFragments and mTitles are
     * lateinit, so the pager listener and adapter must not run before this.
     */
    override fun init() {
        /**
         * EventBus 初始化，注册
         */
        EventBus.getDefault().register(this)
        // A missing "mProId" reads as 0, giving "0".
        projects = arguments.getInt("mProId").toString() + ""
        view.findViewById<TextView>(R.id.tv_title).text = "采集二维码"
        mFragments = ArrayList()
        mTitles = ArrayList()
        mTitles.add("工日")
        mTitles.add("机械")
        mTitles.add("车辆")
        mTitles.add("材料")
        mTitles.add("油料")
        mFragments.add(QRCodeManagerWorkerListFragment())
        mFragments.add(QRCodeManagerMachineListFragment())
        mFragments.add(QRCodeManagerCarListFragment())
        mFragments.add(QRCodeManagerMaterialListFragment())
        mFragments.add(QRCodeManagerOilListFragment())
        // All five list pages share this one Bundle object, the same one the collect buttons write
        // into.
        mFragments[0].arguments = arguments
        mFragments[1].arguments = arguments
        mFragments[2].arguments = arguments
        mFragments[3].arguments = arguments
        mFragments[4].arguments = arguments
        view.findViewById<ViewPager>(R.id.vp).adapter = MyPagerAdapter(childFragmentManager)
        // With five pages, a limit of 5 covers all four neighbours of any page, so no list page is
        // destroyed and rebuilt while swiping.
        view.findViewById<ViewPager>(R.id.vp).offscreenPageLimit = 5
        // Tab labels come from the adapter's getPageTitle, that is from mTitles.
        view.findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(view.findViewById<ViewPager>(R.id.vp))
        // Default label for page 0, set before any preselection from "type".
        view.findViewById<TextView>(R.id.tvSign).text = "${mTitles[0]}采集"
        var type = arguments.getString("type")
        if (type != null) {
            // "设备" selects page 1 and "材料" selects page 3; "工日" keeps page 0; any other value
            // leaves the defaults.
            when (type) {
                "设备" -> {
                    view.findViewById<TextView>(R.id.tvSign).text = "机械采集"
                    view.findViewById<ViewPager>(R.id.vp).currentItem = 1
                }
                "材料" -> {
                    view.findViewById<TextView>(R.id.tvSign).text = "材料采集"
                    view.findViewById<ViewPager>(R.id.vp).currentItem = 3
                }
                "工日" -> {
                    view.findViewById<TextView>(R.id.tvSign).text = "工日采集"
                }
            }
        }

    }

    /**
     * Appends a material and an oil page whose shared new Bundle carries only the two show flags,
     * not this fragment's arguments.
     */
    private fun selectFunction() {
        mTitles.add("材料")
        mTitles.add("油料")
        val materialFragment = QRCodeManagerMaterialListFragment()
        val oilFragment = QRCodeManagerOilListFragment()
        val bundle = Bundle()
        bundle.putBoolean("xianchang", showOne)
        bundle.putBoolean("kucun", showTwo)
        materialFragment.arguments = bundle
        oilFragment.arguments = bundle
        mFragments.add(materialFragment)
        mFragments.add(oilFragment)
    }

    /**
     * Being inner, the adapter reads the live lists and returns the prebuilt fragment instances
     * instead of creating new ones.
     */
    private inner class MyPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mTitles[position]
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }
    }

    /**
     * Sends the activity's back press to moveBack, so the "fastrun" rule also applies to the
     * hardware back key.
     */
    override fun setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(object : OnCodeBack {
            override fun onBackPressed() {
                moveBack()
            }
        })
    }

    override fun onClick(v: View) {

    }

    /**
     * Starts as the project id string from init and is replaced by WorkerMsgFragment events;
     * passed on as "projects" to the worker chooser.
     */
    private var projects: String? = null

    /**
     * 扫码采集
     */
    private fun toQRWorkFragment(onOff: Int) { //0代表点击采集按钮
        // With 0, the camera is checked first; if it is not granted, only the request is made and
        // nothing opens, otherwise TYPE1 and signTag 1 go into the shared arguments. With 1, a
        // fresh Bundle with TYPE2 and signTag 2 is used. Any other value does nothing.
        if (onOff == 0) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), 0)
            } else {
                val captureFragment = CaptureFragment()
                arguments.putString("type", "TYPE1")
                arguments.putString("signFlag", "0")
                arguments.putInt("signTag", 1)
                if (!TextUtils.isEmpty(arguments.getString("zhang")))
                    arguments.putString("zhang", arguments.getString("zhang"))
                if (!TextUtils.isEmpty(arguments.getString("industry")))
                    arguments.putString("industry", arguments.getString("industry"))
                if (!TextUtils.isEmpty(arguments.getString("buildDepartName")))
                    arguments.putString("buildDepartName", arguments.getString("buildDepartName"))
                captureFragment.arguments = arguments
                FragmentFactory.addFragment(captureFragment, this)
            }
        } else if (onOff == 1) {
            val bundle = Bundle()
            val captureFragment = CaptureFragment()
            bundle.putString("type", "TYPE2")
            bundle.putInt("signTag", 2)
            if (!TextUtils.isEmpty(arguments.getString("zhang")))
                arguments.putString("zhang", arguments.getString("zhang"))
            if (!TextUtils.isEmpty(arguments.getString("industry")))
                arguments.putString("industry", arguments.getString("industry"))
            if (!TextUtils.isEmpty(arguments.getString("buildDepartName")))
                arguments.putString("buildDepartName", arguments.getString("buildDepartName"))
            captureFragment.arguments = bundle
            FragmentFactory.addFragment(captureFragment, this)
        }

    }

    private fun toQRMachineFragment(onOff: Int) {//0代表点击采集按钮
        // Same pattern as toQRWorkFragment: 0 writes TYPE3 and signTag 3 into the shared arguments
        // once the camera is granted, 1 uses a fresh Bundle with TYPE4 and signTag 4.
        if (onOff == 0) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.CAMERA), 0)
            } else {
                val captureFragment = CaptureFragment()
                arguments.putString("type", "TYPE3")
                arguments.putString("signFlag", "0")
                if (!TextUtils.isEmpty(arguments.getString("zhang")))
                    arguments.putString("zhang", arguments.getString("zhang"))
                if (!TextUtils.isEmpty(arguments.getString("industry")))
                    arguments.putString("industry", arguments.getString("industry"))
                if (!TextUtils.isEmpty(arguments.getString("buildDepartName")))
                    arguments.putString("buildDepartName", arguments.getString("buildDepartName"))
                arguments.putInt("signTag", 3)
                captureFragment.arguments = arguments
                FragmentFactory.addFragment(captureFragment, this)
            }
        } else if (onOff == 1) {
            val bundle = Bundle()
            val captureFragment = CaptureFragment()
            bundle.putString("type", "TYPE4")
            bundle.putInt("signTag", 4)
            if (!TextUtils.isEmpty(arguments.getString("zhang")))
                arguments.putString("zhang", arguments.getString("zhang"))
            if (!TextUtils.isEmpty(arguments.getString("industry")))
                arguments.putString("industry", arguments.getString("industry"))
            if (!TextUtils.isEmpty(arguments.getString("buildDepartName")))
                arguments.putString("buildDepartName", arguments.getString("buildDepartName"))
            captureFragment.arguments = bundle
            FragmentFactory.addFragment(captureFragment, this)
        }
    }

    /**
     * Opens CarSignFragment marked with name "QRCode", added on top of the fragment found by this
     * class's simple name tag rather than on this instance.
     */
    private fun toQRCarFragment() {
        val carSignFragment = CarSignFragment()
        val bundle = Bundle()
        bundle.putString("name", "QRCode")
        carSignFragment.arguments = bundle
        FragmentFactory.addFragment(carSignFragment
                , FragmentFactory.findFragmentByTag(QRcodeManagerFragment::class.java.simpleName))
    }

    /**
     * 关闭Activity或者Fragment时注销EventBus注册
     */
    override fun onDestroy() {
        super.onDestroy()
        // Balances the register call in init, so events stop arriving once the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }

}
