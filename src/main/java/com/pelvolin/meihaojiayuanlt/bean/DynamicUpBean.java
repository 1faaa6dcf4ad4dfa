/*
 * Has no members of its own and carries only BaseResult's fields.
 */
package com.pelvolin.meihaojiayuanlt.bean;

public class DynamicUpBean extends BaseResult{


}
