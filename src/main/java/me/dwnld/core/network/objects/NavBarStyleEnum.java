/*
 * Lists navigation bar styles; toString gives each style's display text, for example standard
 * prints Default.
 */
package me.dwnld.core.network.objects;

public enum NavBarStyleEnum {
    standard("Default"),
    transparent("Transparent"),
    gradient("Gradient"),
    semiTransparent("SemiTransparent"),
    blurred("Blurred");

    public String toString() {
        return navBarStyle;
    }

    NavBarStyleEnum(String navBarStyle) {
        this.navBarStyle = navBarStyle;
    }

    final String navBarStyle;
}
