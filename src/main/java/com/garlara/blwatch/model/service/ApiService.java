/*
 * Declares, as a Retrofit interface, the HTTP API the app uses to reach its server for accounts,
 * chat, watch binding, messages, watch settings and uploads. Retrofit turns each annotated method
 * into a request: the verb annotation gives the path, @Field values are form-encoded into the
 * body, @Query values go into the URL and @Part values form a multipart body. Most methods return
 * an RxJava Observable, so no request is sent until something subscribes. loginForRefreshToken and
 * getUploadToken return a Call instead, which the caller runs with execute or enqueue. The methods
 * keep no state of their own, and every watch-scoped call takes the watch identifier sno as an
 * argument.
 */
package com.garlara.blwatch.model.service;

import com.garlara.blwatch.model.bean.ChatLogList;
import com.garlara.blwatch.model.bean.ChatMemBean;
import com.garlara.blwatch.model.bean.CommonlyBean;
import com.garlara.blwatch.model.bean.ConfigBeans;
import com.garlara.blwatch.model.bean.ConnectListBean;
import com.garlara.blwatch.model.bean.ForbidListBean;
import com.garlara.blwatch.model.bean.FriendListBean;
import com.garlara.blwatch.model.bean.GetBindWatchBean;
import com.garlara.blwatch.model.bean.GetCountryListBean;
import com.garlara.blwatch.model.bean.GetMsgStatusBean;
import com.garlara.blwatch.model.bean.GetSwitchStatusBean;
import com.garlara.blwatch.model.bean.GoShcoolInfo;
import com.garlara.blwatch.model.bean.GuideBean;
import com.garlara.blwatch.model.bean.HomeInfoBean;
import com.garlara.blwatch.model.bean.LoginsModel;
import com.garlara.blwatch.model.bean.MsgListBean;
import com.garlara.blwatch.model.bean.SystemValueBean;
import com.garlara.blwatch.model.bean.TalkList;
import com.garlara.blwatch.model.bean.UploadPictureBean;
import com.garlara.blwatch.model.bean.UploadTokenBean;
import com.garlara.blwatch.model.bean.VerifyInfo;
import com.garlara.blwatch.model.bean.WatchchMsgList;
import com.garlara.code.http.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {

    //用户模块
    /**
     * 页面 UI 弹框条件
     */
    @GET("systemController/getGuide")
    Observable<GuideBean> getGuide();

    /**
     * 登录接口(含刷新令牌)
     */
    @FormUrlEncoded
    @POST("userController/login")
    Call<LoginsModel> loginForRefreshToken(@Field("account") String account,
                                           @Field("pwd") String pwd);

    /**
     * 登录接口
     */
    @FormUrlEncoded
    @POST("userController/login")
    Observable<LoginsModel> login(@Field("account") String account,
                                  @Field("pwd") String pwd);

    @FormUrlEncoded
    @POST("userController/phoneCode")
    Observable<BaseResponse> phoneCode(@Field("phone") String phone,
                                      @Field("usedTo") int usedTo);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("userController/userRegister")
    Observable<BaseResponse> register(@FieldMap Map<String, String> map);


    /**
     * 重置密码
     */
    @FormUrlEncoded
    @POST("userController/resetPwd")
    Observable<BaseResponse> resetPwd(@Field("code") String code,
                                      @Field("account") String account,
                                      @Field("pwd") String pwd);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("userController/uptPwd")
    Observable<BaseResponse> uptPwd(@Field("opwd") String opwd,
                                      @Field("npwd") String npwd);

    /**
     * 退出登录
     */
    @POST("userController/logout")
    Observable<BaseResponse> logout();

    //聊天模块

    /**
     * 首页信息
     */
    @GET("watch/home/getHomeInfo")
    Observable<HomeInfoBean> getHomeInfo();

    /**
     * 聊天
     */
    @GET("watch/home/getChatLog")
    Observable<ChatLogList> getChatLog(@Query("sno") String sno);

    /**
     * 清空聊天记录
     */
    @FormUrlEncoded
    @POST("watch/home/clearChatLog")
    Observable<BaseResponse> clearChatLog(@Field("sno") String sno);

    /**
     * 获取最近聊天列表
     */
    @GET("watch/microchat/getChatLogList")
    Observable<TalkList> getChatLogList(@Query("sno") String sno);

    /**
     * 获取手表好友列表
     */
    @GET("watch/friend/getFriendsList")
    Observable<FriendListBean> getFriendsList(@Query("sno") String sno);

    /**
     * 删除手表好友
     */
    @FormUrlEncoded
    @POST("watch/friend/delFriend")
    Observable<BaseResponse> delFriend(@Field("sno") String sno, @Field("ids") String ids);

    /**
     * 获取成员列表
     */
    @GET("watch/home/getChatMembers")
    Observable<ChatMemBean> getChatMembers(@Query("sno") String sno);

    /**
     * 发送语音
     */
    @FormUrlEncoded
    @POST("watch/home/sendVoice")
    Observable<BaseResponse> sendVoice(@Field("sno") String sno, @Field("voice") String voice, @Field("chatType") int chatType);

    /**
     * 刷新聊天记录是否读取状态
     */
    @FormUrlEncoded
    @POST("watch/home/updateChatReadStat")
    Observable<BaseResponse> updateChatReadStat(@Field("id") Integer id, @Field("read") byte read);

    /**
     * 检验手表是否绑定
     */
    @GET("watch/persion/watchVerification")
    Observable<VerifyInfo> verifySno(@Query("sno") String sno);

    /**
     * 绑定用户和手表
     */
    @FormUrlEncoded
    @POST("watch/persion/bindWatch")
    Observable<BaseResponse> bindWatch(@Field("sno") String sno,
                                       @Field("watchPhone") String watchPhone,
                                       @Field("watchName") String watchName,
                                       @Field("type") Byte type,
                                       @Field("relation") String relation);

    /**
     * 个人信息(查看绑定的手表列表)
     */
    @GET("watch/persion/getBindWatch")
    Observable<GetBindWatchBean> getBindWatch();

    /**
     * 解除绑定的手表
     */
    @FormUrlEncoded
    @POST("watch/persion/unbindWatch")
    Observable<BaseResponse> unbindWatch(@Field("sno") String sno);

    /**
     * 保存切换的手表
     */
    @FormUrlEncoded
    @POST("watch/persion/changeBindWatch")
    Observable<BaseResponse> changeBindWatch(@Field("sno") String sno);

    /*更新是否接收全局消息推送状态*/
    @FormUrlEncoded
    @POST("watch/persion/updMsgStatus")
    Observable<BaseResponse> postMsgStatus(@Field("status") byte status);

    /*获取是否接收全局消息推送状态*/
    @GET("watch/persion/getMsgStatus")
    Observable<GetMsgStatusBean> getMsgStatus();

    /*进校模式-房屋上传*/
    @FormUrlEncoded
    @POST("watch/watch/updGoShcool")
    Observable<BaseResponse> updSchoolProHome(@Field("sno") String sno,
                                              @Field("homeData") String homeData,
                                              @Field("homeAddress") String homeAddress);

    /*进校模式-学校提交*/
    @FormUrlEncoded
    @POST("watch/watch/updGoShcool")
    Observable<BaseResponse> updSchoolProSchool(@Field("sno") String sno,
                                                @Field("schoolData") String schoolData,
                                                @Field("schoolAddress") String schoolAddress);

    /*进校模式-wifi提交*/
    @FormUrlEncoded
    @POST("watch/watch/updGoShcool")
    Observable<BaseResponse> updSchoolProWifi(@Field("sno") String sno,
                                              @Field("wifi") String wifi,
                                              @Field("wifiPwd") String wifiPwd);

    /*进校模式-时间提交*/
    @FormUrlEncoded
    @POST("watch/watch/updGoShcool")
    Observable<BaseResponse> updSchoolProTime(@Field("sno") String sno,
                                              @Field("inAm") String inAm,
                                              @Field("outAm") String outAm,
                                              @Field("inPm") String inPm,
                                              @Field("outPm") String outPm,
                                              @Field("backTime") String backTime,
                                              @Field("repeat") String repeat);

    /*进校模式-开关提交*/
    @FormUrlEncoded
    @POST("watch/watch/updGoShcool")
    Observable<BaseResponse> updSchoolProSwitch(@Field("sno") String sno, @Field("action") byte action);

    /*修改手表信息*/
    @FormUrlEncoded
    @POST("watch/persion/updWatchInfo")
    Observable<BaseResponse> updWatchInfo(@Field("sno") String sno, @Field("head") String head, @Field("name") String name, @Field("phone") String phone);


    /*推送消息*/
    @FormUrlEncoded
    @POST("watch/commonly/doWatchMsg")
    Observable<BaseResponse> doWatchMsg(@Field("sno") String sno,
                                        @Field("phone") String phone,
                                        @Field("content") String content);

    /*删除推送消息*/
    @FormUrlEncoded
    @POST("watch/commonly/delWatchMsg")
    Observable<BaseResponse> delWatchMsg(@Field("ids") String ids);

    /*获取更多功能界面数据*/
    @GET("watch/watch/getSwitchStatus")
    Observable<GetSwitchStatusBean> getSwitchStatus(@Query("sno") String sno);

    /*来电响铃开关操作*/
    @FormUrlEncoded
    @POST("watch/watch/updSwitchStatus")
    Observable<BaseResponse> postCallBell(@Field("sno") String sno,
                                          @Field("callBellAction") byte callBellAction);

    /*步数开关操作*/
    @FormUrlEncoded
    @POST("watch/watch/updSwitchStatus")
    Observable<BaseResponse> postStepAction(@Field("sno") String sno,
                                            @Field("stepAction") byte stepAction);

    /*佩戴开关操作*/
    @FormUrlEncoded
    @POST("watch/watch/updSwitchStatus")
    Observable<BaseResponse> postWearAction(@Field("sno") String sno,
                                            @Field("wearAction") byte wearAction);

    /*根据uid获取聊天列表*/
    @GET("watch/home/getChatLogForFriends")
    Observable<ChatLogList> getChatLogForFriends(@Query("sno") String sno, @Query("friendSno") String friendSno, @Query("uid") String uid);

    /*是否已读状态修改（公共消息）*/
    @FormUrlEncoded
    @POST("watch/persion/isReadMessage")
    Observable<BaseResponse> isReadMessage(@Field("id") Integer id);

    /*上传图片*/
    @Multipart
    @POST("systemController/uploadPicture")
    Observable<UploadPictureBean> uploadPicture(@Part("phone") RequestBody phone,
                                                @Part("head") RequestBody head);

    /*好友/家长绑定的手表申请处理*/
    @FormUrlEncoded
    @POST("watch/persion/dealApplyMessage")
    Observable<BaseResponse> dealApplyMessage(@Field("id") Integer id, @Field("status") Byte status);

    /*获取当前登陆用户消息列表*/
    @GET("watch/persion/getMyMessageList")
    Observable<MsgListBean> getMessageList(@Query("sno") String sno);

    /*删除指定消息*/
    @FormUrlEncoded
    @POST("watch/persion/delMyMessage")
    Observable<BaseResponse> delMyMessage(@Field("ids") String ids);

    /*上传图片时获取token*/
    @GET("systemController/getUploadToken")
    Call<UploadTokenBean> getUploadToken();

    /*下载功能*/
    @GET
    Observable<ResponseBody> download(@Url String url);

    /*获取手表自动接听列表*/
    @GET("watch/commonly/getAutoConnectList")
    Observable<CommonlyBean> getAutoConnectList(@Query("sno") String sno);

    /*更新自动接听列表*/
    @FormUrlEncoded
    @POST("watch/commonly/updAutoConnect")
    Observable<BaseResponse> updAutoConnectList(@Field("updParamStr") String updParamStr);

    /*获取国籍区号*/
    @GET("systemController/getCountryList")
    Observable<GetCountryListBean> getCountryList();

    /*获取系统配置*/
    @GET("systemController/getSystemConfig")
    Observable<ConfigBeans> getSystemConfig();

    /*获取系统相关配置参数*/
    @GET("systemController/getSystemValue")
    Observable<SystemValueBean> getSystemValue();

    /*更新手表亲情号码*/
    @FormUrlEncoded
    @POST("watch/watch/updConnectInfo")
    Observable<BaseResponse> updConnectInfo(@Field("relationId") Integer relationId,
                                            @Field("type") byte type,
                                            @Field("phone") String phone,
                                            @Field("head") String head,
                                            @Field("relation") String relation);

    /*获取手表号码列表*/
    @GET("watch/watch/getConnectList")
    Observable<ConnectListBean> getConnectList(@Query("sno") String sno);

    /*删除手表亲情号码*/
    @FormUrlEncoded
    @POST("watch/watch/delConnector")
    Observable<BaseResponse> delConnector(@Field("id") Integer id);

    /*新增手表亲情号码*/
    @FormUrlEncoded
    @POST("watch/watch/addConnector")
    Observable<BaseResponse> addConnector(@Field("sno") String sno,
                                          @Field("family") byte family,
                                          @Field("type") byte type,
                                          @Field("isAutoConnect") byte isAutoConnect,
                                          @Field("phone") String phone,
                                          @Field("relation") String relation);

    /*获取手表进校模式信息*/
    @GET("watch/watch/getGoShcoolInfo")
    Observable<GoShcoolInfo> goShcoolInfo(@Query("sno") String sno);

    /*新增手表课堂禁用*/
    @FormUrlEncoded
    @POST("watch/watch/addClassForbid")
    Observable<BaseResponse> addClassForbid(@Field("sno") String sno,
                                            @Field("name") String name,
                                            @Field("startAm") String startAm,
                                            @Field("endAm") String endAm,
                                            @Field("startPm") String startPm,
                                            @Field("endPm") String endPm,
                                            @Field("repeat") String repeat);

    /*更新手表课堂禁用*/
    @FormUrlEncoded
    @POST("watch/watch/updClassForbid")
    Observable<BaseResponse> updClassForbid(@Field("sno") String sno,
                                            @Field("id") Integer id,
                                            @Field("action") byte action,
                                            @Field("name") String name,
                                            @Field("startAm") String startAm,
                                            @Field("endAm") String endAm,
                                            @Field("startPm") String startPm,
                                            @Field("endPm") String endPm,
                                            @Field("repeat") String repeat);

    /*删除手表课堂禁用*/
    @FormUrlEncoded
    @POST("watch/watch/delClassForbid")
    Observable<BaseResponse> postDelClassForbid(@Field("sno") String sno, @Field("id") Integer id);

    /*获取手表课堂禁用列表*/
    @GET("watch/watch/getClassForbidList")
    Observable<ForbidListBean> getClassForbidList(@Query("sno") String sno);

    /*手表自动接听开关操作*/
    @FormUrlEncoded
    @POST("watch/watch/updSwitchStatus")
    Observable<BaseResponse> postConnect(@Field("sno") String sno, @Field("autoConnect") byte autoConnect);

    /*手表自动接收消息开关操作*/
    @FormUrlEncoded
    @POST("watch/watch/updSwitchStatus")
    Observable<BaseResponse> postReceiveMsg(@Field("sno") String sno, @Field("receiveMsg") byte receiveMsg);

    /*手表电量相关开关操作*/
    @FormUrlEncoded
    @POST("watch/watch/updSwitchStatus")
    Observable<BaseResponse> postElecAction(@Field("sno") String sno, @Field("elecAction") byte elecAction);

    /*关机开关操作*/
    @FormUrlEncoded
    @POST("watch/watch/updSwitchStatus")
    Observable<BaseResponse> postShutDownAction(@Field("sno") String sno,
                                                @Field("shutdownAction") byte shutdownAction,
                                                @Field("openTime") String openTime,
                                                @Field("closeTime") String closeTime);

    /*屏幕时间开关操作*/
    @FormUrlEncoded
    @POST("watch/watch/updSwitchStatus")
    Observable<BaseResponse> postScreenTime(@Field("sno") String sno, @Field("screenTime") int screenTime);

    /*手表防骚扰开关操作*/
    @FormUrlEncoded
    @POST("watch/watch/updSwitchStatus")
    Observable<BaseResponse> postRefuseStrangers(@Field("sno") String sno, @Field("refuseStrangers") byte refuseStrangers);

    /*手表体感模式开关操作*/
    @FormUrlEncoded
    @POST("watch/watch/updSwitchStatus")
    Observable<BaseResponse> postBodyFeel(@Field("sno") String sno, @Field("bodyFeel") byte bodyFeel);

    /*手表来电振动开关操作*/
    @FormUrlEncoded
    @POST("watch/watch/updSwitchStatus")
    Observable<BaseResponse> postCallLibrate(@Field("sno") String sno, @Field("callLibrateAction") byte callLibrateAction);

    /*手表来电开关操作*/
    @FormUrlEncoded
    @POST("watch/watch/updSwitchStatus")
    Observable<BaseResponse> postCallPosiAction(@Field("sno") String sno, @Field("callPosiAction") byte callPosiAction);

    /*刷新手表位置*/
    @FormUrlEncoded
    @POST("watch/home/updWatchPosition")
    Observable<BaseResponse> updWatchPosition(@Field("sno") String sno);

    /*手表时间格式开关操作*/
    @FormUrlEncoded
    @POST("watch/watch/updSwitchStatus")
    Observable<BaseResponse> postTimeFormat(@Field("sno") String sno, @Field("switchFlag") byte switchFlag);

    /*手表上报丢失开关操作*/
    @FormUrlEncoded
    @POST("watch/watch/updSwitchStatus")
    Observable<BaseResponse> postReportingLoss(@Field("sno") String sno, @Field("reportingLoss") byte reportingLoss);

    /*手表新消息响铃开关操作*/
    @FormUrlEncoded
    @POST("watch/watch/updSwitchStatus")
    Observable<BaseResponse> postMsgCallBell(@Field("sno") String sno, @Field("msgBellAction") byte msgBellAction);

    /*手表新消息振动开关操作*/
    @FormUrlEncoded
    @POST("watch/watch/updSwitchStatus")
    Observable<BaseResponse> postMsgLibrate(@Field("sno") String sno, @Field("msgLibrateAction") byte msgLibrateAction);

    /*手表接收语音开关操作*/
    @FormUrlEncoded
    @POST("watch/watch/updSwitchStatus")
    Observable<BaseResponse> postVoiceAction1(@Field("sno") String sno, @Field("voiceAction1") byte voiceAction);

    /*手表接收文字开关操作*/
    @FormUrlEncoded
    @POST("watch/watch/updSwitchStatus")
    Observable<BaseResponse> postVoiceAction2(@Field("sno") String sno, @Field("voiceAction2") byte voiceAction);

    /*更多功能修改项*/
    @FormUrlEncoded
    @POST("watch/commonly/updMoreFunction")
    Observable<BaseResponse> updMoreFunction(@FieldMap Map<String,Object> objectMap);

    /*获取消息通知列表*/
    @GET("watch/commonly/getWatchMsgList")
    Observable<WatchchMsgList> getWatchMsgList(@Query("sno") String sno, @Query("type") byte type);
}
