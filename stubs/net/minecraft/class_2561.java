// Stand-in for Minecraft's text; formatting is not kept.
package net.minecraft;

public record class_2561(String text) {
    public static class_2561 method_43470(String text) {
        return new class_2561(text);
    }

    public class_2561 method_10852(class_2561 sibling) {
        return new class_2561(text + sibling.text);
    }

    /**
     * Drops the formatting, which Minecraft applies to the style.
     */
    public class_2561 method_27692(class_124 formatting) {
        return this;
    }

    @Override
    public String toString() {
        return text;
    }
}
