// Stand-in for ShareSDK (cn.sharesdk.wechat.friends): the name of the Wechat platform.
package cn.sharesdk.wechat.friends;

public class Wechat {

    public static final String NAME = "Wechat";
}
