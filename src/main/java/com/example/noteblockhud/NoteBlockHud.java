/*
 * Common entrypoint whose initialization only writes one info log line.
 */
package com.example.noteblockhud;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common entrypoint for NoteBlockHud.
 * All logic is client-side.
 */
public class NoteBlockHud implements ModInitializer {
    public static final String MOD_ID = "noteblockhud";
    /**
     * Named by MOD_ID; the client class logs its tick and HUD render failures through this logger.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("NoteBlockHud initialized.");
    }
}
