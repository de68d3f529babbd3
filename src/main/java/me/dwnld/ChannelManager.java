/*
 * Keeps one process-wide copy of the current issue's title, image, app text, channels and static
 * channel, replaced as a whole by update from a content response. Setting the channels rebuilds an
 * id map and an ordered list together, notifies PremiumContent, then rebuilds an index of articles
 * that sit in premium-type channels, which isPremiumArticle and isArticleFromPremiumChannel read
 * later. Selecting a channel stores it and pushes it to every registered callback. Only update,
 * getAllChannels and the two private setters lock the instance; the other getters and lookups read
 * fields and maps without locking.
 */
package me.dwnld;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.dwnld.core.network.objects.AppText;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.Channel;
import me.dwnld.core.network.objects.ContentResponse;
import me.dwnld.premium_content.PremiumContent;

public class ChannelManager {

    private static final ChannelManager instance = new ChannelManager();
    
    /**
     * A HashSet, so registering the same callback twice keeps one entry, and the order in which
     * callbacks are notified is not defined.
     */
    private final Set<ChannelSelectedCallback> mCallbacks = new HashSet<ChannelSelectedCallback>();
    /**
     * Callback for when a channel has been selected
     */
    public interface ChannelSelectedCallback {
        void onChannelSelected(Channel channel);
    }

    private int issueId;
    private String issueTitle;
    private String issueImageUrl;
    private AppText appText;
    private Channel currentChannel;
    
    //Static channel for fixed articles
    private Channel staticChannel;

    /**
     * The map serves lookups by channel entity id and the list keeps the response's order;
     * setChannels always clears and refills both together.
     */
    private final Map<Integer, Channel> allChannelsMap= new HashMap<Integer, Channel>();
    private final ArrayList<Channel> allChannels= new ArrayList<Channel>();

    /**
     * Filled only through setPremiumChannelsIds; none of the premium checks in this class read it.
     */
    private final Set<Integer> premiumChannelsIds = new HashSet<Integer>();
    /**
     * Keyed by article entity id; rebuilt from the channel list after every setChannels.
     */
    private final Map<Integer, Article> premiumArticles = new HashMap<Integer, Article>();

    public static ChannelManager getInstance() {
        return instance;
    }

    private ChannelManager(){

    }

    /**
     * The channels are set before the static channel, and the premium article index is rebuilt as
     * part of setChannels.
     */
    public synchronized void update(ContentResponse contentResponse) {
        issueId = contentResponse.getIssueId();
        issueTitle = contentResponse.getTitle();
        issueImageUrl = contentResponse.getIssueImageUrl();
        appText = contentResponse.getAppText();
        setChannels(contentResponse.getChannels());
        setStaticChannel(contentResponse.getStaticChannel());
    }
    
    

    public AppText getAppText() {
        return appText;
    }

    public String getIssueTitle(){
        return issueTitle;
    }
    
    public String getIssueImageUrl() {
        return issueImageUrl;
    }

    public int getIssueId(){
        return issueId;
    }

    /**
     * Runs each callback on the caller's thread, also when newChannel is null; a callback must not
     * register or unregister during this loop.
     */
    public void setCurrentChannel(Channel newChannel) {
        currentChannel = newChannel;
        for(ChannelSelectedCallback callback: mCallbacks){
            callback.onChannelSelected(newChannel);
        }
    }

    public Channel getCurrentChannel() {
        return currentChannel;
    }
    

    public synchronized ArrayList<Channel> getAllChannels() {
        // Returns a copy, so callers can change the list without touching the stored channels.
        return new ArrayList<Channel>(allChannels);
    }
    
    public Channel getChannel(int channelId) {
        return allChannelsMap.get(channelId);
    }

    /**
     * Clearing first drops channels missing from the new response. PremiumContent is notified
     * before extractPremiumArticles runs, so at that point the premium article index still holds
     * the previous response's entries.
     */
    private synchronized void setChannels(List<Channel> allChannels) {
        allChannelsMap.clear();
        this.allChannels.clear();
        for(Channel channel : allChannels) {
            allChannelsMap.put(channel.getEntityId(), channel);
            this.allChannels.add(channel);
        }
        PremiumContent.getInstance().onChannelsReceived();
        extractPremiumArticles();
    }

