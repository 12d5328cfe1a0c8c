/*
 * Background download of one PDF or epub to its cache path. doInBackground streams the file while
 * publishing capped percentages, then records the written size under a key built from the stripped
 * URL, so the cache check can tell a complete file. onPostExecute reports the final 100, or -1, on
 * the main thread.
 */
package cn.com.obrafen.businessweek.zh.one.jingxuan.pdf;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import cn.com.drararel.unit.Md5Utils;
import cn.com.drararel.unit.UserUtils;
import cn.com.obrafen.util.CacheFiles;

/**
 * Downloads a PDF/epub link ("slate://epub/<url>" or a plain URL) to CacheFiles.getEpubPath(link)
 * and stores its size under md5("pdf" + path), which CacheFiles.isEpubComplete checks. Progress is
 * reported in percent; 100 once the file is complete, -1 when the download failed.
 */
public class PdfDownloadTask extends AsyncTask<String, Integer, Boolean> {

	public interface PdfProgressListener {
		void onProgress(int percent);
	}

	private final Context context;
	private final PdfProgressListener listener;

	public PdfDownloadTask(Context context, PdfProgressListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	protected Boolean doInBackground(String... links) {
		String link = links[0];
		// Only the prefix is stripped for the request and the size key; the cache path is still
		// computed from the full link.
		String path = link.replaceFirst("slate://epub/", "");
		File target = new File(CacheFiles.getEpubPath(link));
		// The cache folder may not exist yet.
		target.getParentFile().mkdirs();
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
			// the user, whose own books a priced EPUB is served to
			conn.setRequestProperty("uid", UserUtils.getUid(context));
			conn.setRequestProperty("usertoken", UserUtils.getToken(context));
			long total = conn.getContentLength();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(target);
			byte[] buf = new byte[8192];
			long done = 0;
			int n, last = -1;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
				done += n;
				// Progress is capped at 99 so that 100 means finished: 5,000 of 10,000 bytes gives
				// 49. An unknown length (-1) keeps it at 0.
				int percent = total > 0 ? (int) (done * 99 / total) : 0;
				// Only changed values are published, at most one per percent.
				if (percent != last) {
					last = percent;
					publishProgress(percent);
				}
			}
			out.close();
			in.close();
			conn.disconnect();
			UserUtils.saveString(context, Md5Utils.md5("pdf" + path), target.length() + "");
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			// A partial file is removed and no size is stored.
			target.delete();
			return false;
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		if (listener != null) {
			listener.onProgress(values[0]);
		}
	}

	@Override
	protected void onPostExecute(Boolean ok) {
		if (listener != null) {
			listener.onProgress(ok ? 100 : -1);
		}
	}
}
