/*
 * Declares the service endpoints as Retrofit calls. Each method names an HTTP verb and a path
 * relative to the base URL, and HttpRequest.api() turns the interface into callable objects. Every
 * response type here goes through CustomJsonConverterFactory, which reads Base64 text holding
 * AES-encrypted JSON, and every @Body argument goes through that factory's request converter.
 * @Query values typed Integer or String are left out of the URL when null, while getIndustry's int
 * page is always sent. The two DELETE calls use @HTTP with hasBody = true because @DELETE cannot
 * carry a body.
 */
package com.welrorix.alerts.net;

import com.welrorix.alerts.bean.BaseResponse;
import com.welrorix.alerts.bean.CodeMessageBean;
import com.welrorix.alerts.bean.CollectRequestBean;
import com.welrorix.alerts.bean.CommitAdviceBean;
import com.welrorix.alerts.bean.CommonListBean;
import com.welrorix.alerts.bean.CompanyBaseInfo;
import com.welrorix.alerts.bean.CompanyFinanceBean;
import com.welrorix.alerts.bean.JingFirstListBean;
import com.welrorix.alerts.bean.KBaseInfo;
import com.welrorix.alerts.bean.KLineBean;
import com.welrorix.alerts.bean.LoginReqBean;
import com.welrorix.alerts.bean.LoginResBean;
import com.welrorix.alerts.bean.MinuteHourBaseBean;
import com.welrorix.alerts.bean.NewsDetailBean;
import com.welrorix.alerts.bean.PersonBaseInfo;
import com.welrorix.alerts.bean.PushTokenBean;
import com.welrorix.alerts.bean.ReqChangeAvatarNameBean;
import com.welrorix.alerts.bean.RequestTrackBean;
import com.welrorix.alerts.bean.SearchComplexResultBean;
import com.welrorix.alerts.bean.SubscribeNumBean;
import com.welrorix.alerts.bean.ThirdUserInfoReqBean;
import com.welrorix.alerts.bean.ThirdUserInfoRespBean;
import com.welrorix.alerts.bean.TrackTagsBean;
import com.welrorix.alerts.bean.UpdateBean;
import com.welrorix.alerts.bean.UserInfoBean;
import com.welrorix.alerts.bean.detail.company.CompanyBusinessBean;
import com.welrorix.alerts.bean.detail.company.CompanyProfileBean;
import com.welrorix.alerts.bean.detail.industry.IndustryBean;
import com.welrorix.alerts.bean.detail.person.PersonInfoBean;
import com.welrorix.alerts.bean.detail.person.PersonResumeBean;
import com.welrorix.alerts.bean.news.CompleteNewsBean;
import com.welrorix.alerts.bean.news.ListStringBean;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 接口
 */
public interface Api {

    /**
     * 获取验证码
     */
    @GET("v1/user/send_message")
    Call<CodeMessageBean> getCaptcha(@Query("phone") String phone);

    /**
     * 登录
     */
    @POST("v1/user/login")
    Call<LoginResBean> login(@Body LoginReqBean loginReqBean);

    /**
     * 第三方登录
     */
    @POST("v1/user/third_login")
    Call<ThirdUserInfoRespBean> getThirdUserInfo(@Body ThirdUserInfoReqBean reqBean);

    /**
     * 查看智能的数量和未读数量
     */
    @GET("v1/advices/status")
    Call<SubscribeNumBean> getSubscribeNum();

    /**
     * 清空未读
     */
    @GET("v1/advices/clear_unread")
    Call<CodeMessageBean> clearUnreadIntellNum();

    /**
     * 首页快讯模块数据获取
     */
    @GET("v1/telegraphs/home")
    Call<BaseResponse<CompleteNewsBean>> getTelegraphList(@Query("id") String id, @Query("size") Integer size);

