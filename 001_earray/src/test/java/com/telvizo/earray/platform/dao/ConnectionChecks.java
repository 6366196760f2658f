/*
 * Checks that ConnectionManager takes its connections through the Spring context's jdbcTemplate
 * bean, and that closeAll closes all three resources and accepts nulls. It also checks how
 * canConnectAtStartup treats dbschema with and without rows. The shipped settings are written once
 * for the class, so connections go to the right port.
 */
package com.telvizo.earray.platform.dao;

import static com.telvizo.earray.TestSupport.dbschema;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.telvizo.database.connection.NewDatabaseConnectionManager;
import com.telvizo.earray.TestSupport;
import com.telvizo.earray.platform.util.SpringFramework;

/** Spring beans, connections and the start-up check; run in each part against its own classes. */
public abstract class ConnectionChecks {

    @BeforeAll
    static void config() throws Exception {
        TestSupport.prepareConfig(null);
    }

    @Test
    void connectionsComeFromTheSpringTemplateAndCloseNullSafe() throws Exception {
        Connection con = ConnectionManager.getConnection();
        assertSame(SpringFramework.getBean("jdbcTemplate"), NewDatabaseConnectionManager.getJDBCTemplate());
        Statement statement = con.createStatement();
        ResultSet resultSet = statement.executeQuery("SELECT 7");
        assertTrue(resultSet.next());
        assertEquals(7, resultSet.getInt(1));
        ConnectionManager.closeAll(con, statement, resultSet);
        assertTrue(resultSet.isClosed() && statement.isClosed() && con.isClosed());
        ConnectionManager.closeAll(null, null, null);

        JdbcTemplate before = NewDatabaseConnectionManager.getJDBCTemplate();
        // Building the context again creates a new template bean, so the one the manager held
        // before is no longer the bean.
        SpringFramework.initContext();
        assertNotSame(before, SpringFramework.getBean("jdbcTemplate"));
    }

    @Test
    void startupCheckLooksForTheToolsDataOnlyWhenAsked() throws Exception {
        dbschema("VERSION", "1");
        assertTrue(ConnectionManager.canConnectAtStartup(true));
        dbschema();
        // With an empty dbschema, the check still succeeds when it is told not to look for the
        // tool's data.
        assertTrue(ConnectionManager.canConnectAtStartup(false));
    }
}
