package com.example.softupdate.ui.fragments.premium;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Run by the billing client when the one-time purchase cannot start (web view disabled): launches,
 * in the fragment's lifecycle scope on the main dispatcher, the toast that says the purchase is
 * unavailable.
 */
public final class PremiumLaunchAction implements Function0<Unit> {
    public final PremiumFragment fragment;

    public PremiumLaunchAction(PremiumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), Dispatchers.getMain(),
                CoroutineStart.DEFAULT, (scope, continuation) -> {
                    fragment.showPurchaseErrorToast();
                    return Unit.INSTANCE;
                });
        return Unit.INSTANCE;
    }
}
