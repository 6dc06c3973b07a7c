package com.fenvalix.projectmanager.videomeeting;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseActivity;
import com.fenvalix.projectmanager.base.BasePresenter;

/**
 * 视频会议房间. SendVideoMeetingFragment opens it with the room ("ROOM_ID"), its token
 * ("ROOM_TOKEN") and the user ("USER_ID"). No meeting service is reachable from the app here, so
 * the room shows who joined which room, and hanging up leaves it.
 */
public class RoomActivity extends BaseActivity {

    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvRoomId;
    private TextView tvUserId;
    private Button btnHangUp;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room;
    }

    @Override
    protected void findViews() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRoomId = (TextView) findViewById(R.id.tv_room_id);
        tvUserId = (TextView) findViewById(R.id.tv_user_id);
        btnHangUp = (Button) findViewById(R.id.btn_hang_up);
    }

    @Override
    protected void initDialog() {

    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        tvTitle.setText("视频会议");
        tvRoomId.setText("房间：" + intent.getStringExtra("ROOM_ID"));
        tvUserId.setText("参会人：" + intent.getStringExtra("USER_ID"));
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        btnHangUp.setOnClickListener(this);
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.btn_hang_up:
                finish();
                break;
        }
    }
}
