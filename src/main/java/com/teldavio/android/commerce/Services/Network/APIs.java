/*
 * Declares the shop server's REST endpoints for Retrofit, which APICall turns into one shared
 * proxy bound to the base URL. Each method returns an unexecuted Call that the caller runs with
 * execute or enqueue. Paths resolve against the base URL, so they must not start with a slash, and
 * trailing slashes are sent as written. Gson serializes Map bodies as JSON objects, query maps add
 * one parameter per entry, and path values marked encoded are inserted without percent-encoding.
 */
package com.teldavio.android.commerce.Services.Network;

import com.teldavio.android.commerce.Address.data.model.AddAddressResponse;
import com.teldavio.android.commerce.Address.data.model.AllAddressResponse;
import com.teldavio.android.commerce.Address.data.model.CheckPinCodeResponse;
import com.teldavio.android.commerce.Coupon.Response.CouponResponse;
import com.teldavio.android.commerce.PriceDrop.Model.PriceDrop;
import com.teldavio.android.commerce.PriceDrop.Model.SinglePriceDrop;
import com.teldavio.android.commerce.Services.Network.RazorPayNetwork.RPOrderResponse;
import com.teldavio.android.commerce.authenticationAPI.model.RegisterResponse;
import com.teldavio.android.commerce.authenticationAPI.model.SettingResponse;
import com.teldavio.android.commerce.cartData.Model.AddToCart;
import com.teldavio.android.commerce.cartData.Model.AllCart;
import com.teldavio.android.commerce.home.ui.MyOrders.Models.MyOrdersResponse;
import com.teldavio.android.commerce.home.ui.ProductDetails.data.modals.SingleProductDetails;
import com.teldavio.android.commerce.home.ui.WishList.Models.AddToWishListResponse;
import com.teldavio.android.commerce.home.ui.WishList.Models.GetWishListResponse;
import com.teldavio.android.commerce.home.ui.WishList.Models.RemoveWishListResponse;
import com.teldavio.android.commerce.home.ui.home.data.Modal.Category.GetCategoryResponse;
import com.teldavio.android.commerce.home.ui.home.data.Modal.Product.GoingAwaySoon;
import com.teldavio.android.commerce.home.ui.home.homeRecyclerModel.homeBannerResponse;
import com.teldavio.android.commerce.home.ui.home.homeRecyclerModel.homeDealsModel;
import com.teldavio.android.commerce.home.ui.notifiy.Model.NotifiyResponse;
import com.teldavio.android.commerce.home.ui.products.Model.ProductList;
import com.teldavio.android.commerce.home.ui.teamBuy.data.Model.LiveTeams;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Every call goes through the HeaderInterceptor that APICall installs, so each request carries the
 * stored token and fails before sending when there is no connection.
 */
public interface APIs {
    @GET("apartments")
    Call<AllAddressResponse> getAllApartments();

    /**
     * encoded = true inserts the pincode exactly as given, so a value holding '/' or '?' would
     * change the URL; callers must pass URL-safe text, and the same holds for every encoded path
     * value below.
     */
    @GET("pincode/{pincode}/exists")
    Call<CheckPinCodeResponse> checkPinCode(@Path(value = "pincode", encoded = true) String pincode);

    @GET("settings/")
    Call<SettingResponse> signUpSettings();

    /**
     * The map is sent as one JSON object with a member per entry; sign-in, sign-up and the
     * existence check share the RegisterResponse model.
     */
    @POST("users/sign-in")
    Call<RegisterResponse> loginUser(@Body Map<String, String> fields);

    /**
     * The phone number fills the path segment unescaped, so characters such as '+' reach the
     * server as written.
     */
    @GET("users/exists/{pNo}")
    Call<RegisterResponse> isAlreadyExist(@Path(value = "pNo", encoded = true) String phoneNumber);

    @POST("users/sign-up")
    Call<RegisterResponse> registerUSer(@Body Map<String, String> fields);

    /**
     * Has no body or parameters; the token to refresh travels in the Authorization header that
     * HeaderInterceptor adds. The interceptor recognises this call by the end of its path, so
     * changing this path changes which 401 responses trigger a refresh.
     */
    @POST("users/refresh-token")
    Call<AuthTokenResponse> refreshToken();

