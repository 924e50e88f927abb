// Stand-in for TakePhoto: asks the camera or gallery app for a picture and hands back a cached (compressed) copy.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhoto {

    public static final int REQUEST_CAPTURE = 1001;
    public static final int REQUEST_GALLERY = 1002;

    private final TakePhotoActivity activity;
    private CompressConfig compressConfig;
    private Uri captureUri;

    TakePhoto(TakePhotoActivity activity) {
        this.activity = activity;
    }

    /** With a config, each picked picture also gets a compressed copy (TImage.getCompressPath). */
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    /** Opens the camera app, which writes the photo to outPutUri. */
    public void onPickFromCapture(Uri outPutUri) {
        captureUri = outPutUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAPTURE);
    }

    /** Opens the gallery app; the picked picture's uri comes back in the result's data. */
    public void onPickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /** Turns the camera's or gallery's answer into takeSuccess, takeFail or takeCancel. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_GALLERY) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            activity.takeCancel();
            return;
        }
        Uri source = requestCode == REQUEST_CAPTURE ? captureUri : data == null ? null : data.getData();
        if (source == null) {
            activity.takeFail(new TResult(null), "no picture returned");
            return;
        }
        try {
            File dir = new File(activity.getCacheDir(), "takephoto");
            dir.mkdirs();
            File original = new File(dir, System.currentTimeMillis() + ".jpg");
            try (InputStream in = activity.getContentResolver().openInputStream(source);
                 OutputStream out = new FileOutputStream(original)) {
                if (in == null) {
                    throw new IOException("cannot read " + source);
                }
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            String compressed = compressConfig == null ? null : compress(original).getPath();
            activity.takeSuccess(new TResult(new TImage(original.getPath(), compressed)));
        } catch (IOException e) {
            activity.takeFail(new TResult(null), e.getMessage());
        }
    }

    /** A JPEG scaled to the largest side, at falling quality until within the size; the file itself if it is no image. */
    private File compress(File original) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(original.getPath(), options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > compressConfig.getMaxPixel()) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(original.getPath(), options);
        if (bitmap == null) {
            return original;
        }
        File target = new File(original.getParent(), "compressed_" + original.getName());
        for (int quality = 90; ; quality -= 10) {
            try (OutputStream out = new FileOutputStream(target)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            }
            if (target.length() <= compressConfig.getMaxSize() || quality <= 10) {
                return target;
            }
        }
    }
}
