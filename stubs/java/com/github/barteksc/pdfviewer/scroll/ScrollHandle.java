// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer): a handle to drag the document by (none is used here).
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
