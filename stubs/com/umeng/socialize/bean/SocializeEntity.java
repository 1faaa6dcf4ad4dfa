// Stand-in for the Umeng social share SDK (com.umeng.socialize, old API): WeChat share can't be had here; members the project calls only.
package com.umeng.socialize.bean;

/** The share session of one service (its descriptor), handed to SnsPostListener.onComplete. */
public class SocializeEntity {
    private final String descriptor;

    public SocializeEntity(String descriptor) {
        this.descriptor = descriptor;
    }
}
