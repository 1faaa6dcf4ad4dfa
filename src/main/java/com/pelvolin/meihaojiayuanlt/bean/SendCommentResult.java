/*
 * Error pair with an untyped list payload, the same shape as EmptyResult.
 */
package com.pelvolin.meihaojiayuanlt.bean;

import java.util.List;

public class SendCommentResult{



    public int errorcode;
    public String error;
    public List<?> data;
}
