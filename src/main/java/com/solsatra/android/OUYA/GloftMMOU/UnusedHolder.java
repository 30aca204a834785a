/*
 * Declares an empty package-private final class with no members.
 */
package com.solsatra.android.OUYA.GloftMMOU;

final class UnusedHolder
{
}
