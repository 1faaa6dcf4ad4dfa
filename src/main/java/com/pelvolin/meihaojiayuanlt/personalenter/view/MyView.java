/*
 * Receives a generic BaseResult through the inherited callbacks and six typed results through
 * dedicated methods. There is one method each for warm, issue, comment, reply, Expert_Tesk and new
 * issue data, so each request can route to its own handler.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.view;

import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.BaseResult;
import com.pelvolin.meihaojiayuanlt.bean.CommentResult;
import com.pelvolin.meihaojiayuanlt.bean.Expert_Tesk;
import com.pelvolin.meihaojiayuanlt.bean.IssueResult;
import com.pelvolin.meihaojiayuanlt.bean.NewIssueBean;
import com.pelvolin.meihaojiayuanlt.bean.ReplyResult;
import com.pelvolin.meihaojiayuanlt.bean.WarmResult;

public interface MyView extends BaseView<BaseResult> {
    public void wartResult(WarmResult warmResult);
    public void issueResult(IssueResult result);
    public void commentResult(CommentResult commentResult);
    public void replyResult(ReplyResult commentResult);
    void ExpterTeskResult(Expert_Tesk expert_tesk);
    public void NewIssueResult(NewIssueBean bean);

}
