/*
 * Presenter that runs two network requests for a VillageGroupView and passes each reply or error
 * to the view. onCreate registers both requests under ids 1 and 2. The public methods store their
 * arguments in fields and then start the matching id. Each request factory reads those fields only
 * when it runs, so they must be set before start is called.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.base.BasePresenter;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.VillageGroup;
import com.pelvolin.meihaojiayuanlt.personalenter.view.VillageGroupView;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class IMgroupPresenter extends BasePresenter<VillageGroupView> {

    /**
     * Shared by both requests, so a call to getVillage also changes the tag that request 1 reads.
     */
    private String tag;
    private String group_id;
    private String type;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Id 1 must match the start(1) call in getIndex, and its result goes to view.getResult.
        restartableFirst(1, new Func0<Observable<BaseResult>>() {
                    @Override
                    public Observable<BaseResult> call() {
                        return ApiService.getInstance().getIndex(tag, group_id, type);
                    }
                },
                new Action2<VillageGroupView, BaseResult>() {
                    @Override
                    public void call(VillageGroupView view, BaseResult result) {
                        view.getResult(result);
                    }
                },
                new Action2<VillageGroupView, Throwable>() {
                    @Override
                    public void call(VillageGroupView view, Throwable throwable) {
                        // Both requests report failures the same way, with the message getError
                        // builds from the throwable.
                        String er = getError(throwable);
                        view.showError(er);

                    }
                });
        restartableFirst(2, new Func0<Observable<VillageGroup>>() {
                    @Override
                    public Observable<VillageGroup> call() {
                        return ApiService.getInstance().getVillageGroup(tag);
                    }
                },
                new Action2<VillageGroupView, VillageGroup>() {
                    @Override
                    public void call(VillageGroupView view, VillageGroup villageGroup) {
                        view.VillageGroup(villageGroup);
                    }
                },
                new Action2<VillageGroupView, Throwable>() {
                    @Override
                    public void call(VillageGroupView view, Throwable throwable) {
                        String er = getError(throwable);
                        view.showError(er);

                    }
                });
    }

    /**
     * Sets all three fields before start(1), because the factory reads them only when the request
     * is made.
     */
    public void getIndex(String tag, String group_id, String type) {
        this.tag = tag;
        this.group_id = group_id;
        this.type = type;
        start(1);
    }

    /**
     * Only tag is set here, so group_id and type keep their earlier values.
     */
    public void getVillage(String tag) {
        this.tag = tag;
        start(2);
    }
}