    /**
     * 首页热读模块数据获取
     */
    @GET("v1/hotfeed/home")
    Call<BaseResponse<CompleteNewsBean>> getMostHotList(@Query("id") String id, @Query("size") Integer size);

    /**
     * 首页智能模块数据获取
     */
    @GET("v1/advices/user")
    Call<BaseResponse<CompleteNewsBean>> getIntelligenceList(@Query("id") String id, @Query("size") Integer size);

    /**
     * 首页热门订阅模块数据获取
     */
    @GET("v1/subscribe/rank")
    Call<BaseResponse<CommonListBean>> getHotTrackList();

    /**
     * 热门订阅btn
     */
    @GET("v1/subscribe/hot_text")
    Call<BaseResponse<CommonListBean>> getHotTrackTags();

    /**
     * me页头像修改昵称修改
     */
    @POST("v1/user/userInfo")
    Call<CodeMessageBean> changeAvatarAndName(@Body ReqChangeAvatarNameBean bean);

    /**
     * 报纸日期列表
     */
    @GET("v1/newspaper/date_key")
    Call<ListStringBean> getJingFirstTitle();

    /**
     * 根据日期获取对应新闻列表
     */
    @GET("v1/newspaper/{date_key}")
    Call<JingFirstListBean> getJingFirstList(@Path("date_key") String timeStamp);

    /**
     * 意见反馈接口
     */
    @POST("v1/user/feedback")
    Call<CodeMessageBean> postAdvice(@Body CommitAdviceBean bean);

    /**
     * 登出
     */
    @GET("v1/user/logout")
    Call<CodeMessageBean> loginOut();

    /**
     * 搜索完整返回(分页)
     */
    @GET("v1/search/page")
    Call<BaseResponse<CommonListBean>> getSearchResult(@Query("text") String searchKeyword, @Query("page") Integer page, @Query("type") String type);

    /**
     * 搜索热词
     */
    @GET("v1/search/hot_text")
    Call<BaseResponse<String>> getHotSearch();

    /**
     * 首页详情快讯
     */
    @GET("v1/advices/news")
    Call<BaseResponse<CompleteNewsBean>> getDetailTelegraphList(@Query("id") String id, @Query("relationId") String relationId, @Query("type") String type, @Query("size") Integer size);

    /**
     * 尝试进度
     */
    @GET("v1/advices/try")
    Call<BaseResponse<CompleteNewsBean>> getTryList(@Query("type") String type, @Query("relationId") String relationId, @Query("size") Integer size);

    /**
     * 新闻详情
     */
    @GET("v1/feed/{id}")
    Call<NewsDetailBean> getNewsDetail(@Path("id") String newsId);

    /**
     * 添加订阅标签
     */
    @POST("v2/user_center/subscribe")
    Call<CodeMessageBean> postTrack(@Body RequestTrackBean reqBean);

    /**
     * Fetches time-share data for one company. cid replaces {cid} in the path and is URL-encoded
     * first; Retrofit rejects a null cid, because path values may not be null.
     */
    @GET("v1/company/time_share/{cid}")
    Call<MinuteHourBaseBean> getMinuteHourData(@Path("cid") String cid);

    /**
     * 快速搜索
     */
    @GET("v1/search/fast")
    Call<BaseResponse<CommonListBean>> fastSearch(@Query("text") String fastText);

    /**
     * 公司概要
     */
    @GET("v1/proxy/company/baseInfo/{id}")
    Call<CompanyBaseInfo> getCompanyBaseInfo(@Path("id") String id);

    /**
     * 公司概要2
     */
    @GET("v1/proxy/company/overview/{id}")
    Call<CompanyProfileBean> getCompanyProfile(@Path("id") String id);

    /**
     * 公司经营
     */
    @GET("v1/proxy/company/business/{id}")
    Call<CompanyBusinessBean> getCompanyBusiness(@Path("id") String id);

