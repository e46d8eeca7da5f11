// Stand-in for Minecraft's string-identifiable values.
package net.minecraft;

public interface class_3542 {
    String method_15434();
}
