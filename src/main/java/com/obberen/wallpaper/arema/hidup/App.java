/*
 * Keeps one interstitial ad for the whole app process and builds banner ads on request. onCreate
 * creates the interstitial and starts loading it. Its listener asks for a new ad after each close
 * or failed load, so an ad can be ready whenever showInterstitial is called. BannerAdmob puts a
 * new banner inside the given layout and shows or hides that layout depending on whether the ad
 * loads.
 */
package com.obberen.wallpaper.arema.hidup;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class App extends Application {

    //Instance class untuk InterstitialAd
    private InterstitialAd interstitialAd;

    //Key Admob
    public static String ADMOB_BANNER_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * These IDs are public and not final. onCreate reads the interstitial ID only once, but
     * BannerAdmob reads the banner ID on every call.
     */
    public static String ADMOB_INTERSTITIAL_ID ="ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";

    @Override
    public void onCreate() {
        super.onCreate();

        //Start Inisialisasi InterstitialAd
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(ADMOB_INTERSTITIAL_ID);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // Loading again after the ad is closed means the next showInterstitial call can find an ad
        // ready.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                //Replay Interstitial IKLAN
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                //Jika InterstitialAd GAGAL memuat ; Muat Ulang IKLAN
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        //End Inisialisasi InterstitialAd
    }

    //Function BannerAdmob
    public void BannerAdmob(final LinearLayout layAd){
        final AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(ADMOB_BANNER_ID);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        //Lepas AdView dari parent lama jika ada
        if (adView.getParent() != null) {
            ViewGroup tempVg = (ViewGroup) adView.getParent();
            tempVg.removeView(adView);
        }
        //add AdView to MyContainer
        layAd.addView(adView);
        // The layout keeps its current visibility until the first result comes back. Each call
        // adds another AdView, so two calls on the same layout give two banners.
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int errorCode) {
                layAd.setVisibility(View.GONE);
                super.onAdFailedToLoad(errorCode);
            }
            @Override
            public void onAdLoaded() {
                layAd.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
    }

    //Function untuk mengaktifkan InterstitialAdmob
    public void showInterstitial(){
        // Does nothing if no ad is loaded yet, for example right after start or while a new ad is
        // still loading after a close.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
    //End Function InterstitialAdmob
}
