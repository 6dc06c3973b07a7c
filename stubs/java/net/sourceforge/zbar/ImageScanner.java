// Stand-in for ZBar (net.sourceforge.zbar): finds the codes in a frame. ZBar's native decoder can't load here,
// so the frame is decoded with ZXing (com.google.zxing).
package net.sourceforge.zbar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public class ImageScanner {

    private final MultiFormatReader reader = new MultiFormatReader();
    private SymbolSet results = new SymbolSet();

    public ImageScanner() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    /** ZXing scans every row, so the densities need no setting. */
    public void setConfig(int symbology, int config, int value) {
    }

    /** Scans the frame; answers how many codes were found (0 or 1), which getResults then holds. */
    public int scanImage(Image image) {
        results = new SymbolSet();
        if (image.data == null || image.data.length < image.width * image.height) {
            return 0;
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.data, image.width, image.height,
                image.cropX, image.cropY, image.cropWidth, image.cropHeight, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            results.add(new Symbol(typeOf(result), result.getText()));
        } catch (NotFoundException e) {
            return 0;
        } finally {
            reader.reset();
        }
        return results.size();
    }

    public SymbolSet getResults() {
        return results;
    }

    private static int typeOf(Result result) {
        BarcodeFormat format = result.getBarcodeFormat();
        if (format == BarcodeFormat.QR_CODE) {
            return Symbol.QRCODE;
        } else if (format == BarcodeFormat.CODE_128) {
            return Symbol.CODE128;
        } else if (format == BarcodeFormat.CODABAR) {
            return Symbol.CODABAR;
        } else if (format == BarcodeFormat.EAN_13) {
            String text = result.getText();
            return text.startsWith("978") || text.startsWith("979") ? Symbol.ISBN13 : Symbol.EAN13;
        }
        return Symbol.NONE;
    }
}
