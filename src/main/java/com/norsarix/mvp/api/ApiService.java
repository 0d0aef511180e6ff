/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method maps one server route,
 * with its verb, path, fixed query text and headers, to an RxJava stream that emits the parsed
 * response bean. Read calls mostly pass their inputs as @Query parameters. Write calls take a
 * caller-built okhttp RequestBody that is sent unchanged, so the caller is responsible for the
 * JSON shape and content type. Several methods hit the same route with different parameter sets,
 * most visibly the commodity page search, so which method or overload is called decides which
 * filters reach the server. No state is kept here: Retrofit builds the implementation, and every
 * subscription to a returned stream issues its own request.
 */
package com.norsarix.mvp.api;

import com.norsarix.mvp.bean.AddAddressEntity;
import com.norsarix.mvp.bean.AddressListEntity;
import com.norsarix.mvp.bean.AfterSalesItemsEntity;
import com.norsarix.mvp.bean.AfterSalesReasonsEntity;
import com.norsarix.mvp.bean.AllBabyEntity;
import com.norsarix.mvp.bean.ApplySalesSubmitEntity;
import com.norsarix.mvp.bean.AppraiseEntity;
import com.norsarix.mvp.bean.AuditEntity;
import com.norsarix.mvp.bean.AuthenAutoEntity;
import com.norsarix.mvp.bean.AuthenGetEntity;
import com.norsarix.mvp.bean.BankCardAddEntity;
import com.norsarix.mvp.bean.BankCardAddVerifyEntity;
import com.norsarix.mvp.bean.BankCardListEntity;
import com.norsarix.mvp.bean.BankPayConfirmEntity;
import com.norsarix.mvp.bean.BaseEntity;
import com.norsarix.mvp.bean.BaseInfoEntity;
import com.norsarix.mvp.bean.CancelEntity;
import com.norsarix.mvp.bean.CancelOrderEntity;
import com.norsarix.mvp.bean.ChannelListEntity;
import com.norsarix.mvp.bean.CheckEntity;
import com.norsarix.mvp.bean.CollectionEntity;
import com.norsarix.mvp.bean.ConfirmOrderEntity;
import com.norsarix.mvp.bean.DelAddressEntity;
import com.norsarix.mvp.bean.DelAppraiseEntity;
import com.norsarix.mvp.bean.DeleteOrderEntity;
import com.norsarix.mvp.bean.DetailsAddShoppingTrolleyEntity;
import com.norsarix.mvp.bean.DetailsRecommendEntity;
import com.norsarix.mvp.bean.EvaluatedDetailsEntity;
import com.norsarix.mvp.bean.EvaluationCenterEntity;
import com.norsarix.mvp.bean.FootPrintBean;
import com.norsarix.mvp.bean.ForgetPasswordEntity;
import com.norsarix.mvp.bean.FuzzyQueryEntity;
import com.norsarix.mvp.bean.GetMallImUserIdEntity;
import com.norsarix.mvp.bean.GetUserSigEntity;
import com.norsarix.mvp.bean.GoodsAddCollectEntity;
import com.norsarix.mvp.bean.GoodsCollectEntity;
import com.norsarix.mvp.bean.GoodsDetailsEntity;
import com.norsarix.mvp.bean.GuaranteeListEntity;
import com.norsarix.mvp.bean.GuaranteeSendEntity;
import com.norsarix.mvp.bean.GuaranteeShopInfoEntity;
import com.norsarix.mvp.bean.GuaranteeShopListEntity;
import com.norsarix.mvp.bean.GuaranteesShopDetailsEntity;
import com.norsarix.mvp.bean.HFBUnifiedEntity;
import com.norsarix.mvp.bean.HomeEntity;
import com.norsarix.mvp.bean.HomeGetShopIdListEntity;
import com.norsarix.mvp.bean.HomeGoodsEntity;
import com.norsarix.mvp.bean.HomeSpecialGoodsEntity;
import com.norsarix.mvp.bean.HotSearchEntity;
import com.norsarix.mvp.bean.InviterIdEntity;
import com.norsarix.mvp.bean.JPushRegisterEntity;
import com.norsarix.mvp.bean.LicenseEntity;
import com.norsarix.mvp.bean.LoginEntity;
import com.norsarix.mvp.bean.MainAuthenticationEntity;
import com.norsarix.mvp.bean.MainTabEntity;
import com.norsarix.mvp.bean.MerchantCollectEntity;
import com.norsarix.mvp.bean.MerchantSearchEntity;
import com.norsarix.mvp.bean.MessageClearEntity;
import com.norsarix.mvp.bean.MessageCountEntity;
import com.norsarix.mvp.bean.MineTabEntity;
import com.norsarix.mvp.bean.MineWalletDetailEntity;
import com.norsarix.mvp.bean.MiniProgramEntity;
import com.norsarix.mvp.bean.MoreFunctionDataEntity;
import com.norsarix.mvp.bean.MyStateEntity;
import com.norsarix.mvp.bean.OMYOAfterSaleDetailsEntity;
import com.norsarix.mvp.bean.OMYOAfterSaleListEntity;
import com.norsarix.mvp.bean.OMYOAfterSaleSubmitEntity;
import com.norsarix.mvp.bean.OMYOMerchantDetailsEntity;
import com.norsarix.mvp.bean.OMYOMerchantListClassifyEntity;
import com.norsarix.mvp.bean.OMYOMerchantListEntity;
import com.norsarix.mvp.bean.OMYONavigationEntity;
import com.norsarix.mvp.bean.OMYOSetMealDetailsEntity;
import com.norsarix.mvp.bean.OMYOSetMealDetailsListEntity;
import com.norsarix.mvp.bean.OMYOUserOrderCountEntity;
import com.norsarix.mvp.bean.OmyoOrderDetailEntity;
import com.norsarix.mvp.bean.OmyoSetMealListEntity;
import com.norsarix.mvp.bean.OpenWalletEntity;
import com.norsarix.mvp.bean.OrderSearchEntity;
import com.norsarix.mvp.bean.OssBean;
import com.norsarix.mvp.bean.PageQueryAddressEntity;
import com.norsarix.mvp.bean.PayEntity;
import com.norsarix.mvp.bean.PayTimeCountDownEntity;
import com.norsarix.mvp.bean.PaymentAddressEntity;
import com.norsarix.mvp.bean.PaymentAggEntity;
import com.norsarix.mvp.bean.PaymentChannelEntity;
import com.norsarix.mvp.bean.PromotionEntity;
import com.norsarix.mvp.bean.PushOrderSubmitEntity;
import com.norsarix.mvp.bean.QRCodeEntity;
import com.norsarix.mvp.bean.RealNameAuthEntity;
import com.norsarix.mvp.bean.RegisterEntity;
import com.norsarix.mvp.bean.SaveReviewEntity;
import com.norsarix.mvp.bean.SearchHintEntity;
import com.norsarix.mvp.bean.SendMessageCodeEntity;
import com.norsarix.mvp.bean.ShopDetailsQRCodeEntity;
import com.norsarix.mvp.bean.ShoppingTrolleyCheckEntity;
import com.norsarix.mvp.bean.ShoppingTrolleyEntity;
import com.norsarix.mvp.bean.SignEntity;
import com.norsarix.mvp.bean.StartEntity;
import com.norsarix.mvp.bean.StatisticalAppraiseEntity;
import com.norsarix.mvp.bean.StoreDetailEntity;
import com.norsarix.mvp.bean.StoreProductCategoryEntity;
import com.norsarix.mvp.bean.StoreRecommendEntity;
import com.norsarix.mvp.bean.SubmitAddressEntity;
import com.norsarix.mvp.bean.ThirdPartyPayTimeCountDownEntity;
import com.norsarix.mvp.bean.TransactionLogisticsEntity;
import com.norsarix.mvp.bean.TypeListEntity;
import com.norsarix.mvp.bean.UnbindEntity;
import com.norsarix.mvp.bean.Uni02AfterSalesDetailsEntity;
import com.norsarix.mvp.bean.Uni02AfterSalesEntity;
import com.norsarix.mvp.bean.Uni02ClassificationEntity;
import com.norsarix.mvp.bean.Uni02ClassificationListEntity;
import com.norsarix.mvp.bean.Uni02Entity;
import com.norsarix.mvp.bean.Uni02PageEntity;
import com.norsarix.mvp.bean.UpdateAppraiseEntity;
import com.norsarix.mvp.bean.UpdateEntity;
import com.norsarix.mvp.bean.UpdateGetEntity;
import com.norsarix.mvp.bean.UpdateGuaranteeEntity;
import com.norsarix.mvp.bean.UserCenterEntity;
import com.norsarix.mvp.bean.UserIntegralEntity;
import com.norsarix.mvp.bean.UserOrderCancelEntity;
import com.norsarix.mvp.bean.UserOrderCancelGetEntity;
import com.norsarix.mvp.bean.UserOrderDetailEntity;
import com.norsarix.mvp.bean.UserOrderEntity;
import com.norsarix.mvp.bean.UserOrderOmyoEntity;
import com.norsarix.mvp.bean.UserToolEntity;
import com.norsarix.mvp.bean.WalletTokenEntity;
import com.norsarix.mvp.bean.WalletTopUpCheckEntity;
import com.norsarix.mvp.bean.WalletTopUpEntity;

