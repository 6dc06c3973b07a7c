/*
 * Shows a form for adding or editing a tax entry of a project, with name, amount, remark, date and
 * a grid of up to nine pictures. Edit mode starts when the arguments carry a "bean": the fields
 * are filled from it and its attachments are downloaded into local files. Submitting calls the
 * presenter's add or edit request. A successful response then starts uploadPic, and dataSuccess
 * returns either to MessageFragment or to the previous fragment. The presenter reads the form back
 * through the View getters, and pathList is the picture list shared by the adapter, the picker
 * result and the downloads.
 */
package com.fenvalix.projectmanager.dataacquisition.tax

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.fenvalix.projectmanager.HongYouApplication
import com.fenvalix.projectmanager.R
import com.fenvalix.projectmanager.activity.MainActivity
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean
import com.fenvalix.projectmanager.base.BaseFragment
import com.fenvalix.projectmanager.base.BasePresenter
import com.fenvalix.projectmanager.dataacquisition.fee.AddContractPicAdapter
import com.fenvalix.projectmanager.dataacquisition.tax.presenter.AddTaxPresenter
import com.fenvalix.projectmanager.dataacquisition.tax.presenter.contract.AddTaxContract
import com.fenvalix.projectmanager.fragment.MessageFragment
import com.fenvalix.projectmanager.model.bean.FeeOrTaxBean
import com.fenvalix.projectmanager.model.bean.FeeOrTaxDetailsBean
import com.fenvalix.projectmanager.model.bean.FeedBackRes
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean
import com.fenvalix.projectmanager.utils.DateUtils
import com.fenvalix.projectmanager.utils.FragmentFactory
import com.fenvalix.projectmanager.utils.HYConstant
import com.fenvalix.projectmanager.utils.SPTool
import com.fenvalix.projectmanager.utils.TimeUtil
import com.fenvalix.projectmanager.utils.ToastUtil
import com.fenvalix.projectmanager.widget.wheel.SelectTimeDialog
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.AlbumActivity

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList

import kotlinx.android.synthetic.main.fragment_add_fee.*

import org.greenrobot.eventbus.EventBus

/**
 * Acts as the AddTaxContract view for AddTaxPresenter and as the date dialog's listener, so
 * results from both come back through the overrides below.
 */
class AddTaxFragment : BaseFragment<Any, BasePresenter<Any>>(), AddTaxContract.View, SelectTimeDialog.OnBirthListener {


    /**
     * Set to 1 only in init, when a "bean" argument is present; it selects edit versus add in the
     * submit handlers and decides where getFeeId reads from.
     */
    private var stage = 0//0添加 1修改
    /**
     * Holds local file paths: album picks are appended in onActivityResult and downloaded
     * attachments in savePicture; the adapter shows the same list instance.
     */
    lateinit var pathList: ArrayList<String>
    lateinit var presenter: AddTaxPresenter
    lateinit var mTimeDialog: SelectTimeDialog
    lateinit var adapter: AddContractPicAdapter
    /**
     * Assigned only by a successful addFeeResponse, so in add mode getFeeId must not run before
     * that response or the lateinit access throws.
     */
    lateinit var responseId: String
    private var serverTime: String? = null
    lateinit var bean: FeeOrTaxDetailsBean
    /**
     * Sends the same add or edit request as the submit button, chosen by stage.
     */
    override fun onServerTimeArrived(time: String?) {
        serverTime = time
        if (stage == 1) {
            presenter.editFeeRequest()
        } else {
            presenter.addFeeRequest()
        }
    }
    /**
     * Only a response whose msg equals the success text goes on to uploadPic; any other message is
     * shown as a toast and the flow stops there.
     */
    override fun editFeeResponse(proNames: RequestStatusBean) {
        if (proNames.msg == "成功") {
            presenter.uploadPic()
        } else {
            ToastUtil.showToast(context, proNames.msg)
        }
    }

    override fun getProjectId(): String {
        return arguments!!.getString("proId")!!
    }

    override fun getName(): String {
        return etFeeName.text.toString()
    }

    override fun getMoney(): String {
        return etFeeMoney.text.toString()
    }
    /**
     * Edit mode uses the id passed in the arguments; add mode uses the id returned by
     * addFeeResponse.
     */
    override fun getFeeId(): String {
        return if (stage == 1) {
            arguments!!.getString("id")!!
        } else {
            responseId
        }
    }
    override fun getRemark(): String {
        return etReport.text.toString()
    }

