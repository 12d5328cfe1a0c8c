/*
 * Holds users both as a list and as a String-keyed map. The two are separate, so setting one never
 * changes the other.
 */
package cn.com.ralrinix.model;

import app.model.UserInfo;

import cn.com.drararel.model.Entry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Users extends Entry {
    /**
     * Both start empty, so the getters return non-null values until a setter stores null.
     */
    private List<UserInfo> userList = new ArrayList<UserInfo>();
    private Map<String, UserInfo> userInfoMap = new HashMap<String, UserInfo>();

    public List<UserInfo> getUserList() {
        return userList;
    }

    public Map<String, UserInfo> getUserInfoMap() {
        return userInfoMap;
    }

    public void setUserList(List<UserInfo> userList) {
        this.userList = userList;
    }

    public void setUserInfoMap(Map<String, UserInfo> userInfoMap) {
        this.userInfoMap = userInfoMap;
    }
}
