package com.sellevo.signedblock.widget;

/**
 * Called by PasswordViewLayout when all password digits have been entered.
 */
public interface OnPasswordInputFinish {
    /**
     * Fires each time the sixth digit is entered, so again after a delete and a retype. Read the
     * digits with getStrPassword().
     */
    void inputFinish();
}
