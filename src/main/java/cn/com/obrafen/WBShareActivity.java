package cn.com.obrafen;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shares to Weibo what ShareHelper hands in (SINA_CONTENT, the picture file SINA_BITMAP,
 * SINA_ARTICLEID): the text and picture go to the Weibo app, then this screen closes.
 */
public class WBShareActivity extends Activity {
    private static final String WEIBO_PACKAGE = "com.sina.weibo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent send = new Intent(Intent.ACTION_SEND).setPackage(WEIBO_PACKAGE)
                .putExtra(Intent.EXTRA_TEXT, getIntent().getStringExtra("SINA_CONTENT"));
        String picture = getIntent().getStringExtra("SINA_BITMAP");
        if (!TextUtils.isEmpty(picture) && new File(picture).exists()) {
            // Handed on through the app's FileProvider: a file address would be refused from Android N on.
            send.setType("image/*").putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this,
                    getPackageName() + ".fileProvider", new File(picture))).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            send.setType("text/plain");
        }
        try {
            startActivity(send);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        finish();
    }
}
