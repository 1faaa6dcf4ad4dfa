package com.pelvolin.meihaojiayuanlt.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 通过让WXEntryActivity继承WXCallbackActivity回调分享给朋友/朋友圈，收藏的结果
 */
public class WXEntryActivity extends WXCallbackActivity {

}