    /**
     * Clearing first means the fallback in isArticleFromPremiumChannel finds nothing during this
     * rebuild. An article listed in several channels ends up stored once, as the last copy met.
     */
    private void extractPremiumArticles(){
        premiumArticles.clear();
        for(Channel ch : allChannels){
            for(Article article : ch.getArticles()){
                if(isArticleFromPremiumChannel(article)){
                    premiumArticles.put(article.getEntityId(), article);
                }
            }
        }
    }

    /**
     * When none of the article's channels is premium in the current map, an indexed premium copy
     * still marks it premium, and that copy's channel ids are written onto the passed article.
     */
    public boolean isArticleFromPremiumChannel(Article a){
        for(Integer chId : a.getChannelIds()){
            if (allChannelsMap.containsKey(chId) && Channel.TYPE_PREMIUM == allChannelsMap.get(chId).getType()){
                return true;
            }
        }
        //fall back to the previously extracted premium copy of the article
        if(premiumArticles.get(a.getEntityId()) != null){
            a.setChannelIds(premiumArticles.get(a.getEntityId()).getChannelIds());
            return true; 
        }
        return false;
    }

    public boolean isPremiumArticle(int articleId){
        if(premiumArticles.size() == 0){
            return false;
        }

        return premiumArticles.containsKey(articleId);
    }
    
    public boolean isCurrentChannelGenerated(){
        return getCurrentChannel() != null && getCurrentChannel().getType() == Channel.ChannelType.generated;
    }

    /**
     * Example: the current channel is generated and the article's ids are 7 (generated) then 12 (a
     * regular channel named Sports), so the result is Sports; with no such channel it falls back
     * to the current channel's name, and with no current channel it returns an empty string.
     */
    public String getChannelTitleFromArticleOrCurrentChannel(Article currArticle){
        String currentChannelName = "";
        if(getCurrentChannel() != null){
            if(isCurrentChannelGenerated()) {
               for(Integer channelId: currArticle.getChannelIds()) {
                   if(allChannelsMap.containsKey(channelId) && 
                           allChannelsMap.get(channelId).getType() != Channel.ChannelType.generated) {
                       return allChannelsMap.get(channelId).getName();
                   }
               }
            }
            return getCurrentChannel().getName();
        }
        
        return currentChannelName;
    }

    public boolean isCurrentChannelPremium(){
        return getCurrentChannel() != null && Channel.TYPE_PREMIUM == getCurrentChannel().getType();
    }
    
    //********************** Static Channel methods ***************************
    
    public Channel getStaticChannel(){
        return staticChannel;
    }
    
    private synchronized void setStaticChannel(Channel newStaticChannel) {
        staticChannel = newStaticChannel;
    }
    
    /**
     * An article without channel ids counts as static whenever a static channel exists; with no
     * static channel the result is always false.
     */
    public boolean isArticleStatic(Article currArticle) {
        if(staticChannel != null && currArticle.getChannelIds() != null) {
            for(int chId: currArticle.getChannelIds()) {
                if( chId == staticChannel.getEntityId()) {
                    return true;
                }
            }
        } else if(staticChannel != null && currArticle.getChannelIds() == null) {
            return true;
        } else {
            return false;
        }
        
        return false;
    }

    public Set<Integer> getPremiumChannelsIds() {
        return premiumChannelsIds;
    }

    /**
     * Refills the existing set rather than swapping it, so a set obtained earlier from
     * getPremiumChannelsIds sees the new ids.
     */
    public void setPremiumChannelsIds(Set<Integer> newPremiumChannelsIds) {
        if(premiumChannelsIds.size() > 0){
            premiumChannelsIds.clear();
        }
        premiumChannelsIds.addAll(newPremiumChannelsIds);
    }

    /**
     * Returns the first premium channel in the order of the article's channel ids, or null when
     * none is known and premium.
     */
    public Channel getPremiumChannelForArticle(Article currArticle) {
        for(int chId: currArticle.getChannelIds()) {
            if(allChannelsMap.containsKey(chId) && Channel.TYPE_PREMIUM == allChannelsMap.get(chId).getType()) {
                return allChannelsMap.get(chId);
            }
        }
        
        return null;
    }
    
    public void registerChannelSelectedCallback(ChannelSelectedCallback callback){
        mCallbacks.add(callback);
    }
    
    public void unregisterChannelSelectedCallback(ChannelSelectedCallback callback){
        mCallbacks.remove(callback);
    }
}
