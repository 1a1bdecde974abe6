/*
 * Adapts a static dialog-cancel handler into a Kotlin one-argument function that casts its
 * argument to DialogInterface and returns Unit.
 */
package com.zenvovo.phoneapp.modules.dialer.fragments.settings;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;

public final class AutoRedialDialogCallback implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        AutoRedialSetting.onVoicemailDialogCancelled((DialogInterface) obj);
        return kotlin.Unit.INSTANCE;
    }
}
