/*
 * Runs the online bank card check. startCheck builds a BankCardContent from the scan results,
 * tells the listener the check has begun, and sends the request through OcrHttpUtils with a
 * callback. That callback and onNetworkFinished share one sequence: they stop if mStopped is set,
 * call finishNetwork, read the "x-request-id" header, and report a non-OK code as an error. On
 * success they decrypt "encrypted_json" with the api key and the first half of the secret, merge
 * it into the content through parseCardInfo, and report onSuccess. release cancels HTTP work and
 * drops the listener; reportError notifies and then releases.
 */
package app.bankcard;

import android.content.Context;
import android.util.JsonReader;

import com.sensetime.senseid.sdk.ocr.ImageResult;
import com.sensetime.senseid.sdk.ocr.Result;
import com.sensetime.senseid.sdk.ocr.bank.BankCardInfo;
import com.sensetime.senseid.sdk.ocr.bank.OnBankCardScanListener;
import com.sensetime.senseid.sdk.ocr.common.network.AbstractHttpUtils;
import com.sensetime.senseid.sdk.ocr.common.network.HttpListener;
import com.sensetime.senseid.sdk.ocr.common.network.HttpResult;
import com.sensetime.senseid.sdk.ocr.common.type.AbstractContentType;
import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;
import com.sensetime.senseid.sdk.ocr.network.OcrHttpUtils;

import java.io.IOException;
import java.io.StringReader;

/**
 * SDK 库管理类，负责处理SDK相对底层的操作；主要包括
 * <ul>
 * <li>HTTP在线验证</li>
 * <li>资源释放</li>
 * <li>调用{@link ImageResult}、{@link Result}获取银行卡信息</li>
 * </ul>
 */
public final class BankCardOcrLibrary extends AbstractBankCardLibrary {

    /**
     * Created once in the constructor and cancelled in release.
     */
    public final OcrHttpUtils httpUtils;

    /**
     * May be null, so every notification checks it first; release clears it, so later callbacks
     * notify nobody.
     */
    public OnBankCardScanListener listener;


    public BankCardOcrLibrary() {
        super();
        httpUtils = new OcrHttpUtils();
    }


    /**
     * 处理错误
     * @param resultCode 错误码
     */
    @Override
    public void reportError(final ResultCode resultCode) {
        // There is no request here, so the request id passed is null. release follows, so any
        // reported error ends the session.
        if (listener != null) {
            listener.onError(null, resultCode);
        }
        release();
    }

    @Override
    public void handleTimeout(Context context,
                              final long mTimeoutConf, final Result result, final ImageResult front, final ImageResult back) {
        // Unlike reportError, a timeout only notifies the listener and does not release.
        if (mStopped) {
            return;
        }
        if (listener != null) {
            listener.onError(null, ResultCode.STID_E_TIMEOUT);
        }

    }

    @Override
    public AbstractHttpUtils getHttpUtils() {
        return httpUtils;
    }

    @Override
    public void onNetworkFinished(final HttpResult httpResult, final AbstractContentType contentType) {
        if (mStopped) {
            return;
        }
        finishNetwork();
        final String requestID = httpResult.getHeaderField("x-request-id");

        // On a non-OK code the content is not parsed, and the listener receives the code with the
        // request id.
        if (httpResult.getResultCode() != ResultCode.OK) {
            if (listener != null) {
                listener.onError(requestID, httpResult.getResultCode());
            }
            return;
        }

        // Any other content type ends the method without a callback.
        if (contentType instanceof BankCardContent) {

            final BankCardContent bankCardContent = (BankCardContent) contentType;
            final JsonReader reader = new JsonReader(new StringReader(httpResult.getResultData()));

            try {
                reader.beginObject();

                while (reader.hasNext()) {
                    switch (reader.nextName()) {
                        case "encrypted_json":
                            // The decryption uses the same key and half-secret pair that
                            // generateContentJson uses to encrypt.
                            final String content = reader.nextString();
                            final String jsonContent = app
                                    .crypto.CipherHelper.decrypt(mApiKey, mApiSecret.substring(0, mApiSecret.length() / 2), content);
                            // Fields present in the decrypted JSON overwrite the locally
                            // recognised values; the others are kept.
                            bankCardContent.parseCardInfo(jsonContent);

                            break;

                        default:
                            reader.skipValue();
                            break;
                    }
                }

                reader.endObject();
            } catch (Exception ignored) {

            } finally {
                try {
                    reader.close();
                } catch (IOException ignored) {

                }
            }
            if (listener != null) {
                listener.onSuccess(requestID, new BankCardInfo(bankCardContent));
            }
        }
    }

