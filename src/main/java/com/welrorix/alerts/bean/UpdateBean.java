/*
 * Holds the result of a version check: where to download, the version string, the update notes,
 * and two int flags. The two flags use different codes.
 */
package com.welrorix.alerts.bean;

/**
 * @类描述:    版本检查
 */

public class UpdateBean {

    private String downloadUrl;
    /**
     * Only 1 has a stated meaning here, so 0 or any other value means the update is not forced.
     */
    private int isUpdate; // 1 强制更新
    private String version;
    private String content; // 更新说明
    /**
     * Uses 1 and 2, not 0 and 1, so an unset field (0) matches neither state.
     */
    private int isNewVersion; // 1 已是最新 2 有新版本

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIsNewVersion() {
        return isNewVersion;
    }

    public void setIsNewVersion(int isNewVersion) {
        this.isNewVersion = isNewVersion;
    }
}
