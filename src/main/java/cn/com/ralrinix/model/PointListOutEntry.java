/*
 * Models a points rule reply in nested layers: the outer object holds data, and data holds an
 * error object and a list of rules. Each rule carries ids, titles, group info, counters, time
 * bounds and status. Every class extends Entry and exposes each field through a getter and setter
 * that store values unchanged. Nothing is derived or validated, so any object or list can be null
 * and any number can be 0 until set.
 */
package cn.com.ralrinix.model;

import cn.com.drararel.model.Entry;

import java.util.List;

public class PointListOutEntry extends Entry {
    /**
     * Null until setData is called; callers must check it before calling getErr or getRules.
     */
    private PointListOutEntry2 data;

    public PointListOutEntry2 getData() {
        return data;
    }

    public void setData(PointListOutEntry2 data) {
        this.data = data;
    }

    public static class PointListOutEntry2 extends Entry {

        /**
         * err stays null until setErr runs, so reading getErr().getNo() needs a null check.
         */
        private ErrBean err;
        /**
         * The list is stored as given, not copied, so changes made through getRules show up here
         * and the other way round.
         */
        private List<RulesBean> rules;

        public ErrBean getErr() {
            return err;
        }

        public List<RulesBean> getRules() {
            return rules;
        }

        public void setErr(ErrBean err) {
            this.err = err;
        }

        public void setRules(List<RulesBean> rules) {
            this.rules = rules;
        }

        /**
         * Holds a number and description; no reads as 0 and desc as null when unset.
         */
        public static class ErrBean  extends Entry {

            private String desc;
            private int no;

            public String getDesc() {
                return desc;
            }

            public int getNo() {
                return no;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setNo(int no) {
                this.no = no;
            }
        }

        public static class RulesBean  extends Entry {

            /**
             * appid is a String here, while the other entries in this package keep it as an int.
             */
            private String appid;
            private String desc;
            /**
             * endtime is a long but starttime below is an int, so the two bounds come back through
             * getters of different types.
             */
            private long endtime;
            private String groupId;
            private String groupName;
            /**
             * groupSort and sort are plain ints; nothing in this class orders rules by them.
             */
            private int groupSort;
            /**
             * maxnum and num are set independently, and the setters accept any int, negatives
             * included.
             */
            private int maxnum;
            private int num;
            /**
             * periodic and trigger are free-form Strings; no values are checked here.
             */
            private String periodic;
            private int pointnum;
            /**
             * pointnumDesc is a separate String from pointnum and is not derived from it.
             */
            private String pointnumDesc;
            private String resource;
            /**
             * ruleId and groupId are Strings, so ids are compared as text.
             */
            private String ruleId;
            private String ruleTitle;
            /**
             * showDivider and showTitle default to false; their getters use the is prefix.
             */
            private boolean showDivider;
            private boolean showTitle;
            private int sort;
            private int starttime;
            /**
             * status and statusDesc have separate setters, so this class does not keep the number
             * and its text in step.
             */
            private int status;
            private String statusDesc;
            private String trigger;

            public String getAppid() {
                return appid;
            }

            public String getDesc() {
                return desc;
            }

            public long getEndtime() {
                return endtime;
            }

            public String getGroupId() {
                return groupId;
            }

            public String getGroupName() {
                return groupName;
            }

            public int getGroupSort() {
                return groupSort;
            }

            public int getMaxnum() {
                return maxnum;
            }

            public int getNum() {
                return num;
            }

            public String getPeriodic() {
                return periodic;
            }

            public int getPointnum() {
                return pointnum;
            }

            public String getPointnumDesc() {
                return pointnumDesc;
            }

            public String getResource() {
                return resource;
            }

            public String getRuleId() {
                return ruleId;
            }

            public String getRuleTitle() {
                return ruleTitle;
            }

            public int getSort() {
                return sort;
            }

            public int getStarttime() {
                return starttime;
            }

            public int getStatus() {
                return status;
            }

            public String getStatusDesc() {
                return statusDesc;
            }

            public String getTrigger() {
                return trigger;
            }

            public boolean isShowDivider() {
                return showDivider;
            }

            public boolean isShowTitle() {
                return showTitle;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setEndtime(long endtime) {
                this.endtime = endtime;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public void setGroupSort(int groupSort) {
                this.groupSort = groupSort;
            }

            public void setMaxnum(int maxnum) {
                this.maxnum = maxnum;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setPeriodic(String periodic) {
                this.periodic = periodic;
            }

            public void setPointnum(int pointnum) {
                this.pointnum = pointnum;
            }

            public void setPointnumDesc(String pointnumDesc) {
                this.pointnumDesc = pointnumDesc;
            }

            public void setResource(String resource) {
                this.resource = resource;
            }

            public void setRuleId(String ruleId) {
                this.ruleId = ruleId;
            }

            public void setRuleTitle(String ruleTitle) {
                this.ruleTitle = ruleTitle;
            }

            public void setShowDivider(boolean showDivider) {
                this.showDivider = showDivider;
            }

            public void setShowTitle(boolean showTitle) {
                this.showTitle = showTitle;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public void setStarttime(int starttime) {
                this.starttime = starttime;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setStatusDesc(String statusDesc) {
                this.statusDesc = statusDesc;
            }

            public void setTrigger(String trigger) {
                this.trigger = trigger;
            }
        }
    }
}