    /**
     * Sent as a form body (phone=value), not JSON; with Object as the type, Gson returns maps,
     * lists, strings, Doubles or booleans.
     */
    @FormUrlEncoded
    @POST("users/auth-otp")
    Call<Object> verifyOTP(@Field("phone") String phone);

    @POST("guest/sign-up")
    Call<RegisterResponse> registerGuest(@Body Map<String, String> fields);

    @GET("categories/getAllCategories")
    Call<GetCategoryResponse> getAllCategories();

    /**
     * Each map entry becomes a query parameter; Retrofit throws before sending if a key or value
     * is null.
     */
    @GET("notification/{uid}")
    Call<NotifiyResponse> getNotifications(@Path(value = "uid", encoded = true) String userId, @QueryMap Map<String, Object> fields);

    /**
     * Same request and model as getNotifications.
     */
    @GET("notification/{uid}")
    Call<NotifiyResponse> getNotifiy(@Path(value = "uid", encoded = true) String userId, @QueryMap Map<String, Object> fields);

    @GET("deals")
    Call<homeDealsModel> getAllDeals();

    /**
     * The user id goes into the query string without encoding, while the product id fills the
     * path.
     */
    @GET("products/{pid}")
    Call<SingleProductDetails> getProductDetails(@Path(value = "pid", encoded = true) String pid, @Query(value = "userId", encoded = true) String uid);

    @GET("products/trending")
    Call<GoingAwaySoon> getProductGoinAwaySoon(@Query(value = "userId", encoded = true) String userId);

    /**
     * The explicit userId parameter comes first in the query string, followed by the map entries
     * in iteration order.
     */
    @GET("products/local-deals")
    Call<GoingAwaySoon> getProductWithin2km(@Query(value = "userId", encoded = true) String userId, @QueryMap Map<String, String> fields);

    @GET()
    Call<GoingAwaySoon> getProductsByDeals(@Url String url);

    @GET("banner")
    Call<homeBannerResponse> getHomeBanners();

    /**
     * Same path as addAddress; GET lists the addresses and POST adds one.
     */
    @GET("users/{uId}/address/")
    Call<AddAddressResponse> getAllAddress(@Path(value = "uId", encoded = true) String userId);

    @POST("users/{uId}/address/")
    Call<AddAddressResponse> addAddress(@Path(value = "uId", encoded = true) String userId, @Body Map<String, Object> fields);

    /**
     * Both ids fill their segments unescaped, and the map is sent as the JSON body.
     */
    @PUT("users/{uId}/address/{addressId}")
    Call<AddAddressResponse> editAddress(@Path(value = "uId", encoded = true) String userId, @Path(value = "addressId", encoded = true) String addressId, @Body Map<String, Object> fields);

    @DELETE("users/{uId}/address/{addressId}")
    Call<AddAddressResponse> deleteAddress(@Path(value = "uId", encoded = true) String userId, @Path(value = "addressId", encoded = true) String addressId);

    /**
     * Sends no body; only the two ids in the path identify the change.
     */
    @PUT("users/{uId}/address/{addressId}/default")
    Call<AddAddressResponse> setDefault(@Path(value = "uId", encoded = true) String userId, @Path(value = "addressId", encoded = true) String addressId);

    /*=======================================================
     ======================= User Profile ====================
     ========================================================*/

    @PUT("users//{uId}")
    Call<RegisterResponse> updateDetails(@Path(value = "uId", encoded = true) String userId, @Body Map<String, String> fields);

    /**
     * The annotation gives no name, so the Part must carry its own form name and filename, for
     * example one built with MultipartBody.Part.createFormData.
     */
    @Multipart
    @POST("users/{uId}/image")
    Call<RegisterResponse> uploadProfilePic(@Path(value = "uId", encoded = true) String userId, @Part MultipartBody.Part image);

    /**
     * resetPassword sends a request of exactly the same shape to the same path.
     */
    @PUT("users/{uId}/password")
    Call<RegisterResponse> updatePassword(@Path(value = "uId", encoded = true) String userId, @Body Map<String, String> fields);

    @PUT("users/{userId}/password")
    Call<RegisterResponse> resetPassword(@Path(value = "userId", encoded = true) String userId, @Body Map<String, String> fields);

    /*=======================================================
     ======================= Product Details ==================
     ========================================================*/

    @GET("wishlist/")
    Call<GetWishListResponse> getAllWishList(@QueryMap Map<String, String> fields);

