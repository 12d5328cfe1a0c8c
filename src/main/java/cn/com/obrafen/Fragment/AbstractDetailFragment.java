package cn.com.obrafen.Fragment;

import cn.com.drararel.model.Entry;

import f1.DataCallback;
import l1.FragmentPage;

/**
 * Leaves setData empty, so subclasses that take their content from fragment arguments need not
 * override it.
 */
public abstract class AbstractDetailFragment extends FragmentPage implements DataCallback {
    @Override
    public void setData(Entry data) {

    }
}
