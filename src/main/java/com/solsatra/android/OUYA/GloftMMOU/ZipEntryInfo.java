/*
 * Groups a text, its box offset and size, and an input type with zip entry values: method, crc,
 * compressed and uncompressed sizes, local header offset and file name.
 */
package com.solsatra.android.OUYA.GloftMMOU;

/**
 * Plain mutable holder. Fields start at Java's null and zero.
 */
final class ZipEntryInfo
{

	public String text;
	public int offsetX;
	public int offsetY;
	public int boxWidth;
	public int boxHeight;
	public int inputType;
	public int method;
	public int crc;
	public int compressedSize;
	public int uncompressedSize;
	public int localHeaderOffset;
	public String fileName;

}
