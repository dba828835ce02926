package com.sellevo.signedblock.bean.result;

/** Home system message reply; no field of it is read yet. */
public class HomeSystemMessageBean {
}
