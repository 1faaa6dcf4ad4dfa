/*
 * Fills the five view fields of PhonePageAct from the layout. inject looks up each view by id in
 * source and casts it to the field's type, and reset sets the same five fields back to null. The
 * description strings name the target field for the error that ButterKnife raises when a required
 * view is missing. Any view added with @InjectView in the activity needs a matching lookup here
 * and a matching null in reset.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.widget.SideBar;
import com.pelvolin.meihaojiayuanlt.widget.XHeader;

public class PhonePageAct$$ViewInjector<T extends com.pelvolin.meihaojiayuanlt.personalenter.activity.PhonePageAct>
        implements ButterKnife.Injector<T> {
    /**
     * Each view is required, so a layout without one of these ids fails here and none of the later
     * fields get set.
     */
    @Override public void inject(ButterKnife.Finder finder,
            final T target, Object source) {
        View view;
        view = finder.findRequiredView(source,
                R.id.top, "field 'xHeader'");
        target.xHeader = finder.castView(view, R.id.top, "field 'xHeader'");
        view = finder.findRequiredView(source,
                R.id.txl_null, "field 'txlNull'");
        target.txlNull = finder.castView(view, R.id.txl_null, "field 'txlNull'");
        view = finder.findRequiredView(source,
                R.id.txl_list, "field 'listView'");
        target.listView = finder.castView(view, R.id.txl_list, "field 'listView'");
        view = finder.findRequiredView(source,
                R.id.sild_bar, "field 'sideBar'");
        target.sideBar = finder.castView(view, R.id.sild_bar, "field 'sideBar'");
        view = finder.findRequiredView(source,
                R.id.txt_dialog, "field 'dialogTxt'");
        target.dialogTxt = finder.castView(view, R.id.txt_dialog, "field 'dialogTxt'");
    }

    /**
     * Clears only the references this injector set. It does not touch the views themselves or the
     * activity's other state.
     */
    @Override public void reset(T target) {
        target.xHeader = null;
        target.txlNull = null;
        target.listView = null;
        target.sideBar = null;
        target.dialogTxt = null;
    }
}
