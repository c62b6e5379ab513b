package com.example.softupdate.ui.fragments.premium;

import J5.E_2;

import O5.l_2;

import Q5.d_2;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import m5.e_2;

/**
 * Hands the fragment's lifecycle scope, l_2.a and a new PremiumFragment$onViewCreated$3$1$1$2$1
 * for the fragment to a_2.c.
 */
public final class PremiumLaunchAction implements z5.a_2 {
    public final PremiumFragment fragment;

    public PremiumLaunchAction(PremiumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this.fragment);
        d_2 dispatcher = E_2.a;
        kotlinx.coroutines.a_2.c(scope, l_2.a, new PremiumFragment$onViewCreated$3$1$1$2$1(fragment, null), 2);
        return e_2.a;
    }
}
