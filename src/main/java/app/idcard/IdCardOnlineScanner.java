/*
 * Handles the online check after a card side is scanned. onSide clears scanning, notifies the
 * listener and calls httpUtils.a with the keys, content and a callback that passes each reply to
 * onNetworkFinished. That method ends the check, reports errors with the "x-request-id" header, or
 * fills the same IdCardContent with image source types and decrypted texts before reporting an
 * IdCardInfo. The stopped flag makes both entry points return early; reset cancels pending
 * requests and drops the listener.
 */
package app.idcard;

import android.content.Context;
import android.util.JsonReader;
import android.util.JsonToken;

import com.sensetime.senseid.sdk.ocr.common.network.AbstractHttpUtils;
import com.sensetime.senseid.sdk.ocr.common.network.HttpListener;
import com.sensetime.senseid.sdk.ocr.common.network.HttpResult;
import com.sensetime.senseid.sdk.ocr.common.type.AbstractContentType;
import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;
import com.sensetime.senseid.sdk.ocr.id.IdCardInfo;
import com.sensetime.senseid.sdk.ocr.id.IdCardSource;
import com.sensetime.senseid.sdk.ocr.network.OcrHttpUtils;

import app.cipher.CipherHelper;

import java.io.IOException;
import java.io.StringReader;

/**
 * An {@link IdCardOcrLibrary} that checks ID cards online.
 */
public final class IdCardOnlineScanner extends IdCardScanLibrary {

    /**
     * Single instance, returned by getHttpUtils and cancelled in reset.
     */
    public final OcrHttpUtils httpUtils = new OcrHttpUtils();

    @SuppressWarnings("SameParameterValue")
    public void setTimeout(long timeout) {
        // Zero is accepted; a negative value is reported via notifyError, which also resets the
        // scanner.
        if (timeout < 0) {
            notifyError(ResultCode.STID_E_INVALID_ARGUMENTS);
        } else {
            this.timeout = timeout;
        }
    }

    @Override
    public void notifyNetworkBegin() {
        if (listener != null) {
            listener.onOnlineCheckBegin();
        }
    }

    @Override
    public void setState(int state) {
        super.setState(state);
    }

    @Override
    public void reset() {
        // Cancelling and dropping the listener after super.reset means a pending reply reaches no
        // old listener.
        super.reset();
        httpUtils.cancel();
        if (listener != null) {
            listener = null;
        }
    }

    @Override
    public AbstractHttpUtils getHttpUtils() {
        return httpUtils;
    }

    @Override
    public void onSide(Context context, long timeStart, IdCardContent content) {
        // Once stopped, no request is sent and the listener is not told.
        if (stopped) {
            return;
        }
        // Cleared before the request so scanning does not run while the check is pending.
        scanning = false;
        if (listener != null) {
            listener.onOnlineCheckBegin();
        }
        httpUtils.a(context, mApiKey, mApiSecret, "1.0.0", "senseid_card_ocr", "6.7.0", content, timeStart,
                1, "idcard", new HttpListener() {
                    @Override
                    public void onFinished(HttpResult result) {
                        onNetworkFinished(result, result.getContentType());
                    }
                });
    }

    @Override
    public String getLibraryVersion() {
        return null;
    }

    @Override
    public void notifyError(ResultCode resultCode) {
        if (listener != null) {
            listener.onError(null, resultCode);
        }
        // The listener is told first, because reset clears it.
        reset();
    }

    @Override
    public void onNetworkFinished(HttpResult result, AbstractContentType contentType) {
        if (stopped) {
            return;
        }
        // Called before the result code is checked, so the check ends on failure as well.
        endOnlineCheck();

        String requestId = result.getHeaderField("x-request-id");
        // On failure the listener gets the request id and the code; content is left unchanged.
        if (result.getResultCode() != ResultCode.OK) {
            if (listener != null) {
                listener.onError(requestId, result.getResultCode());
            }
            return;
        }

        // Replies for other content types are dropped without a callback.
        if (contentType instanceof IdCardContent) {
            IdCardContent headerStatus = (IdCardContent) contentType;
            JsonReader reader = new JsonReader(new StringReader(result.getResultData()));
            try {
                reader.beginObject();
                while (reader.hasNext()) {

                    switch (reader.nextName()) {
                    case "front_image_type":
                        // A null value is skipped, so the source stays UNKNOWN from the
                        // constructor.
                        if (reader.peek() != JsonToken.NULL) {
                            headerStatus.frontSource = parseIdCardSource(reader.nextString());
                        } else {
                            reader.skipValue();
                        }
                        break;

                    case "back_image_type":
                        if (reader.peek() != JsonToken.NULL) {
                            headerStatus.backSource = parseIdCardSource(reader.nextString());
                        } else {
                            reader.skipValue();
                        }
                        break;

                    case "info":
                        if (reader.peek() != JsonToken.NULL) {
                            parseSideResult(reader, headerStatus);
                        } else {
                            reader.skipValue();
                        }
                        break;

                    default:
                        reader.skipValue();
                        break;
                    }
                }
                reader.endObject();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    reader.close();
                } catch (IOException e) {
                    // ignore
                }
            }
            if (listener != null) {
                listener.onSuccess(requestId, new IdCardInfo(headerStatus));
            }
        }
    }

    /**
     * Collects "side" and the decrypted payload in any order, then applies them once; a failed
     * decrypt leaves jsonData null, and a missing side stays -1, so parseSideJson changes nothing.
     */
    public final void parseSideResult(JsonReader reader, IdCardContent headerContent) throws IOException {
        reader.beginObject();

        String jsonData = null;
        int side = -1;

        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "side":
                    side = reader.nextInt();
                    break;

                case "encrypted_json":
                    try {
                        // Uses the same half-of-secret key as IdCardContent.generateContentJson.
                        jsonData = CipherHelper.decrypt(mApiKey, mApiSecret.substring(0, mApiSecret.length() / 2),
                                reader.nextString());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;

                default:
                    reader.skipValue();
                    break;
            }
        }
        headerContent.parseSideJson(side, jsonData);

        reader.endObject();
    }

    /**
     * Any string not listed, such as an empty one, maps to UNKNOWN.
     */
    public final IdCardSource parseIdCardSource(String sourceName) {
        switch (sourceName) {
            case "normal":
                return IdCardSource.NORMAL;

            case "photocopy":
                return IdCardSource.PHOTOCOPY;

            case "ps":
                return IdCardSource.PS;

            case "reversion":
                return IdCardSource.REVERSION;

            case "other":
                return IdCardSource.OTHER;

            default:
                return IdCardSource.UNKNOWN;
        }
    }
}
