package com.example.noteblockhud.client;

import com.example.noteblockhud.NoteBlockHud;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_124;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3542;
import net.minecraft.class_3965;
import net.minecraft.class_9779;

import org.lwjgl.glfw.GLFW;

/**
 * Client-only logic:
 * - Tracks looked-at NoteBlock via client-side world and crosshair target.
 * - Draws top-left HUD with Note name/number and instrument/sound.
 * - Toggle HUD with 'N' (rising edge).
 *
 * Defensive measures:
 * - Wrap tick/render in try/catch to prevent render-thread crashes.
 * - Clear 'show' flag on a tick error to avoid stale draw.
 * - Enable GLFW sticky keys once and assume onClientTick runs each client tick.
 */
public class NoteBlockHudClient implements ClientModInitializer {
    // GLFW key code for 'N' on QWERTY
    private static final int TOGGLE_KEY = GLFW.GLFW_KEY_N;

    // 12 note names starting at mcpitch 0 ("F#"), mod-12 mapping:
    // [0..11] = F#, G, G#, A, A#, B, C, C#, D, D#, E, F
    private static final String[] NAMES = {
            "F#", "G", "G#", "A", "A#", "B", "C", "C#", "D", "D#", "E", "F"
    };

    /**
     * Starts on, so the HUD works without a first key press; only the toggle key flips it.
     */
    private static boolean enabled = true;

    // For GLFW polling: track previous key state to detect rising edge.
    private static boolean toggleWasDown = false;
    private static boolean stickyKeysSet = false;

    /**
     * Stays false until a tick finds a note block under the crosshair, and render draws nothing
     * while it is false.
     */
    private static boolean show = false;
    private static String pitch = "";
    private static int noteValue = 0;
    private static String instrument = "";

    @Override
    public void onInitializeClient() {
        ClientTickEvents.END_CLIENT_TICK.register(NoteBlockHudClient::onClientTick);
        HudRenderCallback.EVENT.register(NoteBlockHudClient::onHudRender);
    }

    /**
     * Runs at the end of each client tick (main/client thread).
     * Updates HUD state and polls our toggle key using GLFW rising-edge detection.
     */
    private static void onClientTick(class_310 client) {
        try {
            if (client == null || client.method_22683() == null) {
                return;
            }
            long handle = client.method_22683().method_4490();

            // Enable sticky keys once so short presses between polls won't be missed.
            if (!stickyKeysSet) {
                GLFW.glfwSetInputMode(handle, GLFW.GLFW_STICKY_KEYS, GLFW.GLFW_TRUE);
                // Set only after the call returns, so if it throws, the catch below runs and the
                // next tick tries again.
                stickyKeysSet = true;
            }

            // Toggle handling (rising edge).
            if (client.field_1755 == null) { // avoid toggling while typing in chat/menus
                boolean down = GLFW.glfwGetKey(handle, TOGGLE_KEY) == GLFW.GLFW_PRESS;
                if (down && !toggleWasDown) {
                    enabled = !enabled;

                    // Subtle proof-of-life feedback when toggled.
                    if (client.field_1724 != null) {
                        class_2561 msg = class_2561.method_43470("NoteBlockHud: ").method_10852(
                                enabled ? class_2561.method_43470("On").method_27692(class_124.field_1060)
                                        : class_2561.method_43470("Off").method_27692(class_124.field_1061)
                        );
                        client.field_1724.method_7353(msg, true); // overlay message
                    }

                    if (!enabled) {
                        show = false; // instantly hide
                    }
                }
                // Updated every tick, pressed or not, so holding N toggles once and the next
                // toggle needs a release first.
                toggleWasDown = down;
            } else {
                // Poll while a screen is open too, so a press latched by sticky keys is read
                // here and we don't immediately toggle when the screen closes.
                toggleWasDown = GLFW.glfwGetKey(handle, TOGGLE_KEY) == GLFW.GLFW_PRESS;
            }

            // If disabled, nothing more to update this tick.
            if (!enabled) {
                show = false;
                return;
            }

            // Gate: need world/player and a block hit under the crosshair.
            if (client.field_1687 == null || client.field_1724 == null) {
                show = false;
                return;
            }

            class_239 hit = client.field_1765;
            if (hit == null || hit.method_17783() != class_239.class_240.field_1332) {
                show = false;
                return;
            }

            // The hit type check above returns for every other kind of hit, so this cast holds.
            class_2338 pos = ((class_3965) hit).method_17777();
            class_2680 state = client.field_1687.method_8320(pos);
            if (!state.method_27852(class_2246.field_10179)) {
                show = false;
                return;
            }

            int note = state.method_11654(class_2741.field_12524); // 0..24

            // Note 0 is F#3; the octave number rises at each C (note 6 and 18).
            String name = NAMES[note % 12];
            // Examples: note 0 gives F#3, 5 gives B3, 6 gives C4, 18 gives C5, and 24 gives F#5
            // because 24 % 12 wraps back to F#.
            int octave = 3 + ((note + 6) / 12);

            // Build update (guaranteed non-null strings)
            noteValue = note;
            pitch = name + octave;

            instrument = prettyInstrument(state.method_11654(class_2741.field_12499));

            // Set last, after all three fields are written; an exception before this point is
            // caught and clears it, so partial values are not drawn.
            show = true;
        } catch (Throwable t) {
            // Never let exceptions crash the client. Hide the HUD for safety.
            show = false;
            NoteBlockHud.LOGGER.error("NoteBlockHud tick failed", t);
        }
    }

