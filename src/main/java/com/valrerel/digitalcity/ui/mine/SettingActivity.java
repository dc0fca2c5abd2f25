/*
 * Settings screen with two toggles that read and write the boolean preferences "news" and "voice",
 * plus the app version and the size of the external files folder. @OnClick handlers run an update
 * check through UmengUpdateAgent, open web pages or the feedback screen, and reset the shown cache
 * size. Logout clears the user id and login key, posts a Logout event and moves to the login
 * screen.
 */
package com.valrerel.digitalcity.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;
import com.valrerel.common.utils.DeviceUtils;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.base.BaseActivity;
import com.valrerel.digitalcity.base.BaseApplication;
import com.valrerel.digitalcity.event.Logout;
import com.valrerel.digitalcity.ui.account.LoginActivity;
import com.valrerel.digitalcity.ui.common.WebViewActivity;
import com.valrerel.digitalcity.utils.SharePerferenceUtils;
import com.valrerel.digitalcity.widgets.ToggleButton;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.io.File;

public class SettingActivity extends BaseActivity {

    @Bind(R.id.version)
    TextView currentVersion;
    @Bind(R.id.toggle_news)
    ToggleButton toggleNews;
    @Bind(R.id.toggle_voice)
    ToggleButton toggleVoice;

    @Bind(R.id.cache_size)
    TextView cacheSize;

    private File cacheFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        toggleNews.setState(true);
        // Both preferences default to false when never written, so a fresh install shows both
        // toggles off, replacing the setState(true) above.
        boolean voice = SharePerferenceUtils.getIns().getBoolean("voice", false);
        if (voice){
            toggleVoice.setState(true);
        }else{
            toggleVoice.setState(false);
        }
        boolean news = SharePerferenceUtils.getIns().getBoolean("news", false);
        if (news){
            toggleNews.setState(true);
        }else{
            toggleNews.setState(false);
        }
        // Each slide writes the new state to preferences at once, so nothing needs saving when the
        // screen closes.
        toggleNews.setSlideListener(new ToggleButton.SlideListener() {
            @Override
            public void open() {
                SharePerferenceUtils.getIns().putBoolean("news",true);
            }

            @Override
            public void close() {
                SharePerferenceUtils.getIns().putBoolean("news",false);
            }
        });
        toggleVoice.setSlideListener(new ToggleButton.SlideListener() {
            @Override
            public void open() {
                SharePerferenceUtils.getIns().putBoolean("voice",true);
            }

            @Override
            public void close() {
                SharePerferenceUtils.getIns().putBoolean("voice",false);
            }
        });
        currentVersion.setText(DeviceUtils.getVersion(mContext));

        cacheFile = new File(mContext.getExternalFilesDir(null).getAbsolutePath());
        // The bytes of the files in the folder become whole MiB by integer division. 5,242,880 shows
        // "5M", 3,000,000 shows "2M", and anything under 1,048,576 shows "0M".
        cacheSize.setText(size(cacheFile)/1024/1024 + "M");
    }

    /**
     * Bytes of a file, or of all the files under a folder.
     */
    private static long size(File file) {
        File[] files = file.listFiles();
        // listFiles returns null for a path that is not a folder or cannot be listed, which ends
        // the recursion with that path's length. An empty folder gives 0.
        if (files == null) return file.length();
        long size = 0;
        for (File f : files) size += size(f);
        return size;
    }

    @OnClick(R.id.check_version)
    void checkVersion() {
        // Auto popup is off so the listener below decides what to show, and the wifi-only limit is
        // lifted so the check runs on any network.
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                // Statuses 0 and 2 open the update dialog with the returned info, 1 and 3 each
                // show a short toast, and any other value shows nothing.
                switch (updateStatus) {
                    case 0:
                    case 2:
                        UmengUpdateAgent.showUpdateDialog(mContext, updateInfo);
                        break;
                    case 1:
                        Toast.makeText(mContext, "已经是呼有最新版本", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        Toast.makeText(mContext, "超时", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
        // The listener is set before update is called so that this check's result reaches it.
        UmengUpdateAgent.update(mContext);
    }

    @OnClick(R.id.clear_cache)
    void clearCache() {
        cacheSize.setText("0M");
        ToastUtils.showToast(mContext, "清理缓存成功");
    }

    @OnClick(R.id.Law)
    void showLaw() {
        // showLaw and about differ only in the page address passed to WebViewActivity under the
        // "webview" key.
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("webview", "http://admin.example/portal/info/html?id=3");
        startActivity(intent);
    }

    @OnClick(R.id.about)
    void about() {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("webview", "http://admin.example/portal/info/html?id=8");
        startActivity(intent);
    }

    @OnClick(R.id.Opinion)
    void Opinion() {
        Intent intent = new Intent(mContext, ReplyActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.logout)
    void logout(){
        // The user id and stored login key are cleared before the Logout event is posted. finish
        // then removes this screen from the back stack.
        BaseApplication.getInstance().setUserId(null);
        SharePerferenceUtils.getIns().removeKey("IS_APP_HAS_LOGIN");
        EventBus.getDefault().post(new Logout());
        intent = new Intent(mContext,LoginActivity.class);
        startActivity(intent);
        finish();
    }
}
