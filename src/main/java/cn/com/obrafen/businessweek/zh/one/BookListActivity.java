/*
 * Shows a scrollable list of books drawn from one of three sources, chosen by onCreate and
 * loadBooks: a keyword search, a paged tag article list, or the logged-in user's own library.
 * Network callbacks fill the shared bookList, keep the offset of the last book for the next page,
 * and post to listUpdateHandler, which stops the pull spinner and redraws the adapter. Tapping a
 * book either opens its product link as a web page or, in the library, gets a local epub by
 * downloading, unzipping with a per-book password and rezipping it, then starts EpubActivity with
 * its path, id and title.
 */
package cn.com.obrafen.businessweek.zh.one;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import archive.ArchiveException;
import callback.DataCallback;
import cn.com.obrafen.BaseActivity;
import cn.com.obrafen.api.ApiManager;
import cn.com.obrafen.breakpoint.ZipUtils;
import cn.com.obrafen.businessweek.zh.one.epub.EpubActivity;
import cn.com.obrafen.businessweek.zh.one.jingxuan.pdf.PdfDownloadTask;
import cn.com.obrafen.model.BookEntry;
import cn.com.obrafen.util.AnalyticsEvents;
import cn.com.obrafen.util.CacheFiles;
import cn.com.obrafen.util.EncryptUtils;
import cn.com.obrafen.util.LinkRouter;
import cn.com.obrafen.widget.newrefresh.PullToRefreshLayout;
import cn.com.obrafen.widget.newrefresh.PullableRecyclerview;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.UserUtils;
import cn.com.drararel.unit.ValueParser;
import cn.com.ralrinix.zone.BaseRecyclerAdapter;
import cn.com.ralrinix.zone.GoodsViewHolder;
import cn.com.ralrinix.zone.OnGoodsClickListener;
import app.model.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener only for the back button; taps on list rows go through the
 * adapter's own listener.
 */
