// Stand-in for Minecraft's block state properties.
package net.minecraft;

public class class_2741 {
    public static final Property<Integer> field_12524 = new Property<>("note");
    public static final Property<Instrument> field_12499 = new Property<>("instrument");

    public record Property<T>(String name) {
    }

    public record Instrument(String method_15434) implements class_3542 {
    }
}
