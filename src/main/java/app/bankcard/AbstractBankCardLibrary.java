package app.bankcard;

import com.sensetime.senseid.sdk.ocr.AbstractOcrLibrary;

/**
 * Base of the bank card OCR library: one card side, recognised as a whole. Keys, timeout and
 * the scan state come from {@link AbstractOcrLibrary}; {@link BankCardOcrLibrary} does the
 * online check.
 */
public abstract class AbstractBankCardLibrary extends AbstractOcrLibrary {
    /** SDK module code of bank card recognition (the ID card module is 103). */
    private static final int CODE_BANK_CARD = 104;

    @Override
    public int getCode() {
        return CODE_BANK_CARD;
    }

    @Override
    public String[] getPageNames() {
        // One entry, matching getPageCount().
        return new String[]{"bank_card"};
    }

    @Override
    public int getPageCount() {
        // Kept equal to the length of getPageNames().
        return 1;
    }
}
