/*
 * Turns a list of index beans into an alphabetically grouped list. fillPinyin writes each marked
 * bean's upper-case pinyin, and fillIndexTags derives a one-letter tag or # from it. sortByPinyin
 * runs both and then sorts the list in place, while collectTags gathers the distinct tags. Tags
 * depend on pinyin, so fillPinyin has to come before fillIndexTags; every method returns this so
 * calls can be chained.
 */
package cn.com.ralrinix.helper;

import cn.com.ralrinix.model.BaseIndexPinyinBean;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SuspensionIndexHelperImpl implements SuspensionIndexHelper {
    @Override
    public SuspensionIndexHelper fillIndexTags(List<? extends BaseIndexPinyinBean> sourceDatas) {
        if (sourceDatas == null || sourceDatas.isEmpty()) {
            return this;
        }
        for (int i = 0, size = sourceDatas.size(); i < size; i++) {
            BaseIndexPinyinBean indexPinyinBean = sourceDatas.get(i);
            if (indexPinyinBean.isNeedToPinyin()) {
                // This throws if the pinyin was never filled, so fillPinyin must run first.
                String pinyin = indexPinyinBean.getBaseIndexPinyin().toString();
                // Takes the first pinyin letter: ZHANG gives Z, while an empty pinyin or one
                // starting with a digit or symbol, such as 1ABC, falls to #.
                String tag = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1);
                if (tag.matches("[A-Z]")) {
                    indexPinyinBean.setBaseIndexTag(tag);
                } else {
                    indexPinyinBean.setBaseIndexTag("#");
                }
            }
        }
        return this;
    }

    @Override
    public SuspensionIndexHelper collectTags(List<? extends BaseIndexPinyinBean> sourceDatas, List<String> tagsResource) {
        if (sourceDatas == null || sourceDatas.isEmpty()) {
            return this;
        }
        for (int i = 0, size = sourceDatas.size(); i < size; i++) {
            BaseIndexPinyinBean indexPinyinBean = sourceDatas.get(i);
            String tag = indexPinyinBean.getBaseIndexTag();
            // Keeps tags distinct in first-seen order; the contains scan is linear, so the loop
            // costs about items times distinct tags.
            if (!tagsResource.contains(tag)) {
                tagsResource.add(tag);
            }
        }
        return this;
    }

    @Override
    public SuspensionIndexHelper fillPinyin(List<? extends BaseIndexPinyinBean> sourceDatas) {
        if (sourceDatas == null || sourceDatas.isEmpty()) {
            return this;
        }
        for (int i = 0, size = sourceDatas.size(); i < size; i++) {
            BaseIndexPinyinBean indexPinyinBean = sourceDatas.get(i);
            StringBuilder pySb = new StringBuilder();
            // Beans not marked for pinyin are skipped and keep whatever pinyin they already had.
            if (indexPinyinBean.isNeedToPinyin()) {
                String target = indexPinyinBean.getTarget();// 取出需要被拼音化的字段
                for (int i1 = 0; i1 < target.length(); i1++) {
                    // Each character's pinyin is upper-cased and appended with no separator, so
                    // the stored value is one continuous string.
                    pySb.append(Pinyin.toPinyin(target.charAt(i1)).toUpperCase());
                }
                indexPinyinBean.setBaseIndexPinyin(pySb.toString());// 设置拼音，用于排序
            }
        }
        return this;
    }

    @Override
    public SuspensionIndexHelper sortByPinyin(List<? extends BaseIndexPinyinBean> sourceDatas) {
        if (sourceDatas == null || sourceDatas.isEmpty()) {
            return this;
        }
        fillPinyin(sourceDatas);
        fillIndexTags(sourceDatas);
        // Collections.sort is stable, so beans the comparator calls equal, such as two unmarked
        // beans, keep their original order.
        Collections.sort(sourceDatas, new Comparator<BaseIndexPinyinBean>() {
            @Override
            public int compare(BaseIndexPinyinBean bean1, BaseIndexPinyinBean bean2) {
                // Order is unmarked beans first, then # tags, then letter tags, so a bean tagged #
                // from 1ABC sorts before one tagged A; among marked beans in the same group,
                // compareTo on the stored pinyin values decides.
                if (!bean1.isNeedToPinyin()) {
                    return bean2.isNeedToPinyin() ? -1 : 0;
                }
                if (!bean2.isNeedToPinyin()) {
                    return 1;
                }
                if (bean1.getBaseIndexTag().equals("#") && !bean2.getBaseIndexTag().equals("#")) {
                    return -1;
                } else if (bean2.getBaseIndexTag().equals("#") && !bean1.getBaseIndexTag().equals("#")) {
                    return 1;
                } else {
                    return bean1.getBaseIndexPinyin().compareTo(bean2.getBaseIndexPinyin());
                }
            }
        });
        return this;
    }
}
