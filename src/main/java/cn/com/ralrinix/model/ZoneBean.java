/*
 * Area-code list item whose city name is the target for pinyin indexing. Conversion is on by
 * default and can only be switched off.
 */
package cn.com.ralrinix.model;

public class ZoneBean extends BaseIndexPinyinBean {
    private String city;
    private String zoneNum;//国家区号
    private boolean needToPinyin = true;//默认需要转成拼音

    public ZoneBean() {
    }

    public ZoneBean(String city) {
        this.city = city;
    }


    @Override
    public String getTarget() {
        return city;
    }

    @Override
    public boolean isNeedToPinyin() {
        return needToPinyin;
    }

    /**
     * A one-way switch: afterwards isNeedToPinyin returns false for this instance, and nothing
     * turns it back on.
     */
    public void setNoNeedToPinyin() {//索引指示序列不需要转拼音
        needToPinyin = false;
    }


    public String getCity() {
        return city;
    }

    public String getZoneNum() {
        return zoneNum;
    }

    public ZoneBean setCity(String city) {
        this.city = city;
        return this;
    }


    public void setZoneNum(String zoneNum) {
        this.zoneNum = zoneNum;
    }

}
