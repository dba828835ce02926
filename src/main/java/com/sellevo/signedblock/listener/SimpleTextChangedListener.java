package com.sellevo.signedblock.listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher whose callbacks all default to nothing; override only what is needed
 * (usually onTextChanged).
 */
public abstract class SimpleTextChangedListener implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * An Editable changed here triggers every watcher again, so overrides must guard against
     * endless loops.
     */
    @Override
    public void afterTextChanged(Editable s) {
    }
}
