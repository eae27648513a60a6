/*
 * Lets a subclass bundle a content string with a JSON snapshot of itself.
 */
package app.model;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

public abstract class Savable {

    public class SavedContent {
        private String content;
        private String json;

        public SavedContent(String content, Savable savable) {
            this.content = content;
            // Serialises with a default Gson, so every non-transient field is included, not only
            // @Expose ones. Parsing and re-printing yields compact JSON text.
            this.json =  new JsonParser().parse(new Gson().toJson(savable)).toString();
        }

        public String getJson() {
            return json;
        }

        public String getContent() {
            return content;
        }
    }

    public SavedContent saveContent(String content) {
        return new SavedContent(content, this);
    }


}
