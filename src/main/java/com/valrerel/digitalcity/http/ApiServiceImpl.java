package com.valrerel.digitalcity.http;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.DeviceUtils;
import com.valrerel.common.utils.EncryptUtils;
import com.valrerel.common.utils.NetworkUtils;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.common.volley.AuthFailureError;
import com.valrerel.common.volley.Request;
import com.valrerel.common.volley.RequestQueue;
import com.valrerel.common.volley.Response;
import com.valrerel.common.volley.VolleyError;
import com.valrerel.common.volley.toolbox.MultipartParams;
import com.valrerel.common.volley.toolbox.MultipartRequest;
import com.valrerel.common.volley.toolbox.StringRequest;
import com.valrerel.common.volley.toolbox.Volley;
import com.valrerel.digitalcity.base.BaseApplication;
import com.valrerel.digitalcity.utils.SharePerferenceUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * api请求实现类
 */
public class ApiServiceImpl implements ApiService {

    private static Gson gson = null;
    private Context mContext;
    private RequestQueue mRequestQueue;

    public interface HttpResponseInterface {
        /**
         * 请求成功
         *
         * @param method 请求方法
         * @param object 请求返回对象
         */
        void onResponce(String method, Object object);

        /**
         * 请求失败
         */
        void onFailure();
    }

