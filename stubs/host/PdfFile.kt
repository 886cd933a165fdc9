// Part of the stand-in for the platform's PDF library (see ShadowPdfProcessor.kt): a PDF file read
// as far as that stand-in renders it. It reads the objects of the file ("n g obj ... endobj"), the
// page tree from the /Root catalog (/Pages, /Kids), each page's /MediaBox (inherited from its
// parents; US Letter when none) and the text that its content streams (/Contents, plain or
// /FlateDecode) show as literal strings with the operators Tj, TJ, ' and ": the strings of one
// line joined, a new line at each move to another line (Td, TD, T*, Tm, ', ") and at the end of a
// text object (ET). Strings are read as single bytes (the simple fonts' encodings for Latin text).
// A file with an /Encrypt entry is encrypted: its contents are not read.
package host

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.Inflater

internal class PdfFile(bytes: ByteArray) {

    class Page(val width: Int, val height: Int, val text: String)

    private val file = String(bytes, Charsets.ISO_8859_1)

    private val objects: Map<Int, String> = Regex("""(\d+)\s+\d+\s+obj\b(.*?)\bendobj""", RegexOption.DOT_MATCHES_ALL)
        .findAll(file).associate { it.groupValues[1].toInt() to it.groupValues[2] }

    val encrypted = Regex("""/Encrypt\b""").containsMatchIn(file)

    val pages: List<Page>

    init {
        if (!file.startsWith("%PDF-")) throw IOException("not a PDF file")
        val root = Regex("""/Root\s+(\d+)\s+\d+\s+R""").findAll(file).lastOrNull()?.let { objects[it.groupValues[1].toInt()] }
            ?: throw IOException("no document catalog")
        pages = if (encrypted) emptyList() else mutableListOf<Page>().also { pageTree(ref(root, "Pages"), null, it) }
    }

    private fun ref(dict: String, key: String): String? =
        Regex("""/$key\s+(\d+)\s+\d+\s+R""").find(dict)?.let { objects[it.groupValues[1].toInt()] }

    private fun refs(list: String) = Regex("""(\d+)\s+\d+\s+R""").findAll(list).mapNotNull { objects[it.groupValues[1].toInt()] }

    private fun pageTree(node: String?, inheritedBox: List<Float>?, into: MutableList<Page>) {
        node ?: return
        val box = Regex("""/MediaBox\s*\[([^\]]*)]""").find(node)?.groupValues?.get(1)
            ?.trim()?.split(Regex("\\s+"))?.map { it.toFloat() } ?: inheritedBox
        if (Regex("""/Type\s*/Pages\b""").containsMatchIn(node)) {
            Regex("""/Kids\s*\[([^\]]*)]""").find(node)?.let { kids -> refs(kids.groupValues[1]).forEach { pageTree(it, box, into) } }
            return
        }
        val (x0, y0, x1, y1) = box ?: listOf(0f, 0f, 612f, 792f)
        val contents = Regex("""/Contents\s*(\[[^\]]*]|\d+\s+\d+\s+R)""").find(node)?.groupValues?.get(1).orEmpty()
        into += Page(Math.round(x1 - x0), Math.round(y1 - y0), text(refs(contents).joinToString("\n") { stream(it) }))
    }

    /** The data of a stream object, inflated when it is /FlateDecode. */
    private fun stream(obj: String): String {
        val start = Regex("""stream\r?\n""").find(obj) ?: return ""
        val data = obj.substring(start.range.last + 1, obj.lastIndexOf("endstream").takeIf { it >= 0 } ?: obj.length)
        if (!obj.substring(0, start.range.first).contains("/FlateDecode")) return data
        val inflater = Inflater().apply { setInput(data.toByteArray(Charsets.ISO_8859_1)) }
        val out = ByteArrayOutputStream()
        val buffer = ByteArray(4096)
        while (!inflater.finished() && !inflater.needsInput()) out.write(buffer, 0, inflater.inflate(buffer))
        return String(out.toByteArray(), Charsets.ISO_8859_1)
    }

    /** The text a content stream shows, one line of the page a line. */
    private fun text(content: String): String {
        val lines = mutableListOf<String>()
        val line = StringBuilder()
        val shown = mutableListOf<String>()
        fun newLine() {
            if (line.isNotBlank()) lines += line.toString().trim()
            line.clear()
        }
        var i = 0
        while (i < content.length) {
            val c = content[i]
            when {
                c == '(' -> i = literal(content, i, shown)
                c == '%' -> i = content.indexOf('\n', i).takeIf { it > 0 } ?: content.length
                c == '/' -> i = (i + 1 until content.length).firstOrNull { !content[it].isLetterOrDigit() } ?: content.length
                c.isLetter() || c == '\'' || c == '"' -> {
                    val end = if (c.isLetter()) (i until content.length).firstOrNull { !content[it].isLetter() && content[it] != '*' } ?: content.length else i + 1
                    when (content.substring(i, end)) {
                        "Tj", "TJ" -> line.append(shown.joinToString(""))
                        "'", "\"" -> { newLine(); line.append(shown.joinToString("")) }
                        "Td", "TD", "T*", "Tm", "ET" -> newLine()
                    }
                    shown.clear()
                    i = end
                }
                else -> i++
            }
        }
        newLine()
        return lines.joinToString("\n")
    }

    /** Reads the literal string that starts at [start] into [into]; returns the index after it. */
    private fun literal(content: String, start: Int, into: MutableList<String>): Int {
        val text = StringBuilder()
        var depth = 0
        var i = start
        while (i < content.length) {
            val c = content[i++]
            when {
                c == '\\' && i < content.length -> {
                    val e = content[i++]
                    when (e) {
                        'n' -> text.append('\n')
                        'r' -> text.append('\r')
                        't' -> text.append('\t')
                        'b' -> text.append('\b')
                        'f' -> text.append('\u000C')
                        in '0'..'7' -> {
                            var end = i
                            while (end < content.length && end < i + 2 && content[end] in '0'..'7') end++
                            text.append(content.substring(i - 1, end).toInt(8).toChar())
                            i = end
                        }
                        '\n', '\r' -> {}
                        else -> text.append(e)
                    }
                }
                c == '(' -> if (depth++ > 0) text.append(c)
                c == ')' -> if (--depth > 0) text.append(c) else break
                else -> text.append(c)
            }
        }
        into += text.toString()
        return i
    }
}
