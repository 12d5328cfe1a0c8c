/*
 * Uploads a picture file as the user's avatar through UploadAvatarRequest and hands back that
 * upload's result.
 */
package cn.com.ralrinix.api;

import android.content.Context;

import cn.com.ralrinix.model.UploadAvatarResult;

/**
 * 上传头像 from a picture file (header).
 */
public class AvatarUploadRequest extends UploadAvatarRequest {

	protected AvatarUploadRequest(Context context, String userId, String header, int type,
			int operator) {
		super(header);
	}

	public UploadAvatarResult getResult() {
		return getUploadResult();
	}
}
