/*
 * Shows a shop's comments in a list with a header of three rating bars, their one-decimal scores,
 * four filter buttons and an only-with-images checkbox, plus a footer that opens
 * ShopCommentsActivity for the same shop. The buttons and checkbox change the filter state kept in
 * isViewImage and commentStr, and each then calls getData. getData requests the comment list for
 * shopId with that state, and onResponce writes the ratings, scores, comments and per-filter
 * counts back into the header and list. Header views must be looked up before the first request,
 * which onActivityCreated does in that order.
 */
package com.valrerel.digitalcity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.model.ResultDO;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.adapter.ShopCommentAdapter;
import com.valrerel.digitalcity.base.BaseFragment;
import com.valrerel.digitalcity.entity.Comment;
import com.valrerel.digitalcity.entity.CommentItem;
import com.valrerel.digitalcity.http.ApiClient;
import com.valrerel.digitalcity.http.ApiServiceImpl;
import com.valrerel.digitalcity.ui.shop.ShopCommentsActivity;
import com.valrerel.digitalcity.widgets.ScrollableHelper;

import java.util.ArrayList;
import java.util.List;

public class ShopCommentFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer,ApiServiceImpl.HttpResponseInterface{

    @Bind(R.id.list_view)
    ListView listView;
    /**
     * Backing list handed to the adapter once; onResponce clears and refills this same instance
     * before notifying the adapter, instead of assigning a new list.
     */
    private List<CommentItem> dataSet = new ArrayList<>();
    private ShopCommentAdapter commentAdapter;
    private RatingBar productRating,serviceRating,environmentRating;
    private TextView score1,score2,score3;
    /**
     * Filter buttons in the order all, good, middle, bad, as looked up in bindHeaderView; all four
     * stay null until that runs.
     */
    private Button[] button = new Button[4];
    private CheckBox checkBox;

    private String shopId;
    //是否只看带图评论：1 为勾选，0 为未勾选
    private int isViewImage;
    //评价类型：-1 为全部，其他取自所点按钮的 tag
    private String commentStr = "-1";
    public ShopCommentFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shop_comment, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The fragment must be created with an arguments bundle holding shopId; with no bundle at
        // all getArguments returns null and this line throws.
        shopId = getArguments().getString("shopId");
        View headView = LayoutInflater.from(mContext).inflate(R.layout.shop_comment_header,null);
        View footView  = LayoutInflater.from(mContext).inflate(R.layout.shop_comment_footer,null);

        bindHeaderView(headView);
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // intent is not declared in this class, so this assigns an inherited field rather
                // than a local.
                intent = new Intent(mContext, ShopCommentsActivity.class);
                intent.putExtra("shopId",shopId);
                startActivity(intent);
            }
        });
        // Header and footer are added before setAdapter, which older ListView versions require;
        // the header takes row 0, ahead of the comment rows.
        listView.addHeaderView(headView);
        listView.addFooterView(footView);

        commentAdapter = new ShopCommentAdapter(LayoutInflater.from(mContext),dataSet);
        listView.setAdapter(commentAdapter);
        getData();
        // Highlights the first button to match the starting commentStr of -1, which the field's
        // comment defines as all.
        button[0].setSelected(true);
    }
    private void bindHeaderView(View headerView){
        productRating = ButterKnife.findById(headerView,R.id.dish_star);
        serviceRating = ButterKnife.findById(headerView,R.id.service);
        environmentRating = ButterKnife.findById(headerView,R.id.enviroment);
        score1 = ButterKnife.findById(headerView,R.id.score1);
        score2 = ButterKnife.findById(headerView,R.id.score2);
        score3 = ButterKnife.findById(headerView,R.id.score3);
        checkBox = ButterKnife.findById(headerView,R.id.view_choose);

        button[0] = ButterKnife.findById(headerView,R.id.comment_str);
        button[1] = ButterKnife.findById(headerView,R.id.comment_good);
        button[2] = ButterKnife.findById(headerView,R.id.comment_middle);
        button[3] = ButterKnife.findById(headerView,R.id.comment_bad);

        OnClicListener onClicListener = new OnClicListener();
        button[0].setOnClickListener(onClicListener);
        button[1].setOnClickListener(onClicListener);
        button[2].setOnClickListener(onClicListener);
        button[3].setOnClickListener(onClicListener);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    isViewImage = 1;
                }else{
                    isViewImage = 0;
                }
                getData();
            }
        });
    }
    private void getData(){
        // The TypeToken subclass carries the full generic type ResultDO<Comment>, which a plain
        // class literal would lose, so the response can be parsed into it; this fragment is passed
        // as the callback that receives onResponce or onFailure.
        ApiClient.getApiService().getShopCommentList(shopId,isViewImage,Integer.parseInt(commentStr),ShopCommentFragment.this,new TypeToken<ResultDO<Comment>>(){}.getType());
    }
    @Override
    public void onResponce(String key, Object result) {
        // Only the comment-list key is handled, and only a result code of 0 updates the screen;
        // any other key or code leaves the views as they were.
        switch (key){
            case "mobi/shop/getShopComment":
                ResultDO<Comment> resultDO = (ResultDO<Comment>)result;
                if(resultDO.getCode() == 0){
                    Comment comment = resultDO.getResult();
                    productRating.setRating(comment.getProductComment());
                    dataSet.clear();
                    serviceRating.setRating(comment.getServiceComment());
                    environmentRating.setRating(comment.getEnviromentComment());
                    // Rounds to one decimal for display while the rating bars get the raw values:
                    // 4.36 becomes 43.6, rounds to 44, then 4.4; Math.round rounds halves up, so
                    // 4.25 gives 4.3.
                    float productScore = ((float) Math.round(comment.getProductComment() * 10)) / 10;
                    float serviceScore = ((float) Math.round(comment.getServiceComment() * 10)) / 10;
                    float environmentScore = ((float) Math.round(comment.getEnviromentComment() * 10)) / 10;
                    // String concatenation prints the float, so a whole score shows as 4.0, not 4.
                    score1.setText(""+productScore);
                    score2.setText(""+serviceScore);
                    score3.setText(""+environmentScore);
                    dataSet.addAll(comment.getComments());
                    commentAdapter.notifyDataSetChanged();

                    // Each label template from resources takes the count as its format argument,
                    // so the button text is rewritten on every reload, including after filtering.
                    button[0].setText(String.format(mContext.getString(R.string.totle_comment_number),comment.getCommentCount()));
                    button[1].setText(String.format(mContext.getString(R.string.good_comment_number),comment.getGoodCount()));
                    button[2].setText(String.format(mContext.getString(R.string.normal_comment_number),comment.getNomarlCount()));
                    button[3].setText(String.format(mContext.getString(R.string.bad_comment_number),comment.getBadCount()));
                }
                break;
        }
    }

    /**
     * Nothing happens on failure, so the header and list keep whatever the last successful
     * response showed.
     */
    @Override
    public void onFailure() {

    }

    @Override
    public View getScrollableView() {
        return listView;
    }
    /**
     * Shared by the four filter buttons: it clears every selection, takes the clicked button's tag
     * as the new commentStr, selects that button and reloads, keeping the current checkbox choice.
     */
    private class OnClicListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            for(int i = 0 ;i < button.length ;i++){
                button[i].setSelected(false);
            }
            commentStr = (String)v.getTag();
            v.setSelected(true);
            getData();
        }
    }
}
