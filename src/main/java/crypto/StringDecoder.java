/*
 * The constructor ignores its context and keeps nothing; decode throws
 * UnsupportedOperationException whatever the input.
 */
package crypto;

import android.content.Context;

/**
 * Decodes the app's encoded key material. The decoding itself is not part of this build: decode
 * always fails, so only the pass-through session store (encryption off) works here.
 */
public class StringDecoder {

    public StringDecoder(Context context) {
    }

    public String decode(String encoded) {
        throw new UnsupportedOperationException("key decoding is not available in this build");
    }
}
