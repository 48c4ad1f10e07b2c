package lib.json.core;

import com.google.gson.Gson;

/**
 * Turns an object into the JSON text handed to a web page.
 */
public class GsonConverter {

    private final Gson gson = new Gson();

    /**
     * Null gives the JSON literal "null".
     */
    public String convert(Object object) {
        return gson.toJson(object);
    }
}