    /**
     * Adding and removing a wishlist item send their arguments only in the query string, with no
     * body.
     */
    @POST("wishlist/")
    Call<AddToWishListResponse> addToWishList(@QueryMap Map<String, String> fields);

    @DELETE("wishlist/")
    Call<RemoveWishListResponse> removeWishlist(@QueryMap Map<String, String> fields);

    /**
     * Identical request to getAllCartItem.
     */
    @GET("carts/{userId}")
    Call<AllCart> getAllCartItemInCart(@Path(value = "userId", encoded = true) String userId);

    /**
     * The product id goes in the path and extra fields go as a JSON body; the reply is AddToCart
     * rather than the full cart.
     */
    @POST("carts/{userId}/{productId}")
    Call<AddToCart> addToCart(@Path(value = "userId", encoded = true) String userId, @Path(value = "productId", encoded = true) String productId, @Body Map<String, String> fields);

    /*=======================================================
     ======================= CATEGORIES ======================
     ========================================================*/
    @GET("products/")
    Call<ProductList> getAllProductsByCategoryAndSubCategory(@QueryMap Map<String, Object> fields);

    /*=======================================================
     ======================= CART ============================
     ========================================================*/
    @GET("carts/{userId}")
    Call<AllCart> getAllCartItem(@Path(value = "userId", encoded = true) String userId);

    /**
     * POST to the path the GET reads; the reply is the whole cart.
     */
    @POST("carts/{userId}")
    Call<AllCart> postAllCartItem(@Path(value = "userId", encoded = true) String userId, @Body Map<String, String> fields);

    @POST("carts/remove/coupon/code/{userId}")
    Call<AllCart> postRemoveCouponAllCartItem(@Path(value = "userId", encoded = true) String userId, @Body Map<String, String> fields);

    @POST("carts/remove/all/item/{userId}")
    Call<AllCart> removeAllItemFromCart(@Path(value = "userId", encoded = true) String userId);

    /**
     * The item-level cart calls send no body; the product id in the path picks the line, and each
     * returns the cart as AllCart.
     */
    @POST("carts/remove/{userId}/{productId}")
    Call<AllCart> removeItemFromCart(@Path(value = "userId", encoded = true) String userId, @Path(value = "productId", encoded = true) String productId);

    @POST("carts/increment/{userId}/{productId}")
    Call<AllCart> increaseItemFromCart(@Path(value = "userId", encoded = true) String userId, @Path(value = "productId", encoded = true) String productId);

    @POST("carts/decrement/{userId}/{productId}")
    Call<AllCart> decreaseItemFromCart(@Path(value = "userId", encoded = true) String userId, @Path(value = "productId", encoded = true) String productId);

    /*=======================================================
     ====================== PLACE ORDER ======================
     ========================================================*/
    @GET("coupon//{couponType}/{cartType}/")
    Call<CouponResponse> getCoupon(@Path("couponType") String couponType, @Path("cartType") String cartType, @QueryMap Map<String, Object> fields);

    /**
     * Parsed as a generic Object, so callers read the result out of Gson maps.
     */
    @GET("order/getOrder")
    Call<Object> getOrderDetails(@QueryMap Map<String, String> fields);

    @POST("orders")
    Call<RPOrderResponse> createOrder(@Body Map<String, Object> fields);

    /**
     * Verification takes only string values, while createOrder's Object map can also carry numbers
     * or nested objects.
     */
    @POST("orders/verify")
    Call<RPOrderResponse> verifyOrder(@Body Map<String, String> fields);

    /*=======================================================
     ===================== MY ORDER DETAILS ==================
     ========================================================*/

    @GET("orders/{uid}")
    Call<MyOrdersResponse> getOrders(@Path(value = "uid", encoded = true) String userId, @QueryMap Map<String, Object> fields);

    /**
     * An order id, not a user id, fills the path; the reply uses the same MyOrdersResponse as the
     * order list.
     */
    @GET("orders/singleOrder/{orderId}")
    Call<MyOrdersResponse> getSingleOrders(@Path(value = "orderId", encoded = true) String orderId, @QueryMap Map<String, Object> fields);

    @GET("carts/getCartItem")
    Call<AllCart> getCartItemDetails(@QueryMap Map<String, String> fields);

    /*=======================================================
     ======================= TEAM BUY ========================
     ========================================================*/

