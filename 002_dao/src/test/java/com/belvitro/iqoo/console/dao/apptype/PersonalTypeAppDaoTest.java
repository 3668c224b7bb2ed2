/*
 * Tests PersonalTypeAppDao, which links personal types to apps with an order, against a database
 * seeded with plain SQL inserts. Each DAO call runs inside tx, and its result is checked either
 * from the returned value or by reading the tables back through jdbc. The personal and link
 * helpers build the fixture rows. ofType builds the filter object that the list and count methods
 * read: a type id, plus an optional AppInfo that describes a device model.
 */
package com.belvitro.iqoo.console.dao.apptype;

import static org.junit.Assert.assertEquals;

import com.belvitro.iqoo.common.page.PageVO;
import com.belvitro.iqoo.console.dao.DaoTestSupport;
import com.belvitro.iqoo.console.dao.appinfo.AppInfo;

import java.util.Arrays;

import org.junit.Test;

public class PersonalTypeAppDaoTest extends DaoTestSupport {

	/**
	 * One DAO instance, taken from DaoTestSupport, serves every test in the class.
	 */
	private final PersonalTypeAppDao dao = dao(PersonalTypeAppDao.class);

	/**
	 * Every type inserted here gets tag '1' and order 1. The generated id is narrowed to int
	 * because PersonalType ids are Integer.
	 */
	private int personal(String name) {
		return (int) insert("insert into t_type_personal(name, tag, orderSort) values (?, '1', 1)", name);
	}

	/**
	 * Returns the new link's id, so that the delete and update tests can target that one row.
	 */
	private int link(int type, long app, int order) {
		return (int) insert("insert into t_type_personal_app(type_id, app_id, orderSort) values (?, ?, ?)", type, app, order);
	}

	/**
	 * The filter argument may be null or an empty AppInfo. As the count tests show, both give the
	 * same count as a filter with no model set.
	 */
	private static PersonalTypeApp ofType(Integer typeId, AppInfo filter) {
		PersonalTypeApp link = new PersonalTypeApp();
		link.setType(new PersonalType());
		link.getType().setId(typeId);
		link.setAppInfo(filter);
		return link;
	}

	/**
	 * addPersonalTypeApps takes the type id from getType(), the app id from getAppInfo() and the
	 * order from the link, so all three must be set before the call.
	 */
	@Test
	public void addsLinks() throws Exception {
		int student = personal("学生");
		long app = app("词典", 0);
		PersonalTypeApp link = ofType(student, new AppInfo());
		link.getAppInfo().setId(app);
		link.setOrder(1);
		tx(() -> dao.addPersonalTypeApps(Arrays.asList(link)));
		assertEquals(app, (long) jdbc.queryForObject("select app_id from t_type_personal_app where type_id = ?", Long.class, student));
	}

	@Test
	public void listsAllOrOneTypesLinksWholeOrByPage() throws Exception {
		int student = personal("学生");
		int worker = personal("白领");
		for (int i = 0; i < 3; i++) {
			link(student, app("s" + i, 0), i);
		}
		link(worker, app("w", 0), 1);

		// A null filter lists links of every type: the three student links plus the one worker
		// link give 4.
		assertEquals(4, tx(() -> dao.list(null)).size());
		assertEquals(3, tx(() -> dao.list(ofType(student, null))).size());
		PageVO page = new PageVO();
		page.setCurrentPageNum(2);
		page.setNumPerPage(2);
		// Page 2 of size 2 over the student's three links holds only the third link.
		assertEquals(1, tx(() -> dao.list(ofType(student, null), page, null)).size());
		// A link with no type set filters nothing, so page 2 of size 2 over all four links is
		// full.
		assertEquals(2, tx(() -> dao.list(new PersonalTypeApp(), page, null)).size());
	}

