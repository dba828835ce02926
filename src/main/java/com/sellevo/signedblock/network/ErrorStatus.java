package com.sellevo.signedblock.network;

/**
 * Transport-level failure kinds of a request, each with the message toasted to the user.
 */
public enum ErrorStatus {
    HTTP_TIMEOUT("网络请求超时，请稍后重试"),
    HTTP_UNCONNECTED("网络连接失败，请检查网络"),
    HTTP_EXCEPTION("服务器异常，请稍后重试"),
    DATA_EXCEPTION("数据解析错误"),
    OTHER_EXCEPTION("未知错误，请稍后重试");

    private final String mErrorMessage;

    /**
     * The message is shown to the user as written. Code should compare the constant, not its text.
     */
    ErrorStatus(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
