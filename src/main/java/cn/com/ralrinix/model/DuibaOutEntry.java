/*
 * Carries one URL string, endterUrl, which stays null until setEndterUrl is called.
 */
package cn.com.ralrinix.model;

import cn.com.drararel.model.Entry;

public class DuibaOutEntry extends Entry {


    private String endterUrl;

    public String getEndterUrl() {
        return endterUrl;
    }

    public void setEndterUrl(String endterUrl) {
        this.endterUrl = endterUrl;
    }

}
