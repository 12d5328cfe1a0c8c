/*
 * Holds three strings for a topic tag as an Entry, each with a getter and setter; the constructor
 * takes tagname first, then cname, then remark, which differs from the field order.
 */
package cn.com.obrafen.businessweek.zh.one.jingxuan.zhuantipian;

import cn.com.drararel.model.Entry;

public class ZhuantiTag extends Entry {

    private String cname;
    private String tagname;
    private String remark;

    public ZhuantiTag(String tagname, String cname, String remark) {
        this.tagname = tagname;
        this.cname = cname;
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCname() {
        return cname;
    }

    public String getTagname() {
        return tagname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }

}
