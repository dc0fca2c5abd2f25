// Stand-in for the Umeng social SDK's config (com.umeng.socialize.bean.SocializeConfig).
package com.umeng.socialize.bean;

import java.util.Arrays;
import java.util.List;

public class SocializeConfig {

    List<SHARE_MEDIA> platforms;

    public void setPlatforms(SHARE_MEDIA... platforms) {
        this.platforms = Arrays.asList(platforms);
    }
}