    @FormUrlEncoded
    @POST("order/addOrderForTeamBuy")
    Call<Object> teamBuyPlaceOrder(@Field("userId") String userId, @Field("teamId") String teamId, @Field("addressId") String adressId, @Field("paymentMode") String paymentMethod);

    @GET("teambuy/")
    Call<LiveTeams> getTeamByStatus(@QueryMap Map<String, String> fields);

    /**
     * Three unescaped path segments in the order tag, product, user; swapping the arguments
     * changes which team or product is addressed.
     */
    @POST("teambuy/increment/{tag}/{productId}/{userId}")
    Call<AllCart> increaseItemFromTeam(@Path(value = "tag", encoded = true) String tag, @Path(value = "productId", encoded = true) String productId, @Path(value = "userId", encoded = true) String userId);

    @POST("teambuy/decrement/{tag}/{productId}/{userId}")
    Call<AllCart> decreaseItemFromTeam(@Path(value = "tag", encoded = true) String tag, @Path(value = "productId", encoded = true) String productId, @Path(value = "userId", encoded = true) String userId);

    /**
     * This GET and the POST below share the path, and both reply with the cart model AllCart.
     */
    @GET("teambuy/{tag}")
    Call<AllCart> teamDetails(@Path(value = "tag", encoded = true) String tag);

    @POST("teambuy/{tag}")
    Call<AllCart> postTeamDetails(@Path(value = "tag", encoded = true) String tag, @Body Map<String, String> fields);

    @POST("teambuy/remove/coupon/code/{tag}")
    Call<AllCart> postRemoveCouponTeamDetails(@Path(value = "tag", encoded = true) String tag, @Body Map<String, String> fields);

    /**
     * The argument named userId fills the tag segment; the query map carries everything else, and
     * join works the same way.
     */
    @POST("teambuy/{tag}/reject")
    Call<AllCart> rejectTeam(@Path(value = "tag", encoded = true) String userId, @QueryMap Map<String, String> fields);

    @POST("teambuy/{tag}/join")
    Call<AllCart> joinTeam(@Path(value = "tag", encoded = true) String userId, @QueryMap Map<String, String> fields);

    @POST("teambuy/")
    Call<AllCart> createGroup(@Body Map<String, Object> fields);

    /**
     * The single argument, named userId, fills the pincode segment.
     */
    @GET("teambuy/validatedeal/{pincode}/join")
    Call<CheckPinCodeResponse> userValidForDeals(@Path(value = "pincode", encoded = true) String userId);

    /**
     * Unlike reject and join, this call sends the user id as its own query parameter.
     */
    @POST("teambuy/{tag}/leave")
    Call<AllCart> leaveTeam(@Path(value = "tag", encoded = true) String tag, @Query(value = "userId", encoded = true) String userId);

    /*===================================
     =========== Price Drop =============
     ====================================*/
    @GET("gobilliondeals/")
    Call<PriceDrop> getAllPriceDropDeals(@QueryMap Map<String, String> fields);

    @GET("gobilliondeals/{dealId}/")
    Call<SinglePriceDrop> getSinglePriceDropDeals(@Path(value = "dealId", encoded = true) String dealId, @QueryMap Map<String, String> fields);

    /**
     * Same request as getAllProductsByCategoryAndSubCategory; only the query entries the caller
     * supplies differ.
     */
    @GET("products/")
    Call<ProductList> getAllProductsByPriceDropDeal(@QueryMap Map<String, Object> fields);

    @GET("teambuy//validatedeal/{userId}/")
    Call<SinglePriceDrop> userValidForPriceDrop(@Path(value = "userId", encoded = true) String userId, @QueryMap Map<String, String> fields);

    /**
     * The body values are Object, so nested maps and numbers are serialized as JSON objects and
     * numbers.
     */
    @POST("drop/")
    Call<AllCart> createPriceDropGroup(@Body Map<String, Object> fields);

    /**
     * Returns the PriceDrop model, not SinglePriceDrop, for one tag.
     */
    @GET("drop/{tag}")
    Call<PriceDrop> priceDropDetails(@Path(value = "tag", encoded = true) String tag);

    /*=======================================================
     ======================= Search ==========================
     ========================================================*/

    @GET("products/search")
    Call<ProductList> getSearchProducts(@Query("text") String query);
}
