// Stand-in for Minecraft's BlockBehaviour: the real game is not available here.
package net.minecraft.world.level.block.state;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public abstract class BlockBehaviour {

    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public static class Properties {
        private final Set<TagKey<Block>> tags = new HashSet<>();

        public static Properties of() {
            return new Properties();
        }

        public static Properties m_60926_(BlockBehaviour block) {
            Properties copy = new Properties();
            copy.tags.addAll(block.properties.tags);
            return copy;
        }

        /**
         * Minecraft's Properties has no tags; block tags come from data-pack tag files instead.
         */
        public Properties tag(TagKey<Block> tag) {
            tags.add(tag);
            return this;
        }

        public boolean hasTag(TagKey<Block> tag) {
            return tags.contains(tag);
        }
    }
}
