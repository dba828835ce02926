/*
 * Builds a string of length random decimal digits using java.util.Random; a zero or negative
 * length gives "".
 */
package com.sellevo.signedblock.utils;

import java.util.Random;

public class RandomUtil {

    public static String getRandom(int length){
        String sRand = "";
        Random random=new Random();
        for (int i=0;i<length;i++){
            String rand=String.valueOf(random.nextInt(10));
            sRand+=rand;
        }
        return sRand;
    }

}
