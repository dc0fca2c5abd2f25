// Stand-in for the Umeng social SDK's token check (com.umeng.socialize.utils.OauthHelper): a platform
// is authenticated once the stand-in service has authorized it in this process.
package com.umeng.socialize.utils;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumSet;
import java.util.Set;

public class OauthHelper {

    public static final Set<SHARE_MEDIA> authorized = EnumSet.noneOf(SHARE_MEDIA.class);

    public static boolean isAuthenticated(Context context, SHARE_MEDIA platform) {
        return authorized.contains(platform);
    }
}
