/*
 * Declares the backend requests the app's screens make. Each method takes the request's values, an
 * HttpResponseInterface callback and a java.lang.reflect.Type. Every method except getRequestQueue
 * returns void, so results can only come back through the callback. getRequestQueue returns the
 * RequestQueue type from com.valrerel.common.volley. Callers get the single ApiServiceImpl through
 * ApiClient.getApiService. Arguments are positional and mostly Strings, so swapped values in the
 * long String runs compile without error.
 */
package com.valrerel.digitalcity.http;

import com.valrerel.common.volley.RequestQueue;
import com.valrerel.digitalcity.http.ApiServiceImpl.HttpResponseInterface;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

public interface ApiService {
    /**
     * 获取RequestQueue对象
     *
     * @return RequestQueue对象
     */
    RequestQueue getRequestQueue();

    /**
     * 保存clientId
     */
    void updateToken(String token,String clientid);

    /**
     * 上传图片
     *
     * @param urls     图片路径
     * @param callback result回调
     * @param type
     */
    void upload(List<String> urls, HttpResponseInterface callback,
                Type type);

    /**
     * 修改用户资料
     *
     * @param params
     * @param callback result回调
     * @param type
     */
    void updateInfo(HashMap<String, String> params, HttpResponseInterface callback,
                    Type type);

    /**
     * 获取验证码
     *
     * @param phone    手机号码
     * @param callback result回调
     * @param type
     */
    void getValidateCode(String phone, HttpResponseInterface callback,
                         Type type);

    /**
     * 用户登录
     *
     * @param phone    手机号码
     * @param password 密码
     * @param callback result回调
     * @param token
     */
    void login(String phone, String password,
               HttpResponseInterface callback, Type token);

    /**
     * 用户注册
     *
     * @param loginNum 手机号码
     * @param password 密码
     * @param code     验证码
     * @param callback result回调
     * @param type
     */
    void regist(String loginNum, String password,
                String code, String invateCode, HttpResponseInterface callback, Type type);

    /**
     * 微信登录
     *
     * @param openId     openId 微信唯一表示标识
     * @param type       第三方账号类型
     * @param nickName   微信昵称
     * @param avatar     微信头像
     * @param unionId
     * @param callback   result回调
     * @param token
     */
    void wechatLogin(String openId, int type, String nickName,
                     String avatar, String unionId,
                     HttpResponseInterface callback, Type token);

    /**
     * Paged by the pageNum and pageSize pair. buyerId is a boxed Long here, unlike the String ids
     * that most other methods take.
     */
    void myNews(Long buyerId, int pageNum, int pageSize, HttpResponseInterface callback, Type type);
    /**
     * 修改密码
     */
    void updatePwd(String oldPwd, String newPwd, String confirmPwd,
                   HttpResponseInterface callback, Type TypeToken);

    /**
     * 产品详情
     *
     * @param productId
     * @param callback
     * @param TypeToken
     */
    void productDetail(
            int productId,  HttpResponseInterface callback,
            Type TypeToken);

    /**
     * 添加/取消收藏
     * @param orgId
     * @param id
     * @param callback
     */
    void collect(int orgId, String id, HttpResponseInterface callback,
                           Type TypeToken);

    /**
     * storyType and orgType are Strings next to int paging values, so the caller formats any codes
     * itself.
     */
    void collectionList(String storyType, String orgType, int pageNum, int pageSize, HttpResponseInterface callback, Type type);

    /**
     * The final modifier on the callback has no effect on implementations, because modifiers on
     * interface parameters are not part of the signature.
     */
    void shopCollection(String id, final HttpResponseInterface callback,
                        Type TypeToken);

    /**
     * Differs from updatePwd by the added buyerId. confirmedPwd is a separate argument, so
     * comparing it with newPwd is not expressed by this signature.
     */
    void password(Long buyerId, String oldPwd, String newPwd,
                        String confirmedPwd, HttpResponseInterface callback,
                        Type TypeToken);

    /**
     * The four scores and imageUrls are all single Strings, so the caller formats the numbers and
     * joins several image addresses into one value.
     */
    void doComment(String productId, String shopId, String content,
                   String imageUrls, String tasteScore, String serviceScore, String environmentScore, String packScore,  HttpResponseInterface callback, Type type);

    /**
     * Pages by pageNum only, with no page-size argument, unlike getShopCommentList.
     */
    void getComments(Long sellerId, int pageNum, HttpResponseInterface callback, Type type);

    /**
     * Takes buyerId as a String, while myNews and password take it as a Long, so callers convert
     * to match each signature.
     */
    void waitingConfirOrderList(String buyerId, HttpResponseInterface callback, Type type);

    void getCategoryList(String shopId, String parentCode, HttpResponseInterface callback, Type type);

    /**
     * Takes longitude before latitude, the reverse of getShopList. Ten String-or-int filters
     * precede the callback, so check the argument order at each call site.
     */
    void getNearShopList(String longitude, String latitude, String regionCode, int pageNumber, String keyword, String goodType, String shortType, String orgRelTagId, String isRec, String isHidden, HttpResponseInterface callback, Type type);

    void getShopDetail(String orgId, HttpResponseInterface callback, Type type);

    void getNessDishList(String orgId, HttpResponseInterface callback, Type type);

