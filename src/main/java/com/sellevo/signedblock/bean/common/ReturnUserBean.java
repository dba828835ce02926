package com.sellevo.signedblock.bean.common;

/** Reply of addUser; no field of it is read yet. */
public class ReturnUserBean {
}
