/*
 * Declares the backend's HTTP endpoints as Retrofit calls for accounts, sync, sharing,
 * registration, prizes, coupons, ad rewards, invites and the changelog. ApiClient turns the
 * interface into a live service, and each method returns an unstarted Call that the caller must
 * execute or enqueue. Paths begin with a slash, so Retrofit resolves them from the host root of
 * the base URL and drops any path the base URL holds. Methods typed Call<String> take the reply
 * body as plain text through the scalars converter, and Gson parses the rest.
 */
package app.api;

import com.fenrevik.data.reward.RewardedAdEarnPost;

import account.AccountRequest;
import app.response.AccountResponse;
import changelog.ChangeLog;
import coupon.CouponEmailRequest;
import coupon.CouponGiftList;
import lottery.LotteryList;
import model.RewardedAdEarnResponse;
import prize.CampaignApplyRequest;
import prize.PrizeData;
import prize.PrizeEvent;
import registration.CouponExchangeData;
import registration.DetailedRegistrationRequest;
import registration.RegistrationRequest;
import reward.RewardCheckResponse;
import share.InvitePointInfo;
import share.ShareCount;
import share.TwitterShareRequest;
import share.TwitterShareResponse;
import api.model.CampaignPuzzleEntry;
import api.model.PuzzleSyncRequest;
import api.model.ReferralInfo;
import api.model.CampaignSyncRequest;
import winner.Winner;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * The fixed apps=android query stays in the URL and code is appended after it, e.g. code=abc
     * gives /account/verify?apps=android&code=abc.
     */
    @GET("/account/verify?apps=android")
    Call<String> verifyAccountCode(@Query("code")String code);

    @GET("/account/password?apps=android")
    Call<String> verifyPasswordCode(@Query("code")String code);

    @GET("/account/exist/{userId}")
    Call<AccountResponse> checkAccountExists(@Path("userId") String userId);

    @POST("/account/registration/{userId}")
    Call<String> registerAccount(@Path("userId") String userId, @Body AccountRequest request);

    /**
     * A String body goes through the scalars converter, so authKey is sent as raw text rather than
     * as a JSON string.
     */
    @POST("/account/complete/{userId}")
    Call<String> completeAccount(@Path("userId") String userId, @Body String authKey);

    @POST("/account/unregister/{userId}")
    Call<String> unregisterAccount(@Path("userId") String userId, @Body AccountRequest request);

    @POST("/account/link/{userId}")
    Call<String> linkAccount(@Path("userId") String userId, @Body AccountRequest request);

    @POST("/account/migrate/{userId}")
    Call<String> migrateAccount(@Path("userId") String userId, @Body AccountRequest request);

    @POST("/account/change/{userId}")
    Call<String> changeAccount(@Path("userId") String userId, @Body AccountRequest request);

    @POST("/account/changepw/{userId}")
    Call<String> changePassword(@Path("userId") String userId, @Body AccountRequest request);

    @POST("/account/reset/{userId}")
    Call<String> resetAccount(@Path("userId") String userId, @Body AccountRequest request);

    @POST("/sync/synchronize")
    Call<ReferralInfo> synchronize(@Body PuzzleSyncRequest request);

    @POST("/share/complete/twitter")
    Call<TwitterShareResponse> completeTwitterShare(@Body TwitterShareRequest twitterShareRequest);

    @GET("/share/count/{userId}")
    Call<ShareCount> getShareCount(@Path("userId") String userId);

    /**
     * Both registration methods post to the same path and differ only in the serialized body type,
     * so callers can send either the short or the detailed form.
     */
    @POST("/registration/regist")
    Call<String> registerUser(@Body RegistrationRequest data);

    @POST("/registration/regist")
    Call<String> registerUserDetailed(@Body DetailedRegistrationRequest data);

    /**
     * Same split as registration: one campaign path, two request body shapes.
     */
    @POST("/campaign/regist")
    Call<String> registerCampaign(@Body RegistrationRequest data);

    @POST("/campaign/regist")
    Call<String> registerCampaignDetailed(@Body DetailedRegistrationRequest data);

    @GET("/registration/winner/{userId}/{prizeId}")
    Call<CouponExchangeData> getRegistrationWinner(@Path("userId") String userId, @Path("prizeId") String prizeId);

    /**
     * The Java parameter prizeId fills the {campaignPrizeId} segment.
     */
    @GET("/campaign/winner/{userId}/{campaignPrizeId}")
    Call<CouponExchangeData> getCampaignWinner(@Path("userId") String userId, @Path("campaignPrizeId") String prizeId);

    @GET("/prizes/winner")
    Call<List<Winner>> getWinners();

    @GET("/prizes/prize/{userId}")
    Call<PrizeData> getPrize(@Path("userId") String userId);

    /**
     * point is an int written into the path, e.g. user u1, prize p1 and point 30 give
     * /prizes/applyprize/u1/p1/30, all sent as a GET.
     */
    @GET("/prizes/applyprize/{userId}/{prizeId}/{point}")
    Call<PrizeEvent> applyPrize(@Path("userId") String userId, @Path("prizeId") String prizeId, @Path("point") int point);

    @GET("/prizes/lotterylist/{userId}")
    Call<LotteryList> getLotteryList(@Path("userId") String userId);

    @POST("/campaign/apply")
    Call<PrizeEvent> applyCampaign(@Body CampaignApplyRequest postData);

    @GET("/coupon/add/{userId}/{couponAddStatusID}")
    Call<String> addCoupon(@Path("userId") String userId, @Path("couponAddStatusID") String couponAddStatusID);

    /**
     * Returns the same type that exchangeCoupon posts, so fetched exchange data can be sent back
     * as its request body.
     */
    @GET("/coupon/exchangedata/{userId}/{couponExchangeId}")
    Call<CouponExchangeData> getCouponExchangeData(@Path("userId") String userId, @Path("couponExchangeId") String couponExchangeId);

    @POST("/coupon/exchange")
    Call<String> exchangeCoupon(@Body() CouponExchangeData postData);

    @GET("/coupon/giftlist/{userId}")
    Call<CouponGiftList> getCouponGiftList(@Path("userId") String userId);

    @POST("/coupon/email")
    Call<String> sendCouponEmail(@Body() CouponEmailRequest postData);

    /**
     * Both reward endpoints take the same body and return RewardedAdEarnResponse; they differ only by path.
     */
    @POST("/reward_applovin/complete_v2")
    Call<RewardedAdEarnResponse> completeAppLovinRewardV2(@Body RewardedAdEarnPost postData);

    @POST("/reward_applovin/complete")
    Call<RewardedAdEarnResponse> completeAppLovinReward(@Body RewardedAdEarnPost postData);

    /**
     * The path ends with a slash, which Retrofit keeps in the request URL.
     */
    @GET("/reward_applovin/check/{rewardType}/{userId}/")
    Call<RewardCheckResponse> checkRewardStatus(@Path("rewardType") String rewardType, @Path("userId")String userId);

    /**
     * The reply is a JSON array that Gson parses into a list of entries.
     */
    @POST("/campaign/puzzle")
    Call<List<CampaignPuzzleEntry>> syncCampaignPuzzles(@Body CampaignSyncRequest request);

    /**
     * The parameter named invitePoint fills the {inviteCode} segment.
     */
    @GET("/invite/point/{userId}/{inviteCode}")
    Call<InvitePointInfo> getInvitePoint(@Path("userId") String userId, @Path("inviteCode") String invitePoint);

    /**
     * version fills {appVersion}, and Retrofit URL-encodes path values unless they are marked
     * encoded.
     */
    @GET("/changelog/show/android/{appVersion}")
    Call<ChangeLog> getChangelog(@Path("appVersion") String version);

}
