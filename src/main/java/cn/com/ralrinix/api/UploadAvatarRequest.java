/*
 * Uploads a single image file and maps the reply's status, message, image url and avatar fields
 * into an UploadAvatarResult; nothing is cached and the cache key is null.
 */
package cn.com.ralrinix.api;

import cn.com.ralrinix.model.UploadAvatarResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import cn.com.drararel.api.ApiConstants;

/**
 * 上传头像
 */
public class UploadAvatarRequest extends ApiConstants {
    private String filePath;
    private UploadAvatarResult uploadResult;

    protected UploadAvatarRequest(String filePath) {
        super();
        this.filePath = filePath;
        uploadResult = new UploadAvatarResult();
    }

    @Override
    protected void parseResponse(JSONObject json) {
        // Missing fields become empty strings; a null reply leaves the result as constructed.
        if (json != null) {
            uploadResult.setStatus(json.optString("status",""));
            uploadResult.setMsg(json.optString("msg",""));
            uploadResult.setImagePath(json.optString("url",""));
            uploadResult.setAvatarPath(json.optString("avatar",""));
        }
    }

    @Override
    protected void cacheResponse(String data) {
    }


    protected UploadAvatarResult getUploadResult() {
        return uploadResult;
    }

    @Override
    protected List<String> getFiles() {
        // A fresh list is built on each call and always holds exactly this one path.
        List<String> list = new ArrayList<String>();
        list.add(filePath);
        return list;
    }

    @Override
    protected String getCacheKey() {
        return null;
    }

    @Override
    protected String getUrl() {
        return ApiUrls.getUploadAvatarUrl();
    }
}
