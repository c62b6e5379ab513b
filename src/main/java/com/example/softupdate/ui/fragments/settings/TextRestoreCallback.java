package com.example.softupdate.ui.fragments.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Receives the outcome of the settings screen's purchase restore (true: a purchase was restored)
 * and has the fragment show the matching message.
 */
public final class TextRestoreCallback implements Function1<Boolean, Unit> {

    public final SettingFragmentNew fragment;

    public TextRestoreCallback(SettingFragmentNew settingFragmentNew) {
        this.fragment = settingFragmentNew;
    }

    @Override
    public final Unit invoke(Boolean obj) {
        final boolean isConfirmed = obj;
        // textRestore launches in the fragment's lifecycle scope and waits 500 ms before showing
        // the message.
        this.fragment.textRestore(isConfirmed);
        return Unit.INSTANCE;
    }
}
