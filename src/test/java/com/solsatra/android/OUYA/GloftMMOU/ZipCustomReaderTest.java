/*
 * Checks ZipCustomReader.unzipSoFiles, which takes an archive path and an output folder and
 * returns a boolean saying whether it extracted a shared library. The zip helper builds one-entry
 * archives with java.util.zip, either deflated or stored, so both compression methods are covered.
 * One test patches the raw archive bytes to make the deflate data invalid. Every file is kept
 * under the TemporaryFolder.
 */
package com.solsatra.android.OUYA.GloftMMOU;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZipCustomReaderTest {

  /**
   * TemporaryFolder gives each test a new root and deletes it afterwards, so newFolder("out")
   * never finds an existing folder.
   */
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  File zip(String name, byte[] data, boolean stored) throws Exception {
    File f = tmp.newFile();
    ZipEntry entry = new ZipEntry(name);
    // A STORED entry needs its size and CRC set before putNextEntry, or ZipOutputStream throws a
    // ZipException; deflated entries are the default and have these computed on write.
    if (stored) {
      CRC32 crc = new CRC32();
      crc.update(data);
      entry.setMethod(ZipEntry.STORED);
      entry.setSize(data.length);
      entry.setCrc(crc.getValue());
    }
    try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(f))) {
      z.putNextEntry(entry);
      z.write(data);
    }
    return f;
  }

  byte[] lib = "ELF engine bytes, repeated, repeated, repeated".getBytes();

  @Test
  public void extractsDeflatedAndStoredLibrariesAndRefusesEntryClimbingOut() throws Exception {
    File out = tmp.newFolder("out");
    assertTrue(ZipCustomReader.unzipSoFiles(zip("libengine.so", lib, false).getPath(), out.getPath()));
    // The library is written directly under the output folder, named after its entry.
    assertArrayEquals(lib, Files.readAllBytes(new File(out, "libengine.so").toPath()));

    assertTrue(ZipCustomReader.unzipSoFiles(zip("libstored.so", lib, true).getPath(), out.getPath()));
    assertArrayEquals(lib, Files.readAllBytes(new File(out, "libstored.so").toPath()));

    // Only the absence of the escaped file is checked, not the return value: "../evil.so" would
    // resolve to the temporary root, which is the parent of out.
    ZipCustomReader.unzipSoFiles(zip("../evil.so", lib, false).getPath(), out.getPath());
    assertFalse(new File(tmp.getRoot(), "evil.so").exists());
  }

  @Test
  public void reportsFailureForMissingArchiveNoLibraryOrBadData() throws Exception {
    File out = tmp.newFolder("out");
    // A missing archive, an archive with no .so entry and corrupt data must each return false.
    assertFalse(ZipCustomReader.unzipSoFiles(new File(tmp.getRoot(), "none.zip").getPath(), out.getPath()));
    assertFalse(ZipCustomReader.unzipSoFiles(zip("readme.txt", lib, false).getPath(), out.getPath()));

    // A deflated entry whose data starts with a reserved block type.
    File bad = zip("libbad.so", lib, false);
    try (RandomAccessFile f = new RandomAccessFile(bad, "rw")) {
      // Offset 26 of the local file header holds the name length and offset 28 holds the
      // extra-field length, both little-endian. The 30-byte fixed header plus both lengths gives
      // the first data byte: for "libbad.so" with no extra field that is 30 + 9 + 0 = 39.
      f.seek(26);
      // << binds tighter than |, and the reads run left to right, so each pair is read as low
      // byte, then high byte.
      int dataStart = 30 + (f.read() | f.read() << 8) + (f.read() | f.read() << 8);
      f.seek(dataStart);
      // In 0xFF, the two block-type bits after the final-block bit are both 1, which makes block
      // type 3.
      f.write(0xFF);
    }
    assertFalse(ZipCustomReader.unzipSoFiles(bad.getPath(), out.getPath()));
    // A failed inflate must leave no partial libbad.so behind.
    assertFalse(new File(out, "libbad.so").exists());
  }
}
