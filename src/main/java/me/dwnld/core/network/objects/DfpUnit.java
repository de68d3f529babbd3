/*
 * Holds one string each for iOS and Android in public fields.
 */
package me.dwnld.core.network.objects;

public class DfpUnit {
    public String iOS;
    public String android;

    public DfpUnit() {
    }

}
