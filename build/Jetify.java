/*
 * Rewrites in place each .class file under the given directories so that support-library names in
 * its constant pool point at AndroidX names. Each file is parsed only as far as the end of its
 * constant pool. UTF8 entries get the MAP substitutions, other entries are copied as they are, and
 * the rest of the file is appended unchanged. A file with no changed entry is not written.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;

/**
 * Build step: points the support-library names in unpacked library classes at their AndroidX
 * classes, as an Android build's Jetifier does (ARouter 1.5.2 was compiled against support-v4).
 * Usage: java build/Jetify.java DIR...
 */
public class Jetify {
    static final String[][] MAP = {
        {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
        {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
        {"android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"},
        {"android/support/annotation/", "androidx/annotation/"},
    };

    public static void main(String[] args) throws IOException {
        for (String dir : args) {
            try (var files = Files.walk(Paths.get(dir))) {
                // The cast turns the stream into an Iterable for the for-each loop, and
                // try-with-resources closes the directory walk.
                for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    byte[] out = rewrite(Files.readAllBytes(p));
                    if (out != null) Files.write(p, out);
                }
            }
        }
    }

    static byte[] rewrite(byte[] in) throws IOException {
        DataInputStream r = new DataInputStream(new ByteArrayInputStream(in));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream w = new DataOutputStream(bytes);
        w.writeLong(r.readLong()); // magic and version
        int count = r.readUnsignedShort();
        w.writeShort(count);
        boolean changed = false;
        // Pool entries are numbered from 1 to count - 1, so count is one more than the number of
        // slots read.
        for (int i = 1; i < count; i++) {
            int tag = r.readUnsignedByte();
            w.writeByte(tag);
            switch (tag) {
                case 1 -> {
                    String s = r.readUTF(), t = s;
                    // Replacements match substrings in table order, so the annotation entry moves
                    // every class under that package, and a mapped name also changes inside
                    // descriptors such as Landroid/support/v4/app/Fragment;.
                    for (String[] m : MAP) t = t.replace(m[0], m[1]);
                    changed |= !t.equals(s);
                    // writeUTF writes a fresh two-byte length and modified UTF-8, the same layout
                    // the class file uses, so a longer name stays well formed.
                    w.writeUTF(t);
                }
                case 3, 4, 9, 10, 11, 12, 17, 18 -> w.writeInt(r.readInt());
                // Long and double entries take two pool slots, so the index skips the next one.
                case 5, 6 -> { w.writeLong(r.readLong()); i++; }
                case 7, 8, 16, 19, 20 -> w.writeShort(r.readUnsignedShort());
                case 15 -> { w.writeByte(r.readUnsignedByte()); w.writeShort(r.readUnsignedShort()); }
                default -> throw new IOException("constant tag " + tag);
            }
        }
        if (!changed) return null;
        // Fields, methods and attributes refer to the pool by index, and no entry was added or
        // removed, so copying them unchanged keeps those references valid.
        r.transferTo(w);
        return bytes.toByteArray();
    }
}
