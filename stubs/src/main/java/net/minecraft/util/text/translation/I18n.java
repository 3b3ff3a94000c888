// Stand-in for Minecraft's I18n: translations from the loaded mods' en_us.lang files; a key with
// no translation comes back as it is.
package net.minecraft.util.text.translation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class I18n {
    private static final Map<String, String> translations = new HashMap<>();

    public static void loadLanguage(String domain) throws IOException {
        InputStream stream = I18n.class.getResourceAsStream("/assets/" + domain + "/lang/en_us.lang");
        if (stream == null)
            return;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int equals = line.indexOf('=');
                // Values are kept as written; Minecraft also rewrites numeric format codes such as
                // %d to %s.
                if (!line.startsWith("#") && equals > 0)
                    translations.put(line.substring(0, equals), line.substring(equals + 1));
            }
        }
    }

    public static String func_74838_a(String key) {
        return translations.getOrDefault(key, key);
    }
}
