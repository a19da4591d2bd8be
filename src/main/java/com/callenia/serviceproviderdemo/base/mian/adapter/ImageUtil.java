/*
 * Loads product images into ImageViews with Glide, first rewriting the URL into a resized
 * thumbnail when the image comes from the known storage host. Each image gets a placeholder for
 * both loading and error states and corners rounded by GlideRoundTransform.
 */
package com.callenia.serviceproviderdemo.base.mian.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.callenia.serviceproviderdemo.R;
import com.callenia.serviceproviderdemo.base.utils.GlideRoundTransform;

import java.util.Locale;

/**
 * 图片加载工具类
 */
class ImageUtil {
    private static final String TAG = "ImageUtil";

    public static void loadImage(Context context, String url, int width, int height, ImageView targetImg) {
        String thumbnailUrl = getThumbnailUrl(url, width, height);
        try {
            Glide.with(context)
                    .asBitmap()
                    .load(thumbnailUrl)
                    .apply(new RequestOptions().placeholder(R.mipmap.placeholder_defult)
                            .error(R.mipmap.placeholder_defult)
                            .transform(new GlideRoundTransform(context, 5))).into(targetImg);
        } catch (Exception e) {
            // A failure to start the load is only logged, so the row keeps whatever image it
            // already had.
            Log.e(TAG, "loadVideoImage: actvity被销毁387           " + context.getPackageName() + "     " + thumbnailUrl);
        }
    }

    /**
     * Only URLs containing the image host get resize parameters; null, empty or other URLs are
     * returned unchanged.
     */
    public static String getThumbnailUrl(String url, int width, int height) {
        if (!TextUtils.isEmpty(url) && url.contains("laundry-images.oss-cn-shanghai.example")) {
            String format = "?x-oss-process=image/resize,w_%d,h_%d,format,webp,limit_0";
            // For example, width 65 and height 65 append
            // "?x-oss-process=image/resize,w_65,h_65,format,webp,limit_0" to the URL.
            return url + String.format(Locale.CHINA, format, width, height);
        }
        return url;
    }
}