	/**
	 * The apps here carry the values 0, 12 and 7. Without a model, the student count is 2, so only
	 * the 12 row drops out. The row with 7 still counts.
	 */
	@Test
	public void countsWithoutAModelLeavingOutStatus12() throws Exception {
		int student = personal("学生");
		link(student, app("on sale", 0), 1);
		link(student, app("off sale", 12), 2);
		link(student, app("testing", 7), 3);
		link(personal("白领"), app("other", 0), 1);
		assertEquals(2, (int) tx(() -> dao.count(ofType(student, new AppInfo()))));
		assertEquals(2, (int) tx(() -> dao.count(ofType(student, null))));
		// A null filter counts across types: 0 and 7 for the student plus 0 for the worker give 3.
		// The 12 row is left out again.
		assertEquals(3, (int) tx(() -> dao.count(null)));
	}

	@Test
	public void countsForAModelBySdkBoundsCpuAbiAndStatus() throws Exception {
		int student = personal("学生");
		String apps = "insert into t_app_info(appCnName, appStatus, minSdkVersion, maxSdkVersion, CPU_ABI, filter_model) values (?, ?, ?, ?, ?, ?)";
		link(student, insert(apps, "fits", 0, 8, 30, ",armeabi,x86,", null), 1);
		link(student, insert(apps, "no bounds", 0, null, null, null, null), 2);
		link(student, insert(apps, "too new", 0, 21, null, null, null), 3);
		link(student, insert(apps, "too old", 0, null, 10, null, null), 4);
		link(student, insert(apps, "other abi", 0, null, null, ",mips,", null), 5);
		link(student, insert(apps, "13 for others", 13, null, null, null, ",X7,"), 6);
		link(student, insert(apps, "13 not for this", 13, null, null, null, ",X9,"), 7);
		link(student, insert(apps, "testing", 7, null, null, null, null), 8);

		// This model is X9 at SDK 19 with ABIs x86 and arm64-v8a. Bounds 8..30 and the list
		// ,armeabi,x86, contain 19 and x86. The rows 21..none, none..10 and ,mips, do not. The
		// status 13 rows list models between commas. Three of the eight links are expected to
		// count.
		AppInfo model = new AppInfo();
		model.setFilter_model("X9");
		model.setMinSdkVersion(19);
		model.setMaxSdkVersion(19);
		model.setCPU_ABI("x86,arm64-v8a");
		assertEquals(3, (int) tx(() -> dao.count(ofType(student, model))));
	}

	@Test
	public void deletesLinksByIdOrByTypeAndApps() throws Exception {
		int student = personal("学生");
		int worker = personal("白领");
		long a = app("a", 0);
		long b = app("b", 0);
		int first = link(student, a, 1);
		link(student, b, 2);
		link(worker, a, 1);
		link(worker, b, 2);

		// Only the first link goes, taking the table from 4 rows to 3. The null entry in the id
		// array does not make the call fail.
		tx(() -> dao.deletePersonalTypeApps(new Integer[] { first, null }));
		assertEquals(3, count("t_type_personal_app"));
		// Deletes by type and app ids together: both worker links go, and only the student's link
		// to b remains. The app ids are narrowed to int to fit the Integer array.
		tx(() -> dao.deletePersonalTypeApps(worker, new Integer[] { (int) a, (int) b }));
		assertEquals(1, count("t_type_personal_app"));
	}

	@Test
	public void updatesLinkOrders() throws Exception {
		int student = personal("学生");
		int first = link(student, app("a", 0), 1);
		PersonalTypeApp moved = new PersonalTypeApp();
		moved.setId(first);
		moved.setOrder(5);
		// This block returns null because it has no value of its own, and tx is given a callback
		// that returns one.
		tx(() -> {
			dao.updatePersonalTypeApps(Arrays.asList(moved));
			return null;
		});
		assertEquals(5, (int) jdbc.queryForObject("select orderSort from t_type_personal_app where id = ?", Integer.class, first));
	}
}
