// Stand-in for ZBar (net.sourceforge.zbar): a camera frame to scan, 8-bit gray samples first ("Y800"), and the
// part of it to look at.
package net.sourceforge.zbar;

public class Image {

    final int width;
    final int height;
    int cropX, cropY, cropWidth, cropHeight;
    byte[] data;

    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
        this.cropWidth = width;
        this.cropHeight = height;
    }

    /** Looks only at the w x h part from (x, y), kept within the frame. */
    public void setCrop(int x, int y, int w, int h) {
        cropX = Math.max(0, Math.min(x, width - 1));
        cropY = Math.max(0, Math.min(y, height - 1));
        cropWidth = Math.max(1, Math.min(w, width - cropX));
        cropHeight = Math.max(1, Math.min(h, height - cropY));
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
