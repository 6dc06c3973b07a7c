/*
 * Shows the final invite page and leaves it after six seconds or on demand. init starts a
 * TimeCount of 6000 ms that ticks every 1000 ms and rewrites the countdown label. When the timer
 * finishes, or when the back icon, the activity's back callback or the countdown label is pressed,
 * moveBack posts the string INVITE_TO_LOGIN on the EventBus default instance for another
 * subscriber to act on.
 */
package com.fenvalix.projectmanager.invite.fragment;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.invite.activity.InviteActivity;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;

import org.greenrobot.eventbus.EventBus;

/***
 * 邀请加入筑智 6秒后自己返回
 */
public class InviteFourFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_invite_four_count)
    TextView tvInviteFourCount;
    private TimeCount time;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        tvInviteFourCount.setOnClickListener(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_invite_four;
    }

    @Override
    protected void init() {
        tvTitle.setText("邀请加入筑智");
        time = new TimeCount(6000, 1000);
        time.start();
    }

    @Override
    protected void setCodeBack() {
        InviteActivity.getInviteActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.tv_invite_four_count:
                moveBack();
                break;
        }
    }

    /**
     * Does not stop the timer, so after a tap onFinish can still post the same string a second
     * time unless onDestroy has cancelled it first.
     */
    private void moveBack() {
        EventBus.getDefault().post("INVITE_TO_LOGIN");
    }

    @Override
    public void onDestroy() {
        // Cancelling here keeps onTick from writing to the label and onFinish from posting once
        // the fragment is destroyed.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            moveBack();
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division truncates; for example, 4999 ms remaining shows as 4s.
            tvInviteFourCount.setText("立即返回 " + millisUntilFinished / 1000 + "s");
        }
    }
}
