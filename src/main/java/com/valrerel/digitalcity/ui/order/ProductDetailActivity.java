/*
 * Shows one product, chosen by the productId intent extra, as a header of details above a paged
 * list of its comments. onCreate builds the header, attaches the adapter, sends the first comment
 * page and the detail request, and wires the favorite toggle. Every reply comes back to
 * onResponce, which dispatches on the endpoint key. Refresh, load-more and the failure path share
 * pageNo: page 1 replaces the comments, later pages append, and a failure gives back a page that
 * was raised. The quantity shown in the header is kept only in productNum.
 */
package com.valrerel.digitalcity.ui.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.DeviceUtils;
import com.valrerel.common.utils.PixUtils;
import com.valrerel.common.utils.ToastUtils;
import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.valrerel.common.widgets.banner.ConvenientBanner;
import com.valrerel.common.widgets.banner.holder.ViewHolderCreator;
import com.valrerel.common.widgets.refresh.MaterialRefreshLayout;
import com.valrerel.common.widgets.refresh.MaterialRefreshListener;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.adapter.NetworkImageHolderView;
import com.valrerel.digitalcity.adapter.ShopCommentAdapter;
import com.valrerel.digitalcity.base.BaseActivity;
import com.valrerel.digitalcity.entity.CommentItem;
import com.valrerel.digitalcity.entity.Product;
import com.valrerel.digitalcity.http.ApiClient;
import com.valrerel.digitalcity.http.ApiServiceImpl;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {
    @Bind(R.id.colletion_shop)
    MaterialFavoriteButton materialFavoriteButton;

    @Bind(R.id.list_view)
    ListView listView;
    private ShopCommentAdapter mAdapter;

    private ConvenientBanner convenientBanner;//顶部广告栏控件
    TextView productName;
    TextView saleCount;
    TextView currentPrice;
    /**
     * Quantity shown in tvOrderNum; it starts at 1, stops at 0 and has no upper limit.
     */
    private int productNum = 1;
    TextView tvOrderNum;
    ImageView orderSub;
    ImageView orderAdd;
    TextView originalPrice;
    TextView productDesc;
    int width;
    @Bind(R.id.refresh_layout)
    MaterialRefreshLayout materialRefreshLayout;
    /**
     * Comment page last requested, starting at 1.
     */
    int pageNo = 1;
    private int productId;

    private List<CommentItem> dataSet = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_listview);
        ButterKnife.bind(this);
        // Falls back to -1 when the extra is absent, and that value is still sent with the
        // requests below.
        productId = getIntent().getIntExtra("productId", -1);

        View headView = LayoutInflater.from(mContext).inflate(R.layout.activity_product_detail, null);
        bindHeaderView(headView);
        // The header is added before setAdapter, the order ListView required on older platform
        // versions.
        listView.addHeaderView(headView);
        mAdapter = new ShopCommentAdapter(LayoutInflater.from(mContext), dataSet);
        listView.setAdapter(mAdapter);
        getData();
        materialRefreshLayout.setLoadMore(true);
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                pageNo = 1;
                getData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // Raised before getData, so the request reads the new page, e.g. 1 becomes 2.
                pageNo++;
                getData();
            }
        });
        width = PixUtils.dip2px(mContext, 80.0F);
        ApiClient.getApiService().productDetail(productId, this, new TypeToken<ResultDO<Product>>() {
        }.getType());
        materialFavoriteButton.setOnFavoriteChangeListener(new MaterialFavoriteButton.OnFavoriteChangeListener() {
            @Override
            public void onFavoriteChanged(MaterialFavoriteButton buttonView, boolean favorite) {
                // The same collect request is sent for either direction of the toggle; the toast
                // in onResponce reads the button's state when the reply arrives to tell which way
                // it went.
                ApiClient.getApiService().collect(1, String.valueOf(productId), ProductDetailActivity.this, new TypeToken<ResultDO>() {
                }.getType());
            }
        });
    }

    /**
     * Reads pageNo at call time, so callers set it first; the reply arrives in onResponce under
     * the comment-list key.
     */
    void getData() {
        ApiClient.getApiService().getComment(String.valueOf(productId), pageNo, this, new TypeToken<ResultDO<List<CommentItem>>>() {
        }.getType());
    }

    private void bindHeaderView(View headerView) {
        convenientBanner = ButterKnife.findById(headerView, R.id.convenientBanner);
        //顶部广告栏
        int width = DeviceUtils.getDisplay(mContext).widthPixels * 9 / 16;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width);
        convenientBanner.setLayoutParams(params);
        productName = ButterKnife.findById(headerView, R.id.product_name);
        saleCount = ButterKnife.findById(headerView, R.id.sale_count);
        currentPrice = ButterKnife.findById(headerView, R.id.current_price);
        tvOrderNum = ButterKnife.findById(headerView, R.id.tv_order_num);
        productDesc = ButterKnife.findById(headerView, R.id.product_desc);
        orderSub = ButterKnife.findById(headerView, R.id.img_order_sub);
        orderAdd = ButterKnife.findById(headerView, R.id.img_order_add);
        originalPrice = ButterKnife.findById(headerView, R.id.original_price);
        orderSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 0 the tap is ignored so the count never goes negative, e.g. 1 goes to 0 and
                // further taps leave it at 0.
                if (productNum == 0) {
                    return;
                } else {
                    productNum -= 1;
                    tvOrderNum.setText(productNum + "");
                }
            }
        });
        orderAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productNum += 1;
                tvOrderNum.setText(productNum + "");
            }
        });
    }

    @Override
    public void onResponce(String key, Object result) {
        // Both indicators stop for every reply, including the detail and favorite ones.
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
        switch (key) {
            case "mobi/fav/addOrCancel":
                ResultDO favoriteResult = (ResultDO) result;
                if (favoriteResult.getCode() == 0) {
                    ToastUtils.showToast(mContext, materialFavoriteButton.isFavorite() ? "收藏成功" : "已取消收藏");
                }
                break;
            case "mobi/pro/getProDetailForFood":
                ResultDO<Product> productResult = (ResultDO<Product>) result;
                if (productResult.getCode() == 0) {
                    Product product = productResult.getResult();
                    productName.setText(product.getName());
                    saleCount.setText(String.format(mContext.getString(R.string.has_sale), product.getSoldCount()));
                    currentPrice.setText("￥" + product.getDiscountPrice());
                    productDesc.setText(product.getDesc());
                    ArrayList<String> images = new ArrayList<String>();
                    // The banner always gets exactly one page: the product image, or a fixed
                    // string when the image is empty.
                    if (!TextUtils.isEmpty(product.getImage())) {
                        images.add(product.getImage());
                    } else {
                        images.add("test");
                    }
                    originalPrice.setText("￥" + String.valueOf(product.getPrice()));
                    convenientBanner.setPages(
                            new ViewHolderCreator<NetworkImageHolderView>() {
                                @Override
                                public NetworkImageHolderView createHolder() {
                                    return new NetworkImageHolderView();
                                }
                            }, images)
                            .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused});
                }
                break;
            case "mobi/comment/getCommentList":
                ResultDO<List<CommentItem>> commentResult = (ResultDO<List<CommentItem>>) result;
                if (commentResult.getCode() == 0) {
                    // Page 1 clears before adding, so a refresh replaces the comments and later
                    // pages append; a non-zero code on a later page lowers pageNo so load-more
                    // asks again.
                    if (pageNo == 1) {
                        dataSet.clear();
                    }
                    dataSet.addAll(commentResult.getResult());
                    mAdapter.notifyDataSetChanged();
                } else if (pageNo > 1) {
                    pageNo--;
                }
                break;
        }
    }

    @Override
    public void onFailure() {
        materialRefreshLayout.finishRefresh();
        materialRefreshLayout.finishRefreshLoadMore();
        // Any failed request made past page 1 lowers pageNo, so the next load-more asks for the
        // same comment page again.
        if (pageNo > 1) pageNo--;
    }
}
