/*
 * A generic BaseResult comes through the inherited callbacks. Login, image, registration,
 * PersonInfo and version check results each arrive in their own callback, so one view can take the
 * outcomes of several separate requests.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.view;

import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.ImageResult;
import com.pelvolin.meihaojiayuanlt.bean.LoginResult;
import com.pelvolin.meihaojiayuanlt.bean.PersonInfo;
import com.pelvolin.meihaojiayuanlt.bean.RegisterResult;
import com.pelvolin.meihaojiayuanlt.bean.VersionBean;

/**
 * 登陆界面的视图
 */

public interface LoginView extends BaseView<BaseResult> {
    void loginResult(LoginResult loginResult);
    void imageResult(ImageResult phoneStateResult);

    // 开始注册
    void startRegister(RegisterResult registerResult);

    // 零时保存信息
    void PersonInfoResult(PersonInfo result);

    void checkUpdateResult(VersionBean versionBean);

}
