/*
 * Reads a ZIP archive through a RandomAccessFile. It finds the end-of-central-directory record,
 * indexes every central-directory entry by name, then reads and inflates single entries from their
 * local headers. unzipSoFiles is the entry point: the private constructor parses the archive, and
 * the search stops at the first entry whose name contains ".so" and is written successfully. The
 * archive handle, the entries map and the static unzipFileList are shared state, so the parse must
 * succeed before any entry is read.
 */
package com.solsatra.android.OUYA.GloftMMOU;

import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class ZipCustomReader {
  static long endOfCentralDirSig = 0x06054b50; // 101010256=0x06054b50
  static long centralHeaderSig = 33639248; // 0x02014B50
  static long localHeaderSig = 67324752; // 0x4034B50
  static long dataDescriptorSig = 134695760; // 0x8074B50
  /**
   * readCentralDirectory accepts either this value or the standard one as the end-record
   * signature.
   */
  static long endOfCentralDirSigAlt = 1347240518; // 0x504D4246

  // Alternative header signatures
  static long centralHeaderSigAlt = 33639248; // 0x02014B50
  static long localHeaderSigAlt = 1347240519; // 0x504D4247
  static long dataDescriptorSigAlt = 134695760; // 0x8074B50

  /**
   * Static and replaced with a new empty list by every constructor call, so all instances share
   * the most recent list.
   */
  static ArrayList<String> unzipFileList;

  /**
   * Keyed by the stored entry name, folders included. It stays null when parsing fails before the
   * entry loop.
   */
  HashMap<String, ZipEntryInfo> entries;
  RandomAccessFile zipFile;

  private int getUncompressedSize(Object fileName){
    ZipEntryInfo entry = entries.get(fileName);
    return entry.uncompressedSize;
  }

  private HashMap<String, ZipEntryInfo> getEntries() {
    return entries;
  }
  public static String libsDir = "/data/data/com.solsatra.android.OUYA.GloftMMOU/libs/";


  private boolean readCentralDirectory(String fileName) {

    try {
      zipFile = new RandomAccessFile(fileName, "r");
    } catch (FileNotFoundException fnf) {
      return false;
    }

    try {
      int length = (int) zipFile.length();
      byte[] buffer = new byte[1024];
      // The end record is exactly 22 bytes when the archive comment is empty. An archive with a
      // comment fails the signature check and is rejected.
      zipFile.seek(length - 22); // we assume a 0 length comment
      int returnValue = zipFile.read(buffer, 0, 22);
      if (returnValue < 22)
        return false;

      long sig = readLittleEndian(buffer, 0, 4);
      // The entry count for this disk and the total count must match, so archives split over
      // several disks are refused.
      int nrEntries = readLittleEndian(buffer, 8, 2);
      int nrEntries2 = readLittleEndian(buffer, 10, 2);
      int sizeCentralDir = readLittleEndian(buffer, 12, 4);
      int centralDirOffset = readLittleEndian(buffer, 16, 4);

      if ((sig != endOfCentralDirSig) && (sig != endOfCentralDirSigAlt))
        return false;
      // The directory must fit inside the file; for example, offset 1000 with size 200 needs a
      // length of at least 1200.
      if ((centralDirOffset + sizeCentralDir) > length)
        return false;
      if (nrEntries != nrEntries2)
        return false;

      // Each record is a 46-byte fixed part followed by name, extra field and comment. offset
      // moves past all of them so the next seek lands on the next record. A short read stops the
      // loop, and the entries read so far are kept with true returned.
      int offset = centralDirOffset;
      entries = new HashMap<String, ZipEntryInfo>();
      for (int i = 0; i < nrEntries; i++) {
        zipFile.seek(offset);
        returnValue = zipFile.read(buffer, 0, 46);
        if (returnValue < 46)
          break;
        ZipEntryInfo entry = new ZipEntryInfo();
        entry.method = readLittleEndian(buffer, 10, 2);
        entry.crc = readLittleEndian(buffer, 16, 4);
        entry.compressedSize = readLittleEndian(buffer, 20, 4);
        entry.uncompressedSize = readLittleEndian(buffer, 24, 4);
        int nameLen = readLittleEndian(buffer, 28, 2);
        int extraLen = readLittleEndian(buffer, 30, 2);
        int commentLen = readLittleEndian(buffer, 32, 2);
        entry.localHeaderOffset = readLittleEndian(buffer, 42, 4);
        byte[] nameBuf = new byte[nameLen];
        offset += 46;
        zipFile.seek(offset);
        returnValue = zipFile.read(nameBuf, 0, nameLen);
        // Names are decoded as UTF-8. A later duplicate name replaces the earlier entry in the
        // map.
        String name = new String(nameBuf, "UTF-8");
        entry.fileName = name;
        offset += nameLen + extraLen + commentLen;

        entries.put(name, entry);
      }

      return true;
    } catch (IOException e) {
      return false;
    }
  }

  /**
   * Reads the whole entry into memory and writes it to dir plus the full entry name, so folders in
   * the name must already exist or the write fails with false. Names that resolve outside dir or
   * libsDir are refused. Afterwards libsDir plus the name is marked executable.
   */
  private boolean extractToLibDir(String dir, String fileName) {
    ZipEntryInfo entry = entries.get(fileName);
    if (entry == null)
      return false;
    byte[] tmp = readEntryBytes(fileName);
    if (tmp == null)
      return false;
    File file = new File(libsDir);
    file.mkdir();
    try {
      if (!isInsideDir(dir, fileName) || !isInsideDir(libsDir, fileName))
        return false;
      try (FileOutputStream out = new FileOutputStream(dir + "/" + fileName)) {
        out.write(tmp);
      }
      makeLibExecutable(libsDir + "/" + fileName);
      Log.d("ZipCustomReader", "file " + fileName + " on disk!");
      return true;
    } catch (IOException e) {
      return false;
    }
  }

  /**
   * Compares canonical paths, which resolve '..' and symbolic links. The trailing separator stops
   * a sibling such as /a/libsX from passing as inside /a/libs. For example, ../x under /a/libs
   * becomes /a/x, which does not start with /a/libs/, so the result is false.
   */
  private static boolean isInsideDir(String dir, String fileName) throws IOException {
    String base = new File(dir + "/").getCanonicalPath();
    if (!base.endsWith(File.separator))
      base += File.separator;
    String target = new File(dir + "/" + fileName).getCanonicalPath();
    return target.startsWith(base);
  }

  /**
   * Keeps only the last path segment, so data/img/a.png is written as dir/a.png. Entries in
   * different folders with the same last segment overwrite each other.
   */
  private boolean extractEntry(String dir, String fileName) {
    ZipEntryInfo entry = entries.get(fileName);
    if (entry == null)
      return false;
    byte[] tmp = readEntryBytes(fileName);
    if (tmp == null)
      return false;
    File file = new File(dir);
    file.mkdir();
    try {
      
      int pos = fileName.lastIndexOf("/");
      if(pos>0){
        fileName = fileName.substring(pos+1);
      }
      try (FileOutputStream out = new FileOutputStream(dir + "/" + fileName)) {
        out.write(tmp);
      }
      Log.d("ZipCustomReader", "file "+fileName+" on disk!");
      return true;
    } catch (IOException e) {
      Log.d("ZipCustomReader", "IO Errors!");
      return false;
    }
  }

  private byte[] readEntryBytes(String fileName) {
    if (entries == null)
      return null;
    ZipEntryInfo entry = entries.get(fileName);
    if (entry == null)
      return null;
    // The local header's own name and extra lengths set where the data starts: localHeaderOffset +
    // 30 + name + extra. For example, offset 100 with a 9-byte name and no extra gives 139.
    byte[] localHeader = new byte[30];
    byte[] tmp = null;
    try {
      zipFile.seek(entry.localHeaderOffset);
      zipFile.read(localHeader, 0, 30);
      long sig = readLittleEndian(localHeader, 0, 4);
      int localFlags = readLittleEndian(localHeader, 6, 2);
      int localCompSize = readLittleEndian(localHeader, 18, 4);
      int localArchSize = readLittleEndian(localHeader, 22, 4);
      int localNameLen = readLittleEndian(localHeader, 26, 2);
      int localExtraLen = readLittleEndian(localHeader, 28, 2);
      if ((sig != localHeaderSig) && (sig != localHeaderSigAlt))
        return null;
      // Bit 3 moves the sizes to a trailing data descriptor. Here the local size fields must then
      // be zero, and the central directory sizes are used either way.
      if ((localFlags & (1 << 3)) != 0) {
        if ((localCompSize != 0) || (localArchSize != 0))
          return null;
      }

      byte[] compressed = new byte[entry.compressedSize];
      tmp = new byte[entry.uncompressedSize];

      int offset = entry.localHeaderOffset + 30 + localNameLen
              + localExtraLen;

      zipFile.seek(offset);
      zipFile.read(compressed, 0, entry.compressedSize);
      // Method 0 stores the bytes as they are.
      if (entry.method == 0)
        return compressed;

      // Every method other than 0 is inflated as raw deflate with no zlib header, in one call,
      // into a buffer of exactly uncompressedSize. Any other output count gives null.
      Inflater inflater = new Inflater(true);

      inflater.setInput(compressed);
      try {
        int unComp = inflater.inflate(tmp);
        if (unComp != entry.uncompressedSize){
          return null;
        }
        inflater.end();
      } catch (DataFormatException dfe) {
        Log.d("PACK","bad zip data format!"+fileName);
        return null;
      }
    } catch (IOException ie) {
      return null;
    }
    return tmp;
  }

  private static void addUnZipFileList(String key){
    unzipFileList.add(key);
  }

  private static void delUnZipFileList(String key){
    unzipFileList.remove(key);
  }
  
  /**
   * Returns the stored name of the first ".so" entry that extracts successfully, or null. HashMap
   * iteration order decides which one when several match.
   */
  private String findSharedLib(String path){
    Set<String> collection = entries.keySet();
    for (Iterator<String> iter = collection.iterator(); iter.hasNext();) {
      String key = iter.next();
      ZipEntryInfo entry = entries.get(key);
      if(entry.fileName.contains(".so")){
        if(extractToLibDir(path, key)){
          return entry.fileName;
        }
      }
    }
    return null;
  }
  
  /**
   * Extracts an entry once for every substring in unzipFileList that its name contains, so an
   * entry matching two substrings is written twice.
   */
  private void extractMatchingEntries(String dir){
    
    Set<String> collection = entries.keySet();
    for (Iterator<String> iter = collection.iterator(); iter.hasNext();) {
      String key = iter.next();
      ZipEntryInfo entry = entries.get(key);
      
      for(int i=0;i<unzipFileList.size();i++){
        boolean success = false;
        String value = unzipFileList.get(i);
        if (!entry.fileName.contains(value) || !extractEntry(dir, key)) {
          success = false;
        }else{
          success=true;
        }
        if(success){
          Log.e("ZipCustomReader", "unzip " + key + " successful!");
        }
      }
      
    }
  }

  /**
   * Parse errors are not thrown. Callers see a failure only as entries still being null.
   */
  private ZipCustomReader(String zipName) {
    unzipFileList = new ArrayList<String>();
    readCentralDirectory(zipName);
  }

  /**
   * Joins byteCount bytes least significant first, masking each with 255 to stop sign extension;
   * for example, 0x34 0x12 gives 0x1234. Four bytes with the top bit set come out as a negative
   * int.
   */
  private static int readLittleEndian(byte[] input, int offset, int byteCount) {
    int byte2int = 0;
    for (int i = 0; i < byteCount; i++)
      byte2int += ((int) input[offset + i] & 255) << (i * 8);
    return byte2int;
  }
  
  /**
   * API 9 and above call File.setExecutable(true). Older versions run chmod on libsDir and then on
   * the file, without waiting for either and ignoring failures.
   */
  public static  void makeLibExecutable(String fileName){
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
      File file = new File(fileName);
      file.setExecutable(true);
    } else {
      try {
        String cmd = "/system/bin/chmod u+x " + libsDir;
        Runtime.getRuntime().exec(cmd);
        cmd = "/system/bin/chmod u+x " + fileName;
        Runtime.getRuntime().exec(cmd);
      } catch (Exception e) {
      }
    }
  }

  /**
   * Returns true once a single ".so" entry is written, so at most one library is extracted per
   * call. Returns false if parsing failed or no ".so" entry could be written.
   */
  public static boolean unzipSoFiles(String soFile, String dir) {
    ZipCustomReader  instance = new ZipCustomReader(soFile);
    if (instance.entries == null)
      return false;
    Set<String> collection = instance.entries.keySet();
    for (Iterator<String> iter = collection.iterator(); iter.hasNext();) {
      String key = iter.next();
      ZipEntryInfo entry = instance.entries.get(key);
      if(entry.fileName.contains(".so")){
        if(instance.extractToLibDir(dir, key)){
          return true;
        }
      }
    }
    return false;
  }
}
