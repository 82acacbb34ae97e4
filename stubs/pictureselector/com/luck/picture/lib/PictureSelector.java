/* Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelector), not served here in a support build:
   picks through the system picker / camera app and reads their result. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private static final String TAG = "PictureSelector";
    /** The request started last; its options apply to the next result read. */
    static PictureSelectionModel pending;

    final Activity activity;
    final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    /** Picks from the system picker (images only). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    /** Takes a picture with the camera app. */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    Context context() {
        return activity != null ? activity : fragment.getActivity();
    }

    void startForResult(Intent intent, int requestCode) {
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The images in a picker/camera result as local files (content is copied into the cache
     * folder), compressed and cropped as the request asked. Empty for no result.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        PictureSelectionModel request = pending;
        if (data == null || request == null) {
            return result;
        }
        Context context = request.appContext;
        File dir = PictureFileUtils.getCacheDir(context);
        List<File> files = new ArrayList<>();
        try {
            // A camera intent with no output file gives back only a small thumbnail in the "data"
            // extra, so the camera picture here is low resolution, while the library has the
            // camera write a full-size file.
            Object thumbnail = data.getExtras() == null ? null : data.getExtras().get("data");
            if (thumbnail instanceof Bitmap) {
                // camera app without an output file: it hands back the picture itself
                File file = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg");
                writeJpeg((Bitmap) thumbnail, file, 100);
                files.add(file);
            } else {
                List<Uri> uris = new ArrayList<>();
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
                int max = request.selectionMode == 1 ? 1 : request.maxSelectNum;
                for (int i = 0; i < uris.size() && i < max; i++) {
                    files.add(toFile(context, uris.get(i), dir, i));
                }
            }
            for (File file : files) {
                String compressPath = request.compress ? compress(file, dir, request).getAbsolutePath() : null;
                result.add(new LocalMedia(file.getAbsolutePath(), compressPath));
            }
        } catch (IOException e) {
            Log.e(TAG, "could not read the picked image", e);
        }
        return result;
    }

    private static File toFile(Context context, Uri uri, File dir, int index) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        File file = new File(dir, "pick_" + System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("no content for " + uri);
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        }
        return file;
    }

    /** A JPEG copy, center-cropped to cropWH if cropping was asked for, else at most 1280 px on its longer side. */
    private static File compress(File source, File dir, PictureSelectionModel request) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= 1280) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("not an image: " + source);
        }
        if (request.enableCrop && request.cropWidth > 0 && request.cropHeight > 0) {
            bitmap = centerCrop(bitmap, request.cropWidth, request.cropHeight);
        } else if (Math.max(bitmap.getWidth(), bitmap.getHeight()) > 1280) {
            float scale = 1280f / Math.max(bitmap.getWidth(), bitmap.getHeight());
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        File file = new File(dir, "compress_" + System.currentTimeMillis() + "_" + source.getName());
        writeJpeg(bitmap, file, request.compressQuality);
        return file;
    }

    private static Bitmap centerCrop(Bitmap bitmap, int width, int height) {
        float scale = Math.max((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        int cropW = Math.min(bitmap.getWidth(), Math.round(width / scale));
        int cropH = Math.min(bitmap.getHeight(), Math.round(height / scale));
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - cropW) / 2, (bitmap.getHeight() - cropH) / 2, cropW, cropH);
        return Bitmap.createScaledBitmap(cropped, width, height, true);
    }

    private static void writeJpeg(Bitmap bitmap, File file, int quality) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
    }
}
