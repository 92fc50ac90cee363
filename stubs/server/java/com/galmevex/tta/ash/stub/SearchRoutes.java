package com.galmevex.tta.ash.stub;

import com.galmevex.tta.ash.entities.Acupoint;
import com.galmevex.tta.ash.entities.AcupointNetwork;
import com.galmevex.tta.ash.entities.Recipe;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's REST server (see StubServer): search over the point and
 * network names of AcupointRoutes and the recipe titles of RecipeRoutes, and the recorded keywords
 * with their number of uses, seeded from stub-data/keywords.json.
 */
final class SearchRoutes {
    private static final Map<String, Integer> COUNTS = new LinkedHashMap<>();

    static void register() {
        COUNTS.putAll(StubServer.<Map<String, Integer>>seed("keywords",
                new TypeToken<Map<String, Integer>>() {}.getType()));
        StubServer.get("search", req -> {
            String keyword = keyword(req);
            List<Map<String, Object>> results = new ArrayList<>();
            for (Acupoint point : AcupointRoutes.POINTS) {
                add(results, keyword, 1, point.getPointId(), point.getName());
            }
            for (AcupointNetwork network : AcupointRoutes.NETWORKS) {
                add(results, keyword, 2, network.getNetworkId().intValue(), network.getName());
            }
            for (Recipe recipe : RecipeRoutes.RECIPES) {
                add(results, keyword, 3, recipe.getRecipeId(), recipe.getTitle());
            }
            return results;
        });
        StubServer.get("saveKeyword", req -> {
            synchronized (COUNTS) {
                return COUNTS.merge(keyword(req), 1, Integer::sum);
            }
        });
        StubServer.get("keywords", req -> {
            List<Map<String, Object>> keys = new ArrayList<>();
            synchronized (COUNTS) {
                for (Map.Entry<String, Integer> e : COUNTS.entrySet()) {
                    Map<String, Object> key = new LinkedHashMap<>();
                    key.put("key", e.getKey());
                    key.put("count", e.getValue());
                    keys.add(key);
                }
            }
            // Most used first.
            keys.sort((a, b) -> (Integer) b.get("count") - (Integer) a.get("count"));
            return keys;
        });
    }

    private static String keyword(Request req) {
        String keyword = req.query("keyword");
        if (keyword == null || keyword.isEmpty()) {
            throw new HttpError(400, "no keyword");
        }
        return keyword;
    }

    /** Adds a result in the JSON form of SearchResultDTO when the name contains the keyword. */
    private static void add(List<Map<String, Object>> results, String keyword, int type, int id, String name) {
        if (name.contains(keyword)) {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("type", type);
            result.put("id", id);
            result.put("name", name);
            results.add(result);
        }
    }
}
