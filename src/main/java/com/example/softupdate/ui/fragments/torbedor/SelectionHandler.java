package com.example.softupdate.ui.fragments.torbedor;

import androidx.lifecycle.j_2;

import z5.Consumer;

import m5.Unit;

public final class SelectionHandler implements z5.Consumer {
    public final TorbeDorFragment fragment;

    public SelectionHandler(TorbeDorFragment torbeDorFragment) {
        this.fragment = torbeDorFragment;
    }

    @Override // z5.Consumer
    public final Object invoke(Object obj) {
        ((Integer) obj).getClass();
        TorbeDorFragment torbeDorFragment = this.fragment;
        kotlinx.coroutines.a_2.c(j_2.g(torbeDorFragment), null, new TorbeDorFragment$handleSelection$1(torbeDorFragment, null), 3);
        return Unit.INSTANCE;
    }
}
