/*
 * Reads and writes UserInfo.Tag.Catalog objects for Gson, field by field. read fills a fresh
 * Catalog from a JSON object. It leaves defaults for null or absent keys, clamps color_id and
 * derives color from UserInfo.Tag.colors. write emits the five keys, with is_system as 1 or 0.
 * read always returns an instance, possibly partly filled.
 */
package com.dratavo.common_uses.data.entity;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.dratavo.common_uses.DensityUtils;

import java.io.IOException;

public class CatalogTypeAdapter extends TypeAdapter<UserInfo.Tag.Catalog> {
    @Override
    public void write(JsonWriter out, UserInfo.Tag.Catalog value) throws IOException {
        // Requires a non-null value. color is not written, because read rebuilds it from color_id.
        out.beginObject();
        out.name("id").value(value.id);
        out.name("tag_id").value(value.tag_id);
        out.name("name").value(value.name);
        out.name("color_id").value(value.color_id);
        out.name("is_system").value(value.is_system ? 1 : 0);
        out.endObject();
    }

    @Override
    public UserInfo.Tag.Catalog read(JsonReader in) {
        final UserInfo.Tag.Catalog instance = new UserInfo.Tag.Catalog();
        try {
            in.beginObject();
            while (in.hasNext()) {
                switch (in.nextName()) {
                    case "id":
                        // A JSON null is consumed with skipValue so the reader stays aligned, and
                        // the field keeps its default.
                        if (in.peek() != JsonToken.NULL) {
                            instance.id = in.nextLong();
                        } else {
                            in.skipValue();
                        }
                        break;
                    case "tag_id":
                        if (in.peek() != JsonToken.NULL) {
                            instance.tag_id = in.nextLong();
                        } else {
                            in.skipValue();
                        }
                        break;
                    case "name":
                        if (in.peek() != JsonToken.NULL) {
                            instance.name = in.nextString();
                        } else {
                            in.skipValue();
                        }
                        break;
                    case "color_id":
                        if (in.peek() != JsonToken.NULL) {
                            final int colorId = in.nextInt();

                            // color ids are 1-based; non-positive ids fall back to the first color
                            instance.color_id = colorId > 0 ? colorId : 1;

                            // Indexes colors with the 1-based id: 0 or -5 becomes 1 and colors[0];
                            // 3 gives colors[2]. Ids above the colors length are not clamped and
                            // throw ArrayIndexOutOfBoundsException, which the IOException catch
                            // does not cover.
                            instance.color = UserInfo.Tag.colors[instance.color_id - 1];
                        } else {
                            in.skipValue();
                        }
                        break;
                    case "is_system":
                        if (in.peek() != JsonToken.NULL) {
                            // Any positive integer means true, so 2 is true and 0 or -1 is false.
                            instance.is_system = in.nextInt() > 0;
                        } else {
                            in.skipValue();
                        }
                        break;
                    default:
                        // Unknown keys are skipped, so new server fields do not break parsing.
                        in.skipValue();
                        break;
                }
            }
            in.endObject();
        } catch (IOException e) {
            DensityUtils.logException(e);
        }

        return instance;
    }
}
