/*
 * Copies a list of Integer into a new int array of the same length and order. An empty list gives
 * a zero-length array, and a null element throws on unboxing.
 */
package com.sellevo.signedblock.utils;

import java.util.List;

public class IntegerUtil {

    public static int[] convertIntegerListToArray(List<Integer> supplementalEvidenceList) {
        if(supplementalEvidenceList.isEmpty()) {
            return new int[0];
        } else {
            int[] ret = new int[supplementalEvidenceList.size()];
            for (int i = 0; i < supplementalEvidenceList.size(); i++) {
                ret[i] = supplementalEvidenceList.get(i);
            }
            return ret;
        }
    }
}
