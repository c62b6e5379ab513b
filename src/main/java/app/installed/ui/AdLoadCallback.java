/*
 * Handles one native-ad outcome for one adapter position. The kind fixed at construction picks the
 * branch in invoke. Each branch hides views in the row's RootFrameBinding, logs an analytics event
 * and appends an AdLoadedResult for the position to the owning adapter's ad slots. The holder must
 * be the binding of the row at that same position.
 */
package app.installed.ui;

import app.hashes.KnownHashes;

import app.ui.binding.RootFrameBinding;

import com.example.softupdate.app.MyApplication;

import com.brilaro.adssdk.advert.AnalyticsKt2;

import kotlin.Unit;

import callback.Callback2;

// kind 0: ad loaded, 1: ad failed, otherwise: ad validation.
public final class AdLoadCallback implements Callback2 {
   public final int kind;
   public final AppListAdapter2 owner;
   public final int position;
   public final RootFrameBinding holder;

   /**
    * In this shorthand constructor kind is always 1, so every callback built here takes the
    * failure branch.
    */
   public AdLoadCallback(AppListAdapter2 owner, int position, RootFrameBinding holder) {
      this.kind = 1;
      this.owner = owner;
      this.position = position;
      this.holder = holder;
   }

   public AdLoadCallback(RootFrameBinding holder, AppListAdapter2 owner, int position, int kind) {
      this.kind = kind;
      this.holder = holder;
      this.owner = owner;
      this.position = position;
   }

   @Override
   public final Object invoke() {
      switch(this.kind){
         case 0:
            // Only the loaded and failed branches stamp KnownHashes.firstChecked, and only while
            // it is still 0. The first result of either kind sets it, and later results leave it
            // as it is.
            if (KnownHashes.firstChecked == 0L) {
               KnownHashes.firstChecked = System.currentTimeMillis();
            }

            this.holder.includedBinding.rootView.setVisibility(8);
            AnalyticsKt2.logItem("Uninstall_nativeAd_adLoaded", "Uninstall_nativeAd_adLoaded");
            // Only this branch records true; the failure and validation branches add false for the
            // same position.
            this.owner.getAdSlots().add(new AdLoadedResult(this.position, true));
            return Unit.INSTANCE;
         case 1:
            if (KnownHashes.firstChecked == 0L) {
               KnownHashes.firstChecked = System.currentTimeMillis();
            }

            AnalyticsKt2.logItem("Uninstall_nativeAd_adFailed", "Uninstall_nativeAd_adFailed");
            this.owner.getAdSlots().add(new AdLoadedResult(this.position, false));
            // The frame is hidden only while it has no children, but the row's root view is hidden
            // just below in either case.
            if (this.holder.frameLayout.getChildCount() == 0) {
               this.holder.frameLayout.setVisibility(8);
            }

            this.holder.includedBinding.rootView.setVisibility(8);
            this.holder.rootView.setVisibility(8);
            return Unit.INSTANCE;
         default:
            // A frame that already holds children is hidden only when MyApplication.isPurchased is
            // true; an empty frame is hidden either way.
            if (this.holder.frameLayout.getChildCount() != 0) {
               if (MyApplication.isPurchased) {
                  this.holder.frameLayout.setVisibility(8);
               }
            } else {
               this.holder.frameLayout.setVisibility(8);
            }

            this.holder.includedBinding.rootView.setVisibility(8);
            AnalyticsKt2.logItem("Uninstall_nativeAd_adValidate", "Uninstall_nativeAd_adValidate");
            this.owner.getAdSlots().add(new AdLoadedResult(this.position, false));
            return Unit.INSTANCE;
      }
   }
}
