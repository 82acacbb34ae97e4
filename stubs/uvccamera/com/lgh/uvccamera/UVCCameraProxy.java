/* Stand-in for UVCCamera (com.lgh.uvccamera.UVCCameraProxy), not served here. The real library drives a USB (UVC)
   camera through native code; no USB camera is attached to this host, so connecting reports the camera as absent
   (onDetached) and the preview and picture calls do nothing but say so in the log. */
package com.lgh.uvccamera;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.util.Log;
import android.view.TextureView;

import com.lgh.uvccamera.callback.ConnectCallback;
import com.lgh.uvccamera.config.CameraConfig;

public class UVCCameraProxy {
    private static final String TAG = "UVCCameraProxy";
    private static final String NO_CAMERA = "No USB camera is attached to this host";
    private final CameraConfig config = new CameraConfig();
    private ConnectCallback connectCallback;

    public UVCCameraProxy(Context context) {
    }

    public CameraConfig getConfig() {
        return config;
    }

    public void setPreviewTexture(TextureView textureView) {
    }

    public void setConnectCallback(ConnectCallback callback) {
        connectCallback = callback;
    }

    /** Looks for an attached camera: there is none, which is reported through onDetached(null). */
    public void registerReceiver() {
        Log.w(TAG, NO_CAMERA);
        if (connectCallback != null) {
            connectCallback.onDetached(null);
        }
    }

    /** registerReceiver registers nothing here, so there is nothing to take back. */
    public void unregisterReceiver() {
    }

    public void requestPermission(UsbDevice usbDevice) {
        Log.w(TAG, NO_CAMERA + ": no permission to grant");
        if (connectCallback != null) {
            connectCallback.onGranted(usbDevice, false);
        }
    }

    public void connectDevice(UsbDevice usbDevice) {
        Log.w(TAG, NO_CAMERA + ": cannot connect");
        if (connectCallback != null) {
            connectCallback.onDetached(usbDevice);
        }
    }

    public void openCamera() {
        Log.w(TAG, NO_CAMERA + ": cannot open a camera");
    }

    public void setPreviewSize(int width, int height) {
    }

    public void startPreview() {
        Log.w(TAG, NO_CAMERA + ": no preview");
    }

    public void closeCamera() {
    }

    public void takePicture() {
        Log.w(TAG, NO_CAMERA + ": no picture taken");
    }
}
