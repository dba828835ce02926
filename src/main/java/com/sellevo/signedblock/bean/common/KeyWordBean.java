package com.sellevo.signedblock.bean.common;

/** Keyword list reply; no field of it is read yet. */
public class KeyWordBean {
}
