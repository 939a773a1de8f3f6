/*
 * Checks how FontUtils maps a saved size factor to a category. With nothing saved it reads
 * "standard"; 21/18 reads "large" and 15/18 reads "small". The JSON form carries the same word
 * under "fontSize".
 */
package com.drabetro.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FontUtilsTest {

    @Test
    public void pagesReadTheCategoryOfTheSavedFactor() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("standard", FontUtils.getFontCategory(context));
        // Factors are relative to 18, so 21/18 is about 1.17 and 15/18 about 0.83.
        FontUtils.setFontSize(context, 21f / 18f);
        assertEquals("large", FontUtils.getFontCategory(context));
        assertEquals("large", FontUtils.getFontCategoryJson(context).getString("fontSize"));
        FontUtils.setFontSize(context, 15f / 18f);
        assertEquals("small", FontUtils.getFontCategory(context));
    }
}
