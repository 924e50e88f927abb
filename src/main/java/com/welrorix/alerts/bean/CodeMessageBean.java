/*
 * Plain data holder for a status reply: a numeric code, a message and a data object whose only
 * field is a url. It has only getters and setters, so whatever parses the reply fills it.
 */
package com.welrorix.alerts.bean;

/**
 * @类描述:    通用状态返回（错误体同样是这个结构）
 */

public class CodeMessageBean {

    private int code;
    private String message;
    private Bean data; // 上传图片时返回的地址

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Bean getData() {
        return data;
    }

    public void setData(Bean data) {
        this.data = data;
    }

    /**
     * data : {"url":"..."}
     */
    public static class Bean {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
