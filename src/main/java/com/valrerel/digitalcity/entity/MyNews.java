/*
 * Message entry whose title, content and creation time are Strings, read by MyNewsAdapter into
 * list_record_item rows.
 */
package com.valrerel.digitalcity.entity;

/**
 * One message of the user's message list.
 */
public class MyNews {
    private String title;
    private String content;
    private String createTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
