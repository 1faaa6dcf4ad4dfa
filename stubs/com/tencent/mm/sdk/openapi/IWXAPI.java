// Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi): WeChat counts as not installed; members the project calls only.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();
}