    public ApiServiceImpl(Context context) {
        gson = new Gson();

        mContext = context;
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(BaseApplication.getInstance()
                    .getApplicationContext());
        }
    }

    @Override
    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }


    /**
     * 获取公共的参数
     */
    private HashMap<String, String> getDeviceInfo() {
        HashMap<String, String> maps = new HashMap<>();
        boolean isLogin = SharePerferenceUtils.getIns().getBoolean("IS_APP_HAS_LOGIN", false);
        if (isLogin)
            maps.put("userId", BaseApplication.getInstance().getLoginUserId() + "");
        maps.put("client", "android");
        maps.put("timestamp", System.currentTimeMillis() + "");
        // 机型
        maps.put("model", Build.MODEL);
        // 系统版本号
        maps.put("os_version", Build.VERSION.RELEASE);
        maps.put("imei", DeviceUtils.getIMEI(BaseApplication.getInstance().getApplicationContext()));
        maps.put("app_version", DeviceUtils.getVersion(BaseApplication.getInstance().getApplicationContext()));
        return maps;
    }

    /** The reply read as the type, or null when it is not JSON (an error page, say), which callers take as a failure. */
    private Object parse(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * 执行网络请求
     *
     * @param method   请求方法
     * @param params   请求参数
     * @param response 响应
     * @param type     返回数据类型
     */
    private void executeApi(final String method, final HashMap<String, String> params,
                            final HttpResponseInterface response, final Type type) {

        StringRequest request = new StringRequest(Request.Method.POST, method,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String method, String json) {
                        if (type != null) {
                            Object t = parse(json, type);
                            if (t instanceof ResultDO) {
                                response.onResponce(method, t);
                            } else {
                                response.onFailure();
                            }
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(String method, VolleyError error) {
                if (response != null) {
                    response.onFailure();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };

        if (!NetworkUtils.isConnectInternet(mContext)) {
            ToastUtils.showToast(mContext, "网络不给力");
        } else {
            mRequestQueue.add(request);
        }
    }

    /**
     * 多文件上传
     *
     * @param filePath              文件路径
     * @param httpResponseInterface 回调方法
     * @param type                  返回数据类型
     */
    @Override
    public void upload(final List<String> filePath, final HttpResponseInterface httpResponseInterface,
                       final Type type) {
        MultipartParams maps = new MultipartParams();

        for (String str : filePath) {
            File file = new File(str);
            maps.put(file.getName(), file);
        }

        MultipartRequest request = new MultipartRequest("core/mobi/imageUpload/ossSaveImages", maps,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String method, String response) {
                        if (type != null) {
                            Object t = parse(response, type);
                            if (t instanceof ResultDO) {
                                httpResponseInterface.onResponce(method, t);
                            } else {
                                httpResponseInterface.onFailure();
                            }
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(String method, VolleyError error) {
                if (httpResponseInterface != null) {
                    httpResponseInterface.onFailure();
                }
            }
        });

        mRequestQueue.add(request);
    }

    /**
     * 更新token接口
     *
     * @param token 更新接口
     * @param type  类型（0：添加 1：删除）
     */
    @Override
    public void updateToken(String token, final String type) {
        HashMap<String, String> params = getDeviceInfo();
        params.put("CID", token);
        params.put("type", type);
        executeApi("getui/saveClientId", params, null, null);
    }


    /**
     * 类别接口
     *
     * @param type                  于用户而言(如立即呼叫为2)
     * @param httpResponseInterface 回调方法
     * @param clazz                 返回对象类型
     * @param parentId              父id[可不传]
     */
    @Override
    public void getCategoryList(String parentId, String type, final HttpResponseInterface
            httpResponseInterface, final Type clazz) {
        HashMap<String, String> params = getDeviceInfo();
        params.put("parentId", parentId);
        params.put("isCall", type);
        executeApi("mobi/orgRelCat/childrenCategory", params, httpResponseInterface, clazz);
    }


    /**
     * 获取指定分类，周边的商家
     *
     * @param longitude             经度
     * @param latitude              纬度
     * @param cityId                城市id
     * @param radius                半径
     * @param orderBy               排序类型 1：销量，2：距离 3 人均 4 ZH
     * @param keyword               关键字
     * @param httpResponseInterface 回调函数
     * @param clazz                 返回对象类型
     */
    @Override
    public void getNearShopList(String catId, String secondCats, String catIds, int pageNo, String longitude, String latitude,
                                String orderBy,
                                String keyword, String cityId, String radius, final HttpResponseInterface
                                        httpResponseInterface, final Type clazz) {
        HashMap<String, String> params = getDeviceInfo();
        params.put("catId", catId);

        if (!TextUtils.isEmpty(catIds)) {
            params.put("catIds", catIds);
        }
        if (!TextUtils.isEmpty(secondCats)) {
            params.put("secondCats", secondCats);
        }
        if (!orderBy.equals("-1"))//-1 表示不排序
            params.put("orderBy", orderBy);
        if (!TextUtils.isEmpty(keyword))
            params.put("keyword", keyword);
        params.put("longitude", longitude);
        params.put("latitude", latitude);

        params.put("pageNo", pageNo + "");
        params.put("pageSize", 20 + "");//每页默认20
        if (!TextUtils.isEmpty(cityId))
            params.put("cityId", cityId);
        if (!TextUtils.isEmpty(radius))
            params.put("radius", radius);
        executeApi("mobi/shop/getShopList", params, httpResponseInterface, clazz);
    }

    /**
     * 小票预支付
     *
     * @param orderNo               订单号
     * @param amount                小票金额
     * @param digitalCurrency       是否使用数字货币 1使用0不使用
     * @param payType               支付类型：1为支付宝，2为微信支付
     * @param httpResponseInterface 回调函数
     * @param clazz                 返回对象
     */
    @Override
    public void prepay(String orderNo, String amount, String digitalCurrency, String payType, final
    HttpResponseInterface httpResponseInterface, final Type clazz) {
        HashMap<String, String> params = getDeviceInfo();
        params.put("orderNo", orderNo);
        params.put("amount", amount);
        params.put("digitalCurrency", digitalCurrency);
        params.put("tradeFrom", payType);
        executeApi("mobi/pay/prepay", params, httpResponseInterface, clazz);
    }

    /**
     * 获取商家信息
     *
     * @param shopId                商家id
     * @param httpResponseInterface 回调函数
     * @param clazz                 返回对象类型
     */
    @Override
    public void getShopInfo(String shopId, final HttpResponseInterface httpResponseInterface, Type clazz) {
        HashMap<String, String> params = getDeviceInfo();
        params.put("shopId", shopId);
        executeApi("mobi/shop/getShopInfo", params, httpResponseInterface, clazz);
    }

    /**
     * 获取商家点单
     *
     * @param shopId                商家id
     * @param httpResponseInterface 回调函数
     * @param clazz                 返回对象类型
     */
    @Override
    public void getShopDish(String shopId, final HttpResponseInterface httpResponseInterface,
                            final Type clazz) {
        HashMap<String, String> params = getDeviceInfo();
        params.put("shopId", shopId);
        executeApi("mobi/pro/getShopOrder", params, httpResponseInterface, clazz);
    }

    /**
     * 获取商家点评列表
     *
     * @param shopId                商家id
     * @param isImage               是否有图片 2：有 1：无
     * @param commentLevel          点评等级 1 2 3
     * @param httpResponseInterface 回调函数
     * @param clazz                 返回对象类型
     */
    @Override
    public void getShopCommentList(final String shopId, final int isImage, int commentLevel, final
    HttpResponseInterface httpResponseInterface, Type clazz) {
        HashMap<String, String> params = getDeviceInfo();
        params.put("shopId", shopId);
        if (isImage != 0)
            params.put("isImage", String.valueOf(isImage));
        if (commentLevel != -1) {
            params.put("commentLevel", String.valueOf(commentLevel));
        }
        executeApi("mobi/shop/getShopComment", params, httpResponseInterface, clazz);
    }

    /**
     * 获取商家详情
     *
     * @param shopId                商家id
     * @param httpResponseInterface 回调函数
     * @param clazz                 返回对象类型
     */
    @Override
    public void getShopDetail(String shopId, final HttpResponseInterface httpResponseInterface, Type clazz) {
        HashMap<String, String> params = getDeviceInfo();
        params.put("shopId", shopId);
        executeApi("mobi/shop/getShopDetail", params, httpResponseInterface, clazz);
    }

    /**
     * 上菜
     *
     * @param shopId                商家id
     * @param arriveTime            到店时间
     * @param taste                 口味
     * @param memo                  备注
     * @param pros                  下单的菜
     * @param httpResponseInterface 回调
     * @param clazz                 返回类型
     */
    @Override
    public void makeOrder(String shopId, String arriveTime, String taste, String memo,
                          String pros, String callId, HttpResponseInterface httpResponseInterface, Type clazz) {
        HashMap<String, String> params = getDeviceInfo();
        params.put("shopId", shopId);
        params.put("pros", pros);
        if (!TextUtils.isEmpty(callId))
            params.put("callId", callId);
        if (!TextUtils.isEmpty(arriveTime))
            params.put("arriveTime", arriveTime);
        if (!TextUtils.isEmpty(taste))
            params.put("taste", taste);
        params.put("memo", memo);

        executeApi("mobi/orderFood/orderFood", params, httpResponseInterface, clazz);
    }

    /**
     * 呼叫下单
     *
     * @param address               呼叫地址
     * @param arriveTime            到店时间
     * @param catCallId             呼叫品类id
     * @param catIds                品类id的集合
     * @param cityId                城市id
     * @param distance              距离1公里内 1 1公里到3公里 2 3公里以外传3
     * @param essential             订单要求 可选
     * @param isRoom                点餐要求 可选
     * @param latitude              纬度 可选
     * @param longitude             经度 可选
     * @param costLevel             预算等级 可选
     * @param personNum             点餐人数 可选
     * @param tableNum              点餐桌数 可选
     * @param httpResponseInterface 回调
     * @param clazz                 数据类型
     */
    @Override
    public void makeCallOrder(String address, String arriveTime, String catCallId, String secondCatIds, String catIds,
                              String cityId, String distance, String essential, String isRoom, String latitude,
                              String longitude, String costLevel, String personNum, String tableNum, HttpResponseInterface
                                      httpResponseInterface, Type clazz) {
        HashMap<String, String> params = getDeviceInfo();
        params.put("address", address);
        if (!TextUtils.isEmpty(arriveTime))
            params.put("arriveTime", arriveTime);
        params.put("secondCatIds", secondCatIds);
        params.put("catCallId", catCallId);
        params.put("catIds", catIds);
        params.put("districtId", cityId);
        params.put("distance", distance);
        if (!TextUtils.isEmpty(essential))
            params.put("essential", essential);
        if (!TextUtils.isEmpty(isRoom))
            params.put("isRoom", isRoom);
        if (!TextUtils.isEmpty(latitude))
            params.put("latitude", latitude);
        if (!TextUtils.isEmpty(longitude))
            params.put("longitude", longitude);
        if (!TextUtils.isEmpty(costLevel))
            params.put("costLevel", costLevel);
        if (!TextUtils.isEmpty(personNum))
            params.put("personNum", personNum);
        if (!TextUtils.isEmpty(tableNum))
            params.put("tableNum", tableNum);
        executeApi("mobi/call/callFood", params, httpResponseInterface, clazz);
    }

    /**
     * 呼叫记录
     *
     * @param pageNo                页码
     * @param httpResponseInterface 回调
     * @param clazz                 数据类型
     */
    @Override
    public void callRecord(String pageNo, HttpResponseInterface httpResponseInterface, Type clazz) {
        HashMap<String, String> params = getDeviceInfo();
        params.put("pageNo", pageNo);
        params.put("pageSize", String.valueOf(20));
        executeApi("mobi/call/getCallsForUser", params, httpResponseInterface, clazz);
    }

    /**
     * 订单列表
     *
     * @param status                状态（4 表示全部）
     * @param pageNo                页码
     * @param httpResponseInterface 回调
     * @param clazz                 数据类型
     */
    @Override
    public void orderList(int status, final String pageNo, HttpResponseInterface httpResponseInterface, Type clazz) {
        HashMap<String, String> params = getDeviceInfo();
        if (status != 4) {
            params.put("status", String.valueOf(status));
        }
        params.put("pageNo", pageNo);
        params.put("pageSize", String.valueOf(20));
        executeApi("mobi/order/getFoodOrdersForUser", params, httpResponseInterface, clazz);
    }

    /**
     * 申请做菜
     *
     * @param orderId               订单id
     * @param httpResponseInterface 回调
     * @param clazz                 数据类型
     */
    @Override
    public void applyMakeDish(String orderId, HttpResponseInterface httpResponseInterface, Type clazz) {
        HashMap<String, String> params = getDeviceInfo();
        params.put("orderId", orderId);
        executeApi("mobi/orderFood/applyToCook", params, httpResponseInterface, clazz);
    }

    /**
     * 根据订单id查询订单详情
     *
     * @param orderId               订单id
     * @param httpResponseInterface 回调
     * @param clazz                 数据类型
     */
    @Override
    public void orderDetail(String orderId, HttpResponseInterface httpResponseInterface, Type clazz) {
        HashMap<String, String> params = getDeviceInfo();
        params.put("orderId", orderId);
        executeApi("mobi/order/getFoodOrderDetailForUser", params, httpResponseInterface, clazz);
    }

    /**
     * 提交评论
     *
     * @param orderId               订单id
     * @param commentLevel          评价等级
     * @param isHide                是否匿名 1是2不是
     * @param PC                    环境评价
     * @param SC                    整体满意度
     * @param EC                    服务评价
     * @param commentStr            评价内容
     * @param images                图片路径,号分割
     * @param httpResponseInterface 回调
     * @param clazz                 数据类型
     */
    @Override
    public void doComment(String orderId, String commentLevel, String isHide, String PC, String SC, String EC, String
            commentStr, String images, HttpResponseInterface httpResponseInterface, Type clazz) {
        HashMap<String, String> params = getDeviceInfo();
        params.put("orderId", orderId);
        if (!TextUtils.isEmpty(commentLevel))
            params.put("commentLevel", commentLevel);
        params.put("isHide", isHide);
        params.put("PC", PC);
        params.put("SC", SC);
        params.put("EC", EC);
        if (!TextUtils.isEmpty(commentStr))
            params.put("commentStr", commentStr);
        if (!TextUtils.isEmpty(images)) {
            params.put("images", images);
        } else {
            params.put("images", "");
        }

        executeApi("mobi/comment/comment", params, httpResponseInterface, clazz);
    }

    /**
     * 登录
     *
     * @param username              用户名
     * @param passwd                密码
     * @param httpResponseInterface 回调
     * @param type                  数据类型
     */
    @Override
    public void login(String username, String passwd, HttpResponseInterface
            httpResponseInterface, Type type) {
        HashMap<String, String> params = getDeviceInfo();
        params.put("mobile", username);
        params.put("password", passwd);
        executeApi("mobi/account/login", params, httpResponseInterface, type);
    }

    /**
     * 第三方登录
     *
     * @param externalNo            外部标识
     * @param from                  1微信2qq3新浪
     * @param nickName              名称
     * @param sex                   性别
     * @param logo                  头像
     * @param httpResponseInterface 回调接口
     * @param type                  返回类型
     */
    @Override
    public void wechatLogin(String externalNo, int from, String nickName, String sex,
                            String logo, HttpResponseInterface httpResponseInterface, Type type) {
        HashMap<String, String> map = getDeviceInfo();
        map.put("externalNo", externalNo);//  用户唯一id
        map.put("from", from + "");
        map.put("externalName", nickName);
        map.put("sex", sex);
        map.put("logo", logo);
        executeApi("auth/thirdAccountLog", map, httpResponseInterface, type);
    }

    /**
     * 被呼商家
     *
     * @param callId                呼叫id
     * @param httpResponseInterface 回调接口
     * @param type                  返回类型
     */
    @Override
    public void waitingConfirOrderList(String callId, HttpResponseInterface
            httpResponseInterface, Type type) {
        HashMap<String, String> params = getDeviceInfo();
        params.put("callId", callId);
        executeApi("mobi/call/getTakeShops", params, httpResponseInterface, type);
    }

    /**
     * 取消订单
     *
     * @param orderId               订单id
     * @param httpResponseInterface 回调
     * @param type                  数据类型
     */
    @Override
    public void cancleOrder(String orderId, HttpResponseInterface httpResponseInterface, Type type) {
        HashMap<String, String> params = getDeviceInfo();
        params.put("orderId", orderId);
        executeApi("mobi/order/cancelOrder", params, httpResponseInterface, type);
    }

    /**
     * 退款
     *
     * @param orderId               订单id
     * @param cancelReason          退款原因
     * @param httpResponseInterface 回调
     * @param type                  返回类型
     */
    @Override
    public void refundApply(String orderId, String cancelReason, HttpResponseInterface
            httpResponseInterface, Type type) {
        HashMap<String, String> params = getDeviceInfo();
        params.put("orderId", orderId);
        params.put("cancelReason", cancelReason);
        executeApi("mobi/order/refundApply", params, httpResponseInterface, type);
    }

    /**
     * 根据呼叫id查询订单详情
     *
     * @param callId                呼叫id
     * @param httpResponseInterface 回调
     * @param type                  返回类型
     */
    @Override
    public void callOrderDetail(String callId, HttpResponseInterface
            httpResponseInterface, Type type) {
        HashMap<String, String> params = getDeviceInfo();
        params.put("callId", callId);
        executeApi("mobi/call/getCallDetailForUser", params, httpResponseInterface, type);
    }

    /**
     * 取消发送订单
     *
     * @param callId                呼叫id
     * @param httpResponseInterface 回调
     * @param type                  返回类型
     */
    @Override
    public void cancleSendCall(String callId, HttpResponseInterface
            httpResponseInterface, Type type) {
        HashMap<String, String> params = getDeviceInfo();
        params.put("callId", callId);
        executeApi("mobi/call/cancelCall", params, httpResponseInterface, type);
    }

    /**
     * 商家收藏
     *
     * @param shopId                商家id
     * @param httpResponseInterface 回调
     * @param type                  返回类型
     */
    @Override
    public void shopCollection(String shopId, HttpResponseInterface
            httpResponseInterface, Type type) {
        HashMap<String, String> params = getDeviceInfo();
        params.put("shopId", shopId);
        executeApi("mobi/member/collectShop", params, httpResponseInterface, type);
    }

    /**
     * 获取验证码
     *
     * @param mobile                手机号
     * @param httpResponseInterface 回调
     * @param type                  返回类型
     */
    @Override
    public void getValidateCode(String mobile, HttpResponseInterface
            httpResponseInterface, Type type) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        executeApi("mobi/member/sendCode", params, httpResponseInterface, type);
    }

    /**
     * 注册
     *
     * @param mobile                手机号
     * @param code                  验证码
     * @param passwd                密码
     * @param recCode               介绍码(选填)
     * @param httpResponseInterface 回调
     * @param type                  返回类型
     */
    @Override
    public void regist(String mobile, String code, String passwd, String recCode, HttpResponseInterface httpResponseInterface, Type type) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("password", EncryptUtils.MD5(passwd.trim()));
        params.put("recCode", recCode);
        executeApi("mobi/member/regist", params, httpResponseInterface, type);
    }

    /**
     * 修改密码
     *
     * @param memberId              用户id
     * @param originalPwd           原密码
     * @param newPwd                新密码
     * @param httpResponseInterface 回调
     * @param type                  返回类型
     */
    @Override
    public void updatePwd(String memberId,
                          String originalPwd,
                          String newPwd,
                          HttpResponseInterface httpResponseInterface, Type type) {
        HashMap<String, String> params = getDeviceInfo();
        params.put("memberId", memberId);
        params.put("oldPassword", originalPwd);
        params.put("newPassword", newPwd);
        executeApi("mobi/member/updatePassword", params, httpResponseInterface, type);
    }

    /**
     * 个人信息修改
     *
     * @param params                参数
     * @param httpResponseInterface 回调
     * @param type                  返回类型
     */
    @Override
    public void updateInfo(HashMap<String, String> params, HttpResponseInterface
            httpResponseInterface, Type type) {
        params.putAll(getDeviceInfo());
        executeApi("mobi/member/updateMember", params, httpResponseInterface, type);
    }

    /**
     * 我的收藏
     *
     * @param longitude             经度
     * @param latitude              纬度
     * @param type                  收藏类型：1 为 商家,2 为 商品
     * @param pageNo                当前页数
     * @param httpResponseInterface 回调
     * @param clazz                 返回类型
     */
    @Override
    public void collectionList(String longitude, String latitude, int type, int pageNo,
                               HttpResponseInterface httpResponseInterface, Type clazz) {
        HashMap<String, String> params = getDeviceInfo();
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        params.put("type", String.valueOf(type));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", "20");
        executeApi("mobi/fav/list", params, httpResponseInterface, clazz);
    }

    /**
     * 收藏或取消收藏
     *
     * @param type                  类型(1=商家,2=商品)
     * @param objId                 收藏对象id
     * @param httpResponseInterface 回调
     * @param clazz                 返回类型
     */
    @Override
    public void collect(int type, String objId, HttpResponseInterface httpResponseInterface,
                        Type clazz) {
        HashMap<String, String> params = getDeviceInfo();
        params.put("type", String.valueOf(type));
        params.put("objId", objId);
        executeApi("mobi/fav/addOrCancel", params, httpResponseInterface, clazz);
    }

    /**
     * 银行卡列表
     *
     * @param type                  用户类型：1会员，2积分贡献会员，3积分贡献商家
     * @param pageNo                当前页数
     * @param httpResponseInterface 回调
     * @param clazz                 返回类型
     */
    @Override
    public void bankList(int type, int pageNo, HttpResponseInterface httpResponseInterface,
                         Type clazz) {
        HashMap<String, String> params = getDeviceInfo();
        params.put("type", String.valueOf(type));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", "20");
        executeApi("mobi/ba/list", params, httpResponseInterface, clazz);
    }

    /**
     * 绑定银行卡
     *
     * @param type                  用户类型：1会员，2积分贡献会员，3积分贡献商家
     * @param cardType              账户类型：1 支付宝 2 银行卡
     * @param bankName              开户行
     * @param bankAccount           账户
     * @param userName              姓名
     * @param httpResponseInterface 回调
     * @param clazz                 返回类型
     */
    @Override
    public void bindCard(int type, String cardType, String bankName, String bankAccount,
                         String userName, HttpResponseInterface httpResponseInterface, Type clazz) {
        HashMap<String, String> params = getDeviceInfo();
        params.put("type", String.valueOf(type));
        params.put("bankName", bankName);
        params.put("bankAccount", bankAccount);
        params.put("userName", userName);
        params.put("cardType", cardType);
        executeApi("mobi/ba/add", params, httpResponseInterface, clazz);
    }

    /**
     * 商品详情
     *
     * @param proId                 商品id
     * @param httpResponseInterface 回调
     * @param type                  返回类型
     */
    @Override
    public void productDetail(int proId, HttpResponseInterface httpResponseInterface, Type type) {
        HashMap<String, String> params = getDeviceInfo();
        params.put("proId", String.valueOf(proId));
        executeApi("mobi/pro/getProDetailForFood", params, httpResponseInterface, type);
    }

    /**
     * 收益（提现）记录
     *
     * @param pageNo                当前页数
     * @param startDay              开始日期
     * @param endDay                结束日期
     * @param status                状态： 1 为未审核，2 为已审核, 3 审核不通过
     * @param httpResponseInterface 回调
     * @param type                  返回类型
     */
    @Override
    public void cashRecord(int pageNo, String startDay, String endDay, int status,
                           HttpResponseInterface httpResponseInterface, Type type) {
        HashMap<String, String> params = getDeviceInfo();
        params.put("userType", "1");//1提现用户2积分贡献会员
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", "20");
        params.put("startDay", startDay);
        params.put("endDay", endDay);
        params.put("status", String.valueOf(status));
        executeApi("mobi/withdraw/list", params, httpResponseInterface, type);
    }

    /**
     * 获取城市的推荐菜品
     *
     * @param cityId                城市id
     * @param httpResponseInterface 回调
     * @param type                  返回类型
     */
    @Override
    public void getNessDishList(String cityId, HttpResponseInterface
            httpResponseInterface, Type type) {
        HashMap<String, String> params = getDeviceInfo();
        params.put("cityId", cityId);
        executeApi("mobi/call/getRecomendFood", params, httpResponseInterface, type);
    }

    /**
     * 查询收益状态
     *
     * @param httpResponseInterface 回调
     * @param type                  返回类型
     */
    @Override
    public void profit(HttpResponseInterface httpResponseInterface, Type type) {
        HashMap<String, String> params = getDeviceInfo();
        params.put("userType", "3");//1提现用户2积分用户3商家
        executeApi("mobi/com/userGetComStatus", params, httpResponseInterface,
                type);
    }

    /**
     * 提佣（分润）
     *
     * @param amount                金额
     * @param withdrawPassword      提现密码
     * @param httpResponseInterface 回调
     * @param type                  返回类型
     */
    @Override
    public void makeCash(String amount, String withdrawPassword, HttpResponseInterface
            httpResponseInterface, Type type) {
        HashMap<String, String> params = getDeviceInfo();
        params.put("userType", "2");
        params.put("amount", amount);
        params.put("withdrawPassword", withdrawPassword);
        executeApi("mobi/withdraw/commissionWithdraw", params, httpResponseInterface, type);
    }

    /**
     * 返回用户可提现积分
     *
     * @param httpResponseInterface 回调
     * @param type                  返回类型
     */
    @Override
    public void canMakeCashMoney(HttpResponseInterface httpResponseInterface, Type type) {
        HashMap<String, String> params = getDeviceInfo();
        params.put("userType", "3");//1提现用户2积分用户3商家
        executeApi("mobi/com/getBalance", params, httpResponseInterface,
                type);
    }

    /**
     * 提现密码管理
     *
     * @param userId                用户id
     * @param type                  用户类型：1会员,2积分贡献用户,3商家
     * @param oldPassword           之前的密码
     * @param newPassword           新密码
     * @param httpResponseInterface 回调
     * @param clazz                 返回类型
     */
    @Override
    public void password(Long userId, String type, String oldPassword, String newPassword,
                         HttpResponseInterface httpResponseInterface, Type clazz) {
        HashMap<String, String> params = getDeviceInfo();
        params.put("userId", String.valueOf(userId));
        params.put("type", String.valueOf(type));
        params.put("oldPassword", oldPassword);
        params.put("newPassword", newPassword);
        executeApi("mobi/ba/updateWithdrawPassword", params, httpResponseInterface, clazz);
    }

    /**
     * 设置提现密码
     *
     * @param userId                用户id
     * @param type                  用户类型
     * @param password              提现密码
     * @param httpResponseInterface 回调
     * @param clazz                 返回类型
     */
    @Override
    public void setPassword(String userId, String type, String password,
                            HttpResponseInterface httpResponseInterface, Type clazz) {
        HashMap<String, String> params = getDeviceInfo();
        params.put("userId", userId);
        params.put("type", type);
        params.put("password", password);
        executeApi("mobi/ba/setWithdrawPassword", params, httpResponseInterface, clazz);
    }

    /**
     * 我的消息
     *
     * @param userId                用户id
     * @param pageNo                页码
     * @param pageSize              每页条数
     * @param httpResponseInterface 回调
     * @param type                  返回类型
     */
    @Override
    public void myNews(Long userId, int pageNo, int pageSize, HttpResponseInterface
            httpResponseInterface, Type type) {
        HashMap<String, String> params = getDeviceInfo();
        params.put("userId", String.valueOf(userId));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
        executeApi("mobi/message/getMessages", params, httpResponseInterface, type);
    }

    /**
     * 商家点评列表
     *
     * @param shopId                商家id
     * @param pageNo                页码
     * @param httpResponseInterface 回调
     * @param type                  返回类型
     */
    @Override
    public void getComments(Long shopId, int pageNo, HttpResponseInterface
            httpResponseInterface, Type type) {
        HashMap<String, String> params = getDeviceInfo();
        params.put("shopId", String.valueOf(shopId));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", "20");
        executeApi("mobi/comment/getCommentList", params, httpResponseInterface, type);
    }

    /**
     * 商品点评列表
     *
     * @param proId                 商品id
     * @param pageNo                页码
     * @param httpResponseInterface 回调
     * @param type                  返回类型
     */
    @Override
    public void getComment(String proId, int pageNo, HttpResponseInterface
            httpResponseInterface, Type type) {
        HashMap<String, String> params = getDeviceInfo();
        params.put("proId", proId);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", "20");
        executeApi("mobi/comment/getCommentList", params, httpResponseInterface, type);
    }

    /**
     * 提现详情
     *
     * @param userId                id
     * @param userType              1提现用户2积分贡献会员3积分贡献商家
     * @param pageNo                页码
     * @param startDay              开始时间
     * @param endDay                结束时间
     * @param httpResponseInterface 回调
     * @param type                  返回类型
     */
    @Override
    public void withdrawList(Long userId, int userType, int pageNo, String startDay, String endDay, HttpResponseInterface httpResponseInterface, Type type) {
        HashMap<String, String> params = getDeviceInfo();
        params.put("userId", String.valueOf(userId));
        params.put("userType", String.valueOf(userType));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", "20");
        params.put("startDay", startDay);
        params.put("endDay", endDay);
        executeApi("mobi/withdraw/list", params, httpResponseInterface, type);
    }

    /**
     * 意见反馈
     *
     * @param memberId              会员id
     * @param content               反馈内容
     * @param httpResponseInterface 回调
     * @param type                  返回类型
     */
    @Override
    public void feedBack(String memberId, String content, HttpResponseInterface httpResponseInterface, Type type) {
        HashMap<String, String> params = getDeviceInfo();
        params.put("memberId", memberId);
        params.put("content", content);
        executeApi("mobi/feedback/addFeedback", params, httpResponseInterface, type);
    }

    /**
     * 推荐详情
     *
     * @param userId                用户id
     * @param recType               收益类型（1：推荐，2：手动添加）
     * @param start                 开始时间
     * @param end                   结束时间
     * @param keyword               关键字
     * @param pageNo                当前页码
     * @param httpResponseInterface 回调
     * @param type                  返回类型
     */
    @Override
    public void recommendList(String userId, int recType, String start, String end, String keyword, int pageNo, HttpResponseInterface httpResponseInterface, Type type) {
        HashMap<String, String> params = getDeviceInfo();
        params.put("userId", String.valueOf(BaseApplication.getInstance().getLoginUserId()));
        params.put("userType", "2");
        params.put("recType", String.valueOf(recType));
        params.put("start", start);
        params.put("end", end);
        params.put("keyword", keyword);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", "20");
        executeApi("mobi/com/getRecList", params, httpResponseInterface, type);
    }

    /**
     * 收益列表
     *
     * @param userId                用户id
     * @param pageNo                当前页码
     * @param httpResponseInterface 回调
     * @param type                  返回类型
     */
    @Override
    public void profitList(String userId, int pageNo, HttpResponseInterface httpResponseInterface, Type type) {
        HashMap<String, String> params = getDeviceInfo();
        params.put("userId", userId);
        params.put("userType", "2");
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", "20");
        executeApi("mobi/com/list", params, httpResponseInterface, type);
    }

    @Override
    public void getResTypes(String shopId, HttpResponseInterface httpResponseInterface, Type type) {
        HashMap<String, String> params = getDeviceInfo();
        params.put("shopId", shopId);
        executeApi("/mobi/res/getResTypes", params, httpResponseInterface, type);
    }

    @Override
    public void reserve(String shopId, String userId, String reserveTime, String personNum, String name,
                        String resourceType, String mobile, String code, String gender, String requirement,
                        String contentVoice, HttpResponseInterface httpResponseInterface, Type type) {
        HashMap<String, String> params = getDeviceInfo();
        params.put("shopId", shopId);
        params.put("userId", userId);
        params.put("reserveTime", reserveTime);
        params.put("personNum", personNum);
        params.put("name", name);
        params.put("resourceType", resourceType);
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("gender", gender);
        params.put("requirement", requirement);
        params.put("contentVoice", contentVoice);
        executeApi("/mobi/res/reserve", params, httpResponseInterface, type);
    }

    @Override
    public void getBookDetail(String resId, HttpResponseInterface httpResponseInterface, Type type) {
        HashMap<String, String> params = getDeviceInfo();
        params.put("resId", resId);
        executeApi("/mobi/res/getResDetail", params, httpResponseInterface, type);
    }

    @Override
    public void getBookList(String userId, String pageNo, String pageSize, HttpResponseInterface httpResponseInterface, Type type) {
        HashMap<String, String> params = getDeviceInfo();
        params.put("userId", userId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        executeApi("/mobi/res/getResList", params, httpResponseInterface, type);
    }

    @Override
    public void getCircleList(String shopId, String groupId, String provinceId, String cityId, String areaId,
                              String name, String pageNo, String pageSize, HttpResponseInterface httpResponseInterface, Type type) {
        HashMap<String, String> params = getDeviceInfo();
        params.put("shopId", shopId);
        params.put("groupId", groupId);
        params.put("provinceId", provinceId);
        params.put("cityId", cityId);
        params.put("areaId", areaId);
        params.put("name", name);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        executeApi("/mobi/group/getGroups", params, httpResponseInterface, type);
    }

    @Override
    public void getShopList(String groupId, String latitude, String longitude, String pageNo, String pageSize,
                            HttpResponseInterface httpResponseInterface, Type type) {
        HashMap<String, String> params = getDeviceInfo();
        params.put("groupId", groupId);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        executeApi("/mobi/group/getShops", params, httpResponseInterface, type);
    }
}
