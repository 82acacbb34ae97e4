/* Stand-in for TakePhoto (com.jph.takephoto), not served here: camera capture and gallery pick handed back as image files. */
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

/**
 * Takes a picture with the camera app or picks one from the gallery. The host forwards
 * onCreate, onSaveInstanceState and onActivityResult; the result comes to its TakeResultListener.
 */
public interface TakePhoto {

    /** Camera photo written to outputUri (a file Uri), then scaled to fit the crop size. */
    void onPickFromCaptureWithCrop(Uri outputUri, CropOptions options);

    /** One image picked from the gallery (any app answering ACTION_GET_CONTENT for images). */
    void onPickFromGallery();

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
