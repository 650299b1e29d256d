package com.torvetra.importapp;

import com.google.gson.Gson;

public class JSONUtil {

    private static final Gson GSON = new Gson();

    /**
     * JSON text of one value: a string quoted and escaped, a number or boolean as it is, arrays,
     * collections and maps as JSON arrays and objects, other objects by their fields; null gives "".
     */
    public static String object2json(Object obj) {
        return obj == null ? "\"\"" : GSON.toJson(obj);
    }
}
