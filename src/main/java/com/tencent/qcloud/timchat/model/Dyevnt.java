package com.tencent.qcloud.timchat.model;

/**
 * Plain mutable holder that pairs a string id with a name.
 */
public class Dyevnt {
    public String id;
    public String name;
}
