/*
 * Request body for sending feedback: the text and a contact email, both set through setters
 * because no constructor takes them.
 */
package com.welrorix.alerts.bean;

/**
 * @类描述:    意见反馈请求体
 */

public class CommitAdviceBean {

    private String content; // 反馈内容
    private String email; // 联系邮箱

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
