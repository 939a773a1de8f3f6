/*
 * Checks phone and password rules. isMobilPhone accepts 11 digits starting with 13, but rejects 12
 * and rejects 10 digits; isMobilPhone2 also accepts 12. A password needs both letters and digits,
 * and "a1" is too short. Masking hides the middle four digits.
 */
package com.drabetro.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class InputFormatUtilsTest {

    @Test
    public void phoneNumbersAndPasswords() {
        assertTrue(InputFormatUtils.isMobilPhone("13812345678"));
        assertFalse(InputFormatUtils.isMobilPhone("12812345678"));
        assertFalse(InputFormatUtils.isMobilPhone("1381234567"));
        assertTrue(InputFormatUtils.isMobilPhone2("12812345678"));
        assertTrue(InputFormatUtils.checkPassword("abc123"));
        assertFalse(InputFormatUtils.checkPassword("abcdefgh"));
        assertFalse(InputFormatUtils.checkPassword("a1"));
        assertEquals("138****5678", InputFormatUtils.getEncryptedPhoneNum("13812345678"));
    }
}
