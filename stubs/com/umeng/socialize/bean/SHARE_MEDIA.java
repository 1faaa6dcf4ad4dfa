// Stand-in for the Umeng social share SDK (com.umeng.socialize, old API): WeChat share can't be had here; members the project calls only.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}
