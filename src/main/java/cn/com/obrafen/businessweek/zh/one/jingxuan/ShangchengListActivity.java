/*
 * Builds a section's list screen in two requests. onCreate fetches the section by the senid extra;
 * once a reply with a name arrives, it stores the section, sets the title and calls showList.
 * showList picks the view by the type extra: a SpecialTopicView for 6, otherwise a ListView over
 * the articles list with a video or row adapter, filled by a column-articles request on the
 * section's tag. Taps go through openItem, which checks the level and then shows the purchase
 * cover, broadcasts audio to the player or opens the article screen. startDownload is the issue
 * list's way back into this screen.
 */
package cn.com.obrafen.businessweek.zh.one.jingxuan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import app.binding.ShangchengListBinding;
import callback.DataCallback;
import cn.com.obrafen.BaseActivity;
import cn.com.obrafen.CommonApplication;
import cn.com.obrafen.api.ApiManager;
import cn.com.obrafen.businessweek.zh.one.jingxuan.kecheng.KechengAdapter;
import cn.com.obrafen.businessweek.zh.one.jingxuan.pdf.SpecialTopicView;
import cn.com.obrafen.businessweek.zh.one.jingxuan.zhuantipian.ZhuantiVideoAdapter;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.model.ShangchengIndex.ShangchengIndexItem;
import cn.com.obrafen.model.TagArticleList;
import cn.com.obrafen.model.TagInfoList;
import cn.com.drararel.api.ApiConstants;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.UserUtils;
import cn.com.ralrinix.util.NavigationUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A featured section's full list (extras "ShangchengList_type": the section's style,
 * "ShangchengList_senid": its id): issues (6) as the PDF list that downloads and opens them,
 * videos (9) as players, the other styles as rows (audio rows, style 7, play through the FM
 * player; others open the article). A blocked item shows the purchase cover; the info icon opens
 * the section's info screen.
 */
public class ShangchengListActivity extends BaseActivity {
    private ShangchengListBinding binding;
    private int type;
    /**
     * Null until the section request succeeds. showList and openItem run only after that, but the
     * info icon can pass null earlier.
     */
    private ShangchengIndexItem section;
    /**
     * Set only for type 6, so startDownload does nothing for other styles.
     */
    private SpecialTopicView topicView;
    /**
     * One list object is shared with the adapter and the tap handler. It is cleared and refilled,
     * never replaced, so positions match the rows shown.
     */
    private List<ArticleItem> articles = new ArrayList<ArticleItem>();
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ShangchengListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A missing extra gives 0, which falls to the row style.
        type = getIntent().getIntExtra("ShangchengList_type", 0);
        binding.shangBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.closeCoverIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the cover only hides it; the blocked item stays unopened.
                binding.coverLayout.setVisibility(View.GONE);
            }
        });
        binding.vipOpenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtil.gotoVipOpen(ShangchengListActivity.this, false);
            }
        });
        binding.shangInfoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShangchengListActivity.this, ShangchengInfoActivity.class);
                intent.putExtra("ShangchengInfo_info", section);
                intent.putExtra("ShangchengInfo_type", type);
                startActivity(intent);
            }
        });
        ApiManager.getInstance(this).fetchShangchengIndex(this, getIntent().getStringExtra("ShangchengList_senid"),
                new DataCallback() {
                    @Override
                    public void setData(Entry result) {
                        // A reply without a name is ignored, which leaves the title blank and
                        // builds no list.
                        if (result instanceof ShangchengIndexItem && ((ShangchengIndexItem) result).getName() != null) {
                            section = (ShangchengIndexItem) result;
                            binding.shangTitle.setText(section.getName());
                            showList();
                        }
                    }
                });
    }

    private void showList() {
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The issue view gets only the tag id; no column request is made here for it.
        if (type == 6) {
            topicView = new SpecialTopicView(this, section.getCmsTagId());
            binding.shangContainer.addView(topicView.getRootView(), lp);
            return;
        }
        ListView listView = new ListView(this);
        // Type 9 gets the video adapter and every other style the row adapter; both read the same
        // articles list.
        adapter = type == 9 ? new ZhuantiVideoAdapter(false, section.getCmsTagId(), this, articles, null)
                : new KechengAdapter(this, articles);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has no headers, so the tapped position indexes articles directly.
                openItem(articles.get(position));
            }
        });
        binding.shangContainer.addView(listView, lp);
        TagInfoList.TagInfo info = new TagInfoList.TagInfo();
        // The section's CMS tag id is sent as the tag name to fetch its column articles, 20 at a
        // time, HTTP first.
        info.setTagName(section.getCmsTagId());
        ApiManager.getInstance(this).fetchColumnArticles(info, "", "20", null,
                ApiConstants.FetchPolicy.USE_HTTP_FIRST, new DataCallback() {
                    @Override
                    public void setData(Entry result) {
                        // Other replies, including null, leave the list as it was.
                        if (result instanceof TagArticleList) {
                            articles.clear();
                            articles.addAll(((TagArticleList) result).getArticleList());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /** A row: past the section's read level, audio plays in the FM player and the rest opens. */
    private void openItem(ArticleItem item) {
        // Free items (level 0) always open; a paid item needs the section's read level, not the
        // item's own.
        if (item.getProperty().getLevel() > 0 && !UserUtils.hasPermission(this, section.getReadLevel())) {
            handleNoPermission();
        } else if (type == 7) {
            // The player is reached by broadcast, with the article and a source tag, not by a
            // direct call.
            Intent intent = new Intent("cn.com.obrafen.audio");
            intent.putExtra("play_model", item);
            intent.putExtra("from_where", "jingxuan");
            sendBroadcast(intent);
        } else {
            Intent intent = new Intent(this, CommonApplication.articleActivityClass);
            intent.putExtra("is_need_share", false);
            // The id goes as a string, and the level travels with it for the article screen.
            intent.putExtra("key_push_article_id", "" + item.getArticleId());
            intent.putExtra("key_push_article_level", item.getProperty().getLevel());
            startActivity(intent);
        }
    }

    /** An item the user may not read: the purchase cover. */
    public void handleNoPermission() {
        binding.coverLayout.setVisibility(View.VISIBLE);
    }

    /** Downloads an issue's PDF (its row shows the progress). */
    public void startDownload(ArticleItem item) {
        if (topicView != null) {
            topicView.downloadArticle(item);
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
        return "ShangchengListActivity";
    }
}
