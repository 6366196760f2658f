package com.telvizo.database.connection;

import org.springframework.jdbc.core.JdbcTemplate;

import com.telvizo.earray.platform.util.SpringFramework;

/**
 * Stand-in for the host's connection manager: hands out the Spring context's jdbcTemplate bean,
 * kept until a failure drops it.
 */
public class NewDatabaseConnectionManager {

    private static JdbcTemplate jdbcTemplate = null;

    /**
     * @return the jdbcTemplate bean of the Spring context, taken on first use
     */
    public static synchronized JdbcTemplate getJDBCTemplate() {
        if (jdbcTemplate == null) {
            jdbcTemplate = (JdbcTemplate) SpringFramework.getBean("jdbcTemplate");
        }
        return jdbcTemplate;
    }

    /**
     * Drops the template, so the next getJDBCTemplate takes it anew from the Spring context.
     */
    public static synchronized void resetJDBCTemplateConnectionOnFailure() {
        jdbcTemplate = null;
    }
}
