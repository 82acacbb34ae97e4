/* Stand-in for TakePhoto (com.jph.takephoto), not served here: camera capture and gallery pick handed back as image files. */
package com.jph.takephoto.app;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * TakePhoto for an activity or a support fragment.
 * <p>
 * Capture: ACTION_IMAGE_CAPTURE writes into the file of the given Uri. From Android 7 on the camera
 * gets it through the FileProvider {@code <applicationId>.takephoto.fileprovider}, which the
 * manifest must declare (paths: res/xml/base_takephoto_file_paths.xml).
 * Gallery: the picked content is copied into the cache directory.
 * There is no crop screen: the crop options only bound the size of the compressed copy
 * (TImage.getCompressPath), scaled to fit inside outputX x outputY, aspect kept.
 */
public class TakePhotoImpl implements TakePhoto {
    /**
     * Keeps the output Uri and crop size between launching the camera or gallery and
     * onActivityResult, and writes them to the saved instance state so a recreated host can still
     * find the captured file. Only its own two request codes are handled: a result other than OK
     * becomes takeCancel, and a missing or empty file becomes takeFail with a null result. A found
     * image is decoded at a power-of-two sample size and then scaled to fit the bound before it is
     * saved as a JPEG copy; for example a 4000x3000 photo with the 1280 default decodes at sample
     * 2 as 2000x1500 and is scaled by 0.64 to 1280x960.
     */
    private static final int REQUEST_CAPTURE = 0x3A01;
    private static final int REQUEST_GALLERY = 0x3A02;
    private static final String KEY_OUTPUT = "takephoto_output";
    private static final String KEY_CROP_X = "takephoto_crop_x";
    private static final String KEY_CROP_Y = "takephoto_crop_y";

    private final Activity activity;
    private final Fragment fragment;
    private final TakeResultListener listener;
    private Uri outputUri;
    private CropOptions cropOptions;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.fragment = null;
        this.listener = listener;
    }

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.activity = null;
        this.fragment = fragment;
        this.listener = listener;
    }

    private Activity host() {
        return activity != null ? activity : fragment.getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.getString(KEY_OUTPUT) != null) {
            outputUri = Uri.parse(savedInstanceState.getString(KEY_OUTPUT));
            int x = savedInstanceState.getInt(KEY_CROP_X);
            cropOptions = x > 0 ? new CropOptions(x, savedInstanceState.getInt(KEY_CROP_Y)) : null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outputUri != null) {
            outState.putString(KEY_OUTPUT, outputUri.toString());
            if (cropOptions != null) {
                outState.putInt(KEY_CROP_X, cropOptions.getOutputX());
                outState.putInt(KEY_CROP_Y, cropOptions.getOutputY());
            }
        }
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outputUri, CropOptions options) {
        this.outputUri = outputUri;
        this.cropOptions = options;
        Context context = host();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri target = outputUri;
        try {
            File file = new File(outputUri.getPath());
            file.getParentFile().mkdirs();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                target = FileProvider.getUriForFile(context, context.getPackageName() + ".takephoto.fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        } catch (IllegalArgumentException e) {
            listener.takeFail(null, "拍照不可用：未配置图片文件共享 (" + e.getMessage() + ")");
            return;
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, target);
        start(intent, REQUEST_CAPTURE);
    }

    @Override
    public void onPickFromGallery() {
        this.outputUri = null;
        this.cropOptions = null;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        start(intent, REQUEST_GALLERY);
    }

    private void start(Intent intent, int requestCode) {
        try {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (ActivityNotFoundException e) {
            listener.takeFail(null, "没有可用的相机或相册应用");
        } catch (SecurityException e) {
            // The app declares the camera permission but it is not granted yet: ask for it.
            ActivityCompat.requestPermissions(host(), new String[]{Manifest.permission.CAMERA}, requestCode);
            listener.takeFail(null, "需要相机权限，授权后请重试");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_GALLERY) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        File original;
        if (requestCode == REQUEST_CAPTURE) {
            original = outputUri == null ? null : new File(outputUri.getPath());
        } else {
            original = data == null || data.getData() == null ? null : copyToCache(data.getData());
        }
        if (original == null || !original.isFile() || original.length() == 0) {
            listener.takeFail(null, "没有得到图片");
            return;
        }
        TImage image = new TImage(compress(original));
        listener.takeSuccess(TResult.of(image));
    }

    private File copyToCache(Uri uri) {
        Context context = host();
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        File dir = new File(context.getCacheDir(), "takephoto");
        dir.mkdirs();
        File file = new File(dir, "pick_" + System.currentTimeMillis() + ".jpg");
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Writes a JPEG copy next to the original, scaled to fit the crop size (or 1280 px when there
     * are no crop options). The original path when the file does not decode.
     */
    private String compress(File original) {
        int maxW = cropOptions != null ? cropOptions.getOutputX() : 1280;
        int maxH = cropOptions != null ? cropOptions.getOutputY() : 1280;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(original.getAbsolutePath(), options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= maxW && options.outHeight / (sample * 2) >= maxH) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(original.getAbsolutePath(), options);
        if (bitmap == null) {
            return original.getAbsolutePath();
        }
        float scale = Math.min(1f, Math.min(maxW / (float) bitmap.getWidth(), maxH / (float) bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                    Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        }
        File out = new File(original.getParentFile(), "compress_" + original.getName());
        try {
            OutputStream stream = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream);
            } finally {
                stream.close();
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            return original.getAbsolutePath();
        }
    }
}
