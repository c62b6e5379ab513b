/*
 * Adapts a Kotlin one-argument callback so that each call starts TorbeDorFragment's selection
 * handling.
 */
package com.example.softupdate.ui.fragments.torbedor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectionHandler implements Function1<Object, Unit> {
    public final TorbeDorFragment fragment;

    public SelectionHandler(TorbeDorFragment torbeDorFragment) {
        this.fragment = torbeDorFragment;
    }

    @Override
    public final Unit invoke(Object obj) {
        ((Integer) obj).getClass();
        TorbeDorFragment torbeDorFragment = this.fragment;
        torbeDorFragment.launchHandleSelection();
        return Unit.INSTANCE;
    }
}
