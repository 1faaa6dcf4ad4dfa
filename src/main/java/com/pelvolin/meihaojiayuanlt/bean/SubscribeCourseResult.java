/*
 * Declares no members of its own, so it carries only what BaseResult provides.
 */
package com.pelvolin.meihaojiayuanlt.bean;

public class SubscribeCourseResult extends BaseResult {

}
