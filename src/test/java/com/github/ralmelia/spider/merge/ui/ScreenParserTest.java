package com.github.ralmelia.spider.merge.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.github.ralmelia.spider.Init;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreenParserTest {

    @Before
    public void setUp() {
        Init.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void chunkIdsGroupsIdsByThirty() {
        JSONArray ids = new JSONArray();
        StringBuilder second = new StringBuilder();
        for (int i = 0; i < 61; i++) {
            ids.put("id" + i);
            if (i >= 30 && i < 60) second.append("id").append(i);
        }
        String[] chunks = ResultParser.chunkIds(ids);
        assertEquals(3, chunks.length);
        // the separator is a hidden string: ""
        assertEquals(second.toString(), chunks[1]);
        assertEquals("id60", chunks[2]);
        assertEquals(0, ResultParser.chunkIds(new JSONArray()).length);
        assertEquals(0, ResultParser.chunkIds(null).length);
    }

    @Test(timeout = 60000)
    public void lookupsOnHiddenEndpointsAnswerWithoutThrowing() {
        // the dialog's tab types are hidden strings, so both pick their first source
        assertTrue(ResultParser.parseByType("keyword", "").isEmpty());
        assertNull(ResultParser.fetchByType("keyword", ""));
    }
}
