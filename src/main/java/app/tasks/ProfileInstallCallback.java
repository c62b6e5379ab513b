/*
 * Small adapter whose behaviour depends on what target holds; each interface method casts target
 * to the type it needs. As a profile-installer callback, target is a ProfileInstallReceiver that
 * receives the result code. As a success listener, target is another instance wrapping a
 * TaskCompletionSource, which that source uses to cancel its task. For zza, target is an s4.c_2,
 * and the no-argument constructor stores an access-ordered LinkedHashMap instead.
 */
package app.tasks;

import android.util.Log;

import androidx.profileinstaller.ProfileInstallReceiver;

import java.io.Serializable;
import java.util.LinkedHashMap;

public final class ProfileInstallCallback implements s4.c_2, w0.c_2, OnSuccessListener {

    public final Object target;

    public ProfileInstallCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public final void a(int code, Serializable serializable) {
        String str;
        switch (code) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 9:
            default:
                str = "";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Codes 6, 7 and 8 are logged at error level, with serializable cast to Throwable. The
        // rest go to debug, including 9 and unknown codes, which map to an empty message. Either
        // way, the code is then set as the receiver's result code.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", str, (Throwable) serializable);
        } else {
            Log.d("ProfileInstaller", str);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(code);
    }

    @Override
    public final void g() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public final void onSuccess(Object obj) {
        ((TaskCompletionSource) ((ProfileInstallCallback) this.target).target).task.cancel();
    }

    @Override
    public final Object zza() {
        r4.e_2 provided = (r4.e_2) ((s4.c_2) this.target).zza();
        // A null result throws NullPointerException instead of being returned.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public ProfileInstallCallback() {
        // Passing true as accessOrder makes iteration run from the least to the most recently
        // accessed entry, not in insertion order.
        this.target = new LinkedHashMap(0, 0.75f, true);
    }
}
