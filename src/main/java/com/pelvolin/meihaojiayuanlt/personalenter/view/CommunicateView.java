package com.pelvolin.meihaojiayuanlt.personalenter.view;

import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.NetRecordResult;
import com.pelvolin.meihaojiayuanlt.bean.PhoneListResult;
import com.pelvolin.meihaojiayuanlt.bean.PhoneVideoResult;
import com.pelvolin.meihaojiayuanlt.bean.VideoCallResult;
import com.pelvolin.meihaojiayuanlt.bean.phonestate;

/**
 * 联络人界面
 */

public interface CommunicateView extends BaseView<BaseResult> {
    //返回联络人列表
    void phoneListResult(PhoneListResult phoneListResult);

    //获取语音视频状态
    void phonestateResult(phonestate phonestate);

    //语音和视频
    void videoCallResult(VideoCallResult videoCallResult);

    //获取语音还是视频的方式
    void isPhoneVideo(PhoneVideoResult phoneVideoResult);

    //网络视频
    void netRecord(NetRecordResult netRecordResult);
}
