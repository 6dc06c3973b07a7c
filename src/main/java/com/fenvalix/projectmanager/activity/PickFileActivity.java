/*
 * Shows one folder at a time, starting at external storage, as a list built by show(). Tapping a
 * folder opens it, tapping a file returns it, and back or the back icon climbs one level through
 * goUp(). `files` and the adapter are always rebuilt together in the same order, so a list
 * position indexes straight into `files`.
 */
package com.fenvalix.projectmanager.activity;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.base.BaseActivity;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Browses the device storage and hands back the tapped file. The callers check for result code
 * 0 (RESULT_CANCELED) and read the path from the "filePath" extra, so that is what a pick
 * returns; leaving without a pick returns no data.
 */
public class PickFileActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvPath;
    private ListView lvFiles;
    /**
     * root is the lowest level goUp climbs to; current is the folder on screen now.
     */
    private File root;
    private File current;
    /**
     * Entries of the current folder, in the same order as the rows of the adapter.
     */
    private final List<File> files = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pick_file;
    }

    @Override
    protected void findViews() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvPath = (TextView) findViewById(R.id.tv_path);
        lvFiles = (ListView) findViewById(R.id.lv_files);
    }

    @Override
    protected void initDialog() {

    }

    @Override
    protected void init() {
        tvTitle.setText("选择文件");
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        lvFiles.setAdapter(adapter);
        // Browsing starts at this folder, and climbing stops here.
        root = Environment.getExternalStorageDirectory();
        // The back key goes up a level instead of leaving at once.
        setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                goUp();
            }
        });
        show(root);
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
        lvFiles.setOnItemClickListener(this);
    }

    @Override
    public void click(View v) {
        if (v.getId() == R.id.iv_back) {
            goUp();
        }
    }

    /**
     * Lists a folder: sub-folders first, then files, each by name.
     */
    private void show(File dir) {
        current = dir;
        tvPath.setText(dir.getAbsolutePath());
        files.clear();
        // listFiles gives null for a folder that cannot be read, which then shows as an empty
        // list.
        File[] list = dir.listFiles();
        if (list != null) {
            Arrays.sort(list, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    // A folder always sorts before a file. For example, "Zips/" lists above
                    // "a.txt", while "b.txt" and "A.txt" sort as "A.txt", "b.txt", since case is
                    // ignored.
                    if (a.isDirectory() != b.isDirectory()) {
                        return a.isDirectory() ? -1 : 1;
                    }
                    return a.getName().compareToIgnoreCase(b.getName());
                }
            });
            files.addAll(Arrays.asList(list));
        }
        // The rows are rebuilt from files; folder names get a trailing "/".
        adapter.clear();
        for (File file : files) {
            adapter.add(file.isDirectory() ? file.getName() + "/" : file.getName());
        }
        adapter.notifyDataSetChanged();
    }

    private void goUp() {
        // At root, or at a folder with no parent, going up closes the screen with no result.
        if (current == null || current.equals(root) || current.getParentFile() == null) {
            finish();
        } else {
            show(current.getParentFile());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        File file = files.get(position);
        if (file.isDirectory()) {
            show(file);
        } else {
            Intent intent = new Intent();
            intent.putExtra("filePath", file.getAbsolutePath());
            // Callers look for this code and the "filePath" extra, so the path travels with it.
            setResult(RESULT_CANCELED, intent);
            finish();
        }
    }
}
