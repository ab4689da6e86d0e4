/*
 * Retrofit calls for paged announcements, ten XML feeds, version checks, status and red-point
 * lookups, banner photos and token refresh. Most calls take their leading segment through {path}.
 * The XML feeds use absolute URLs, which Retrofit uses in place of the base URL, and their replies
 * are parsed into AnnouncementXmlBean without the BaseBean wrapper.
 */
package com.allenex.app.lnsptatistics.http;

import com.allenex.app.lnsptatistics.bean.AnnouncementXmlBean;
import com.allenex.app.lnsptatistics.bean.LoginStateBean;
import com.allenex.app.lnsptatistics.bean.MainBannerListBean;
import com.allenex.app.lnsptatistics.bean.MainListBean;
import com.allenex.app.lnsptatistics.bean.MainRedPointBean;
import com.allenex.app.lnsptatistics.bean.MessageChangeBean;
import com.allenex.app.lnsptatistics.bean.RefreshTokenBean;
import com.allenex.app.lnsptatistics.bean.UpdateBean;
import com.allenex.lib.base_module.http.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MainApiService {


    @FormUrlEncoded
    @POST("{path}/api/announcement")
    Observable<BaseBean<MainListBean>> announcement(@Path("path") String path, @Field("areaCode") String areaCode, @Field("pageNum") String pageNum);

    @FormUrlEncoded
    @POST("{path}/api/announcement")
    Observable<BaseBean<MainListBean>> announcement(@Path("path") String path, @Field("pageNum") String pageNum);

    /**
     * The full URL in the annotation overrides the base URL, so this request ignores the
     * configured host. The response body must be convertible to AnnouncementXmlBean, which needs
     * an XML-capable converter; the nine feed methods below follow the same pattern.
     */
    @GET("http://czt.ln.gov.cn/lnkjwsy/kjw_tztg/index_12961.xml")
    Observable<AnnouncementXmlBean> getNotice();

    @GET("http://czt.ln.gov.cn/lnkjwsy/kjw_gskp/index_12961.xml")
    Observable<AnnouncementXmlBean> getTeacher();

    @GET("http://czt.ln.gov.cn/lnkjwsy/kjw_wtjd/index_12961.xml")
    Observable<AnnouncementXmlBean> getQuestion();

    @GET("http://czt.ln.gov.cn/lnkjwsy/kjw_xxhzq/index_12961.xml")
    Observable<AnnouncementXmlBean> getStudent();

    @GET("http://czt.ln.gov.cn/lnkjwsy/kjw_gszq/index_12961.xml")
    Observable<AnnouncementXmlBean> getShow();

    @GET("http://czt.ln.gov.cn/lnkjwsy/kjw_czjks/index_12961.xml")
    Observable<AnnouncementXmlBean> getExam();

    @GET("http://czt.ln.gov.cn/lnkjwsy/zcfb/index_12961.xml")
    Observable<AnnouncementXmlBean> getPost();

    @GET("http://czt.ln.gov.cn/lnkjwsy/kjw_zcfg_114454/index_12961.xml")
    Observable<AnnouncementXmlBean> getLaw();

    @GET("http://czt.ln.gov.cn/lnkjwsy/swsbszy/index_12961.xml")
    Observable<AnnouncementXmlBean> getGuide();

    @GET("http://czt.ln.gov.cn/lnkjwsy/kjw_hyzx/index_12961.xml")
    Observable<AnnouncementXmlBean> getNews();

    /**
     * versionNumber and appType are both sent as strings, so the caller does any formatting.
     */
    @FormUrlEncoded
    @POST("{path}/api/p_version/pVersion")
    Observable<BaseBean<UpdateBean>> pVersion(@Path("path") String path, @Field("versionNumber") String versionNumber, @Field("appType") String appType);

    //判断用户是否需要进行信息变更的接口
    @POST("{path}/api/information/informationChangeStatus")
    Observable<BaseBean<MessageChangeBean>> informationChangeStatus(@Path("path")String path);

    /**
     * Sends no body; the overload below adds a menuType field for the same endpoint.
     */
    @POST("{path}/api/checkStatus")
    Observable<BaseBean<LoginStateBean>> checkStatus(@Path("path")String path);

    @FormUrlEncoded
    @POST("{path}/api/checkStatus")
    Observable<BaseBean<LoginStateBean>> checkStatus(@Path("path")String path,@Field("menuType")String menuType);

    /**
     * Empty POST, so the MainRedPointBean reply depends on no request parameter beyond the {path}
     * segment.
     */
    @POST("{path}/api/mApply/findReplyStatus")
    Observable<BaseBean<MainRedPointBean>> findReplyStatus(@Path("path") String path);

    //    首页轮播图接口
    @GET("{path}/api/pBannerPhoto/findPBannerPhotos")
    Observable<BaseBean<MainBannerListBean>> findPBannerPhotos(@Path("path") String path);

    /**
     * Posts refresh_token with grant_type and the client credentials to the same oauth/token path
     * that LoginApiService.newlogin uses. The reply is decoded directly into RefreshTokenBean,
     * without BaseBean.
     */
    @FormUrlEncoded
    @POST("{path}/oauth/token")
    Observable<RefreshTokenBean> refreshToken(@Path("path") String path,
                                              @Field("grant_type") String grant_type,
                                              @Field("client_id") String client_id,
                                              @Field("client_secret") String client_secret,
                                              @Field("refresh_token") String refresh_token);
}
