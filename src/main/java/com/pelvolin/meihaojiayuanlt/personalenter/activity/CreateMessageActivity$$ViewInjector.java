/*
 * Binds seven views of CreateMessageActivity's layout to its annotated fields and clears them
 * again. inject looks up each id in the source, casts it to the field's type and assigns it. The
 * quoted field name is only used in the error raised when a required view is missing or has the
 * wrong type. reset nulls the same seven fields so the target no longer holds the views.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelvolin.meihaojiayuanlt.R;
import com.pelvolin.meihaojiayuanlt.widget.MyGridView;

public class CreateMessageActivity$$ViewInjector<T extends CreateMessageActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each required lookup fails with an exception naming the field if the id is absent, so a
        // layout without any of these ids stops injection at that field.
        view = (View) finder.findRequiredView(source, R.id.create_message_xheader, "field 'create_message_xheader'");
        target.create_message_xheader = (TextView) finder.castView(view, R.id.create_message_xheader, "field 'create_message_xheader'");
        view = (View) finder.findRequiredView(source, R.id.create_message_open_sendmessage, "field 'create_message_open_sendmessage'");
        target.create_message_open_sendmessage = (TextView) finder.castView(view, R.id.create_message_open_sendmessage, "field 'create_message_open_sendmessage'");
        view = (View) finder.findRequiredView(source, R.id.create_message_address, "field 'create_message_address'");
        target.create_message_address = (TextView) finder.castView(view, R.id.create_message_address, "field 'create_message_address'");
        view = (View) finder.findRequiredView(source, R.id.imageView_back, "field 'imageView_back'");
        target.imageView_back = (ImageView) finder.castView(view, R.id.imageView_back, "field 'imageView_back'");
        view = (View) finder.findRequiredView(source, R.id.editText_name, "field 'editText_name'");
        target.editText_name = (EditText) finder.castView(view, R.id.editText_name, "field 'editText_name'");
        view = (View) finder.findRequiredView(source, R.id.editText_content, "field 'editText_content'");
        target.editText_content = (EditText) finder.castView(view, R.id.editText_content, "field 'editText_content'");
        view = (View) finder.findRequiredView(source, R.id.createmessage_show_photo, "field 'createmessage_show_photo'");
        target.createmessage_show_photo = (MyGridView) finder.castView(view, R.id.createmessage_show_photo, "field 'createmessage_show_photo'");
    }

    @Override
    public void reset(T target) {
        // Clears exactly the fields set in inject, in the same order.
        target.create_message_xheader = null;
        target.create_message_open_sendmessage = null;
        target.create_message_address = null;
        target.imageView_back = null;
        target.editText_name = null;
        target.editText_content = null;
        target.createmessage_show_photo = null;
    }
}
