// Stand-in for versionchecklib's DownloadBuilder: fetches the update's download URL into the app's cache on a background thread.
package com.allenliu.versionchecklib.v2.builder;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadBuilder {

    private final UIData uiData;
    private boolean forceRedownload;
    private boolean directDownload;
    /**
     * The display flags and directDownload are stored but never read in this stub, so no
     * notification or dialog appears, whereas the library shows them by default.
     */
    private boolean showNotification = true;
    private boolean showDownloadingDialog = true;
    private boolean showDownloadFailDialog = true;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    public DownloadBuilder setDirectDownload(boolean directDownload) {
        this.directDownload = directDownload;
        return this;
    }

    public DownloadBuilder setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean showDownloadingDialog) {
        this.showDownloadingDialog = showDownloadingDialog;
        return this;
    }

    public DownloadBuilder setShowDownloadFailDialog(boolean showDownloadFailDialog) {
        this.showDownloadFailDialog = showDownloadFailDialog;
        return this;
    }

    /** Where the download goes: the URL's last path segment (or "update.apk") in the cache dir's "update" folder. */
    public File getDownloadFile(Context context) {
        String name = uiData.getDownloadUrl() == null ? null : Uri.parse(uiData.getDownloadUrl()).getLastPathSegment();
        return new File(new File(context.getCacheDir(), "update"), name == null ? "update.apk" : name);
    }

    /** Starts the download; an existing file is kept unless a fresh download is forced. Returns the thread. */
    public Thread executeMission(Context context) {
        final File target = getDownloadFile(context);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (target.exists() && !forceRedownload) {
                    return;
                }
                target.getParentFile().mkdirs();
                File part = new File(target.getPath() + ".part");
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(uiData.getDownloadUrl()).openConnection();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        connection.disconnect();
                    }
                    if (!part.renameTo(target)) {
                        throw new IOException("cannot move download to " + target);
                    }
                } catch (IOException e) {
                    part.delete();
                    Log.e("versionchecklib", "download failed: " + uiData.getDownloadUrl(), e);
                }
            }
        }, "version-download");
        // Here the method only downloads and returns the started thread; the library's
        // executeMission returns nothing.
        thread.start();
        return thread;
    }
}