    override fun getTime(): String? {
        return tv_time.text.toString()
    }

    /**
     * Returns the live list, not a copy.
     */
    override fun getPath(): List<String> {
        return pathList
    }


    /**
     * A non-success message is ignored here and shows nothing.
     */
    override fun dataSuccess(feedBackRes: FeedBackRes) {
        if (feedBackRes.msg == "成功") {
            ToastUtil.showToast(context, feedBackRes.msg)
            // With "fastrun" set, MessageFragment is opened instead of going back, and no
            // WorkUpdateBean update event is posted.
            if (arguments!!.getBoolean("fastrun")) {
                FragmentFactory.startFragment(MessageFragment())
            } else {
                EventBus.getDefault().post(WorkUpdateBean("update"))
                FragmentFactory.backFragment(this)
            }
        }
    }

    /**
     * 时间
     */
    override fun onClick(year: String?, month: String?, day: String?, endYear: String?,
                         endMonth: String?, endDay: String?) {
        tv_time.text = year + "-" + month + "-" + day
        mTimeDialog.dismiss()
    }

    /**
     * On success the server's taxFeesId is kept before uploadPic, so getFeeId has an id during the
     * upload.
     */
    override fun addFeeResponse(proNames: FeeOrTaxBean) {
        if (proNames.msg == "成功") {
            responseId = proNames.taxFeesId
            presenter.uploadPic()
        } else {
            ToastUtil.showToast(context, proNames.msg)
        }
    }

    override fun onFailed(msg: String?) {
        ToastUtil.showToast(context, msg)
    }

    override fun showLoading() {
        dialog!!.show()
    }

    override fun hideLoading() {
        dialog!!.cancel()
    }

    override fun createPresenter(): BasePresenter<Any>? {
        presenter = AddTaxPresenter()
        return presenter
    }

    /**
     * Back button, submit button and the date row; the same fastrun rule for going back is
     * repeated in setCodeBack.
     */
    override fun setListeners() {
        ll_back.setOnClickListener {
            if (arguments!!.getBoolean("fastrun")) {
                FragmentFactory.startFragment(MessageFragment())
            } else {
                FragmentFactory.backFragment(this)
            }
        }
        // Fields are checked in order (name, amount, date), and only the first empty one is
        // reported.
        btn_submit.setOnClickListener {
            if (TextUtils.isEmpty(etFeeName!!.text)) {
                ToastUtil.showToast(context, "请输入费用名称")
            } else if (TextUtils.isEmpty(etFeeMoney!!.text)) {
                ToastUtil.showToast(context, "请输入费用金额")
            } else if (TextUtils.isEmpty(tv_time.text)) {
                ToastUtil.showToast(context, "付款时间")
            } else {
                if (stage == 1) {
                    presenter.editFeeRequest()
                } else {
                    presenter.addFeeRequest()
                }
            }
        }

        rl_time.setOnClickListener {
            mTimeDialog.show()
        }
    }

