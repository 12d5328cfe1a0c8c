/*
 * Header entry for the zone list that holds a list of city names and a suspension tag. It opts out
 * of pinyin conversion and returns no target text, so its index tag has to be given directly, as
 * the three-argument constructor does.
 */
package cn.com.ralrinix.model;

import java.util.List;

public class ZoneHeaderBean extends BaseIndexPinyinBean {
    private List<String> cityList;
    private String suspensionTag;

    public ZoneHeaderBean() {
    }

    /**
     * cityList is stored as passed, so later changes to the caller's list show up here.
     */
    public ZoneHeaderBean(List<String> cityList, String suspensionTag, String baseIndexTag) {
        this.cityList = cityList;
        this.suspensionTag = suspensionTag;
        setBaseIndexTag(baseIndexTag);
    }

    @Override
    public boolean isNeedToPinyin() {
        return false;
    }

    @Override
    public String getTarget() {
        return null;
    }

    public ZoneHeaderBean setSuspensionTag(String suspensionTag) {
        this.suspensionTag = suspensionTag;
        return this;
    }

    public List<String> getCityList() {
        return cityList;
    }

    @Override
    public String getSuspensionTag() {
        return suspensionTag;
    }

    public ZoneHeaderBean setCityList(List<String> cityList) {
        this.cityList = cityList;
        return this;
    }
}
