package cn.com.obrafen.Fragment;

import cn.com.drararel.model.Entry;

import callback.DataCallback;
import page.FragmentPage;

/**
 * Leaves setData empty, so subclasses that take their content from fragment arguments need not
 * override it.
 */
public abstract class AbstractDetailFragment extends FragmentPage implements DataCallback {
    /** Shows the content again. */
    public abstract void refreshData();

    /** This page became the current one (true) or left it. */
    public abstract void setActive(boolean active);

    @Override
    public void setData(Entry data) {

    }
}
