/*
 * Collects request arguments into fields, then starts one of eight numbered restartable network
 * calls through ApiService and hands each result or error message back to a LoginView. Each public
 * method stores its arguments, overwriting earlier ones, then calls start with the matching id.
 * The matching factory registered in onCreate reads those fields when it builds its Observable.
 * Several fields are reused across calls: model, brand and tag mean different things depending on
 * which method set them last. The tag is also what onDestroy uses to cancel outstanding requests.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.base.BasePresenter;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.ImageResult;
import com.pelvolin.meihaojiayuanlt.bean.LoginResult;
import com.pelvolin.meihaojiayuanlt.bean.PersonInfo;
import com.pelvolin.meihaojiayuanlt.bean.RegisterResult;
import com.pelvolin.meihaojiayuanlt.bean.VersionBean;
import com.pelvolin.meihaojiayuanlt.personalenter.view.LoginView;

import java.io.File;

import rx.Observable;

public class LoginPresenter extends BasePresenter<LoginView> {
    private String brand;
    private String model;
    private String coord;
    private String screen_width;
    private String screen_height;
    private String serial_no;
    private String os_name;
    private String os_ver;
    private String version;
    private String tag;
    private String type_id;
    private File[] file;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // The factory lambdas read the fields only when their request is started, so every public
        // method must assign its fields before calling start.
        restartableFirst(1,
                () -> ApiService.getInstance().getRegister(brand, model, screen_width, screen_height, serial_no, os_name, os_ver, version, tag),
                (loginView, registerResult) -> {
                    loginView.startRegister(registerResult);
                },
                (loginView, throwable) -> {
                    // Every registration reports failures the same way: getError turns the
                    // throwable into a message and the view shows it.
                    String error = getError(throwable);
                    loginView.showError(error);
                });
        // For login, model carries the user name and brand carries the password, as set by
        // getLogin.
        restartableFirst(2,
                () -> ApiService.getInstance().getLoginResult(model, brand,coord, tag),
                (loginView, loginResult) -> {
                    loginView.loginResult(loginResult);
                },
                (loginView, throwable) -> {
                    String error = getError(throwable);
                    loginView.showError(error);
                });
        // Logout needs only the tag, so it uses whatever other fields hold without reading them.
        restartableFirst(3,
                () -> ApiService.getInstance().getOutResult(tag),
                (loginView, baseResult) -> {
                    loginView.getResult(baseResult);
                },
                (loginView, throwable) -> {
                    String error = getError(throwable);
                    loginView.showError(error);
                });
        // Here model carries the mobile number set by getLoginCode.
        restartableFirst(4, () -> ApiService.getInstance().getLoginCode(model, tag),
                (loginView, baseResult) -> {
                    loginView.getResult(baseResult);
                },
                (loginView, throwable) -> {
                    String error = getError(throwable);
                    loginView.showError(error);
                });
        // The upload always receives a one-element file array, built in getImageUrl.
        restartableFirst(5, () -> ApiService.getInstance().getImageUrl(type_id, file, tag),
                (loginView, imageResult) -> {
                    loginView.imageResult(imageResult);
                },
                (loginView, throwable) -> {
                    String error = getError(throwable);
                    loginView.showError(error);
                });
        // Here model carries the area value set by getEditUse.
        restartableFirst(6, () -> ApiService.getInstance().getEditUser(model, tag),
                (loginView, baseResult) -> {
                    loginView.getResult(baseResult);
                },
                (loginView, throwable) -> {
                    String error = getError(throwable);
                    loginView.showError(error);
                });
        restartableFirst(7,
                () -> ApiService.getInstance().checkVersion(tag),
                (loginView, versionBean) -> {
                    loginView.checkUpdateResult(versionBean);
                },
                (loginView, throwable) -> {
                    String error = getError(throwable);
                    loginView.showError(error);
                });
        restartableFirst(8,
                () -> ApiService.getInstance().getPersonInfo(tag),
                (loginView, personInfo) -> {
                    loginView.PersonInfoResult(personInfo);
                },
                (loginView, throwable) -> {
                    String error = getError(throwable);
                    loginView.showError(error);
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the tag set most recently is cancelled, because every public method overwrites the
        // single tag field.
        ApiService.getInstance().cancelRequest(tag);
    }

    /**
     * The serial number comes third in this method's parameters, but ApiService receives it after
     * the screen size.
     */
    public void getRegister(String brand, String model, String serial_no, String width, String height, String os_name, String os_ver, String version, String tag) {
        this.brand = brand;
        this.model = model;
        this.screen_width = width;
        this.screen_height = height;
        this.serial_no = serial_no;
        this.os_name = os_name;
        this.os_ver = os_ver;
        this.version = version;
        this.tag = tag;
        start(1);
    }

    public void getLogin(String name, String password, String lng, String tag) {
        // The login call reuses the model and brand fields. The name goes into model and the
        // password into brand, and getLoginCode or getEditUse will overwrite model later.
        this.coord=lng;
        this.model = name;
        this.brand = password;
        this.tag = tag;
        start(2);
    }

    public void getOut(String tag) {
        this.tag = tag;
        start(3);
    }


    public void getLoginCode(String mobile, String tag) {
        this.model = mobile;
        this.tag = tag;
        start(4);
    }

    public void getImageUrl(String item, File file, String tag) {
        this.type_id = item;
        // The single file is wrapped because the upload call takes an array.
        this.file = new File[]{file};
        this.tag = tag;
        start(5);
    }

    public void getEditUse(String area, String tag) {
        this.model = area;
        this.tag = tag;
        start(6);
    }

    public void checkNewVersion(String tag) {
        this.tag = tag;
        start(7);
    }

    public void getPersonInfo(String tag) {
        this.tag=tag;
        start(8);
    }
}
