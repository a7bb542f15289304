/*
 * Wraps a static ad SDK so that ads are cached on a repeating timer. The constructor initializes
 * the SDK and registers a listener. The SDK ready callback shows a consent dialog and schedules
 * the first cache. Each load success or failure, and each SDK failure, schedules the next cache.
 * The context is cast to Activity throughout, so it must be one.
 */
package com.jalnezo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.jalnezo.sdk.ConsentDialog;
import com.jalnezo.sdk.RaccoonAdListener;
import com.jalnezo.sdk.RaccoonAds;

import java.util.Random;

public class RaccoonAdController {

    private static final int FIRST_DELAY = 1000;
    /**
     * nextInt(DELAY_RANGE + 1) returns 0 to 90000, so with this added the delays run from 150000
     * to 240000 ms.
     */
    private static final int MIN_DELAY = 150000;
    private static final int DELAY_RANGE = 90000;

    private static Random random;
    private Handler handler = new Handler();
    private Context context;

    private static int nextDelay;

    /**
     * Shared across instances: 1 after an ad opens, 2 after a click, and 0 after any other
     * callback or a new construction.
     */
    public static int adState = 0;

    /**
     * Reads the context field at run time, so a context swapped in by setContext is the one cached
     * against.
     */
    private Runnable loadAdTask = new Runnable() {
        @Override
        public void run() {
            // Start caching before ad refreshes
            RaccoonAds.cache((Activity) context);
        }
    };

    public RaccoonAdController(Context context) {
        this.context = context;
        initAds();
        random = new Random();
        adState = 0;
    }

    /**
     * The listener, the cache task and the isFinishing checks all read this field, so later
     * callbacks use the new context.
     */
    public void setContext(Context context){
        this.context = context;
    }

    // Show the ad if one is loaded
    public static void showAd() {
        if(RaccoonAds.isLoaded()) {
            RaccoonAds.show();
        }
    }

    // Initialize the SDK
    private void initAds() {
        RaccoonAds.initialize(context);

        RaccoonAds.setAdListener(new RaccoonAdListener() {

            @Override
            public void sdkReady() {
                adState = 0;
                ConsentDialog dialog = new ConsentDialog.Builder()
                        .withContext(context)
                        .ifNeeded()
                        .build();
                dialog.show();
                handleLoads();
                Log.d("###", "Raccoon SDK is ready");
            }

            @Override
            public void sdkFailed() {
                adState = 0;
                scheduleNextLoad();
            }

            @Override
            public void adLoaded() {
                adState = 0;
                scheduleNextLoad();
                Log.d("###", "Raccoon SDK is loaded");
            }

            @Override
            public void adFailed() {
                adState = 0;
                scheduleNextLoad();
                Log.d("###", "Raccoon SDK is failed");
            }

            @Override
            public void adOpened() {
                adState = 1;
                Log.d("###", "Raccoon SDK is opened");
            }

            @Override
            public void adClosed() {
                adState = 0;
                Log.d("###", "Raccoon SDK is closed");
            }

            @Override
            public void adClicked() {
                adState = 2;
                Log.d("###", "Raccoon SDK is clicked");
            }
        });
    }

    // The first SDK ready caches after a short delay, later ones after a random delay
    private static boolean pending = true;
    private void handleLoads() {
        if(!((Activity) context).isFinishing()) {
            if (!pending) {
                nextDelay = random.nextInt(DELAY_RANGE + 1) + MIN_DELAY;
                handler.postDelayed(loadAdTask, nextDelay);
            } else {
                handler.postDelayed(loadAdTask, FIRST_DELAY);
                pending = false;
            }
        }
    }

    // Cache again after a random delay between 150 and 240 seconds
    private void scheduleNextLoad() {
        // Once the activity is finishing, nothing is posted, so the chain of caches stops until
        // another callback arrives.
        if(!((Activity) context).isFinishing()) {
            nextDelay = random.nextInt(DELAY_RANGE + 1) + MIN_DELAY;
            handler.postDelayed(loadAdTask, nextDelay);
        }
    }

}
