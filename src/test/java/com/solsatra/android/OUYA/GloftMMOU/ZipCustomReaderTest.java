package com.solsatra.android.OUYA.GloftMMOU;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZipCustomReaderTest {

  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  File zip(String entry, byte[] data) throws Exception {
    File f = tmp.newFile();
    try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(f))) {
      z.putNextEntry(new ZipEntry(entry));
      z.write(data);
    }
    return f;
  }

  @Test
  public void extractsSharedLibraryAndRefusesEntryClimbingOut() throws Exception {
    byte[] lib = "ELF engine bytes, repeated, repeated, repeated".getBytes();
    File out = tmp.newFolder("out");
    assertTrue(ZipCustomReader.unzipSoFiles(zip("libengine.so", lib).getPath(), out.getPath()));
    assertArrayEquals(lib, Files.readAllBytes(new File(out, "libengine.so").toPath()));

    ZipCustomReader.unzipSoFiles(zip("../evil.so", lib).getPath(), out.getPath());
    assertFalse(new File(tmp.getRoot(), "evil.so").exists());
  }
}
