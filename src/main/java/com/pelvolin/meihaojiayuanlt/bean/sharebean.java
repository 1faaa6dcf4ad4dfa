/*
 * Carries a share id and a share type as public strings, without accessors.
 */
package com.pelvolin.meihaojiayuanlt.bean;

public class sharebean {

     public String share_id;
     public String share_type;
}
