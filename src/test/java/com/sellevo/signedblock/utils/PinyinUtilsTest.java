package com.sellevo.signedblock.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PinyinUtilsTest {

    @Test
    public void firstSpellKeepsLettersAndDropsPunctuation() {
        assertEquals("zsab", PinyinUtils.getFirstSpell("张 三!ab"));
        assertEquals("lvse", PinyinUtils.getPingYin("绿色"));
    }
}
