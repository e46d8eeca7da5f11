// Stand-in for Minecraft's draw context (a renderer): records each call as text.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> calls = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        calls.add(String.format("fill %d,%d %d,%d #%08X", x1, y1, x2, y2, color));
    }

    public void method_27535(class_310.Font font, class_2561 text, int x, int y, int color) {
        calls.add(String.format("text \"%s\" %d,%d #%08X", text, x, y, color));
    }
}
