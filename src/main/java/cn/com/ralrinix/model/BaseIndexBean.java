/*
 * Stores one index tag per item and returns that same value as the suspension tag, so setting the
 * tag also sets the header text; suspension is always shown.
 */
package cn.com.ralrinix.model;

/**
 * 数据源
 */
public abstract class BaseIndexBean implements ISuspensionInterface {
    /**
     * 索引标签
     */
    private String baseIndexTag;

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    @Override
    public String getSuspensionTag() {
        return baseIndexTag;
    }

    public BaseIndexBean setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
        return this;
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }
}
