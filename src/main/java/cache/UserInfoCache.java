/*
 * Holds UserInfo objects in a map keyed by uid for the life of the process. saveUsers merges a
 * list in, a later user with the same uid replacing the earlier one. getUsers copies the map into
 * a fresh Users object.
 */
package cache;

import android.content.Context;

import app.model.UserInfo;
import cn.com.ralrinix.model.Users;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Users loaded this session, by uid.
 */
public class UserInfoCache {
    private static UserInfoCache instance;
    private final Map<String, UserInfo> users = new HashMap<String, UserInfo>();

    public static synchronized UserInfoCache getInstance(Context context) {
        if (instance == null) {
            instance = new UserInfoCache();
        }
        return instance;
    }

    public synchronized void saveUsers(List<UserInfo> list) {
        for (UserInfo user : list) {
            users.put(user.getUid(), user);
        }
    }

    public synchronized Users getUsers() {
        Users result = new Users();
        // Map and list are filled from the same snapshot; the list follows HashMap iteration
        // order, not the order saved.
        result.getUserInfoMap().putAll(users);
        result.getUserList().addAll(users.values());
        return result;
    }
}
