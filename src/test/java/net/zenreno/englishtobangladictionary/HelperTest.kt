/*
 * Checks Helper.parseSqlFile on one script that mixes line comments, block comments, a braced
 * section and two statements on one line.
 */
package net.zenreno.englishtobangladictionary

import java.io.StringReader
import net.zenreno.englishtobangladictionary.utility.Helper
import org.junit.Assert.assertArrayEquals
import org.junit.Test

class HelperTest {

    @Test
    fun parseSqlFileSkipsCommentsAndBlocksAndSplitsStatements() {
        val sql = """
            -- a comment line
            CREATE TABLE t -- one column
            (a TEXT);

            /* a one-line block */
            /* a block
            INSERT INTO t VALUES ('inside a comment');
            */
            {
            INSERT INTO t VALUES ('inside braces');
            }
              INSERT INTO t VALUES ('বই');INSERT INTO t VALUES ('b');
        """.trimIndent()
        // A trailing -- comment stays inside its statement and semicolons are dropped. The first
        // INSERT keeps a leading newline but loses its indentation.
        assertArrayEquals(
            arrayOf("CREATE TABLE t -- one column\n(a TEXT)", "\nINSERT INTO t VALUES ('বই')", "INSERT INTO t VALUES ('b')"),
            Helper.parseSqlFile(StringReader(sql))
        )
    }
}
