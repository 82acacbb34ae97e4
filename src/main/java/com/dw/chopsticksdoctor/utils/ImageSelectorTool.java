package com.dw.chopsticksdoctor.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * Starts a single-image pick through PictureSelector. The caller reads the result in
 * onActivityResult under the same request code with PictureSelector.obtainMultipleResult.
 */
public class ImageSelectorTool {

    /** Takes one photo with the camera, compressed and not cropped. */
    public static void openCameraWithoutCrop(Activity activity, int requestCode) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .enableCrop(false)
                .compress(true)
                .forResult(requestCode);
    }

    /** Picks one image from the gallery, compressed and not cropped. */
    public static void openGallery(Activity activity, int requestCode) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .maxSelectNum(1)
                .isCamera(false)
                .enableCrop(false)
                .compress(true)
                .forResult(requestCode);
    }
}
