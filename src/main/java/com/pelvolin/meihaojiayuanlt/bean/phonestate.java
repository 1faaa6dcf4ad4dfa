/*
 * Declares no members of its own; it carries only what BaseResult provides.
 */
package com.pelvolin.meihaojiayuanlt.bean;

public class phonestate extends BaseResult {

}
