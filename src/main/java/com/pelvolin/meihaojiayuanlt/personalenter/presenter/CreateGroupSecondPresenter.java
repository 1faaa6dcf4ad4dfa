/*
 * Sends the second group-creation step to the server as one of two requests: one carries a group
 * type id, the other a village value. Each public method copies its arguments into shared fields
 * and starts the matching id registered in onCreate, whose request reads those fields. Results and
 * error messages reach the same view either way.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.base.BasePresenter;
import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;

public class CreateGroupSecondPresenter extends BasePresenter<BaseView<BaseResult>> {
    private String tag;
    private String groupID;
    private String thumbID;
    private String groupName;
    private String groupTypeID;
    private String groupDesc;
    private String location;
    private String village;
    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Id 1 sends groupTypeID and does not read the village field.
        restartableFirst(1,
                () -> ApiService.getInstance().addGroup(tag,groupID,thumbID,groupName,groupTypeID,groupDesc,location),
                (loginView, result) -> loginView.getResult(result),
                (loginView, throwable) -> {
                    String error = getError(throwable);
                    loginView.showError(error);
                });
        // Id 2 passes village where id 1 passes groupTypeID, while the other six arguments are the
        // same fields.
        restartableFirst(2,
                () -> ApiService.getInstance().addGroupvillage(tag,groupID,thumbID,groupName,village,groupDesc,location),
                (loginView, result) -> loginView.getResult(result),
                (loginView, throwable) -> {
                    String error = getError(throwable);
                    loginView.showError(error);
                });

    }
    public void addGroup(String tag,String groupID,String thumbID,String groupName,String groupTypeID,String groupDesc,String location){
        this.tag=tag;
        this.groupID=groupID;
        this.thumbID=thumbID;
        this.groupName=groupName;
        this.groupTypeID=groupTypeID;
        this.groupDesc=groupDesc;
        this.location=location;
        start(1);
    }

    /**
     * groupTypeID is not touched here, so it keeps whatever an earlier addGroup call set; request
     * 2 does not read it.
     */
    public void addGroupvillage(String tag,String groupID,String thumbID,String groupName,String village,String groupDesc,String location){
        this.tag=tag;
        this.groupID=groupID;
        this.thumbID=thumbID;
        this.groupName=groupName;
        this.village=village;
        this.groupDesc=groupDesc;
        this.location=location;
        start(2);
    }
}
