/*
 * Empty class; ContentResponse reads its commerce object into an instance.
 */
package me.dwnld.core.network.objects;

public class Commerce {
}
