/*
 * Robolectric tests of the list screen, reached as the app reaches it: the launcher intent builds
 * First, its start button is clicked, and the intent that click queues builds MainActivity. The
 * static helpers are shared with ScreensTest and StopAdsTest; tests check row content, what
 * tapping given rows starts, and back navigation.
 */
package com.example.newuser.ramjiapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainListTest {
    /**
     * Removes and returns the next intent the activity asked to start, which Robolectric records
     * instead of launching; null when none is queued.
     */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static Intent launcher() {
        // Taken from the package manager, so it follows the manifest's launcher entry rather than
        // naming First.
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.example.newuser.ramjiapp");
    }

    /** The list as the app reaches it: the launcher's First, then its button. */
    static ActivityController<MainActivity> buildList() {
        // setup takes First through create, start, resume and visible, so the start button's
        // listener exists before the click.
        First first = Robolectric.buildActivity(First.class, launcher()).setup().get();
        first.findViewById(R.id.start).performClick();
        // Left unstarted so callers can stop after create, as StopAdsTest does.
        return Robolectric.buildActivity(MainActivity.class, next(first));
    }

    static MainActivity openList() {
        return buildList().setup().get();
    }

    /** Lays out all the rows and returns one. */
    static View row(MainActivity list, int position) {
        RecyclerView recycler = list.findViewById(R.id.my_recycler_view);
        // Without an exact measure and layout no holders are bound; every requested position must
        // fit in 5000 pixels, or the lookup returns null and itemView throws.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1000, 5000);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherIsFirstAndItsButtonOpensTheList() {
        assertEquals(First.class.getName(), launcher().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), buildList().getIntent().getComponent().getClassName());
    }

    @Test
    public void listShowsSixteenTitlesWithIconsInAlternatingRows() {
        MainActivity list = openList();
        // Reads mAdapter, name and img straight off MainActivity, so they must stay reachable from
        // this package.
        assertEquals(16, list.mAdapter.getItemCount());
        for (int i = 0; i < 16; i++) {
            View row = row(list, i);
            assertEquals(list.name[i], ((TextView) row.findViewById(R.id.tv)).getText().toString());
            ImageView icon = row.findViewById(R.id.img);
            assertEquals((int) list.img[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
            // Even positions expect #FFFAF8FD and odd ones #FFFFFF, so row 2 matches row 0; a
            // background other than a ColorDrawable fails the cast.
            int colour = Color.parseColor(i % 2 == 0 ? "#FFFAF8FD" : "#FFFFFF");
            assertEquals(colour, ((ColorDrawable) row.getBackground()).getColor());
        }
    }

    @Test
    public void shareRowOffersTheLinkInAChooser() {
        MainActivity list = openList();
        // Position 13 is the share row.
        row(list, 13).performClick();
        Intent chooser = next(list);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the SEND intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("श्री राम उपासना संग्रह", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));
    }

    @Test
    public void contactRowWritesToSupport() {
        MainActivity list = openList();
        row(list, 15).performClick();
        // Position 15 also yields a chooser, here wrapping a SENDTO mailto intent.
        Intent mail = next(list).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[] {"support@exampleapps.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(list.getString(R.string.app_name)));
    }

    @Test
    public void backStartsFirstAndClosesTheList() {
        MainActivity list = openList();
        // Back must queue First explicitly and finish the list.
        list.onBackPressed();
        assertEquals(First.class.getName(), next(list).getComponent().getClassName());
        assertTrue(list.isFinishing());
    }
}
