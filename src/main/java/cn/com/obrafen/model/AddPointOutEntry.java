/*
 * Holds the parsed result of adding points: an Entry whose data payload carries an error object,
 * with a description and a number, and a list of point records that each hold a point count. Every
 * member is a plain field with a getter and a setter.
 */
package cn.com.obrafen.model;

import cn.com.drararel.model.Entry;

import java.util.List;

public class AddPointOutEntry extends Entry {

    private AddPointOutEntry2 data;

    public AddPointOutEntry2 getData() {
        return data;
    }

    public void setData(AddPointOutEntry2 data) {
        this.data = data;
    }

    public static class AddPointOutEntry2 {

        private ErrorBean error;
        /**
         * Stays null until setPointdata is called, because no empty list is created here.
         */
        private List<PointdataBean> pointdata;

        public ErrorBean getError() {
            return error;
        }

        public  List<PointdataBean> getPointdata() {
            return pointdata;
        }

        public void setError(ErrorBean error) {
            this.error = error;
        }

        public void setPointdata(List<PointdataBean> pointdata) {
            this.pointdata = pointdata;
        }

        public static class ErrorBean extends Entry {

            private String desc;
            /**
             * This is an int, so an unset number reads as 0.
             */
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

        /**
         * Unlike ErrorBean, this record does not extend Entry.
         */
        public static class PointdataBean  {

            private int pointnum;

            public int getPointnum() {
                return pointnum;
            }

            public void setPointnum(int pointnum) {
                this.pointnum = pointnum;
            }


        }
    }
}
