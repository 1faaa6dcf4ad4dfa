/*
 * Single callback passing an untyped object; implementers must cast it themselves.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.view;

public interface IUpdateActivityFromFragment {
    public void onUpdate(Object data);
}
