/*
 * Turns the android and iOS entries of a JSON object into a DfpUnit, and tolerates missing keys
 * and JSON nulls.
 */
package me.dwnld.core.network;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import me.dwnld.core.network.objects.DfpUnit;

public class DfpUnitConverter implements JsonDeserializer<DfpUnit> {
    @Override
    public DfpUnit deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        DfpUnit result = new DfpUnit();
        // A non-object value, such as a bare string, yields a DfpUnit with both fields as new
        // DfpUnit() leaves them.
        if(json.isJsonObject() ){
            JsonElement android = json.getAsJsonObject().get("android");
            if (android != null) {
                // A missing key leaves the field unchanged, a JSON null sets it to null, and a
                // number such as 5 becomes "5".
                result.android = android.isJsonNull() ? null : android.getAsString();
            }

            JsonElement iOS = json.getAsJsonObject().get("iOS");
            if (iOS != null) {
                result.iOS = iOS.isJsonNull() ? null : iOS.getAsString();
            }
        }
        return result;
    }
}
