/*
 * Wraps the integer-keyed map of article entries built by PopularAnalyticsResponseConverter,
 * storing and returning the same map reference it was given.
 */
package me.dwnld.core.network.objects;

import java.util.Map;

public class PopularArticlesResponse {
	
	private final Map<Integer, ArticleTitleChannel> map;
	
	public PopularArticlesResponse(Map<Integer, ArticleTitleChannel> map){
		this.map = map;
	}
	
	public Map<Integer, ArticleTitleChannel> getMap(){
		return map;
	}

}
