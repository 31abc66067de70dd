/*
 * Robolectric tests of the stop-ads purchase path against the stub billing client, whose callbacks
 * are posted to the main looper and whose purchase flow always answers canceled. Each test checks
 * the "check" flag in the "payment" preferences and MainActivity's static check field. Both are
 * expected true while ads stay on.
 */
package com.example.newuser.ramjiapp;

import static com.example.newuser.ramjiapp.MainListTest.buildList;
import static com.example.newuser.ramjiapp.MainListTest.next;
import static com.example.newuser.ramjiapp.MainListTest.openList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class StopAdsTest {
    static SharedPreferences payment(MainActivity list) {
        // Reads below default to true, so an absent value counts as ads still on.
        return list.getSharedPreferences("payment", Context.MODE_PRIVATE);
    }

    @Test
    public void unpaidStoreAnswerKeepsAds() {
        ActivityController<MainActivity> controller = buildList().create();
        MainActivity list = controller.get();
        View stopAds = list.findViewById(R.id.stop_ads);
        // The stop-ads listener must change between create and visible, so it is captured here for
        // comparison.
        View.OnClickListener beforeSetup = shadowOf(stopAds).getOnClickListener();
        controller.start().resume().visible();
        assertNotSame(beforeSetup, shadowOf(stopAds).getOnClickListener());
        stopAds.performClick();
        // Runs the USER_CANCELED callback that the stub's launchBillingFlow posted.
        shadowOf(Looper.getMainLooper()).idle();
        // A canceled answer must leave the list open and both flags true.
        assertFalse(list.isFinishing());
        assertTrue(payment(list).getBoolean("check", true));
        assertTrue(MainActivity.check);
    }

    @Test
    public void paidPurchaseRestartsTheListAndStopsAds() {
        MainActivity list = openList();
        Purchase paid = new Purchase(Purchase.PurchaseState.PURCHASED, "token");
        // Calls the purchase listener directly with one PURCHASED purchase, bypassing the stub's
        // canceled answer.
        list.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), Collections.singletonList(paid));
        assertTrue(list.isFinishing());
        Intent restart = next(list);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Idling lets posted work finish before the preference is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(payment(list).getBoolean("check", true));
        // The static is checked only after the restart intent builds a new list.
        Robolectric.buildActivity(MainActivity.class, restart).setup();
        assertFalse(MainActivity.check);
    }

    @Test
    public void alreadyOwnedStopsAds() {
        MainActivity list = openList();
        // ITEM_ALREADY_OWNED with null purchases must stop ads at once, with no restart and
        // nothing queued.
        list.onPurchasesUpdated(new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED), null);
        assertFalse(list.isFinishing());
        assertNull(next(list));
        assertFalse(payment(list).getBoolean("check", true));
        assertFalse(MainActivity.check);
    }
}
