// Stand-in for Minecraft's blocks.
package net.minecraft;

public class class_2246 {
    public static final Block field_10179 = new Block("note_block");

    public record Block(String name) {
    }
}
