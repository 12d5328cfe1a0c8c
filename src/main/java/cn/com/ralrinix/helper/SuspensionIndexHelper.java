package cn.com.ralrinix.helper;

import cn.com.ralrinix.model.BaseIndexPinyinBean;

import java.util.List;

/**
 * 排序和分类索引操作类
 */
public interface SuspensionIndexHelper {
    /**
     * 填充索引标签
     */
    SuspensionIndexHelper fillIndexTags(List<? extends BaseIndexPinyinBean> sourceDatas);

    /**
     * 收集索引标签
     */
    SuspensionIndexHelper collectTags(List<? extends BaseIndexPinyinBean> sourceDatas, List<String> tagsResource);

    /**
     * 填充拼音
     */
    SuspensionIndexHelper fillPinyin(List<? extends BaseIndexPinyinBean> sourceDatas);

    /**
     * 根据拼音排序
     */
    SuspensionIndexHelper sortByPinyin(List<? extends BaseIndexPinyinBean> sourceDatas);
}
