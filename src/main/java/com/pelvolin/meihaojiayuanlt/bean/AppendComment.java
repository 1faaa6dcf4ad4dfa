/*
 * Declares no members, so it carries only what BaseResult defines.
 */
package com.pelvolin.meihaojiayuanlt.bean;

public class AppendComment extends BaseResult {
}
