/*
 * Holds one int, cent, which reads 0 until its setter runs.
 */
package cn.com.ralrinix.model;

import cn.com.drararel.model.Entry;

public class ActionRuleList extends Entry {
    private int cent;

    public int getCent() {
        return cent;
    }

    public void setCent(int cent) {
        this.cent = cent;
    }
}
