/*
 * Gives fragments the same TakePhoto wiring as BaseTakePhotoActivity. The saved state, the
 * outgoing state and activity results go to one lazily made TakePhoto whose listener is this
 * fragment, and the camera/album dialog calls the subclass hooks.
 */
package com.loper7.base.ui.photo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.loper7.base.ui.BaseFragment;
import com.loper7.base.utils.ToastUtil;

/**
 * BaseFragment that takes pictures; the fragment twin of BaseTakePhotoActivity.
 */
public abstract class BaseTakePhotoFragment extends BaseFragment implements TakePhoto.TakeResultListener {
    private TakePhoto takePhoto;

    protected abstract void onOpenCamera();

    protected abstract void onOpenGallery();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // TakePhoto gets its saved state before super.onCreate. BaseFragment's setup hooks run
        // later, in onViewCreated.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Built with this fragment as both host and listener, so the outcomes come back to
            // this fragment's takeSuccess, takeFail and takeCancel.
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    /** A new file Uri for a camera picture. */
    public Uri getImageUri() {
        // Uses the context kept in onAttach, so call it only while the fragment is attached. The
        // file goes to the same takephoto cache folder the activity uses.
        return Uri.fromFile(BaseTakePhotoActivity.newImageFile(context));
    }

    public CropOptions getCropOptions(int width, int height) {
        return new CropOptions(width, height);
    }

    /** Camera / album chooser. */
    public Dialog getTakePhotoDialog() {
        return new AlertDialog.Builder(context)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is the camera entry, index 1 the album.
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
        // A fragment has no showMessage, so the failure text goes straight to a toast with the
        // attached context.
        ToastUtil.showShort(context, msg);
    }

    @Override
    public void takeCancel() {
    }
}
