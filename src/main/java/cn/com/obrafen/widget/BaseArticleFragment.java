/*
 * Calls onPageShown whenever a page is both the pager's shown page and resumed, whichever of the
 * two happens last.
 */
package cn.com.obrafen.widget;

import androidx.fragment.app.Fragment;

/**
 * A page of the article pager: onPageShown runs each time the pager shows it, once its view is
 * there (the pager marks the shown page through setUserVisibleHint).
 */
public abstract class BaseArticleFragment extends Fragment {

    protected abstract void onPageShown();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the fragment is resumed; then this skips the call and
        // onResume makes it instead.
        if (isVisibleToUser && isResumed()) {
            onPageShown();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            onPageShown();
        }
    }
}
