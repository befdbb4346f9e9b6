package com.quaroto.usa.energy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads a picture from a web address into an ImageView off the main thread. A failed download
 * leaves the view as it was, and a view that was given another address meanwhile (a recycled
 * list row) keeps the newer one.
 */
public class ImageLoader {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<ImageView, String> views = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

    public ImageLoader(Context context) {
    }

    public void DisplayImage(final String url, final ImageView imageView) {
        views.put(imageView, String.valueOf(url));
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setReadTimeout(10000);
                conn.setConnectTimeout(15000);
                InputStream is = conn.getInputStream();
                final Bitmap bitmap;
                try {
                    bitmap = BitmapFactory.decodeStream(is);
                } finally {
                    is.close();
                }
                handler.post(() -> {
                    if (bitmap != null && String.valueOf(url).equals(views.get(imageView))) {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            } catch (IOException e) {
                Log.i("ImageLoader", "DisplayImage: " + e.getLocalizedMessage());
            }
        });
    }
}
