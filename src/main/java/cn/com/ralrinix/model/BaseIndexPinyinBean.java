/*
 * Keeps a pinyin string used for sorting, and asks each subclass whether it needs one and from
 * which text.
 */
package cn.com.ralrinix.model;

/**
 * 需要转拼音的数据源
 */
public abstract class BaseIndexPinyinBean extends BaseIndexBean {
    /**
     * 拼音，用于排序
     */
    private String baseIndexPinyin;

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    /**
     * Returns this so that calls can be chained.
     */
    public BaseIndexPinyinBean setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
        return this;
    }

    /**
     * 是否需要被转化成拼音
     */
    public abstract boolean isNeedToPinyin();

    /**
     * 需要转化成拼音的字段
     */
    public abstract String getTarget();
}
