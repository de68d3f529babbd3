/*
 * Holds the app's content and interaction layers as static singletons that init() creates
 * together. Callers must run init() first, because content() and interaction() throw
 * IllegalStateException until both layers exist.
 */
package me.dwnld.core.gateway;

import me.dwnld.core.gateway.layers.ContentLayer;
import me.dwnld.core.gateway.layers.InteractionLayer;
import me.dwnld.core.network.objects.PreviewInfo;

public class Gateway {
    private static ContentLayer contentLayer;
    private static InteractionLayer interactionLayer;

    public static void init() {
        // Creates the layers only when they are not ready, so calling init() again keeps the
        // existing ones and their state.
        try {
            checkIsReady();
        } catch (IllegalStateException e) {
            contentLayer = new ContentLayer();
            interactionLayer = new InteractionLayer();
        }
    }

    public static boolean isReady() {
        return contentLayer != null && interactionLayer != null;
    }

    private static void checkIsReady() {
        if (!isReady()) {
            throw new IllegalStateException("Gateway not init!");
        }
    }

    public static ContentLayer content() {
        checkIsReady();

        return contentLayer;
    }

    public static InteractionLayer interaction() {
        checkIsReady();

        return interactionLayer;
    }

    public static PreviewInfo getPreviewInfo() {
        return content().previewInfoGet();
    }
}
