/*
 * Declares a package-private final class with no members or behavior.
 */
package com.solsatra.android.OUYA.GloftMMOU;

final class EmptyHolder {
}
