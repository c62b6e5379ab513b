package com.google.android.gms.internal.ads;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * The app's own view binding of the settings list's first group (layout_settings_view), kept
 * under the name R8 gave it: the root, then the child views in SettingsAdapter's order
 * (theme row, dividers, notifications row with its switch, restore row, premium support row).
 */
public final class yj {
    public final ConstraintLayout a;
    public final AppCompatImageView b;
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final View g;
    public final AppCompatImageView h;
    public final SwitchMaterial i;
    public final View j;
    public final AppCompatImageView k;
    public final View l;
    public final View m;
    public final AppCompatImageView n;
    public final AppCompatImageView o;
    public final View p;
    public final View q;

    public yj(ConstraintLayout a, AppCompatImageView b, View c, View d, View e, View f, View g,
            AppCompatImageView h, SwitchMaterial i, View j, AppCompatImageView k, View l, View m,
            AppCompatImageView n, AppCompatImageView o, View p, View q) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
    }
}
