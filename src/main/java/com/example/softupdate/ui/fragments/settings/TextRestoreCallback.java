package com.example.softupdate.ui.fragments.settings;

import androidx.lifecycle.j_2;

import m5.e_2;

import z5.l_2;

public final class TextRestoreCallback implements l_2 {

    public final SettingFragmentNew fragment;

    public TextRestoreCallback(SettingFragmentNew settingFragmentNew) {
        this.fragment = settingFragmentNew;
    }

    @Override
    public final Object invoke(Object obj) {
        final boolean isConfirmed = (Boolean) obj;
        SettingFragmentNew settingFragmentNew = this.fragment;
        kotlinx.coroutines.a_2.c(
                j_2.g(settingFragmentNew),
                null,
                new SettingFragmentNew$textRestore$1$1(isConfirmed, settingFragmentNew, null),
                3
        );

        return e_2.a;
    }
}
