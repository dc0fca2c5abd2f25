/*
 * Collects the backend endpoint addresses the app calls, as public static final String constants
 * grouped by their leading path segments, such as mobi/call, mobi/withdraw and mobi/ba. Most are
 * relative paths with no host and no leading slash. The two WeChat entries are full https URLs
 * instead, and the prepay one ends in access_token= so a token has to be appended before a
 * request. Because these are compile-time constants, Java copies their values into the classes
 * that use them, so changing a path needs those callers recompiled as well.
 */
package com.valrerel.digitalcity.http;

/**
 * Holds only static constants and no methods, so it is read as Api.NAME without creating an
 * instance. API_MAKE_CAHS_RECORD and API_WITHDRAW_LIST carry the same path, mobi/withdraw/list,
 * but they are separate constants, so editing one leaves the other unchanged.
 */
public class Api {

    /* --------------------------接口------------------------- */


    //申请做菜
    public static final String API_APPLY_MAKE_DISH = "mobi/orderFood/applyToCook";
    //推荐菜品
    public static final String API_NESSARY_DISH = "mobi/call/getRecomendFood";
    //获取所有的银行
    public static final String API_BANK_LIST = "mobi/ba/list";
    //添加银行
    public static final String API_ADD_BANK = "mobi/ba/add";
    //提现
    public static final String API_MAKE_CASH = "mobi/withdraw/commissionWithdraw";
    //提现记录
    public static final String API_MAKE_CAHS_RECORD = "mobi/withdraw/list";
    //设置提现密码
    public static final String API_SET_PASSWORD = "mobi/ba/setWithdrawPassword";
    //修改提现密码
    public static final String API_PASSWORD = "mobi/ba/updateWithdrawPassword";
    /**
     * 反馈
     */
    public static final String API_FEED_BACK = "mobi/feedback/addFeedback";
    /**
     * 消息
     */
    public static final String API_MYNEWS = "mobi/message/getMessages";
    /**
     * 修改密码
     */
    public static final String API_UPDATE_PWD = "mobi/member/updatePassword";
    /**
     * 菜品详情
     */
    public static final String API_PRODUCT_DETAIL = "mobi/pro/getProDetailForFood";

    /**
     * 收藏列表
     */
    public static final String API_COLLECTION_LIST = "mobi/fav/list";

    /**
     * 收藏商家
     */
    public static final String API_COLLECT_SHOP = "mobi/member/collectShop";
    /**
     * 取消/添加商家收藏
     */
    public static final String API_COLLECT = "mobi/fav/addOrCancel";

    /**
     * 商家订单评论
     */
    public static final String API_DO_COMMENT = "mobi/comment/comment";

    /**
     * 获取评论列表
     */
    public static final String API_GET_COMMENTS = "mobi/comment/getCommentList";

    /**
     * 上传个推clientId
     */
    public static final String API_UPLOAD_PUSH_CID = "getui/saveClientId";
    /**
     * 用户取消订单
     */
    public static final String API_CANCLE_ORDER = "mobi/order/cancelOrder";
    /**
     * 用户申请退款
     */
    public static final String API_REFUND_APPLY = "mobi/order/refundApply";
    /**
     * 附近商家列表
     */
    public static final String API_NEAR_SHOP_LIST = "mobi/shop/getShopList";

    /**
     * 商家详情
     */
    public static final String API_SHOP_DETAIL = "mobi/shop/getShopDetail";

    /**
     * 商家的在售菜品
     */
    public static final String API_SHOP_DISHES = "mobi/pro/getShopOrder";

    /**
     * 获取商家的分类列表
     */
    public static final String API_CATEGORY_LIST = "mobi/orgRelCat/childrenCategory";

    /**
     * 推荐列表
     */
    public static final String API_RECOMMEND_LIST = "mobi/com/getRecList";

    /**
     * 提现账户可用金额
     */
    public static final String API_CAN_MAKE_CASH_MONEY = "mobi/com/getBalance";

    /**
     * 待确认订单商家列表
     */
    public static final String API_CONFIRM_ORDER_LIST = "mobi/call/getTakeShops";
    /**
     * 吃货求购单订单详情
     */
    public static final String API_CALL_ORDER_DETAIL = "mobi/call/getCallDetailForUser";

    /**
     * 发送求购单取消订单
     */
    public static final String API_CANCLE_SEND_CALL = "mobi/call/cancelCall";

    /**
     * 订单详情
     */
    public static final String API_ORDER_DETAIL = "mobi/order/getFoodOrderDetailForUser";

    /* --------------------------接口------------------------- */

    /**
     * 上传图片
     */
    public static final String API_UPLOAD_IMAGES = "core/mobi/imageUpload/ossSaveImages";
    /**
     * 更新用户信息
     */
    public static final String API_UPDATE_USER_INFO = "mobi/member/updateMember";
    /**
     * 登录
     */
    public final static String API_LOGIN = "mobi/account/login";

    /**
     * 获取用户信息
     */

    public final static String API_GET_USER_INFO = "";


    /**
     * Places a food order. It shares the mobi/orderFood prefix with API_APPLY_MAKE_DISH, while
     * order lookup, cancellation and refund paths sit under mobi/order.
     */
    public static final String API_MAKE_ORDER = "mobi/orderFood/orderFood";

    /**
     * 获取验证码
     */
    public static final String API_GET_VALIDATE_CODE = "mobi/member/sendCode";
    /**
     * 用户注册
     */
    public static final String API_REGIST = "mobi/member/regist";
    /**
     * 微信登录接口
     */
    public static final String API_WECHAT_LOGIN = "auth/thirdAccountLog";
    /**
     * 微信预支付
     */
    public static final String API_WECHAT_PREPAY = "https://api.weixin.qq.com/pay/genprepay?access_token=";
    /**
     * 微信access_token
     */
    public static final String API_WEICHAT_ACCESS_TOKEN = "https://api.weixin.qq.com/cgi-bin/token";

    /**
     * 购买单订单
     */
    public static final String API_CALL_ORDDER = "mobi/call/callFood";

    /**
     * Fetches the calls made by one user. It sits beside the other mobi/call paths, such as
     * API_CALL_ORDDER, API_CANCLE_SEND_CALL and API_CALL_ORDER_DETAIL.
     */
    public static final String API_USER_CALL_RECORD = "mobi/call/getCallsForUser";

    /**
     * 我的订单
     */
    public static final String API_ORDER_LIST = "mobi/order/getFoodOrdersForUser";

    /**
     * 商家评论
     */
    public static final String API_SHOP_COMMENT = "mobi/shop/getShopComment";
    /**
     * 佣金列表
     */
    public static final String API_PROFIT_LIST = "mobi/com/list";
    /**
     * 提现记录
     */
    public static final String API_WITHDRAW_LIST = "mobi/withdraw/list";

    /**
     * Path userGetComStatus is one of four mobi/com paths, together with API_PROFIT_LIST,
     * API_RECOMMEND_LIST and API_CAN_MAKE_CASH_MONEY.
     */
    public static final String API_PROFIT = "mobi/com/userGetComStatus";
    /**
     * 商家详情页seller信息
     */
    public static final String API_SHOP_INFO = "mobi/shop/getShopInfo";

    /**
     * 预支付
     */
    public static final String API_PREPAY = "mobi/pay/prepay";
}
