// Stand-in for Forge's Configuration: a config file of categories in braces, each property a
// "T:name=value" line under its "# comment". A property read with a default that the file lacks is
// added, and the configuration then has changed.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Configuration {
    public static final String CATEGORY_GENERAL = "general";

    private final File file;
    /** category -> name -> {type, value, comment} */
    private final Map<String, Map<String, String[]>> categories = new LinkedHashMap<>();
    private boolean changed = false;

    public Configuration(File file) {
        this.file = file;
    }

    public void load() {
        categories.clear();
        if (!file.exists())
            return;
        try {
            Map<String, String[]> category = null;
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                line = line.trim();
                if (line.endsWith("{")) {
                    category = categories.computeIfAbsent(line.substring(0, line.length() - 1).trim(), k -> new LinkedHashMap<>());
                } else if (line.equals("}")) {
                    category = null;
                } else if (category != null && line.length() > 2 && line.charAt(1) == ':' && line.contains("=")) {
                    int equals = line.indexOf('=');
                    category.put(line.substring(2, equals), new String[]{line.substring(0, 1), line.substring(equals + 1), null});
                }
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public String getString(String name, String category, String defaultValue, String comment) {
        return get(name, category, "S", defaultValue, comment);
    }

    public int getInt(String name, String category, int defaultValue, int minValue, int maxValue, String comment) {
        try {
            int value = Integer.parseInt(get(name, category, "I", String.valueOf(defaultValue), comment));
            // An out-of-range value gives the default here, where Forge's Configuration clamps it
            // to minValue or maxValue.
            return value < minValue || value > maxValue ? defaultValue : value;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public boolean getBoolean(String name, String category, boolean defaultValue, String comment) {
        return Boolean.parseBoolean(get(name, category, "B", String.valueOf(defaultValue), comment));
    }

    private String get(String name, String category, String type, String defaultValue, String comment) {
        Map<String, String[]> properties = categories.computeIfAbsent(category, k -> new LinkedHashMap<>());
        String[] property = properties.get(name);
        if (property == null) {
            property = new String[]{type, defaultValue, null};
            properties.put(name, property);
            changed = true;
        }
        // The comment is stored as given here; Forge's Configuration adds the default to it, and
        // for getInt the range as well.
        property[2] = comment;
        return property[1];
    }

    public boolean hasChanged() {
        return changed;
    }

    public void save() {
        List<String> lines = new ArrayList<>();
        lines.add("# Configuration file");
        for (Map.Entry<String, Map<String, String[]>> category : categories.entrySet()) {
            lines.add("");
            lines.add(category.getKey() + " {");
            for (Map.Entry<String, String[]> property : category.getValue().entrySet()) {
                String[] p = property.getValue();
                if (p[2] != null)
                    lines.add("    # " + p[2].replace("\n", "\n    # "));
                lines.add("    " + p[0] + ":" + property.getKey() + "=" + p[1]);
                lines.add("");
            }
            lines.add("}");
        }
        try {
            if (file.getParentFile() != null)
                file.getParentFile().mkdirs();
            Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
            changed = false;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
