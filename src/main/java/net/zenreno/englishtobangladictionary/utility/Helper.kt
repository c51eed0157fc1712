package net.zenreno.englishtobangladictionary.utility

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.Reader

object Helper {
    // copy a file from src to dst
    @JvmStatic
    @Throws(IOException::class)
    fun copyFile(fromFile: InputStream?, toFile: OutputStream?) {
        try {
            val buf = ByteArray(1024)
            var len: Int
            // read returns -1 at end of stream and 0 only for a zero-length buffer, so testing ">
            // 0" ends the loop at end of stream. A null fromFile throws here, but the finally
            // block below still closes toFile.
            while ((fromFile!!.read(buf).also { len = it }) > 0) {
                toFile!!.write(buf, 0, len)
            }
        } finally {
            // Nested finally blocks make sure fromFile is still closed even when flushing or
            // closing toFile throws.
            try {
                if (toFile != null) {
                    try {
                        toFile.flush()
                    } finally {
                        toFile.close()
                    }
                }
            } finally {
                fromFile?.close()
            }
        }
    }

    // copy a file from src to dst, by file name
    @JvmStatic
    @Throws(IOException::class)
    fun copyFile(fromFile: String?, toFile: String?) {
        FileInputStream(fromFile).use { copyFile(it, FileOutputStream(toFile)) }
    }

    @Throws(IOException::class)
    fun copyFile(fromFile: File?, toFile: File?) {
        FileInputStream(fromFile).use { copyFile(it, FileOutputStream(toFile)) }
    }

    @Throws(IOException::class)
    fun copyFile(fromFile: FileInputStream, toFile: FileOutputStream) {
        val fromChannel = fromFile.channel
        val toChannel = toFile.channel
        try {
            // A single transferTo call may move fewer bytes than size(), and its return value is
            // not checked.
            fromChannel!!.transferTo(0, fromChannel.size(), toChannel)
        } finally {
            try {
                fromChannel?.close()
            } finally {
                toChannel?.close()
            }
        }
    }

    // SQLite utilities to load / parse a sql file

    @Throws(IOException::class)
    fun parseSqlFile(sqlFile: String?): Array<String> {
        return parseSqlFile(BufferedReader(FileReader(sqlFile)))
    }

    @Throws(IOException::class)
    fun parseSqlFile(sqlFile: InputStream?): Array<String> {
        return parseSqlFile(BufferedReader(InputStreamReader(sqlFile)))
    }

    @Throws(IOException::class)
    fun parseSqlFile(sqlFile: Reader?): Array<String> {
        return parseSqlFile(BufferedReader(sqlFile))
    }

    @Throws(IOException::class)
    fun parseSqlFile(sqlFile: BufferedReader): Array<String> {
        // The file is read one line at a time. Each line is trimmed and appended to the
        // result on a line of its own, except lines starting with '--' and blank lines. Blocks
        // enclosed in /* ... */ or { ... } are skipped. The collected text is finally split into
        // statements at each semicolon.
        var currentStatement: String? = null
        val stringBuilder = StringBuilder()

        val commentStart = "/*" // Start of a /* ... */ block.

        // Opening tag of the block currently being skipped, or null outside a block.
        var openBlock: String? = null

        while ((sqlFile.readLine().also { currentStatement = it }) != null) {
            // Trimming every character up to ' ' removes control characters as well as spaces.
            val currentStatementTrimmed: String = currentStatement!!.trim { it <= ' ' }

            // Checking for a comment, or if we're processing a statement appending this line to our current statement.
            if (openBlock == null) {
                if (currentStatementTrimmed.startsWith(commentStart)) {
                    if (!currentStatementTrimmed.endsWith("*/")) {
                        // the block continues on the following lines
                        openBlock = commentStart
                    }
                } else if (currentStatementTrimmed.startsWith("{")) {
                    if (!currentStatementTrimmed.endsWith("}")) {
                        // the block continues on the following lines
                        openBlock = "{"
                    }
                } else if (!currentStatementTrimmed.startsWith("--") && !currentStatementTrimmed.equals("")) {
                    // Lines are joined with a line break, so a statement split over two lines
                    // keeps its tokens apart and a trailing '--' comment ends at its line.
                    if (stringBuilder.isNotEmpty()) stringBuilder.append('\n')
                    stringBuilder.append(currentStatementTrimmed)
                }
            } else {
                // While a block is open, every line is dropped, including the closing line itself.
                if (openBlock == commentStart && currentStatementTrimmed.endsWith("*/")) {
                    // we've just reached the end of the block
                    openBlock = null
                } else if ((openBlock == "{") && currentStatementTrimmed.endsWith("}")) {
                    // we've just reached the end of the block
                    openBlock = null
                }
            }
        }
        sqlFile.close()
        // Split the sql file into separate statements
        return stringBuilder.toString().split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    }
}
