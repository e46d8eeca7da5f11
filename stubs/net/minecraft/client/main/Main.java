// Stand-in for Minecraft started by Fabric Loader: loads the mods, opens a GLFW window, runs the game loop.
package net.minecraft.client.main;

import static org.lwjgl.glfw.GLFW.*;

import com.google.gson.*;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;
import net.fabricmc.api.*;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.*;

public class Main {
    /**
     * Each entrypoint must be a class name built by its no-arg constructor, while Fabric Loader
     * also accepts object entries with an adapter.
     */
    public static void loadMods() throws Exception {
        JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(
                Main.class.getResourceAsStream("/fabric.mod.json"))).getAsJsonObject().getAsJsonObject("entrypoints");
        for (JsonElement e : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(e)).onInitialize();
        }
        for (JsonElement e : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(e)).onInitializeClient();
        }
    }

    private static Object create(JsonElement entrypoint) throws Exception {
        return Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance();
    }

    public static class_2680 noteBlock(int note, String instrument) {
        return new class_2680(class_2246.field_10179,
                Map.of(class_2741.field_12524, note, class_2741.field_12499, new class_2741.Instrument(instrument)));
    }

    // One client tick, then one HUD draw: what the draw context recorded.
    public static List<String> frame(class_310 client) {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779());
        return context.calls;
    }

    public static void main(String[] args) throws Exception {
        loadMods();
        if (!glfwInit()) throw new IllegalStateException("glfwInit failed: no display");
        glfwWindowHint(GLFW_CLIENT_API, GLFW_NO_API);
        long window = glfwCreateWindow(854, 480, "Minecraft", 0, 0);
        class_310 client = new class_310(window);
        class_2338 pos = new class_2338(0, 64, 0);
        client.field_1687.put(pos, args.length == 2 ? noteBlock(Integer.parseInt(args[0]), args[1])
                : new class_2680(new class_2246.Block(args[0]), Map.of()));
        client.field_1765 = new class_3965(pos);
        String last = null;
        // Prints each frame's draw calls, only when they change, instead of rendering the game.
        while (!glfwWindowShouldClose(window)) {
            glfwPollEvents();
            List<String> calls = frame(client);
            String frame = calls.isEmpty() ? "(nothing drawn)" : String.join("\n", calls);
            if (!frame.equals(last)) System.out.println(frame);
            last = frame;
            Thread.sleep(50);
        }
    }
}
