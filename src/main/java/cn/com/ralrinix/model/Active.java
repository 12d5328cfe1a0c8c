/*
 * Holds one entry's id, status, name and url, with plain getters and setters.
 */
package cn.com.ralrinix.model;

import cn.com.drararel.model.Entry;

public class Active extends Entry {
    /**
     * The ints start at 0 and the strings at null until a setter runs, so readers must allow for a
     * null name or url.
     */
    private int id;
    private int status;
    private String name;
    private String url;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
