// Stand-in for the SenseTime OCR SDK (private, not served): lets the app's code run; no recognition.
package com.sensetime.senseid.sdk.ocr.common.network;

import com.sensetime.senseid.sdk.ocr.common.type.AbstractContentType;
import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

import java.util.Collections;
import java.util.Map;

public class HttpResult {
    private final ResultCode resultCode;
    private final String resultData;
    private final AbstractContentType contentType;
    private final Map<String, String> headers;

    public HttpResult(ResultCode resultCode, String resultData, AbstractContentType contentType, Map<String, String> headers) {
        this.resultCode = resultCode;
        this.resultData = resultData;
        this.contentType = contentType;
        this.headers = headers == null ? Collections.<String, String>emptyMap() : headers;
    }

    public String getHeaderField(String name) {
        return headers.get(name);
    }

    public ResultCode getResultCode() {
        return resultCode;
    }

    public String getResultData() {
        return resultData;
    }

    /** The content the request was sent with. */
    public AbstractContentType getContentType() {
        return contentType;
    }
}
