/*
 * Declares an empty abstract class with no members, adding no behavior.
 */
package com.telralin.kit2d;

public abstract /* synthetic */ class Haptic$$ExternalSyntheticApiModelOutline4 {
}
