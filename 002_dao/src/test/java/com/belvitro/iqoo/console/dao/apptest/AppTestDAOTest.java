/*
 * Exercises AppTestDAO against freshly recreated tables, seeding apps and records with plain JDBC
 * and reading the results back the same way to see what each DAO call wrote. The status values 5
 * to 8 seeded here are the ones the search, the test results and the status listing act on. All
 * database calls go through tx; the report test alone works on files and needs none.
 */
package com.belvitro.iqoo.console.dao.apptest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.belvitro.iqoo.console.dao.DaoTestSupport;
import com.belvitro.iqoo.console.dao.appinfo.AppInfo;
import com.belvitro.iqoo.console.dao.appinfo.Developer;
import com.belvitro.iqoo.console.dao.apptype.AppType;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class AppTestDAOTest extends DaoTestSupport {

	/**
	 * Fetched when the test instance is built, after the static context exists.
	 */
	private final AppTestDAO dao = dao(AppTestDAO.class);

	/**
	 * Every filter carries an empty Developer so the developer-name filter can be set through
	 * getDeveloper() directly.
	 */
	private static AppInfo filter() {
		AppInfo filter = new AppInfo();
		filter.setDeveloper(new Developer());
		return filter;
	}

	/**
	 * The tests pass these DAO methods an AppInfo holding nothing but the id.
	 */
	private static AppInfo appWithId(long id) {
		AppInfo app = new AppInfo();
		app.setId(id);
		return app;
	}

	@Test
	public void searchPagesTenAtATimeAndCountsTheTestStatuses() throws Exception {
		for (int i = 0; i < 11; i++) {
			app("app" + i, 7);
		}
		app("passed", 6);
		app("failed", 5);
		app("done", 8);
		AppInfo filter = filter();

		// The first argument is a row offset: 0 gives ten rows and 10 the remaining three.
		assertEquals(10, tx(() -> dao.findTestByProperty(0, filter)).size());
		List<AppInfo> second = tx(() -> dao.findTestByProperty(10, filter));
		assertEquals(3, second.size());
		assertEquals("done", second.get(2).getAppCnName());
		// Fourteen apps are seeded but only 13 are counted, so one status falls outside the
		// search; the filter test below shows it is 6.
		assertEquals(13, (int) tx(() -> dao.countAllRecords(filter)));
	}

	@Test
	public void filtersNarrowThePagesAndTheCountAlike() throws Exception {
		long dev = insert("insert into t_developer(name) values (?)", "贝维特罗");
		long type = insert("insert into t_app_type(parentId, typeName) values (0, ?)", "工具");
		// Only this app has a developer, a type and sellType 1, so each of those filters below
		// finds it alone.
		insert("insert into t_app_info(appCnName, appAuthor, appStatus, developer_id, apptype, sellType) values (?, ?, 7, ?, ?, 1)", "天气预报", "王", dev, type);
		app("天气", 7);
		app("天气旧版", 6);

		AppInfo byName = filter();
		byName.setAppCnName("天气");
		// Three names contain the search text but two match: the status-6 one is left out unless a
		// status filter asks for it, as byStatus does below.
		assertEquals(2, (int) tx(() -> dao.countAllRecords(byName)));
		assertEquals(2, tx(() -> dao.findTestByProperty(0, byName)).size());

		AppInfo byDeveloper = filter();
		// A fragment of the developer's name is enough to match.
		byDeveloper.getDeveloper().setName("维特");
		assertEquals("天气预报", tx(() -> dao.findTestByProperty(0, byDeveloper)).get(0).getAppCnName());
		assertEquals(1, (int) tx(() -> dao.countAllRecords(byDeveloper)));

		AppInfo byType = filter();
		byType.setType((int) type);
		// setType and appType.id both narrow to the same type id; one is checked through the
		// count, the other through the page.
		assertEquals(1, (int) tx(() -> dao.countAllRecords(byType)));
		AppInfo byAppType = filter();
		byAppType.setAppType(new AppType());
		byAppType.getAppType().setId((int) type);
		assertEquals(1, tx(() -> dao.findTestByProperty(0, byAppType)).size());

		AppInfo byStatus = filter();
		byStatus.setStatus_select((short) 6);
		byStatus.setAppStatus((short) 6);
		assertEquals("天气旧版", tx(() -> dao.findTestByProperty(0, byStatus)).get(0).getAppCnName());
		assertEquals(1, (int) tx(() -> dao.countAllRecords(byStatus)));
		// the page's status and the given status both apply, so two different ones match nothing
		byStatus.setAppStatus((short) 7);
		assertEquals(0, (int) tx(() -> dao.countAllRecords(byStatus)));

		AppInfo bySellType = filter();
		bySellType.setSellType((short) 1);
		assertEquals(1, (int) tx(() -> dao.countAllRecords(bySellType)));
	}

	@Test
	public void loadsAnApp() throws Exception {
		long id = app("记事本", 7);
		assertEquals("记事本", tx(() -> dao.findAppById(id).getAppCnName()));
	}

	@Test
	public void recordsATestResultWithTesterAndDate() throws Exception {
		insert("insert into t_bbk_admin_user(id) values (3)");
		long passed = app("passed", 7);
		long failed = app("failed", 7);
		AppTestRecords pass = new AppTestRecords();
		pass.setAppInfo(appWithId(passed));
		pass.setTestStatus('1');
		AppTestRecords fail = new AppTestRecords();
		fail.setAppInfo(appWithId(failed));
		fail.setTestStatus('0');

		// Both calls succeed for one tester; the outcome lands on the app row and on a new record
		// row.
		assertTrue(tx(() -> dao.updateForTest(pass, 3)));
		assertTrue(tx(() -> dao.updateForTest(fail, 3)));

		// Result '1' sets appStatus 6 and result '0' sets 5.
		assertEquals(6, (int) jdbc.queryForObject("select appStatus from t_app_info where id = ?", Integer.class, passed));
		assertEquals(5, (int) jdbc.queryForObject("select appStatus from t_app_info where id = ?", Integer.class, failed));
		Map<String, Object> row = jdbc.queryForMap("select * from t_app_test_records where app_id = ?", passed);
		// assertEquals compares boxed values, so the driver must return test_user_id as an
		// Integer; a Long 3 would not be equal.
		assertEquals(3, row.get("test_user_id"));
		assertNotNull(row.get("testDate"));
		// testStatus comes back as a one-character String, not a char.
		assertEquals("1", row.get("testStatus"));
	}

	@Test
	public void savesAReportUnderTheUploadFolderOnly() throws Exception {
		File upload = Files.createTempDirectory("upload").toFile();
		File report = File.createTempFile("report", ".txt");
		Files.write(report.toPath(), "通过".getBytes("UTF-8"));

		// The copy is named by the second argument inside the folder given third.
		assertTrue(dao.saveTestReport(report, "r1.txt", upload.getPath()));
		assertEquals("通过", new String(Files.readAllBytes(new File(upload, "r1.txt").toPath()), "UTF-8"));
		try {
			// The name resolves to the upload folder's parent; the call must throw IOException and
			// write nothing there.
			dao.saveTestReport(report, "../escaped.txt", upload.getPath());
			fail("a name that leaves the upload folder is refused");
		} catch (IOException expected) {
			assertFalse(new File(upload.getParentFile(), "escaped.txt").exists());
		}
	}

	@Test
	public void listsAnAppsTestRecords() throws Exception {
		insert("insert into t_bbk_admin_user(id) values (1)");
		long id = app("a", 7);
		long other = app("b", 7);
		insert("insert into t_app_test_records(app_id, testStatus, test_user_id) values (?, '1', 1)", id);
		insert("insert into t_app_test_records(app_id, testStatus, test_user_id) values (?, '0', 1)", id);
		insert("insert into t_app_test_records(app_id, testStatus, test_user_id) values (?, '0', 1)", other);
		// Three records exist but only the two for id come back; the other app's record is left
		// out.
		assertEquals(2, tx(() -> dao.getTestRecords(appWithId(id))).size());
	}

	@Test
	public void listsAllAppsInTheTestStatuses() throws Exception {
		app("testing", 5);
		app("passed", 6);
		app("done", 7);
		app("failed", 8);
		// Of the statuses 5 to 8 only three are listed, so findAllTestAppType leaves one of them
		// out.
		assertEquals(3, tx(() -> dao.findAllTestAppType()).size());
	}

	@Test
	public void updatesAnAppsVersion() throws Exception {
		long id = app("a", 7);
		long other = app("b", 7);
		AppInfo app = appWithId(id);
		app.setAppVersion("2.0");
		app.setAppVersionCode("20");
		assertTrue(tx(() -> dao.updateAppInfo(app)));
		assertEquals("2.0", jdbc.queryForObject("select appVersion from t_app_info where id = ?", String.class, id));
		assertEquals("20", jdbc.queryForObject("select appVersionCode from t_app_info where id = ?", String.class, id));
		// The other app's version stays null, so the update touches only the given id.
		assertEquals(null, jdbc.queryForObject("select appVersion from t_app_info where id = ?", String.class, other));
	}
}
