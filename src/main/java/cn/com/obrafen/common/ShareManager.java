/*
 * Second share singleton that holds a process-wide share text and a PNG byte helper. Unlike
 * ShareHelper, it keeps the context from the first getInstance call and ignores every later one.
 */
package cn.com.obrafen.common;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ShareManager {

    /**
     * Static, so every caller reads and writes the same text, whatever the instance or context.
     */
    public static String shareContent = "";// 内容
    private static final int DEFAULT_QUALITY = 80;
    private static ShareManager instance;
    private Context context;

    private ShareManager(Context context){
        this.context = context;
    }

    public static ShareManager getInstance(Context context) {
        if (instance == null) {
            instance = new ShareManager(context);
        }
        // Later calls return the first instance with its original context unchanged.
        return instance;
    }


    private String appendTimestamp(String s) {
        return s == null ? String.valueOf(System.currentTimeMillis()) : s
                + System.currentTimeMillis();
    }

    public void shareLink(final String dst_url,final boolean isEG){


    }

    public void shareBitmap(final String tag, final String title, final String customText, final Bitmap bitmap,final boolean isCache){


    }


    private static byte[] bitmapToPngBytes(Bitmap bitmap){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so quality 100 has no effect; the result is the whole encoded image in
        // memory.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] inputData = baos.toByteArray();
        try {
            baos.close();
        }catch(Exception e){
            e.printStackTrace();
        }
        return inputData;
    }

}
