/*
 * Holds feedback text plus the subVersion the caller passes; nothing here sets a default or checks
 * it.
 */
package com.sellevo.signedblock.body;

public class FeedbackBody {
    private String subVersion;//子版本号	是	String	输2.0.0
    private String content;//内容

    public FeedbackBody(String subVersion, String content){
        this.subVersion = subVersion;
        this.content = content;
    }

}
