/*
 * One comment: author nickname and logo, time, text, an average score as a float, and picture
 * URLs. images stays null when unset, and CommentImageAdapter turns a null list into an empty one.
 */
package com.valrerel.digitalcity.entity;

import java.util.List;

public class CommentItem {
    private String nickName;
    private String logo;
    private String createTime;
    private String commentStr;
    private float avgComment;
    private List<String> images;

    public String getNickName() {
        return nickName;
    }

    public String getLogo() {
        return logo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCommentStr() {
        return commentStr;
    }

    public float getAvgComment() {
        return avgComment;
    }

    public List<String> getImages() {
        return images;
    }
}
