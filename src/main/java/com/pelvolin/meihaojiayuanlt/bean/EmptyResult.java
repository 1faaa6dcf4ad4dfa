/*
 * Status pair with a list payload whose element type is unconstrained.
 */
package com.pelvolin.meihaojiayuanlt.bean;

import java.util.List;

public class EmptyResult {


    public int errorcode;
    public String error;
    public List<?> data;
}
