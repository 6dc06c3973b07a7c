/*
 * Plays a live camera stream full screen with the EZUIKit player and sends pan/tilt commands to
 * the camera through EZOpenSDK. init calls preparePlay, which sets the loading view, the callback,
 * the access token and the URL, then starts playback. Each control button sends its command on a
 * new background thread and returns to the UI thread only to show a toast. onStop stops the player
 * and notes whether to resume, onResume restarts it from that note, and onDestroy releases it.
 */
package com.fenvalix.projectmanager.projectmessage.livevideo

import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.ezvizuikit.open.EZUIError
import com.ezvizuikit.open.EZUIKit
import com.ezvizuikit.open.EZUIPlayer
import com.fenvalix.projectmanager.R
import com.fenvalix.projectmanager.base.BaseActivity
import com.fenvalix.projectmanager.base.BasePresenter
import com.fenvalix.projectmanager.model.bean.LiveDetailsBean
import com.fenvalix.projectmanager.presenter.DataStatisticsPresenter
import com.fenvalix.projectmanager.utils.ToastUtil
import com.tencent.bugly.crashreport.biz.UserInfoBean
import com.videogo.exception.BaseException
import com.videogo.openapi.EZConstants
import com.videogo.openapi.EZOpenSDK
import kotlinx.android.synthetic.main.fragment_player_fullscreen.*
import java.util.Calendar

class PlayerFullScreenActivity : BaseActivity<Any, BasePresenter<Any>>(), EZUIPlayer.EZUIPlayerCallBack {
    private var detailsBean: LiveDetailsBean? = null
    private var appkey: String? = null
    private var accesstoken: String? = null
    private var playUrl: String? = null
    private var userInfoBean: UserInfoBean? = null
    /**
     * Set in onStop when the player status is not 2, and cleared in onResume just before playback
     * restarts. It starts false, so the first onResume does not start the player.
     */
    private var isResumePlay: Boolean = false
    var position = -1


    override fun createPresenter(): BasePresenter<Any> {
        return DataStatisticsPresenter()
    }

    override fun getLayoutId(): Int = R.layout.fragment_player_fullscreen

    override fun findViews() {

    }

    override fun init() {
        preparePlay()
    }

    private fun preparePlay() {
        // The loading view and callback are set before the URL and startPlay, so this activity
        // gets the player's callbacks from the first play attempt.
        ezUIPlayer.setLoadingView(initProgressBar())
        ezUIPlayer.setCallBack(this)
        EZUIKit.setAccessToken("YOUR_EZVIZ_ACCESS_TOKEN")
        ezUIPlayer.setUrl("ezopen://open.ys7.com/210770362/1.hd.live")
        ezUIPlayer.startPlay() // 开始播放
    }

