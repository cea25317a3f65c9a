/*
 * Wraps Gson for converting between JSON text and objects, turning parse failures into null, an
 * empty or partial list, or an empty string rather than exceptions.
 */
package app.image;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

public class JsonUtils {
    public static <T> T fromJson(Class<T> cls, String jst) {
        Gson gson = new Gson();
        T result;
        try {
            result = gson.fromJson(jst, cls);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    public static <T> List<T> fromJsonList(Class<T> cls, String jsonList) {
        Gson gson = new Gson();
        List<T> list = new ArrayList<>();
        // Elements are converted one at a time, so if the third element fails, the two already
        // added are returned; non-array or malformed input leaves the list empty and goes to
        // LogUtils.error, which writes only in debug mode.
        try {
            JsonArray arry = JsonParser.parseString(jsonList)
                    .getAsJsonArray();
            for (JsonElement jsonElement : arry) {
                list.add(gson.fromJson(jsonElement, cls));
            }
        } catch (Exception e) {
            LogUtils.error("==", e.getMessage());
        }
        return list;
    }

    /**
     * 将Java对象转化为JSON字符串，对象为null时返回空字符串
     */
    public static String toJson(Object object) {
        if (object != null) {
            Gson gson = new Gson();
            return gson.toJson(object);
        }
        return "";
    }

}
