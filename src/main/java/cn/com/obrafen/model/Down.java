/*
 * Carries one success flag, which stays false until set, as Java's boolean default.
 */
package cn.com.obrafen.model;

import cn.com.drararel.model.Entry;

public class Down extends Entry {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
