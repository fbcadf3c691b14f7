/*
 * Reads, writes and deletes files by folder and name, treating content as UTF-8 text. Failures
 * show up as a null result or a printed stack trace instead of an exception, and each stream is
 * closed in a finally block through close.
 */
package cn.belretra.singlebook.ui18604.uitl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 存储卡文件读写
 */
public class UtilFileManage {

    /**
     * Returns the file's text, or null when it is missing or unreadable.
     */
    public static String readSDData(String dir, String fileName) {
        File file = new File(dir, fileName);
        // A missing path and a folder both return null here.
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int len;
            // read may return fewer bytes than asked, so the loop advances off until the buffer is
            // full or the file ends early; a 10-byte file read as 6 and then 4 bytes ends with off
            // at 10. Only the off bytes actually read are decoded.
            while (off < data.length && (len = in.read(data, off, data.length - off)) != -1) {
                off += len;
            }
            return new String(data, 0, off, "utf-8");
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * Writes the text over the file, making its folder first.
     */
    public static void writeSDData(String dir, String fileName, String content) {
        File folder = new File(dir);
        folder.mkdirs();
        OutputStream out = null;
        try {
            // FileOutputStream replaces any earlier content of the file.
            out = new FileOutputStream(new File(folder, fileName));
            out.write(content.getBytes("utf-8"));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /**
     * Deletes the file, or the folder with everything in it.
     */
    public static void delete(File file) {
        // Children are deleted first because File.delete fails on a folder that is not empty;
        // listFiles gives null for a plain file, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
