// Stand-in for Minecraft's block state.
package net.minecraft;

import java.util.Map;

public record class_2680(class_2246.Block block, Map<?, ?> values) {
    public boolean method_27852(class_2246.Block block) {
        return this.block.equals(block);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_11654(class_2741.Property<T> property) {
        // Gives null for a missing property, where Minecraft throws.
        return (T) values.get(property);
    }
}
