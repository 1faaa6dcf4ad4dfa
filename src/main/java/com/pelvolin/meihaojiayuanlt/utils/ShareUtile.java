/*
 * Shares a title, text, link and a bundled image to WeChat chats or Moments through the Umeng
 * social SDK. WeixinShare opens the share_dialog layout via DialogUtil. Each button checks that
 * the WeChat client is installed and supports the API, then calls share to configure the
 * controller and posts to the chosen platform. share rebuilds the content and registers both
 * handlers on every call, while the install-check API object is created once and reused.
 */
package com.pelvolin.meihaojiayuanlt.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import com.pelvolin.meihaojiayuanlt.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class ShareUtile {
    /**
     * Overwritten by every call to share; it holds the most recently configured controller.
     */
    private static UMSocialService mController;
    private static String appId = "YOUR_WECHAT_APP_ID";
    private static String appSecret = "YOUR_WECHAT_APP_SECRET";
    /**
     * Created on the first install check and reused by every later check.
     */
    private static IWXAPI mWeixinAPI = null;

    public static UMSocialService share(Context mcontext, String title, String shareContent, String shareUrl) {
        mController = UMServiceFactory.getUMSocialService("com.umeng.share");
        // Only WeChat chat and Moments are offered as targets.
        mController.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);

        // The image is decoded from resources on each call, and one UMImage is used by both
        // content objects.
        Bitmap bmp = BitmapFactory.decodeResource(mcontext.getResources(), R.mipmap.share);
        UMImage umImage = new UMImage(mcontext, bmp);
        WeiXinShareContent weiXinShareContent = new WeiXinShareContent();
        weiXinShareContent.setTitle(title);
        weiXinShareContent.setShareContent(shareContent);
        weiXinShareContent.setTargetUrl(shareUrl);
        weiXinShareContent.setShareImage(umImage);
        mController.setShareMedia(weiXinShareContent);

        // Moments content carries the same title, text, image and link as the chat content.
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setShareContent(shareContent);
        circleMedia.setTitle(title);
        circleMedia.setShareImage(umImage);
        circleMedia.setTargetUrl(shareUrl);
        mController.setShareMedia(circleMedia);

        // Two handlers are built with the same credentials; the second is marked for Moments by
        // setToCircle(true). Both are added before the controller is returned, so postShare can
        // reach either platform.
        UMWXHandler wxHandler = new UMWXHandler(mcontext, appId, appSecret);
        wxHandler.addToSocialSDK();
        UMWXHandler wxCircleHandler = new UMWXHandler(mcontext, appId, appSecret);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();

        return mController;
    }

    /**
     * 检查 微信客户端是否已安装
     *
     * @param mcontext
     * @return
     */
    public static boolean isWXAppInstalledAndSupported(Context mcontext) {
        // True only when the client is installed and also supports the API. registerApp runs once,
        // together with creating the API object.
        boolean sIsWXAppInstalledAndSupported = false;
        if (mWeixinAPI == null) {
            mWeixinAPI = WXAPIFactory.createWXAPI(mcontext, appId, false);
            mWeixinAPI.registerApp(appId);
        }

        sIsWXAppInstalledAndSupported = mWeixinAPI.isWXAppInstalled() && mWeixinAPI.isWXAppSupportAPI();
        return sIsWXAppInstalledAndSupported;
    }

    // wechat share
    public static void WeixinShare(final Context ctx, final String title, final String shareContent, final String shareUrl) {
        // Uses the overload without a string argument; the dialog is dismissed before either
        // callback runs.
        DialogUtil.showDialog(ctx, R.layout.share_dialog, new DialogUtil.DialogListener() {
            @Override
            public void wechar(View v) {
                // The check comes before share, so no controller is configured when WeChat is
                // missing; a short toast is shown instead.
                if (!ShareUtile.isWXAppInstalledAndSupported(ctx)) {
                    Toast.makeText(ctx, "微信客户端未安装，请确认", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both callbacks are empty, so the outcome of a chat share is not reported.
                share(ctx, title, shareContent, shareUrl).postShare(ctx, SHARE_MEDIA.WEIXIN, new SocializeListeners.SnsPostListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int eCode, SocializeEntity socializeEntity) {

                    }
                });
            }

            @Override
            public void wecharMoments(View v) {
                if (!ShareUtile.isWXAppInstalledAndSupported(ctx)) {
                    Toast.makeText(ctx, "微信客户端未安装，请确认", Toast.LENGTH_SHORT).show();
                    return;
                }
                share(ctx, title, shareContent, shareUrl).postShare(ctx, SHARE_MEDIA.WEIXIN_CIRCLE, new SocializeListeners.SnsPostListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int stCode,
                                           SocializeEntity entity) {
                        // Only status -101 gets feedback, a short toast. Every other status,
                        // success included, passes silently.
                        if (stCode == -101) {
                            String eMsg = "没有授权";
                            Toast.makeText(ctx, eMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });


    }


}
