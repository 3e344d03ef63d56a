// Part of the API server stand-in: the shared JSON store. Each file NAME.json of the data folder
// is one collection (a JSON array, or an object); handlers read and change it under its lock.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public final class Store {
    public final File dataDir;
    private final Map<String, JsonElement> collections = new HashMap<>();
    private long lastId = 1_000_000;

    private Store(File dataDir) {
        this.dataDir = dataDir;
    }

    static Store load(File dataDir) throws IOException {
        Store store = new Store(dataDir);
        File[] files = dataDir.listFiles((dir, name) -> name.endsWith(".json"));
        if (files != null) {
            for (File file : files) {
                try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                    store.collections.put(file.getName().replace(".json", ""), new JsonParser().parse(reader));
                }
            }
        }
        return store;
    }

    /** The collection NAME as an array; a new empty one if the data folder has none. */
    public synchronized JsonArray list(String name) {
        return collections.computeIfAbsent(name, key -> new JsonArray()).getAsJsonArray();
    }

    /** The collection NAME as an object; a new empty one if the data folder has none. */
    public synchronized JsonObject object(String name) {
        return collections.computeIfAbsent(name, key -> new JsonObject()).getAsJsonObject();
    }

    /** The first object of collection NAME whose member KEY has VALUE's text, or null. */
    public synchronized JsonObject find(String name, String key, String value) {
        for (JsonElement item : list(name)) {
            JsonElement member = item.getAsJsonObject().get(key);
            if (member != null && !member.isJsonNull() && member.getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** A fresh id, above every id of the data folder. */
    public synchronized long nextId() {
        return ++lastId;
    }
}
