/*
 * Holds the answer to an avatar upload as four strings: status, msg and two paths.
 */
package cn.com.ralrinix.model;

import cn.com.drararel.model.Entry;

public class UploadAvatarResult extends Entry {
    /**
     * status is a String, not a number, so any check on it must compare text. Every field is null
     * until its setter runs.
     */
    private String status;
    private String msg;
    private String imagePath;
    private String avatarPath;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }
}
