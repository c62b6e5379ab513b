/*
 * Receives the user's answer from the update dialog as a Boolean, logs it, and on true calls
 * owner.a with the owner's stored C, cast to AppUpdateInfo, and this request code.
 */
package app.update;

import androidx.appcompat.widget.s1_2;

import com.brilaro.adssdk.advert.AnalyticsKt2;
import com.brilaro.adssdk.logger.Category;
import com.brilaro.adssdk.logger.Level;
import com.brilaro.adssdk.logger.Logger;

import com.google.android.play.core.appupdate.AppUpdateInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UpdateNowResultCallback implements Function1<Object, Unit> {
    public final s1_2 owner;
    public final int requestCode;

    public UpdateNowResultCallback(s1_2 owner, int requestCode) {
        this.owner = owner;
        this.requestCode = requestCode;
    }

    @Override
    public final Unit invoke(Object actionCode) {
        // The argument must be a non-null Boolean; anything else throws on the cast or on
        // unboxing.
        boolean isUpdate = ((Boolean) actionCode).booleanValue();
        Logger.INSTANCE.log(Level.DEBUG, Category.IAU, "Update Now:" + isUpdate, null);
        // The event name ends with the answer, e.g. update_dialog_dismiss_update_app_true, so both
        // answers are logged under distinct names.
        AnalyticsKt2.logItem("update_dialog_dismiss_update_app_" + isUpdate, "update_dialog_dismiss_update_app_" + isUpdate);
        if (isUpdate) {
            s1_2 s1 = this.owner;
            s1.a((AppUpdateInfo) s1.C, this.requestCode);
        }
        return Unit.INSTANCE;
    }
}
