package com.fenvalix.projectmanager.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 扫码页的相机：init 一次后用 get() 取得；openDriver 把预览接到 SurfaceHolder，setFlashLight
 * 打开或关闭闪光灯。The scan screens open and release the Camera themselves.
 */
public final class CameraManager {

    private static CameraManager cameraManager;

    private Camera camera;

    private CameraManager() {
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /**
     * Shows the camera's preview on the holder's surface, upright for a portrait screen.
     */
    public void openDriver(Camera camera, SurfaceHolder holder) throws IOException {
        this.camera = camera;
        camera.setPreviewDisplay(holder);
        camera.setDisplayOrientation(90);
    }

    public void setFlashLight(boolean open) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(open ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
    }
}