import io.reactivex.Observable;
import io.reactivex.Single;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit's create on this interface yields the implementation. The Observable and Single return
 * types only work if that Retrofit instance has an RxJava 2 call adapter factory, and every bean
 * type needs a converter able to parse it. A path starting with a slash replaces the whole path of
 * the base URL. A path without one is appended to the base URL's path.
 */
public interface ApiService {


    /**
     * The appId is URL-encoded and appended as a query parameter. Because it is a String, a null
     * appId makes Retrofit leave the parameter out entirely instead of failing.
     */
    @GET("/ahp/v1/app/config")
    Observable<StartEntity>StartList(@Query("appId")String appId);
    /**
     * The platformType pair written into the path is kept, and appId is appended after it. For
     * example, appId "123" gives /ahp/v1/home?platformType=ANDROID&appId=123.
     */
    @GET("/ahp/v1/home?platformType=ANDROID")
    Observable<HomeEntity>HomeList(@Query("appId") String appId);
    @GET("/merchant/v1/mall/shop/relation?")
    Observable<HomeGetShopIdListEntity>HomeGetShopIdList(@Query("mallId") String mallId);
    /**
     * This is the generic commodity page search filtered by catalog. pageNum and pageSize are
     * primitive ints, so they are always sent, including a value of 0.
     */
    @GET("/search/v1/uni02/commodity/page")
    Observable<HomeGoodsEntity>homeGoodsList(@Query("appId") String appId, @Query("catalogId") String catalogId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    /**
     * There is no leading slash, so this path resolves relative to the base URL's path rather than
     * its root. The fixed platformType is sent before appId.
     */
    @GET("mp/v1/app/uni02?platformType=ANDROID")
    Observable<Uni02Entity>Uni02List(@Query("appId") String appId);
    @GET("/goods/v1/uni02/catalog")
    Observable<Uni02ClassificationEntity>uni02ClassificationList(@Query("appId") String appId);
    /**
     * The Java parameters index and size go out under the query keys pageNum and pageSize.
     */
    @GET("/goods/v1/uni02/commodity/history?platformType=ANDROID")
    Observable<FootPrintBean>FootPrintRequest(@Query("appId") String appId, @Query("pageNum") int index, @Query("pageSize") int size);
    /**
     * currentVersion is sent exactly as given, so the caller chooses the version text the server
     * compares.
     */
    @GET("/message/v1/app/upgrade/check?platformType=ANDROID")
    Observable<CheckEntity>CheckList(@Query("appId") String appId, @Query("currentVersion") String currentVersion);

    /**
     * Returns the comment statistics for one spuId. The two page calls below list the comments
     * themselves for the same spuId.
     */
    @GET("/goods/v1/uni02/comment/count")
    Observable<StatisticalAppraiseEntity>StatisticalAppraiseList(@Query("appId") String appId, @Query("spuId") String spuId);
    /**
     * Shares its route with the next method, which differs only by also sending haveImg.
     */
    @GET("/goods/v1/uni02/comment/page")
    Observable<AppraiseEntity>AppraiseAllList(@Query("appId") String appId,@Query("spuId") String spuId,@Query("pageNum") int index, @Query("pageSize") int size);
    /**
     * The boolean is sent as text, so true gives haveImg=true. Since it is primitive, it is never
     * omitted.
     */
    @GET("/goods/v1/uni02/comment/page")
    Observable<AppraiseEntity>AppraiseIsHaveList(@Query("appId") String appId,@Query("spuId") String spuId,@Query("haveImg") boolean isHaveList,@Query("pageNum") int index, @Query("pageSize") int size);

    /**
     * Both platformType and pageSize=10 are fixed in the path, so the page size cannot change per
     * call. pageNum, sort and sortType are Strings, and any null one is left out of the query.
     */
    @GET("/search/v1/uni02/commodity/page?platformType=string&pageSize=10")
    Observable<AllBabyEntity>AllBabyList(@Query("appId")String appId,@Query("merchantId") long merchantId,@Query("sort")String sort,@Query("sortType")String sortType,@Query("pageNum") String pageNum);
    /**
     * This is the same store search as AllBabyList with merchantCatalogId added. Null sort strings
     * are dropped here too.
     */
    @GET("/search/v1/uni02/commodity/page?platformType=string&pageSize=10")
    Observable<TypeListEntity>TypeList(@Query("appId")String appId,@Query("merchantId") long merchantId,@Query("sort")String sort,@Query("sortType")String sortType,@Query("merchantCatalogId") String merchantCatalogId,@Query("pageNum") String pageNum);
    /**
     * The long ids are sent as decimal text, so orderNo 1001 becomes orderNo=1001. All four values
     * are always present because none can be null.
     */
    @GET("/order/v1/appraise/detail")
    Observable<EvaluatedDetailsEntity>EvaluatedDetailsRequest(@Query("appId")String appId,@Query("userId")long userId,@Query("orderNo")long orderNo,@Query("skuId") long skuId);
    /**
     * orderType and isAppraise are ints, so callers pass numeric codes rather than text. No page
     * size is sent, which leaves it to the server.
     */
    @GET("/order/v1/appraise/center")
    Observable<EvaluationCenterEntity>evaluationCenterRequest(@Query("appId")String appId,@Query("userId")long userId,@Query("orderType")int orderType,@Query("isAppraise") int isAppraise,@Query("pageNum") int pageNum);
    /**
     * uniqueTag is passed through untouched alongside appId and spuId. It is dropped when null.
     */
    @GET("/search/v1/uni02/commodity/recommend")
    Observable<DetailsRecommendEntity>detailsRecommendList(@Query("appId")String appId,@Query("spuId")String spuId,@Query("uniqueTag") String uniqueTag);

    @GET("/merchant/v1/shop/uni02")
    @Headers("x-application-type: SAAS_APP")
    Observable<StoreRecommendEntity>StoreRecommendList(@Query("mallId") String mallId, @Query("merchantId") long merchantId);
    /**
     * Reuses the home route with merchantId added. It therefore parses into the same HomeEntity
     * shape as HomeList.
     */
    @GET("/ahp/v1/home?platformType=ANDROID")
    Observable<HomeEntity>StoreRecommendBottomList(@Query("appId") String appId, @Query("merchantId") long merchantId);
    @GET("/merchant/v1/shop/uni02/catalog?")
    Observable<StoreProductCategoryEntity>StoreProductCategoryList(@Query("mallId") String mallId, @Query("merchantId") long merchantId);
    @GET("/merchant/v1/shop/uni02/detail?")
    Observable<StoreDetailEntity>StoreDetailList(@Query("mallId") String mallId, @Query("merchantId") long merchantId);
    /**
     * Fetches a store's share URL with the same mallId and merchantId pair as the other store
     * calls above.
     */
    @GET("/merchant/v1/shop/share/url")
    Observable<ShopDetailsQRCodeEntity>ShopDetailsRequest(@Query("mallId") String mallId, @Query("merchantId") long merchantId);


    /**
     * Reading the cancel data is a GET keyed by resourceOrderNo. The cancel itself is the POST on
     * the next method.
     */
    @GET("/order/v1/user/resource/cancel")
    Observable<UserOrderCancelGetEntity>userOrderCancelGetRequest(@Query("resourceOrderNo") String id);
    /**
     * The body goes out as given. Retrofit neither adds nor checks fields, so the JSON keys must
     * match what the route expects.
     */
    @POST("/order/v1/user/order/resource/cancel")
    Observable<UserOrderCancelEntity>userOrderCancelRequest(@Body RequestBody body);
    /**
     * Both this and userOrderRequest further down parse into UserOrderEntity, but they post to
     * different routes.
     */
    @POST("/order/v1/user/order/resource/list")
    Observable<UserOrderEntity>userOrderListRequest(@Body RequestBody body);

    /**
     * Login posts the caller's body and also carries the x-application-type header.
     */
    @POST("/user/v1/login/login")
    @Headers("x-application-type: SAAS_APP")
    Observable<LoginEntity>loginRequest(@Body  RequestBody body);
    /**
     * Logout, the base-info update, the phone update, goods collect calls and the order address
     * update all parse into GoodsAddCollectEntity. Any change to that bean affects every one of
     * these responses.
     */
    @POST("/user/v1/login/off")
    Observable<GoodsAddCollectEntity>logoutRequest(@Body  RequestBody body);
    @POST("/user/v1/user/updateBaseInfo")
    Observable<GoodsAddCollectEntity>updateBaseInfoRequest(@Body  RequestBody body);
    @POST("/user/v1/digit/card/create")
    Observable<OpenWalletEntity>openWalletRequest(@Body  RequestBody body);

    @GET("/merchant/v1/shop/guarantee/info")
    Observable<GuaranteeShopInfoEntity>guaranteeShopInfoRequest(@Query("appId") String appId, @Query("shopType") int shopType);
    /**
     * Takes no parameters, so the request has no query string at all.
     */
    @GET("/merchant/v1/mall/list")
    Observable<GuaranteeShopListEntity>guaranteeShopListRequest();
    @POST("/merchant/v1/shop/in/send/guarantee")
    Observable<GuaranteeSendEntity>guaranteeSendRequest(@Body  RequestBody body);
    /**
     * id is an int here, unlike the String ids most lookups use. A caller holding text must parse
     * it first.
     */
    @GET("/merchant/v1/mall/im")
    Observable<GetMallImUserIdEntity>getMallImUserIdRequest(@Query("id") int id);
    /**
     * userId is text and mallId is a long. Both are sent as query values, and mallId is always
     * present.
     */
    @GET("/message/v1/tim/usersig")
    Observable<GetUserSigEntity>getUserSigRequest(@Query("userId") String userId, @Query("mallId") long mallId);
    /**
     * There is no leading slash, so this resolves against the base URL's path. The
     * /user/v1/authen/auto call below resolves against its root instead, and the two only share a
     * prefix when the base URL has no path.
     */
    @GET("user/v1/authen/get")
    Observable<AuthenGetEntity>authenGetRequest();
    @POST("/user/v1/authen/auto")
    Observable<AuthenAutoEntity>authenAutoRequest(@Body  RequestBody body);

    /**
     * The Java parameter is named application, but the key sent is appId.
     */
    @GET("/merchant/v1/mini/find/appid")
    Observable<MiniProgramEntity>getMiniProgramRequest(@Query("appId")String application);
    @GET("/ahp/v1/third/list")
    Observable<MineTabEntity>getMineTabRequest(@Query("appId")String appId);
    @POST("/user/v1/login/forgotPassword")
    Observable<ForgetPasswordEntity>forgetPasswordRequest(@Body  RequestBody body);
    @POST("/user/v1/login/register")
    Observable<RegisterEntity>registerRequest(@Body  RequestBody body);

    @POST("/user/v1/captcha/send")
    Observable<SendMessageCodeEntity>sendMessageCodeRequest(@Body  RequestBody body);
    @POST("/message/v1/push/register")
    Observable<JPushRegisterEntity>jPushRegisterRequest(@Body  RequestBody body);
    /**
     * id is a String and is dropped from the query when null.
     */
    @GET("/merchant/v1/shop/guarantee/sign")
    Observable<SignEntity>SignRequest(@Query("id") String id);

    /**
     * guarantorStatus is a String and is omitted when null. pageNum, pageSize and shopType are
     * ints and are always sent.
     */
    @GET("/merchant/v1/shop/guarantee/list")
    Observable<GuaranteeListEntity>GuaranteeListRequest( @Query("appId") String appId,@Query("pageNum") int pageNum,@Query("pageSize") int pageSize,@Query("shopType") int shopType,@Query("guarantorStatus") String guarantorStatus);


    /**
     * userId is an int here, while other calls pass user ids as long or String. Values above
     * Integer.MAX_VALUE cannot go through this method.
     */
    @GET("/user/v1/address/list")
    Observable<AddressListEntity>AddressList(@Query("userId") int userId ,@Query("type") int type);
    @POST("/user/v1/address/create")
    Observable<AddAddressEntity>AddAddressRequest(@Body RequestBody body);
    /**
     * Paged address queries take their paging in the posted body rather than as query parameters.
     */
    @POST("/user/v1/address/pages")
    Observable<PageQueryAddressEntity>pageQueryAddressRequest(@Body RequestBody body);

    /**
     * Part of the address edit sequence. This call fetches one address by int id, UpdateRequest
     * posts the changed body, and DelAddressList removes an address by the same kind of id.
     */
    @GET("/user/v1/address/get")
    Observable<UpdateGetEntity>UpdateGetList(@Query("id") int id);
    @POST("/user/v1/address/update")
    Observable<UpdateEntity>UpdateRequest(@Body RequestBody body);
    /**
     * This DELETE carries the id in the query string and sends no body.
     */
    @DELETE("/user/v1/address/remove")
    Observable<DelAddressEntity>DelAddressList(@Query("id") int id);

    /**
     * Every cart call posts a caller-built body. Delete, count and check all share
     * ShoppingTrolleyCheckEntity as their result type.
     */
    @POST("/goods/v1/cart/list")
    Observable<ShoppingTrolleyEntity>shoppingTrolleyRequest(@Body RequestBody body);
    @POST("/goods/v1/cart/delete")
    Observable<ShoppingTrolleyCheckEntity>shoppingTrolleyDeleteRequest(@Body RequestBody body);
    @POST("/goods/v1/cart/count")
    Observable<ShoppingTrolleyCheckEntity>shoppingTrolleyCountRequest(@Body RequestBody body);
    @POST("/goods/v1/cart/add")
    Observable<DetailsAddShoppingTrolleyEntity>shoppingTrolleyAddRequest(@Body RequestBody body);
    @POST("/goods/v1/cart/check")
    Observable<ShoppingTrolleyCheckEntity>shoppingTrolleyCheckRequest(@Body RequestBody body);
    /**
     * orderRequest posts to the confirm route and SubmitRequest to the submit route. Only the
     * submit call carries the x-application-type header.
     */
    @POST("/order/v1/user/order/confirm")
    Observable<ConfirmOrderEntity>orderRequest(@Body RequestBody body);
    @POST("/order/v1/user/order/submit")
    @Headers("x-application-type: SAAS_APP")
    Observable<SubmitAddressEntity>SubmitRequest(@Body RequestBody body);
    @GET("/merchant/v1/shop/uni02/license?")
    Observable<LicenseEntity>LicenseList(@Query("appId")String appId,@Query("merchantId")long merchantId);

    /**
     * Collecting and uncollecting a store both send the x-application-type header. The goods
     * collect calls further down do not.
     */
    @POST("/user/v1/collect/merchant/add")
    @Headers("x-application-type: SAAS_APP")
    Observable<CollectionEntity>CollectionRequest(@Body RequestBody body);
    @POST("/user/v1/collect/merchant/cancel")
    @Headers("x-application-type: SAAS_APP")
    Observable<CancelEntity>CancelRequest(@Body RequestBody body);
    /**
     * Completes keywords against the uni07 merchant route. searchHintRequest completes against the
     * uni02 commodity route instead.
     */
    @GET("/search/v1/uni07/merchant/key/complete")
    Observable<FuzzyQueryEntity>OMYOFuzzyQueryListRequest(@Query("appId") String appId,@Query("keyword")String keyword);
    @GET("/search/v1/uni02/commodity/key/hot")
    Observable<HotSearchEntity>hotSearchRequest(@Query("appId")String appId);


    /**
     * Payment posts with the x-application-type header. The body is not inspected here, so all
     * payment fields come from the caller.
     */
    @POST("/payment/v1/pay")
    @Headers("x-application-type: SAAS_APP")
    Observable<PayEntity>PayRequest(@Body  RequestBody body);
    @GET("/message/v1/oss/signature/sts")
    Observable<OssBean>OssRequest();

    @POST("/user/v1/user/qrcode")
    Observable<QRCodeEntity>QRCodeRequest(@Body  RequestBody body);

    @GET("/user/v1/user/getBaseInfo")
    Observable<BaseInfoEntity>baseInfoRequest();

    /**
     * userId is a primitive long and is always sent, so a caller without a user id must still pass
     * some value.
     */
    @GET("/mp/v1/app/uni02/commodity/detail")
    Observable<GoodsDetailsEntity>goodsDetailsList(@Query("appId") String appId,@Query("id") String id,@Query("userId") long userId);

    /**
     * appId is an int here, while most calls take it as a String. The caller has to convert it.
     */
    @GET("/payment/v1/pay/channel")
    Observable<ChannelListEntity>ChannelRequest(@Query("appId") int appId);


    /**
     * The v1 and v2 navigation calls differ only by route and parse into the same MainTabEntity.
     * That bean must therefore fit both responses.
     */
    @GET("/ahp/v1/navigation")
    Observable<MainTabEntity> mainRequest(@Query("id")String id);
    @GET("/ahp/v2/navigation")
    Observable<MainTabEntity>mainV2Request(@Query("id")String id);
    /**
     * There is no leading slash, so this route resolves relative to the base URL's path.
     */
    @GET("user/v1/authen/status")
    Observable<MainAuthenticationEntity>mainAuthenticationRequest();
    @GET("/merchant/v1/shop/guarantee/detail")
    Observable<GuaranteesShopDetailsEntity>GuaranteesShopDetailsRequest(@Query("id") String id);
    /**
     * The main order list sends the x-application-type header. The resource order list earlier
     * posts to a different route but into the same bean.
     */
    @POST("/order/v1/user/order/list")
    @Headers("x-application-type: SAAS_APP")
    Observable<UserOrderEntity>userOrderRequest(@Body RequestBody body);
    /**
     * Deleting an order and confirming receipt post to different routes but both parse into
     * DeleteOrderEntity.
     */
    @POST("/order/v1/user/order/delete")
    Observable<DeleteOrderEntity>deleteOrderRequest(@Body RequestBody body);
    @POST("/order/v1/user/order/confirm/receipt")
    Observable<DeleteOrderEntity>confirmReceiptRequest(@Body RequestBody body);
    @POST("/order/v1/user/order/cancel")
    Observable<CancelOrderEntity>cancelOrderRequest(@Body RequestBody body);
    /**
     * Queries the resource payTime route keyed by resourceOrderNo. payTimeCountDown below queries
     * the user payTime route keyed by orderNo.
     */
    @GET("/order/v1/user/resource/payTime?")
    Observable<ThirdPartyPayTimeCountDownEntity>ThirdPartyPayTimeCountDown(@Query("resourceOrderNo") String resourceOrderNo);
    @GET("/order/v1/user/payTime")
    Observable<PayTimeCountDownEntity>payTimeCountDown(@Query("orderNo") String orderNo);
    @POST("/order/v1/user/order/detail")
    Observable<UserOrderDetailEntity>userOrderDetailRequest(@Body RequestBody body);
    @POST("/user/v1/phone/update")
    Observable<GoodsAddCollectEntity>updatePhoneRequest(@Body RequestBody body);
    @POST("/user/v1/collect/goods/add")
    Observable<GoodsAddCollectEntity>goodsAddCollectRequest(@Body RequestBody body);
    @POST("/user/v1/collect/goods/list")
    Observable<GoodsCollectEntity> goodsCollectRequest(@Body RequestBody body);
    @POST("/user/v1/collect/goods/cancel")
    Observable<GoodsAddCollectEntity>goodsCancelCollectRequest(@Body RequestBody body);
    /**
     * These two overloads share a name and a route. The first sends only sortType, and the second
     * also sends sort. Argument count picks the overload, so (1L, "c", "asc", 1, 20) calls this
     * one, and adding a String before sortType selects the next.
     */
    @GET("/search/v1/uni02/commodity/page")
    Observable<Uni02ClassificationListEntity> uni02ClassificationListRequest (@Query("appId")long appId,@Query("catalogId") String catalogId,@Query("sortType") String sortType,@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    @GET("/search/v1/uni02/commodity/page")
    Observable<Uni02ClassificationListEntity> uni02ClassificationListRequest (@Query("appId")long appId,@Query("catalogId") String catalogId,@Query("sort") String sort,@Query("sortType") String sortType,@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    /**
     * Keyword search uses the same route and overload pattern as above: five arguments omit sort,
     * six include it. Null keyword or sort strings are dropped from the query.
     */
    @GET("/search/v1/uni02/commodity/page")
    Observable<Uni02ClassificationListEntity>goodsSearchResultRequest (@Query("appId")long appId,@Query("sortType") String sortType,@Query("keyword") String keyword,@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    @GET("/search/v1/uni02/commodity/page")
    Observable<Uni02ClassificationListEntity>goodsSearchResultRequest (@Query("appId")long appId,@Query("sort") String sort,@Query("sortType") String sortType,@Query("keyword") String keyword,@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
    /**
     * Like the keyword search, but with catalogId appended last. The overload with seven arguments
     * also sends sort.
     */
    @GET("/search/v1/uni02/commodity/page")
    Observable<Uni02ClassificationListEntity>goodsSearchResultNormalRequest (@Query("appId")long appId,@Query("sortType") String sortType,@Query("keyword") String keyword,@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,@Query("catalogId") String catalogId);
    @GET("/search/v1/uni02/commodity/page")
    Observable<Uni02ClassificationListEntity>goodsSearchResultNormalRequest(@Query("appId")long appId,@Query("sort") String sort,@Query("sortType") String sortType,@Query("keyword") String keyword,@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,@Query("catalogId") String catalogId);
    /**
     * Limits the keyword search to one store by sending merchantId, which is passed as a String
     * here rather than a long. The seven-argument overload adds sort.
     */
    @GET("/search/v1/uni02/commodity/page")
    Observable<Uni02ClassificationListEntity>goodsSearchOnlyStoreResultRequest (@Query("appId")long appId,@Query("sortType") String sortType,@Query("keyword") String keyword,@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,@Query("merchantId") String merchantId);
    @GET("/search/v1/uni02/commodity/page")
    Observable<Uni02ClassificationListEntity>goodsSearchOnlyStoreResultRequest (@Query("appId")long appId,@Query("sort") String sort,@Query("sortType") String sortType,@Query("keyword") String keyword,@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,@Query("merchantId") String merchantId);
    /**
     * No paging parameters are sent, so the server decides how many merchants come back.
     */
    @GET("/search/v1/uni02/merchant/page")
    Observable<MerchantSearchEntity>merchantSearchRequest(@Query("appId")long appId,@Query("keyword") String keyword);
    @POST("/ahp/v1/getMoreIconThirdPath")
    Observable<MoreFunctionDataEntity>moreFunctionRequest(@Body RequestBody body);
    /**
     * Every parameter is a String, including the page values, so any null one is left out of the
     * query.
     */
    @GET("/search/v1/uni02/order/page")
    Observable<OrderSearchEntity>orderSearchRequest(@Query("appId") String appId,@Query("keyword") String keyword,@Query("status") String status,@Query("pageNum") String pageNum,@Query("pageSize") String pageSize);
    @POST("/user/v1/inviter/get")
    Observable<InviterIdEntity>getInviterIdRequest();
    /**
     * userType is fixed in the path, and appId and userId follow it. Both are longs and are always
     * sent.
     */
    @GET("/message/v1/message/unread/count?userType=consumer")
    Observable<MessageCountEntity>messageCountRequest(@Query("appId")long appId,@Query("userId") long userId);
    /**
     * Manual and automatic authentication post to different routes but share AuthenAutoEntity as
     * their result.
     */
    @POST("/user/v1/authen/manual")
    Observable<AuthenAutoEntity>authenManualRequest(@Body  RequestBody body);
    @POST("/user/v1/authen/realNameAuth")
    Observable<RealNameAuthEntity>realNameAuthRequest(@Body  RequestBody body);
    /**
     * Both read-marking calls use PUT with a body. Transaction messages and general messages go to
     * separate routes that both return MessageClearEntity.
     */
    @PUT("/message/v1/message/transaction/consumer/read")
    Observable<MessageClearEntity>messageClearRequest(@Body RequestBody body);
    @PUT("/message/v1/message/read")
    Observable<MessageClearEntity>messageClearMainRequest(@Body RequestBody body);
    /**
     * pageSize is declared long (the parameter is named pageSized) while pageNum is an int. Both
     * are sent as plain decimal text.
     */
    @GET("/message/v1/message/transaction/consumer/page")
    Observable<TransactionLogisticsEntity>transactionLogisticsRequest(@Query("appId")long appId,@Query("userId") long userId,@Query("pageNum") int pageNum, @Query("pageSize") long pageSized);
    /**
     * The keys here are pageIndex and vTypeId rather than pageNum. All four values are Strings, so
     * a null month sends only the other three.
     */
    @GET("/user/v1/user/integral/list")
    Observable<UserIntegralEntity>userIntegralRequest(@Query("pageIndex") String pageIndex, @Query("pageSize") String pageSize,@Query("vTypeId") String vTypeId,@Query("month") String month);
    @POST("/mp/v1/app/uni02/user/center")
    Observable<MyStateEntity>myStateRequest(@Body RequestBody body);
    /**
     * Lists bound cards from a posted body. unBindRequest removes one through its own route.
     */
    @POST("/payment/v1/card/bind/list/my")
    Observable<BankCardListEntity>bankcardListRequest(@Body RequestBody body);
    @POST("/payment/v1/card/unbind")
    Observable<UnbindEntity>unBindRequest(@Body RequestBody body);

    @POST
    Observable<ConfirmOrderEntity>informationVideoRequest(@Body RequestBody body);
    @GET
    Observable<PaymentAddressEntity>paymentAddressRequest(@Url String url);
    /**
     * bankCardAddVerifyRequest, on the next method, posts to this bind route's confirm route. Each
     * call carries its own caller-built body.
     */
    @POST("/payment/v1/card/bind")
    Observable<BankCardAddEntity> bankCardAddRequest(@Body RequestBody body);
    @POST("/payment/v1/card/bind/confirm")
    Observable<BankCardAddVerifyEntity> bankCardAddVerifyRequest(@Body RequestBody body);
    /**
     * Posts to the unified cashier route. bankPayConfirmRequest posts to the separate bind-pay
     * confirm route.
     */
    @POST("/payment/v1/cashier/unified")
    Observable<PaymentChannelEntity> paymentChannelRequest(@Body RequestBody body);

    @POST("/payment/v1/order/bindpay/confirm")
    Observable<BankPayConfirmEntity> bankPayConfirmRequest(@Body RequestBody body);

    /**
     * The fixed platformType in the path is sent before the appId query.
     */
    @GET("/user/v1/user/center?platformType=ANDROID")
    Observable<UserCenterEntity>userCenterRequest(@Query("appId") String appId);

    /**
     * Follows the same fixed platformType pattern as userCenterRequest, on the tool route.
     */
    @GET("/ahp/v1/tool/mall?platformType=ANDROID")
    Observable<UserToolEntity>userToolRequest(@Query("appId") String appId);

    /**
     * PUT on this path edits a comment. The same path takes POST to save a comment and DELETE with
     * an id to remove one, further down.
     */
    @PUT("/goods/v1/uni02/comment")
    Observable<UpdateAppraiseEntity>updateAppraiseRequest(@Body RequestBody body);

    /**
     * Returns a Single, so the subscriber gets exactly one success or one error. The path has no
     * leading slash, and pageSize is passed as a String.
     */
    @GET("search/v1/uni02/commodity/page")
    Single<HomeSpecialGoodsEntity> homeSpecialGoodsList(@Query("appId") String appId, @Query("promotionsId") String promotionsId, @Query("pageSize") String pageSize);

    /**
     * Both calls hit the meal page route. The first sends state as a String with no paging. The
     * second sends state as an int plus pageNum and pageSize, and parses into a different bean.
     */
    @GET("/goods/v1/omyo/meal/page")
    Observable<OmyoSetMealListEntity>omyoSetMealListRequest(@Query("appId") String appId,@Query("merchantId") String id,@Query("state") String state);
    @GET("/goods/v1/omyo/meal/page")
    Observable<OMYOSetMealDetailsListEntity>OMYOSetMealDetailsListRequest(@Query("appId") String appId,@Query("merchantId") String id,@Query("state") int state,@Query("pageNum") int pageNum,@Query("pageSize") int pageSize);
    @GET("/goods/v1/omyo/meal")
    Observable<OMYOSetMealDetailsEntity>OMYOSetMealDetailsRequest(@Query("id") String id);
    /**
     * merchantId is a String here, while the uni02 store calls above take it as a long.
     */
    @GET("/merchant/v1/shop/uni07/detail")
    Observable<OMYOMerchantDetailsEntity>omyoMerchantDetailsRequest(@Query("mallId") String mallId, @Query("merchantId") String merchantId);
    /**
     * Parent categories come back with no parameters. Child categories are then fetched by an int
     * id in the next method.
     */
    @GET("/merchant/v1/omyo/classify/parent/list")
    Observable<OMYONavigationEntity>getOMYONavigationRequest();
    @GET("/merchant/v1/omyo/classify/child/list")
    Observable<OMYOMerchantListClassifyEntity>omyoMerchantListClassifyRequest(@Query("id") int id);
    /**
     * This merchant search posts its filters in a body rather than as query parameters.
     */
    @POST("/search/v1/uni07/merchant/page")
    Observable<OMYOMerchantListEntity>omyoMerchantListRequest(@Body RequestBody body);

    /**
     * userId is sent as a String here, so a null value drops it from the query.
     */
    @GET("/order/v1/user/order/omyo/count")
    Observable<OMYOUserOrderCountEntity>OMYOUserOrderCountRequest(@Query("appId") String appId,@Query("userId") String userId);

    @POST("/user/v1/collect/merchant/list")
    Observable<MerchantCollectEntity>merchantCollectRequest(@Body RequestBody body);
    /**
     * The list and detail calls both post bodies. Cancel and delete below parse only into
     * BaseEntity.
     */
    @POST("/order/v1/user/order/omyo/list")
    Observable<UserOrderOmyoEntity>userOrderOmyoRequest(@Body RequestBody body);
    @POST("/order/v1/user/order/omyo/detail")
    Observable<OmyoOrderDetailEntity>omyoOrderDetailRequest(@Body RequestBody body);
    /**
     * Cancel returns only the common BaseEntity fields; nothing richer is parsed.
     */
    @POST("/order/v1/user/order/omyo/cancel")
    Observable<BaseEntity>omyoOrderCancelRequest(@Body RequestBody body);
    @POST("/order/v1/user/order/omyo/delete")
    Observable<BaseEntity>omyoDeleteOrderRequest(@Body RequestBody body);

    /**
     * Fetches apply reasons for one merchant on the omyo after-sale route.
     */
    @GET("/as/v1/omyo/apply/reasons")
    Observable<OMYOAfterSaleListEntity>OMYOAfterSaleListRequest(@Query("appId") String appId, @Query("merchantId") String merchantId);

    /**
     * Creates an after-sale application on the omyo route. The uni02 counterpart is
     * ApplySalesSubmitRequest.
     */
    @POST("/as/v1/omyo/apply/create")
    Observable<OMYOAfterSaleSubmitEntity>OMYOMerchantListSubmitRequest(@Body RequestBody body);
    /**
     * Looks up one application using String merchantId and orderNo. The uni02 detail call takes
     * longs instead.
     */
    @GET("/as/v1/omyo/apply/detail")
    Observable<OMYOAfterSaleDetailsEntity>OMYOAfterSaleDetailsRequest(@Query("appId") String appId, @Query("merchantId") String merchantId, @Query("orderNo") String orderNo);

    /**
     * The address change parses into GoodsAddCollectEntity, shared with the collect calls.
     */
    @POST("/order/v1/user/order/update/address")
    Observable<GoodsAddCollectEntity>orderUpdateAddressRequest(@Body RequestBody body);

    /**
     * Updates a guarantee with PUT and a body. auditRequest further down posts to the audit route.
     */
    @PUT("/merchant/v1/shop/guarantee/update")
    Observable<UpdateGuaranteeEntity>updateGuaranteeRequest(@Body RequestBody body);

    /**
     * Part of the uni02 after-sale sequence: reasons by merchant here, goods items by order next,
     * then the create POST.
     */
    @GET("/as/v1/uni02/apply/reasons")
    Observable<AfterSalesReasonsEntity>ApplyAfterSalesReasonsRequest(@Query("appId") String appId, @Query("merchantId") long merchantId);

    @GET("/as/v1/uni02/apply/goods/items")
    Observable<AfterSalesItemsEntity>ApplyAfterSalesItemsRequest(@Query("appId") String appId, @Query("orderNo") String orderNo);

    @POST("/as/v1/uni02/apply/create")
    Observable<ApplySalesSubmitEntity>ApplySalesSubmitRequest(@Body RequestBody body);

    /**
     * Carries the x-application-type header. pageNum and pageSize are ints and are always sent.
     */
    @GET("/as/v1/uni02/apply/page")
    @Headers("x-application-type: SAAS_APP")
    Observable<Uni02AfterSalesEntity>Uni02AfterSalesRequest(@Query("appId") String appId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * All three ids are longs and always sent. A caller with text ids must parse them first.
     */
    @GET("/as/v1/uni02/apply/detail")
    @Headers("x-application-type: SAAS_APP")
    Observable<Uni02AfterSalesDetailsEntity>Uni02AfterSalesDetailsRequest(@Query("appId") String appId, @Query("merchantId") long merchantId, @Query("orderNo") long orderNo, @Query("afterServiceNo") long afterServiceNo);

    @POST("/payment/v1/agg/unified/order")
    Observable<PaymentAggEntity>paymentAggRequest(@Body RequestBody body);
    /**
     * There is no leading slash, and only appId and pageNum are sent, so the page size is left to
     * the server.
     */
    @GET("search/v1/uni02/commodity/page")
    Observable<Uni02PageEntity>Uni02PageList(@Query("appId") String appId, @Query("pageNum") String pageNum);

    @POST("/merchant/v1/shop/guarantee/audit")
    Observable<AuditEntity>auditRequest(@Body RequestBody body);

    /**
     * pageSize=10 is fixed in the path, and promotionsId and pageNum are dropped when null. Unlike
     * homeSpecialGoodsList, this call returns an Observable rather than a Single for the same
     * bean.
     */
    @GET("search/v1/uni02/commodity/page?pageSize=10")
    Observable<HomeSpecialGoodsEntity>marketStyleDetailGoodsList(@Query("appId") String appId, @Query("promotionsId") String promotionsId, @Query("pageNum") String pageNum);

    /**
     * The Java parameter is merchantId, but the query key sent is id. The path has no leading
     * slash.
     */
    @GET("marketing/v1/promotions")
    Observable<PromotionEntity>marketStyleDetailList(@Query("id") String merchantId);

    /**
     * The set-meal confirm route returns only BaseEntity. The submit route, on the next method,
     * returns PushOrderSubmitEntity.
     */
    @POST("/order/v1/user/order/omyo/meal/confirm")
    Observable<BaseEntity>omyoPushOrderConfirmRequest(@Body RequestBody body);
    @POST("/order/v1/user/order/omyo/meal/submit")
    Observable<PushOrderSubmitEntity>omyoPushOrderSubmitRequest(@Body RequestBody body);

    /**
     * Takes no parameters, so the wallet shown depends on what the server reads from the request
     * itself.
     */
    @GET("/user/v1/digit/card/getInfo")
    Observable<MineWalletDetailEntity>walletDetailRequest();

    @POST("/payment/v1/upay/wallet/clientToken/create")
    Observable<WalletTokenEntity> walletTokenRequest(@Body RequestBody body);

    /* 保存商品评论*/
    @POST("/goods/v1/uni02/comment")
    @Headers("x-application-type: SAAS_APP")
    Observable<SaveReviewEntity>saveReviewRequest(@Body RequestBody body);
    /* 评价*/
    @DELETE("/goods/v1/uni02/comment")
    Observable<DelAppraiseEntity>delAppraiseRequest(@Query("id") String id);

    /*搜索提示关键词*/
    @GET("/search/v1/uni02/commodity/key/complete")
    Observable<SearchHintEntity>searchHintRequest(@Query("appId") String appId,@Query("keyword") String keyword);

    /**
     * Recharge and its check are separate calls. Nothing here links them, so the caller must put
     * whatever identifies the recharge into the check body.
     */
    @POST("/payment/v1/upay/wallet/recharge")
    Observable<WalletTopUpEntity>walletTopUpRequest(@Body RequestBody body);

    @POST("/payment/v1/upay/wallet/recharge/check")
    Observable<WalletTopUpCheckEntity>walletTopUpCheckRequest(@Body RequestBody body);
    /**
     * Posts to the plain unified order route, separate from the agg unified order route used by
     * paymentAggRequest.
     */
    @POST("/payment/v1/unified/order")
    Observable<HFBUnifiedEntity> paymentHFBUnifiedRequest(@Body RequestBody body);

}
