// Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi): WeChat counts as not installed; members the project calls only.
// The WeChat client can't be had here, so the API reports it absent and registration fails.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new NoClientWXAPI();
    }

    private static class NoClientWXAPI implements IWXAPI {

        @Override
        public boolean registerApp(String appId) {
            // no client to register with
            return isWXAppInstalled();
        }

        @Override
        public boolean isWXAppInstalled() {
            return false;
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return isWXAppInstalled();
        }
    }
}
