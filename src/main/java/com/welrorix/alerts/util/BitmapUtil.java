/*
 * Captures views into bitmaps, merges and rescales bitmaps, encodes them as JPEG or PNG, and
 * writes one image to a fixed file under an external cache folder. The capture methods draw a view
 * onto a canvas that is backed by a new bitmap. compressScale and compresScaleFromPath first read
 * only the image bounds to choose an inSampleSize, then pass the decoded image to compressQuality
 * for a JPEG round trip. saveBitmap gets its folder from getDiskCacheDir. saveBitmap,
 * conbineBitmaps, zoomImg and bmpToByteArray with needRecycle set can recycle the bitmaps passed
 * in, so callers should treat those inputs as used up.
 */
package com.welrorix.alerts.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Environment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ScrollView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class BitmapUtil {

    /**
     * 截屏 View
     */
    public static Bitmap loadBitmapFromView(View view) {
        if (view == null) {
            return null;
        }
        // The cache is enabled and built before it is read, so getDrawingCache returns the view's
        // current rendering. Drawing caching stays enabled on the view after this call.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    /**
     * 截取View快照
     */
    public static Bitmap loadBitmap(View view) {
        if (view == null) {
            return null;
        }
        // 创建对应大小的bitmap
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        // Shifting the canvas by the negative scroll offset puts the currently scrolled-to region
        // at the bitmap origin, not the top of the content.
        canvas.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(canvas);
        return bitmap;
    }

    public static Bitmap captureView(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap = null;
        int measuredWidth = scrollView.getWidth();
        // Heights are summed over all children, so content taller than the screen is captured in
        // full. Each child's background is set to white, which lasts after the call, so the opaque
        // RGB_565 capture has a white background.
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
            scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
        }
        //params 为scrollview的宽和高
        int[] params = new int[]{measuredWidth, h};
        // 下面的代码可以将一个View转换为Bitmap
        if (params[0] > 0 && params[1] > 0) {
            bitmap = Bitmap.createBitmap(params[0], params[1], Bitmap.Config.RGB_565);
        }
        if (bitmap == null) {
            return null;
        }
        Canvas canvas = new Canvas(bitmap);

        scrollView.draw(canvas);
        return bitmap;
    }

    public static void saveBitmap(Bitmap photobmp) {
        if(photobmp == null){
            return;
        }
        // The target is the cache folder plus /img/share.png. The method returns quietly when the
        // bitmap is null or getDiskCacheDir could not create the folders.
        String dirstr = getDiskCacheDir();
        if (TextUtils.isEmpty(dirstr)) {
            return;
        }
        String filename = dirstr + "/img/";
        try {
            File fileParent = new File(filename);
            if (!fileParent.isDirectory()) {
                fileParent.mkdirs();
            }

            File fscr = new File(fileParent, "share.png");
            // Any earlier file is deleted and then created again, so the new image fully replaces
            // the previous share image.
            if (fscr.exists()) {
                fscr.delete();
            }
            if (!fscr.exists()) {
                fscr.createNewFile();
            }

            FileOutputStream fos = new FileOutputStream(fscr);
            // PNG is lossless, so the quality value 60 does not change the output.
            photobmp.compress(Bitmap.CompressFormat.PNG, 60, fos);
            fos.flush();
            fos.close();
        } catch (Exception ioe) {
            ioe.printStackTrace();
        }
        // The bitmap is recycled even when writing failed, so the caller cannot draw or save it
        // again.
        photobmp.recycle();
    }

    /**
     * 合并图片
     */
    public static Bitmap conbineBitmaps(Bitmap topBitmap, Bitmap bottomBitmap) {
        // The result is as wide as the top image and tall enough for both images plus 50dp. The
        // bottom image is centred and starts 20dp below the top image, which leaves 30dp below it.
        // Example at density 3 with a 1080x1500 top and a 600x600 bottom: height
        // 1500+600+150=2250, left (1080-600)/2=240, top 1500+60=1560.
        int width = topBitmap.getWidth();
        int height = (int) (topBitmap.getHeight() + bottomBitmap.getHeight() + CommonUtil.getAndroidUnit(TypedValue.COMPLEX_UNIT_DIP, 50f));
        int left = (width - bottomBitmap.getWidth()) / 2;
        int top = (int) (topBitmap.getHeight() +  CommonUtil.getAndroidUnit(TypedValue.COMPLEX_UNIT_DIP, 20));

        Bitmap conbineBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(conbineBitmap);
        // A white fill makes the gaps and any transparent pixels of either input come out white.
        canvas.drawColor(Color.parseColor("#ffffff"));
        canvas.drawBitmap(topBitmap, 0, 0, null);
        canvas.drawBitmap(bottomBitmap, left, top, null);

        // Both inputs are recycled once they have been drawn, so only the combined bitmap stays
        // usable.
        if (!topBitmap.isRecycled()) {
            topBitmap.recycle();
        }
        if (!bottomBitmap.isRecycled()) {
            bottomBitmap.recycle();
        }
        System.gc();
        return conbineBitmap;
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        byte[] bytes = null;
        // A null or already recycled bitmap gives null rather than an exception from compress.
        if (bmp == null || bmp.isRecycled()) {
            return bytes;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG ignores the quality value, so 10 does not shrink the output. Recycling comes after
        // compress, so the bytes are already captured.
        bmp.compress(Bitmap.CompressFormat.PNG, 10, output);
        if (needRecycle) {
            bmp.recycle();
        }

        bytes = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bytes;
    }

    /**
     * 根据图片原始值进行压缩图片
     */
    public static Bitmap compressQuality(Bitmap bitmap) {
        // The JPEG encode and decode at quality 50 produces a new bitmap that has compression
        // artifacts and no alpha. The input bitmap is left as it is.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bm = BitmapFactory.decodeStream(bais, null, null);
        return bm;
    }

    /**
     * 按比例缩放图片后再进行质量压缩
     */
    public static Bitmap compressScale(Bitmap srcbitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The first encode is at quality 100. loopIndex is that size in KB, and above 1024 KB the
        // image is encoded again at 50, so both later decodes read the smaller data.
        srcbitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int loopIndex = baos.toByteArray().length / 1024;
        if (loopIndex > 1024) {
            //重置baos即让下一次的写入覆盖之前的内容
            baos.reset();
            srcbitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        }

        ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //开始读入图片，此时把newOpts.inJustDecodeBounds设为true
        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(bais, null, newOpts);
        //再次把newOpts.inJustDecodeBounds设回false来让解码器加载图片
        newOpts.inJustDecodeBounds = false;
        //分别获取原图的宽与高
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 1920f;
        float ww = 1080f;
        int simpleSize = 1;
        //缩放比。由于是固定比例缩放，只用高或者宽其中的一个数据进行计算即可
        if (w > h && w > ww) {
            simpleSize = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {
            simpleSize = (int) (newOpts.outHeight / hh);
        }
        if (simpleSize <= 0) simpleSize = 1;

        //设置缩放比例
        newOpts.inSampleSize = simpleSize;
        // A fresh stream is needed because the bounds-only decode has already read the first one
        // to its end.
        bais = new ByteArrayInputStream(baos.toByteArray());
        // The sampled image goes through compressQuality, so it is JPEG-encoded a second time at
        // quality 50.
        return compressQuality((BitmapFactory.decodeStream(bais, null, newOpts)));
    }

    /**
     * Uses the same sampling rule as compressScale, but decodes straight from a file path with no
     * size-based pre-compression. The file is read twice: once for its bounds, once for its
     * pixels.
     */
    private Bitmap compresScaleFromPath(String path) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //开始读入图片，此时把newOpts.inJustDecodeBounds设为true
        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, newOpts);
        //再次把newOpts.inJustDecodeBounds设回false来让解码器加载图片
        newOpts.inJustDecodeBounds = false;
        //分别获取原图的宽与高
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 1920f;
        float ww = 1080f;
        int simpleSize = 1;
        //缩放比。由于是固定比例缩放，只用高或者宽其中的一个数据进行计算即可
        if (w > h && w > ww) {
            simpleSize = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {
            simpleSize = (int) (newOpts.outHeight / hh);
        }
        if (simpleSize <= 0) simpleSize = 1;

        //设置缩放比例
        newOpts.inSampleSize = simpleSize;
        return compressQuality((BitmapFactory.decodeFile(path, newOpts)));
    }

    public static byte[] bmpToByteArray(Bitmap bmp, int sizeKb) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //100表示不压缩直接写入baos中
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int options = 100;
        while (baos.toByteArray().length > sizeKb && options != 10) {
            //清空baos
            baos.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }

        return baos.toByteArray();
    }

    /**
     * 将原图片按比例放大或缩小
     * @param bitmap 原图
     * @param w 宽高 为0的时候为原图宽高
     * @param h 宽高 为0的时候为原图宽高
     */
    public static Bitmap zoomImg(Bitmap bitmap, int w, int h) {
        // Passing 0 for one side scales both axes by the other side's factor, which keeps the
        // aspect ratio. Example: 200x100 with w=100 and h=0 gives 0.5 on both axes, so 100x50.
        // With both sides 0 the original is returned as it is and not recycled.
        if (bitmap == null) return null;
        if (w == 0 && h == 0) return bitmap;
        // 获得图片的宽，高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        float sx = 0;
        float sy = 0;
        if (h == 0) {
            sx = ((float) w / width);
            sy = sx;
        } else if (w == 0) {
            sx = ((float) h / height);
            sy = sx;
        } else {
            // 计算出这次要缩小的比例
            sx = ((float) w / width);
            sy = ((float) h / height);
        }

        // 产生reSize后的Bitmap对象
        Matrix matrix = new Matrix();
        matrix.postScale(sx, sy);

        Bitmap resizedBitmap;
        try {
            // Filtering smooths the scaled pixels. On OutOfMemoryError the result is null, and the
            // original is still recycled below.
            resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        } catch (OutOfMemoryError e) {
        	System.gc();
            resizedBitmap = null;
            e.printStackTrace();
        }
        //回收原图，释放资源（原样返回原图时不回收）
        if (resizedBitmap != bitmap) bitmap.recycle();
        return resizedBitmap;
    }

    public static String getDiskCacheDir() {
        // The package folder name is written out here rather than read from a Context.
        File sdDir = Environment.getExternalStorageDirectory();//获取根目录

        File androidDir = new File(sdDir, "Android");
        File dataDir = new File(androidDir, "data");

        // This builds Android/data/com.welrorix.alerts/cache under the external storage root and
        // returns null if a directory cannot be created.
        if (!dataDir.exists()) {
            if (!dataDir.mkdirs()) {
                return null;
            }
        }

        File albumDir  = new File(new File(dataDir, "com.welrorix.alerts"), "cache");
        if (!albumDir.exists()) { //判断文件目录是否存在
            if (!albumDir.mkdirs()) {
                return null;
            }
        }

        // The path has no trailing separator, which is why saveBitmap appends "/img/".
        return albumDir.getPath();
    }

}
