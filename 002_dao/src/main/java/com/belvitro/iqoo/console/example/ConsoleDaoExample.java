/*
 * Wires a given DataSource into the shipped Spring context and runs DAO calls through a
 * Hibernate-backed transaction template. dataSource and createSchema are static so that
 * DaoTestSupport can build and reset the database before any context exists and then reuse one
 * context. main shows the order the pieces need: data source, schema, context, then each DAO call
 * wrapped in inTransaction. Plain JdbcTemplate statements seed the rows no DAO here writes and
 * read back what the DAOs changed.
 */
package com.belvitro.iqoo.console.example;

import com.belvitro.iqoo.console.dao.appinfo.AppInfo;
import com.belvitro.iqoo.console.dao.apptest.AppTestDAO;
import com.belvitro.iqoo.console.dao.apptest.AppTestRecords;
import com.belvitro.iqoo.console.dao.apptype.AppType;
import com.belvitro.iqoo.console.dao.apptype.AppTypeDAO;
import com.belvitro.iqoo.console.dao.contentmanage.FocusRank;
import com.belvitro.iqoo.console.dao.contentmanage.FocusRankSetDAO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.sql.DataSource;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.context.support.GenericApplicationContext;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.jdbc.datasource.init.DatabasePopulatorUtils;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;
import org.springframework.orm.hibernate3.HibernateTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Does the console's part for the data access: a DataSource on MariaDB (the settings console.db.url,
 * console.db.user and console.db.password, with this machine's defaults), the shipped schema, the
 * shipped context and a transaction around each call. main runs a few console jobs and prints what
 * comes back.
 */
public class ConsoleDaoExample {

	/**
	 * Owns the DAO and SessionFactory beans; main closes it when it is done.
	 */
	private final GenericApplicationContext context;

	/**
	 * Shared by every inTransaction call; each execute opens and ends its own transaction.
	 */
	private final TransactionTemplate transaction;

	public ConsoleDaoExample(DataSource dataSource) {
		context = new GenericApplicationContext();
		// Registered before the XML is read, so definitions that refer to a bean named dataSource
		// get the one passed in.
		context.getBeanFactory().registerSingleton("dataSource", dataSource);
		new XmlBeanDefinitionReader(context).loadBeanDefinitions("classpath:console-dao-context.xml");
		// Beans can only be fetched after refresh, and a GenericApplicationContext refreshes only
		// once, so every definition must be loaded before this line.
		context.refresh();
		// Binding the transactions to the context's own SessionFactory lets the DAOs' Hibernate
		// work join the transaction that inTransaction opens.
		transaction = new TransactionTemplate(new HibernateTransactionManager(context.getBean(SessionFactory.class)));
	}

	public static DataSource dataSource() {
		// Each setting is read when this is called, so -D options override the local defaults;
		// DriverManagerDataSource opens a new connection for each request rather than pooling.
		return new DriverManagerDataSource(System.getProperty("console.db.url", "jdbc:mariadb://127.0.0.1:3306/test"),
				System.getProperty("console.db.user", "root"), System.getProperty("console.db.password", ""));
	}

	/**
	 * Drops and recreates the console's tables.
	 */
	public static void createSchema(DataSource dataSource) {
		ResourceDatabasePopulator schema = new ResourceDatabasePopulator();
		schema.addScript(new ClassPathResource("console-schema.sql"));
		// By default a failing statement aborts the script with an exception.
		DatabasePopulatorUtils.execute(schema, dataSource);
	}

	public <T> T dao(Class<T> type) {
		// Looks up by type, so the context must hold exactly one bean of that type or Spring
		// throws.
		return context.getBean(type);
	}

