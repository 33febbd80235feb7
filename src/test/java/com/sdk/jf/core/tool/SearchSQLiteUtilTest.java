/*
 * Tests SearchSQLiteUtil against the Robolectric application: saving keys, hasKey, reading all
 * keys into two lists, deleting everything, and the key count.
 */
package com.sdk.jf.core.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The search history SearchContentActivity keeps in SQLite. */
@RunWith(RobolectricTestRunner.class)
public class SearchSQLiteUtilTest {

    @Test
    public void historyKeepsEachKeyOnceNewestFirstAndClears() {
        SearchSQLiteUtil util = new SearchSQLiteUtil(RuntimeEnvironment.getApplication());
        // Saving A, B, then A again keeps one entry per key, and the second list comes back as B
        // then A.
        util.saveKeyToSQLite("连衣裙");
        util.saveKeyToSQLite("手机");
        util.saveKeyToSQLite("连衣裙");
        // The empty string was never saved, so it is reported as absent.
        assertFalse(util.hasKey(""));
        List<String> list = new ArrayList<>();
        List<String> newestFirst = new ArrayList<>();
        // Only the second list is checked; the first is filled but its content is not asserted.
        util.selectAllData(list, newestFirst);
        assertEquals(Arrays.asList("手机", "连衣裙"), newestFirst);

        util.deleteData();
        // The lists still hold two entries from the first read, so an empty result here shows
        // selectAllData replaces their contents rather than appending.
        util.selectAllData(list, newestFirst);
        assertTrue(newestFirst.isEmpty());
        // After deleteData the count of stored keys is 0.
        assertEquals(0, util.selectKey());
    }
}
