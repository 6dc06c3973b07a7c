/*
 * Collects a company name, a server address and an optional logo, and hands saving to
 * SaveUrlPresenter through the SaveUrlContract.View methods. Tapping the logo opens a picker, and
 * onActivityResult copies the chosen image into one cache file that getLogoFile then returns. The
 * save button only calls presenter.saveCompanyInfo(); the name, address and logo are offered
 * through the getters. Results come back through onSuccess, absentParam or onFailed, each of which
 * shows a toast.
 */
package com.fenvalix.projectmanager.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseActivity;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.presenter.SaveUrlPresenter;
import com.fenvalix.projectmanager.presenter.contract.SaveUrlContract;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.view.HYProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves a company with its own server address and logo. The logo is picked from the gallery and
 * copied into the cache folder, so the presenter can upload it as a file.
 */
public class SetMyLoginAddressActivity extends BaseActivity implements SaveUrlContract.View {

    /**
     * Request code that ties the gallery result in onActivityResult back to the logo tap.
     */
    private static final int PICK_LOGO = 1;
    private ImageView ivBack;
    private TextView tvTitle;
    private EditText etCompanyName;
    private EditText etCompanyUrl;
    private ImageView ivLogo;
    private Button btnSave;
    /**
     * Stays null until a picked image has been copied in full, so getLogoFile returns null when no
     * logo was chosen.
     */
    private File logoFile;
    /**
     * Kept typed as SaveUrlPresenter so click can call saveCompanyInfo without a cast; the base
     * class gets the same instance.
     */
    private SaveUrlPresenter presenter;

    @Override
    protected BasePresenter createPresenter() {
        // The field is set here as well as returned, because the base class only holds it as a
        // BasePresenter.
        presenter = new SaveUrlPresenter();
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_my_login_address;
    }

    @Override
    protected void findViews() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        etCompanyName = (EditText) findViewById(R.id.et_company_name);
        etCompanyUrl = (EditText) findViewById(R.id.et_company_url);
        ivLogo = (ImageView) findViewById(R.id.iv_logo);
        btnSave = (Button) findViewById(R.id.btn_save);
    }

    @Override
    protected void initDialog() {
        // The base class shows and cancels this dialog through getDialog() in showLoading and
        // hideLoading.
        hyProgressDialog = new HYProgressDialog(this);
    }

    @Override
    protected void init() {
        tvTitle.setText("添加登录地址");
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        ivLogo.setOnClickListener(this);
        btnSave.setOnClickListener(this);
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_logo:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_LOGO);
                break;
            case R.id.btn_save:
                // Only starts the save; the presenter reads its input back through the getters
                // below.
                presenter.saveCompanyInfo();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled pick (resultCode not RESULT_OK) and a result
        // that carries no Uri.
        if (requestCode == PICK_LOGO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // The name is fixed, so each new pick overwrites the copy made by the last one.
            File file = new File(getCacheDir(), "company_logo.png");
            try (InputStream in = getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                // Copies in 8192-byte chunks; the loop stops when read returns -1 at the end of
                // the stream.
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                // Assigned only after the whole copy succeeds, so a failed read keeps whatever
                // logoFile held before.
                logoFile = file;
                // Previews from the picked Uri, not from the cached copy.
                ivLogo.setImageURI(uri);
            } catch (Exception e) {
                // Any failure while opening, reading or writing ends up here and only shows a
                // toast.
                ToastUtil.showToast(this, "图片读取失败");
            }
        }
    }

    @Override
    public void showLoading() {
        // Both loading methods work on the dialog that initDialog created.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public String getCompanyName() {
        // Trimmed, so input made only of spaces comes back as an empty string.
        return etCompanyName.getText().toString().trim();
    }

    @Override
    public String getCompanyUrl() {
        return etCompanyUrl.getText().toString().trim();
    }

    @Override
    public File getLogoFile() {
        return logoFile;
    }

    @Override
    public void onSuccess() {
        ToastUtil.showToast(this, "保存成功");
        // Closes the screen once the save has succeeded.
        finish();
    }

    @Override
    public void absentParam(String paramName) {
        // The loading dialog is hidden first; the text passed in is shown as the toast itself.
        hideLoading();
        ToastUtil.showToast(this, paramName);
    }

    @Override
    public void onFailed(String error) {
        ToastUtil.showToast(this, error);
    }
}
