/*
 * Binds the views of the village detail layout to the matching fields of a VillageDetailActivity
 * and clears them again. inject looks up each view by its id through the Finder, casts it to the
 * field's declared type and assigns it; reset sets each of those fields back to null. inject must
 * run before the activity touches any of these fields. After reset, any code that still uses them
 * will throw a NullPointerException.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.widget.MyListView;
import com.pelvolin.meihaojiayuanlt.widget.PinchImageView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type bound T lets one injector serve VillageDetailActivity and any subclass of it, since it
 * only writes fields the activity declares.
 */
public class VillageDetailActivity$$ViewInjector<T extends com.pelvolin.meihaojiayuanlt.personalenter.activity.VillageDetailActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, T target, Object source) {
        // One scratch variable is reused for every lookup, because each view is assigned to its
        // field right after it is found.
        View view;
        view = finder.findRequiredView(source, R.id.message_detail_xheader,
                "field 'message_detail_xheader'");
        target.message_detail_xheader = (TextView) finder.castView(view, R.id.message_detail_xheader,
                "field 'message_detail_xheader'");
        view = finder.findRequiredView(source, R.id.message_detail_back, "field " +
                "'message_detail_back'");
        target.message_detail_back = (ImageView) finder.castView(view, R.id.message_detail_back,
                "field 'message_detail_back'");
        view = finder.findRequiredView(source, R.id.message_detail_scrollview, "field " +
                "'message_detail_scrollview'");
        target.message_detail_scrollview = (ScrollView) finder.castView(view, R.id.message_detail_scrollview,
                "field 'message_detail_scrollview'");
        view = finder.findRequiredView(source, R.id.message_portrait_image, "field " +
                "'message_portrait_image'");
        target.message_portrait_image = (CircleImageView) finder.castView(view, R.id.message_portrait_image,
                "field 'message_portrait_image'");
        view = finder.findRequiredView(source, R.id.message_username, "field 'message_username'");
        target.message_username = (TextView) finder.castView(view, R.id.message_username,
                "field 'message_username'");
        view = finder.findRequiredView(source, R.id.message_sendtime, "field 'message_sendtime'");
        target.message_sendtime = (TextView) finder.castView(view, R.id.message_sendtime,
                "field 'message_sendtime'");
        view = finder.findRequiredView(source, R.id.message_view_num, "field 'message_view_num'");
        target.message_view_num = (TextView) finder.castView(view, R.id.message_view_num,
                "field 'message_view_num'");
        view = finder.findRequiredView(source, R.id.message_content, "field 'message_content'");
        target.message_content = (TextView) finder.castView(view, R.id.message_content,
                "field 'message_content'");
        view = finder.findRequiredView(source, R.id.message_content_html, "field " +
                "'message_content_html'");
        target.message_content_html = (WebView) finder.castView(view, R.id.message_content_html,
                "field 'message_content_html'");
        view = finder.findRequiredView(source, R.id.message_title, "field 'message_title'");
        target.message_title = (TextView) finder.castView(view, R.id.message_title, "field 'message_title'");
        view = finder.findRequiredView(source, R.id.message_detail_commentcount, "field " +
                "'message_detail_commentcount'");
        target.message_detail_commentcount = (TextView) finder.castView(view, R.id.message_detail_commentcount,
                "field 'message_detail_commentcount'");
        view = finder.findRequiredView(source, R.id.message_detail_mylistview, "field " +
                "'message_detail_mylistview'");
        target.message_detail_mylistview = (MyListView) finder.castView(view, R.id.message_detail_mylistview,
                "field 'message_detail_mylistview'");
        view = finder.findRequiredView(source, R.id.message_detail_sendbtn, "field " +
                "'message_detail_sendbtn'");
        target.message_detail_sendbtn = (Button) finder.castView(view, R.id.message_detail_sendbtn,
                "field 'message_detail_sendbtn'");
        view = finder.findRequiredView(source, R.id.message_detail_sendet, "field " +
                "'message_detail_sendet'");
        target.message_detail_sendet = (EditText) finder.castView(view, R.id.message_detail_sendet,
                "field 'message_detail_sendet'");
        view = finder.findRequiredView(source, R.id.message_detail_send, "field " +
                "'message_detail_send'");
        target.message_detail_send = (LinearLayout) finder.castView(view, R.id.message_detail_send,
                "field 'message_detail_send'");
        // The image view and its container are bound like the others; the activity shows or hides
        // the container as a whole.
        view = finder.findRequiredView(source, R.id.bigImg, "field 'bigImg'");
        target.bigImg = (PinchImageView) finder.castView(view, R.id.bigImg, "field 'bigImg'");
        view = finder.findRequiredView(source, R.id.bigImgContainer, "field 'bigImgContainer'");
        target.bigImgContainer = (FrameLayout) finder.castView(view, R.id.bigImgContainer,
                "field 'bigImgContainer'");
        // The back field is declared as a plain View, so the found view is stored without a cast.
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = view;
    }

    /**
     * Clears the same 18 fields that inject sets, so the activity no longer holds references to
     * the views.
     */
    @Override
    public void reset(T target) {
        target.message_detail_xheader = null;
        target.message_detail_back = null;
        target.message_detail_scrollview = null;
        target.message_portrait_image = null;
        target.message_username = null;
        target.message_sendtime = null;
        target.message_view_num = null;
        target.message_content = null;
        target.message_content_html = null;
        target.message_title = null;
        target.message_detail_commentcount = null;
        target.message_detail_mylistview = null;
        target.message_detail_sendbtn = null;
        target.message_detail_sendet = null;
        target.message_detail_send = null;
        target.bigImg = null;
        target.bigImgContainer = null;
        target.back = null;
    }
}
