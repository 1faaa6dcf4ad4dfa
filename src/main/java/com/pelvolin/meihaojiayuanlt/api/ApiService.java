/*
 * Client-side request layer for one server endpoint. Each public method fills the inherited
 * mParams map with a server method name and its own fields, then passes the map to one of two
 * private makeObservable helpers. Those helpers POST to ApiConfig.BASEURL, either as plain form
 * fields or as a multipart upload with files, and emit the raw JSON body. The public method then
 * maps that body onto a fastjson bean. The single instance shares mParams across calls, so each
 * builder fills the map completely and hands it on before returning. Work runs on the computation
 * scheduler and results arrive on the Android main thread; the tag given to each call lets
 * cancelRequest drop those requests.
 */
package com.pelvolin.meihaojiayuanlt.api;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.mylibrary.exceptions.NetworkUnknownException;
import com.android.mylibrary.exceptions.ServerErrorException;
import com.android.mylibrary.utils.OkHttpClientManager;
import com.pelvolin.meihaojiayuanlt.base.BaseLoader;
import com.pelvolin.meihaojiayuanlt.bean.AppendComment;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.BindingVillageResult;
import com.pelvolin.meihaojiayuanlt.bean.CommentResult;
import com.pelvolin.meihaojiayuanlt.bean.CourseDetailResult;
import com.pelvolin.meihaojiayuanlt.bean.CourseListResult;
import com.pelvolin.meihaojiayuanlt.bean.CourseSearchResultBean;
import com.pelvolin.meihaojiayuanlt.bean.CreateLiveResult;
import com.pelvolin.meihaojiayuanlt.bean.DongTaiBean;
import com.pelvolin.meihaojiayuanlt.bean.DongTaiDelBean;
import com.pelvolin.meihaojiayuanlt.bean.DynamicUpBean;
import com.pelvolin.meihaojiayuanlt.bean.DynamicsBean;
import com.pelvolin.meihaojiayuanlt.bean.EmptyResult;
import com.pelvolin.meihaojiayuanlt.bean.ExpertDatialResult;
import com.pelvolin.meihaojiayuanlt.bean.ExpertListResult;
import com.pelvolin.meihaojiayuanlt.bean.ExpertSearchResult;
import com.pelvolin.meihaojiayuanlt.bean.Expert_Tesk;
import com.pelvolin.meihaojiayuanlt.bean.FastExpertQuestionBean;
import com.pelvolin.meihaojiayuanlt.bean.FindGroupBean;
import com.pelvolin.meihaojiayuanlt.bean.FunResult;
import com.pelvolin.meihaojiayuanlt.bean.GroupNumberBean;
import com.pelvolin.meihaojiayuanlt.bean.GroupTypeBean;
import com.pelvolin.meihaojiayuanlt.bean.ImageResult;
import com.pelvolin.meihaojiayuanlt.bean.IndexPageResult;
import com.pelvolin.meihaojiayuanlt.bean.IssueResult;
import com.pelvolin.meihaojiayuanlt.bean.Lables;
import com.pelvolin.meihaojiayuanlt.bean.LiveAuthenticationResult;
import com.pelvolin.meihaojiayuanlt.bean.LiveCatResult;
import com.pelvolin.meihaojiayuanlt.bean.LiveCommentResult;
import com.pelvolin.meihaojiayuanlt.bean.LiveListBean;
import com.pelvolin.meihaojiayuanlt.bean.LiveStatusResult;
import com.pelvolin.meihaojiayuanlt.bean.LoginResult;
import com.pelvolin.meihaojiayuanlt.bean.MessageDetailResult;
import com.pelvolin.meihaojiayuanlt.bean.MessageFragmentResult;
import com.pelvolin.meihaojiayuanlt.bean.NearVillageResult;
import com.pelvolin.meihaojiayuanlt.bean.NetRecordResult;
import com.pelvolin.meihaojiayuanlt.bean.NewIssueBean;
import com.pelvolin.meihaojiayuanlt.bean.OperationResult;
import com.pelvolin.meihaojiayuanlt.bean.OrderListResult;
import com.pelvolin.meihaojiayuanlt.bean.PersonInfo;
import com.pelvolin.meihaojiayuanlt.bean.PhoneListResult;
import com.pelvolin.meihaojiayuanlt.bean.PhoneVideoResult;
import com.pelvolin.meihaojiayuanlt.bean.RegionResult;
import com.pelvolin.meihaojiayuanlt.bean.RegisterResult;
import com.pelvolin.meihaojiayuanlt.bean.ReleaseDynamincsBean;
import com.pelvolin.meihaojiayuanlt.bean.ReplyResult;
import com.pelvolin.meihaojiayuanlt.bean.ReportBean;
import com.pelvolin.meihaojiayuanlt.bean.SectlectVillageBean;
import com.pelvolin.meihaojiayuanlt.bean.SendAnswerResult;
import com.pelvolin.meihaojiayuanlt.bean.Sharecontent;
import com.pelvolin.meihaojiayuanlt.bean.SubscribeCourseResult;
import com.pelvolin.meihaojiayuanlt.bean.UpLoadeImageResult;
import com.pelvolin.meihaojiayuanlt.bean.UpLoaderImageBean;
import com.pelvolin.meihaojiayuanlt.bean.UpMultiImageResult;
import com.pelvolin.meihaojiayuanlt.bean.UserInfoResult;
import com.pelvolin.meihaojiayuanlt.bean.VersionBean;
import com.pelvolin.meihaojiayuanlt.bean.VideoCallResult;
import com.pelvolin.meihaojiayuanlt.bean.VillageGroup;
import com.pelvolin.meihaojiayuanlt.bean.VillageMsgListResult;
import com.pelvolin.meihaojiayuanlt.bean.WarmResult;
import com.pelvolin.meihaojiayuanlt.bean.WonderfulVideoBean;
import com.pelvolin.meihaojiayuanlt.bean.phonestate;
import com.pelvolin.meihaojiayuanlt.bean.questiondetailBean;
import com.pelvolin.meihaojiayuanlt.bean.questiondetailNewBean;
import com.squareup.okhttp.Response;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Extends BaseLoader, which supplies the mParams field and the initCommon6Params,
 * initCommon6paramsWithSign and commonSign helpers used below. The private constructor leaves
 * getInstance as the only way to get an object from outside.
 */
public class ApiService extends BaseLoader {

    /**
     * Holds the one shared instance. It stays null until the first getInstance call creates it.
     */
    public static ApiService mInstance;

    private ApiService() {
    }

    //单例获得实例
    public static ApiService getInstance() {
        // The unlocked check returns the existing instance without locking once it has been
        // created, which is the common case after startup.
        if (mInstance == null) {
            synchronized (ApiService.class) {
                // Checked again while holding the class lock, so two threads that both saw null
                // before locking still create only one instance.
                if (mInstance == null) {
                    mInstance = new ApiService();
                }
            }
        }
        return mInstance;
    }

