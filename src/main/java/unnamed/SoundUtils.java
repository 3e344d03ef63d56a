/*
 * Turns a sound name into a sound type, and a sound type into either a Uri or a raw resource id
 * for notification sounds.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;
import android.text.TextUtils;

import com.daltedex.veeu.sdk.R;

public class SoundUtils {

    public static Uri getSoundUri(@NonNull Context context, int soundType){
        Uri soundUri;
        switch (soundType) {
            case 1: // no sound
                // A Uri built with no parts stands for silence.
                soundUri = new Uri.Builder().build();
                break;
            case 2: // gold
                // Points at R.raw.beep through an android.resource Uri built from the package name
                // and the resource id.
                soundUri = Uri.parse(
                        ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getApplicationContext().getPackageName() + "/" + R.raw.beep);
                break;
            default:
                soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                break;
        }
        return soundUri;
    }

    @RawRes
    public static int getSoundRawRes(int soundType){
        // 0 is returned for any type without a raw resource; Android never assigns 0 as a resource
        // id.
        int rawRes = 0;
        switch (soundType) {
            case 2: // gold
                rawRes = R.raw.beep;
                break;
            default:
                break;
        }
        return rawRes;
    }

    public static int getSoundType(@Nullable String sound){
        // Null, empty and unknown names all give 0. That type maps to the system notification Uri
        // and to no raw resource.
        int soundType = 0;
        if(!TextUtils.isEmpty(sound)){
            if(TextUtils.equals(sound, "no-sound")){
                soundType = 1;
            }else if(TextUtils.equals(sound, "gold")){
                soundType = 2;
            }
        }
        return soundType;
    }
}
