/*
 * Holds an error number, an error message and a list of MarketTabBean tab descriptors. Each tab
 * has an id, name, alias, url, render string and an int ishome value. Only data has an
 * initializer, an empty list. Until set, errmsg is null and errno is 0.
 */
package cn.com.obrafen.model;

import cn.com.drararel.model.Entry;

import java.util.ArrayList;
import java.util.List;

public class MarketTabColumnBean extends Entry {

    private String errmsg;
    private int errno;
    /**
     * Starts empty, so getData() can be iterated before setData runs. setData stores the caller's
     * reference, and passing null replaces the empty list.
     */
    private List<MarketTabBean> data = new ArrayList<MarketTabBean>();

    public List<MarketTabColumnBean.MarketTabBean> getData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public int getErrno() {
        return errno;
    }

    public void setData(List<MarketTabColumnBean.MarketTabBean> data) {
        this.data = data;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    /**
     * Unlike the outer class and the other models in this package, this class does not extend
     * Entry, so it cannot be passed where an Entry is expected. All six fields start as null or 0.
     */
    public static class MarketTabBean {

        private String id;
        private String name;
        private String alias;
        private String url;
        private String render;
        private int ishome;

        public String getAlias() {
            return alias;
        }

        public String getId() {
            return id;
        }

        public int getIshome() {
            return ishome;
        }

        public String getName() {
            return name;
        }

        public String getRender() {
            return render;
        }

        public String getUrl() {
            return url;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIshome(int ishome) {
            this.ishome = ishome;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRender(String render) {
            this.render = render;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }


}
