/*
 * Looks up the five views of an expert row by id, assigns them to
 * ShareContentListAdapter.ViewHolder_expt, and nulls them again in reset.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.widget.CircleImageView;

public class ShareContentListAdapter$ViewHolder_expt$$ViewInjector<T extends ShareContentListAdapter.ViewHolder_expt> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // userImg must be this app's own widget.CircleImageView, as imported above, not the
    // de.hdodenhof class that the other holders use. castView fails if the layout declares a
    // different class for R.id.userImg.
    view = finder.findRequiredView(source, R.id.userImg, "field 'userImg'");
    target.userImg = finder.castView(view, R.id.userImg, "field 'userImg'");
    view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.userName = finder.castView(view, R.id.userName, "field 'userName'");
    view = finder.findRequiredView(source, R.id.userUnit, "field 'userUnit'");
    target.userUnit = finder.castView(view, R.id.userUnit, "field 'userUnit'");
    view = finder.findRequiredView(source, R.id.userDesc, "field 'userDesc'");
    target.userDesc = finder.castView(view, R.id.userDesc, "field 'userDesc'");
    view = finder.findRequiredView(source, R.id.expert_team, "field 'expertTeam'");
    target.expertTeam = finder.castView(view, R.id.expert_team, "field 'expertTeam'");
  }

  /**
   * Clears the same five fields that inject assigned.
   */
  @Override
  public void reset(T target) {
    target.userImg = null;
    target.userName = null;
    target.userUnit = null;
    target.userDesc = null;
    target.expertTeam = null;
  }
}
