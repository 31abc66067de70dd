/*
 * Builds the main menu screen: a vertical list of sixteen titled rows, each with an icon, plus an
 * about icon and a stop-ads icon. Tapping a row opens a detail screen, a share chooser, a gifts
 * screen or an email chooser, depending on the row's position. In parallel, onCreate connects a
 * Play Billing client; once connected, loadAllSKUs looks up the "stop.ads" in-app product and only
 * then makes the stop-ads icon start a purchase. Purchase results come back through
 * onPurchasesUpdated, which consumes each bought item and, on success, persists check as false in
 * the "payment" preferences.
 */
package com.example.newuser.ramjiapp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity  implements PurchasesUpdatedListener{
    /**
     * Created once in setupBillingClient and reused for the product query, the purchase flow and
     * consumption, so those calls all depend on that connection.
     */
    private BillingClient mBillingClient;
    private static final String TAG = "tag";
    private RecyclerView mRecyclerView;
    /**
     * Holds a MyAdapter built over name, so the list shows exactly as many rows as name has
     * entries.
     */
    RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    ImageView image_aboutus, image_stopads;
    /**
     * Loaded from "rate1" in "mypref1" with a default of 0; being static, it is shared by every
     * instance of this class.
     */
    static int rate;
    /**
     * sp is read only in onCreate, while sharedPreferencesStopAd is assigned in onStart and later
     * written by the purchase callbacks.
     */
    SharedPreferences sp, sharedPreferencesStopAd;
    /**
     * Static, so every instance of this class sees the same value; it starts true and is switched
     * to false (and persisted) only after a consumed purchase or an already-owned response.
     */
    static boolean check = true;

    /**
     * Row titles in display order; a title's index is the position that onBindViewHolder's switch
     * acts on, so reordering it changes what each row opens.
     */
    String[] name={"श्री रामचन्द्रजी की आरती", "श्री राम चालीसा", "श्री राम स्तुति", "श्री रामरक्षा स्तोत्रम", "श्री राम के 108 नाम",
            "श्री राम मंत्र", "भगवान श्री राम", "श्री वाल्मीकि रामायण की कुछ रोचक और अनसुनी बातें", "आखिर क्यों दिया श्री राम ने श्री लक्ष्मण को मृत्युदंड?",
            "जानिए कैसे हुई भगवान श्रीराम की मृत्यु?", "रामायण और महाभारत में ये थी समानताएं", "रामायण की रोचक कथा – जानिए क्यों हुई श्रीकृष्ण की 16 हजार पत्नियां", "भगवान राम के द्वारा हनुमान जी का अहंकार नाश", "ऐप शेयर करें", "Gifts and Offers","Contact Us"};

    /**
     * Icons matched to name by index: entry i is drawn beside name[i], so this array must have at
     * least as many entries as name (both hold 16 now).
     */
    Integer [] img=new Integer[]{R.drawable.ic_one,R.drawable.ic_two,R.drawable.ic_three,R.drawable.ic_four,
           R.drawable.ic_five,R.drawable.pic6,R.drawable.pic7,R.drawable.pic8, R.drawable.pic9, R.drawable.pic10, R.drawable.ic_one,R.drawable.ic_two,R.drawable.ic_three, R.drawable.shareapp, R.drawable.off,R.drawable.cont};
    /**
     * Inflates the layout, starts the billing connection, restores the stored flags and wires the
     * icons and the list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setupBillingClient();
        image_aboutus = findViewById(R.id.imgabout);
        image_stopads = findViewById(R.id.stop_ads);
        sp = getSharedPreferences("mypref1",MODE_PRIVATE);
        rate = sp.getInt("rate1",0);
        // This value is replaced in onStart, which runs right after onCreate, by the "check" key
        // of the "payment" preferences.
        check = sp.getBoolean("stopads",true);

        // Placeholder listener: until loadAllSKUs receives product details, a tap on the stop-ads
        // icon does nothing.
        image_stopads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        image_aboutus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MainActivity.this,Aboutus.class);
                startActivity(intent);
            }
        });

        mRecyclerView = findViewById(R.id.my_recycler_view);
        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        mRecyclerView.setHasFixedSize(true);

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter gets the titles only; it reads icons straight from the outer img array,
        // since it is an inner class.
        mAdapter = new MyAdapter(name);
        mRecyclerView.setAdapter(mAdapter);

    }

    /**
     * Rereads the purchase flag each time the screen becomes visible, so a value saved by the
     * purchase callbacks is picked up after the activity restarts; it also assigns the preferences
     * object those callbacks write to.
     */
    @Override
    public void onStart(){
        super.onStart();
        sharedPreferencesStopAd = getSharedPreferences("payment",MODE_PRIVATE);
        check = sharedPreferencesStopAd.getBoolean("check",true);
    }
    /**
     * enablePendingPurchases is required by the billing library before build, and
     * setListener(this) routes purchase results to onPurchasesUpdated.
     */
    private void setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        // The connection is asynchronous; products are queried only after setup reports OK, and
        // nothing is retried on a failure or a disconnect.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Called by the billing client after a purchase flow. On OK the activity is finished and
     * relaunched with its own intent, then each returned purchase goes to handlePurchase; a cancel
     * changes nothing; an already-owned item records the same persisted flag that a successful
     * consume would.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            finish();
            startActivity(getIntent());
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // The user cancelled the purchase flow; nothing to do.
        } else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // The guard makes repeated already-owned responses write the preference only once per
            // process while check is still true.
            if(check){
                SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                editor.putBoolean("check",false);
                editor.apply();
                check = false;
            }
        }
    }
    /**
     * Only purchases in the PURCHASED state are consumed; pending ones are skipped here.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Grant entitlement to the user.
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            // Runs when consumption finishes; only an OK result clears check and saves "check" =
            // false in the "payment" preferences, so a failed consume leaves the flag as it was.
            ConsumeResponseListener listener = (billingResult, purchaseToken) -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    if(check){
                        SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                        editor.putBoolean("check",false);
                        editor.apply();
                        check = false;
                    }
                }
            };

            // Consuming the item lets the same product be bought again, since an unconsumed
            // one-time item would answer a new purchase with ITEM_ALREADY_OWNED.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }
    /**
     * Asks for the details of the single in-app product "stop.ads" and, on success, replaces the
     * stop-ads icon's placeholder listener with one that launches the purchase flow.
     */
    public void loadAllSKUs() {
        List<String> skuList = new ArrayList<>();
        skuList.add("stop.ads");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, final List<SkuDetails> skuDetailsList) {
                        // A null list or a non-OK code leaves the placeholder listener in place,
                        // so tapping the icon keeps doing nothing.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                            image_stopads.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The flow is always built from the first detail entry; an
                                    // empty list makes get(0) throw, which this catch absorbs, so
                                    // the tap then has no effect.
                                    try {
                                        BillingFlowParams purchaseParams = BillingFlowParams.newBuilder()
                                                .setSkuDetails(skuDetailsList.get(0)).build();
                                        BillingResult responseCode = mBillingClient.launchBillingFlow(MainActivity.this, purchaseParams);
                                        responseCode.getResponseCode();
                                    } catch (Exception e) {
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Replaces the default back behaviour: it opens First and finishes this screen so it is not
     * left underneath.
     */
    @Override
    public void onBackPressed(){
        Intent intent=new Intent(this, First.class);
        startActivity(intent);
        finish();
    }


    /**
     * Binds each title in mDataset to a row inflated from R.layout.custom, taking the icon from
     * the outer img array at the same index.
     */
    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        private String[] mDataset;

        // Provide a reference to the views for each data item
        // Complex data items may need more than one view per item, and
        // you provide access to all the views for a data item in a view holder
        public class ViewHolder extends RecyclerView.ViewHolder {
            // each data item is a title with an icon
            public TextView mTextView;
            /**
             * Icon view; set per position from img.
             */
            public ImageView img;
            /**
             * Row container: it gets the alternating background and the click listener, so the
             * whole row is the tap target.
             */
            LinearLayout linear;
            /**
             * The three views are looked up once here so binding does not search the row again.
             */
            public ViewHolder(View v) {
                super(v);
                mTextView = v.findViewById(R.id.tv);
                img = v.findViewById(R.id.img);
                linear = v.findViewById(R.id.ll);
            }
        }

        // Provide a suitable constructor (depends on the kind of dataset)
        public MyAdapter(String[] myDataset) {
            mDataset = myDataset;
        }

        // Create new views (invoked by the layout manager)
        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                       int viewType) {
            // create a new view
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            View v = inflater.inflate(R.layout.custom, parent, false);
            return new ViewHolder(v);
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // position indexes both mDataset and img, so the two arrays must stay aligned.
            holder.mTextView.setText(mDataset[position]);
            holder.img.setImageResource(img[position]);
            // Alternates backgrounds: odd positions such as 3 (3 % 2 == 1) get plain white, even
            // positions such as 4 get the eight-digit ARGB colour.
            if(position%2 == 1)
            {
                holder.linear.setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
            else
            {
                holder.linear.setBackgroundColor(Color.parseColor("#FFFAF8FD"));
            }
            // The lambda captures the position passed to this bind; since the dataset never
            // changes, it always matches the row shown.
            holder.linear.setOnClickListener(v ->
            {
                switch (position) {
                    // Positions 0 to 12 all open twoActivity, passing the position itself as the
                    // "key" extra, so the detail screen must accept keys 0 through 12.
                    case 0:
                    {
                        Intent intent = new Intent(getApplicationContext(), twoActivity.class);
                        intent.putExtra("key", 0);
                        startActivity(intent);
                    }
                    break;
                    case 1: {
                        Intent intent = new Intent(getApplicationContext(), twoActivity.class);
                        intent.putExtra("key", 1);
                        startActivity(intent);

                    }
                    break;
                    case 2: {
                        Intent intent = new Intent(getApplicationContext(), twoActivity.class);
                        intent.putExtra("key", 2);
                        startActivity(intent);

                    }
                    break;
                    case 3: {
                        Intent intent = new Intent(getApplicationContext(), twoActivity.class);
                        intent.putExtra("key", 3);
                        startActivity(intent);

                    }
                    break;
                    case 4: {
                        Intent intent = new Intent(getApplicationContext(), twoActivity.class);
                        intent.putExtra("key", 4);
                        startActivity(intent);

                    }
                    break;
                    case 5: {

                        Intent intent = new Intent(getApplicationContext(), twoActivity.class);
                        intent.putExtra("key", 5);
                        startActivity(intent);

                    }
                    break;
                    case 6: {

                        Intent intent = new Intent(getApplicationContext(), twoActivity.class);
                        intent.putExtra("key", 6);
                        startActivity(intent);

                    }
                    break;
                    case 7: {
                        Intent intent = new Intent(getApplicationContext(), twoActivity.class);
                        intent.putExtra("key", 7);
                        startActivity(intent);

                    }
                    break;
                    case 8: {
                        Intent intent = new Intent(getApplicationContext(), twoActivity.class);
                        intent.putExtra("key", 8);
                        startActivity(intent);

                    }
                    break;
                    case 9: {

                        Intent intent = new Intent(getApplicationContext(), twoActivity.class);
                        intent.putExtra("key", 9);
                        startActivity(intent);

                    }
                    break;
                    case 10: {
                        Intent intent = new Intent(getApplicationContext(), twoActivity.class);
                        intent.putExtra("key", 10);
                        startActivity(intent);

                    }
                    break;
                    case 11: {
                        Intent intent = new Intent(getApplicationContext(), twoActivity.class);
                        intent.putExtra("key", 11);
                        startActivity(intent);

                    }
                    break;
                    case 12: {

                        Intent intent = new Intent(getApplicationContext(), twoActivity.class);
                        intent.putExtra("key", 12);
                        startActivity(intent);

                    }
                    break;
                    // Shares a fixed subject and message as plain text through a chooser;
                    // FLAG_ACTIVITY_NEW_DOCUMENT lets the chosen app open in its own task.
                    case 13: {
                        Intent myIntent = new Intent(Intent.ACTION_SEND);
                        myIntent.setType("text/plain");
                        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        myIntent.putExtra(Intent.EXTRA_SUBJECT, "श्री राम उपासना संग्रह");
                        myIntent.putExtra(Intent.EXTRA_TEXT, "हमारे पास श्री राम का संग्रह है. अभी डाउनलोड करने के लिए लिंक पर क्लिक करें!\n https://play.google.com/store/apps/details?id=com.exampleapps.SriRamPoojaBook");
                        startActivity(Intent.createChooser(myIntent, "Share link!"));
                    }
                    break;
                    // Position 14 opens GiftsAndOffers with no extras.
                    case 14: {
                        Intent intent = new Intent(getApplicationContext(), GiftsAndOffers.class);
                        startActivity(intent);
                    }
                    break;
                    // ACTION_SENDTO with a bare "mailto:" URI limits the chooser to email apps,
                    // and the subject and body include the app name taken from resources.
                    case 15: {
                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                        emailIntent.setData(Uri.parse("mailto:")); // only email apps should handle this
                        emailIntent.putExtra(Intent.EXTRA_EMAIL,
                                new String[] {"support@exampleapps.example"});
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "User Enquiry From App: " + getResources().getString(R.string.app_name));
                        emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear ExampleApps.example Technical Support\n" +
                                "I downloaded your App "+getResources().getString(R.string.app_name)+" and I have following Query:\n\n");
                        // If no activity can take the intent, ActivityNotFoundException is caught
                        // so the tap fails without crashing.
                        try {
                            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                        } catch (ActivityNotFoundException ex) {
                            // no app can send the mail; ignore
                        }
                    }
                    break;

                }
            });
        }

        // Return the size of your dataset (invoked by the layout manager)
        @Override
        public int getItemCount() {
            // Row count comes from the titles alone, so any position below this count must also be
            // valid in img.
            return mDataset.length;
        }


    }


}