    /**
     * Convert an instrument state value (enum or object) to a human-friendly label.
     */
    private static String prettyInstrument(Object inst) {
        // Values that are not class_3542 fall back to String.valueOf, so a null becomes "Null".
        String raw = (inst instanceof class_3542 si) ? si.method_15434() : String.valueOf(inst);
        raw = raw.toLowerCase().replace('_', ' ');
        StringBuilder sb = new StringBuilder(raw.length());
        boolean cap = true;
        // Capitalizes the first letter after each space, so "a_b c" becomes "A B C"; repeated or
        // leading spaces are kept as they are.
        for (int i = 0; i < raw.length(); i++) {
            char c = raw.charAt(i);
            if (c == ' ') {
                cap = true;
                sb.append(c);
            } else if (cap) {
                sb.append(Character.toUpperCase(c));
                cap = false;
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Renders the lightweight top-left HUD panel. Never throws.
     */
    private static void onHudRender(class_332 context, class_9779 tickCounter) {
        try {
            // Hard gates
            if (!enabled || !show) return;

            class_310 client = class_310.method_1551();
            if (client == null || client.field_1724 == null || client.field_1687 == null) return;
            if (client.field_1690 != null && client.field_1690.field_1842) return;
            // Mirrors the tick's check on field_1755, so the panel hides under the same condition
            // in which the toggle is ignored.
            if (client.field_1755 != null) return;

            // Build lines
            String line1 = "Note: " + pitch + "  (#" + noteValue + ")";
            String line2 = "Sound: " + instrument;

            // Layout (font line height is 9)
            int pad = 4;
            int gap = 2;

            int wText = Math.max(client.field_1772.method_1727(line1), client.field_1772.method_1727(line2));
            // Box width follows the wider of the two lines, so it grows with long instrument
            // names.
            int w = wText + pad * 2;
            // Two 9-pixel lines plus the gap and padding: 9 + 2 + 9 + 8 = 28 pixels tall.
            int h = 9 + gap + 9 + pad * 2;

            int x = 4, y = 4;

            // Background (ARGB)
            int bg = 0x99000000; // ~60% black
            context.method_25294(x, y, x + w, y + h, bg);

            // Text (ARGB), drawn with shadow
            int c1 = 0xFF55FFFF, c2 = 0xFFFFEE55;
            context.method_27535(client.field_1772, class_2561.method_43470(line1), x + pad, y + pad, c1);
            // The second line starts one line height plus the gap below the first: y = 4 + 4 + 9 +
            // 2 = 19.
            context.method_27535(client.field_1772, class_2561.method_43470(line2), x + pad, y + pad + 9 + gap, c2);

        } catch (Throwable t) {
            // Keep rendering thread safe; never crash game on HUD draw.
            NoteBlockHud.LOGGER.error("NoteBlockHud HUD render failed", t);
        }
    }
}
