package com.sellevo.signedblock.utils.sm2util;

/**
 * SM3 hash (GB/T 32905-2016), 32-byte output: update(bytes, off, len) then doFinal(out, off).
 */
public class SM3Digest extends org.bouncycastle.crypto.digests.SM3Digest {
}
