/*
 * Builds an SQL text holding the rows of the license and access_token tables on the primary
 * server, and replays such text on the failover server. On the primary, each table is dumped to a
 * temporary file with the database SCRIPT command. Only its INSERT statements are kept, and the
 * result is prefixed with DELETE statements and cached in a static field. getSqlToExport hands out
 * that cache, building it on first use. On the failover, executeSql writes the received text to a
 * temporary file and runs it with RUNSCRIPT, and each direction first checks FailoverManager to
 * refuse the other server's role.
 */
package com.talnolio.ls.service;

import com.avaje.ebean.CallableSql;
import com.avaje.ebean.Ebean;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FailoverDBExport {

    private static final Logger log = LoggerFactory.getLogger(FailoverDBExport.class);

    /**
     * Shared by all callers; getTimeStamp is synchronized because SimpleDateFormat keeps mutable
     * state while formatting.
     */
    private static SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    /**
     * Stays null until the first export and is only replaced by a later runDatabaseExport call.
     */
    private static String cachedSql;

    /*
    Called by primary server. I export contents of tables into main memory
     */
    public static void runDatabaseExport() {
        if (FailoverManager.getInstance().amIFailover()){
            throw new IllegalStateException("Database export only allowed to execute only on primary server!");
        }

        String licensesTableSql = doGetSqlForTable("license");
        String licensesInsertsSql = extractSqlInsertStatements(licensesTableSql);
        String accessTokensTableSql = doGetSqlForTable("access_token");
        String accessTokensInsertsSql = extractSqlInsertStatements(accessTokensTableSql);

        // The DELETE lines come first, so running the script on the failover replaces its rows
        // instead of adding to them.
        cachedSql = "DELETE FROM access_token; \nDELETE FROM license; \n\n"
                + "-- ============== LICENSES TABLE DATA \n\n"
                + licensesInsertsSql
                + "\n\n"
                + "-- ============== ACCESS TOKENS TABLE DATA \n\n"
                + accessTokensInsertsSql;

        log.debug("Contents of SQL tables cached!");
        log.debug("It is: \n" + cachedSql);
    }

    /*
    Called on failover server. I import the data exported from primary
     */
    public static void executeSql(String sqlToImport) {
        if (!FailoverManager.getInstance().amIFailover()){
            throw new IllegalStateException("SQL import only allowed to execute on FAILOVER server!");
        }

        try {
            File tempFile = File.createTempFile("imported-sql-", ".sql");
            FileUtils.write(tempFile, sqlToImport);

            log.info(" executing database import!!");
            log.debug(" Using temporary file " + tempFile.getAbsolutePath());

            // RUNSCRIPT executes every statement in the file, so the whole received text runs as
            // one script.
            String sqlCommand = "RUNSCRIPT FROM '" + tempFile.getAbsolutePath()+"'";
            log.debug("executing sql: " + sqlCommand);
            CallableSql sqlAccessTokens = Ebean.createCallableSql(sqlCommand);
            int result = Ebean.execute(sqlAccessTokens);
            log.info("Database import finished with result code " + result);
            FileUtils.deleteQuietly(tempFile);

        } catch (IOException e) {
            log.warn("While importing data from primary server, SQL insert failed with exceptoin: " + e.getMessage());
            throw new RuntimeException(e);
        }

    }

    public static String getSqlToExport() {
        if (cachedSql == null){
            runDatabaseExport();
        }
        return cachedSql;
    }

    private static String doGetSqlForTable(String tableName) {
        try {
            // The timestamp in the prefix tells dumps of the same table apart by second, and
            // createTempFile still adds its own unique part to the name.
            File f = File.createTempFile("sql-command-output-"+tableName+"-"+getTimeStamp(), ".sql");
            // NOSETTINGS leaves out the settings statements, so the file holds the table
            // definition and its INSERT rows, which extractSqlInsertStatements then filters.
            String query = "SCRIPT NOSETTINGS TO '"+ f.getAbsolutePath() +"' TABLE "+tableName +";";
            CallableSql sqlQuery = Ebean.createCallableSql(query);
            Ebean.execute(sqlQuery);
            log.info("Table " + tableName + " temporarily dropped to file : " + f.getAbsolutePath());
            String sqlScript = FileUtils.readFileToString(f);
            FileUtils.deleteQuietly(f);

            return sqlScript;
        } catch (IOException e) {
            log.info("IO EXCEPTION!!" + e.getMessage());
            throw new RuntimeException(e);
        }
    }

    private static synchronized String getTimeStamp() {
        Calendar now = Calendar.getInstance();
        return formatter.format(now.getTime());
    }

    /**
     * Keeps only INSERT statements, copying from a line starting with INSERT INTO through the
     * first line ending in ");". For example, of the lines 'CREATE TABLE T(ID INT);', 'INSERT INTO
     * T VALUES', '(1),' and '(2);', only the last three are kept, each followed by a newline;
     * input without INSERT lines yields an empty string.
     */
    public static String extractSqlInsertStatements(String tableSql) {
        String[] lines = tableSql.split("\n");
        StringBuilder insertStatementLines = new StringBuilder();
        boolean isInsideInsert = false;

        for (String line : lines){

            if (!isInsideInsert){
                // still seeking beginning
                if (line.startsWith("INSERT INTO")){
                    insertStatementLines.append(line + "\n");

                    isInsideInsert = true;
                    // A single-line insert closes on the same line, so the next line is treated as
                    // outside an insert again.
                    if (line.endsWith(");")){
                        isInsideInsert = false;
                    }
                }
            } else {
               // we are inside insert statement
               insertStatementLines.append(line + "\n");

               if (line.endsWith(");")){
                    isInsideInsert = false;
               }

            }

        }

        return insertStatementLines.toString();
    }
}
