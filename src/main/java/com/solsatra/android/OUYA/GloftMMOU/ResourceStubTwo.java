/*
 * Declares a second public final class with no members or behavior.
 */
package com.solsatra.android.OUYA.GloftMMOU;

public final class ResourceStubTwo {

}
