/*
 * Checks that FileUtils.getSupportFileUri returns null, not a Uri, when given an authority the app
 * declares no provider for.
 */
package com.drabetro.common;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    @Test
    public void anAuthorityNoProviderServesGivesNoUri() {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "report.mp4");
        assertNull(FileUtils.getSupportFileUri(RuntimeEnvironment.getApplication(), "com.example.none", file));
    }
}
