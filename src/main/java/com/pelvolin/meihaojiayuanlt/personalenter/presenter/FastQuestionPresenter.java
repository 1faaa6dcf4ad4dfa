/*
 * Loads pages of quick expert questions and performs an operation on a listed item for a view of
 * FastExpertQuestionBean, using two requests registered in onCreate under ids 1 and 2. Each public
 * method first stores its arguments in fields and then starts the matching id, and that request's
 * factory reads those fields. Results and error messages go to the attached view.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.presenter;

import android.os.Bundle;

import com.pelvolin.meihaojiayuanlt.api.ApiService;
import com.pelvolin.meihaojiayuanlt.base.BasePresenter;
import com.pelvolin.meihaojiayuanlt.bean.FastExpertQuestionBean;
import com.pelvolin.meihaojiayuanlt.bean.OperationResult;
import com.pelvolin.meihaojiayuanlt.personalenter.view.FastQuestionListView;

public class FastQuestionPresenter extends BasePresenter<FastQuestionListView<FastExpertQuestionBean>> {

    /**
     * Tag shared by both requests and by cancelRequest; each call overwrites the previous tag.
     */
    private String tag;
    private String page, main_id, main_type;
    private String question_id, answer_content;
    private String lectruer_id;
    private String expertID;
    /**
     * Item position recorded by operation(), not sent to the server, only copied onto the result.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        restartableFirst(1, () -> {
                    return ApiService.getInstance().FastQuestion(tag, page);
                },
                (cView, result) -> {
                    cView.getResult(result);
                }, (cView, throwable) -> {
                    String error = getError(throwable);
                    cView.showError(error);
                });
        restartableFirst(2, () -> {
                    return ApiService.getInstance().operation(tag, main_id, main_type);
                },
                (cView, result) -> {
                    // Stamps the result with the position stored by operation(), e.g. operation(t,
                    // id, type, 4) yields a result whose pos is 4.
                    result.setPos(position);
                    cView.getOperationResult(result);
                }, (cView, throwable) -> {
                    String error = getError(throwable);
                    cView.showError(error);

                });
    }

    public void FastQuestion(String tag, String page) {
        this.tag = tag;
        this.page = page;
        // The fields must be assigned before start(1) because the factory reads them, e.g.
        // FastQuestion("q", "2") calls ApiService FastQuestion("q", "2").
        start(1);
    }

    public void operation(String tag, String main_id, String main_type, int position) {
        this.tag = tag;
        this.main_id = main_id;
        this.main_type = main_type;
        this.position = position;
        // Runs request 2, whose factory reads tag, main_id and main_type set just above.
        start(2);
    }

    public void cancelRequest(String tag) {
        ApiService.getInstance().cancelRequest(tag);
    }
}
