package com.loper7.base.utils.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.loper7.base.utils.ToastUtil;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Image loading into views (Picasso, Glide for load) and saving a web image to the gallery.
 */
public class ImageLoadTool {

    /** Loads the url; an empty url shows the placeholder. */
    public static void picassoLoad(Context context, ImageView imageView, String url, int placeholderRes) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholderRes);
            return;
        }
        Picasso.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }

    public static void picassoLoadFile(Context context, ImageView imageView, File file, int placeholderRes) {
        Picasso.with(context).load(file).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }

    /** Loads the url with Glide; an empty url shows the placeholder. */
    public static void load(Context context, ImageView imageView, String url, int placeholderRes) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholderRes);
            return;
        }
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }

    /** Downloads the image in the background, adds it to the gallery and says whether that worked. */
    public static void savePicture(final Context context, final String url) {
        final Context app = context.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String saved = null;
                try {
                    Bitmap bitmap = Picasso.with(app).load(url).get();
                    saved = MediaStore.Images.Media.insertImage(app.getContentResolver(), bitmap,
                            "IMG_" + System.currentTimeMillis(), null);
                } catch (Exception e) {
                    saved = null;
                }
                final boolean ok = saved != null;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShort(app, ok ? "图片已保存到相册" : "图片保存失败");
                    }
                });
            }
        }).start();
    }
}
