// Stand-in for the EZVIZ camera SDK (com.videogo.openapi): players for cameras, and pan/tilt control. No
// camera can be reached from here.
package com.videogo.openapi;

public class EZOpenSDK {

    private static final EZOpenSDK INSTANCE = new EZOpenSDK();

    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(deviceSerial);
    }

    /** Answers false: the camera does not move, as one that is offline. */
    public boolean controlPTZ(String deviceSerial, int cameraNo, EZConstants.EZPTZCommand command,
                              EZConstants.EZPTZAction action, int speed) {
        return false;
    }
}
