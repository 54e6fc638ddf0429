/*
 * Stand-in for the JDBC-ODBC bridge that the JDK dropped in Java 8. It is not the bridge: it only
 * does what QuestionDatabase() needs. Loading the class registers the driver; a URL
 * jdbc:odbc:NAME opens the JDBC URL held by the system property odbc.NAME, the way an ODBC data
 * source name points at a database.
 */
package sun.jdbc.odbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class JdbcOdbcDriver implements Driver {
    private static final String PREFIX = "jdbc:odbc:";

    static {
        try {
            DriverManager.registerDriver(new JdbcOdbcDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url))
            return null;
        // The real bridge hands NAME to the ODBC driver manager; here NAME only picks a system
        // property.
        String name = url.substring(PREFIX.length());
        String target = System.getProperty("odbc." + name);
        if (target == null)
            throw new SQLException("Data source name not found: " + name);
        return DriverManager.getConnection(target, info);
    }

    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(PREFIX);
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion() {
        return 1;
    }

    public int getMinorVersion() {
        return 0;
    }

    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
