/*
 * Turns a TIMMessage into this package's Message type by looking only at the type of its first
 * element. The three overloads differ only in which TextMessage constructor they call: two colors,
 * one background, or neither.
 */
package com.pelvolin.meihaojiayuanlt.bean;

import com.tencent.TIMElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;

public class MessageFactory {

    /**
     * The private constructor blocks instantiation, so callers use the static methods only.
     */
    private MessageFactory(){}

    public static Message getMessage(TIMMessage message, int startColor, int endColor) {
        Message mMessage = null;
        // Only element 0 is examined, so a message is classified by its first element alone.
        TIMElem element = message.getElement(0);
        TIMElemType type = element.getType();
        // Face and Text both become a TextMessage; any other element type leaves mMessage null,
        // and the caller gets null back.
        switch (type) {
            case Face:
            case Text:
                mMessage = new TextMessage(message,startColor,endColor);
                break;
        }
        return mMessage;
    }

    public static Message getMessage(TIMMessage message, int background) {
        Message mMessage = null;
        TIMElem element = message.getElement(0);
        TIMElemType type = element.getType();
        switch (type) {
            case Face:
            case Text:
                mMessage = new TextMessage(message,background);
                break;
        }
        return mMessage;
    }


    public static Message getMessage(TIMMessage message) {
        Message mMessage = null;
        TIMElem element = message.getElement(0);
        TIMElemType type = element.getType();
        switch (type) {
            case Face:
            case Text:
                mMessage = new TextMessage(message);
                break;
        }
        return mMessage;
    }
}
