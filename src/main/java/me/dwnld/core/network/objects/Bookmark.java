/*
 * Empty class with no fields, methods or supertypes.
 */
package me.dwnld.core.network.objects;

public class Bookmark {
}
