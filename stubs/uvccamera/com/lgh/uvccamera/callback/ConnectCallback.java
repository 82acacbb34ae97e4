/* Stand-in for UVCCamera (com.lgh.uvccamera.callback.ConnectCallback), not served here: USB camera connection events. */
package com.lgh.uvccamera.callback;

import android.hardware.usb.UsbDevice;

public interface ConnectCallback {
    void onAttached(UsbDevice usbDevice);

    void onGranted(UsbDevice usbDevice, boolean granted);

    void onConnected(UsbDevice usbDevice);

    void onCameraOpened();

    void onDetached(UsbDevice usbDevice);
}