    /**
     * 停止应用的业务逻辑
     */
    @Override
    public void release() {
        super.release();
        httpUtils.cancel();

        if (listener != null) {
            listener = null;
        }
    }

    @Override
    public void startCheck(final Context context,
                           final long duration, final Result result, final ImageResult imageResult, ImageResult back) {

        if (mStopped) {
            return;
        }
        mScanning = false;

        // Malformed result JSON throws IllegalArgumentException here, before the listener is told
        // anything.
        final BankCardContent contentType = new BankCardContent(result, imageResult,back);

        if (listener != null) {
            listener.onOnlineCheckBegin();
        }


        final HttpListener bankCardHttpListener = new HttpListener() {
            @Override
            public void onFinished(HttpResult httpResult) {
                // Uses the content carried by the HttpResult rather than the local variable; apart
                // from that the steps match onNetworkFinished.
                final AbstractContentType contentType = httpResult.getContentType();
                if (mStopped) {
                    return;
                }
                finishNetwork();
                final String requestID = httpResult.getHeaderField("x-request-id");

                if (httpResult.getResultCode() != ResultCode.OK) {
                    if (listener != null) {
                        listener.onError(requestID, httpResult.getResultCode());
                    }
                    return;
                }

                if (contentType instanceof BankCardContent) {

                    final BankCardContent BankCardContent = (BankCardContent) contentType;
                    final JsonReader reader = new JsonReader(new StringReader(httpResult.getResultData()));

                    try {
                        reader.beginObject();

                        while (reader.hasNext()) {
                            switch (reader.nextName()) {
                                case "encrypted_json":
                                    final String content = reader.nextString();
                                    final String jsonContent = app
                                            .crypto.CipherHelper.decrypt(mApiKey, mApiSecret.substring(0, mApiSecret.length() / 2), content);
                                    BankCardContent.parseCardInfo(jsonContent);

                                    break;

                                default:
                                    reader.skipValue();
                                    break;
                            }
                        }

                        reader.endObject();
                    } catch (Exception ignored) {

                    } finally {
                        try {
                            reader.close();
                        } catch (IOException ignored) {

                        }
                    }
                    if (listener != null) {
                        listener.onSuccess(requestID, new BankCardInfo(BankCardContent));
                    }
                }
            }
        };
        // mApiKey and mApiSecret are sent here and are also used by the callback to decrypt the
        // reply.
        httpUtils.sendRequest(context, mApiKey, mApiSecret, "1.0.0", "senseid_card_ocr", "6.7.0", contentType, duration,
                1, "bankcard", bankCardHttpListener);

    }

    /**
     * Set the timeoutMillis of authentication
     *
     * @param timeoutMillis: the authentication timeoutMillis, unit is millisecond
     *                       <p>
     *                       最小值为0
     */
    public void setTimeoutMillis(long timeoutMillis) {
        // A negative value calls reportError, which also releases the library; zero is accepted.
        if (timeoutMillis < 0) {
            reportError(ResultCode.STID_E_INVALID_ARGUMENTS);

        } else {
            super.mTimeoutMillis = timeoutMillis;
        }
    }

    @Override
    public void setMode(int modeType) {
        super.setMode(modeType);
    }


    @Override
    public String getLibraryVersion() {
        // Always null, so callers must handle a missing version.
        return null;
    }

    @Override
    public void notifyNetworkBegin() {
        // Fires the same onOnlineCheckBegin event that startCheck sends.
        if (listener != null) {
            listener.onOnlineCheckBegin();
        }
    }
}
