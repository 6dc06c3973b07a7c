package com.fenvalix.projectmanager.fragment;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.view.View;

import com.fenvalix.projectmanager.Launcher;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.Steps;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import stubs.server.CompanyServer;

/**
 * The shortcut button → 车辆采集: the scan screen opens (its static System.loadLibrary("iconv") runs through
 * Robolectric's instrumentation, see robolectric.properties), a camera frame with a vehicle's QR
 * code is decoded by the zbar stand-in and the vehicle sign screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanJobsTest {
    private static final int SIZE = 400;
    private CompanyServer server;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        server = new CompanyServer().start(0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main = (MainActivity) Launcher.start(server.getAddress(), false);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aScannedVehicleCodeOpensTheVehicleSignScreen() throws Exception {
        View screen = main.getWindow().getDecorView();
        Steps.tap(screen, R.id.btn_fast_run);
        Steps.tap(screen, "车辆采集");
        CaptureFragment scan = Steps.shown(main, CaptureFragment.class);
        assertNotNull(Launcher.texts(screen).toString(), scan);

        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(SIZE, SIZE);
        camera.setParameters(parameters);
        scan.previewCallback.onPreviewFrame(frame("car,1"), camera);
        assertNotNull(Steps.shown(main, CarSignFragment.class));
    }

    /** A gray camera frame (Y800) showing the text's QR code in its middle. */
    private static byte[] frame(String text) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE,
                Collections.singletonMap(EncodeHintType.MARGIN, 12));
        byte[] frame = new byte[SIZE * SIZE * 3 / 2];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                frame[y * SIZE + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        return frame;
    }
}
