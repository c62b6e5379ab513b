/*
 * Ad-event callbacks for UpdateAndDetailFragment, with kind selecting the event. Banner open,
 * click and impression only write an error-level log line tagged "App_" plus the fragment's
 * logTag. Native-ad results and banner results send an analytics event and hide a view in the
 * fragment's binding. Each invoke reads the binding afresh, so when getBinding returns null the
 * callback only logs and returns.
 */
package app.installed.ui;

import android.util.Log;
import android.view.View;

import com.example.softupdate.ui.fragments.install_apps.UpdateAndDetailFragment;

import app.ui.binding.BaseDetailBinding;
import app.ui.binding.ShimmerBinding;

import logging.AnalyticsLogger;

import kotlin.Unit;

import callback.Callback2;

public final class UpdateAndDetailCallback implements Callback2 {
   /**
    * 0 banner opened, 1 native loaded, 2 native failed, 3 native validated, 4 banner failed, 5
    * hides rightContainer without logging, 6 banner clicked; any other value logs an impression.
    */
   public final int kind;
   public final UpdateAndDetailFragment fragment;

   public UpdateAndDetailCallback(UpdateAndDetailFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      switch(this.kind){
         case 0:
            Log.e("App_" + this.fragment.logTag, "showBannerAd() -> onAdOpened");
            return Unit.INSTANCE;
         case 1:
            UpdateAndDetailFragment loadedFragment = this.fragment;
            String loadedTag = loadedFragment.logTag;
            AnalyticsLogger.logEvent("App_", loadedTag, "showNativeAd() -> adLoaded", "AppsDetailsScreen_adLoaded", "AppsDetailsScreen_adLoaded");
            // The cast assumes the fragment's binding is a BaseDetailBinding. Each link in the
            // chain is null-checked, so a missing binding, action binding or root simply skips the
            // hide.
            BaseDetailBinding loadedBinding = (BaseDetailBinding)loadedFragment.getBinding();
            if (loadedBinding != null) {
               ShimmerBinding actionBinding = loadedBinding.actionBinding;
               if (actionBinding != null) {
                  View actionRoot = actionBinding.rootView;
                  if (actionRoot != null) {
                     actionRoot.setVisibility(8);
                  }
               }
            }

            return Unit.INSTANCE;
         case 2:
            UpdateAndDetailFragment failedFragment = this.fragment;
            String failedTag = failedFragment.logTag;
            AnalyticsLogger.logEvent("App_", failedTag, "showNativeAd() -> adFailed", "AppsDetailsScreen_adFailed", "AppsDetailsScreen_adFailed");
            BaseDetailBinding failedBinding = (BaseDetailBinding)failedFragment.getBinding();
            if (failedBinding != null) {
               // Kinds 2 and 3 differ only in the event names they log; both hide leftContainer.
               View failedContainer = failedBinding.leftContainer;
               if (failedContainer != null) {
                  failedContainer.setVisibility(8);
               }
            }

            return Unit.INSTANCE;
         case 3:
            UpdateAndDetailFragment validateFragment = this.fragment;
            String validateTag = validateFragment.logTag;
            AnalyticsLogger.logEvent("App_", validateTag, "showNativeAd() -> adValidate", "AppsDetailsScreen_adValidate", "AppsDetailsScreen_adValidate");
            BaseDetailBinding validateBinding = (BaseDetailBinding)validateFragment.getBinding();
            if (validateBinding != null) {
               View validateContainer = validateBinding.leftContainer;
               if (validateContainer != null) {
                  validateContainer.setVisibility(8);
               }
            }

            return Unit.INSTANCE;
         case 4:
            UpdateAndDetailFragment bannerFragment = this.fragment;
            String bannerTag = bannerFragment.logTag;
            AnalyticsLogger.logEvent("App_", bannerTag, "showBannerAd() -> onAdFailedToLoad", "privacy_manager_BnerAd_onAdFailedToLoad", "privacy_managr_BannerAd_onAdFailedToLoad");
            BaseDetailBinding bannerBinding = (BaseDetailBinding)bannerFragment.getBinding();
            if (bannerBinding != null) {
               // Kinds 4 and 5 both hide rightContainer, but kind 5 does it without logging
               // anything.
               View bannerContainer = bannerBinding.rightContainer;
               if (bannerContainer != null) {
                  bannerContainer.setVisibility(8);
               }
            }

            return Unit.INSTANCE;
         case 5:
            BaseDetailBinding hiddenBinding = (BaseDetailBinding)this.fragment.getBinding();
            if (hiddenBinding != null) {
               View hiddenContainer = hiddenBinding.rightContainer;
               if (hiddenContainer != null) {
                  hiddenContainer.setVisibility(8);
               }
            }

            return Unit.INSTANCE;
         case 6:
            Log.e("App_" + this.fragment.logTag, "showBannerAd() -> onAdClicked");
            return Unit.INSTANCE;
         default:
            // Every kind outside 0 to 6 reaches this branch, which only logs.
            Log.e("App_" + this.fragment.logTag, "showBannerAd() -> onAdImpression");
            return Unit.INSTANCE;
      }
   }
}