    override fun initViews() {

    }

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_add_fee
    }

    /**
     * Runs the date dialog setup first, then chooses the mode, then builds the picture grid; the
     * adapter is built after any savePicture calls start, and downloads use it only later, when
     * Glide calls back.
     */
    override fun init() {
        tv_title.text = "税金"
        pathList = ArrayList<String>()
        mTimeDialog = SelectTimeDialog(context)
        val systemTime = TimeUtil.getSystemTime()
        // getSystemTime must give at least five dash-separated numeric parts, because indexes 0 to
        // 4 are read and converted with toInt; fewer parts or a non-number throws.
        val sysDay = systemTime.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        mTimeDialog.setDate(sysDay[0].toInt(), sysDay[1].toInt(), sysDay[2].toInt(),
                sysDay[3].toInt(), sysDay[4].toInt())
        mTimeDialog.setBirthdayListener(this)
        // A present "bean" means edit mode; the stored entry fills every field, and the submit
        // text changes.
        if (arguments!!.getSerializable("bean") != null) {
            stage = 1
            btn_submit.text = "确认"
            bean = arguments!!.getSerializable("bean") as FeeOrTaxDetailsBean
            etFeeName.setText(bean.taxFees.name)
            etFeeMoney.setText(bean.taxFees.money)
            etReport.setText(bean.taxFees.remark)
            tv_time.text = bean.taxFees.time
            tvPerson.text = bean.taxFees.createName
            // A null or empty attachment list leaves pathList empty.
            if (bean.taxFees.attachmentList != null) {
                if (bean.taxFees.attachmentList.size != 0) {
                    for (attachmentListBean in bean.taxFees.attachmentList) {
                        // Each attachment url is relative and is prefixed with the MANAGE_URL
                        // preference, or with HYConstant.DEFAULT_WEB when none is stored.
                        val url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + attachmentListBean.url
                        savePicture(url)
                    }

                }
            }

        } else {
            // In add mode the person is the first user in the local database, so an empty user
            // table makes userList[0] throw.
            val daoSession = HongYouApplication.getDaoSession()
            val userList = daoSession.userDao.queryBuilder().list()
            tvPerson.text = userList[0].name
            tv_time.text = DateUtils.getCompleteCurrentDate1()
        }
        adapter = AddContractPicAdapter(pathList, context)
        // A click on any item opens the album with a limit of 9 and the current count, and request
        // code 100 ties the result to onActivityResult.
        adapter.setOnItemClickListener { view, position ->
            val intent = Intent(context, AlbumActivity::class.java)
            intent.putExtra("limitCount", 9)
            intent.putExtra("picCount", pathList.size)
            startActivityForResult(intent, 100)

        }
        rvContract.layoutManager = GridLayoutManager(context, 4)
        rvContract.adapter = adapter
    }

    override fun setCodeBack() {
        MainActivity.getMainActivity().setCodeBack {
            if (arguments!!.getBoolean("fastrun")) {
                FragmentFactory.startFragment(MessageFragment())
            } else {
                FragmentFactory.backFragment(this)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // The total after adding must not pass nine. For example, 6 held plus 4 picked is 10,
            // so a toast is shown and nothing is added; 6 plus 3 is 9 and is accepted.
            if (pathList.size + Album.parseResult(data).size > 9) {
                ToastUtil.showToast(context, "选择上传的图片不能大于9张，请删除后再选择")
            } else {
                pathList.addAll(Album.parseResult(data))
                adapter.notifyDataSetChanged()
            }
        }

    }

    /**
     * 下载图片并保存为本地文件
     */
    private fun savePicture(str: String) {
        // Loads the full-size bitmap without animation; the callback runs later, so pictures may
        // appear in a different order from the attachment list.
        Glide.with(this!!.context!!).load(str)
                .asBitmap().dontAnimate()
                .into(object : SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>) {
                        // saveBitmapToFile returns null when storage isn't mounted or the file
                        // can't be opened; that picture is then left out.
                        saveBitmapToFile(resource)?.let { pathList.add(it.getAbsolutePath()) }
                        adapter.notifyDataSetChanged()
                    }
                })
    }


    /**
     * Writes the bitmap as a JPEG under the external storage's "hongyou" folder and returns that
     * file. It returns null if storage isn't mounted or the stream can't be opened.
     */
    private fun saveBitmapToFile(mBitmap: Bitmap): File? {

        //sd卡目录
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            val sdCardDir = Environment.getExternalStorageDirectory().toString() + "/hongyou"
            val dirFile = File(sdCardDir)  //目录转化成文件夹
            if (!dirFile.exists()) {              //如果不存在，那就建立这个文件夹
                dirFile.mkdirs()
            }                             //文件夹有啦，就可以保存图片啦
            // The name comes from the current time in milliseconds; if that name already exists it
            // is deleted first, so the new bitmap replaces it.
            val saveFile = File(sdCardDir, System.currentTimeMillis().toString() + ".jpg")// 保存到sd卡hongyou目录下，图片为jpg格式。
            if (saveFile.exists()) {
                saveFile.delete()
            }
            var out: FileOutputStream? = null
            try {
                out = FileOutputStream(saveFile)
                // JPEG quality 90 of 100; the result of compress isn't checked, so the file is
                // returned even if encoding wrote nothing.
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
                try {
                    out.flush()
                    out.close()
                } catch (e1: IOException) {
                    e1.printStackTrace()
                }
                // A close failure is only printed, and the file is still returned.
                return saveFile
            } catch (e: FileNotFoundException) {
                // Only FileNotFoundException is caught here; the method then falls through to
                // return null after the toast.
                e.printStackTrace()
                try {
                    out?.flush()
                    out?.close()
                } catch (e1: IOException) {
                    e1.printStackTrace()
                }

                ToastUtil.showToast(activity, "保存已经至" + Environment.getExternalStorageDirectory() + "/CoolImage/" + "目录文件夹下")
            }

        }
        // Reached when storage isn't mounted or the file couldn't be opened.
        return null
    }
}
