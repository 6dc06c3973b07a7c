/*
 * Shows a group chat's details and lets the user edit the group, its members and its photo. init
 * registers with EventBus and asks the presenter for group info. onGroupInfoArrived stores the
 * owner, invite flag, name and notice, then requests the member list, so onGroupMemberArrived can
 * append add and remove tiles according to those values. A photo change runs through the popup,
 * the camera or gallery, a downscale and JPEG compression, and a file on external storage, then
 * asks the presenter to upload. updateRes then reloads the photo and refreshes RongIM's cached
 * group. The do-not-disturb toggle sets RongIM's notification status for the group conversation
 * keyed by id.
 */
package com.fenvalix.projectmanager.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.adapter.BaseRecyclerAdapter;
import com.fenvalix.projectmanager.adapter.GroupMemberHolder;
import com.fenvalix.projectmanager.base.BaseActivity;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.listener.ChangeHeadPortraitListener;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.GroupInfoBean;
import com.fenvalix.projectmanager.model.bean.GroupMemberBean;
import com.fenvalix.projectmanager.model.bean.GroupPhontoBean;
import com.fenvalix.projectmanager.model.bean.RongGroupBean;
import com.fenvalix.projectmanager.model.bean.WorkUpdateBean;
import com.fenvalix.projectmanager.model.hyinterface.OnRecyclerViewItemClickListener;
import com.fenvalix.projectmanager.presenter.GroupInfoPresenter;
import com.fenvalix.projectmanager.presenter.contract.GroupInfoContract;
import com.fenvalix.projectmanager.utils.ChangeHeadPortraitPopupWindow;
import com.fenvalix.projectmanager.utils.GlideCornerTransform;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import www.hy.com.User;

/*
  群组详情页
 */