public class BookListActivity extends BaseActivity implements
		View.OnClickListener {
	private PullToRefreshLayout refreshLayout;
	private PullableRecyclerview recyclerView;
	/**
	 * Bound to the bookList instance below, which the callbacks mutate in place, so a
	 * notifyDataChanged call is enough to show new rows.
	 */
	private BaseRecyclerAdapter<BookEntry.BookRealEntry.ArticletagBean.ArticleBean> adapter;
	private String bookListName;
	private String tagName;
	private TextView titleView;
	/**
	 * Empty requests the first page; after each load that leaves books in the list it holds the
	 * offset of the last book, and a pull-down refresh resets it to empty.
	 */
	private String offset = "";
	private List<BookEntry.BookRealEntry.ArticletagBean.ArticleBean> bookList = new ArrayList<>();
	/**
	 * Re-read on every non-search load; null means no login, which sends taps to the web page
	 * path.
	 */
	private UserInfo user;
	private ApiManager bookApi;
	// 0 marks the user's own library
	private int position;
	/**
	 * Set from the first tag's column property on each non-empty tag-list page; 0 hides the row
	 * numbers, as does a position of 0.
	 */
	private int columnPosition;
	private TextView noDataView;
	/**
	 * A non-empty keyword puts the screen in search mode: the list extras are not read and pulling
	 * is turned off.
	 */
	private String keyword;

	/**
	 * Message 0 ends a first load or a search: it stops the pull-down, redraws and hides the
	 * progress overlay; message 1 ends a load-more and leaves the overlay alone.
	 */
	private Handler listUpdateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					stopRefresh();
					adapter.notifyDataChanged();
					hideProcess();
					break;
				case 1:
					stopLoadMore();
					adapter.notifyDataChanged();
					break;
			}
		}
	};

	private void stopRefresh() {
		refreshLayout.finishRefresh(0);
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public String getActivityTag() {
		return BookListActivity.class.getName();
	}

	@Override
	public void onErrorClicked() {

	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.book_back) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_bookstore_list_view);
		// In search mode bookListName is never set, so the title stays blank.
		keyword = getIntent().getStringExtra("keyword");
		if (TextUtils.isEmpty(keyword)) {
			tagName = getIntent().getStringExtra("booklist_tagname");
			bookListName = getIntent().getStringExtra("booklist_name");
			// Defaults to -1, which behaves like any other tag list because only 0 selects the
			// library.
			position = getIntent().getExtras().getInt("position", -1);
			// A list name containing "图书馆" is logged as the user's library; any other name is
			// logged with the name itself.
			if (bookListName.contains("图书馆")) {
				AnalyticsEvents.logMyBooklistShow(this);
			} else {
				AnalyticsEvents.logEbookListShow(this, bookListName);
			}
		}
		bookApi = ApiManager.getInstance(this);
		// Must run before loadBooks, because the callbacks and the handler use refreshLayout,
		// adapter and noDataView.
		setupViews();
		initViews();
		loadBooks(false);
		showLoadingOverlay(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void setupViews() {
		View back = findViewById(R.id.book_back);
		if (back != null) {
			back.setVisibility(View.VISIBLE);
			back.setOnClickListener(this);
		}
		noDataView = (TextView)findViewById(R.id.no_data_tv);
		// Search mode replaces the empty-state text with a no-results message.
		if(!TextUtils.isEmpty(keyword)){
			noDataView.setText("未搜到相關結果");

		}
		titleView = (TextView) findViewById(R.id.bookstore_title);
		// If this is empty, the first successful tag-list load fills the title from the column
		// name.
		titleView.setText(bookListName);
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.pull_to_refresh_layout);
		recyclerView = (PullableRecyclerview) findViewById(R.id.bookstore_rv);
		recyclerView.setCanRefreshLoad(true,true);
		refreshLayout
				.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
						// Clearing the offset makes the request fetch page one again, and the
						// first-load branch then replaces the list.
						offset = "";
						loadBooks(false);
					}

					@Override
					public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
						// Leaves offset as set by the last load, so the next page follows the last
						// book held.
						loadBooks(true);
					}
				});
		recyclerView.setLayoutManager(new LinearLayoutManager(
				this, LinearLayoutManager.VERTICAL, false));
		adapter = new BaseRecyclerAdapter<BookEntry.BookRealEntry.ArticletagBean.ArticleBean>(
				this, R.layout.book_item, bookList) {
			@Override
			public void convert(
					GoodsViewHolder holder, BookEntry.BookRealEntry.ArticletagBean.ArticleBean bean, int position) {
				if (bean != null) {
					// Only the first picture is shown; a book with no pictures keeps whatever
					// image the recycled row held.
					if (ValueParser.hasItems(bean.getPicture())) {
						SlateApplication.imageLoader.displayImage(holder.getView(R.id.book_image), bean.getPicture().get(0).getUrl());
					}
					holder.setText(R.id.book_name, bean.getTitle());
					holder.setText(R.id.book_author, "作者：" + bean.getAuthor());
					holder.setVisible(R.id.giving_book, bean.getIsgiving() == 1);
					// Rows are numbered from 1 with two digits, e.g. row index 4 shows "05",
					// except in the library or when the column position is 0.
					if(BookListActivity.this.position == 0 || columnPosition == 0){
						holder.setVisible(R.id.book_num,false);
					}else{
						holder.setVisible(R.id.book_num,true);
						holder.setText(R.id.book_num, String.format("%02d",position + 1));
					}
				}
			}
		};
		adapter.setOnItemClickListener(new OnGoodsClickListener<BookEntry.BookRealEntry.ArticletagBean.ArticleBean>() {
			@Override
			public boolean onItemLongClick(ViewGroup parent, View view, BookEntry.BookRealEntry.ArticletagBean.ArticleBean obj, int position) {
				return false;
			}

			@Override
			public void onItemClick(ViewGroup parent, View view, BookEntry.BookRealEntry.ArticletagBean.ArticleBean obj, int position) {
				// Uses the same test as loadBooks, so a tap follows the source the list came from;
				// the web page is titled with the list name, or the default title when that is
				// empty.
				if (user == null || BookListActivity.this.position != 0) {
					LinkRouter
							.openWebPage(BookListActivity.this, obj.getProductLink(),true, TextUtils
									.isEmpty(bookListName) ? BookListActivity.this.getResources().getString(cn.com.ralrinix.R.string.default_web_title)
							:bookListName);
				} else {
					// Only the first link is used; a book without links does nothing on tap.
					if (ValueParser.hasItems(obj.getLinks())) {
						String epubUrl = obj.getLinks().get(0).getUrl();
						// A finished download goes straight to unpacking; otherwise it is
						// downloaded first, with the overlay shown in both cases.
						if (CacheFiles.isEpubComplete(BookListActivity.this, epubUrl)) {
							showLoadingOverlay(true);
							fetchEpub(epubUrl, obj.getArticleid(), obj.getTitle());
						} else {
							showLoadingOverlay(true);
							downloadPdf(epubUrl, obj.getArticleid(), obj.getTitle());
						}
					}
				}

			}
		});
		recyclerView.setAdapter(adapter);
	}

	private void searchBooks() {
		// Search results are a single page, so refresh and load-more are turned off.
		recyclerView.setCanRefreshLoad(false,false);
		bookApi.fetchSearchByKeyword(keyword, new DataCallback() {
			@Override
			public void setData(Entry entry) {
				// A null or non-BookEntry result, or one with no articles, hides the overlay and
				// shows the empty view without clearing any earlier list.
				if(entry!= null && entry instanceof BookEntry){
					BookEntry bookEntry = (BookEntry)entry;
					if(bookEntry.getBookRealEntry() != null && ValueParser.hasItems(
							bookEntry.getBookRealEntry().getArticletag()) &&
							ValueParser.hasItems(bookEntry.getBookRealEntry().getArticletag().get(0).getArticle())){
						bookList.clear();
						bookList.addAll(bookEntry.getBookRealEntry().getArticletag().get(0).getArticle());
						listUpdateHandler.sendEmptyMessage(0);
					}else{
						hideProcess();
						noDataView.setVisibility(View.VISIBLE);
					}
				}else{
					hideProcess();
					noDataView.setVisibility(View.VISIBLE);
				}

			}
		});
	}

	private void loadBooks(final boolean loadMore) {
		if(!TextUtils.isEmpty(keyword)){
			searchBooks();
			return;
		}
		// Re-read on every call, so a login or logout made while this screen is open is picked up
		// on the next load.
		user = UserUtils.getLoginUser(this);
		if (user == null || position != 0) {
			recyclerView.setCanRefreshLoad(true,true);
			// Requests 20 books at a time from the tag's epub article list, starting after the
			// current offset.
			bookApi.fetchBookDetail(tagName + "/epubarticleList", offset, "20", this, new DataCallback() {
						@Override
						public void setData(Entry entry) {
							if(entry!= null && entry instanceof  BookEntry){
								BookEntry bookEntry = (BookEntry)entry;
								// Load-more appends and ends the footer spinner with message 1; a
								// first load replaces the list and ends the pull-down with message
								// 0. An empty first page keeps the old list, ends the spinner and
								// shows the empty-state view when no books are held.
								if(loadMore){
									// Load-more assumes getPhoneColumnProperty() is present when
									// a page has items.
									if(bookEntry.getBookRealEntry() != null && ValueParser.hasItems(
											bookEntry.getBookRealEntry().getArticletag()) &&
											ValueParser.hasItems(bookEntry.getBookRealEntry().getArticletag().get(0).getArticle())){
										columnPosition = bookEntry.getBookRealEntry().getArticletag().get(0).getPhoneColumnProperty().getPositionNum();
										bookList.addAll(bookEntry.getBookRealEntry().getArticletag().get(0).getArticle());
									}else{
										showToast("没有更多");
									}
									listUpdateHandler.sendEmptyMessage(1);
								}else{
									if(bookEntry.getBookRealEntry() != null && ValueParser.hasItems(
											bookEntry.getBookRealEntry().getArticletag()) &&
											ValueParser.hasItems(bookEntry.getBookRealEntry().getArticletag().get(0).getArticle())){
										columnPosition = bookEntry.getBookRealEntry().getArticletag().get(0).getPhoneColumnProperty().getPositionNum();
										bookList.clear();
										bookList.addAll(bookEntry.getBookRealEntry().getArticletag().get(0).getArticle());
										listUpdateHandler.sendEmptyMessage(0);
										if(titleView!= null && TextUtils.isEmpty( titleView.getText())){
											titleView.setText(bookEntry.getBookRealEntry().getArticletag().get(0).getPhoneColumnProperty().getName());
										}
									}else{
										listUpdateHandler.sendEmptyMessage(0);
										if(bookList.isEmpty()){
											noDataView.setVisibility(View.VISIBLE);
										}
									}
								}

								// E.g. after a page of 20, offset becomes that of the 20th book;
								// when the list is empty the offset is left unchanged.
								if(bookList.size() > 0){
									offset  = bookList.get(bookList.size() - 1).getOffset();
								}

							}else{
								// Reached when the entry is null or not a BookEntry.
								hideProcess();
								noDataView.setVisibility(View.VISIBLE);
							}
						}
					});
		} else {
			// The library is shown as fetched, with refresh and load-more turned off.
			recyclerView.setCanRefreshLoad(false,false);
			if (user != null) {
				// Skipped when there is no user, so no request is sent and the overlay stays as it
				// is.
				bookApi.fetchMyBooks(this, offset, "20", user.getUid(), user.getToken(), new DataCallback() {
							@Override
							public void setData(Entry entry) {
								if(entry!= null && entry instanceof BookEntry){
									BookEntry bookEntry = (BookEntry)entry;
									// Only an error number of 0 is accepted; any other value hides
									// the overlay and shows the empty view.
									if(bookEntry.getBookRealEntry() != null && bookEntry.getBookRealEntry().getError().getNo() == 0){
										if(loadMore){
											if(ValueParser.hasItems(bookEntry.getBookRealEntry().getArticletag().get(0).getArticle())){
												bookList.addAll(bookEntry.getBookRealEntry().getArticletag().get(0).getArticle());
											}else{
												showToast("没有更多");
											}
											listUpdateHandler.sendEmptyMessage(1);
										}else{
											if(bookEntry.getBookRealEntry() != null && ValueParser.hasItems(
													bookEntry.getBookRealEntry().getArticletag()) &&
													ValueParser.hasItems(bookEntry.getBookRealEntry().getArticletag().get(0).getArticle())){
												bookList.clear();
												bookList.addAll(bookEntry.getBookRealEntry().getArticletag().get(0).getArticle());
												listUpdateHandler.sendEmptyMessage(0);
											}else{
												listUpdateHandler.sendEmptyMessage(0);
												if(bookList.isEmpty()){
													noDataView.setVisibility(View.VISIBLE);
												}
											}
										}

										// Same offset rule as the tag list above.
										if(bookList.size() > 0){
											offset  = bookList.get(bookList.size() - 1).getOffset();
										}

									}else{
										hideProcess();
										noDataView.setVisibility(View.VISIBLE);
									}

								}
							}
						});
			}

		}
	}

	private void stopLoadMore() {
		refreshLayout.finishLoadMore(0);
	}


	/**
	 * Only a report of 100 percent goes on to unpacking; the same URL is handed on so fetchEpub
	 * can find the downloaded file.
	 */
	private void downloadPdf(final String Url, final int id, final String name) {
		new PdfDownloadTask(this, new PdfDownloadTask.PdfProgressListener() {

			@Override
			public void onProgress(int percent) {
				if (percent == 100) {
					showToast("下載完成");

					fetchEpub(Url, id, name);
				}
			}
		}).execute(new String[]{Url});
	}

	// Unpacks the downloaded archive and repacks it as an .epub file in the cache dir
	private void fetchEpub(final String epubUrl, final int id, final String name) {
		String epubName = CacheFiles.getEpubName(epubUrl.replaceFirst("slate://epub/", ""));
		// The trailing underscore keeps the temporary unzip folder apart from the .epub file of
		// the same name.
		String mUnzipDirPath = getCacheDir().getAbsolutePath() + File.separator
				+ epubName + "_";
		String mEpubPath = getCacheDir().getPath() + File.separator + epubName + ".epub";
		// A non-empty epub already in the cache is opened directly, with no unzip or rezip.
		if (new File(mEpubPath).exists()
				&& new File(mEpubPath).length() > 0) {
			hideProcess();
			openEpubReader(mEpubPath,id ,name);
		} else {
			try {
				// The password is derived from the epub name; if unzipping fails, the partial
				// folder is removed, the overlay hidden and no reader opened.
				ZipUtils.unzip(CacheFiles.getEpubPath(epubUrl), mUnzipDirPath, EncryptUtils.getPassword(epubName));
			} catch (ArchiveException e) {
				e.printStackTrace();
				CacheFiles.deleteRecursively(new File(mUnzipDirPath));
				hideProcess();
				return;
			}
			// The repack runs only after a successful unzip, and the reader is opened only after
			// a successful zip.
			try {
				ZipUtils.zip(mUnzipDirPath, mEpubPath, null);
			} catch (ArchiveException e) {
				// Removing the partial epub stops the exists-and-non-empty test above from reusing
				// a broken file on the next tap.
				CacheFiles.deleteRecursively(new File(mEpubPath));
				showToast("請檢查網絡，並重試");
				e.printStackTrace();
				CacheFiles.deleteRecursively(new File(mUnzipDirPath));
				hideProcess();
				return;
			}
			// Only the repacked epub is kept; the unzipped folder is removed once the zip
			// succeeds.
			CacheFiles.deleteRecursively(new File(mUnzipDirPath));
			hideProcess();
			openEpubReader(mEpubPath,id ,name);
		}
	}

	private void openEpubReader(String filePath, int id, String name) {
		Intent intent = new Intent(this, EpubActivity.class);
		intent.putExtra("epub_path", filePath);
		// The reader receives the article id as a string.
		intent.putExtra("epub_id", id + "");
		intent.putExtra("epub_name", name);
		startActivity(intent);
	}
}