    /**
     * Builds a full-size black RelativeLayout with an indeterminate ProgressBar, drawn from
     * R.drawable.progress, centred in it. The player shows this view while the stream loads.
     */
    private fun initProgressBar(): View {
        var relativeLayout =  RelativeLayout(this)
        relativeLayout.setBackgroundColor(Color.parseColor("#000000"))
        var lp =  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT)
        relativeLayout.layoutParams = lp
        var rlp =  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT)
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT)
        val mProgressBar = ProgressBar(this)
        mProgressBar.indeterminateDrawable = this.resources
                .getDrawable(R.drawable.progress)
        relativeLayout.addView(mProgressBar, rlp)
        return relativeLayout
    }

    override fun initDialog() {}

    override fun setListeners() {
        iv_back.setOnClickListener {
                finish()
        }

        ivControlLeft.setOnClickListener { //设备云台向左旋转
            // controlPTZ runs on its own thread for each tap. When it throws BaseException, the
            // toast saying the left limit was reached is posted through runOnUiThread, because
            // views and toasts belong to the UI thread.
            Thread(Runnable {
                try {
                    EZOpenSDK.getInstance().controlPTZ("210770362", 1,
                            EZConstants.EZPTZCommand.EZPTZCommandLeft,
                            EZConstants.EZPTZAction.EZPTZActionSTART, 1)

                } catch (baseException: BaseException) {
                    runOnUiThread { ToastUtil.showToast(this@PlayerFullScreenActivity, "设备云台旋转达到左限位") }
                }
            }).start()
        }

        // Same pattern as the left button, but a BaseException here ends the thread without
        // showing any message.
        ivControlRight.setOnClickListener { //设备云台向右旋转
            Thread(Runnable {
                try {
                    EZOpenSDK.getInstance().controlPTZ("210770362", 1,
                            EZConstants.EZPTZCommand.EZPTZCommandRight,
                            EZConstants.EZPTZAction.EZPTZActionSTART, 1)

                } catch (baseException: BaseException) {
                }
            }).start()
        }

        ivControlUp.setOnClickListener {//设备云台向上旋转
            Thread(Runnable {
                try {
                    EZOpenSDK.getInstance().controlPTZ("210770362", 1,
                            EZConstants.EZPTZCommand.EZPTZCommandUp,
                            EZConstants.EZPTZAction.EZPTZActionSTART, 1)
                } catch (baseException: BaseException) {
                    runOnUiThread { ToastUtil.showToast(this@PlayerFullScreenActivity, "设备云台旋转达到上限位") }
                }
            }).start()
        }

        ivControlDown.setOnClickListener { //设备云台向下旋转
            Thread(Runnable {
                try {
                    EZOpenSDK.getInstance().controlPTZ("210770362", 1,
                            EZConstants.EZPTZCommand.EZPTZCommandDown,
                            EZConstants.EZPTZAction.EZPTZActionSTART, 1)
                } catch (baseException: BaseException) {
                    runOnUiThread { ToastUtil.showToast(this@PlayerFullScreenActivity, "设备云台旋转达到下限位") }
                }
            }).start()
        }

        // The direction buttons send only START actions. This button sends the STOP action, using
        // the right command.
        ivControlPause.setOnClickListener { //设备云台停止旋转
            Thread(Runnable {
                try {
                    EZOpenSDK.getInstance().controlPTZ("210770362", 1,
                            EZConstants.EZPTZCommand.EZPTZCommandRight,
                            EZConstants.EZPTZAction.EZPTZActionSTOP, 1)
                } catch (baseException: BaseException) {
                }
            }).start()
        }

        // Tapping the video toggles the title bar and the control panel together. Only ll_title's
        // visibility is checked, so llController always ends up matching it.
        ezUIPlayer.setOnClickListener {
           if (ll_title.visibility==View.GONE){
               ll_title.visibility=View.VISIBLE
               llController.visibility=View.VISIBLE
           }else{
               ll_title.visibility=View.GONE
               llController.visibility=View.GONE
           }
        }

    }

    override fun onResume() {
        super.onResume()
        if (isResumePlay) {
            isResumePlay = false
            ezUIPlayer.startPlay()
        }
    }

    override fun onPlayTime(p0: Calendar?) {

    }

    /**
     * startPlay is called again here once the player reports it is prepared, in addition to the
     * call in preparePlay.
     */
    override fun onPrepared() {
        ezUIPlayer.startPlay()
    }

    override fun onVideoSizeChange(p0: Int, p1: Int) {
    }

    override fun onPlayFail(p0: EZUIError?) {
    }

    override fun onPlaySuccess() {
    }

    override fun onPlayFinish() {
    }


    override fun onDestroy() {
        super.onDestroy()
        ezUIPlayer.releasePlayer();
    }

    /**
     * The status is read before stopPlay, so the resume decision reflects the player's state when
     * the activity left the screen.
     */
    override fun onStop() {
        super.onStop()
        if (ezUIPlayer.status != 2) {
            isResumePlay = true
        }
        ezUIPlayer.stopPlay()
    }

    /**
     * Back finishes the activity. The method returns false for every key, so no key event is
     * marked as handled here.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
        }
        return false
    }
}
