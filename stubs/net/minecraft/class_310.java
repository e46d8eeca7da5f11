// Stand-in for Minecraft's game client.
package net.minecraft;

import java.util.HashMap;

public class class_310 {
    private static class_310 instance;
    private final Window window;
    public Object field_1755;
    public Player field_1724 = new Player();
    public World field_1687 = new World();
    public class_239 field_1765;
    public Options field_1690 = new Options();
    public Font field_1772 = new Font();

    public class_310(long windowHandle) {
        window = new Window(windowHandle);
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public Window method_22683() {
        return window;
    }

    public record Window(long method_4490) {
    }

    public static class Player {
        public String lastMessage;

        public void method_7353(class_2561 message, boolean overlay) {
            // Only records and prints the message, where Minecraft displays it.
            lastMessage = (overlay ? "[overlay] " : "[chat] ") + message;
            System.out.println(lastMessage);
        }
    }

    public static class World extends HashMap<class_2338, class_2680> {
        public class_2680 method_8320(class_2338 pos) {
            return get(pos);
        }
    }

    public static class Options {
        public boolean field_1842;
    }

    public static class Font {
        public int method_1727(String text) {
            // Six per character, where Minecraft measures each glyph's width.
            return text.length() * 6;
        }
    }
}
