/*
 * Declares the server calls as Retrofit GET requests on the single path api, each returning an
 * RxJava Observable. Which call runs is chosen by the parameters, not the path. Each map is marked
 * encoded, so Retrofit sends its values as given; build them with ApiParams.build from values
 * passed through ApiParams.encode. Most calls wrap their result in ApiResponse, whose data holds
 * it.
 */
package com.raldanex.shoppingguide.net;

import com.raldanex.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.raldanex.shoppingguide.model.NormGoodsBean;
import com.raldanex.shoppingguide.model.RushBuyRoundBean;
import com.raldanex.shoppingguide.page.favorite.bean.CollectListBean;
import com.raldanex.shoppingguide.page.index.home1.bean.GoodsPage;
import com.raldanex.shoppingguide.page.index.home1.bean.ResponseHome;
import com.raldanex.shoppingguide.page.index.personal.bean.PointInfoBean;
import com.raldanex.shoppingguide.page.index.personal.bean.ResponseToolModules.ModuleBean;
import com.raldanex.shoppingguide.page.index.personal.bean.UserInfoBean;
import com.raldanex.shoppingguide.page.personal.login.bean.LoginBean;
import com.raldanex.shoppingguide.page.point.bean.OrderBean;
import com.raldanex.shoppingguide.page.point.bean.OrderTabBean;
import com.raldanex.shoppingguide.page.index.nine.bean.NineGatherGoods;
import com.raldanex.shoppingguide.page.index.nine.bean.NineNew;
import com.raldanex.shoppingguide.page.index.nine.bean.NineNewListDataBean;
import com.raldanex.shoppingguide.page.search1.bean.SearchResultGoodsBean;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * 接口: 路由在参数里 (ApiParams.encode 过的值已编码)
 */
public interface ApiService {

    /**
     * Unlike the other calls, the whole body is parsed as ResponseCategoryPro, with no ApiResponse
     * wrapper.
     */
    @GET("api")
    Observable<ResponseCategoryPro> getCategoryPro(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * Login result inside ApiResponse; like every call here it is sent as a GET, with its values
     * in the query string.
     */
    @GET("api")
    Observable<ApiResponse<LoginBean>> userLogin(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<ApiResponse<UserInfoBean>> getUserInfo(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<ApiResponse<PointInfoBean>> getPointInfo(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<ApiResponse<List<ModuleBean>>> getToolModules(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * The user's favourites with counts of all and of invalid ones.
     */
    @GET("api")
    Observable<ApiResponse<CollectListBean>> getCollectGoods(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * Returns the favourites left after deleting, in the same shape as getCollectGoods, so one
     * handler can show either result.
     */
    @GET("api")
    Observable<ApiResponse<CollectListBean>> deleteCollectGoods(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * The rounds of the rush-buy page, each with its state and tab label.
     */
    @GET("api")
    Observable<ApiResponse<List<RushBuyRoundBean>>> getRushBuyRounds(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * Rush-buy goods come as a bare list of NormGoodsBean in data, with no paging wrapper.
     */
    @GET("api")
    Observable<ApiResponse<List<NormGoodsBean>>> getRushBuyGoods(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<ApiResponse<NineNew>> getNineNew(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<ApiResponse<List<NineNewListDataBean>>> getNineNewModules(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<ApiResponse<NineGatherGoods>> getNineGatherGoods(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * getHomePickGoods and getHomeCategoryGoods both return GoodsPage, holding NineNewListDataBean
     * and NormGoodsBean goods respectively.
     */
    @GET("api")
    Observable<ApiResponse<GoodsPage<NineNewListDataBean>>> getHomePickGoods(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<ApiResponse<GoodsPage<NormGoodsBean>>> getHomeCategoryGoods(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<ApiResponse<List<OrderTabBean>>> getOrderTabs(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<ApiResponse<List<OrderBean>>> getOrderList(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * Search results are a plain list of SearchResultGoodsBean in data.
     */
    @GET("api")
    Observable<ApiResponse<List<SearchResultGoodsBean>>> getSearchGoods(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * The home page's tab list, its ads and the message state each arrive inside ApiResponse as
     * nested types of ResponseHome.
     */
    @GET("api")
    Observable<ApiResponse<ResponseHome.TabList>> getHomeTabs(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<ApiResponse<List<ResponseHome.AdBean>>> getHomeAds(@QueryMap(encoded = true) Map<String, String> params);

    @GET("api")
    Observable<ApiResponse<ResponseHome.MsgState>> getMessageState(@QueryMap(encoded = true) Map<String, String> params);

    /**
     * 首页网页专栏的页面 (HTML), url 相对服务器地址
     */
    @GET
    Observable<okhttp3.ResponseBody> getWebColumnPage(@retrofit2.http.Url String url);
}
