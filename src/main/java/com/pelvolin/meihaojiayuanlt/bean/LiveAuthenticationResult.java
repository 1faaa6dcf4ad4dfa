/*
 * Adds no fields or methods to BaseResult, so it carries only what BaseResult holds.
 */
package com.pelvolin.meihaojiayuanlt.bean;

public class LiveAuthenticationResult extends BaseResult {

}
