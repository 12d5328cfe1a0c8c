/*
 * Screen that checks the reader's level, then downloads or reuses a cached PDF and draws every
 * page into a vertical list of images. onCreate wires the buttons and either shows the pay prompt
 * or calls loadPdf. loadPdf skips the download when the cache marks the file complete; otherwise
 * it runs PdfDownloadTask and draws once progress reaches 100. showPdf renders all pages at once
 * and hides the loading view.
 */
package cn.com.obrafen.businessweek.zh.one;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;

import cn.com.drararel.unit.UserUtils;
import cn.com.obrafen.BaseActivity;
import cn.com.obrafen.businessweek.zh.one.jingxuan.pdf.PdfDownloadTask;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.util.CacheFiles;
import cn.com.ralrinix.util.NavigationUtil;

/**
 * Shows a remote PDF (extra "pdf_article_item": its first page URL and title). Magazine PDFs
 * need the PDF level (2) unless free (level 0); without it the pay prompt opens the VIP page. The file is downloaded
 * with PdfDownloadTask once and its pages are drawn one under another.
 */
public class PDFActivity extends BaseActivity {
	private ArticleItem item;
	private ProgressBar progressBar;
	private TextView progressText;
	private TextView pageText;
	private View loadingView;
	private LinearLayout pageRoot;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Resources2.Layout.activity_pdf);
		// The extra is required: the title, level and page URL below read it without a null check.
		item = (ArticleItem) getIntent().getSerializableExtra("pdf_article_item");
		progressBar = (ProgressBar) findViewById(Resources2.Id.pdf_down_process);
		progressText = (TextView) findViewById(Resources2.Id.progress_text);
		pageText = (TextView) findViewById(Resources2.Id.pdf_page);
		loadingView = findViewById(Resources2.Id.pdf_loading);
		pageRoot = (LinearLayout) findViewById(Resources2.Id.remote_pdf_root);
		((TextView) findViewById(Resources2.Id.epub_title)).setText(item.getTitle());
		findViewById(Resources2.Id.epub_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(Resources2.Id.pdf_gopay_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NavigationUtil.gotoVipOpen(PDFActivity.this, false);
			}
		});
		if (item.getProperty().getLevel() == 0 || UserUtils.hasPermission(this, 2)) {
			findViewById(Resources2.Id.pdf_gopay).setVisibility(View.GONE);
			loadPdf();
		} else {
			findViewById(Resources2.Id.pdf_gopay).setVisibility(View.VISIBLE);
			// Hiding the loading view leaves only the pay prompt, and no download starts.
			loadingView.setVisibility(View.GONE);
		}
	}

	private void loadPdf() {
		// Only the first page entry's URL is fetched and cached.
		final String url = item.getPageUrlList().get(0).getUrl();
		if (CacheFiles.isEpubComplete(this, url)) {
			showPdf(new File(CacheFiles.getEpubPath(url)));
			return;
		}
		new PdfDownloadTask(this, new PdfDownloadTask.PdfProgressListener() {
			@Override
			public void onProgress(int percent) {
				progressBar.setProgress(percent);
				// PdfDownloadTask reports -1 on failure, which shows the error text instead of a
				// percentage; the bar gets the same value.
				progressText.setText(percent < 0 ? "網絡錯誤" : percent + "%");
				// PdfDownloadTask caps running progress at 99, so 100 arrives only on completion,
				// after the file is written.
				if (percent == 100) {
					showPdf(new File(CacheFiles.getEpubPath(url)));
				}
			}
		}).execute(url);
	}

	private void showPdf(File file) {
		try {
			PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
			int count = renderer.getPageCount();
			pageText.setText("1/" + count);
			for (int i = 0; i < count; i++) {
				PdfRenderer.Page page = renderer.openPage(i);
				// Each bitmap takes the page's own size in points, and all of them stay in memory
				// as the pages are added.
				Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
				// render draws onto the bitmap's existing pixels, so filling it white first gives
				// pages a white background instead of a transparent one.
				bitmap.eraseColor(Color.WHITE);
				page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
				// A page must be closed before the next openPage, since PdfRenderer keeps only one
				// page open at a time.
				page.close();
				ImageView image = new ImageView(this);
				image.setAdjustViewBounds(true);
				image.setImageBitmap(bitmap);
				pageRoot.addView(image);
			}
			renderer.close();
			loadingView.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
			// On failure the loading view stays up and its text shows the error.
			progressText.setText("PDF無法打開");
		}
	}

	@Override
	public void onErrorClicked() {
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public String getActivityTag() {
		return "PDFActivity";
	}
}
