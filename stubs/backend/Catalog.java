/*
 * Stand-in for the app's backend server (it can't be had): its catalogue, read from the made-up books in
 * backend/books.json (categories, tags, books with chapters, book lists, rank lists, library modules,
 * recharge packages, notices, fonts, coupons). Every answer about books is computed from it.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

final class Catalog {
    final JsonObject data;
    final List<JsonObject> books = new ArrayList<>();

    Catalog() {
        try (InputStream in = Catalog.class.getResourceAsStream("/backend/books.json")) {
            if (in == null) {
                throw new IllegalStateException("backend/books.json is not on the class path");
            }
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement e : data.getAsJsonArray("books")) {
            books.add(e.getAsJsonObject());
        }
    }

    JsonArray array(String name) {
        return data.getAsJsonArray(name);
    }

    JsonObject book(String id) {
        for (JsonObject b : books) {
            if (b.get("id").getAsString().equals(id)) {
                return b;
            }
        }
        return null;
    }

    List<JsonObject> chapters(JsonObject book) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : book.getAsJsonArray("chapters")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    JsonObject chapter(JsonObject book, String chapterId) {
        for (JsonObject c : chapters(book)) {
            if (c.get("id").getAsString().equals(chapterId)) {
                return c;
            }
        }
        return null;
    }

    /** The book's length as the catalogue states it (its served chapters are the opening of it). */
    static int wordCount(JsonObject book) {
        return book.get("words").getAsInt();
    }

    List<JsonObject> find(Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : books) {
            if (filter.test(b)) {
                out.add(b);
            }
        }
        return out;
    }

    /** Books of a reading gender (1 male, 2 female); 0 or anything else means both. */
    static Predicate<JsonObject> gender(int gender) {
        return b -> (gender != 1 && gender != 2) || b.get("gender").getAsInt() == gender;
    }

    static Predicate<JsonObject> hasTag(String tag) {
        return b -> {
            for (JsonElement t : b.getAsJsonArray("tags")) {
                if (t.getAsString().equals(tag)) {
                    return true;
                }
            }
            return false;
        };
    }

    /** Keyword search over title, author, category and tags, case-insensitive. */
    static Predicate<JsonObject> matches(String keyword) {
        String k = keyword.trim().toLowerCase(Locale.ROOT);
        return b -> {
            if (k.isEmpty()) {
                return false;
            }
            StringBuilder text = new StringBuilder(b.get("name").getAsString()).append(' ')
                    .append(b.get("author").getAsString()).append(' ').append(b.get("category_name").getAsString());
            for (JsonElement t : b.getAsJsonArray("tags")) {
                text.append(' ').append(t.getAsString());
            }
            return text.toString().toLowerCase(Locale.ROOT).contains(k);
        };
    }

    /** popularity, score, update_time (newest first), listed (last added first), words (longest first); anything else keeps file order. */
    static Comparator<JsonObject> order(String sort) {
        switch (sort == null ? "" : sort) {
            case "popularity":
                return Comparator.comparingLong((JsonObject b) -> b.get("popularity").getAsLong()).reversed();
            case "score":
                return Comparator.comparingDouble((JsonObject b) -> b.get("score").getAsDouble()).reversed();
            case "update_time":
                return Comparator.comparing((JsonObject b) -> b.get("update_time").getAsString()).reversed();
            case "listed":
                return Comparator.comparing((JsonObject b) -> b.get("id").getAsString()).reversed();
            case "words":
                return Comparator.comparingInt(Catalog::wordCount).reversed();
            default:
                return (a, b) -> 0;
        }
    }
}
