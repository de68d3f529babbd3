/*
 * Keeps one InfoContent, created with the layer, and exposes its preview, style and ad display
 * options through get and update methods. Each of those methods delegates a single call to it.
 */
package me.dwnld.core.gateway.layers;

import me.dwnld.core.gateway.content.InfoContent;
import me.dwnld.core.network.objects.AdDisplayOptions;
import me.dwnld.core.network.objects.PreviewInfo;
import me.dwnld.core.network.objects.StyleInfo;

public class ContentLayer {

    private InfoContent infoContent;

    public ContentLayer() {
        this.infoContent = new InfoContent();
    }

    public PreviewInfo previewInfoGet() {
        return infoContent.getPreviewInfo();
    }

    public StyleInfo styleInfoGet() {
        return infoContent.getStyleInfo();
    }

    public AdDisplayOptions adDisplayOptionsGet() {
        return infoContent.getAdDisplayOptions();
    }

    /**
     * Overloads that take an argument pass that object to InfoContent to save; the no-argument
     * overloads below call its save methods without one.
     */
    public void previewInfoUpdate(PreviewInfo previewInfo) {
        infoContent.savePreviewInfo(previewInfo);
    }

    public void styleInfoUpdate(StyleInfo styleInfo) {
        infoContent.saveStyleInfo(styleInfo);
    }

    public void previewInfoUpdate() {
        infoContent.savePreviewInfo();
    }

    public void styleInfoUpdate() {
        infoContent.saveStyleInfo();
    }

    public String userApiIdGet() {
        // Returns null when no preview info is held; otherwise previewInfoGet is called a second
        // time to read the user API id.
        return (previewInfoGet() != null) ? previewInfoGet().getUserApiId() : null;
    }

    public void adDisplayOptionsUpdate(AdDisplayOptions adDisplayOptions) {
        infoContent.saveAdOptions(adDisplayOptions);
    }

    public void adDisplayOptionsUpdate() {
        infoContent.saveAdDisplayOptions();
    }
}
