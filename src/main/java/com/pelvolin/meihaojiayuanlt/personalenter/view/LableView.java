/*
 * Receives Lables through the inherited callbacks and an image upload outcome through upLoader.
 */
package com.pelvolin.meihaojiayuanlt.personalenter.view;

import com.pelvolin.meihaojiayuanlt.base.BaseView;
import com.pelvolin.meihaojiayuanlt.bean.Lables;
import com.pelvolin.meihaojiayuanlt.bean.UpLoaderImageBean;

public interface LableView extends BaseView<Lables> {

    public void upLoader(UpLoaderImageBean bean);


}
