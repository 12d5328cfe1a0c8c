package cn.com.obrafen.widget;

import androidx.fragment.app.Fragment;

/**
 * A page of the article pager: onPageShown runs each time the pager makes it the shown page.
 */
public abstract class BaseArticleFragment extends Fragment {

    protected abstract void onPageShown();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onPageShown();
        }
    }
}
