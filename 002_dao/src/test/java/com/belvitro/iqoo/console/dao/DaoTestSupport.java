/*
 * Static initialisation builds the schema and the one shared context when the first subclass
 * loads; startFromSchema rebuilds the schema before every test, so rows never leak between tests
 * while the context and its SessionFactory are reused. Subclasses seed rows with jdbc or insert,
 * which returns the generated key, and call DAOs through tx.
 */
package com.belvitro.iqoo.console.dao;

import com.belvitro.iqoo.console.example.ConsoleDaoExample;

import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.concurrent.Callable;

import javax.sql.DataSource;

import org.junit.Before;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

/**
 * Each test starts from the shipped schema on MariaDB, inserts the rows it needs and calls the DAOs
 * of the shipped context inside a transaction, as the console does.
 */
public abstract class DaoTestSupport {

	private static final DataSource DATA_SOURCE = ConsoleDaoExample.dataSource();

	private static final ConsoleDaoExample CONSOLE;

	static {
		// The schema must exist before the context is built.
		ConsoleDaoExample.createSchema(DATA_SOURCE);
		CONSOLE = new ConsoleDaoExample(DATA_SOURCE);
	}

	/**
	 * Plain JDBC outside any DAO transaction, so its writes commit at once and tx calls see them.
	 */
	protected final JdbcTemplate jdbc = new JdbcTemplate(DATA_SOURCE);

	@Before
	public void startFromSchema() {
		ConsoleDaoExample.createSchema(DATA_SOURCE);
	}

	protected <T> T dao(Class<T> type) {
		return CONSOLE.dao(type);
	}

	protected <T> T tx(Callable<T> call) {
		return CONSOLE.inTransaction(call);
	}

	protected long insert(final String sql, final Object... args) {
		KeyHolder key = new GeneratedKeyHolder();
		jdbc.update(connection -> {
			// RETURN_GENERATED_KEYS makes the driver report the id the insert generated.
			PreparedStatement statement = connection.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
			for (int i = 0; i < args.length; i++) {
				// JDBC parameters are numbered from 1.
				statement.setObject(i + 1, args[i]);
			}
			return statement;
		}, key);
		return key.getKey().longValue();
	}

	protected long app(String name, int status) {
		// Only name and status are set; every other column takes the schema's default.
		return insert("insert into t_app_info(appCnName, appStatus) values (?, ?)", name, status);
	}

	protected int count(String table) {
		return jdbc.queryForObject("select count(*) from " + table, Integer.class);
	}
}
