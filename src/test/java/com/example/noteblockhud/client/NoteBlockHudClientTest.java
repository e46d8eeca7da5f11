/*
 * Loads the mod once through the stub launcher and drives it frame by frame. A test places a block
 * state at 0,64,0 in the client's world map, aims the hit result there, and compares the draw
 * calls recorded by one tick plus one HUD draw. Stderr is captured only while mods load, so the
 * init message can be checked afterwards.
 */
package com.example.noteblockhud.client;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.util.*;
import net.minecraft.*;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.*;
import org.lwjgl.glfw.GLFW;
import org.mockito.*;

class NoteBlockHudClientTest {
    private static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();
    /**
     * Built with handle 1L, which is the handle the GLFW key mock in the toggle test answers for.
     */
    private class_310 client = new class_310(1L);

    @BeforeAll
    static void loadMods() throws Exception {
        PrintStream err = System.err;
        System.setErr(new PrintStream(LOG));
        Main.loadMods();
        System.setErr(err);
    }

    private void lookAt(class_2680 state) {
        class_2338 pos = new class_2338(0, 64, 0);
        client.field_1687.put(pos, state);
        client.field_1765 = new class_3965(pos);
    }

    private void lookAt(int note, String instrument) {
        lookAt(Main.noteBlock(note, instrument));
    }

    private List<String> frame() {
        return Main.frame(client);
    }

    @Test
    void loadedModDrawsThePanelForTheNoteBlockLookedAt() {
        assertTrue(LOG.toString().contains("NoteBlockHud initialized."));
        lookAt(6, "harp");
        // Width check: the longer line has 14 characters at the stub font's 6 each, so it is 84
        // wide; starting from x 8 it ends at 92, four short of the fill's right edge at 96.
        assertEquals(List.of("fill 4,4 96,32 #99000000", "text \"Note: C4  (#6)\" 8,8 #FF55FFFF",
                "text \"Sound: Harp\" 8,19 #FFFFEE55"), frame());
    }

    @Test
    void namesTheNoteOctaveAndInstrument() {
        Map.of(0, "F#3", 5, "B3", 6, "C4", 24, "F#5").forEach((note, name) -> {
            lookAt(note, "iron_xylophone");
            assertTrue(frame().get(1).contains("Note: " + name + "  (#" + note + ")"));
        });
        // Map.of has no fixed order, but every note used the same instrument, so the last frame
        // always names it.
        assertTrue(frame().get(2).contains("Sound: Iron Xylophone"));
    }

    private void assertHiddenBy(Runnable change) {
        // A fresh client, which also becomes the stub's static instance, undoes the previous
        // case's change.
        client = new class_310(1L);
        lookAt(6, "harp");
        assertEquals(3, frame().size());
        change.run();
        assertEquals(List.of(), frame());
    }

    @Test
    void hiddenOffANoteBlockUnderAScreenWithF1OrWhenTheTickFails() {
        assertHiddenBy(() -> lookAt(new class_2680(new class_2246.Block("stone"), Map.of())));
        assertHiddenBy(() -> client.field_1765 = new class_239());
        assertHiddenBy(() -> client.field_1755 = new Object());
        assertHiddenBy(() -> client.field_1690.field_1842 = true);
        assertHiddenBy(() -> lookAt(new class_2680(class_2246.field_10179, Map.of())));
    }

    @Test
    void nTogglesOnlyAsItGoesDownWithNoScreenOpen() {
        lookAt(6, "harp");
        int down = GLFW.GLFW_PRESS, up = GLFW.GLFW_RELEASE;
        try (MockedStatic<GLFW> glfw = Mockito.mockStatic(GLFW.class)) {
            // Successive key reads give these values in turn, and then Mockito repeats the last
            // one. The first down toggles off, the held down does nothing, the next down toggles
            // on, and the down with a screen open leaves it on.
            glfw.when(() -> GLFW.glfwGetKey(1L, GLFW.GLFW_KEY_N)).thenReturn(down, down, up, down, up, down, up);
            assertEquals(List.of(), frame());
            assertEquals("[overlay] NoteBlockHud: Off", client.field_1724.lastMessage);
            assertEquals(List.of(), frame());
            frame();
            assertEquals(3, frame().size());
            assertEquals("[overlay] NoteBlockHud: On", client.field_1724.lastMessage);
            frame();
            client.field_1755 = new Object();
            frame();
            assertEquals("[overlay] NoteBlockHud: On", client.field_1724.lastMessage);
            client.field_1755 = null;
            assertEquals(3, frame().size());
        }
    }
}
