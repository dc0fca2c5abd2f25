// Stand-in for the Umeng social SDK's share content (com.umeng.socialize.media.BaseShareContent).
package com.umeng.socialize.media;

public abstract class BaseShareContent {

    String shareContent;
    String title;
    String targetUrl;
    UMImage shareImage;

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setShareImage(UMImage shareImage) {
        this.shareImage = shareImage;
    }
}
