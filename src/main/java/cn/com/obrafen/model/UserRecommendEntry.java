/*
 * Holds two final, initially empty lists of tag strings; since the references can't be reassigned,
 * callers add to or clear the existing lists.
 */
package cn.com.obrafen.model;

import cn.com.drararel.model.Entry;

import java.util.ArrayList;

public class UserRecommendEntry extends Entry {

    private static final long serialVersionUID = 1L;

    public final ArrayList<String> reading_history_tags = new ArrayList<String>();

    public final ArrayList<String> following_tags = new ArrayList<String>();
    
}