    /**
     * @param order_type
     * @param page
     * @param pageSize
     * @param tag
     * @return
     */
    public Observable<OrderListResult> getOrderList(String order_type, String page, String pageSize, String tag) {

        // Starts a fresh sorted map instead of calling initCommon6Params, so this request carries
        // only the three keys below and no method key.
        mParams = new TreeMap<String, String>();
        mParams.put("order_type", order_type);
        mParams.put("page", page);
        mParams.put("size", pageSize);

        // Because no method key is set, the request log in makeObservable prints the text null for
        // this call rather than a method name.
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, OrderListResult.class));
    }

    /**
     * @param label_type
     * @param tag
     * @return
     */
    public Observable<Lables> getLables(String label_type, String tag) {
        // Builds its own map with a fixed method name and a fixed user-agent text, rather than
        // using the shared init helpers. Only label_type varies from call to call.
        mParams = new TreeMap<String, String>();
        mParams.put("method", "com.official.content.label");
        // The user-agent value travels as one of the request parameters in the map, alongside
        // method and label_type.
        mParams.put("useragent", "weicun_C65 v1.0.1.2015122911 lang:zh NET:3G");
        mParams.put("label_type", label_type);
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, Lables.class));
    }

    /**
     * @param file
     * @param tag
     * @return
     */
    public Observable<UpLoaderImageBean> upLoaderImage(File[] file, String tag) {
        // Same hand-built map as getLables, with the upload method name and the same fixed
        // user-agent value.
        mParams = new TreeMap<String, String>();
        mParams.put("method", "com.official.user.upload");
        mParams.put("useragent", "weicun_C65 v1.0.1.2015122911 lang:zh NET:3G");
        // Uses the multipart overload, so the file array travels in one request together with the
        // two map entries.
        return makeObservable(mParams, file, tag).map((json) -> JSON.parseObject(json, UpLoaderImageBean.class));
    }


    //取消当前tag的所有网络请求
    public void cancelRequest(String tag) {
        // Cancellation works by tag. Both makeObservable overloads pass their tag to the HTTP
        // call, so giving one tag to every request of a screen lets that screen drop them all at
        // once here.
        OkHttpClientManager.cancelTag(tag);
    }


    //创建POST请求的Observable
    private Observable<String> makeObservable(Map<String, String> params, final String tag) {
        // Copies the caller's map while the Observable is being built, because the shared mParams
        // field is refilled by the next API call. The copy keeps this request's fields fixed even
        // if it is subscribed later or more than once. Being a HashMap, the copy does not keep the
        // key order of a TreeMap source.
        final Map<String, String> clone_params = new HashMap<>(params.size());
        clone_params.putAll(params);

        // Nothing is sent until a subscriber subscribes. Each subscription runs the POST again
        // with the same copied fields.
        return Observable.create(new Observable.OnSubscribe<String>() {
                                     @Override
                                     public void call(Subscriber<? super String> subscriber) {
                                         try {
                                             // For maps without a method key, such as the one from
                                             // getOrderList, String.valueOf prints the text null
                                             // instead of throwing.
                                             Log.e("request==", String.valueOf(clone_params.get("method")));
                                             // Blocking call. It runs on the computation scheduler
                                             // chosen by subscribeOn below, not on the thread that
                                             // subscribed.
                                             Response response = OkHttpClientManager.getInstance().getPostDelegate().post(ApiConfig.BASEURL, clone_params, tag);
                                             // For non-200 responses the body is closed before any
                                             // error is signalled, since only the 200 branch reads
                                             // it.
                                             if (response.code() != 200) response.body().close();
                                             switch (response.code()) {
                                                 case 200:
                                                     // string() reads the whole body into memory. The
                                                     // JSON is parsed afterwards, in the map step of the
                                                     // public method that built this Observable.
                                                     String json = response.body().string();
                                                     // onNext comes before onCompleted, so the single
                                                     // JSON string is delivered before the stream ends.
                                                     // The log line runs after both.
                                                     subscriber.onNext(json);
                                                     subscriber.onCompleted();
                                                     Log.e("result==", response.message().toString() + json);
                                                     break;
                                                 // 404 and 500 both become ServerErrorException, so
                                                 // subscribers cannot tell them apart by exception
                                                 // type.
                                                 case 404:
                                                     subscriber.onError(new ServerErrorException());
                                                     break;
                                                 case 500:
                                                     subscriber.onError(new ServerErrorException());
                                                     break;
                                                 // Any other status, for example 301 or 403, becomes
                                                 // NetworkUnknownException.
                                                 default:
                                                     subscriber.onError(new NetworkUnknownException());
                                                     break;
                                             }
                                         } catch (Exception e) {
                                             // Reached by I/O failures from the post call or from
                                             // reading the body. Exceptions thrown by fastjson
                                             // inside the callers' map lambdas happen downstream
                                             // and reach onError through the map operator, not
                                             // through this catch.
                                             Log.e("here", "json 解析错误--------->>");
                                             e.printStackTrace();
                                             subscriber.onError(e);
                                         }
                                     }
                                 }
        ).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());

    }

    //创建上传文件的Observable
    private Observable<String> makeObservable(final Map<String, String> map, final File[] file, final String tag) {
        // Unlike the form overload, the map is not copied here. It is read at the moment a
        // subscriber triggers the upload.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    // Sends the file array under the form field name file[] together with the map
                    // entries, tagged so cancelRequest can find it.
                    Response response = OkHttpClientManager.getInstance()._getUploadDelegate()
                            .post(ApiConfig.BASEURL, "file[]", file, map, tag);
                    // Same status handling as the form overload: a non-200 body is closed first,
                    // 200 delivers the body string, 404 and 500 give ServerErrorException and
                    // other codes give NetworkUnknownException.
                    if (response.code() != 200) response.body().close();
                    switch (response.code()) {
                        case 200:
                            String json = response.body().string();
                            subscriber.onNext(json);
                            subscriber.onCompleted();
                            Log.e("=result=", json);
                            break;
                        case 404:
                            subscriber.onError(new ServerErrorException());
                            break;
                        case 500:
                            subscriber.onError(new ServerErrorException());
                            break;
                        default:
                            subscriber.onError(new NetworkUnknownException());
                            break;
                    }
                } catch (Exception e) {
                    // Failures are passed straight to the subscriber, without the stack trace and
                    // log line that the form overload prints.
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 注册
     *
     * @param brand         品牌
     * @param model         设备
     * @param screen_width
     * @param screen_height
     * @param serial_no     串号
     * @param os_name
     * @param os_ver
     * @param version
     * @param tag
     * @return
     */
    public Observable<RegisterResult> getRegister(String brand, String model, String screen_width, String screen_height,
                                                  String serial_no, String os_name,
                                                  String os_ver, String version, String tag) {
        // The method name goes to initCommon6Params first and the device fields are added after
        // it. Unlike most builders in this class, no commonSign call is made here.
        initCommon6Params("pelvolin.app.register");
        mParams.put("brand", brand);
        mParams.put("model", model);
        mParams.put("screen_width", screen_width);
        mParams.put("screen_height", screen_height);
        mParams.put("serial_no", serial_no);
        mParams.put("os_name", os_name);
        mParams.put("os_ver", os_ver);
        // The version argument is sent under the key app_ver.
        mParams.put("app_ver", version);
        // ios_type is fixed to 0 on each registration sent from this client.
        mParams.put("ios_type", "0");
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, RegisterResult.class));
    }

    // 发送呼叫通知
    public Observable<VideoCallResult> phnoecall(String mobile, String tag, String type) {
        initCommon6Params("pelvolin.app.directories.call");
        mParams.put("mobile", mobile);
        // At this point mobile and the common fields are in the map and type is not. Keys added
        // after commonSign() are absent while it runs, so each method's placement of commonSign()
        // among its puts is kept exactly as written.
        commonSign();
        mParams.put("type", type);

        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, VideoCallResult.class));
    }


    // 选择所在村

    public Observable<SectlectVillageBean> SectlectVillage(String lat, String lng, String room_id) {

        // room_id serves here only as the cancellation tag and is not put into the request. lat
        // and lng are added after the combined init-and-sign helper.
        initCommon6paramsWithSign("pelvolin.app.village.select");
        mParams.put("lat", lat);
        mParams.put("lng", lng);
        return makeObservable(mParams, room_id).map((json) -> JSON.parseObject(json, SectlectVillageBean.class));


    }

    //获取呼叫状态
    public Observable<phonestate> phnoestate(String room_id, String type, String tag) {

        // room_id and type are both in the map before commonSign() runs. tag is used only for
        // cancellation.
        initCommon6Params("pelvolin.app.directories.beencall");
        mParams.put("room_id", room_id);
        mParams.put("type", type);
        commonSign();
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, phonestate.class));
    }

    //身份证认证
    public Observable<LiveAuthenticationResult> authentication(String name, String card_id, String frontphone, String background, String room_id) {

        // frontphone is sent under card_thumb and background under card_thumb_reverse. All four
        // fields are added before commonSign().
        initCommon6Params("pelvolin.app.apply.apply");
        mParams.put("user_name", name);
        mParams.put("card_id", card_id);
        mParams.put("card_thumb", frontphone);
        mParams.put("card_thumb_reverse", background);
        commonSign();

        // room_id is passed as the cancellation tag, not as a request field.
        return makeObservable(mParams, room_id).map((json) -> JSON.parseObject(json, LiveAuthenticationResult.class));
    }


    /**
     * 獲取通讯录联系人
     *
     * @param tag
     * @return
     */
    public Observable<PhoneListResult> getPhonePageList(String faly, String tag) {

        // TextUtils.equals returns false for a null faly, so null matches neither branch.
        if (TextUtils.equals(faly, "ppage")) {

            initCommon6paramsWithSign("pelvolin.app.directories.pages");
        } else if (TextUtils.equals(faly, "net")) {

            // If faly is neither ppage nor net, mParams is not rebuilt, and the call below sends
            // whatever map the previous API call left in the shared field.
            initCommon6paramsWithSign("pelvolin.app.directories.list");
        }
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, PhoneListResult.class));
    }


    /**
     * 获取我的现场动态
     */
    public Observable<BaseResult> getVillageList(String village_code, String page, String tag) {
        // page and village_code are both added before commonSign().
        initCommon6Params("pelvolin.app.village.index");
        mParams.put("page", page);
        mParams.put("village_code", village_code);
        commonSign();
        // The parsed VillageMsgListResult is emitted as BaseResult, so subscribers downcast to
        // reach its own fields.
        return makeObservable(mParams, tag).map((json) -> (VillageMsgListResult) JSON.parseObject(json, VillageMsgListResult.class));
    }

    /**
     * 获取消息碎片列表
     *
     * @param page
     * @param tag
     * @return
     */
    public Observable<MessageFragmentResult> getMessageFragmentList(String page, String tag) {
        // Only page is added beyond the common fields.
        initCommon6Params("pelvolin.app.message.index");
        mParams.put("page", page);
        commonSign();
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, MessageFragmentResult.class));
    }

    /**
     * 获取消息详情
     *
     * @param messageId 消息id
     * @param page      页数
     * @param last_id
     * @param tag
     * @return
     */
    public Observable<MessageDetailResult> getMessageDetail(String messageId, String page, String last_id, String tag) {
        // message_id and page come before commonSign(); last_id is added after it.
        initCommon6Params("pelvolin.app.message.detail");
        mParams.put("message_id", messageId);
        mParams.put("page", page);
        commonSign();
        mParams.put("last_id", last_id);
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, MessageDetailResult.class));
    }


    /**
     * Mirrors getMessageDetail with the village detail method and the same MessageDetailResult
     * type. Here both page and last_id are added after commonSign().
     */
    public Observable<MessageDetailResult> getVillageDetail(String messageId, String page, String last_id, String tag) {
        initCommon6Params("pelvolin.app.village.detail");
        mParams.put("message_id", messageId);
        commonSign();
        mParams.put("page", page);
        mParams.put("last_id", last_id);
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, MessageDetailResult.class));
    }

    /**
     * 发送留言
     *
     * @param messageId 消息id
     * @param content   留言内容
     * @param tag
     * @return
     */
    public Observable<EmptyResult> sendComment(String messageId, String content, String tag) {
        // Both message_id and content are added before commonSign(). The reply body is parsed into
        // EmptyResult.
        initCommon6Params("pelvolin.app.message.comment");
        mParams.put("message_id", messageId);
        mParams.put("content", content);
        commonSign();
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, EmptyResult.class));
    }

    /**
     * 获取新的首页数据
     *
     * @param tag
     * @return
     */
    public Observable<IndexPageResult> getIndexPageNew(String tag, int page) {
        // Same server method as getIndexPage, but with a page number. page + "" turns an int such
        // as 2 into "2".
        initCommon6Params("pelvolin.app.index");
        mParams.put("page", page + "");
        commonSign();
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, IndexPageResult.class));
    }

    /**
     * 获取首页数据
     *
     * @param tag
     * @return
     */
    public Observable<IndexPageResult> getIndexPage(String tag) {
        // Uses the combined initCommon6paramsWithSign helper and adds no fields, so no page key is
        // sent.
        initCommon6paramsWithSign("pelvolin.app.index");
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, IndexPageResult.class));
    }

    /**
     * 微课堂的首页数据
     *
     * @param tag
     * @return
     */
    public Observable<BaseResult> getWktPage(String tag) {
        // Same server method as getCourseList with fixed values: page 1, live -1 and an empty
        // catid. The empty catid is added after commonSign().
        initCommon6Params("pelvolin.app.video.list");
        mParams.put("page", "1");
        mParams.put("live", "-1");
        commonSign();
        mParams.put("catid", "");
        // The method is declared to return BaseResult, so the parsed CourseListResult is passed on
        // as its supertype.
        return makeObservable(mParams, tag).map((json) -> (CourseListResult) JSON.parseObject(json, CourseListResult.class));
    }

    /**
     * 获取课程首页数据
     *
     * @param tag
     * @param page
     * @param catid
     * @param live
     * @return
     */
    public Observable<CourseListResult> getCourseList(String tag, int page, String catid, String live) {
        // page and live go in before commonSign(); catid goes in after it. The int page becomes
        // text with page + "".
        initCommon6Params("pelvolin.app.video.list");
        mParams.put("page", page + "");
        mParams.put("live", live);
        commonSign();
        mParams.put("catid", catid);
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, CourseListResult.class));
    }

    /**
     * 获取直播首页数据
     *
     * @param tag
     * @return
     */
    public Observable<IndexPageResult> getLiveIndexPage(String tag) {
        // Calls the same server method as getCatList but parses the reply into IndexPageResult.
        initCommon6paramsWithSign("pelvolin.app.live.cat");
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, IndexPageResult.class));
    }

    /**
     * @param tag
     * @param page
     * @param catid
     * @return
     */
    public Observable<LiveListBean> getLiveList(String tag, int page, String catid) {
        // page and catid are both added before commonSign().
        initCommon6Params("pelvolin.app.live.list");
        mParams.put("page", page + "");
        mParams.put("catid", catid);
        commonSign();
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, LiveListBean.class));
    }

    /**
     * @param model
     * @param code
     * @param tag
     * @return
     */
    public Observable<LoginResult> getLoginResult(String model, String code, String coord, String tag) {
        // The parameter named model carries the mobile number. coord is added after commonSign(),
        // while mobile and code are added before it.
        initCommon6Params("pelvolin.app.user.login");
        mParams.put("mobile", model);
        mParams.put("code", code);
        commonSign();
        mParams.put("coord", coord);
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, LoginResult.class));
    }

    /**
     * 获取视频通话记录
     *
     * @param page
     * @param tag
     * @return
     */
    public Observable<NetRecordResult> getNetPecord(int page, String tag) {
        // page is converted from int with page + "", so page 1 is sent as "1".
        initCommon6Params("pelvolin.app.directories.videolog");
        mParams.put("page", page + "");
        commonSign();
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, NetRecordResult.class));
    }

    /**
     * @param tag
     * @param vid
     * @return
     */
    public Observable<CourseDetailResult> getCourseDetail(String tag, String vid, String v_detail_type) {
        // vid is sent as v_id next to v_detail_type, both before commonSign().
        initCommon6Params("pelvolin.app.video.show");
        mParams.put("v_id", vid);
        mParams.put("v_detail_type", v_detail_type);
        commonSign();
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, CourseDetailResult.class));
    }

    /**
     * 获取搜索结果
     *
     * @param tag
     * @param keywords
     * @param page
     * @return
     */
    public Observable<CourseSearchResultBean> getSearchResult(String tag, String keywords, int page) {
        // page is added before commonSign() and keywords after it.
        initCommon6Params("pelvolin.app.search.search");
        mParams.put("page", page + "");
        commonSign();
        mParams.put("keywords", keywords);
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, CourseSearchResultBean.class));
    }

    /**
     * 专家搜索结果
     *
     * @param tag
     * @param keywords
     * @param page
     * @return
     */
    public Observable<ExpertSearchResult> getExpertSearchResult(String tag, String keywords, int page) {
        // Same field layout as getSearchResult, sent to the specialist search method and parsed
        // into ExpertSearchResult.
        initCommon6Params("pelvolin.app.specialist.search");
        mParams.put("page", page + "");
        commonSign();
        mParams.put("keywords", keywords);
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, ExpertSearchResult.class));
    }

    /**
     * @param phone
     * @param tag
     * @return
     */
    public Observable<PhoneVideoResult> getIsPhone(String phone, String tag) {
        // mobile is added after the combined init-and-sign helper has already run.
        initCommon6paramsWithSign("pelvolin.app.directories.detail");
        mParams.put("mobile", phone);
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, PhoneVideoResult.class));
    }

    /**
     * @param page
     * @param tag
     * @return
     */
    public Observable<WarmResult> getWartResult(int page, String tag) {
        // Pages through the user notice method. Only page is added.
        initCommon6Params("pelvolin.app.user.notice");
        mParams.put("page", page + "");
        commonSign();
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, WarmResult.class));
    }

    /**
     * @param comment_type
     * @param tag
     * @return
     */
    public Observable<CommentResult> getCommentResult(String comment_type, int page, String tag) {
        // page and comment_type are both added before commonSign().
        initCommon6Params("pelvolin.app.user.comment");
        mParams.put("page", page + "");
        mParams.put("comment_type", comment_type);
        commonSign();
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, CommentResult.class));
    }


    /**
     * @param page
     * @param tag
     * @return
     */
    public Observable<IssueResult> getIssueResult(int page, String tag) {
        // Same one-field pattern as getWartResult, for the user publish method.
        initCommon6Params("pelvolin.app.user.publish");
        mParams.put("page", page + "");
        commonSign();
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, IssueResult.class));
    }

    /**
     * 获取欢乐宝典
     *
     * @param page
     * @return
     */
    public Observable<FunResult> getFunIndex(String tag, String page) {
        // page is already a String here, so page + "" only changes a null page into the
        // four-letter text "null".
        initCommon6Params("pelvolin.app.happy.index");
        mParams.put("page", page + "");
        commonSign();
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, FunResult.class));
    }

    /**
     * 退出
     *
     * @param tag
     * @return
     */
    public Observable<BaseResult> getOutResult(String tag) {
        // Sends no fields beyond the common ones. The reply is parsed as a plain BaseResult.
        initCommon6paramsWithSign("pelvolin.app.user.logout");
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, BaseResult.class));
    }

    /**
     * 发送登录手机验证码
     *
     * @param
     * @param tag
     * @return
     */
    public Observable<BaseResult> getLoginCode(String modile, String tag) {
        // The phone number arrives as modile and is sent under the key mobile, before
        // commonSign().
        initCommon6Params("pelvolin.app.user.code");
        mParams.put("mobile", modile);
        commonSign();
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, BaseResult.class));
    }

    /**
     * 上传图片
     */
    public Observable<ImageResult> getImageUrl(String devId, File[] file, String tag) {
        // getImageUrl, getSendMessageImageUrl and uploadMulitFile build identical uploadmore
        // requests. They differ only in the bean type the reply is parsed into.
        initCommon6Params("pelvolin.app.uploadmore");
        mParams.put("type_id", devId);
        commonSign();
        return makeObservable(mParams, file, tag).map((json) -> JSON.parseObject(json, ImageResult.class));
    }

    /**
     * 发布消息的上传图片 逗号分隔
     */
    public Observable<UpLoadeImageResult> getSendMessageImageUrl(String devId, File[] file, String tag) {
        // Same request as getImageUrl; only the result type, UpLoadeImageResult, differs.
        initCommon6Params("pelvolin.app.uploadmore");
        mParams.put("type_id", devId);
        commonSign();
        return makeObservable(mParams, file, tag).map((json) -> JSON.parseObject(json, UpLoadeImageResult.class));
    }


    /**
     * Same uploadmore request as the two methods above, written with an intermediate Observable
     * variable and parsed into UpMultiImageResult.
     */
    public Observable<UpMultiImageResult> uploadMulitFile(String devid, File[] filedatas, String tag) {
        initCommon6Params("pelvolin.app.uploadmore");
        mParams.put("type_id", devid);
        commonSign();
        Observable<String> observable = makeObservable(mParams, filedatas, tag);
        return observable.map((json) -> JSON.parseObject(json, UpMultiImageResult.class));
    }

    /**
     * 发布消息
     *
     * @param message_title
     * @param message_content
     */
    public Observable<EmptyResult> createMessage(String message_title, String message_content, String message_thumb, String coord, String tag, String addr) {
        // All five message fields are added after initCommon6paramsWithSign has run. The reply is
        // parsed into EmptyResult.
        initCommon6paramsWithSign("pelvolin.app.message.publish");
        mParams.put("message_title", message_title);
        mParams.put("message_content", message_content);
        mParams.put("coord", coord);
        mParams.put("message_thumb", message_thumb);
        mParams.put("addr", addr);
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, EmptyResult.class));
    }


    /**
     * 课程预约
     *
     * @param tag
     * @return
     */
    public Observable<SubscribeCourseResult> subscribeCourse(String tag, String vid) {

        // vid is sent as v_id and added before commonSign().
        initCommon6Params("pelvolin.app.video.apply");
        mParams.put("v_id", vid);
        commonSign();

        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, SubscribeCourseResult.class));
    }

    /**
     * 删除消息碎片
     *
     * @param messageId 消息ID
     * @param tag
     * @return
     */
    public Observable<BaseResult> getIssueDel(String messageId, String tag) {
        // message_id is added before commonSign(). The reply is a plain BaseResult.
        initCommon6Params("pelvolin.app.user.messagedel");
        mParams.put("message_id", messageId);
        commonSign();
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, BaseResult.class));
    }

    /**
     * @param tag
     * @return
     */
    public Observable<BaseResult> getUserInfo(String tag) {
        // Same server method as getPersonInfo, but built with the combined helper and emitted as
        // BaseResult, so subscribers downcast to UserInfoResult.
        initCommon6paramsWithSign("pelvolin.app.user.info");
        return makeObservable(mParams, tag).map((json) -> (UserInfoResult) JSON.parseObject(json, UserInfoResult.class));
    }

    /**
     * 修改昵称
     *
     * @param model
     * @param tag
     * @return
     */
    public Observable<BaseResult> getEditUser(String model, String tag) {
        // The model argument is sent as nickname, after the combined helper.
        initCommon6paramsWithSign("pelvolin.app.user.infoedit");
        mParams.put("nickname", model);
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, BaseResult.class));
    }

    /**
     * 检测更新
     *
     * @param tag
     * @return
     */
    public Observable<VersionBean> checkVersion(String tag) {
        // Only the common fields are sent to the version method.
        initCommon6Params("pelvolin.app.version");
        commonSign();
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, VersionBean.class));
    }

    /**
     * 检测更新12-316
     *
     * @param tag
     * @return
     */
    public Observable<VersionBean> check12_316Version(String tag) {
        // Same as checkVersion but sent to versionunicom. Both parse into VersionBean.
        initCommon6Params("pelvolin.app.versionunicom");
        commonSign();
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, VersionBean.class));
    }


    /**
     * 获取个人信息
     *
     * @param tag
     * @return
     */
    public Observable<PersonInfo> getPersonInfo(String tag) {
        // Same server method as getUserInfo, built with separate init and commonSign calls and
        // parsed into PersonInfo.
        initCommon6Params("pelvolin.app.user.info");
        commonSign();
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, PersonInfo.class));
    }


    /**
     * 获取专家列表
     *
     * @param tag
     * @return
     */
    public Observable<ExpertListResult> getExpertList(String tag, int page, String groupID) {
        // page is added before commonSign() and group_id after it. groupID + "" turns a null
        // groupID into the text "null".
        initCommon6Params("pelvolin.app.v2.specialist.list");
        mParams.put("page", page + "");
        commonSign();
        mParams.put("group_id", groupID + "");
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, ExpertListResult.class));
    }

    /**
     * 获取专家列表
     *
     * @param tag
     * @param page
     * @param lecturer_id
     * @return
     */
    public Observable<ExpertListResult> getZhuNongTuanExpertList(String tag, int page, String lecturer_id) {
        // lecturer_id + "" sends a null id as the text "null". Both fields are added before
        // commonSign().
        initCommon6Params("pelvolin.app.v2.specialist.listfarmer");
        mParams.put("page", page + "");
        mParams.put("lecturer_id", lecturer_id + "");
        commonSign();
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, ExpertListResult.class));
    }


    /**
     * 获取专家详情
     *
     * @param tag
     * @return
     */
    public Observable<ExpertDatialResult> getExpertDetail(String tag, String expertID, int page) {
        // Uses the v3 detail method. getZhuNongTuanDetail sends the same fields to the v2 method
        // and parses into the same ExpertDatialResult type.
        initCommon6Params("pelvolin.app.specialist.v3.detail");
        mParams.put("page", page + "");
        mParams.put("specialist_id", expertID);
        commonSign();
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, ExpertDatialResult.class));
    }

    /**
     * 获取专家详情
     *
     * @param tag      接口标识符
     * @param expertID 专家或者技术员id
     * @param page
     * @return
     */
    public Observable<ExpertDatialResult> getZhuNongTuanDetail(String tag, String expertID, int page) {
        // Same fields as getExpertDetail, sent to the v2 specialist detail method.
        initCommon6Params("pelvolin.app.v2.specialist.detail");
        mParams.put("page", page + "");
        mParams.put("specialist_id", expertID);
        commonSign();
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, ExpertDatialResult.class));
    }


    public <T> Observable<T> getquestionList(String tag, String page) {
        return null;
    }


    /**
     * 问题详情页面
     *
     * @param tag
     * @param question_id
     * @return
     */
    public Observable<questiondetailBean> getquestionDetail(String tag, String question_id, String page) {
        // question_id and page are both added before commonSign().
        initCommon6Params("pelvolin.app.specialist.questiondetail");
        mParams.put("question_id", question_id);
        mParams.put("page", page);
        commonSign();

        return makeObservable(mParams, tag).map((json) -> (questiondetailBean) JSON.parseObject(json, questiondetailBean.class));
    }

    /**
     * 问题详情页面
     *
     * @param tag
     * @param question_id
     * @return
     */
    public Observable<questiondetailNewBean> getquestionNewDetail(String tag, String question_id, String page) {
        // Same fields as getquestionDetail, sent to the v2 detail method and parsed into
        // questiondetailNewBean.
        initCommon6Params("pelvolin.app.specialist.v2.detail");
        mParams.put("question_id", question_id);
        mParams.put("page", page);
        commonSign();

        return makeObservable(mParams, tag).map((json) -> (questiondetailNewBean) JSON.parseObject(json, questiondetailNewBean.class));
    }

    /**
     * Two-argument overload of FastQuestion. The four-argument FastQuestion further down posts a
     * question instead, and Java picks between them by argument count.
     */
    public Observable<FastExpertQuestionBean> FastQuestion(String tag, String page) {
        initCommon6Params("pelvolin.app.specialist.v3.index");
        mParams.put("page", page);
        commonSign();
        return makeObservable(mParams, tag).map((json) -> (FastExpertQuestionBean) JSON.parseObject(json, FastExpertQuestionBean.class));

    }

    public Observable<BaseResult> sendquestion(String tag, String lectruer_id, String question_id, String answer_content) {
        // lectruer_id, spelled this way, is the key sent to the server. answer_content is added
        // after commonSign().
        initCommon6Params("pelvolin.app.specialist.answer");
        mParams.put("lectruer_id", lectruer_id);
        mParams.put("question_id", question_id);
        commonSign();
        mParams.put("answer_content", answer_content);
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, BaseResult.class));
    }

    /**
     * 专家评论
     *
     * @param tag
     * @param main_id
     * @param main_type
     * @param answer_content
     * @return
     */
    public Observable<BaseResult> sendquestionV2(String tag, String main_id, String main_type, String answer_content) {
        // main_id and main_type are added before commonSign(). The answer text is sent under the
        // key content.
        initCommon6Params("pelvolin.app.specialist.v2.comment");
        mParams.put("main_id", main_id);
        mParams.put("main_type", main_type);
        commonSign();
        mParams.put("content", answer_content);
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, BaseResult.class));
    }

    /**
     * 专家评论
     *
     * @param tag
     * @param main_id
     * @param main_type
     * @param answer_content
     * @return
     */
    public Observable<BaseResult> sendquestionV2_New(String tag, String main_id, String main_type, String answer_content, String thumb) {
        // Same request as sendquestionV2 plus a thumb field, added after commonSign().
        initCommon6Params("pelvolin.app.specialist.v2.comment");
        mParams.put("main_id", main_id);
        mParams.put("main_type", main_type);
        commonSign();
        mParams.put("content", answer_content);
        mParams.put("thumb", thumb);
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, BaseResult.class));
    }

    public <T> Observable<T> replyquestion(String tag, String content) {
        return null;
    }

    /**
     * Only page is added, for the user question method.
     */
    public Observable<ReplyResult> getReplyResult(int page, String tag) {
        initCommon6Params("pelvolin.app.user.question");
        mParams.put("page", page + "");
        commonSign();
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, ReplyResult.class));
    }

    /**
     * 获取回复的消息
     *
     * @param page
     * @param tag
     * @return
     */
    public Observable<NewIssueBean> getNewIssueBeanResult(int page, String tag) {
        // Same one-field page request as getReplyResult, for the user answer method, parsed into
        // NewIssueBean.
        initCommon6Params("pelvolin.app.user.answer");
        mParams.put("page", page + "");
        commonSign();
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, NewIssueBean.class));
    }

    /**
     * 获取回复的消息 专家任务接口
     *
     * @param page
     * @param tag
     * @return
     */
    public Observable<Expert_Tesk> getExpterTeskResult(int page, String tag) {
        // Same one-field page request for the specialist myquestion method, parsed into
        // Expert_Tesk.
        initCommon6Params("pelvolin.app.specialist.myquestion");
        mParams.put("page", page + "");
        commonSign();
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, Expert_Tesk.class));
    }

    /**
     * 网上有问必答
     *
     * @param message_title
     * @param message_content
     * @param message_thumb
     * @param tag
     * @return
     */
    public Observable<EmptyResult> addIssue(String message_title, String message_content, String message_thumb, String tag) {

        initCommon6Params("pelvolin.app.specialist.add");
        // The argument named message_title is sent under the key lectruer_id. Content and thumb
        // are added after commonSign().
        mParams.put("lectruer_id", message_title);
        commonSign();
        mParams.put("question_content", message_content);
        mParams.put("question_thumb", message_thumb);

        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, EmptyResult.class));
    }

    /**
     * 网上有问必答
     *
     * @param message_content
     * @param message_thumb
     * @param tag
     * @param type
     * @return
     */
    public Observable<BaseResult> FastQuestion(String message_content, String message_thumb, String tag, String type) {

        // commonSign() runs before any of this method's own fields are added, so all three follow
        // it.
        initCommon6Params("pelvolin.app.specialist.v2.add");
        commonSign();
        mParams.put("question_content", message_content);
        mParams.put("question_thumb", message_thumb);
        mParams.put("question_type", type);
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, BaseResult.class));
    }


    /**
     * 获取微课评论列表
     *
     * @param tag
     * @param page
     * @return
     */
    public Observable<LiveCommentResult> getLiveCommentIndex(String tag, String page, String videoID, String v_detail_type) {
        // page and video_id are added before commonSign(); v_detail_type is added after it.
        initCommon6Params("pelvolin.app.video.commentlist");
        mParams.put("page", page);
        mParams.put("video_id", videoID);
        commonSign();
        mParams.put("v_detail_type", v_detail_type);
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, LiveCommentResult.class));
    }

    /**
     * 微课堂评论
     *
     * @param tag
     * @return
     */
    public Observable<BaseResult> pubLiveComment(String tag, String content, String video_id, String comment_id, String v_detail_type) {
        // video_id and comment_id are added before commonSign(); content and v_detail_type are
        // added after it.
        initCommon6Params("pelvolin.app.video.comment");
        mParams.put("video_id", video_id);
        mParams.put("comment_id", comment_id);
        commonSign();
        mParams.put("content", content);
        mParams.put("v_detail_type", v_detail_type);
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, BaseResult.class));
    }


    /**
     * 语音呼叫专家
     *
     * @param tag
     * @param expertID
     * @return
     */
    public Observable<BaseResult> vioceCallExpert(String tag, String expertID) {
        // specialist_id is added before commonSign().
        initCommon6Params("pelvolin.app.specialist.call");
        mParams.put("specialist_id", expertID);
        commonSign();
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, BaseResult.class));
    }

    /**
     * sign
     * 获取微课堂分类接口
     *
     * @param tag
     * @return
     */
    public Observable<LiveCatResult> getCatList(String tag) {
        // Same server method as getLiveIndexPage, parsed into LiveCatResult.
        initCommon6paramsWithSign("pelvolin.app.live.cat");
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, LiveCatResult.class));
    }


    /**
     * sign
     * 创建微课
     *
     * @param tag
     * @return
     */
    public Observable<CreateLiveResult> createLive(String tag, String title, String thum, String address, String catid) {
        // All four fields are added after the combined helper. The thum argument is sent under the
        // key thumb.
        initCommon6paramsWithSign("pelvolin.app.live.live");
        mParams.put("title", title);
        mParams.put("thumb", thum);
        mParams.put("catid", catid);
        mParams.put("address", address);
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, CreateLiveResult.class));
    }

    /**
     * 查询附近村名 sign
     *
     * @param lat 纬度
     * @param lng 经度
     * @return
     */
    public Observable<BaseResult> getNearVillage(String lat, String lng, String tag) {
        // Same server method and fields as SectlectVillage, parsed into NearVillageResult and
        // emitted as BaseResult. This version takes a separate tag.
        initCommon6paramsWithSign("pelvolin.app.village.select");
        mParams.put("lat", lat);
        mParams.put("lng", lng);
        return makeObservable(mParams, tag).map((json) -> (NearVillageResult) JSON.parseObject(json, NearVillageResult.class));
    }

    /**
     * 绑定村居
     *
     * @param tag          接口标识
     * @param village_code 村居代码
     * @return
     */
    public Observable<BaseResult> bindingVillage(String tag, String village_code) {
        // village_code is added before commonSign(). The parsed BindingVillageResult is emitted as
        // BaseResult.
        initCommon6Params("pelvolin.app.village.bind");
        mParams.put("village_code", village_code);
        commonSign();
        return makeObservable(mParams, tag).map((json) -> (BindingVillageResult) JSON.parseObject(json, BindingVillageResult.class));
    }


    /**
     * sign
     * 根据城市村镇获取村庄列表
     *
     * @param tag
     * @param city    城市名
     * @param country 县城名
     * @param town    村名
     * @return
     */
    public Observable<BaseResult> getRegion(String tag, String city, String country, String town) {
        initCommon6paramsWithSign("pelvolin.app.village.selectregion");
        mParams.put("city", city);
        // The country argument is sent under the key county. All three fields are added after the
        // combined helper.
        mParams.put("county", country);
        mParams.put("town", town);
        return makeObservable(mParams, tag).map((json) -> (RegionResult) JSON.parseObject(json, RegionResult.class));
    }

    /**
     * 点赞与踩功能
     *
     * @param tag       接口标识
     * @param main_id   动态id
     * @param main_type
     * @return
     */
    public Observable<OperationResult> operation(String tag, String main_id, String main_type) {
        // main_id and main_type are both added before commonSign().
        initCommon6Params("pelvolin.app.specialist.v2.operation");
        mParams.put("main_id", main_id);
        mParams.put("main_type", main_type);
        commonSign();
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, OperationResult.class));
    }

    /**
     * 获取微课状态
     *
     * @return
     */
    public Observable<LiveStatusResult> getLiveStatus(String tag, String live_id) {
        initCommon6Params("pelvolin.app.live.status");
        // The live_id argument is sent under the key video_id.
        mParams.put("video_id", live_id);
        commonSign();
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, LiveStatusResult.class));
    }

    /**
     * Unlike getLiveStatus, the id here is sent under the key live_id.
     */
    public Observable<BaseResult> sendFinishFlag(String tag, String live_id) {
        initCommon6Params("pelvolin.app.live.stop");
        mParams.put("live_id", live_id);
        commonSign();
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, BaseResult.class));
    }

    /**
     * 专家对有问必答作出回答
     *
     * @param tag
     * @param user_id
     * @param question_id
     * @param answer_content
     * @param answer_thumb
     * @return
     */
    public Observable<SendAnswerResult> getSpecialistAnswer(String user_id, String question_id, String answer_content, String answer_thumb, String tag) {
        // user_id and question_id are added before commonSign(); answer content and thumb are
        // added after it. tag is the last parameter here, unlike most methods.
        initCommon6Params("pelvolin.app.specialist.specialanswer");
        mParams.put("user_id", user_id);
        mParams.put("question_id", question_id);
        commonSign();
        mParams.put("answer_content", answer_content);
        mParams.put("answer_thumb", answer_thumb);
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, SendAnswerResult.class));
    }

    /**
     * 回答问题，可附图片
     *
     * @param tag
     * @param lectruer_id
     * @param question_id
     * @param answer_content
     * @param answer_thumb
     * @return
     */
    public Observable<AppendComment> sendquestionNew(String tag, String lectruer_id, String question_id, String answer_content, String answer_thumb) {

        // Same server method and field order as sendquestion, plus answer_thumb, parsed into
        // AppendComment.
        initCommon6Params("pelvolin.app.specialist.answer");
        mParams.put("lectruer_id", lectruer_id);
        mParams.put("question_id", question_id);
        commonSign();
        mParams.put("answer_content", answer_content);
        mParams.put("answer_thumb", answer_thumb);
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, AppendComment.class));
    }


    /**
     * The parsed FindGroupBean is emitted as BaseResult. searchGroup returns the same bean type.
     */
    public Observable<BaseResult> findGroup(String tag, int page) {
        initCommon6Params("pelvolin.app.groupdynamic.findgroup");
        mParams.put("page", page + "");
        commonSign();
        return makeObservable(mParams, tag).map((json) -> (FindGroupBean) JSON.parseObject(json, FindGroupBean.class));
    }

    /**
     * page and type are added before commonSign(); groupid is added after it.
     */
    public Observable<DynamicsBean> Dynamicslist(String tag, int page, String groupid, String type) {
        initCommon6Params("pelvolin.app.v2.groupdynamic.list");
        mParams.put("page", page + "");
        mParams.put("type", type);
        commonSign();
        mParams.put("groupid", groupid);
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, DynamicsBean.class));
    }

    public Observable<BaseResult> searchGroup(String tag, String keywords, int page) {
        initCommon6Params("pelvolin.app.groupdynamic.searchgroup");
        mParams.put("page", page + "");
        commonSign();
        // keywords + "" turns a null keyword into the text "null" rather than a null value.
        mParams.put("keywords", keywords + "");
        return makeObservable(mParams, tag).map((json) -> (FindGroupBean) JSON.parseObject(json, FindGroupBean.class));
    }

    /**
     * No fields beyond the common ones. The reply is parsed into GroupTypeBean and emitted as
     * BaseResult.
     */
    public Observable<BaseResult> getGroupType(String tag) {
        initCommon6paramsWithSign("pelvolin.app.groupdynamic.grouptype");
        return makeObservable(mParams, tag).map((json) -> (GroupTypeBean) JSON.parseObject(json, GroupTypeBean.class));
    }

    public Observable<BaseResult> addGroup(String tag, String group_id, String thumbID, String groupName, String groupTypeID, String groupDesc, String location) {
        initCommon6Params("pelvolin.app.groupdynamic.groupadd");
        // group_id and group_name are added before commonSign() and the rest after it. Each field
        // uses + "", so a null argument is sent as the text "null".
        mParams.put("group_id", group_id + "");
        mParams.put("group_name", groupName + "");
        commonSign();
        mParams.put("group_des", groupDesc + "");
        mParams.put("group_type", groupTypeID + "");
        mParams.put("group_thumb", thumbID + "");
        mParams.put("coord", location + "");
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, BaseResult.class));
    }

    /**
     * Same layout as addGroup, sent to villagegroupadd, with village_code in place of group_type.
     */
    public Observable<BaseResult> addGroupvillage(String tag, String group_id, String thumbID, String groupName, String village_code, String groupDesc, String location) {
        initCommon6Params("pelvolin.app.groupdynamic.villagegroupadd");
        mParams.put("group_id", group_id + "");
        mParams.put("group_name", groupName + "");
        commonSign();
        mParams.put("group_des", groupDesc + "");
        mParams.put("village_code", village_code + "");
        mParams.put("group_thumb", thumbID + "");
        mParams.put("coord", location + "");
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, BaseResult.class));
    }


    /**
     * shareconet and Screach build the same fields and parse into Sharecontent. They differ only
     * in the server method name.
     */
    public Observable<Sharecontent> shareconet(String tag, String type, String page, String keywords) {
        initCommon6Params("pelvolin.app.v2.groupdynamic.share");
        mParams.put("type", type);
        mParams.put("page", page + "");
        commonSign();
        mParams.put("keywords", keywords + "");
        return makeObservable(mParams, tag).map((json) -> (Sharecontent) JSON.parseObject(json, Sharecontent.class));
    }

    public Observable<Sharecontent> Screach(String tag, String type, String page, String keywords) {
        initCommon6Params("pelvolin.app.v2.search.search");
        mParams.put("type", type);
        mParams.put("page", page + "");
        commonSign();
        mParams.put("keywords", keywords + "");
        return makeObservable(mParams, tag).map((json) -> (Sharecontent) JSON.parseObject(json, Sharecontent.class));
    }

    /**
     * Only page is added. The parsed WonderfulVideoBean is emitted as BaseResult.
     */
    public Observable<BaseResult> getWonderfullList(String tag, int page) {
        initCommon6Params("pelvolin.app.groupdynamic.wonderfulvideo");
        mParams.put("page", page + "");
        commonSign();
        return makeObservable(mParams, tag).map((json) -> (WonderfulVideoBean) JSON.parseObject(json, WonderfulVideoBean.class));
    }

    public Observable<ReleaseDynamincsBean> ReleaseDynamincs(String tag, String group_type, String
            group_share, String group_thumb, String group_id, String group_content) {


        // All five group fields are added after the combined helper, and they are sent as given,
        // without + "".
        initCommon6paramsWithSign("pelvolin.app.groupdynamic.add");
        mParams.put("group_id", group_id);
        mParams.put("group_content", group_content);
        mParams.put("group_type", group_type);
        mParams.put("group_share", group_share);
        mParams.put("group_thumb", group_thumb);
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, ReleaseDynamincsBean.class));
    }

    /**
     * dynamic_id and page are added before commonSign(). The parsed DongTaiBean is emitted as
     * BaseResult.
     */
    public Observable<BaseResult> getDongTaiDetail(String tag, String dynamicId, String page) {
        initCommon6Params("pelvolin.app.v2.groupdynamic.detail");
        mParams.put("dynamic_id", dynamicId + "");
        mParams.put("page", page + "");
        commonSign();
        return makeObservable(mParams, tag).map((json) -> (DongTaiBean) JSON.parseObject(json, DongTaiBean.class));
    }

    /**
     * dynamic_id is added before commonSign(); d_type and content are added after it.
     */
    public Observable<BaseResult> sendDongTaiComment(String tag, String dynamic_id, String d_type, String content) {
        initCommon6Params("pelvolin.app.groupdynamic.addcomment");
        mParams.put("dynamic_id", dynamic_id + "");
        commonSign();
        mParams.put("d_type", d_type + "");
        mParams.put("content", content + "");
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, BaseResult.class));
    }

    /**
     * The id is sent under the key group_dynamic_id. The parsed DynamicUpBean is emitted as
     * BaseResult.
     */
    public Observable<BaseResult> dynamicUp(String tag, String dynamicId) {
        initCommon6paramsWithSign("pelvolin.app.groupdynamic.up");
        mParams.put("group_dynamic_id", dynamicId + "");
        return makeObservable(mParams, tag).map((json) -> (DynamicUpBean) JSON.parseObject(json, DynamicUpBean.class));
    }

    /**
     * group_id and type are added after the combined helper. The reply is parsed into
     * GroupNumberBean.
     */
    public Observable<BaseResult> getIndex(String tag, String group_id, String type) {
        initCommon6paramsWithSign("pelvolin.app.groupdynamic.index");
        mParams.put("group_id", group_id + "");
        mParams.put("type", type + "");
        return makeObservable(mParams, tag).map((json) -> (GroupNumberBean) JSON.parseObject(json, GroupNumberBean.class));
    }

    /**
     * Only the common fields are sent. The reply is parsed into VillageGroup.
     */
    public Observable<VillageGroup> getVillageGroup(String tag) {
        initCommon6paramsWithSign("pelvolin.app.groupdynamic.groupgetvillage");
        return makeObservable(mParams, tag).map((json) -> JSON.parseObject(json, VillageGroup.class));

    }

    /**
     * The id is sent under the plain key id, unlike the group_dynamic_id key used by dynamicUp.
     */
    public Observable<BaseResult> delDongTai(String tag, String dynamicId) {
        initCommon6paramsWithSign("pelvolin.app.groupdynamic.dynamicdel");
        mParams.put("id", dynamicId + "");
        return makeObservable(mParams, tag).map((json) -> (DongTaiDelBean) JSON.parseObject(json, DongTaiDelBean.class));
    }

    /**
     * Only dynamic_id is added before commonSign(); the four report fields are added after it.
     */
    public Observable<BaseResult> reportIllegal(String tag, String dynamicID, String d_type, String rpt_type, String content, String thumbID) {
        initCommon6Params("pelvolin.app.groupdynamic.addreport");
        mParams.put("dynamic_id", dynamicID + "");
        commonSign();
        mParams.put("d_type", d_type + "");
        mParams.put("rpt_type", rpt_type + "");
        mParams.put("content", content + "");
        mParams.put("thumb_id", thumbID + "");
        return makeObservable(mParams, tag).map((json) -> (ReportBean) JSON.parseObject(json, ReportBean.class));
    }

    /**
     * Group report variant. It uses the combined helper, so all four fields are added after it.
     */
    public Observable<BaseResult> reportGroupIllegal(String tag, String group_id, String rpt_type, String content, String thumbID) {
        initCommon6paramsWithSign("pelvolin.app.groupdynamic.groupreport");
        mParams.put("group_id", group_id + "");
        mParams.put("rpt_type", rpt_type + "");
        mParams.put("content", content + "");
        mParams.put("thumb_id", thumbID + "");
        return makeObservable(mParams, tag).map((json) -> (ReportBean) JSON.parseObject(json, ReportBean.class));
    }
}
