/*
 * Shows a list of image URLs in a full-screen black dialog that holds a ViewPager. Each page is an
 * ImageView loaded through ImageLoadTool, and a tap on any image dismisses the dialog.
 */
package com.loper7.base.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.loper7.base.utils.img.ImageLoadTool;

import java.util.List;

/**
 * Full-screen preview of images: swipe between them, tap to close.
 */
public class DialogUtil {

    public static void showDialog(Activity activity, final List<String> imageUrls) {
        // The fullscreen no-title theme lets the pager cover the whole screen, status bar
        // included.
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(activity);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // An empty list gives zero pages, so the dialog shows only black until the back
                // key dismisses it.
                return imageUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key is its ImageView itself, which instantiateItem returns and
                // destroyItem removes.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoadTool.picassoLoad(container.getContext(), image, imageUrls.get(position), android.R.color.black);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // The pager shows only the views added to the container here, and the returned
                // view also serves as the page key.
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        dialog.setContentView(pager);
        dialog.show();
    }
}
