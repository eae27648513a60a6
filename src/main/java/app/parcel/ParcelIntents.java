/*
 * Puts a DocumentMetadata into an intent and reads it back, both under the same "DATA" extra key,
 * so changing one key without the other breaks the handoff.
 */
package app.parcel;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.dratavo.common_uses.DensityUtils;

public class ParcelIntents {

    public static DocumentMetadata getParcelableData(@NonNull Intent intent) {
        return intent.getParcelableExtra("DATA");
    }

    public static Intent createIntentWithData(Context context, Class cls, DocumentMetadata data) {
        Intent intent = DensityUtils.createIntent(context, cls);
        intent.putExtra("DATA", data);
        return intent;
    }
}
