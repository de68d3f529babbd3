/*
 * Holds what the article view needs to show one audio element. The element's image, streaming and
 * page URLs, creator, title and sound type are copied into fields at construction, and the element
 * itself is also kept for getAudioElement. getType reports BlockTypes.AUDIO.
 */
package me.dwnld.core.view.article;

import me.dwnld.core.network.objects.article_elements.AudioElement;

public class AudioBlock extends ArticleBlock {
    private String imageUrl;
    private String soundStreamingUrl;
    private String soundPageUrl;
    private String creatorName;
    private String soundTitle;
    private String soundType;
    private AudioElement audioElement;

    /**
     * Reads every value once, here, so the string getters return what the element held at this
     * moment. The priority is stored in the inherited positionPriority field.
     */
    public AudioBlock(AudioElement audioElement, int positionPriority) {
        this.imageUrl = audioElement.getSoundImage();
        this.soundStreamingUrl = audioElement.getSoundStreamingUrl();
        this.soundPageUrl = audioElement.getSoundPageUrl();
        this.creatorName = audioElement.getCreatorName();
        this.soundTitle = audioElement.getSoundTitle();
        this.soundType = audioElement.soundType;
        this.positionPriority = positionPriority;

        this.audioElement = audioElement;
    }

    @Override
    public int getType() {
        return BlockTypes.AUDIO;
    }


    public String getImageUrl() {
        return imageUrl;
    }

    public String getSoundStreamingUrl() {
        return soundStreamingUrl;
    }

    public String getSoundPageUrl() {
        return soundPageUrl;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getSoundTitle() {
        return soundTitle;
    }

    public String getSoundType() {
        return soundType;
    }

    public AudioElement getAudioElement() {
        return audioElement;
    }
}
