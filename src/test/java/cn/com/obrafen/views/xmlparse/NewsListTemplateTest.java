/*
 * Checks that a News list adapter builds a row from the item-layout XML template and fills it from
 * one article. The test sets the template, loads the adapter with a single article, builds row 0,
 * and then reads the built views back through the row's tag.
 */
package cn.com.obrafen.views.xmlparse;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.obrafen.CommonArticleActivity;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.views.index.adapter.IndexPageView;
import cn.com.obrafen.views.index.adapter.IndexPagedAdapter;

import java.util.Collections;
import java.util.HashMap;

import config.LayoutConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInTest;

/** A News list row is built from the config's XML template and shows its article's title, text and picture. */
@RunWith(RobolectricTestRunner.class)
public class NewsListTemplateTest extends StandInTest {

    @Test
    public void thumbTemplateRowShowsTheArticle() throws Exception {
        LayoutConfig config = new LayoutConfig();
        // This points the list at the item layout template that the adapter builds rows from.
        config.getList().setTemplate(LayoutConfig.getItemLayout());
        IndexPagedAdapter adapter = new IndexPagedAdapter(context, config, CommonArticleActivity.LoadMode.Default);
        ArticleItem item = new ArticleItem();
        item.setTitle("Markets rally");
        item.setDesc("Stocks rose");
        ArticleItem.Picture picture = new ArticleItem.Picture();
        // The URL comes from the server inherited from StandInTest, so the picture has an address
        // that test can reach.
        picture.setUrl(server.url() + "img/article.png");
        item.getPicList().add(picture);
        adapter.setItems(Collections.singletonList(item), "news", "cat-1");

        // A null convertView means no row can be reused, so the template is built fresh.
        View row = adapter.getView(0, null, new ListView(context));
        HashMap<String, View> views = ((IndexPageView) row.getTag()).getPageView().getViewMap();
        assertEquals("Markets rally", ((TextView) views.get(ViewTags.TITLE)).getText().toString());
        assertEquals("Stocks rose", ((TextView) views.get(ViewTags.DESC)).getText().toString());
        // This checks only that the image view is shown, not that the picture finished loading.
        assertEquals(View.VISIBLE, views.get(ViewTags.IMAGE).getVisibility());
        // the title block sits right of the picture frame: the template's "@id/" anchors name the built views
        View titleBlock = (View) views.get(ViewTags.TITLE).getParent();
        // getRule returns the anchor view's id, so a match shows the anchor resolved to the
        // frame's assigned id.
        assertEquals(views.get(ViewTags.IMAGE_FRAME).getId(),
                ((RelativeLayout.LayoutParams) titleBlock.getLayoutParams()).getRule(RelativeLayout.RIGHT_OF));
    }
}
