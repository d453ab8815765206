/*
 * Reads text lines from a byte array. If the bytes start with the four ZIP local-header signature
 * bytes from ZipSignature, it first extracts one named entry. Other data is read as plain text,
 * and any exception returns an empty list.
 */
package app.detection

import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStreamReader
import java.util.zip.ZipInputStream

/** 从字节数据中读取文本行，支持 ZIP 压缩包解析 */
object ArchiveLineReader {

    fun readEntries(raw: ByteArray, entryName: String): List<String> = runCatching {
        // The check needs more than four bytes, so an input of exactly four bytes is read as plain
        // text.
        val data = if (raw.size > 4 && raw[0] == ZipSignature.localHeaderSignature[0] &&
            raw[1] == ZipSignature.localHeaderSignature[1] &&
            raw[2] == ZipSignature.localHeaderSignature[2] &&
            raw[3] == ZipSignature.localHeaderSignature[3]
        ) {
            val out = mutableListOf<Byte>()
            ZipInputStream(ByteArrayInputStream(raw)).use { zip ->
                while (true) {
                    val entry = zip.nextEntry ?: break
                    if (entry.name == entryName) {
                        val buf = ByteArrayOutputStream()
                        zip.copyTo(buf)
                        out.addAll(buf.toByteArray().toList())
                    }
                    zip.closeEntry()
                    // Stops after the first entry that has content. A matching but empty entry
                    // leaves out empty and scanning continues, and no match gives an empty list.
                    if (out.isNotEmpty()) break
                }
            }
            out.toByteArray()
        } else raw
        BufferedReader(InputStreamReader(ByteArrayInputStream(data))).use { it.readLines() }
    }.getOrDefault(listOf<String>())
}