public class GroupInfoActivity extends BaseActivity implements GroupInfoContract.View, OnRecyclerViewItemClickListener, ChangeHeadPortraitListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.rl_all_member)
    RelativeLayout rl_all_member;//查看全部群组成员

    @BindView(R.id.iv_group)
    ImageView iv_group;//群组图标

    @BindView(R.id.rl_group_name)
    RelativeLayout rl_group_name;//群组名称

    @BindView(R.id.rl_group_report)
    RelativeLayout rl_group_report;//群公告；

    @BindView(R.id.rl_group_photo)
    RelativeLayout rl_group_photo;//群头像

    @BindView(R.id.rl_group_manage)
    RelativeLayout rl_group_manage;//群管理

    @BindView(R.id.bt_exit_group)
    Button bt_exit_group;//退出群聊

    @BindView(R.id.rv_group_member)
    RecyclerView rv_group_member;
    @BindView(R.id.tv_group_name)
    TextView tv_group_name;
    @BindView(R.id.tb_disturb)
    ToggleButton tb_disturb;
    /**
     * Invite flag copied from the group info; together with groupOwner it decides which sentinel
     * tiles onGroupMemberArrived appends, and it is passed on to GroupManageActivity.
     */
    private int isInvite;

    /**
     * Grid adapter over mList, built in init and rebuilt in onEventMainThread; member taps come
     * back through onItemClick.
     */
    private BaseRecyclerAdapter mAdapter;
    /**
     * Members as returned by the presenter, followed by sentinel beans named "add_signal" and/or
     * "minus_signal" that render as the add and remove tiles.
     */
    private ArrayList<GroupMemberBean.BodyBean> mList;
    /**
     * mList without the sentinel tiles, rebuilt on each group-manage tap before being handed to
     * GroupManageActivity.
     */
    private ArrayList<GroupMemberBean.BodyBean> mCopyList;
    /**
     * User id of the locally stored user, copied once in init when a user row exists.
     */
    private int loginId;

    /**
     * Group id from the "id" intent extra; it keys the RongIM conversation and cache calls, is
     * returned by getGroupId and is sent as "groupId" to every screen opened from here.
     */
    private String id;
    /**
     * Owner's user id from the group info; it stays 0 until onGroupInfoArrived runs.
     */
    private int groupOwner;
    private GroupInfoPresenter infoPresenter;
    /**
     * The single User row from the local DAO, read once in init; null when no row is stored.
     */
    private User user;
    /**
     * A new popup is created on each photo tap; its camera and gallery choices call back into
     * onCreameClick and onPictureClick.
     */
    private ChangeHeadPortraitPopupWindow popupWindow;
    //临时文件用做缓存（原始文件，未经裁切）
    private File tempFile;
    //上传的logo文件
    private File logoFile;

    //请求相机
    private static final int PHOTO_REQUEST_CAREMA = 1;
    //请求相册
    private static final int PHOTO_REQUEST_GALLERY = 2;
    //请求裁切
    private static final int PHOTO_REQUEST_CUT = 3;

    //相机拍照临时文件名
    private static final String PHOTO_FILE_NAME = "temp_photo.jpg";

    //群公告
    private String report;

    //群名称
    private String groupName;

    /**
     * Routes taps on the back icon, the info rows and the exit button to the matching action or
     * screen.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.bt_exit_group://退出群聊
                // Only starts the request; the outcome arrives in onExitMemberArrived.
                infoPresenter.exitGroupMembers();
                break;
            case R.id.rl_all_member://查看所有群成员
                intent = new Intent(this, AllGroupMemberActivity.class);
                intent.putExtra("groupId", id);
                startActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_group_name://群名称
                intent = new Intent(this, EditGroupNameActivity.class);
                intent.putExtra("groupId", id);
                intent.putExtra("groupName", groupName);
                // The owner id goes along so the editing screen can compare it with the current
                // user.
                intent.putExtra("groupOwner", groupOwner);
                startActivity(intent);
                break;
            case R.id.rl_group_report://群公告
                intent = new Intent(this, GroupReportActivity.class);
                intent.putExtra("groupId", id);
                intent.putExtra("groupOwner", groupOwner);
                // A null notice becomes an empty string, so the extra is never null.
                intent.putExtra("report", report == null ? "" : report);
                startActivity(intent);
                break;
            case R.id.rl_group_photo://群头像
                popupWindow = new ChangeHeadPortraitPopupWindow();
                popupWindow.setListener(this);
                popupWindow.UpdateOrDelete(this);
                break;
            case R.id.rl_group_manage://群管理
                // A fresh list on each tap keeps the sentinel tiles out; for example, three
                // members plus add and minus tiles give a list of three.
                mCopyList = new ArrayList<>();
                intent = new Intent(this, GroupManageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("groupId", id);
                bundle.putInt("isInvite", isInvite);
                for (int i = 0; i < mList.size(); i++) {
                    String tagName = mList.get(i).getName();
                    if (!"add_signal".equals(tagName) && !"minus_signal".equals(tagName))
                        mCopyList.add(mList.get(i));
                }
                bundle.putParcelableArrayList("members", mCopyList);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void initDialog() {

    }

    /**
     * Undoes the registration made in init so EventBus drops its reference to this activity.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs for any String posted to EventBus, whatever its content. It rebuilds the adapter over
     * the same mList and requests group info again, which then reloads the members.
     */
    @Subscribe
    public void onEventMainThread(String msg) {
        mAdapter = new BaseRecyclerAdapter(this, mList, R.layout.item_group_member, GroupMemberHolder.class,this);
        rv_group_member.setLayoutManager(new GridLayoutManager(this, 5));
        rv_group_member.setAdapter(mAdapter);
        infoPresenter.groupInfo();

    }

    /**
     * Order matters here: id must be read before groupInfo is requested, and mList plus the
     * adapter must exist before member results arrive and call notifyDataSetChanged.
     */
    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (intent != null)
            id = intent.getStringExtra("id");

        // unique() yields the one stored user or null when the table is empty.
        user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        if (user != null) {
            loginId = user.getUserId();
        }

        mList = new ArrayList<>();
        mAdapter = new BaseRecyclerAdapter(this, mList, R.layout.item_group_member, GroupMemberHolder.class,this);
        // Five spans, so members and the sentinel tiles wrap five per row.
        rv_group_member.setLayoutManager(new GridLayoutManager(this, 5));
        rv_group_member.setAdapter(mAdapter);
        infoPresenter.groupInfo();
    }

    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
        rl_all_member.setOnClickListener(this);
        rl_group_photo.setOnClickListener(this);
        rl_group_name.setOnClickListener(this);
        rl_group_report.setOnClickListener(this);
        rl_group_manage.setOnClickListener(this);
        bt_exit_group.setOnClickListener(this);

        // Checked maps to DO_NOT_DISTURB and unchecked to NOTIFY for the group conversation.
        tb_disturb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                Conversation.ConversationNotificationStatus cns;

                if (b) {
                    cns = Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
                } else {
                    cns = Conversation.ConversationNotificationStatus.NOTIFY;
                }
                RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, id, cns, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {

                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                        // The toast follows the status the server returns, not the toggle state.
                        if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
                            ToastUtil.showToast(GroupInfoActivity.this, "设置免打扰成功");
                        } else if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.NOTIFY) {
                            ToastUtil.showToast(GroupInfoActivity.this, "取消免打扰成功");
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        ToastUtil.showToast(GroupInfoActivity.this, "设置失败");
                    }
                });
            }
        });
    }

    /**
     * Read when uploading; onActivityResult sets it just before each updateHeadPhoto call, and it
     * is null if saving failed.
     */
    @Override
    public File getLogoFile() {
        return logoFile;
    }

    /**
     * Only status "1" is acted on. It posts a WorkUpdateBean, shows the new photo and pushes the
     * new URL into RongIM's group cache.
     */
    @Override
    public void updateRes(GroupPhontoBean code) {
        if ("1".equals(code.getStatusCode())) {
            ToastUtil.showToast(this, "编辑成功");
            EventBus.getDefault().post(new WorkUpdateBean("exit_group"));
            iv_group.setBackground(null);
            updatePhoto(code.getUrl());
            updateGroup(code.getUrl());
        }
    }

    /**
     * 设置群的头像或者群名称后刷新缓存
     *
     */
    private void updateGroup(String url) {
        String photoUrl;
        photoUrl = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + url;
        Uri uri = Uri.parse(photoUrl);
        RongIM.getInstance().refreshGroupInfoCache(new Group(id, groupName, uri));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_info;
    }

    /**
     * Keeps its own typed reference to the presenter so the rest of the activity can call
     * group-specific methods on it.
     */
    @Override
    protected BasePresenter createPresenter() {
        infoPresenter = new GroupInfoPresenter();
        return infoPresenter;
    }

    @Override
    public void onFailed(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public String getGroupId() {
        return id;
    }

    /**
     * Returns the owner id, or 0 before the info has arrived.
     */
    @Override
    public int groupOwner() {
        return groupOwner;
    }

    /**
     * Clearing first keeps repeated loads from duplicating members. When isInvite is 1, only the
     * owner gets add and minus tiles. Otherwise the owner gets both and everyone else gets add
     * only. Example: with 4 members, isInvite 0 and a non-owner user, the list ends with 5
     * entries, the last being the add tile.
     */
    @Override
    public void onGroupMemberArrived(GroupMemberBean groupMemberBean) {
        mList.clear();
        mList.addAll(groupMemberBean.getBody());

        GroupMemberBean.BodyBean addBean = new GroupMemberBean.BodyBean();
        addBean.setName("add_signal");
        GroupMemberBean.BodyBean minusBean = new GroupMemberBean.BodyBean();
        minusBean.setName("minus_signal");
        if (isInvite == 1) {
            if (user.getUserId() == groupOwner) {
                mList.add(addBean);
                mList.add(minusBean);
            }
        } else {
            if (user.getUserId() == groupOwner) {
                mList.add(addBean);
                mList.add(minusBean);
            } else {
                mList.add(addBean);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the background so only the loaded image shows; if Glide fails, me_add_picture is
     * shown instead.
     */
    private void updatePhoto(String url) {
        iv_group.setBackground(null);
        String photoUrl;
        photoUrl = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + url;
        Glide.with(this).load(photoUrl).transform(new GlideCornerTransform(this)).error(R.mipmap.me_add_picture).into(iv_group);
    }

    /**
     * Copies owner, invite flag, name and notice, and shows the manage row only to the owner. It
     * posts a RongGroupBean with type 1 carrying the name. groupMember is requested even when the
     * status is not "1" or the body is null.
     */
    @Override
    public void onGroupInfoArrived(GroupInfoBean groupInfoBean) {
        if ("1".equals(groupInfoBean.getStatusCode())) {
            GroupInfoBean.BodyBean body = groupInfoBean.getBody();
            if (body != null) {
                groupOwner = body.getGroupOwner();
                isInvite = body.getIsInvite();
                groupName = body.getName();
                report = body.getNotice();
                tv_group_name.setText(groupName);
                if (user != null) {
                    Integer userId = user.getUserId();
                    // The Integer is unboxed, so this is a numeric comparison with groupOwner.
                    if (userId == groupOwner) {
                        rl_group_manage.setVisibility(View.VISIBLE);
                    } else {
                        rl_group_manage.setVisibility(View.GONE);
                    }
                }

                iv_group.setBackground(null);
                updatePhoto(body.getUrl());
                updateGroup(body.getUrl());

                //发送EventBus 用于通知消息界面刷新群名称
                RongGroupBean bean = new RongGroupBean();
                bean.setType(1);
                bean.setGroupName(groupName);
                EventBus.getDefault().post(bean);

            }
        }

        infoPresenter.groupMember();
    }

    /**
     * On status "1" it removes the local group conversation and ignores that callback's result. It
     * then opens RongIMActivity and closes this screen. Any other status shows the server's
     * message.
     */
    @Override
    public void onExitMemberArrived(BackData backData) {

        if ("1".equals(backData.getStatusCode())) {
            RongIM.getInstance().getRongIMClient().removeConversation(Conversation.ConversationType.GROUP, id
                    , new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {

                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });
            ToastUtil.showToast(this, "成功退出");
            startActivity(new Intent(this, RongIMActivity.class));
            finish();
        } else {
            ToastUtil.showToast(this, "无法退出，" + backData.getMsg());
        }
    }

    /**
     * Queries the DAO again on each call and returns the user id as text, or null when no user is
     * stored.
     */
    @Override
    public String getUserIds() {
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();

        if (user != null)
            return String.valueOf(user.getUserId());
        else
            return null;
    }

    /**
     * Same lookup as getUserIds but returns the stored name, or null.
     */
    public String getUserNames() {
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();

        if (user != null)
            return user.getName();
        else
            return null;
    }

    @Override
    public String getGroupName() {
        return groupName;
    }

    /**
     * Only the two sentinel tiles react; taps on ordinary members do nothing. Each sentinel opens
     * ContactActivity in "part" mode, with a "from" value that tells add apart from remove.
     */
    @Override
    public void onItemClick(View view, Object o, int position) {

        GroupMemberBean.BodyBean bodyBean = (GroupMemberBean.BodyBean) o;

        String name = bodyBean.getName();

        if ("add_signal".equals(name)) {
            Intent intent = new Intent(this, ContactActivity.class);
            Bundle bundle = new Bundle();

            bundle.putString("type", "part");
            bundle.putString("from", "GroupInfoActivity_ADD");
            // The add path passes the full mList, sentinel tiles included.
            bundle.putParcelableArrayList("members", mList);
            bundle.putString("groupId", id);
            bundle.putString("groupName", groupName==null?"":groupName);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if ("minus_signal".equals(name)) {
            Intent intent = new Intent(this, ContactActivity.class);
            Bundle bundle = new Bundle();

            bundle.putString("type", "part");
            bundle.putString("from", "GroupInfoActivity_MINUS");

            //去除加减号和群主
            ArrayList<GroupMemberBean.BodyBean> members = new ArrayList<>(mList);
            // Walking backwards keeps removals from shifting indices not yet visited. Example:
            // [owner, B, C, add, minus] leaves [B, C].
            for (int i = members.size() - 1; i >= 0; i--) {

                String name1 = members.get(i).getName();
                if ("add_signal".equals(name1) || "minus_signal".equals(name1)
                        || members.get(i).getId() == groupOwner) {
                    members.remove(i);
                }
            }

            bundle.putParcelableArrayList("members", members);
            bundle.putString("groupId", id);
            bundle.putString("groupName", groupName==null?"":groupName);
            // Here the owner id is sent as a String, while other screens get it as an int.
            bundle.putString("groupOwner",String.valueOf(groupOwner));
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * 检查设备是否存在SDCard的工具方法
     */
    private boolean hasSdcard() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // 有存储的SDCard
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onCreameClick() {
        //判断是否拥有相机权限
        if (ContextCompat.checkSelfPermission(GroupInfoActivity.this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //申请相机访问权限
            ActivityCompat.requestPermissions(GroupInfoActivity.this, new String[]{Manifest.permission.CAMERA}, 0x00);
        } else {
            // 激活相机
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 判断存储卡是否可以用，可用进行存储
            //如果有SD卡，将照片存放在SD卡
            if (hasSdcard()) {
                // With EXTRA_OUTPUT the camera writes the full-size photo to temp_photo.jpg at the
                // storage root. When no card is mounted, tempFile keeps its previous value.
                tempFile = new File(Environment.getExternalStorageDirectory(),
                        PHOTO_FILE_NAME);
                Uri uri = Uri.fromFile(tempFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }
            startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
        }

    }

    @Override
    public void onPictureClick() {
        //激活系统图库，选择一张图片
        Intent intent = new Intent(Intent.ACTION_PICK);
        // The pick result comes back under PHOTO_REQUEST_GALLERY.
        intent.setType("image/*");
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    @Override
    public void onLocalFileClick() {

    }

    /**
     * 裁剪
     */
    private void crop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", "JPEG");// 图片格式
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * Branches only on requestCode; resultCode is not checked. Each branch ends by deleting
     * tempFile, and any exception there, including a NullPointerException when tempFile was never
     * set, is caught and printed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("TAG", "");
        if (requestCode == PHOTO_REQUEST_GALLERY) {

            if (data != null) {
                // 得到图片的uri
                Uri uri = data.getData();

                if (uri != null) {
                    Bitmap photoBmp = null;
                    try {
                        photoBmp = getBitmapFormUri(this, uri);
                        if (photoBmp != null) {
                            logoFile = saveBitmapToFile(photoBmp);
                            // Each successful decode is saved, then uploaded; the result comes
                            // back in updateRes.
                            infoPresenter.updateHeadPhoto();
                        } else {
                            ToastUtil.showToast(this, "图片读取失败");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtil.showToast(this, "图片读取失败");
                    }
                }
            }
            try {
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == PHOTO_REQUEST_CAREMA) {

            //相机拍照返回
            if (hasSdcard()) {
                // Reads the file the camera was told to write in onCreameClick.
                Uri uri = Uri.fromFile(tempFile);
                if (uri != null) {
                    Bitmap photoBmp = null;
                    try {
                        photoBmp = getBitmapFormUri(this, uri);
                        if (photoBmp != null) {
                            logoFile = saveBitmapToFile(photoBmp);
                            infoPresenter.updateHeadPhoto();
                        } else {
                            ToastUtil.showToast(this, "图片读取失败");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtil.showToast(this, "图片读取失败");
                    }
                }
            } else {
                ToastUtil.showToast(this, "未找到存储卡，无法存储照片！");
            }

            try {
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == PHOTO_REQUEST_CUT) {
            //裁切后的图片保存并上传
            if (data != null) {
                // The cropped bitmap delivered by the crop activity's return-data option.
                Bitmap bitmap = data.getParcelableExtra("data");
                logoFile = saveBitmapToFile(bitmap);
                infoPresenter.updateHeadPhoto();
            }

            try {
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 通过uri获取图片并进行压缩
     */
    public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws FileNotFoundException, IOException {
        // Decodes in two passes: first only the bounds, then the pixels with a sample size. A
        // failed bounds decode leaves -1 and returns null.
        InputStream input = ac.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;//optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
        //图片分辨率以480x800为标准
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // The longer side sets the factor, truncated to an int. Example: 3000x2000 gives 3000/480
        // = 6, and the decoder rounds that down to the power of two 4, giving 750x500. 1080x1920
        // gives 1920/800 = 2, which yields 540x960.
        if (originalWidth >= originalHeight && originalWidth > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (originalHeight / hh);
        }
        if (be <= 0)
            be = 1;
        //比例压缩
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = be;//设置缩放比例
        bitmapOptions.inDither = true;//optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        // The first stream was consumed by the bounds pass, so the URI is opened again.
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();
        return compressImage(bitmap);//再进行质量压缩
    }

    /**
     * 压缩质量
     */
    public static Bitmap compressImage(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        //循环判断如果压缩后图片是否大于100kb,大于继续压缩
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    /**
     * 保存bitmap到本地
     */
    private File saveBitmapToFile(Bitmap mBitmap) {
        FileOutputStream out = null;
        /**
         * 是否有SD卡的验证
         */
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            String sdCardDir = Environment.getExternalStorageDirectory() + "/hongyou";
            File dirFile = new File(sdCardDir);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            File file = new File(sdCardDir, "logo" + ".jpg");//一般的图片存储格式都是jpg
            if (file.exists()) {
                file.delete();
            }

            try {
                out = new FileOutputStream(file);
                //quality表示从0到100数值越大图片就越清晰这里用了一般都采用的90，format是图片格式
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
                out.close();
                return file;
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    if (out != null) {
                        out.flush();
                        out.close();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
                ToastUtil.showToast(this, "保存已经至" + Environment.getExternalStorageDirectory() + "/CoolImage/目录文件夹下");
            }
        }

        return null;
    }

    /**
     * Back finishes the activity directly and reports the key as unhandled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
