/*
 * Shows a list of cards for one article, whose id arrives as an intent extra. A BaseCardListView
 * subclass bridges the list and this activity. Each loadPage also requests the article through
 * UserApi and hands the returned Entry to onCardsLoaded, and loadCard returns the cached card for
 * articleId. Returning from request code 111 reloads from page "0"; the back view finishes the
 * activity.
 */
package cn.com.ralrinix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import callback.DataCallback;
import app.cardcache.CardRepository;
import cn.com.obrafen.widget.CheckFooterListView;
import cn.com.drararel.SlateBaseActivity;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.AppUtils;
import cn.com.drararel.unit.UserUtils;
import cn.com.ralrinix.api.UserApi;
import cn.com.ralrinix.model.Card;
import cn.com.ralrinix.widget.BaseCardListView;

public class ArticleCardListActivity extends SlateBaseActivity implements View.OnClickListener {
    /**
     * Intent extra key read into articleId; if no extras are present, articleId stays null.
     */
    public static final String EXTRA_ARTICLE_ID = "articleId";
    private String articleId;
    private CheckFooterListView listView;
    private BaseCardListView adapter;
    private UserApi cardApi;

    private void readArticleIdFromIntent() {
        if (this.getIntent() != null && this.getIntent().getExtras() != null) {
            articleId = this.getIntent().getExtras().getString(EXTRA_ARTICLE_ID);
        }
        if (TextUtils.isEmpty(articleId)) {
            return;
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityTag() {
        return ArticleCardListActivity.class.getName();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads from page "0" with both flags false, whatever the result code.
        if (requestCode == 111) {// article card
            adapter.loadPage("0", false, false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.articlecard_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle arg0) {
        // The base onCreate registers the activity and requests no title, which must precede
        // setContentView.
        super.onCreate(arg0);
        setContentView(R.layout.activity_article_cardlist);
        // Must run before initViews, whose first loadPage uses articleId.
        readArticleIdFromIntent();
        initViews();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * isRefresh comes from loadPage's isSetData argument and is forwarded to onCardsLoaded with an
     * empty string.
     */
    private void loadArticle(boolean isRefresh) {
        cardApi.requestWithDefaults(articleId, UserUtils.getUid(this), new DataCallback() {
            @Override
            public void setData(Entry entry) {
                adapter.onCardsLoaded(entry, "", false, isRefresh);
            }
        });
    }

    private void initViews() {
        listView = (CheckFooterListView) findViewById(R.id.articlecard_list_view);
        findViewById(R.id.articlecard_back).setOnClickListener(this);
        cardApi = UserApi.getInstance(this);
        // Anonymous subclass that routes card lookup, page loading and the empty tip back to this
        // activity.
        adapter = new BaseCardListView(this, listView) {

            @Override
            public Card loadCard(String s) {
                // The argument s is ignored; the card is always looked up by articleId in
                // CardRepository.
                return CardRepository.getInstance(ArticleCardListActivity.this).getCard(articleId);
            }

            @Override
            public void loadPage(String page, boolean isRefresh, boolean isSetData) {
                // The base loadPage runs first, then the article request is issued.
                super.loadPage(page, isRefresh, isSetData);
                ArticleCardListActivity.this.loadArticle(isSetData);
            }

            @Override
            public void setEmptyVisible(boolean visible) {
                // Shows the articlecard_no_tip view when visible is true, otherwise removes it
                // from layout.
                ArticleCardListActivity.this.findViewById(R.id.articlecard_no_tip).setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        };
        // Initialises the list, starts loading page "0", and then removes the list footer.
        adapter.initListView(false);
        adapter.loadPage("0", false, false);
        listView.removeFooter();
    }

}
