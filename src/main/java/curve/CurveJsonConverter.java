/*
 * Converts between Curve arrays and JSON array text with one Gson instance per converter. Null or
 * empty input in either direction returns null rather than an empty array or "[]", so callers must
 * check for null.
 */
package curve;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dratavo.common_uses.data.entity.editor.Curve;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CurveJsonConverter {
    private Gson gson;

    public CurveJsonConverter() {
        gson = new Gson();
    }

    public Curve[] fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds Curve
        // objects rather than untyped maps.
        TypeToken<List<Curve>> token = new TypeToken<List<Curve>>() {};
        Type type = token.getType();
        return toArray((ArrayList<Curve>) gson.fromJson(json, type));
    }

    private static Curve[] toArray(List<Curve> curves) {
       return curves.toArray(new Curve[curves.size()]);
    }

    public String toJson(Curve[] curves) {
        if (curves == null || curves.length == 0) {
            return null;
        }
        return gson.toJson(Arrays.asList(curves));
    }
}
