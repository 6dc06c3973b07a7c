// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer): shows a PDF file's pages one under another, each fitted to the
// view's width. Its native renderer (pdfium) can't load here, so pages are drawn with the platform's
// android.graphics.pdf.PdfRenderer; a file it can't open shows nothing.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.File;

public class PDFView extends ListView {

    private PdfRenderer renderer;
    private ParcelFileDescriptor descriptor;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    private void open(File file, int spacing, int defaultPage) {
        recycle();
        try {
            descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
        } catch (Exception | LinkageError e) {
            recycle();
        }
        setDivider(null);
        setDividerHeight((int) (spacing * getResources().getDisplayMetrics().density));
        setAdapter(new PageAdapter());
        if (renderer != null && defaultPage > 0 && defaultPage < renderer.getPageCount()) {
            setSelection(defaultPage);
        }
    }

    private void recycle() {
        try {
            if (renderer != null) {
                renderer.close();
            }
            if (descriptor != null) {
                descriptor.close();
            }
        } catch (Exception e) {
            // already closed
        }
        renderer = null;
        descriptor = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        recycle();
    }

    private class PageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return renderer == null ? 0 : renderer.getPageCount();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
            image.setAdjustViewBounds(true);
            image.setBackgroundColor(Color.WHITE);
            int width = parent.getWidth() > 0 ? parent.getWidth() : getResources().getDisplayMetrics().widthPixels;
            PdfRenderer.Page page = renderer.openPage(position);
            Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, width * page.getHeight() / page.getWidth()), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
            image.setImageBitmap(bitmap);
            return image;
        }
    }

    /** The settings of one load; load() shows the file. */
    public class Configurator {

        private final File file;
        private int defaultPage;
        private int spacing;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        /**
         * Ignored: pages always stack vertically, even when horizontal swiping is asked for.
         */
        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        /**
         * Ignored: a double tap never zooms, and pages can't be zoomed at all here.
         */
        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        /**
         * The password is dropped, so a protected file fails to open and the view stays empty,
         * where the library opens it with the password.
         */
        public Configurator password(String password) {
            return this;
        }

        public Configurator scrollHandle(ScrollHandle handle) {
            return this;
        }

        public Configurator enableAntialiasing(boolean enable) {
            return this;
        }

        /** Space between pages in dp. */
        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Configurator autoSpacing(boolean autoSpacing) {
            return this;
        }

        /**
         * Ignored: every page is fitted to the view's width whatever the policy.
         */
        public Configurator pageFitPolicy(FitPolicy policy) {
            return this;
        }

        public Configurator pageSnap(boolean snap) {
            return this;
        }

        public Configurator pageFling(boolean fling) {
            return this;
        }

        /**
         * Ignored: colours are never inverted for night mode, unlike the library.
         */
        public Configurator nightMode(boolean nightMode) {
            return this;
        }

        public void load() {
            open(file, spacing, defaultPage);
        }
    }
}
