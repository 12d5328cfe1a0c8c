/*
 * Data holder for an account response. The outer object wraps a record that holds a phone number,
 * a phone zone, a password, an account summary with an integer free total, and an error with a
 * numeric code and a description. All types extend Entry and expose only getters and setters, so
 * each nested object stays null until it is set.
 */
package cn.com.ralrinix.model;

import cn.com.drararel.model.Entry;

public class VirtualAccountEntry extends Entry {
    /**
     * Null until setData runs.
     */
    private VirtualAccountEntryReal data;

    public VirtualAccountEntryReal getData() {
        return data;
    }

    public void setData(VirtualAccountEntryReal data) {
        this.data = data;
    }

    public static class VirtualAccountEntryReal extends Entry {
        private AccountBean account;
        private ErrorBean error;
        private String password;
        private String phone;
        private String phonezone;

        public AccountBean getAccount() {
            return account;
        }

        public ErrorBean getError() {
            return error;
        }

        public String getPassword() {
            return password;
        }

        public String getPhone() {
            return phone;
        }

        public String getPhonezone() {
            return phonezone;
        }

        public void setAccount(AccountBean account) {
            this.account = account;
        }

        public void setError(ErrorBean error) {
            this.error = error;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPhonezone(String phonezone) {
            this.phonezone = phonezone;
        }

        /**
         * This ErrorBean has the same shape as the one in UserPointOutEntry, but it is a separate
         * nested type and the two cannot be used in place of each other.
         */
        public static class ErrorBean extends Entry {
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

        public static class AccountBean extends Entry {
            /**
             * Reads 0 when never set.
             */
            private int freetotal;


            public int getFreetotal() {
                return freetotal;
            }

            public void setFreetotal(int freetotal) {
                this.freetotal = freetotal;
            }
        }
    }
}
