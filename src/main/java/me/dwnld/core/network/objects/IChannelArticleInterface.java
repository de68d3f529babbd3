/*
 * Empty marker interface that Channel implements; it declares no methods.
 */
package me.dwnld.core.network.objects;

public interface IChannelArticleInterface {
}
