/*
 * Bottom popup that offers camera, gallery or cancel as ways to get an image. showPopup inflates
 * and shows the sheet and routes its three buttons to onClick. The camera stores the photo at the
 * file path given at construction, and both the camera and the gallery start an activity for
 * result, so the context must be an Activity that handles REQUEST_CAMERA and REQUEST_GALLERY. When
 * camera permission is missing, it is requested with code 10087 instead, and the caller must call
 * openCamera once it is granted.
 */
package cn.com.ralrinix.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;

import cn.com.ralrinix.ResourceIds;

/**
 * 获取图片的多个操作方式
 */
public class ImageFetchPopup implements View.OnClickListener {

    private Context context;
    private PopupWindow popupWindow;
    private String filePath;

    public ImageFetchPopup(Context context, String filePath) {
        this.context = context;
        this.filePath = filePath;
    }

    /**
     * The host's onActivityResult tells the two image sources apart by these codes.
     */
    public static final int REQUEST_CAMERA = 100;
    public static final int REQUEST_GALLERY = 101;

    public void showPopup() {
        View view = LayoutInflater.from(context).inflate(ResourceIds.LayoutResources.fetch_image_popup, null);

        // Full width and content-high, shown at the bottom of the screen. It is focusable, so it
        // takes key input and a touch outside closes it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(cn.com.obrafen.ResourceIds.StyleRes.fetch_image_popup_anim);
        popupWindow.update();
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        // 相机
        view.findViewById(ResourceIds.IdResources.fetch_image_from_camear).setOnClickListener(this);
        // 相册
        view.findViewById(ResourceIds.IdResources.fetch_image_from_gallery).setOnClickListener(this);
        // 取消
        view.findViewById(ResourceIds.IdResources.fetch_image_cancel).setOnClickListener(this);
    }

    public void openCamera() {
        Intent fromCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String fileName = context.getPackageName() + ".fileProvider";
            imageUri = FileProvider.getUriForFile(context, fileName, new File(filePath));
        } else {
            imageUri = Uri.fromFile(new File(filePath));
        }
        // EXTRA_OUTPUT makes the camera app write the full image to filePath instead of returning
        // a thumbnail.
        fromCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        ((Activity) context).startActivityForResult(fromCameraIntent, REQUEST_CAMERA);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == ResourceIds.IdResources.fetch_image_from_camear) {
            // Each branch closes the popup first, so it is gone before the camera, the gallery or
            // the permission dialog appears.
            popupWindow.dismiss();
            // 请求相机
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                // This code differs from REQUEST_CAMERA; the permission answer arrives in
                // onRequestPermissionsResult under 10087.
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA}, 10087);
            }
        } else if (viewId == ResourceIds.IdResources.fetch_image_from_gallery) {
            popupWindow.dismiss();
            // The gallery returns the chosen image's Uri in the result data, and filePath is not
            // used on this path.
            Intent fromGalleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            ((Activity) context).startActivityForResult(fromGalleryIntent, REQUEST_GALLERY);
        } else if (viewId == ResourceIds.IdResources.fetch_image_cancel) {
            popupWindow.dismiss();
        }
    }
}
