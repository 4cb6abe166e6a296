package com.lanredor.apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The API server stand-in's skin analysis (README "Stand-ins"): from the values the app posts to
 * mixed/skin_v2/skin (the JSON that AnalysisManager.buildJson makes: acne, spot and blackhead
 * counts, pores, dark circles, wrinkles, skin type, age, tone, sensitivity, the face feature codes
 * and the file names of extend_data) it computes the report in the shape of the app's
 * AssistantAnalysisResult: a level per skin item (by how much was found, steps and texts in
 * data/report.json), the six-axis diagram, the makeup report of the face features and the products
 * for what was found. The last report of each access token is kept for get_report.
 */
class SkinReports {

    private final JsonObject texts = Catalogue.read("data/report.json");
    private final Catalogue catalogue;
    private final Map<String, JsonObject> lastReports = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);

    SkinReports(Catalogue catalogue) {
        this.catalogue = catalogue;
    }

    Object analyse(Map<String, String> params, String base) {
        JsonObject values;
        try {
            values = JsonParser.parseString(params.get("data")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiServer.ApiError(10002, "no analysis data");
        }
        JsonObject report = report(values, base);
        lastReports.put(token(params), report);
        return report;
    }

    Object report(Map<String, String> params) {
        JsonObject report = lastReports.get(token(params));
        if (report == null) {
            throw new ApiServer.ApiError(20010, "no report yet");
        }
        return report;
    }

    private static String token(Map<String, String> params) {
        String token = params.get("access_token");
        return token == null ? "" : token;
    }

    private JsonObject report(JsonObject values, String base) {
        JsonObject items = texts.getAsJsonObject("items");
        List<JsonObject> skin = new ArrayList<>();

        skin.add(countItem("acne", count(values, "acne")));
        skin.add(countItem("spot", count(values, "spot")));
        skin.add(countItem("blackhead", count(values, "blackhead")));

        List<String> poreAreas = new ArrayList<>();
        JsonArray pores = array(values, "pore");
        JsonArray areaNames = items.getAsJsonObject("pore").getAsJsonArray("areas");
        for (int i = 0; i < pores.size() && i < areaNames.size(); i++) {
            if (pores.get(i).getAsInt() == 1) {
                poreAreas.add(areaNames.get(i).getAsString());
            }
        }
        skin.add(item("pore", level("pore", poreAreas.size()), ApiServer.GSON.toJsonTree(poreAreas)));

        int darkLevel = 0;
        JsonArray darkCircles = new JsonArray();
        for (JsonElement element : array(values, "dark_circles")) {
            JsonObject circle = element.getAsJsonObject();
            int circleLevel = Math.max(0, Math.min(3, circle.get("level").getAsInt()));
            JsonObject kind = texts.getAsJsonObject("dark_circles").getAsJsonObject(circle.get("type").getAsString());
            if (circleLevel == 0 || kind == null) {
                continue;
            }
            darkLevel = Math.max(darkLevel, circleLevel);
            JsonObject bean = kind.deepCopy();
            bean.addProperty("level", circleLevel);
            bean.addProperty("level_position", circleLevel);
            bean.addProperty("level_txt", levelText(circleLevel).trim());
            darkCircles.add(bean);
        }
        skin.add(item("dark_circle", darkLevel, darkCircles));

        JsonArray wrinkles = new JsonArray();
        JsonObject posted = values.has("wrinkle") ? values.getAsJsonObject("wrinkle") : new JsonObject();
        for (Map.Entry<String, JsonElement> kind : texts.getAsJsonObject("wrinkles").entrySet()) {
            JsonArray sides = posted.has(kind.getKey()) && posted.get(kind.getKey()).isJsonArray()
                    ? posted.getAsJsonArray(kind.getKey()) : new JsonArray();
            for (JsonElement side : sides) {
                if (side.getAsInt() == 1) {
                    wrinkles.add(kind.getValue().deepCopy());
                    break;
                }
            }
        }
        skin.add(item("wrinkle", level("wrinkle", wrinkles.size()), wrinkles));

        String qualityCode = array(values, "skin_quality").size() > 0 ? array(values, "skin_quality").get(0).getAsString() : "ha04";
        JsonObject quality = texts.getAsJsonObject("skin_qualities").getAsJsonObject(qualityCode);
        if (quality == null) {
            quality = texts.getAsJsonObject("skin_qualities").getAsJsonObject("ha04");
        }
        JsonArray qualityTexts = new JsonArray();
        qualityTexts.add(quality.deepCopy());
        boolean sensitive = values.has("sensitive_muscle") && values.getAsJsonObject("sensitive_muscle").get("has").getAsInt() == 1;
        if (sensitive) {
            JsonObject sensitiveText = new JsonObject();
            sensitiveText.addProperty("title", "Sensitive");
            sensitiveText.addProperty("color", "#E89090");
            qualityTexts.add(sensitiveText);
        }
        JsonObject qualityData = new JsonObject();
        qualityData.add("text", qualityTexts);
        skin.add(item("skin_quality", sensitive ? 1 : 0, qualityData));
        skin.sort(Comparator.comparingInt(o -> o.getAsJsonObject("data").get("sort").getAsInt()));

        JsonObject report = new JsonObject();
        report.addProperty("report_id", "r" + nextId.getAndIncrement() + "-" + Integer.toHexString(values.toString().hashCode()));
        report.addProperty("time", System.currentTimeMillis() / 1000);
        report.addProperty("sex", values.has("sex") ? values.get("sex").getAsInt() : 2);
        if (values.has("extend_data")) {
            report.add("extend_data", values.get("extend_data"));
        }
        report.add("skin_report", ApiServer.GSON.toJsonTree(skin));
        report.add("diagram", diagram(skin));
        report.add("makeup_report", makeupReport(values, skin, quality.get("title").getAsString()));
        report.add("skus", products(skin, base));
        return report;
    }

    private JsonObject countItem(String key, int count) {
        JsonArray found = new JsonArray();
        if (count > 0) {
            found.add(count + " found");
        }
        return item(key, level(key, count), found);
    }

    /** SkinReportResult: key, name, level and its text, the item's advice and its own data. */
    private JsonObject item(String key, int level, JsonElement extData) {
        JsonObject text = texts.getAsJsonObject("items").getAsJsonObject(key);
        JsonObject item = new JsonObject();
        item.addProperty("key", key);
        item.add("name", text.get("name"));
        item.addProperty("level", level);
        item.addProperty("level_string", levelText(level));
        JsonObject data = new JsonObject();
        for (String name : new String[]{"sort", "question", "nursing", "nursing_1", "nursing_2", "conditioning", "conditioning_1", "conditioning_2"}) {
            data.add(name, text.get(name));
        }
        item.add("data", data);
        item.add("ext_data", extData);
        return item;
    }

    /** 0 below the item's first step, then one more for each step reached (at most 3). */
    private int level(String key, int count) {
        int level = 0;
        for (JsonElement step : texts.getAsJsonObject("items").getAsJsonObject(key).getAsJsonArray("steps")) {
            if (count >= step.getAsInt()) {
                level++;
            }
        }
        return level;
    }

    private String levelText(int level) {
        return texts.getAsJsonArray("levels").get(level).getAsString();
    }

    /** DimensionResult: each axis 100 less 25 for each level of the items it stands for. */
    private JsonObject diagram(List<JsonObject> skin) {
        JsonObject diagram = new JsonObject();
        diagram.addProperty("acne", score(skin, "acne"));
        diagram.addProperty("blood_circulation", score(skin, "dark_circle"));
        diagram.addProperty("saccharification", score(skin, "wrinkle"));
        diagram.addProperty("water_retention", score(skin, "pore", "skin_quality"));
        diagram.addProperty("sun_damage_resistance", score(skin, "spot"));
        diagram.addProperty("actinic_force", score(skin, "blackhead"));
        return diagram;
    }

    private static float score(List<JsonObject> skin, String... keys) {
        int levels = 0;
        for (JsonObject item : skin) {
            for (String key : keys) {
                if (key.equals(item.get("key").getAsString())) {
                    levels += item.get("level").getAsInt();
                }
            }
        }
        return Math.max(0, 100 - 25 * levels);
    }

    /** MakeupReportResult: each part tagged with the names of its feature codes. */
    private JsonObject makeupReport(JsonObject values, List<JsonObject> skin, String qualityTitle) {
        JsonObject parts = texts.getAsJsonObject("parts");
        JsonObject report = new JsonObject();
        for (String part : new String[]{"eye", "eyebrow", "lip", "face", "base_makeup"}) {
            JsonObject text = parts.getAsJsonObject(part);
            JsonObject bean = new JsonObject();
            bean.add("tags", featureNames(values, text.getAsJsonArray("features")));
            for (String name : new String[]{"summary", "suggest", "caution_txt", "blush_summary", "trimming_summary"}) {
                if (text.has(name)) {
                    bean.add(name, text.get(name));
                }
            }
            if (text.has("nose_features")) {
                bean.add("nose_tags", featureNames(values, text.getAsJsonArray("nose_features")));
            }
            report.add(part, bean);
        }
        JsonArray questions = new JsonArray();
        for (JsonObject item : skin) {
            if (item.get("level").getAsInt() > 0) {
                questions.add(item.get("level_string").getAsString() + item.get("name").getAsString());
            }
        }
        JsonObject concealer = new JsonObject();
        concealer.addProperty("skin_age", values.has("skin_age") ? values.get("skin_age").getAsString() : "");
        float hue = values.has("skin_tone") ? values.get("skin_tone").getAsFloat() : 0f;
        concealer.addProperty("skin_color", hue > 0 ? "Warm" : hue < 0 ? "Cool" : "Neutral");
        concealer.addProperty("skin_quality", qualityTitle);
        concealer.add("question", questions);
        concealer.addProperty("summary", questions.size() == 0 ? "Your skin is in good shape." : "Cover what was found with a light concealer.");
        JsonArray tags = new JsonArray();
        tags.add(qualityTitle);
        concealer.add("tags", tags);
        report.add("concealer", concealer);
        int bright = values.has("skin_bright") ? values.get("skin_bright").getAsInt() : 0;
        report.addProperty("skin_level", Math.max(0, Math.min(5, bright)));
        return report;
    }

    private JsonArray featureNames(JsonObject values, JsonArray features) {
        JsonObject names = texts.getAsJsonObject("features");
        JsonArray tags = new JsonArray();
        for (JsonElement feature : features) {
            for (JsonElement code : array(values, feature.getAsString())) {
                if (code.isJsonPrimitive() && names.has(code.getAsString())) {
                    tags.add(names.get(code.getAsString()));
                }
            }
        }
        return tags;
    }

    /** AnalysisMaterialProduct: the products for the items found, and those for everyone. */
    private JsonArray products(List<JsonObject> skin, String base) {
        JsonArray result = new JsonArray();
        for (JsonObject product : Catalogue.objects(catalogue.products())) {
            JsonArray forKeys = product.getAsJsonArray("for");
            boolean wanted = forKeys.size() == 0;
            for (JsonObject item : skin) {
                if (item.get("level").getAsInt() > 0 && forKeys.contains(item.get("key"))) {
                    wanted = true;
                }
            }
            if (wanted) {
                JsonObject bean = product.deepCopy();
                bean.remove("for");
                bean.remove("color");
                bean.addProperty("pic", Catalogue.thumb(base, product));
                result.add(bean);
            }
        }
        return result;
    }

    private static int count(JsonObject values, String key) {
        return values.has(key) && values.get(key).isJsonObject() && values.getAsJsonObject(key).has("count")
                ? values.getAsJsonObject(key).get("count").getAsInt() : 0;
    }

    private static JsonArray array(JsonObject values, String key) {
        return values.has(key) && values.get(key).isJsonArray() ? values.getAsJsonArray(key) : new JsonArray();
    }
}
