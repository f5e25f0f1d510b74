package com.raldanex.shoppingguide.net;

import com.raldanex.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.raldanex.shoppingguide.page.favorite.bean.ResponseCollectGoods;
import com.raldanex.shoppingguide.page.index.personal.bean.ResponsePointInfo;
import com.raldanex.shoppingguide.page.index.personal.bean.ResponseToolModules;
import com.raldanex.shoppingguide.page.index.personal.bean.ResponseUserInfo;
import com.raldanex.shoppingguide.page.personal.login.bean.ResponseLogin;
import com.raldanex.shoppingguide.page.rushbuy.bean.ResponseRushBuyGoods;
import com.raldanex.shoppingguide.page.rushbuy.bean.ResponseRushBuyRound;
import com.raldanex.shoppingguide.page.index.nine.bean.NineGatherGoods;
import com.raldanex.shoppingguide.page.index.nine.bean.NineNew;
import com.raldanex.shoppingguide.page.index.nine.bean.NineNewListDataBean;
import com.raldanex.shoppingguide.page.index.nine.bean.NineResponse;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * 接口: 路由在参数里 (ApiParams.encode 过的值已编码)
 */
public interface ApiService {

    @GET("api")
    Observable<ResponseCategoryPro> getCategoryPro(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<ResponseLogin> userLogin(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<ResponseUserInfo> getUserInfo(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<ResponsePointInfo> getPointInfo(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<ResponseToolModules> getToolModules(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<ResponseCollectGoods> getCollectGoods(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<ResponseCollectGoods> deleteCollectGoods(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<ResponseRushBuyRound> getRushBuyRounds(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<ResponseRushBuyGoods> getRushBuyGoods(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<NineResponse<NineNew>> getNineNew(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<NineResponse<List<NineNewListDataBean>>> getNineNewModules(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<NineResponse<NineGatherGoods>> getNineGatherGoods(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<com.raldanex.shoppingguide.page.index.home1.bean.ResponseGoodsPage<com.raldanex.shoppingguide.page.index.nine.bean.NineNewListDataBean>> getHomePickGoods(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<com.raldanex.shoppingguide.page.index.home1.bean.ResponseGoodsPage<com.raldanex.shoppingguide.model.NormGoodsBean>> getHomeCategoryGoods(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<com.raldanex.shoppingguide.page.point.bean.ResponseOrder<com.raldanex.shoppingguide.page.point.bean.OrderTabBean>> getOrderTabs(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<com.raldanex.shoppingguide.page.point.bean.ResponseOrder<com.raldanex.shoppingguide.page.point.bean.OrderBean>> getOrderList(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<com.raldanex.shoppingguide.page.search1.bean.ResponseSearchGoods> getSearchGoods(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<com.raldanex.shoppingguide.page.index.home1.bean.ResponseHome<com.raldanex.shoppingguide.page.index.home1.bean.ResponseHome.TabList>> getHomeTabs(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<com.raldanex.shoppingguide.page.index.home1.bean.ResponseHome<List<com.raldanex.shoppingguide.page.index.home1.bean.ResponseHome.AdBean>>> getHomeAds(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<com.raldanex.shoppingguide.page.index.home1.bean.ResponseHome<com.raldanex.shoppingguide.page.index.home1.bean.ResponseHome.MsgState>> getMessageState(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * 首页网页专栏的页面 (HTML), url 相对服务器地址
     */
    @GET
    Observable<okhttp3.ResponseBody> getWebColumnPage(@retrofit2.http.Url String url);
}
