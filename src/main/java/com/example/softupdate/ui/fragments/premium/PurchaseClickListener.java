/*
 * Handles a tap on the premium purchase button. Every tap logs an analytics event. A user with no
 * recorded purchase and a working network gets a source-tagged event, and the fragment's purchase
 * coroutine is handed to a_2.c. The other case, a recorded purchase or no network, logs a
 * no-internet event and shows a short toast.
 */
package com.example.softupdate.ui.fragments.premium;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;

import com.example.softupdate.app.MyApplication;

import m5.e_2;

import z5.l_2;

import com.brilaro.adssdk.advert.AnalyticsKt2;

import app.ads.util.AdsUtils;

import text.StringBuilders;

public final class PurchaseClickListener implements l_2 {
    public final PremiumFragment fragment;

    public PurchaseClickListener(PremiumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object view) {
        final View it = (View) view;
        AnalyticsKt2.logItem("premiumFragment_purchaseNow", "premiumFragment_purchaseNowClicked");

        MyApplication.Companion.getClass();
        // The else branch runs both when the app already records a purchase and when no network is
        // found.
        if (!MyApplication.access$isPurchased$cp() && AdsUtils.isNetworkAvailable(this.fragment.getContext())) {
            // The event name is userVersion, then "_user_from_", then comingFrom, then
            // "_click_btn"; for example, "v2" and "home" give "v2_user_from_home_click_btn". The
            // same text is built again for the second argument.
            String firstParam = StringBuilders.appendAndToString(
                    new StringBuilder().append(PremiumFragment.getUserVersion()).append("_user_from_"),
                    this.fragment.comingFrom, "_click_btn");
            AnalyticsKt2.logItem(firstParam, PremiumFragment.getUserVersion() + "_user_from_" + this.fragment.comingFrom + "_click_btn");
            kotlinx.coroutines.a_2.c(LifecycleOwnerKt.getLifecycleScope(this.fragment), null, new PremiumFragment$onViewCreated$3$1(fragment, null), 3);
        } else {
            AnalyticsKt2.logItem("premiumFragment_internetNotAvailable", "premiumFragment_internetNotAvailable");
            Context context = this.fragment.getContext();
            // The fragment may already be detached, so the toast is skipped when it has no
            // context.
            if (context != null) {
                Toast.makeText(context, this.fragment.getString(2131951804), Toast.LENGTH_SHORT).show();
            }
        }
        return e_2.a;
    }
}
