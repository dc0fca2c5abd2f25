/*
 * Holds app-wide state: a static instance, a crash handler, and a Baidu location client started at
 * launch. The location listener writes coordinates, address parts and a status flag to shared
 * preferences, then stops the client and posts LocationSuccess on EventBus. When a city is found,
 * a background thread matches its name against the bundled city.json list and stores the matching
 * CITY_ID. The logged-in user id is cached in memory and read from preferences on first request.
 */
package com.valrerel.digitalcity.base;

import android.app.Application;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import de.greenrobot.event.EventBus;
import com.valrerel.common.logger.Logger;
import com.valrerel.common.utils.StringUtils;
import com.valrerel.digitalcity.entity.City;
import com.valrerel.digitalcity.event.LocationSuccess;
import com.valrerel.digitalcity.utils.SharePerferenceUtils;

import java.io.InputStream;
import java.util.List;

public class BaseApplication extends Application implements Thread.UncaughtExceptionHandler {

    /**
     * Set in onCreate, so getInstance returns null until the application has been created.
     */
    private static BaseApplication instance;
    public LocationClient mLocationClient;
    private Long userId;


    public synchronized static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Baidu's map SDK is set up before the location client is built.
        SDKInitializer.initialize(getApplicationContext());
        Logger.init("Sunday").hideThreadInfo().setMethodCount(3).setMethodOffset(2);
        // 设置崩溃的handler
        Thread.setDefaultUncaughtExceptionHandler(this);
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(new MyLocationListener());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);//打开gps
        option.setCoorType("bd09ll");
        // Asks for a fix every 1000 ms, though the listener stops the client after its first
        // callback.
        option.setScanSpan(1000);
        option.setAddrType("all");
        mLocationClient.setLocOption(option);
        startGetLocation();
    }

    /**
     * The isStarted check keeps a second call from restarting a running client. LOCATION_STATUS is
     * set to 1 while a fix is pending.
     */
    public void startGetLocation() {
        if (!mLocationClient.isStarted()) {
            SharePerferenceUtils.getIns().putInt("LOCATION_STATUS", 1);
            mLocationClient.start();
        }
    }

    /**
     * 获取当前城市信息对应的城市ID
     */
    public void getCityId(final String cityName) {
        // Reads and parses the asset file off the calling thread. Results go only to preferences,
        // and nothing waits for the thread.
        Thread thread = new Thread() {

            @Override
            public void run() {
                super.run();
                String tempCityName = cityName;
                // If 市 appears anywhere in the name, the last character is dropped, so 北京市 becomes
                // 北京 to match the list's names.
                if (cityName.contains("市")) {
                    tempCityName = cityName.substring(0, cityName.length() - 1);
                }
                List<City> cityList = getCityList();
                // No break, so when several cities share the name, the last match's id is the one
                // stored.
                for (City item : cityList) {
                    if (item.getName().equals(tempCityName)) {
                        SharePerferenceUtils.getIns().putInt("CITY_ID", item.getId());
                    }
                }
            }
        };
        thread.start();
    }

    /**
     * 获取城市列表
     *
     * @return 城市列表实体
     */
    private List<City> getCityList() {
        AssetManager am = getApplicationContext().getAssets();
        InputStream is = null;
        List<City> data = null;
        // Any read or parse error is printed and swallowed, leaving data null.
        try {
            is = am.open("city.json");
            Gson gson = new Gson();
            data = gson.fromJson(StringUtils.inputStream2String(is)
                    , new TypeToken<List<City>>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }

    /**
     * A cached id is returned first, even if the login flag has since changed. Otherwise the id is
     * read only when IS_APP_HAS_LOGIN is true, falling back to -1 if USERID is absent. When not
     * logged in, the result is null.
     */
    public Long getLoginUserId() {
        boolean isLogin=SharePerferenceUtils.getIns().getBoolean("IS_APP_HAS_LOGIN", false);
        if (userId != null) {
            return userId;
        }else{
            if(isLogin){
                userId = SharePerferenceUtils.getIns().getLong("USERID", -1L);
            }
            return userId;
        }
    }

    /**
     * Overrides the cached id; passing null makes the next getLoginUserId read preferences again.
     */
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // 崩溃处理方法
        ex.printStackTrace();

        System.exit(1);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public class MyLocationListener implements BDLocationListener {


        /**
         * 当定位成功时，会被调用
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A latitude or longitude of exactly 0 is treated as no fix, so the earlier stored
            // value is kept.
            if (location.getLatitude() != 0) {
                SharePerferenceUtils.getIns().putString("LATITUDE", String.valueOf(location.getLatitude()));
            }
            if (location.getLongitude() != 0) {
                SharePerferenceUtils.getIns().putString("LONGITUDE", String.valueOf(location.getLongitude()));
            }
            if (!TextUtils.isEmpty(location.getAddrStr())) {
                SharePerferenceUtils.getIns().putString("LOCATION_ADDRESS", location.getAddrStr());
            }
            if (!TextUtils.isEmpty(location.getProvince())) {
                SharePerferenceUtils.getIns().putString("LOCATION_PROVINCE", location.getProvince());
            }
            if (!TextUtils.isEmpty(location.getCity())) {
                // Starts the asynchronous city-id lookup, which may finish after LocationSuccess
                // is posted.
                getCityId(location.getCity());
                SharePerferenceUtils.getIns().putString("LOCALTION_CITY", String.valueOf(location.getCity()));
            }
            if (!TextUtils.isEmpty(location.getDistrict())) {
                SharePerferenceUtils.getIns().putString("LOCALTION_DISTRCT", String.valueOf(location.getDistrict()));
            }

            // Stopping here makes the client deliver one result per start. LOCATION_STATUS 2 marks
            // it done, and startGetLocation can begin a new request.
            mLocationClient.stop();
            SharePerferenceUtils.getIns().putInt("LOCATION_STATUS", 2);
            EventBus.getDefault().post(new LocationSuccess());
        }

    }
}
