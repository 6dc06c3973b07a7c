// Stand-in for Album 1.x (com.yanzhenjie.album): the image picker. It shows the device's images (newest first)
// in a grid; the user ticks up to "limitCount" minus "picCount" of them and taps 完成, which hands their
// paths back (read with Album.parseResult).
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yanzhenjie.album.task.ImageLocalLoader;

import java.util.ArrayList;
import java.util.List;

public class AlbumActivity extends Activity {

    private final List<String> images = new ArrayList<>();
    private final ArrayList<String> checked = new ArrayList<>();
    private int limit;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        limit = Math.max(0, getIntent().getIntExtra("limitCount", 9) - getIntent().getIntExtra("picCount", 0));
        loadImages();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.rgb(0x48, 0xa0, 0xec));
        title = new TextView(this);
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        title.setPadding(24, 0, 0, 0);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent result = new Intent();
                result.putStringArrayListExtra(Album.KEY_OUTPUT_IMAGE_PATH_LIST, checked);
                setResult(RESULT_OK, result);
                finish();
            }
        });
        bar.addView(done);
        root.addView(bar);

        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new ImageAdapter());
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        if (images.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("没有图片");
            empty.setGravity(Gravity.CENTER);
            grid.setEmptyView(empty);
            root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        setContentView(root);
        showCount();
    }

    private void loadImages() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) {
                    images.add(path);
                }
            }
        } finally {
            cursor.close();
        }
    }

    private void showCount() {
        title.setText("图片 (" + checked.size() + "/" + limit + ")");
    }

    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(AlbumActivity.this);
                int size = parent.getWidth() / 3;
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size > 0 ? size : 240));
                ImageView image = new ImageView(AlbumActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                CheckBox box = new CheckBox(AlbumActivity.this);
                cell.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
            }
            final String path = images.get(position);
            ImageLocalLoader.getInstance().loadImage((ImageView) cell.getChildAt(0), path);
            final CheckBox box = (CheckBox) cell.getChildAt(1);
            box.setOnCheckedChangeListener(null);
            box.setChecked(checked.contains(path));
            box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (box.isChecked()) {
                        if (checked.size() >= limit) {
                            box.setChecked(false);
                            Toast.makeText(AlbumActivity.this, "最多只能选择" + limit + "张图片", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        checked.add(path);
                    } else {
                        checked.remove(path);
                    }
                    showCount();
                }
            });
            return cell;
        }
    }
}
