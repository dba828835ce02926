// Stand-in for Umeng share (com.umeng.socialize, not served here): only the members this app calls.
package com.umeng.socialize.bean;

/** Share targets (the app shares WeChat mini-programs). */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE
}
