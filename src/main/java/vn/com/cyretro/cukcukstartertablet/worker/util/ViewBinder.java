/*
 * Static helpers that push HTML text, drawables, images and visibility into Android views, logging
 * and swallowing exceptions instead of throwing. URL and file images go through Glide with center
 * cropping, resource-level disk caching and a tenth-size thumbnail.
 */
package vn.com.cyretro.cukcukstartertablet.worker.util;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

public class ViewBinder {

    public static void setHtmlText(TextView text, String value) {
        if (value == null || text == null) return;
        try {
            // Android N and newer take an explicit mode, and compact mode separates block elements
            // with single line breaks. Older releases only have the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                text.setText(Html.fromHtml(value, Html.FROM_HTML_MODE_COMPACT));
            } else {
                text.setText(Html.fromHtml(value));
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public static void setImageByName(Context context, ImageView imageView, String resourcePackageName) {
        try {
            // Resolves the drawable by resource name within the app's own package at runtime;
            // getIdentifier returns 0 when no such drawable exists.
            int idResource = context.getResources().getIdentifier(resourcePackageName,
                    "drawable", context.getPackageName());
            imageView.setImageResource(idResource);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public static void loadImageWithPlaceholder(ImageView imageView, String url, int idPlaceHolder) {
        if (imageView == null) return;
        try {
            // The application context ties the Glide request to the app rather than to the
            // activity hosting the view.
            Context appContext = imageView.getContext().getApplicationContext();
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().centerCrop()
                    .placeholder(idPlaceHolder)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                    .dontAnimate();
            // asBitmap decodes to a still bitmap, and dontAnimate skips the transition when the
            // placeholder is replaced.
            com.bumptech.glide.Glide.with(appContext)
                    .asBitmap()
                    .load(url)
                    .thumbnail(0.1F)
                    .apply(options)
                    .into(imageView);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public static void loadImageFromFile(ImageView imageView, String filePath) {
        try {
            if (imageView == null ||
                    AppUtils.isBlank(filePath)) return;
            File file = new File(filePath);
            // A missing file returns early, before any Glide request is made.
            if (!file.exists()) return;
            Context appContext = imageView.getContext().getApplicationContext();
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);
            com.bumptech.glide.Glide.with(appContext)
                    .load(file)
                    .apply(options)
                    .thumbnail(0.1F)
                    .into(imageView);
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }

    public static void setVisible(View view, boolean visible) {
        try {
            if (visible) {
                view.setVisibility(View.VISIBLE);
            } else {
                // GONE also removes the view from layout, unlike INVISIBLE.
                view.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AppUtils.logException(e);
        }
    }
}
