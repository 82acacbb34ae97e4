/*
 * Wires the TakePhoto library into the activity lifecycle. The library receives the saved state,
 * the outgoing state and the activity results, and this activity gets the outcomes as its result
 * listener. A single TakePhoto is made lazily and kept for the activity's life. Subclasses start a
 * capture through getTakePhoto(), with getImageUri() and getCropOptions(), once the chooser dialog
 * has called their hook.
 */
package com.loper7.base.ui.photo;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.loper7.base.ui.BaseActivity;

import java.io.File;

/**
 * BaseActivity that takes pictures: getTakePhotoDialog() offers camera or album and calls
 * onOpenCamera() / onOpenGallery(); TakePhoto results arrive in takeSuccess/takeFail/takeCancel.
 */
public abstract class BaseTakePhotoActivity extends BaseActivity implements TakePhoto.TakeResultListener {
    private TakePhoto takePhoto;

    protected abstract void onOpenCamera();

    protected abstract void onOpenGallery();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto gets its state before super.onCreate because BaseActivity.onCreate runs
        // initData, initView and initListener, and those may already use getTakePhoto().
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to TakePhoto first, which reports its own requests through
        // takeSuccess, takeFail or takeCancel. The result is still passed on to super afterwards.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public TakePhoto getTakePhoto() {
        // Made lazily so onCreate can call it before super.onCreate. This activity is both the
        // host and the listener.
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    /** A new file Uri for a camera picture. */
    public Uri getImageUri() {
        return Uri.fromFile(newImageFile(this));
    }

    public CropOptions getCropOptions(int width, int height) {
        return new CropOptions(width, height);
    }

    /** Camera / album chooser. */
    public Dialog getTakePhotoDialog() {
        return new AlertDialog.Builder(this)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is the camera entry. The only other item, index 1, opens the
                        // album.
                        if (which == 0) {
                            onOpenCamera();
                        } else {
                            onOpenGallery();
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // The failure text from TakePhoto is shown as a short toast through
        // BaseActivity.showMessage.
        showMessage(msg);
    }

    @Override
    public void takeCancel() {
    }

    /** takephoto/&lt;time&gt;.jpg in the external cache directory (internal cache when there is none). */
    static File newImageFile(Context context) {
        // The external cache directory is null when shared storage is unavailable, and the
        // internal cache is used in that case.
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, "takephoto");
        dir.mkdirs();
        // The file name is the current time in milliseconds plus .jpg, so two calls within the
        // same millisecond get the same file.
        return new File(dir, System.currentTimeMillis() + ".jpg");
    }
}
