/*
 * Loads the assistant tools configuration from a raw JSON resource and hands it out as a
 * JSONObject. The first call to getToolsConfig reads the whole resource through readRawResource.
 * parseToolsConfig then walks newLocales → editor → assistant → tools and caches that inner object
 * as text. Each later call rebuilds a new JSONObject from the cached text.
 */
package app.controller;

import android.content.Context;
import android.text.TextUtils;

import com.dratavo.common_uses.DensityUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import res.RawRes;

public class AssistantToolsLoader {

    /**
     * Cached text of the tools object. It stays null until a parse finds it, so a missing key or a
     * failed parse makes getToolsConfig reread and reparse the resource on every call.
     */
    private String toolsJson;

    /**
     * Stops without error at the first missing key along the path, leaving toolsJson null; a
     * JSONException is logged and has the same effect.
     */
    private void parseToolsConfig(Context context) {
        try {
            String strJson = readRawResource(context);
            JSONObject object = new JSONObject(strJson);
            if (object.has("newLocales")) {
                JSONObject newLocales = (JSONObject) object.get("newLocales");

                if (newLocales.has("editor")) {
                    JSONObject editor = (JSONObject) newLocales.get("editor");

                    if (editor.has("assistant")) {
                        JSONObject assistant = (JSONObject) editor.get("assistant");

                        if (assistant.has("tools")) {
                            toolsJson = assistant.get("tools").toString();
                        }

                    }
                }
            }
        } catch (JSONException e) {
            DensityUtils.logError(e);
        }
    }

    /**
     * Decodes the resource as UTF-8 into a string, 1024 chars per read. On an IOException it logs
     * and returns whatever text was read before the failure; the stream is closed in every case.
     */
    private String readRawResource(Context context) {
        InputStream inputStream = context.getResources().openRawResource(RawRes.ASSISTANT_TOOLS);
        Writer writer = new StringWriter();

        char[] buffer = new char[1024];
        try {
            Reader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
        } catch (IOException e) {
            DensityUtils.logError(e);
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                DensityUtils.logError(e);
            }
        }

        return writer.toString();
    }

    /**
     * Builds a new JSONObject from the cached string on every call, so a caller's changes never
     * reach later callers; returns null when no tools text was found or it fails to parse.
     */
    public JSONObject getToolsConfig(Context context) {
        if (toolsJson == null) {
            parseToolsConfig(context);
        }

        if (!TextUtils.isEmpty(toolsJson)) {
            try {
                return new JSONObject(toolsJson);
            } catch (JSONException e) {
                DensityUtils.logError(e);
                return null;
            }
        }
        return null;
    }
}
