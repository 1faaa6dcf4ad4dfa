/*
 * Adds one int, pos, to BaseResult; it reads as 0 until set.
 */
package com.pelvolin.meihaojiayuanlt.bean;

public class OperationResult extends BaseResult {

    private int pos;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
