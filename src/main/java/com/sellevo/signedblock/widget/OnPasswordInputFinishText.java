package com.sellevo.signedblock.widget;

/**
 * Receives the complete password entered in PopEnterPassword.
 */
public interface OnPasswordInputFinishText {
    /**
     * password holds the six digits in the order typed, e.g. "123456".
     */
    void inputFinishText(String password);
}
