/* Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelectionModel), not served here in a support build:
   carries the options of one pick and starts it. */
package com.luck.picture.lib;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;

public class PictureSelectionModel {
    private final PictureSelector selector;
    final int mimeType;
    final boolean camera;
    Context appContext;
    int selectionMode = PictureConfig.MULTIPLE;
    int maxSelectNum = 9;
    int minSelectNum = 1;
    boolean previewImage;
    boolean showCamera;
    boolean compress;
    boolean enableCrop;
    int cropWidth;
    int cropHeight;
    int compressQuality = 80;

    PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        this.selector = selector;
        this.mimeType = mimeType;
        this.camera = camera;
    }

    public PictureSelectionModel selectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int num) {
        maxSelectNum = num;
        return this;
    }

    public PictureSelectionModel minSelectNum(int num) {
        minSelectNum = num;
        return this;
    }

    /** Carried only: the system picker has no preview step of ours. */
    public PictureSelectionModel previewImage(boolean preview) {
        previewImage = preview;
        return this;
    }

    /** Carried only: whether the picker offers the camera is up to the system picker. */
    public PictureSelectionModel isCamera(boolean show) {
        showCamera = show;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    /** Center-crops the compressed copy to cropWH. */
    public PictureSelectionModel enableCrop(boolean crop) {
        enableCrop = crop;
        return this;
    }

    public PictureSelectionModel cropWH(int width, int height) {
        cropWidth = width;
        cropHeight = height;
        return this;
    }

    /** JPEG quality (0-100) of the compressed copy. */
    public PictureSelectionModel cropCompressQuality(int quality) {
        compressQuality = quality;
        return this;
    }

    /** Starts the camera app or the system image picker; read the result with PictureSelector.obtainMultipleResult. */
    public void forResult(int requestCode) {
        appContext = selector.context().getApplicationContext();
        Intent intent;
        if (camera) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == PictureConfig.MULTIPLE && maxSelectNum > 1);
        }
        PictureSelector.pending = this;
        selector.startForResult(intent, requestCode);
    }
}
