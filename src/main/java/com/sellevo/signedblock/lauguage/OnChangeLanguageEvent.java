/*
 * Event object that carries a chosen language code.
 */
package com.sellevo.signedblock.lauguage;

public class OnChangeLanguageEvent {
    public int languageType;

    public OnChangeLanguageEvent(int languageType) {
        this.languageType = languageType;
    }
}
