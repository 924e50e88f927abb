/*
 * Starts an avatar pick for the tapped view: the camera for tv_take_photo or the gallery for
 * tv_chose_gallery. Before either, compression is turned on to at most 800px and 100KB.
 */
package com.welrorix.alerts.other;

import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.welrorix.alerts.R;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;

import java.io.File;

/**
 * 修改头像：拍照或从相册选择，均开启压缩，使 TImage.getCompressPath() 有值。
 */
public class TakePhotoHelper {

    public static void onClick(View view, TakePhoto takePhoto) {
        // 头像：最长边 800px，文件不超过 100KB
        takePhoto.onEnableCompress(CompressConfig.ofDefaultConfig().setMaxPixel(800).setMaxSize(100 * 1024), false);
        // Compression has already been configured at this point, even for an id that matches
        // neither case.
        switch (view.getId()) {
            case R.id.tv_take_photo:
                // Each capture goes to a new file in the cache subfolder, named by the current
                // time in milliseconds; mkdirs creates the folder the first time.
                File dir = new File(view.getContext().getCacheDir(), "takephoto");
                dir.mkdirs();
                File file = new File(dir, "capture_" + System.currentTimeMillis() + ".jpg");
                // The authority is the package name plus ".fileprovider", and the manifest's
                // FileProvider must use that authority and cover this cache folder, or
                // getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(view.getContext(),
                        view.getContext().getPackageName() + ".fileprovider", file);
                takePhoto.onPickFromCapture(uri);
                break;
            case R.id.tv_chose_gallery:
                takePhoto.onPickFromGallery();
                break;
        }
    }
}
