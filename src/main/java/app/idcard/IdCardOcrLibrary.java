/*
 * Base for ID card recognition. It keeps a scan mode and an 8-bit field mask, turns the mask into
 * page keys for setPageKeys, and routes each scan result. In single mode each result goes straight
 * to onSide. In multi mode the first result is stored in firstSide, reported through
 * onOneSideSuccess, and the page keys are narrowed to the other side; the next result is merged
 * with firstSide and passed to onSide. The listener is reached by casting this to
 * IdCardScanLibrary, so concrete subclasses must be of that type. setScanConfig checks its
 * arguments before changing any state.
 */
package app.idcard;

import android.content.Context;

import com.sensetime.senseid.sdk.ocr.AbstractOcrLibrary;
import com.sensetime.senseid.sdk.ocr.ImageResult;
import com.sensetime.senseid.sdk.ocr.Result;
import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;
import com.sensetime.senseid.sdk.ocr.id.IdCardInfo;
import com.sensetime.senseid.sdk.ocr.id.OnIdCardScanListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 身份证识别库基类，负责单面/多面扫描配置及识别字段的选择
 */
public abstract class IdCardOcrLibrary extends AbstractOcrLibrary {

    /** 单面识别(1)或多面识别(2)模式 */
    public int scanMode = 1;
    /** 需要识别的字段标志，低6位为正面(page_a)，高2位为背面(page_b) */
    public int scanFlags = 255;

    /**
     * Null until the first multi-mode result arrives.
     */
    public IdCardContent firstSide;


    @Override
    public int getCode() {
        return 103;
    }

    @Override
    public void handleTimeout(Context context,
                              final long mTimeoutConf, final Result result, final ImageResult front, final ImageResult back) {
        if (mStopped) {
            return;
        }

        final IdCardContent contentType = new IdCardContent(scanFlags, result, front, back);


        if (firstSide != null) {
            new IdCardContent(firstSide, contentType);
        }

        // Throws ClassCastException unless this object is an IdCardScanLibrary.
        final IdCardScanLibrary scanLibrary = (IdCardScanLibrary) this;
        if (scanLibrary.mStopped) {
            return;
        }
        final OnIdCardScanListener listener = scanLibrary.listener;
        if (listener != null) {
            // The timeout is reported with a null request id.
            listener.onError(null, ResultCode.STID_E_TIMEOUT);
        }
    }


    /**
     * Sets the scan config of the target view.
     * In single scan mode, {@code scanSide} may be 0 (both sides), 1 (front) or 2 (back).
     *
     * @param scanMode  1 (single) or 2 (multi).
     * @param scanSide  0 (both sides), 1 (front) or 2 (back).
     * @param scanFlags Scans the bit flags of the side of the ID card.
     */
    public void setScanConfig(final int scanMode, final int scanSide, final int scanFlags) {
        int aScanFlags = scanFlags;
        // In single mode the default mask 255 is narrowed by side: front gives 63 (the low six
        // bits) and back gives 192 (the high two bits). An explicit mask is kept as given.
        if (scanMode == 1 && aScanFlags == 255) {
            if (scanSide == 1) {
                aScanFlags = 63;
            } else if (scanSide == 2) {
                aScanFlags = 192;
            }
        }

        // Single mode with both sides, and multi mode, need at least one front bit and one back
        // bit. Single front allows no back bits, and single back allows no front bits. Other sides
        // in single mode pass, and any other mode fails. E.g. mode 1, side 1, flags 255 becomes
        // 63, which is valid; mode 2 with 63 is invalid.
        final boolean valid = (scanMode == 1) ?
                (scanSide == 0) ? (aScanFlags & 0x3f) != 0 && (aScanFlags & 0xc0) != 0 :
                        (scanSide == 1) ? (aScanFlags & 0xc0) == 0 :
                                (scanSide == 2) ? (aScanFlags & 0x3f) == 0 : true :
                (scanMode == 2) ?
                        (aScanFlags & 0x3f) != 0 && (aScanFlags & 0xc0) != 0 : false;

        // On failure scanMode and scanFlags keep their old values.
        if (!valid) {
            reportError(ResultCode.STID_E_INVALID_ARGUMENTS);
            return;
        }

        this.scanMode = scanMode;
        this.scanFlags = aScanFlags;

        // Multi mode with one side selected requests only that side's bits, e.g. mode 2, side 1,
        // flags 255 calls requestPages(63); every other case requests the full mask.
        requestPages((this.scanMode != 2 || scanSide == 0) ? this.scanFlags :
                (scanSide == 1) ? this.scanFlags & 0x3f :
                        (scanSide == 2) ? this.scanFlags & 0xc0 : this.scanFlags);
    }




    @Override
    public final void startCheck(final Context context,
                                 final long duration, final Result result, final ImageResult front, final ImageResult back) {
        if (mStopped) {
            return;
        }

        // Each result is wrapped with the current scanFlags.
        final IdCardContent aIdCardContent = new IdCardContent(scanFlags, result, front, back);

        if (scanMode == 1) {
            // Single
            onSide(context, duration, aIdCardContent);
        } else if (scanMode == 2) {
            // Multiple
            if (firstSide == null) {
                firstSide = aIdCardContent;
                final IdCardScanLibrary scanLibrary = (IdCardScanLibrary) this;
                if (!scanLibrary.mStopped) {
                    final OnIdCardScanListener listener = scanLibrary.listener;
                    if (listener != null) {
                        listener.onOneSideSuccess(new IdCardInfo(firstSide));
                    }
                }
                // 第一面完成后，只识别另一面
                requestPages(firstSide.side == 1 ? scanFlags & 0xc0 : scanFlags & 0x3f);
            } else {
                // The second result is merged with the stored first side before being handed on.
                onSide(context, duration, new IdCardContent(firstSide, aIdCardContent));
            }
        }
    }

    public abstract void onSide(final Context context, final long duration, final IdCardContent ex);

    /**
     * The full masks 255, 63 and 192 each map to an empty key array. Any other mask lists one key
     * per set bit, and bit 8 adds year, month and day, e.g. 0x21 gives page_a/name and
     * page_a/number.
     */
    public final void requestPages(final int scanFlags) {
        if (scanFlags == 255) {
            setPageKeys(new String[0]);
        } else if (scanFlags == 63) {
            setPageKeys(new String[]{});
        } else if (scanFlags == 192) {
            setPageKeys(new String[]{});
        } else {
            final List<String> validPage = new ArrayList<>();
            if ((scanFlags & 1) != 0) {
                validPage.add("page_a/name");
            }

            if ((scanFlags & 2) != 0) {
                validPage.add("page_a/gender");
            }

            if ((scanFlags & 4) != 0) {
                validPage.add("page_a/nation");
            }

            if ((scanFlags & 8) != 0) {
                validPage.add("page_a/year");
                validPage.add("page_a/month");
                validPage.add("page_a/day");
            }

            if ((scanFlags & 0x10) != 0) {
                validPage.add("page_a/address");
            }

            if ((scanFlags & 0x20) != 0) {
                validPage.add("page_a/number");
            }

            if ((scanFlags & 0x40) != 0) {
                validPage.add("page_b/authority");
            }

            if ((scanFlags & 0x80) != 0) {
                validPage.add("page_b/timelimit");
            }

            super.setPageKeys(validPage.toArray(new String[validPage.size()]));
        }
    }

    @Override
    public String[] getPageNames() {
        return new String[]{"page_a", "page_b"};
    }

    @Override
    public int getPageCount() {
        return 5;
    }
}
