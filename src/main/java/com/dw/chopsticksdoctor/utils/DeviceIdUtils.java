package com.dw.chopsticksdoctor.utils;

import android.os.Build;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * Device id sent with requests.
 */
public class DeviceIdUtils {

    private static String pseudoId;

    /**
     * A pseudo device id made from the build properties that describe the hardware (board, brand,
     * device, hardware, manufacturer, model, product), hashed to a UUID string. It needs no
     * permission and stays the same across restarts and system updates; devices of the same model
     * share it.
     */
    public static synchronized String getUniquePsuedoID() {
        if (pseudoId == null) {
            String seed = Build.BOARD + "|" + Build.BRAND + "|" + Build.DEVICE + "|" + Build.HARDWARE
                    + "|" + Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.PRODUCT;
            pseudoId = UUID.nameUUIDFromBytes(seed.getBytes(Charset.forName("UTF-8"))).toString();
        }
        return pseudoId;
    }
}