    /**
     * Six Strings in a row before the callback, so a mix-up such as swapping proId and orgId still
     * compiles.
     */
    void makeOrder(String buyerId, String proId, String orgId, String addressId, String addTypeCode, String addComment, HttpResponseInterface callback, Type type);

    void getShopDish(String orgId, HttpResponseInterface callback, Type type);

    /**
     * Paging is split: pageNum is the second argument and pageSize is the sixth.
     */
    void recommendList(String ordId, int pageNum, String orderType, String keyword, String regionCode, int pageSize, HttpResponseInterface callback, Type type);

    /**
     * Takes no account id, so the caller does not choose which account's balance is read.
     */
    void canMakeCashMoney(HttpResponseInterface callback, Type type);

    /**
     * amount is a String, so the caller decides its decimal formatting.
     */
    void makeCash(String payPassword, String amount, HttpResponseInterface callback, Type type);

    /**
     * Fourteen positional Strings precede the callback. totalPrice and peopleCount are Strings
     * too, and the booking date and time are passed separately.
     */
    void makeCallOrder(String reservTypeCode, String userId, String buyerName, String buyerMobile, String orgId, String addressId, String ticketId, String reservType, String totalPrice, String proId, String bookingArrivalDate, String bookingTime, String buyerComment, String peopleCount, HttpResponseInterface callback, Type type);

    void callOrderDetail(String id, HttpResponseInterface callback, Type type);

    void callRecord(String buyerId, HttpResponseInterface callback, Type type);

    /**
     * Has the same shape as cancleOrder, a single String id, so passing an order id to the wrong
     * method still compiles.
     */
    void cancleSendCall(String id, HttpResponseInterface callback, Type type);

    void cancleOrder(String id, HttpResponseInterface callback, Type type);

    /**
     * refundReason goes with the same String id form that cancleOrder uses.
     */
    void refundApply(String id, String refundReason, HttpResponseInterface callback, Type type);

    void applyMakeDish(String id, HttpResponseInterface callback, Type type);

    void profit(HttpResponseInterface callback, Type type);

    /**
     * payPassword and surePassword are sent together with validateCode, each as a separate String.
     */
    void setPassword(String payPassword, String surePassword, String validateCode, HttpResponseInterface callback, Type type);

    void profitList(String memberId, int currentPage, HttpResponseInterface callback, Type type);

    /**
     * Filters by an int orderStatus together with the String sellerId.
     */
    void orderList(int orderStatus, String sellerId, HttpResponseInterface callback, Type type);

    void getShopInfo(String pharmacyId, HttpResponseInterface callback, Type type);

    /**
     * Paged by pageNum and showNum and bounded by fstDate and lstDate as Strings. memberId is a
     * boxed Long.
     */
    void withdrawList(Long memberId, int pageNum, int showNum, String fstDate, String lstDate, HttpResponseInterface callback, Type type);

    /**
     * Uses showNum for the page size, as withdrawList and bankList do.
     */
    void getShopCommentList(String orgId, int pageNum, int showNum, HttpResponseInterface callback, Type type);

    void bankList(int currentPage, int showNum, HttpResponseInterface callback, Type type);

    void orderDetail(String orderId, HttpResponseInterface callback, Type type);

    /**
     * accountType is an int code, and the other four values are Strings.
     */
    void bindCard(int accountType, String accountCode, String accountCardNo, String toCardUser, String mobile, HttpResponseInterface callback, Type type);

    /**
     * The int isMonCode is passed alongside a String date range and an int page.
     */
    void cashRecord(int isMonCode, String fstDate, String lstDate, int currentPage, HttpResponseInterface callback, Type type);

    void feedBack(String content, String moblie, HttpResponseInterface callback, Type type);

    /**
     * Takes the same orgId as getShopCommentList, but an int showToView in place of its paging
     * pair.
     */
    void getComment(String orgId, int showToView, HttpResponseInterface callback, Type type);

    /**
     * All four values, including moneyMark and deviceInfo, are Strings.
     */
    void prepay(String orderId, String userId, String moneyMark, String deviceInfo, HttpResponseInterface callback, Type type);

    /* 预订 and 商圈: paths start with "/" as the screens compare them. */
    void getResTypes(String shopId, HttpResponseInterface callback, Type type);

    /**
     * Eleven positional Strings precede the callback, with code, gender and contentVoice among
     * them.
     */
    void reserve(String shopId, String userId, String reserveTime, String personNum, String name,
                 String resourceType, String mobile, String code, String gender, String requirement,
                 String contentVoice, HttpResponseInterface callback, Type type);

    /**
     * Looks up one reservation by its String resId.
     */
    void getBookDetail(String resId, HttpResponseInterface callback, Type type);

    /**
     * pageNo and pageSize are Strings here, unlike the int pageNum used by the earlier methods.
     */
    void getBookList(String userId, String pageNo, String pageSize, HttpResponseInterface callback, Type type);

    /**
     * Filters by shop, group, a province, city and area triple, and name, with String paging.
     */
    void getCircleList(String shopId, String groupId, String provinceId, String cityId, String areaId,
                       String name, String pageNo, String pageSize, HttpResponseInterface callback, Type type);

    /**
     * Takes latitude before longitude, the reverse of getNearShopList, so the coordinate order
     * differs between the two calls.
     */
    void getShopList(String groupId, String latitude, String longitude, String pageNo, String pageSize,
                     HttpResponseInterface callback, Type type);
}