	/**
	 * Runs one call in its own transaction, as the console does.
	 */
	public <T> T inTransaction(final Callable<T> call) {
		// The template commits when call returns and rolls back when it throws an unchecked
		// exception.
		return transaction.execute(status -> {
			try {
				return call.call();
			} catch (RuntimeException e) {
				// Rethrown unchanged so callers, such as tests that expect
				// IllegalArgumentException, see the original type.
				throw e;
			} catch (Exception e) {
				// A transaction callback cannot throw checked exceptions; wrapping in an unchecked
				// one also makes the template roll back.
				throw new IllegalStateException(e);
			}
		});
	}

	public static void main(String[] args) {
		DataSource dataSource = dataSource();
		// The schema goes in before the context is built and clears any earlier run's rows.
		createSchema(dataSource);
		ConsoleDaoExample console = new ConsoleDaoExample(dataSource);
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		AppTypeDAO appTypes = console.dao(AppTypeDAO.class);

		AppType game = new AppType();
		game.setTypeName("游戏");
		game.setParentId(0);
		game.setTypeStatus('0');
		// save gives game its id, which casual then takes as its parentId.
		console.inTransaction(() -> appTypes.save(game));
		AppType casual = new AppType();
		casual.setTypeName("休闲益智");
		casual.setParentId(game.getId());
		casual.setTypeStatus('0');
		console.inTransaction(() -> appTypes.save(casual));
		// Each listing runs in its own transaction: findAllType gives the top-level types and
		// findSubType one parent's children.
		for (AppType type : console.inTransaction(() -> appTypes.findAllType())) {
			System.out.println("top-level type " + type.getId() + " " + type.getTypeName() + " order " + type.getTypeOrder());
			for (AppType child : console.inTransaction(() -> appTypes.findSubType(type.getId()))) {
				System.out.println("  child type " + child.getId() + " " + child.getTypeName() + " order " + child.getTypeOrder());
			}
		}

		// Admin user 1 exists for the tester id that updateForTest receives below.
		jdbc.update("insert into t_bbk_admin_user(id) values (?)", 1);
		// With test status '1' below, this status-7 app moves to status 6, as AppTestDAOTest
		// checks.
		jdbc.update("insert into t_app_info(appCnName, apptype, appStatus) values (?, ?, ?)", "天气", casual.getId(), 7);
		// max(id) is this row's id because the schema was just recreated.
		Long appId = jdbc.queryForObject("select max(id) from t_app_info", Long.class);
		AppTestRecords record = new AppTestRecords();
		record.setAppInfo(new AppInfo());
		record.getAppInfo().setId(appId);
		record.setTestStatus('1');
		AppTestDAO appTests = console.dao(AppTestDAO.class);
		System.out.println("test result recorded: " + console.inTransaction(() -> appTests.updateForTest(record, 1)));
		System.out.println("app " + appId + " status now " + jdbc.queryForObject("select appStatus from t_app_info where id = ?", Integer.class, appId)
				+ ", test records " + console.inTransaction(() -> appTests.getTestRecords(record.getAppInfo()).size()));

		jdbc.update("insert into t_topic_info(topic_name, topic_icon, add_date, app_count, app_id) values (?, ?, now(), ?, ?)", "新年专题", "topic/new-year.png", 12, appId);
		// The focus dates are yyyy-MM-dd strings; today serves as both the from and the to date.
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		FocusRank rank = new FocusRank();
		rank.setType((short) 1);
		rank.setFromDate(today);
		rank.setToDate(today);
		FocusRankSetDAO focus = console.dao(FocusRankSetDAO.class);
		// addFocusRank takes the topic ids as strings.
		String topicId = String.valueOf(jdbc.queryForObject("select max(id) from t_topic_info", Long.class));
		console.inTransaction(() -> focus.addFocusRank(new String[] { topicId }, rank));
		System.out.println("focus picture scheduled for " + today + ", published: " + console.inTransaction(() -> focus.updateFocusPicWithSetUp()));
		for (Map<String, Object> pic : jdbc.queryForList("select name, img, type, show_order from t_focus_picture order by show_order")) {
			System.out.println("focus picture " + pic);
		}
		// Closing the context shuts down its beans, the SessionFactory among them.
		console.context.close();
	}
}
