/*
 * Robolectric tests that rows and the about image open their screens: the intent the list queues
 * is fed to a freshly built target activity, and the text it shows is checked. The helpers come
 * from MainListTest.
 */
package com.example.newuser.ramjiapp;

import static com.example.newuser.ramjiapp.MainListTest.next;
import static com.example.newuser.ramjiapp.MainListTest.openList;
import static com.example.newuser.ramjiapp.MainListTest.row;
import static com.example.newuser.ramjiapp.MainListTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Test
    public void readingRowsOpenTheirOwnReading() {
        MainActivity list = openList();
        row(list, 0).performClick();
        // Building twoActivity from the queued intent carries over the key extra that selects the
        // reading.
        String aarti = text(Robolectric.buildActivity(twoActivity.class, next(list)).setup().get(), R.id.reading);
        row(list, 8).performClick();
        String story = text(Robolectric.buildActivity(twoActivity.class, next(list)).setup().get(), R.id.reading);
        // Positions 0 and 8 must give different readings, each checked by a word its text
        // contains.
        assertTrue(aarti.contains("आरती"));
        assertTrue(story.contains("लक्ष्मण"));
    }

    @Test
    public void aboutImageOpensAboutus() {
        MainActivity list = openList();
        list.findViewById(R.id.imgabout).performClick();
        Aboutus about = Robolectric.buildActivity(Aboutus.class, next(list)).setup().get();
        // The about_text string must reach the text view unchanged.
        assertEquals(about.getString(R.string.about_text), text(about, R.id.text));
    }

    @Test
    public void giftsRowOpensGiftsAndOffers() {
        MainActivity list = openList();
        row(list, 14).performClick();
        GiftsAndOffers gifts = Robolectric.buildActivity(GiftsAndOffers.class, next(list)).setup().get();
        assertEquals(gifts.getString(R.string.gifts_text), text(gifts, R.id.text));
    }
}
