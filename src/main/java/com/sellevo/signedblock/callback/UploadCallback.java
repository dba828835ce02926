/*
 * A listener that receives an UploadFileBean and declares no failure method.
 */
package com.sellevo.signedblock.callback;

import com.sellevo.signedblock.bean.common.UploadFileBean;

public interface UploadCallback {
    void onSuccess(UploadFileBean result);
}
