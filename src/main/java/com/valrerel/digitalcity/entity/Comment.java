/*
 * Comment summary for a shop: three float averages, a total count, three per-level counts and the
 * comment list, all read through getters.
 */
package com.valrerel.digitalcity.entity;

import java.util.List;

/**
 * A shop's comment summary: the three average scores, the counts per level and the comments.
 */
public class Comment {
    private float productComment;
    private float serviceComment;
    private float enviromentComment;
    private int commentCount;
    /**
     * goodCount, nomarlCount and badCount are stored apart from commentCount. Nothing here checks
     * that they add up to it, as 6, 3 and 1 would for a total of 10.
     */
    private int goodCount;
    private int nomarlCount;
    private int badCount;
    private List<CommentItem> comments;

    public float getProductComment() {
        return productComment;
    }

    public float getServiceComment() {
        return serviceComment;
    }

    public float getEnviromentComment() {
        return enviromentComment;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getGoodCount() {
        return goodCount;
    }

    public int getNomarlCount() {
        return nomarlCount;
    }

    public int getBadCount() {
        return badCount;
    }

    public List<CommentItem> getComments() {
        return comments;
    }
}
