package com.sellevo.signedblock.bean.common;

/** Server reply to a file upload: id, relative url, full url and, for portraits, userPic. */
public class UploadFileBean {
    private String id;
    /**
     * url is relative to the file server; completeUrl already includes the base.
     */
    private String url;
    private String fileName;
    private String completeUrl;
    /**
     * Filled only for portrait uploads.
     */
    private String userPic;

    public String getId() { return id; }
    public String getUrl() { return url; }
    public String getFileName() { return fileName; }
    public String getCompleteUrl() { return completeUrl; }
    public String getUserPic() { return userPic; }
}
