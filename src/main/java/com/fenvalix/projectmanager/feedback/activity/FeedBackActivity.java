/*
 * Runs the feedback form: the user types a suggestion, picks up to 8 images through the album
 * screen, and submits. On start, init asks the presenter for personal info, and dataPersonalMsg
 * writes the mobile number into the phone field. On submit the text is copied into mSuggestion and
 * postPhotos is called; the presenter then reads getFiles, phoneNumber and suggestion from this
 * view. A reply whose status code is "1" opens the success screen and closes this one. Image paths
 * build up in pathList across album picks and are mirrored in the grid adapter.
 */
package com.fenvalix.projectmanager.feedback.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseActivity;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.feedback.adapter.FeedBackAdapter;
import com.fenvalix.projectmanager.feedback.persenter.FeedBackPresenter;
import com.fenvalix.projectmanager.feedback.persenter.contract.FeedBackCommitContract;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;
import com.fenvalix.projectmanager.utils.EditTextChangeUtils;
import com.fenvalix.projectmanager.utils.KeyBoardUtils;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.HYProgressDialog;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumActivity;

import java.util.List;

public class FeedBackActivity extends BaseActivity implements FeedBackCommitContract.View {


    private TextView history;
    private ImageView back;;
    private ImageView addPicture;
    private Button submit;
    private TextView title;
    private TextView phoneNumber;
    private RecyclerView mRecyclerView;
    private FeedBackAdapter adapter;
    /**
     * Null until the first album result arrives, then grows with each later pick, up to 8 paths.
     * getFiles hands it to the presenter as it is, so it can still be null when no image was
     * chosen.
     */
    private    List<String> pathList;
    /**
     * Kept with its concrete type so presenter methods can be called without casting mPresenter.
     */
    private FeedBackPresenter feedBackPresenter;
    private HYProgressDialog dialog;
    private EditText mEdit;
    /**
     * Copy of the edit text taken when submit is tapped. suggestion() returns it, and it is null
     * before the first submit.
     */
    private String mSuggestion;
    /**
     * These three views are bound through ButterKnife annotations; the fields above are looked up
     * by hand in findViews.
     */
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_picture)
    TextView tvPicture;
    @BindView(R.id.ll_feedback)
    RelativeLayout llFeedback;

    @Override
    protected BasePresenter createPresenter() {
        // The new presenter is stored in the typed field as well as being returned to the base
        // class, so both refer to one instance.
        return feedBackPresenter = new FeedBackPresenter();
    }

    @Override
    protected void initDialog() {
        hyProgressDialog = new HYProgressDialog(this);
    }

    @Override
    protected void setListeners() {
        back.setOnClickListener(this);
        history.setOnClickListener(this);
        submit.setOnClickListener(this);
        addPicture.setOnClickListener(this);
        llFeedback.setOnClickListener(this);
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String  content = mEdit.getText().toString();
                // Shows the current length over 500; for example, 37 typed characters display
                // "37/500". The 500 is display text only here.
                tvCount.setText(content.length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    protected void findViews() {
        // The title id is taken from the io.rong.imkit R class, so the layout must contain a view
        // with that id.
        title = findViewById(io.rong.imkit.R.id.tv_title);
        history = findViewById(R.id.tv_history);
        back = findViewById(R.id.iv_back);
        addPicture = findViewById(R.id.iv_add_picture);
        submit = findViewById(R.id.btn_commit_feedback);
        mRecyclerView = findViewById(R.id.rv);
        mEdit = findViewById(R.id.et_feedback);
        phoneNumber = findViewById(R.id.tv_phone_number_show);
    }

    @Override
    protected void init() {
        title.setText("意见反馈");
        dialog = new HYProgressDialog(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new FeedBackAdapter(this);
        mRecyclerView.setAdapter(adapter);
        // The reply arrives in dataPersonalMsg. It fills phoneNumber, which phoneNumber() later
        // reads for the submission.
        feedBackPresenter.getPersonalMsg();
    }

    @Override
    public void click(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                EditTextChangeUtils.editSearch(mEdit, this);
                break;
            case R.id.tv_history:
                intent = new Intent(this, FeedBackHistoryActivity.class);
                startActivity(intent);
                EditTextChangeUtils.editSearch(mEdit, this);
                break;
            case R.id.btn_commit_feedback:
                // Taken before the check so that suggestion() returns exactly what was on screen
                // when submit was tapped.
                mSuggestion = mEdit.getText().toString();

                // Only fully empty text is rejected; text made only of spaces passes.
                if (mEdit.getText().toString().equals("")) {
                    ToastUtil.showToast(FeedBackActivity.this, "请输入完整信息");
                } else  {
                    // The presenter collects the images, phone and suggestion through this view's
                    // getters; a reply comes back through dataSuccess or onFailed.
                    feedBackPresenter.postPhotos();
                }
                break;
            case R.id.iv_add_picture:    //添加图片
                intent = new Intent(FeedBackActivity.this, AlbumActivity.class);
                intent.putExtra("limitCount", 8);    // 最多选择8张图片
                intent.putExtra("picCount", 0);
                // Request code 100 is the one onActivityResult matches. limitCount caps a single
                // pick at 8, and the running total is checked again on return.
                startActivityForResult(intent, 100);
                EditTextChangeUtils.editSearch(mEdit, this);
                break;
            case R.id.ll_feedback:
                // A tap anywhere on the container focuses the edit box and opens the keyboard.
                mEdit.requestFocus();
                KeyBoardUtils.showInput(this, mEdit);
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from album request 100 that came back with RESULT_OK are handled; anything
        // else leaves the selection unchanged.
        if (requestCode == 100 && resultCode == RESULT_OK) {

            if (pathList == null) {
                // The first pick becomes the list as it is.
                pathList = Album.parseResult(data);
            } else {
                // Example: 5 stored plus 4 new makes 9, which is more than 8, so a toast is shown
                // and none of the new ones are added. 5 plus 3 makes 8 and is accepted.
                if (pathList.size() + Album.parseResult(data).size() > 8){
                    ToastUtil.showToast(FeedBackActivity.this,"选择上传的图片不能大于8张，请删除后再选择");
                    return;
                }
                pathList.addAll(Album.parseResult(data));
            }

            handleSelectImage(pathList);
        }
    }


    /**
     * Gives the list to the adapter, then switches between the add-picture placeholder and the
     * image grid.
     */
    private void handleSelectImage(List<String> images) {
        adapter.notifyDataSetChanged(images);
        // For a null or empty list, the add button and its hint are shown and the grid is hidden.
        // Otherwise the reverse.
        if (images == null || images.size() == 0) {
            addPicture.setVisibility(View.VISIBLE);
            tvPicture.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            addPicture.setVisibility(View.GONE);
            tvPicture.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // Skips showing the dialog once the activity is finishing, when its window is going away.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void hideLoading() {
        dialog.cancel();
    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public void onSucceed() {

    }

    @Override
    public void dataSuccess(FeedBackRes feedBackRes) {
        // Only status "1" moves on to the success screen and closes this form. Any other code does
        // nothing here, so the input stays as it was.
        if (feedBackRes.getStatusCode().equals("1")) {
            Intent intent = new Intent(FeedBackActivity.this, FeedBackSuccessActivity.class);
            startActivity(intent);
            finish();
        }

    }

    @Override
    public void dataPersonalMsg(PersonalMsgBean personalMsgBean) {
        phoneNumber.setText(personalMsgBean.getBody().getPersonalInfo().getMobilenumber());
    }

    @Override
    public List<String> getFiles() {
        // Null when no album result has been accepted yet.
        return  pathList;
    }

    @Override
    public String phoneNumber() {
        // Reads the text on screen, so it is empty until dataPersonalMsg has run.
        return phoneNumber.getText().toString();
    }

    @Override
    public String suggestion() {
        return mSuggestion;
    }

    @Override
    public void onFailed(String msg) {
        // Failure text is shown through the base class's toastException.
        toastException(msg);
    }
}
