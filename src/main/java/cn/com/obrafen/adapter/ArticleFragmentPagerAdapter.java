/*
 * Serves one pager page per picture of a single article, each page an image detail fragment built
 * for that picture's index. The page count is the size of the picture list.
 */
package cn.com.obrafen.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.com.obrafen.Fragment.ImageDetailFragment;
import cn.com.obrafen.model.ArticleItem;

public class ArticleFragmentPagerAdapter extends FragmentPagerAdapter {
    private ArticleItem item = new ArticleItem();

    public ArticleFragmentPagerAdapter(FragmentManager fm, ArticleItem item) {
        super(fm);
        // Replaces the default empty item, so the item given here drives both the count and the
        // pages.
        this.item = item;
    }

    @Override
    public Fragment getItem(int position) {
        return ImageDetailFragment.newInstance(item, position);
    }

    @Override
    public int getCount() {
        return item.getPicList().size();
    }
}