    /**
     * 公司财务
     */
    @GET("v1/proxy/company/financia/{cid}/abstract")
    Call<CompanyFinanceBean> getCompanyFinance(@Path("cid") String cid);

    /**
     * 人物简历
     */
    @GET("v1/proxy/person/overview/{id}")
    Call<PersonInfoBean> getPersonInfo(@Path("id") String id);

    /**
     * 人物概要
     */
    @GET("v1/proxy/person/baseInfo/{id}")
    Call<PersonBaseInfo> getPersonBaseInfo(@Path("id") String id);

    /**
     * 人物概要下的相关实体
     */
    @GET("v1/proxy/person/position/{id}")
    Call<BaseResponse<PersonResumeBean>> getPersonRelatedCompany(@Path("id") String id);

    /**
     * 行业概览
     */
    @GET("v1/proxy/industry/overview")
    Call<IndustryBean> getIndustry(@Query("tag") String tag, @Query("page") int page);

    /**
     * k线定义
     */
    @GET("v1/proxy/company/thrend/overview/{cid}")
    Call<KBaseInfo> getKBaseInfo(@Path("cid") String cid);

    /**
     * k线数据
     */
    @GET("v1/proxy/company/thrend/{cid}")
    Call<KLineBean> getKLine(@Path("cid") String cid, @Query("type") String type, @Query("range") String range);

    /**
     * 获取单个实体订阅的热门标签
     */
    @GET("v1/subscribe/sort")
    Call<BaseResponse<TrackTagsBean>> getTrackTags(@Query("relationId") String code, @Query("type") String type);

    /**
     * 获取我的订阅list
     */
    @GET("v1/user_center/subscribe")
    Call<BaseResponse<CommonListBean>> getMineTrackList(@Query("id") String id, @Query("size") Integer size);

    /**
     * 获取收藏列表
     */
    @GET("v1/user_center/collect")
    Call<BaseResponse<CompleteNewsBean>> getCollectList(@Query("id") String id, @Query("size") Integer size);

    /**
     * 添加收藏
     */
    @POST("v1/user_center/collect")
    Call<CodeMessageBean> addCollect(@Body CollectRequestBean reqBean);

    /**
     * 取消收藏
     */
    @HTTP(method = "DELETE", path = "v1/user_center/collect", hasBody = true)
    Call<CodeMessageBean> cancelCollect(@Body CollectRequestBean reqBean);

    /**
     * 取消订阅
     */
    @HTTP(method = "DELETE", path = "v1/user_center/subscribe", hasBody = true)
    Call<CodeMessageBean> cancelSub(@Body RequestTrackBean reqBean);

    /**
     * Complex search on a single keyword, parsed straight into SearchComplexResultBean rather than
     * the BaseResponse wrapper that the paged search uses. A null keyword drops the text
     * parameter.
     */
    @GET("v1/search/complex")
    Call<SearchComplexResultBean> getSearchResultComplex(@Query("text") String keyword);

    /**
     * Takes no arguments and reads the profile into a UserInfoBean.
     */
    @GET("v1/user/profile")
    Call<UserInfoBean> getUserInfo();

    /**
     * Asks whether the entity named by relationId and type already has a subscription, under the
     * same v2 path that postTrack posts to. The answer comes back as a CodeMessageBean.
     */
    @GET("v2/user_center/subscribe/exits")
    Call<CodeMessageBean> isTrack(@Query("relationId") String id, @Query("type") String type);

    @Multipart
    @POST("v1/file/upload")
    Call<CodeMessageBean> upLoadImage(@Part MultipartBody.Part imgPart, @Query("business") String type);

    @POST("v1/user/push")
    Call<CodeMessageBean> postPushToken(@Body PushTokenBean pushTokenBean);

    /**
     * Sends the local version string as the version query and returns an UpdateBean; a null
     * version leaves the parameter out.
     */
    @GET("v1/system/app_version/check")
    Call<UpdateBean> updateVersion(@Query("version") String localVersion);
}
