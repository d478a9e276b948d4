package com.calvolia.umash.app.aphelion.dependencies;

/**
 * Preference keys and switches shared by both activities.
 */
public class Settings {

    public static final int TRUE = 1;
    public static final int FALSE = 0;

    /**
     * Whether the Renderer logs its frame rate.
     */
    public static int LOGGING_RENDERER = FALSE;

    /**
     * The size of UMashActivity's collage.
     */
    public int COLLAGE_WIDTH, COLLAGE_HEIGHT;

    public static final String COLLAGE_PREVIEW_QUALITY = "collagePreviewQuality";
    public static final String COLLAGE_RENDER_QUALITY = "collageRenderQuality";
}
