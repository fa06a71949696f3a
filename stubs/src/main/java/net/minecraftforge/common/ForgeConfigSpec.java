// Stand-in for Forge's ForgeConfigSpec: the real Forge is not available here.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * A fixed set of values, each with a path of sections, a default and a comment. The values can be
 * read only after {@link #load(Path)} has read them from a TOML file.
 */
public class ForgeConfigSpec {

    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /**
     * Host side: reads the file (writing it from the defaults when missing), puts back to its
     * default every value that is missing, of the wrong type or out of range, saves the file when
     * anything was put back, and then makes the values readable. Calling it again re-reads the file.
     */
    public void load(Path file) {
        // Forge opens and corrects the file itself; its real spec has no load(Path).
        Path parent = file.toAbsolutePath().getParent();
        boolean missing = !Files.exists(file);
        try {
            if (parent != null) {
                Files.createDirectories(parent);
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot create the folder of " + file, e);
        }
        try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance())
                .preserveInsertionOrder()
                .build()) {
            config.load();
            boolean changed = missing;
            // Unknown keys stay in the file, where Forge's spec removes them when it corrects the
            // file.
            for (ConfigValue<?> value : values) {
                changed |= value.readFrom(config);
            }
            if (changed) {
                config.save();
            }
        }
    }

    /** Collects values under the sections pushed so far. */
    public static class Builder {
        private final List<String> sections = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder push(String name) {
            sections.add(name);
            return this;
        }

        public Builder pop() {
            if (sections.isEmpty()) {
                throw new IllegalStateException("pop() without a matching push()");
            }
            sections.remove(sections.size() - 1);
            return this;
        }

        /** The comment for the next value defined. */
        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(pathTo(name), takeComment(), defaultValue));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            if (min > max || defaultValue < min || defaultValue > max) {
                throw new IllegalArgumentException("Default " + defaultValue + " of " + name
                        + " is not within " + min + " ~ " + max);
            }
            return add(new IntValue(pathTo(name), takeComment(), defaultValue, min, max));
        }

        public ForgeConfigSpec build() {
            if (!sections.isEmpty()) {
                throw new IllegalStateException("build() with unclosed sections " + sections);
            }
            return new ForgeConfigSpec(List.copyOf(values));
        }

        private List<String> pathTo(String name) {
            List<String> path = new ArrayList<>(sections);
            path.add(name);
            return List.copyOf(path);
        }

        private String takeComment() {
            String taken = comment;
            comment = null;
            return taken;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }

    /** One value of the spec; readable once its spec has been loaded. */
    public abstract static class ConfigValue<T> {
        private final List<String> path;
        private final String comment;
        private final T defaultValue;
        private T value;
        private boolean loaded;

        ConfigValue(List<String> path, String comment, T defaultValue) {
            this.path = path;
            this.comment = comment;
            this.defaultValue = defaultValue;
        }

        public T get() {
            if (!loaded) {
                throw new IllegalStateException("Config value " + String.join(".", path)
                        + " was read before its config was loaded");
            }
            return value;
        }

        /** The raw file value as T, or null when it is missing, of the wrong type or out of range. */
        abstract T accept(Object raw);

        /** The comment written above the value in the file. */
        String fileComment() {
            return comment;
        }

        /** Takes this value from the config, putting the default back if needed; true if it did. */
        boolean readFrom(CommentedConfig config) {
            boolean changed = false;
            CommentedConfig section = config;
            for (String name : path.subList(0, path.size() - 1)) {
                List<String> key = List.of(name);
                Object raw = section.getRaw(key);
                CommentedConfig sub;
                if (raw instanceof CommentedConfig existing) {
                    sub = existing;
                } else {
                    // Missing, or something that is not a section: make a fresh section.
                    sub = section.createSubConfig();
                    section.set(key, sub);
                    changed = true;
                }
                section = sub;
            }
            List<String> key = List.of(path.get(path.size() - 1));
            T read = accept(section.getRaw(key));
            if (read == null) {
                read = defaultValue;
                section.set(key, defaultValue);
                changed = true;
            }
            String text = fileComment();
            if (text != null) {
                section.setComment(key, text);
            }
            value = read;
            loaded = true;
            return changed;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, String comment, boolean defaultValue) {
            super(path, comment, defaultValue);
        }

        @Override
        Boolean accept(Object raw) {
            // Only a TOML boolean counts; Forge also takes the strings true and false.
            return raw instanceof Boolean b ? b : null;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min;
        private final int max;

        IntValue(List<String> path, String comment, int defaultValue, int min, int max) {
            super(path, comment, defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        Integer accept(Object raw) {
            // TOML integers come back as Integer or Long; anything else is the wrong type.
            if (!(raw instanceof Integer || raw instanceof Long || raw instanceof Short || raw instanceof Byte)) {
                return null;
            }
            long number = ((Number) raw).longValue();
            // An out-of-range number falls back to the default, where Forge clamps it to min or
            // max.
            return number >= min && number <= max ? (int) number : null;
        }

        @Override
        String fileComment() {
            String range = "Range: " + min + " ~ " + max;
            return super.fileComment() == null ? range : super.fileComment() + "\n" + range;
        }
    }
}
