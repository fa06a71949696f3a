// Stand-in for Minecraft's Language: the real game is not available here. It reads the en_us.json
// files of "minecraft" and of each loaded mod from the classpath.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraftforge.fml.ModList;

public class Language {

    private static Map<String, String> table;

    private static Map<String, String> table() {
        if (table == null) {
            table = new HashMap<>();
            for (String namespace : ModList.get().getModIds()) {
                String name = "assets/" + namespace + "/lang/en_us.json";
                try (InputStream in = Language.class.getClassLoader().getResourceAsStream(name)) {
                    if (in != null) {
                        table.putAll(new Gson().<Map<String, String>>fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                                new TypeToken<Map<String, String>>() {}.getType()));
                    }
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return table;
    }

    // An unknown key shows as itself; %s takes the next argument and %1$s the one it names.
    public static String format(String key, Object[] args) {
        String pattern = table().getOrDefault(key, key);
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c != '%' || i + 1 >= pattern.length()) {
                out.append(c);
            } else if (pattern.charAt(i + 1) == '%') {
                out.append('%');
                i++;
            } else if (pattern.charAt(i + 1) == 's') {
                out.append(argument(args, next++));
                i++;
            } else if (Character.isDigit(pattern.charAt(i + 1)) && pattern.startsWith("$s", i + 2)) {
                out.append(argument(args, pattern.charAt(i + 1) - '1'));
                i += 3;
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    private static String argument(Object[] args, int index) {
        if (index < 0 || index >= args.length) {
            return "";
        }
        return args[index] instanceof Component component ? component.getString() : String.valueOf(args[index]);
    }
}
